/*
 * Moves the schema from version 17 to 18 by adding a privacyVersion column to StudySettings.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration17To18 : Migration(17, 18) {

    override fun migrate(database: SupportSQLiteDatabase) {

        // NOT NULL needs a default for existing rows, which get ''.
        val statementToExecute = "ALTER TABLE StudySettings ADD COLUMN 'privacyVersion' TEXT NOT NULL DEFAULT ''"

        database.execSQL(statementToExecute)
    }
}
