/*
 * A CloudEvent named medicationAddedBySubject; the name property is sent under the key
 * medicationName.
 */
package app.analytics

import app.telemetry.CloudEvent

class MedicationAddedEvent(
    private val name:String
) : CloudEvent() {
    override fun eventName(): String {
        return "medicationAddedBySubject"
    }

    override fun buildParams(): HashMap<String, Any?> {
        return hashMapOf<String, Any?>().apply {
            put("medicationName", name)
        }
    }
}
