/*
 * Sends a form as a CloudEvent named odmFormFileBlobUpdated. It carries the eleven strings of
 * OdmFormCompletedEvent plus an Int fileSize, each stored under its property name. Unlike
 * OdmFormFailureEvent, it has no description.
 */
package app.analytics

import app.telemetry.CloudEvent

class OdmFormFileBlobUpdatedEvent(
    private val formId: String,
    private val formOid: String,
    private val formName: String,
    private val formStartedAt: String,
    private val formCompletedAt: String,
    private val formOpenAt: String,
    private val formCloseAt: String,
    private val formRecordRepeat: String,
    private val uniqueRaveIdentifier: String,
    private val crfVersion: String,
    private val localTimestamp: String,
    private val fileSize: Int
) : CloudEvent() {
    override fun eventName(): String {
        return "odmFormFileBlobUpdated"
    }

    override fun buildParams(): HashMap<String, Any?> {
        return hashMapOf<String, Any?>().apply {
            put("formId", formId)
            put("formOid", formOid)
            put("formName", formName)
            put("formStartedAt", formStartedAt)
            put("formCompletedAt", formCompletedAt)
            put("formOpenAt", formOpenAt)
            put("formCloseAt", formCloseAt)
            put("formRecordRepeat", formRecordRepeat)
            put("uniqueRaveIdentifier", uniqueRaveIdentifier)
            put("crfVersion", crfVersion)
            put("localTimestamp", localTimestamp)
            // fileSize enters the map as an Int, the one non-String value here.
            put("fileSize", fileSize)
        }
    }
}
