/*
 * Defines the fieldDatumEmpty event, carrying just the device time string passed in at
 * construction.
 */
package app.analytics

import app.telemetry.CloudEvent

class FieldDatumEmpty(private val deviceTime: String): CloudEvent() {
    override fun eventName(): String {
        return "fieldDatumEmpty"
    }

    override fun buildParams(): HashMap<String, Any> {
        return hashMapOf("deviceTime" to deviceTime)
    }
}
