/*
 * Describes a form closed while it was being reviewed as a CloudEvent. Every value arrives already
 * as a string, and buildParams places each under a fixed key.
 */
package app.analytics

import app.telemetry.CloudEvent

class FormClosedWhileReviewingEvent(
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

    override fun eventName(): String = "formClosedWhileReviewing"
    /**
     * The base map holds duration, studyUuid and subjectUuid. siteUuid joins it only when
     * non-null, leaving the key out otherwise. The form, folder, timing and study-name keys are
     * then merged in with putAll. Those keys have fresh names, so nothing already in the map is
     * overwritten.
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
