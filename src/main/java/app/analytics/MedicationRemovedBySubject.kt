/*
 * Defines the medicationRemovedBySubject event; the constructor's name value is reported under the
 * key medicationName, not name.
 */
package app.analytics

import app.telemetry.CloudEvent

class MedicationRemovedBySubject (private val name: String)
    : CloudEvent() {
    override fun eventName(): String {
        return "medicationRemovedBySubject"
    }

    override fun buildParams(): HashMap<String, Any> {
        return hashMapOf(
            "medicationName" to name
        )
    }
}
