/*
 * Builds the crfMigrationCompleted cloud event with the same four fields and keys as the
 * crfDataDownloaded event; only the event name differs.
 */
package app.analytics

import app.telemetry.CloudEvent
import java.util.Calendar

class CrfMigrationCompletedEvent(
    private val crfVersionId: String,
    private val crfDownloadTime: String,
    private val crfPayloadSize: String,
    private val localTimestamp: Calendar
) : CloudEvent() {
    override fun buildParams(): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            put("crfVersionId", crfVersionId)
            put("crfDownloadTime", crfDownloadTime)
            put("crfPayloadSize", crfPayloadSize)
            // The Calendar goes in unformatted, so how it is rendered is left to whatever reads
            // the map.
            put("localTimestamp", localTimestamp)
        }
    }

    override fun eventName() = "crfMigrationCompleted"
}
