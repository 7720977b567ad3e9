/*
 * Reports a form whose ODM data is malformed as a CloudEvent. It bundles form identity, study and
 * site names, ODM modification and upload state, form timing, folder location and CRF version into
 * one flat map. The map has one entry per constructor value.
 */
package app.analytics

import app.telemetry.CloudEvent

class FormMalformedEvent(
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
    private val folderOID: String,
    private val folderPath: String,
) : CloudEvent() {

    override fun eventName(): String = "odmMalformed"
    /**
     * Every value is non-null, so all seventeen keys are always present. odmLastUploadStatus is
     * the only Boolean, and the rest are strings. Keys here start in lowercase, such as formOid
     * and studyName, unlike FormOID and StudyName in the form-closed events, so consumers see
     * different key names for similar values.
     */
    override fun buildParams(): HashMap<String, Any> =
        hashMapOf(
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
            "folderOID" to folderOID,
            "folderPath" to folderPath
        )

}
