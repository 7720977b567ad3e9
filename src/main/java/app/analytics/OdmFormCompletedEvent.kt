/*
 * Sends a form as a CloudEvent named odmFormCompleted with eleven string parameters. They are form
 * ids and name, four timing strings, formRecordRepeat, uniqueRaveIdentifier, crfVersion and
 * localTimestamp. Its fields and keys match OdmFormEncodedEvent's; only the event name differs.
 */
package app.analytics

import app.telemetry.CloudEvent

class OdmFormCompletedEvent(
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
    private val localTimestamp: String
) : CloudEvent() {
    override fun eventName(): String {
        return "odmFormCompleted"
    }

    /**
     * Each key equals its property's name and each value passes through unchanged, so any date
     * format is whatever the caller supplied.
     */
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
        }
    }
}
