/*
 * Builds the notificationAlertLogs cloud event, a two-entry map of the caller's description and
 * notification type. The event name is plural, unlike the class name.
 */
package app.analytics

import app.telemetry.CloudEvent

class NotificationAlertLogEvent(
    private val description: String,
    private val notificationType: String
) : CloudEvent() {
    override fun buildParams(): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            put("description", description)
            put("notificationType", notificationType)
        }
    }

    override fun eventName() = "notificationAlertLogs"
}
