/*
 * Defines the odmFormInvalidSecondAttempt event, which reports the same ten form keys as the
 * pop-up events under its own name.
 */
package app.analytics

import app.telemetry.CloudEvent

class OdmFormInvalidSecondAttempt(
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
        return "odmFormInvalidSecondAttempt"
    }

    override fun buildParams(): HashMap<String, Any> {
        // The map holds formId, formOid, formName, the four timing strings, formRecordRepeat,
        // uniqueRaveIdentifier and crfVersion, each under its own property name; a fresh HashMap
        // is returned on every call, so a caller's changes to one map do not reach later calls.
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
