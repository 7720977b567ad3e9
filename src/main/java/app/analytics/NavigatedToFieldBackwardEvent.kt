/*
 * Records a backward move to a field as a CloudEvent, sending the field's OID, its type and a
 * visibility flag. Only the event name differs from the forward event.
 */
package app.analytics

import app.telemetry.CloudEvent

class NavigatedToFieldBackwardEvent(
    private val fieldOID: String,
    private val fieldType: String,
    private val fieldVisibility: Boolean
) : CloudEvent() {

    override fun eventName(): String = "navigatedToFieldBackward"
    override fun buildParams(): HashMap<String, Any> = hashMapOf(
        "fieldOid" to fieldOID,
        "fieldType" to fieldType,
        "fieldVisibility" to fieldVisibility,
    )
}
