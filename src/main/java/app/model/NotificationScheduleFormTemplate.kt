/*
 * Notification schedule for one form, tied to its template, config version and a frequency string.
 */
package app.model

data class NotificationScheduleFormTemplate(
    val id: Int,
    val formTemplateId: Int,
    val studyConfigVersionID: Int,
    val formOID: String,
    val frequency: String,
    val customNotificationFormOID: String,
    val notificationHash: String
)
