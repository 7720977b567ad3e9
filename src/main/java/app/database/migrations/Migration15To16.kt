package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration15To16 : Migration(15, 16) {
    /**
     * Rows with any other syncStatus, including NULL, are left unchanged.
     */
    override fun migrate(database: SupportSQLiteDatabase) {

        // Change the syncStatus as SUCCESS if the status == "Pending"
        database.execSQL("UPDATE LogInfo SET syncStatus = 'Success' where syncStatus = 'Pending'")
    }
}
