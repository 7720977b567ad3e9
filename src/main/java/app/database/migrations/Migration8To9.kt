package app.database.migrations

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.qualedex.mitosis.utilities.MDDateTime
import java.util.Calendar

/**
 * Moves the schema from version 8 to 9. Date columns of Enrollment, Field and Form are rebuilt as
 * TEXT because a column's type cannot be changed in place with ALTER TABLE.
 */
internal class Migration8To9 : Migration(8, 9) {

    /**
     * Converts epoch milliseconds to the app's date time string representation.
     */
    private fun convertLongToString(dateInMillis: Long): String {
        // Calendar.getInstance() uses the device's default time zone and locale. The same millis
        // can therefore produce a different string on devices set to different zones.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dateInMillis
        val mdDate = MDDateTime.fromCalendar(calendar)
        return mdDate.toIsoString()
    }

    /**
     * Returns the Long value of the column, or null if the column is null.
     * @param index: index of column in table
     */
    private fun Cursor.getNullableLong(index: Int): Long? {
        // getLong cannot express SQL NULL. This check keeps a missing date null instead of turning
        // it into a number such as 0 and then into a date string.
        if(isNull(index)){
            return null
        }
        return getLong(index)
    }

    /**
     * Adds the ImageScaleTemplate table and changes the date columns of the
     * Enrollment, Field and Form tables from Long to String.
     * For each of these tables:
     * 1. New TEXT columns are added to the existing table.
     * 2. The old Long values are converted and written into the new columns.
     * 3. A new table with the String date columns is created and all rows are copied into it,
     *      taking the converted columns in place of the old ones.
     * 4. The old table is dropped and the new table is renamed to the old table name.
     * 5. The indices for the foreign key columns are created again.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // The referenced table is FieldTemplate, and deleting a template cascades to its
        // ImageScaleTemplate rows.
        database.execSQL("CREATE TABLE `ImageScaleTemplate` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`scaleNumberRequired` INTEGER NOT NULL, " +
                "`fieldTemplateId` INTEGER NOT NULL, " +
                "FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO " +
                "ACTION ON DELETE CASCADE )")

        database.execSQL("CREATE INDEX 'index_ImageScaleTemplate_fieldTemplateId' " +
                "ON ImageScaleTemplate('fieldTemplateId')")

        // The new columns must exist before the update loop below writes into them. They are
        // appended after the existing columns, so the cursor indices used below still point at the
        // original columns.
        database.execSQL("ALTER TABLE Enrollment ADD COLUMN newTouAcceptedAt TEXT")
        database.execSQL("ALTER TABLE Enrollment ADD COLUMN newTrainingCompletedAt TEXT")
        // read all enrollment data
        val cursorEnrollment = database.query("SELECT * FROM Enrollment")
        // for each row create new sanitized String value and copy
        while (cursorEnrollment.moveToNext()) {
            // prepare data
            val values = ContentValues()
            // Indices 0, 4 and 5 assume `SELECT *` returns id first and touAcceptedAt and
            // trainingCompletedAt as the fifth and sixth columns. If the version 8 column order
            // differs, the wrong values are converted.
            val id = cursorEnrollment.getInt(0)
            val touAcceptedAt = cursorEnrollment.getNullableLong(4)
            val trainingCompletedAt = cursorEnrollment.getNullableLong(5)
            // copy data to new column that will be use for data type change
            if (touAcceptedAt != null)
                values.put("newTouAcceptedAt", convertLongToString(touAcceptedAt))
            if (trainingCompletedAt != null)
                values.put("newTrainingCompletedAt", convertLongToString(trainingCompletedAt))

            // A row with both dates null is not updated. Its new columns stay NULL, and NULL is
            // what gets copied into the rebuilt table.
            if (values.size() > 0)
                database.update(
                    "Enrollment",
                    SQLiteDatabase.CONFLICT_FAIL, values, "id = '$id'", null
                )
        }

        // The cursor is closed before the table it reads from is recreated and dropped.
        cursorEnrollment.close()
        // insert original Enrollment data to new table
        database.execSQL(
            "CREATE TABLE `NewEnrollment` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`uuid` TEXT, " +
                    "`languageCode` TEXT, " +
                    "`countryCode` TEXT, " +
                    "`touAcceptedAt` TEXT, " +
                    "`trainingCompletedAt` TEXT, " +
                    "`userId` INTEGER, " +
                    "`subjectId` INTEGER, " +
                    "`caregiverId` INTEGER, " +
                    "FOREIGN KEY(`userId`) REFERENCES `User`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , " +
                    "FOREIGN KEY(`caregiverId`) REFERENCES `Caregiver`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , " +
                    "FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)"
        )
        // Each converted column is selected into the original column name, for example
        // newTouAcceptedAt into touAcceptedAt. The old INTEGER values are not copied and disappear
        // with the dropped table.
        database.execSQL("INSERT INTO NewEnrollment (`id`, `uuid`, `languageCode`, `countryCode`, " +
                "`touAcceptedAt`, `trainingCompletedAt`, `userId`, `subjectId`, `caregiverId`, " +
                "`userId`, `caregiverId`, `subjectId`) " +
                "SELECT `id`, `uuid`, `languageCode`, `countryCode`, `newTouAcceptedAt`, " +
                "`newTrainingCompletedAt`, `userId`, `subjectId`, `caregiverId`, `userId`, " +
                "`caregiverId`, `subjectId` FROM Enrollment")
        // Dropping the old table also drops its indices, so they are created again after the
        // rename.
        database.execSQL("DROP TABLE Enrollment")
        database.execSQL("ALTER TABLE NewEnrollment RENAME TO Enrollment")
        // Index names follow the index_<Table>_<column> pattern used by the other indices in this
        // migration.
        database.execSQL("CREATE INDEX `index_Enrollment_caregiverId` ON `Enrollment` (`caregiverId`)")
        database.execSQL("CREATE INDEX `index_Enrollment_subjectId` ON `Enrollment` (`subjectId`)")
        database.execSQL("CREATE INDEX `index_Enrollment_userId` ON `Enrollment` (`userId`)")

        database.execSQL("ALTER TABLE Field ADD COLUMN newSubjectEnteredAt TEXT")

        // read all field data
        val cursorField = database.query("SELECT * FROM Field")
        // for each row create new sanitized String value and copy
        while (cursorField.moveToNext()) {
            // prepare data
            val values = ContentValues()
            val id = cursorField.getInt(0)
            // Index 6 assumes subjectEnteredAt is the seventh column of Field in version 8. The
            // appended newSubjectEnteredAt column does not shift it.
            val subjectEnteredAt = cursorField.getNullableLong(6)
            // copy data to new column that will be use for data type change
            if (subjectEnteredAt != null)
                values.put("newSubjectEnteredAt", convertLongToString(subjectEnteredAt))

            if (values.size() > 0)
                database.update(
                    "Field",
                    SQLiteDatabase.CONFLICT_FAIL, values, "id = '$id'", null
                )

        }
        cursorField.close()
        // insert original Field data to new table
        database.execSQL(
            "CREATE TABLE `NewField` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`fieldTemplateId` INTEGER NOT NULL, " +
                    "`formId` INTEGER NOT NULL, " +
                    "`response` BLOB, " +
                    "`responseProblem` TEXT NOT NULL, " +
                    "`skippedBySubject` INTEGER NOT NULL, " +
                    "`subjectEnteredAt` TEXT, " +
                    "`visible` INTEGER NOT NULL, " +
                    "`xfbEvaluatedVisibility` INTEGER, " +
                    "FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , " +
                    "FOREIGN KEY(`formId`) REFERENCES `Form`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )

        // The row id is copied unchanged, so references to Field ids held in other tables stay
        // valid.
        database.execSQL("INSERT INTO NewField (`id`, `fieldTemplateId`, `formId`, `response`, " +
                "`responseProblem`, `skippedBySubject`, `subjectEnteredAt`, `visible`, " +
                "`xfbEvaluatedVisibility`, `fieldTemplateId`, `formId`) " +
                "SELECT `id`, `fieldTemplateId`, `formId`, `response`, `responseProblem`, " +
                "`skippedBySubject`, `newSubjectEnteredAt`, `visible`, `xfbEvaluatedVisibility`, " +
                "`fieldTemplateId`, `formId` " +
                "FROM Field")
        database.execSQL("DROP TABLE Field")
        database.execSQL("ALTER TABLE NewField RENAME TO Field")
        database.execSQL("CREATE INDEX `index_Field_fieldTemplateId` ON `Field` (`fieldTemplateId`)")
        database.execSQL("CREATE INDEX `index_Field_formId` ON `Field` (`formId`)")

        database.execSQL("ALTER TABLE Form ADD COLUMN newCompletedAt TEXT")
        database.execSQL("ALTER TABLE Form ADD COLUMN newStartedAt TEXT")


        // read all form data
        val cursorForm = database.query("SELECT * FROM Form")

        // for each row create new sanitized String value and copy
        while (cursorForm.moveToNext()) {
            // prepare data
            val values = ContentValues()
            val id = cursorForm.getInt(0)
            // Indices 11 and 12 assume completedAt and startedAt are the twelfth and thirteenth
            // columns of Form in version 8. openAt and closeAt are not converted and keep their
            // INTEGER values.
            val completedAt = cursorForm.getNullableLong(11)
            val startedAt = cursorForm.getNullableLong(12)
            // copy data to new column that will be use for data type change

            if (completedAt != null)
                values.put("newCompletedAt", convertLongToString(completedAt))
            if (startedAt != null)
                values.put("newStartedAt", convertLongToString(startedAt))

            if (values.size() > 0)
                database.update(
                    "Form",
                    SQLiteDatabase.CONFLICT_FAIL, values, "id = '$id'", null
                )
        }
        cursorForm.close()

        // insert original Form data to new table with modified new columns
        database.execSQL(
            "CREATE TABLE `NewForm` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`fileBlobId` INTEGER NOT NULL, " +
                    "`formAssignmentId` INTEGER NOT NULL, " +
                    "`formScheduleId` INTEGER, " +
                    "`formTemplateId` INTEGER NOT NULL, " +
                    "`subjectId` INTEGER NOT NULL, " +
                    "`recordRepeat` INTEGER NOT NULL, " +
                    "`uniqueRaveIdentifier` TEXT, " +
                    "`missedBySubject` INTEGER NOT NULL, " +
                    "`openAt` INTEGER, " +
                    "`closeAt` INTEGER, " +
                    "`completedAt` TEXT, " +
                    "`startedAt` TEXT, " +
                    "`visible` INTEGER NOT NULL, " +
                    "FOREIGN KEY(`fileBlobId`) REFERENCES `FileBlob`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , " +
                    "FOREIGN KEY(`formAssignmentId`) REFERENCES `FormAssignment`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , " +
                    "FOREIGN KEY(`formScheduleId`) REFERENCES `FormSchedule`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , " +
                    "FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , " +
                    "FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )

        // Only completedAt and startedAt take the converted TEXT values. All other columns,
        // including openAt and closeAt, are copied as they are.
        database.execSQL(
            "INSERT INTO NewForm (`id`, `fileBlobId`, `formAssignmentId`, `formScheduleId`, " +
                    "`formTemplateId`, `subjectId`, `recordRepeat`, `uniqueRaveIdentifier`, " +
                    "`missedBySubject`, `openAt`, `closeAt`, `completedAt`, `startedAt`, `visible`, " +
                    "`fileBlobId`, `formAssignmentId`, " +
                    "`formScheduleId`, `formTemplateId`, `subjectId`) " +
                    "SELECT `id`, `fileBlobId`, `formAssignmentId`, `formScheduleId`, " +
                    "`formTemplateId`, `subjectId`, `recordRepeat`, `uniqueRaveIdentifier`, " +
                    "`missedBySubject`, `openAt`, `closeAt`, `newCompletedAt`, `newStartedAt`, `visible`, " +
                    "`fileBlobId`, `formAssignmentId`, " +
                    "`formScheduleId`, `formTemplateId`, `subjectId` " +
                    "FROM Form"
        )
        // Form is rebuilt after Field, and NewField declares a foreign key on Form(id). Ids are
        // copied unchanged, so the renamed Form holds the same ids that Field rows point to.
        database.execSQL("DROP TABLE Form")
        database.execSQL("ALTER TABLE NewForm RENAME TO Form")
        // The Form indices are created again after the rename, one for each foreign key column.
        database.execSQL("CREATE INDEX `index_Form_fileBlobId` ON `Form` (`fileBlobId`)")
        database.execSQL("CREATE INDEX `index_Form_formAssignmentId` ON `Form` (`formAssignmentId`)")
        database.execSQL("CREATE INDEX `index_Form_formScheduleId` ON `Form` (`formScheduleId`)")
        database.execSQL("CREATE INDEX `index_Form_formTemplateId` ON `Form` (`formTemplateId`)")
        database.execSQL("CREATE INDEX `index_Form_subjectId` ON `Form` (`subjectId`)")
    }
}
