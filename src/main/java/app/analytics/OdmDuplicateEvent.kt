/*
 * Builds the odmDuplicate cloud event, a seventeen-entry parameter map describing a form instance,
 * its study, site and folder, its form times, and the time and status of its last upload attempt.
 */
package app.analytics

import app.telemetry.CloudEvent

class OdmDuplicateEvent(
    private val formId: String,
    private val formOid: String,
    private val formName: String,
    private val studyEnvironmentName: String,
    private val siteName: String,
    private val odmLastModifiedAt: String,
    private val odmLastUploadAttemptAt: String,
    private val odmLastUploadStatus: Boolean,
    private val formStartedAt: String,
    private val formCompletedAt: String,
    private val formOpenAt: String,
    private val formCloseAt: String,
    private val formRecordRepeat: String,
    private val uniqueRaveIdentifier: String,
    private val crfVersion: String,
    private val folderOid: String,
    private val folderPath: String
) : CloudEvent() {
    override fun buildParams(): HashMap<String, Any> {
        // Only odmLastUploadStatus is a Boolean; every other value is a String, so consumers see
        // one true or false entry among text values. Two keys differ from their fields:
        // studyEnvironmentName is sent as studyName and folderOid as folderOID.
        return hashMapOf<String, Any>(
            "formId" to formId,
            "formOid" to formOid,
            "formName" to formName,
            "studyName" to studyEnvironmentName,
            "siteName" to siteName,
            "odmLastModifiedAt" to odmLastModifiedAt,
            "odmLastUploadAttemptAt" to odmLastUploadAttemptAt,
            "odmLastUploadStatus" to odmLastUploadStatus,
            "formStartedAt" to formStartedAt,
            "formCompletedAt" to formCompletedAt,
            "formOpenAt" to formOpenAt,
            "formCloseAt" to formCloseAt,
            "formRecordRepeat" to formRecordRepeat,
            "uniqueRaveIdentifier" to uniqueRaveIdentifier,
            "crfVersion" to crfVersion,
            "folderOID" to folderOid,
            "folderPath" to folderPath,
        )
    }

    /**
     * Returns a fixed name, so every instance is logged as odmDuplicate whatever its fields hold.
     */
    override fun eventName(): String {
        return "odmDuplicate"
    }
}
