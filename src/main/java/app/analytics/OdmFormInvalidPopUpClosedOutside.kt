/*
 * Defines the event for an invalid-form pop-up dismissed by a click outside it; its payload has
 * the same ten form keys as OdmFormInvalidPopUpClosedOkButton, so only the event name tells the
 * two apart.
 */
package app.analytics

import app.telemetry.CloudEvent

class OdmFormInvalidPopUpClosedOutside(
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
        // The name ends in OnClickOutside while the class ends in Outside, so the class name
        // cannot stand in for the reported event name.
        return "odmFormInvalidPopUpClosedOnClickOutside"
    }

    override fun buildParams(): HashMap<String, Any> {
        // Every value is a non-null String, so each of the ten keys is always present.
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
