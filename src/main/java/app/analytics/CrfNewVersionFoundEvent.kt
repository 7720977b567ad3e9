/*
 * Builds the crfNewVersionFound cloud event from three caller-given strings and a Calendar, with
 * keys spelled like the fields.
 */
package app.analytics

import app.telemetry.CloudEvent
import java.util.Calendar

class CrfNewVersionFoundEvent(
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
            // Unlike the three strings above it, this value is a Calendar object, stored without
            // formatting.
            put("localTimestamp", localTimestamp)
        }
    }

    override fun eventName() = "crfNewVersionFound"
}
