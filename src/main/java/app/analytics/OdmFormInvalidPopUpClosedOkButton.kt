/*
 * Defines the event for an invalid-form pop-up closed with its OK button, reporting the form's
 * identifiers, four timing strings, formRecordRepeat, uniqueRaveIdentifier and crfVersion.
 */
package app.analytics

import app.telemetry.CloudEvent

class OdmFormInvalidPopUpClosedOkButton(
        private val formId: String,
        private val formOid: String,
        private val formName: String,
        private val formStartedAt: String,
        private val formCompletedAt: String,
        private val formOpenAt: String,
        private val formCloseAt: String,
        private val formRecordRepeat: String,
        private val uniqueRaveIdentifier: String,
        private val crfVersion: String
): CloudEvent() {
    override fun eventName(): String {
        // The emitted name, odmFormInvalidPopUpClosedOnOkButton, differs from the class name, so
        // anything matching events by name must use this string.
        return "odmFormInvalidPopUpClosedOnOkButton"
    }

    override fun buildParams(): HashMap<String, Any> {
        // All ten constructor values go in under keys equal to their property names, and each call
        // returns a new map.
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
                "crfVersion" to crfVersion
        )
    }
}
