/*
 * Builds the notificationsCancelledOnFormSubmit cloud event with the same three fields and keys as
 * the form-open variant; only the event name differs.
 */
package app.analytics

import app.telemetry.CloudEvent

class NotificationsCancelledOnFormSubmitEvent(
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

    override fun eventName() = "notificationsCancelledOnFormSubmit"
}
