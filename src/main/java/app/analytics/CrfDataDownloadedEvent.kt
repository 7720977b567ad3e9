/*
 * Builds the crfDataDownloaded cloud event from three caller-given strings and a Calendar, each
 * stored under a key spelled like its field.
 */
package app.analytics

import app.telemetry.CloudEvent
import java.util.Calendar

class CrfDataDownloadedEvent(
    private val crfVersionId: String,
    private val crfDownloadTime: String,
    private val crfPayloadSize: String,
    private val localTimestamp: Calendar,
) : CloudEvent() {
    override fun buildParams(): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            put("crfVersionId", crfVersionId)
            put("crfDownloadTime", crfDownloadTime)
            put("crfPayloadSize", crfPayloadSize)
            // The Calendar is stored as the object itself, not as formatted text.
            put("localTimestamp", localTimestamp)
        }
    }

    override fun eventName() = "crfDataDownloaded"
}
