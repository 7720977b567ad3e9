/*
 * Builds the notificationDataFetch cloud event, mapping five caller-given strings to keys named
 * like their fields.
 */
package app.analytics

import app.telemetry.CloudEvent

class NotificationDataFetchEvent(
    private val description: String,
    private val notificationType: String,
    private val formIds: String,
    private val notificationMessage: String,
    private val receivedAt: String
) : CloudEvent() {
    override fun buildParams(): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            put("description", description)
            put("notificationType", notificationType)
            // Form ids arrive as one string, so any joining of several ids is done by the caller.
            put("formIds", formIds)
            put("notificationMessage", notificationMessage)
            put("receivedAt", receivedAt)
        }
    }

    override fun eventName() = "notificationDataFetch"
}
