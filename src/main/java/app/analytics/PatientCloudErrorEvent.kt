/*
 * Wraps a caller-named event at Error level under the base name PatientCloudError, returning the
 * caller's own attribute map as its parameters.
 */
package app.analytics

import app.model.LogLevel
import app.telemetry.CloudEvent

class PatientCloudErrorEvent(
    private val name: String,
    private val attributes: HashMap<String, Any?>
) : CloudEvent() {

    override fun buildParams() = attributes

    override fun level() = LogLevel.Error
    override fun eventName() = name
    override fun baseName() = "PatientCloudError"
}
