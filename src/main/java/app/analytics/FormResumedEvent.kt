/*
 * Builds the formResumed cloud event from eleven caller-given strings about a form, its folder,
 * its open, close, start and completion times, and its study and site.
 */
package app.analytics

import app.telemetry.CloudEvent

class FormResumedEvent(
    private val formName: String,
    private val folderPath: String,
    private val formOid: String,
    private val folderOid: String,
    private val openAt: String,
    private val closeAt: String,
    private val startedAt: String,
    private val completedAt: String,
    private val uniqueRaveIdentifier: String,
    private val studyEnvironmentName: String,
    private val siteName: String
) : CloudEvent() {
    override fun buildParams(): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            // Key casing is mixed: formName and folderPath start lowercase while the rest start
            // uppercase, and several keys are renamed, such as openAt to FormOpenAt and
            // studyEnvironmentName to StudyName.
            put("formName", formName)
            put("FormOID", formOid)
            put("folderPath", folderPath)
            put("FolderOID", folderOid)
            put("FormOpenAt", openAt)
            put("FormCloseAt", closeAt)
            put("FormStartedAt", startedAt)
            put("FormCompletedAt", completedAt)
            put("UniqueRaveIdentifier", uniqueRaveIdentifier)
            put("StudyName", studyEnvironmentName)
            put("SiteName", siteName)
        }
    }

    override fun eventName(): String {
        return "formResumed"
    }
}
