/*
 * Builds the formInstanceNotFound cloud event, putting ten form-level strings and a free-text
 * description into an eleven-entry parameter map.
 */
package app.analytics

import app.telemetry.CloudEvent

class FormInstanceNotFoundEvent(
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
    private val description: String
) : CloudEvent() {
    override fun buildParams(): HashMap<String, Any> {
        // Each key matches its field name exactly, including the lowercase formOid, unlike the
        // FormOID key used by the formStarted and formResumed events. All times are
        // caller-formatted strings.
        return hashMapOf<String, Any>(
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
            "description" to description
        )
    }

    /**
     * Returns a constant, so every instance reports as formInstanceNotFound whatever its fields
     * hold.
     */
    override fun eventName(): String {
        return "formInstanceNotFound"
    }
}
