/*
 * Moves the Room schema from 6 to 7, adding recordRepeat to BranchingConditionEvaluated and an
 * isFieldReviewDisabled flag to FieldTemplate.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class BranchingRecordRepeatMigration : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE BranchingConditionEvaluated ADD COLUMN \"recordRepeat\" INTEGER")
        database.execSQL("DROP INDEX IF EXISTS 'index_BranchingConditionEvaluated_folderPath_subjectId_branchingConditionId'")
        // The new index keeps the old three key columns in order and appends recordRepeat.
        database.execSQL("CREATE INDEX `index_BranchingConditionEvaluated_folderPath_subjectId_branchingConditionId_recordRepeat` ON BranchingConditionEvaluated (`folderPath`, `subjectId`, `branchingConditionId`, `recordRepeat`)")

        // SQLite needs a default to add a NOT NULL column, so existing rows get 0.
        database.execSQL("ALTER TABLE FieldTemplate ADD COLUMN \"isFieldReviewDisabled\" INTEGER NOT NULL DEFAULT 0")
    }
}
