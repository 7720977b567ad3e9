/*
 * Builds the notificationsCancelledOnFormOpen cloud event: a form id, notification type and
 * notification triggers, each a caller-formatted string stored under its field name.
 */
package app.analytics

import app.telemetry.CloudEvent

class NotificationsCancelledOnFormOpenEvent(
    private val formId: String,
    private val notificationType: String,
    private val notificationTriggers: String
) : CloudEvent() {
    override fun buildParams(): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            put("formId", formId)
            put("notificationType", notificationType)
            put("notificationTriggers", notificationTriggers)
        }
    }

    override fun eventName() = "notificationsCancelledOnFormOpen"
}
