package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration18To19 : Migration(18, 19) {

    override fun migrate(database: SupportSQLiteDatabase) {

        // Every existing row starts at 0, and the update below raises it to 1 where it applies.
        database.execSQL("ALTER TABLE Field ADD COLUMN 'isEditCheckApplied' INTEGER NOT NULL DEFAULT 0")

        // For all existing records, check is edit check applied if field is entered by Subject
        database.execSQL("UPDATE Field SET isEditCheckApplied = 1 WHERE subjectEnteredAt is NOT NULL ")
    }
}
