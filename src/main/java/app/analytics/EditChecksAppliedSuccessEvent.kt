/*
 * Sends one form field's result as a CloudEvent named editChecksAppliedSuccessfully. It has the
 * same fifteen string parameters as EditChecksAppliedFailureEvent minus editCheckOID. Each is
 * stored under a key equal to its property name.
 */
package app.analytics

import app.telemetry.CloudEvent

class EditChecksAppliedSuccessEvent(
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
    private val description: String
) : CloudEvent() {
    override fun eventName(): String {
        return "editChecksAppliedSuccessfully"
    }

    /**
     * HashMap keeps no insertion order, so consumers must look values up by key rather than rely
     * on the order of these put calls. A new map is built on every call.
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
        }
    }
}
