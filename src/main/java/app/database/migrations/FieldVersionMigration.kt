/*
 * Moves the Room schema from 7 to 8, giving every existing FieldTemplate row fieldVersion '1.0'.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class FieldVersionMigration: Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE FieldTemplate ADD COLUMN \"fieldVersion\" TEXT NOT NULL DEFAULT '1.0'")
    }
}
