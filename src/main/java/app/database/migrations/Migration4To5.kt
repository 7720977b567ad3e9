/*
 * Upgrades the Room schema from version 4 to 5 in two parts. First it rewrites
 * uniqueRaveIdentifier on anytime forms: completed forms get "@" plus a formatted completion date
 * appended, and incomplete forms lose any "@" suffix. Then it moves the
 * requiresLandscapeOrientation flag from ScaleFieldTemplate to FieldTemplate. It copies the scale
 * rows into a temp table without that column, sets the flag on matching FieldTemplate rows, drops
 * the old table and renames the copy. The flag is read from the old table before the drop, so the
 * steps must keep this order.
 */
package app.database.migrations

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.qualedex.mitosis.utilities.convertISO8601DateToString
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.Date

class Migration4To5 : Migration(4, 5) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Completed anytime forms: append the completion date to the identifier

        val formsWithConnectorsCursor = database.query("SELECT * FROM Form fd JOIN FormTemplate ftd ON fd.formTemplateId = ftd.id WHERE ftd.isAnytimeForm = 1 AND fd.completedAt IS NOT NULL")

        with(formsWithConnectorsCursor) {
            while (moveToNext()) {
                // Positions 0, 7 and 11 index the SELECT * result, where Form's columns come
                // before FormTemplate's, so changing Form's column order shifts them.
                val uniqueIdentifier = getString(7)
                val id = getInt(0)
                // Skipping identifiers that already contain "@" keeps a second run from adding a
                // second suffix.
                if (uniqueIdentifier.isNullOrEmpty() || uniqueIdentifier.contains("@")) continue // Skip if null, empty or already has "@"

                // The value at position 11 is taken as epoch milliseconds; for example, "A1"
                // becomes "A1@" followed by the formatted date.
                val newUniqueIdentifier = uniqueIdentifier + "@" + convertISO8601DateToString(Date(getLong(11)))

                val cv = ContentValues().apply {
                    put("uniqueRaveIdentifier", newUniqueIdentifier)
                }

                // Each row is updated by its own id, and CONFLICT_FAIL makes a constraint
                // violation abort with an exception.
                database.update("Form", SQLiteDatabase.CONFLICT_FAIL, cv, "id = '$id'", null)
            }
            close()
        }

        // Incomplete anytime forms: strip the "@" suffix from the identifier

        val formWithoutConnectorsCursor = database.query("SELECT * FROM Form fd JOIN FormTemplate ftd ON fd.formTemplateId = ftd.id WHERE ftd.isAnytimeForm = 1 AND fd.completedAt IS NULL")

        with(formWithoutConnectorsCursor) {
            while (moveToNext()) {
                val uniqueIdentifier = getString(7)
                val id = getInt(0)
                if (uniqueIdentifier.isNullOrEmpty()) continue // Skip if null or empty

                val atPosition = uniqueIdentifier.indexOf("@")
                if (atPosition == -1) continue // Skip if "@" not found

                // Everything from the first "@" to the end is removed, so "A1@x@y" becomes "A1".
                val newUniqueIdentifier = uniqueIdentifier.removeRange(atPosition, uniqueIdentifier.length)

                val cv = ContentValues().apply {
                    put("uniqueRaveIdentifier", newUniqueIdentifier)
                }

                database.update("Form", SQLiteDatabase.CONFLICT_FAIL, cv, "id = '$id'", null)
            }
            close()
        }

        // The temp table holds every column copied below except requiresLandscapeOrientation;
        // rebuilding and renaming the table is how that column leaves ScaleFieldTemplate.
        val scaleFieldTemplateTempQuery = "CREATE TABLE ScaleFieldTemplateTemp (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `barStyle` TEXT NOT NULL, `display` TEXT NOT NULL, `useGroupingLines` INTEGER NOT NULL, `labelPosition` TEXT NOT NULL, `increment` REAL NOT NULL, `maximumResponse` REAL NOT NULL, `minimumResponse` REAL NOT NULL, `markerStyle` TEXT NOT NULL, `orientation` TEXT NOT NULL, `fieldTemplateId` INTEGER NOT NULL,FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)"

        // Statements go through New Relic's instrumentation when the database is a platform SQLiteDatabase
        val isPlatformDatabase = (database as Any) is SQLiteDatabase
        if (!isPlatformDatabase) {
            database.execSQL(scaleFieldTemplateTempQuery)
        } else {
            SQLiteInstrumentation.execSQL(database as Any as SQLiteDatabase, scaleFieldTemplateTempQuery)
        }

        // Ids are copied unchanged, so primary keys and fieldTemplateId links stay the same.
        val scaleFieldTemplateInsertQuery = "INSERT INTO ScaleFieldTemplateTemp(id, barStyle, display, useGroupingLines, labelPosition, increment, maximumResponse, minimumResponse, markerStyle, orientation, fieldTemplateId) SELECT id, barStyle, display, useGroupingLines, labelPosition, increment, maximumResponse, minimumResponse, markerStyle, orientation, fieldTemplateId FROM ScaleFieldTemplate"

        if (!isPlatformDatabase) {
            database.execSQL(scaleFieldTemplateInsertQuery)
        } else {
            SQLiteInstrumentation.execSQL(database as Any as SQLiteDatabase, scaleFieldTemplateInsertQuery)
        }

        // Add column
        if (!isPlatformDatabase) {
            // Existing rows start at 0 and are raised to 1 only by the loop below.
            database.execSQL("ALTER TABLE FieldTemplate ADD COLUMN 'requiresLandscapeOrientation' INTEGER NOT NULL DEFAULT 0")
        } else {
            SQLiteInstrumentation.execSQL(database as Any as SQLiteDatabase, "ALTER TABLE FieldTemplate ADD COLUMN 'requiresLandscapeOrientation' INTEGER NOT NULL DEFAULT 0")
        }

        // Populate column data
        val cursor = database.query("SELECT fieldTemplateId FROM ScaleFieldTemplate WHERE requiresLandscapeOrientation = 1")
        // This reads the old ScaleFieldTemplate, so it must finish before that table is dropped.
        while (cursor.moveToNext()) {
            // The column is found by name rather than by position.
            val fieldId = cursor.getInt(cursor.getColumnIndex("fieldTemplateId"))

            // fieldId is an Int from the cursor, placed straight into the statement.
            val scaleFieldTemplateUpdateQuery = "UPDATE FieldTemplate SET requiresLandscapeOrientation = 1 WHERE id =$fieldId"

            if (!isPlatformDatabase) {
                database.execSQL(scaleFieldTemplateUpdateQuery)
            } else {
                SQLiteInstrumentation.execSQL(database as Any as SQLiteDatabase, scaleFieldTemplateUpdateQuery)
            }
        }
        cursor.close()

        // Drop the origin scale table
        if (!isPlatformDatabase) {
            // Safe to drop only now: the rows live in the temp table and the flag is already on
            // FieldTemplate.
            database.execSQL("DROP TABLE ScaleFieldTemplate")
        } else {
            SQLiteInstrumentation.execSQL(database as Any as SQLiteDatabase, "DROP TABLE ScaleFieldTemplate")
        }

        // Rename the temp scale table to scale table
        val scaleFieldTemplateRenameQuery = "ALTER TABLE ScaleFieldTemplateTemp RENAME TO ScaleFieldTemplate"

        // Renaming lets the rebuilt table take the old name that later queries use.
        if (!isPlatformDatabase) {
            database.execSQL(scaleFieldTemplateRenameQuery)
        } else {
            SQLiteInstrumentation.execSQL(database as Any as SQLiteDatabase, scaleFieldTemplateRenameQuery)
        }

        if (!isPlatformDatabase) {
            // Dropping the old table dropped its indexes, so the index on fieldTemplateId is
            // created again on the renamed table.
            database.execSQL("CREATE INDEX 'index_ScaleFieldTemplate_fieldTemplateId' ON ScaleFieldTemplate('fieldTemplateId')")
        } else {
            SQLiteInstrumentation.execSQL(database as Any as SQLiteDatabase, "CREATE INDEX 'index_ScaleFieldTemplate_fieldTemplateId' ON ScaleFieldTemplate('fieldTemplateId')")
        }

    }
}
