/*
 * Records a forward move to a field as a CloudEvent. It carries the same three values and keys as
 * the backward event and differs only in its name.
 */
package app.analytics

import app.telemetry.CloudEvent

class NavigatedToFieldForwardEvent(
    private val fieldOID: String,
    private val fieldType: String,
    private val fieldVisibility: Boolean
) : CloudEvent() {

    override fun eventName(): String = "navigatedToFieldForward"
    override fun buildParams(): HashMap<String, Any> = hashMapOf(
        "fieldOid" to fieldOID,
        "fieldType" to fieldType,
        "fieldVisibility" to fieldVisibility,
    )
}
