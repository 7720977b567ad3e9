/*
 * Moves the schema from version 16 to 17 by adding a nullable submitterUserId column to Form, plus
 * an index on it.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration16To17 : Migration(16, 17) {

    override fun migrate(database: SupportSQLiteDatabase) {

        // Existing forms read NULL here.
        database.execSQL("ALTER TABLE Form ADD COLUMN \"submitterUserId\" INTEGER")

        // New index for Form table
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_Form_submitterUserId` ON `Form` (`submitterUserId`)")
    }
}
