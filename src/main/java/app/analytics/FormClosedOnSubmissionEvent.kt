/*
 * Describes a form closed on submission as a CloudEvent. The caller supplies every value already
 * as a string, and buildParams only places them under fixed keys.
 */
package app.analytics

import app.telemetry.CloudEvent

class FormClosedOnSubmissionEvent(
    private val duration: String,
    private val studyUUID: String,
    private val siteUuid: String?,
    private val subjectUUID: String,
    private val formName: String,
    private val formOID: String,
    private val folderOID: String,
    private val folderPath: String,
    private val openAt: String,
    private val closeAt: String,
    private val startedAt: String,
    private val uniqueRaveIdentifier: String,
    private val studyEnvironmentName: String,
    private val siteName: String,
    private val completedAt: String
) : CloudEvent() {

    override fun eventName(): String = "formClosedOnSubmission"
    /**
     * Starts with duration and the study and subject identifiers. It adds siteUuid only when it is
     * non-null, so that key is absent rather than empty. It then merges in the form, folder,
     * timing and study-name values. Keys mix casing, such as studyUuid beside FormOID, and each
     * must be kept exactly as written for the values to be sent under the same names.
     */
    override fun buildParams(): HashMap<String, Any> {
        val hashMap = hashMapOf<String, Any>(
            "duration" to duration,
            "studyUuid" to studyUUID,
            "subjectUuid" to subjectUUID
        )

        siteUuid?.let {
            hashMap["siteUuid"] = it
        }
        hashMap.putAll(
            hashMapOf(
                "formName" to formName,
                "FormOID" to formOID,
                "FolderOID" to folderOID,
                "folderPath" to folderPath,
                "FormOpenAt" to openAt,
                "FormCloseAt" to closeAt,
                "FormStartedAt" to startedAt,
                "FormCompletedAt" to completedAt,
                "UniqueRaveIdentifier" to uniqueRaveIdentifier,
                "StudyName" to studyEnvironmentName,
                "SiteName" to siteName
            )
        )

        return hashMap
    }
}
