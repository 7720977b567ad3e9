package app.database.migrations

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.qualedex.mitosis.utilities.getUTCTimeFromLocalTime
import java.util.Calendar

class Migration2To3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {

        // Mark blobs whose upload failed while reading the CryptoEnvelope as not successfully uploaded
        val updateLastAttempt0 = ContentValues()
        updateLastAttempt0.put("lastUploadAttemptSuccessful", 0)

        database.update(
            "FileBlob",
            SQLiteDatabase.CONFLICT_FAIL,
            updateLastAttempt0,
            "filePath IS NOT NULL AND lastUploadAttemptMessage = 'Error reading CryptoEnvelope'",
            null
        )
        // Update all form schedule startDate to be null
        val updateNullStartAt = ContentValues()
        updateNullStartAt.putNull("startDate")

        // A null where clause clears startDate on every FormSchedule row.
        database.update(
            "FormSchedule",
            SQLiteDatabase.CONFLICT_FAIL,
            updateNullStartAt,
            null,
            null
        )

        // Check all Dynamic list forms from DynamicListFormTemplate
        val dynamicListTemplateResult = database.query("SELECT * FROM DynamicListFormTemplate")

        // Columns are read by position, so hour and minute at 2 and 3 and formTemplateId at 6
        // depend on this table's column order.
        while (dynamicListTemplateResult.moveToNext()) {

            // From column indices 2 and 3 to take hour and minute from DynamicListFormTemplate
            val groupTimeHour = dynamicListTemplateResult.getInt(2)
            val groupTimeMinute = dynamicListTemplateResult.getInt(3)

            // Columns to check if one of them is not null
            // openAt = 9, closeAt = 10, startDate = 11, endDate = 12

            // Get Form for 6th column from the previous table, which contains formTemplateId
            val formForCurrentTemplate = database.query("SELECT * FROM Form JOIN FormTemplate ON FormTemplate.id = Form.formTemplateId WHERE Form.formTemplateId = '" + dynamicListTemplateResult.getInt(6) + "' AND FormTemplate.formType = 'DynamicList'")

            // SELECT * over this join returns Form's columns before FormTemplate's, so index 0 is
            // Form.id and 9 to 12 are Form's own columns.
            while (formForCurrentTemplate.moveToNext()) {
                val formId = formForCurrentTemplate.getInt(0)

                val openAt = formForCurrentTemplate.readNullableLong(9)
                val closeAt = formForCurrentTemplate.readNullableLong(10)
                val startDate = formForCurrentTemplate.readNullableLong(11)
                val endDate = formForCurrentTemplate.readNullableLong(12)

                // Forms with no openAt are left untouched, whatever their other dates.
                if (openAt != null) {
                    // If startDate and endDate are both null, then delete the form
                    if (startDate == null && endDate == null) {
                        database.delete("Form", "id = '$formId'", null)
                    } else {
                        // Forms whose local open time differs from the template's are neither
                        // deleted nor updated.
                        val updatedValues = ContentValues()

                        // Read the local hour and minute of openAt before converting it to UTC
                        val newOpenAt = Calendar.getInstance()
                        // Calendar.getInstance uses the device's default time zone, so the hour
                        // and minute read below are local; 09:30 matches a template time of 9 and
                        // 30.
                        newOpenAt.timeInMillis = openAt

                        val newOpenAtHour = newOpenAt[Calendar.HOUR_OF_DAY]
                        val newOpenAtMinute = newOpenAt[Calendar.MINUTE]

                        newOpenAt.getUTCTimeFromLocalTime()

                        // Check each form's openAt by comparing with DynamicListTemplate time
                        if (newOpenAtHour == groupTimeHour && newOpenAtMinute == groupTimeMinute) {
                            // Update the openAt Time to the form in the database
                            updatedValues.put("openAt", newOpenAt.timeInMillis)

                            // Update closeAt only if its not null, else ignore updating
                            if (closeAt != null) {
                                // closeAt has no time check of its own; it is converted only when
                                // openAt matched.
                                val newCloseAt = Calendar.getInstance()
                                newCloseAt.timeInMillis = closeAt
                                newCloseAt.getUTCTimeFromLocalTime()
                                updatedValues.put("closeAt", newCloseAt.timeInMillis)
                            }
                            // update only if openAt's time matches DynamicListTemplates time
                            database.update(
                                "Form",
                                SQLiteDatabase.CONFLICT_FAIL,
                                updatedValues,
                                "id = '$formId'",
                                null
                            )
                        }
                    }
                }
            }
            formForCurrentTemplate.close()
        }
        dynamicListTemplateResult.close()
    }

    /**
     * getLong cannot report NULL, so isNull is checked first to keep a missing date distinct from
     * zero.
     */
    private fun Cursor.readNullableLong(index: Int): Long? {
        return if (this.isNull(index)) {
            null
        } else {
            this.getLong(index)
        }
    }
}
