/*
 * Room entity for a form template's anytime notification schedule, with the recurrence and
 * delivery time stored as strings.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Because autoGenerate is set, an id of 0 lets Room assign one on insert.
 */
@Entity(tableName = "notification_any_time_form_templates")
data class NotificationAnyTimeFormTemplate(
        @PrimaryKey(autoGenerate = true)
        val id : Int,
        val formTemplateId : Int,
        val studyConfigVersionID: Int,
        val formOID: String,
        val weekDayRecurrences : String,
        val deliveryTime: String,
        val customNotificationFormOID: String,
        val notificationHash: String
)
