/*
 * Base for telemetry events, each giving a name and parameter map; level defaults to Info.
 */
package app.telemetry

import app.model.LogLevel

abstract class CloudEvent {
    abstract fun eventName(): String
    open fun baseName() = "PatientCloudEvent"
    open fun level(): LogLevel = LogLevel.Info

    abstract fun buildParams(): HashMap<String, out Any?>

    companion object
}
