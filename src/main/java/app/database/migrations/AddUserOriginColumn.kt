/*
 * Room migration 10 to 11 adds a required User origin column, and existing rows get 'ecoa'.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddUserOriginColumn : Migration(10, 11) {
	override fun migrate(database: SupportSQLiteDatabase) {
		database.execSQL("ALTER TABLE User ADD COLUMN \"origin\" TEXT NOT NULL DEFAULT 'ecoa'")
	}
}
