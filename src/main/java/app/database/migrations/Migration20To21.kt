/*
 * Moves the schema from version 20 to 21 by adding a fieldLastResponse column to Field.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration20To21 : Migration(20, 21) {

    override fun migrate(database: SupportSQLiteDatabase) {

        // The column is a nullable BLOB, so existing Field rows start as NULL.
        val statementToExecute = "ALTER TABLE Field ADD COLUMN 'fieldLastResponse' BLOB"

        database.execSQL(statementToExecute)
    }
}
