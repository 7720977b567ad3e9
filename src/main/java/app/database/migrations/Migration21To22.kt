/*
 * Moves the schema from version 21 to 22 by adding a version column and a counter column to
 * AutoAdvanceTemplate.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration21To22 : Migration(21, 22) {

    override fun migrate(database: SupportSQLiteDatabase) {

        // Existing rows are tagged '1.0'.
        val statementToExecuteFirst = "ALTER TABLE AutoAdvanceTemplate ADD COLUMN \"autoAdvanceFieldVersion\" TEXT NOT NULL DEFAULT '1.0' "

        database.execSQL(statementToExecuteFirst)

        // The column is nullable and new rows start as NULL.
        val statementToExecuteSecond = "ALTER TABLE AutoAdvanceTemplate ADD COLUMN \"autoAdvanceDeepSearchCounter\" INTEGER DEFAULT NULL "

        database.execSQL(statementToExecuteSecond)
    }
}
