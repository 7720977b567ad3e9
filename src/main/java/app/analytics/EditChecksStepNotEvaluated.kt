/*
 * Builds the analytics event reported when an edit-check step was not evaluated, carrying the
 * form's identity, timing strings, optional field details and an edit-check OID. It overrides
 * CloudEvent's eventName() with a fixed string and buildParams() with a map of the constructor
 * values, which it never changes.
 */
package app.analytics

import app.telemetry.CloudEvent

/**
 * The field and edit-check parameters default to empty strings and come before the required
 * crfVersion and description, so a caller that omits them must pass those two by name. Because
 * every parameter is a non-null String, all sixteen keys are always present in the map, holding an
 * empty string where a default applied.
 */
class EditChecksStepNotEvaluated (
        private val formId: String,
        private val formOid: String,
        private val formName: String,
        private val formStartedAt: String,
        private val formCompletedAt: String,
        private val formOpenAt: String,
        private val formCloseAt: String,
        private val formRecordRepeat: String,
        private val uniqueRaveIdentifier: String,
        private val fieldId: String = "",
        private val fieldOid: String = "",
        private val fieldType: String = "",
        private val fieldResponseProblem: String ="",
        private val crfVersion: String,
        private val description: String,
        private val editCheckOID: String = ""
): CloudEvent(){
    override fun eventName(): String {
        return "editChecksStepNotEvaluated"
    }

    override fun buildParams(): HashMap<String, Any> {
        return hashMapOf(
                "formId" to formId,
                "formOid" to formOid,
                "formName" to formName,
                "formStartedAt" to formStartedAt,
                "formCompletedAt" to formCompletedAt,
                "formOpenAt" to formOpenAt,
                "formCloseAt" to formCloseAt,
                "formRecordRepeat" to formRecordRepeat,
                "uniqueRaveIdentifier" to uniqueRaveIdentifier,
                "fieldId" to fieldId,
                "fieldOid" to fieldOid,
                "fieldType" to fieldType,
                "fieldResponseProblem" to fieldResponseProblem,
                "crfVersion" to crfVersion,
                "description" to description,
                "editCheckOID" to editCheckOID
        )
    }
}
