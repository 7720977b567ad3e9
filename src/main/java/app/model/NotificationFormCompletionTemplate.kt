/*
 * Notification settings for completing one form, tied to its template and config version; only
 * repeatInterval and occurrence can change after creation.
 */
package app.model

data class NotificationFormCompletionTemplate(
    val id: Int,
    val formTemplateId: Int,
    val studyConfigVersionID: Int,
    val formOID: String,
    var repeatInterval: String,
    var occurrence: Int,
    val customNotificationFormOID: String,
    val notificationHash: String
)
