/*
 * Sends a form as a CloudEvent named odmFormEncoded with eleven string parameters. They are form
 * ids and name, four timing strings, formRecordRepeat, uniqueRaveIdentifier, crfVersion and
 * localTimestamp. Fields and keys match OdmFormCompletedEvent's; only the event name differs.
 */
package app.analytics

import app.telemetry.CloudEvent

class OdmFormEncodedEvent(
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
        return "odmFormEncoded"
    }

    /**
     * A fresh map is built per call, keyed by property names, with values copied unchanged.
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
