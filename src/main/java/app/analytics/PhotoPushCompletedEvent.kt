/*
 * Reports a completed photo push as a CloudEvent, identifying the form, the field and the photo's
 * series number, all passed in and sent as strings.
 */
package app.analytics

import app.telemetry.CloudEvent

class PhotoPushCompletedEvent(
    private val formOID: String,
    private val fieldOID: String,
    private val photoSeriesNumber: String
) : CloudEvent() {

    override fun eventName(): String = "photoPushCompleted"
    override fun buildParams(): HashMap<String, Any> = hashMapOf(
        "formOid" to formOID,
        "fieldOid" to fieldOID,
        "photoSeriesNumber" to photoSeriesNumber
    )
}
