package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To2 : Migration(1, 2) {
    /**
     * The landscape default is written as the text '0', which INTEGER affinity stores as the
     * number 0, read as false.
     */
    override fun migrate(database: SupportSQLiteDatabase) {

        // Add a Boolean column for ScaleFieldTemplate to indicate whether it should only be answered in landscape mode
        database.execSQL("ALTER TABLE ScaleFieldTemplate ADD COLUMN \"requiresLandscapeOrientation\" INTEGER NOT NULL DEFAULT '0'")

        // New columns for NumericFieldTemplate Table
        database.execSQL("ALTER TABLE NumericFieldTemplate ADD COLUMN lowerBoundOfSoftStop REAL")
        // Like lowerBoundOfSoftStop, these bounds are nullable REAL columns with no default, so
        // existing templates read NULL.
        database.execSQL("ALTER TABLE NumericFieldTemplate ADD COLUMN upperBoundOfSoftStop REAL")
        database.execSQL("ALTER TABLE NumericFieldTemplate ADD COLUMN lowerBoundOfHardStop REAL")
        database.execSQL("ALTER TABLE NumericFieldTemplate ADD COLUMN upperBoundOfHardStop REAL")
    }
}
