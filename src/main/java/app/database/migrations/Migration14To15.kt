/*
 * Moves the schema from version 14 to 15 by adding two NOT NULL text columns to
 * StudyEnvironmentSite.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.model.EcoaModality

class Migration14To15 : Migration(14, 15) {

    override fun migrate(database: SupportSQLiteDatabase) {

        // Existing rows get an empty string as their UUID.
        database.execSQL("ALTER TABLE StudyEnvironmentSite ADD COLUMN 'studyEnvironmentSiteUUID' TEXT NOT NULL DEFAULT ''")

        // The default is pasted into the SQL text as is, so defaultSqlValue() must return a valid
        // SQL literal.
        val stringToExecute = "ALTER TABLE StudyEnvironmentSite ADD COLUMN 'modality' TEXT NOT NULL DEFAULT ${EcoaModality.defaultSqlValue()}"
        database.execSQL(stringToExecute)
    }
}
