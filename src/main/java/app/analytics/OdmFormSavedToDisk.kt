/*
 * Defines the odmFormSavedToDisk event: the shared form keys, localTimestamp, and an Int fileSize.
 */
package app.analytics

import app.telemetry.CloudEvent

/**
 * fileSize is the only value that is not a String; nothing here converts it, so its unit is
 * whatever the caller measured.
 */
class OdmFormSavedToDisk(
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
        private val localTimestamp: String,
        //the following keys are unique for this event
        private val fileSize: Int
): CloudEvent() {

    override fun eventName(): String {
        return "odmFormSavedToDisk"
    }

    override fun buildParams(): HashMap<String, Any> {
        // fileSize is boxed into the Any-valued map as an integer, not a string, for twelve
        // entries in all.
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
                "localTimestamp" to localTimestamp,
                "fileSize" to fileSize
        )
    }
}
