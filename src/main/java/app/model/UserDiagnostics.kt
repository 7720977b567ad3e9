/*
 * Room entity storing one diagnostics report, of a given ReportType, for a user in the
 * user_diagnostics table.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

@Entity(
    tableName = "user_diagnostics"
)
/**
 * Because autoGenerate is set, an id of 0 lets Room assign one on insert.
 */
data class UserDiagnostics(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val userId: Int,
    val diagnosticsType: ReportType,
    val content: String,
    val formSubmissionTitle: String?,
    val updatedAt: Calendar?
)
