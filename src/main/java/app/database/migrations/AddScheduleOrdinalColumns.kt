/*
 * Room migration 11 to 12: adds scheduleOrdinal, required with default 0 on schedule templates and
 * nullable on evaluated branching conditions.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddScheduleOrdinalColumns : Migration(11, 12) {
	override fun migrate(database: SupportSQLiteDatabase) {
		database.execSQL("ALTER TABLE FormScheduleTemplate ADD COLUMN \"scheduleOrdinal\" INTEGER NOT NULL DEFAULT 0")
		database.execSQL("ALTER TABLE BranchingConditionEvaluated ADD COLUMN \"scheduleOrdinal\" INTEGER")
	}
}
