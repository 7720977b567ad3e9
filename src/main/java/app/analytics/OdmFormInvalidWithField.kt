/*
 * Defines the invalid-form event that can also name the field and edit check involved, with the
 * same sixteen parameters as EditChecksStepNotEvaluated.
 */
package app.analytics

import app.telemetry.CloudEvent

/**
 * The field parameters and editCheckOID default to empty strings and precede the required
 * crfVersion and description, so omitting any of them forces those two to be passed by name.
 */
class OdmFormInvalidWithField(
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
) :CloudEvent(){
    override fun eventName(): String {
        // The emitted name is odmFormInvalid, without the WithField part of the class name.
        return "odmFormInvalid"
    }

    override fun buildParams(): HashMap<String, Any> {
        // Field and edit-check keys are sent even when their defaults apply, as empty strings, so
        // every event of this kind carries the same sixteen keys.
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
