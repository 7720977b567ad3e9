/*
 * Builds the crfMigrationStarted cloud event; its four fields and keys match the
 * crfMigrationCompleted event, and only the event name tells them apart.
 */
package app.analytics

import app.telemetry.CloudEvent
import java.util.Calendar

class CrfMigrationStartedEvent(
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
            // The timestamp is passed as a Calendar object rather than as a string.
            put("localTimestamp", localTimestamp)
        }
    }

    override fun eventName() = "crfMigrationStarted"
}
