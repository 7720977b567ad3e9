/*
 * Room entity linking a subject to a custom notification form OID, at most one per subject.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
        tableName = "alert_form_assignments"
)
data class NotificationFormAssignment(
        val customNotificationFormOID: String,
        @PrimaryKey
        val subjectID: Int
)
