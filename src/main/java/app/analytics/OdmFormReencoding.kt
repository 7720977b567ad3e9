/*
 * Defines the odmFormReencoding event: the ten form keys shared with the invalid-form events, plus
 * a localTimestamp string.
 */
package app.analytics

import app.telemetry.CloudEvent

/**
 * localTimestamp is the only value beyond the shared form set, and like the others it is required
 * and non-null.
 */
class OdmFormReencoding(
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
): CloudEvent() {

    override fun eventName(): String {
        return "odmFormReencoding"
    }

    override fun buildParams(): HashMap<String, Any> {
        // Nothing here formats or checks the values, so the timing strings and localTimestamp are
        // reported exactly as the caller built them, giving eleven entries.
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
                "crfVersion" to crfVersion,
                "localTimestamp" to localTimestamp
        )
    }

}
