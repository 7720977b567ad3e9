/*
 * Sends one form field's result as a CloudEvent named editChecksAppliedFailure. The event carries
 * form identity, timing, formRecordRepeat, uniqueRaveIdentifier, field details, crfVersion and
 * description. Each of the sixteen constructor strings is stored under a key equal to its property
 * name.
 */
package app.analytics

import app.telemetry.CloudEvent

class EditChecksAppliedFailureEvent(
    private val formId: String,
    private val formOid: String,
    private val formName: String,
    private val formStartedAt: String,
    private val formCompletedAt: String,
    private val formOpenAt: String,
    private val formCloseAt: String,
    private val formRecordRepeat: String,
    private val uniqueRaveIdentifier: String,
    private val fieldId: String,
    private val fieldOid: String,
    private val fieldType: String,
    private val fieldResponseProblem: String,
    private val crfVersion: String,
    private val description: String,
    private val editCheckOID: String
) : CloudEvent() {
    override fun eventName(): String {
        return "editChecksAppliedFailure"
    }

    /**
     * A new map is built on every call, so a caller may change the result without affecting the
     * event. Values go in exactly as given, with no formatting.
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
            put("fieldId", fieldId)
            put("fieldOid", fieldOid)
            put("fieldType", fieldType)
            put("fieldResponseProblem", fieldResponseProblem)
            put("crfVersion", crfVersion)
            put("description", description)
            // editCheckOID is the one key here that EditChecksAppliedSuccessEvent does not send.
            put("editCheckOID", editCheckOID)
        }
    }
}
