/*
 * Builds the formStarted cloud event; its eleven fields and map keys are the same as the
 * formResumed event's, so only the event name tells the two apart.
 */
package app.analytics

import app.telemetry.CloudEvent

class FormStartedEvent(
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
            // Keys mix lowercase and uppercase starts and rename some fields, for example closeAt
            // becomes FormCloseAt and studyEnvironmentName becomes StudyName; changing a key
            // changes what consumers receive.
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

    override fun eventName() = "formStarted"
}
