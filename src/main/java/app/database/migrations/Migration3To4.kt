/*
 * Upgrades the Room schema from version 3 to 4. It adds a flag column to FieldTemplate, then
 * creates three tables and an index. It then collects path/message pairs from FileBlob and passes
 * them to FileCleaner. Each statement goes either straight to the database or through
 * SQLiteInstrumentation, depending on the concrete database type checked once at the start. Room
 * runs migrate while upgrading a version-3 database.
 */
package app.database.migrations

import android.database.sqlite.SQLiteDatabase
import app.forms.FileCleaner
import app.util.convert.Mitosis
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3To4 : Migration(3, 4) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Statements go through New Relic's instrumentation when the database is a platform SQLiteDatabase
        val isPlatformDatabase = (database as Any) is SQLiteDatabase
        // Both branches run the identical statement; only the call path differs, and every later
        // pair repeats this pattern.
        if (!isPlatformDatabase) {
            // SQLite needs a non-null default to add a NOT NULL column, so existing rows get 0.
            database.execSQL("ALTER TABLE FieldTemplate ADD COLUMN \"isFieldLevelSkipEnabled\" INTEGER NOT NULL DEFAULT '0'")
        } else {
            SQLiteInstrumentation.execSQL(database as Any as SQLiteDatabase, "ALTER TABLE FieldTemplate ADD COLUMN \"isFieldLevelSkipEnabled\" INTEGER NOT NULL DEFAULT '0'")
        }

        if (!isPlatformDatabase) {
            // With foreign keys enforced, deleting a FormTemplate row also deletes its
            // AutoAdvanceTemplate rows through ON DELETE CASCADE.
            database.execSQL("CREATE TABLE IF NOT EXISTS AutoAdvanceTemplate (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `folderPath` TEXT, `formOID` TEXT, `recordRepeat` INTEGER, `formTemplateId` INTEGER NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)")
        } else {
            SQLiteInstrumentation.execSQL(database as Any as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS AutoAdvanceTemplate (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `folderPath` TEXT, `formOID` TEXT, `recordRepeat` INTEGER, `formTemplateId` INTEGER NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)")
        }

        if (!isPlatformDatabase) {
            // Unlike the table statements, this has no IF NOT EXISTS, so it throws if the index
            // already exists.
            database.execSQL("CREATE INDEX 'index_AutoAdvanceTemplate_formTemplateId' ON AutoAdvanceTemplate('formTemplateId')")
        } else {
            SQLiteInstrumentation.execSQL(database as Any as SQLiteDatabase, "CREATE INDEX 'index_AutoAdvanceTemplate_formTemplateId' ON AutoAdvanceTemplate('formTemplateId')")
        }

        if (!isPlatformDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS UserDiagnostics (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `diagnosticsType` TEXT NOT NULL, `content` TEXT NOT NULL, `formSubmissionTitle` TEXT, `updatedAt` INTEGER)")
        } else {
            SQLiteInstrumentation.execSQL(database as Any as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS UserDiagnostics (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `diagnosticsType` TEXT NOT NULL, `content` TEXT NOT NULL, `formSubmissionTitle` TEXT, `updatedAt` INTEGER)")
        }

        if (!isPlatformDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS ActivityDiagnostics (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userUUID` TEXT NOT NULL, `metaData` TEXT, `event` TEXT NOT NULL, `recordedAt` TEXT NOT NULL)")
        } else {
            SQLiteInstrumentation.execSQL(database as Any as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS ActivityDiagnostics (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userUUID` TEXT NOT NULL, `metaData` TEXT, `event` TEXT NOT NULL, `recordedAt` TEXT NOT NULL)")
        }

        // Column 1, lastUploadAttemptMessage, is read into the variable named uuid and paired with
        // the file path.
        val cursor = database.query("SELECT filePath, lastUploadAttemptMessage FROM FileBlob")
        val pairs = arrayListOf<Pair<String, String>>()
        while (cursor.moveToNext()) {
            val filePath = cursor.getString(0)
            val uuid = cursor.getString(1)
            // A row contributes only when both values are non-null; for example, a path with no
            // message is skipped.
            if (filePath != null && uuid != null) {
                pairs.add(Pair(filePath, uuid))
            }
        }
        cursor.close()

        // The pairs go to FileCleaner with a context from Mitosis.helpers; if no row qualifies, an
        // empty list is passed.
        FileCleaner.deleteUuidFiles(Mitosis.helpers.context(), pairs)

    }

}
