/*
 * Builds the notificationDisplayed cloud event; its four entries match the notificationDataFetch
 * event without the description.
 */
package app.analytics

import app.telemetry.CloudEvent

class NotificationDisplayedEvent(
    private val notificationType: String,
    private val formIds: String,
    private val notificationMessage: String,
    private val receivedAt: String
) : CloudEvent() {
    override fun buildParams(): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            put("notificationType", notificationType)
            put("formIds", formIds)
            put("notificationMessage", notificationMessage)
            // receivedAt is kept as the caller's string, unparsed.
            put("receivedAt", receivedAt)
        }
    }

    override fun eventName() = "notificationDisplayed"
}
