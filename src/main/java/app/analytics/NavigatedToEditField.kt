/*
 * Defines the navigatedToEditField event with a field's OID, type and visibility.
 */
package app.analytics

import app.telemetry.CloudEvent

class NavigatedToEditField (
    private val fieldOID: String,
    private val fieldType: String,
    private val fieldVisibility: Boolean )
    : CloudEvent() {

    override fun eventName(): String {
        return "navigatedToEditField"
    }

    /**
     * fieldOID is sent under the key fieldOid, and fieldVisibility stays a Boolean instead of
     * becoming a string.
     */
    override fun buildParams(): HashMap<String, Any> {
        return hashMapOf("fieldOid" to fieldOID,
                             "fieldType" to fieldType,
                            "fieldVisibility" to fieldVisibility
        )
    }
}
