/*
 * Moves the schema from version 19 to 20 by adding a folderOID column to EditCheck.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration19To20 : Migration(19, 20) {

    override fun migrate(database: SupportSQLiteDatabase) {

        // Existing EditCheck rows receive '' to satisfy NOT NULL.
        val statementToExecute = "ALTER TABLE EditCheck ADD COLUMN 'folderOID' TEXT NOT NULL DEFAULT ''"

        database.execSQL(statementToExecute)
    }
}
