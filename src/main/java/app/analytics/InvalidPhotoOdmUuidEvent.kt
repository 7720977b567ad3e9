/*
 * A CloudEvent named invalidPhotoOdmUuid. It sends formOID, fieldOID and photoSeriesNumber under
 * their property names; note the upper-case OID, unlike the formOid key in the form events.
 */
package app.analytics

import app.telemetry.CloudEvent

class InvalidPhotoOdmUuidEvent(
    private val formOID: String,
    private val fieldOID: String,
    private val photoSeriesNumber: String
) : CloudEvent() {
    override fun eventName(): String {
        return "invalidPhotoOdmUuid"
    }

    override fun buildParams(): HashMap<String, Any?> {
        return hashMapOf<String, Any?>().apply {
            put("formOID", formOID)
            put("fieldOID", fieldOID)
            put("photoSeriesNumber", photoSeriesNumber)
        }
    }
}
