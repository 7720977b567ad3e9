/*
 * Copies every table of the older Babbage schema, reached through the "babbageDB." table prefix on
 * the same connection, into the Aquila tables inside one transaction, so either all rows land or
 * none do. Each section opens a cursor on one Babbage table, reads columns by position, turns them
 * into a ContentValues row and inserts it. Along the way encrypted text is decrypted with
 * CryptoUtil and written back through ModelConverters.encryptToBytes, date strings become epoch
 * milliseconds, and integer or string codes become enum names. Subject and caregiver rows are each
 * split into an entity row plus an Enrollment row. Encrypted JSON stored under the extendedFormat
 * localization key is parsed by the private parse helpers into numeric, scale and dynamic-list
 * template rows. The order of sections matters: dynamic-list form template ids and FileBlob rows
 * from earlier sections are used when FormData is copied.
 */
package app.database.migrations

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.convert.ModelConverters
import app.form.content.CheckExceptionList
import app.form.content.DynamicListFormContent
import app.form.content.NumericFieldContent
import app.form.content.ScaleFieldContent
import app.forms.CryptoUtil
import app.forms.optBoolean
import app.forms.optDouble
import app.forms.optInt
import app.forms.optString
import app.forms.requireDouble
import app.forms.requireString
import app.model.DateComparison
import app.model.FieldType
import app.model.FormType
import app.model.LocaleSource
import app.model.MarkerShape
import app.model.Orientation
import app.model.ResponseType
import app.model.ScaleType
import app.model.TableBorderStyle
import app.model.SubmitterType
import app.model.VerificationMethod
import app.model.VerticalPosition
import app.repository.FieldColumn
import com.qualedex.mitosis.utilities.convertStringToCalendar
import com.qualedex.mitosis.utilities.getDateResponseInISO
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import org.json.JSONObject
import java.util.Calendar

/**
 * Holds no fields. Every piece of state used by the migration (cursors, ContentValues, the list of
 * dynamic-list form template ids) is local to migrate, so one instance can be used for any number
 * of calls.
 */
class AquilaMigration {
    /**
     * This function migrates Babbage data to Aquila
     *
     * The Babbage tables are read from the attached "babbageDB" database and the whole
     * migration runs in a single transaction.
     */
    fun migrate(aquilaDB: SQLiteDatabase) {

        // Everything up to setTransactionSuccessful runs in one transaction. If any step throws (a
        // decrypt, a JSON parse, a numeric format that is not digits), setTransactionSuccessful is
        // skipped and endTransaction in the finally block rolls back every insert and the FileBlob
        // deletes. Aquila is then left as it was before the call.
        aquilaDB.beginTransaction()
        try {
        
        // This query names its columns, so the cursor indexes 0, 1, 2 follow this array and not
        // the table's physical column order. Sections that pass a null projection instead depend
        // on the Babbage column order.
        var cursor = SQLiteInstrumentation.query(
            aquilaDB,
            "babbageDB.IMedidataUserData",
            arrayOf(
                "id", // integer
                "userName", // test (encrypted)
                "uuid" // text
            ),
            null, null, null, null, null
        )
        // One ContentValues is reused for every row of a table. Each row sets the same keys again,
        // so nothing from the previous row is carried over. A fresh instance is made before each
        // new table, so keys from one table never reach another table's insert.
        var values = ContentValues()

        while (cursor.moveToNext()) {
            // Primary keys are copied unchanged. That is what lets later sections write Babbage
            // foreign-key values such as StudyData_id straight into the Aquila *Id columns without
            // a lookup table.
            val id = cursor.getInt(0)
            // The user name is decrypted from the Babbage blob and re-encrypted with
            // ModelConverters.encryptToBytes, so the stored value is bytes from the Aquila
            // encryption path, not the old blob.
            val userName = CryptoUtil.decryptToString(cursor.getBlob(1))
            values.put("id", id)
            values.put("userName", ModelConverters.encryptToBytes(userName))
            // uuid goes through putStringOrNull, so both a NULL and an empty string become SQL
            // NULL in User.uuid.
            putStringOrNull(cursor, values, 2, "uuid")
            SQLiteInstrumentation.insert(aquilaDB, "${""}User", null, values)
        }

        cursor.close()

        cursor = SQLiteInstrumentation.query(
            aquilaDB,
            "babbageDB.StudyData",
            arrayOf(
                "id", // integer
                "baseurl", // text (encrypted)
                "name", // text (encrypted)
                "uuid" // text
            ),
            null, null, null, null, null
        )
        values = ContentValues()
        while (cursor.moveToNext()) {
            val id = cursor.getInt(0)
            val baseURL = CryptoUtil.decryptToString(cursor.getBlob(1))
            val name = CryptoUtil.decryptToString(cursor.getBlob(2))
            val uuid = cursor.getString(3)
            values.put("id", id)
            putStringOrNull(cursor, values, 1, "baseURL", true)
            values.put("baseURL", baseURL)

            // As with users, the study name is decrypted and then re-encrypted before insert. uuid
            // is copied as plain text.
            values.put("name", ModelConverters.encryptToBytes(name))
            values.put("uuid", uuid)
            SQLiteInstrumentation.insert(aquilaDB, "${""}Study", null, values)
        }

        cursor.close()

        cursor = SQLiteInstrumentation.query(
            aquilaDB,
            "babbageDB.StudyEnvironmentSiteData",
            arrayOf(
                "id", // integer
                "name", // text (encrypted)
                "phone", // text
                "address", // text
                "uuid", // text
                "StudyData_id" // integer
            ),
            null, null, null, null, null
        )
        values = ContentValues()

        while (cursor.moveToNext()) {
            val id = cursor.getInt(0)
            // Only the site name is encrypted in Babbage. phone and address are plain text and
            // pass through putStringOrNull, so an empty phone or address is stored as NULL.
            val name = CryptoUtil.decryptToString(cursor.getBlob(1))
            val uuid = cursor.getString(4)
            val studyId = cursor.getInt(5)
            values.put("id", id)
            values.put("name", ModelConverters.encryptToBytes(name))

            putStringOrNull(cursor, values, 2, "phone")
            putStringOrNull(cursor, values, 3, "address")

            values.put("uuid", uuid)
            // StudyData_id is renamed to studyId; the value is the copied Study primary key.
            values.put("studyId", studyId)
            SQLiteInstrumentation.insert(aquilaDB, "${""}StudyEnvironmentSite", null, values)
        }

        cursor.close()

        cursor = SQLiteInstrumentation.query(
            aquilaDB,
            "babbageDB.StudyConfigurationVersionData",
            arrayOf(
                "id", // integer
                "configVersion", // text
                "StudyData_id" // integer
            ),
            null, null, null, null, null
        )
        values = ContentValues()

        while (cursor.moveToNext()) {
            val id = cursor.getInt(0)
            val configVersion = cursor.getString(1)
            val studyId = cursor.getInt(2)
            values.put("id", id)
            // configVersion is copied as-is, with no empty-to-NULL conversion, unlike the columns
            // handled by putStringOrNull.
            values.put("configVersion", configVersion)
            values.put("studyId", studyId)
            SQLiteInstrumentation.insert(
                aquilaDB,
                "${""}StudyConfigurationVersion",
                null,
                values
            )
        }

        cursor.close()

        cursor = SQLiteInstrumentation.query(
            aquilaDB,
            "babbageDB.SubjectData",
            arrayOf(
                "id", // integer
                "subjectName", // text (encrypted)
                "uuid", // text?
                "languageCode", // text
                "countryCode", // text
                "touAcceptedAt", // text
                "trainingCompletedAt", // text
                "StudyData_id", // integer
                "IMedidataUserData_id", // integer
                "StudyEnvironmentSiteData_id", // integer
                "StudyConfigurationVersionData_id", // integer
                "studySiteNumber", // text (not encrypted)
            ),
            null, null, null, null, null
        )
        values = ContentValues()
        // enrollmentValues is shared by this loop and the caregiver loop below. Both loops set all
        // eight keys (uuid, languageCode, countryCode, userId, subjectId, caregiverId,
        // touAcceptedAt, trainingCompletedAt) on every row, so no subject value can leak into a
        // caregiver enrollment.
        val enrollmentValues = ContentValues()
        while (cursor.moveToNext()) {
            val id = cursor.getInt(0)
            val name = CryptoUtil.decryptToString(cursor.getBlob(1))
            val uuid = cursor.getString(2)
            val languageCode = cursor.getString(3)
            val countryCode = cursor.getString(4)
            // convertStringToCalendar gives null for a missing or unparsable date, and that
            // becomes SQL NULL below. Any other value is stored as Calendar.timeInMillis, epoch
            // milliseconds.
            val touAcceptedAt = convertStringToCalendar(cursor.getString(5))
            val trainingCompletedAt = convertStringToCalendar(cursor.getString(6))
            val studyId = cursor.getInt(7)
            // The user id is not written to Subject. It goes only to the subject's Enrollment row,
            // together with the language, country and acceptance and training timestamps.
            val userId = cursor.getInt(8)
            val studyEnvironmentSiteId = cursor.getInt(9)
            val studyConfigurationVersionId = cursor.getInt(10)
            val studySiteNumber = cursor.getString(11)

            // The Subject row keeps identity and site links only. studySiteNumber is plain text in
            // Babbage and is copied without encryption.
            values.put("id", id)
            values.put("name", ModelConverters.encryptToBytes(name))
            values.put("uuid", uuid)
            values.put("studyId", studyId)
            values.put("studyEnvironmentSiteId", studyEnvironmentSiteId)
            values.put("studyConfigurationVersionId", studyConfigurationVersionId)
            values.put("studySiteNumber", studySiteNumber)

            SQLiteInstrumentation.insert(aquilaDB, "Subject", null, values)

            // A subject enrollment has no uuid and no caregiver. It is linked by subjectId to the
            // Subject row just inserted, which shares the same id.
            enrollmentValues.putNull("uuid")
            enrollmentValues.put("languageCode", languageCode)
            enrollmentValues.put("countryCode", countryCode)
            enrollmentValues.put("userId", userId)
            enrollmentValues.put("subjectId", id)
            enrollmentValues.putNull("caregiverId")
            if (touAcceptedAt != null) {
                enrollmentValues.put("touAcceptedAt", touAcceptedAt.timeInMillis)
            } else {
                enrollmentValues.putNull("touAcceptedAt")
            }
            if (trainingCompletedAt != null) {
                enrollmentValues.put("trainingCompletedAt", trainingCompletedAt.timeInMillis)
            } else {
                enrollmentValues.putNull("trainingCompletedAt")
            }
            SQLiteInstrumentation.insert(aquilaDB, "${""}Enrollment", null, enrollmentValues)
        }

        cursor.close()

        cursor = SQLiteInstrumentation.query(
            aquilaDB,
            "babbageDB.CaregiverData",
            arrayOf(
                "id", // integer
                "uuid", // text
                "caregiverName", // text (encrypted)
                "languageCode", // text
                "countryCode", // text
                "trainingCompletedAt", // text
                "touAcceptedAt", // text
                "enrollmentUUID", // text
                "personalRelationship",
                "SubjectData_id",
                "IMedidataUserData_id",
            ),
            null, null, null, null, null
        )
        values = ContentValues()

        while (cursor.moveToNext()) {
            // Caregiver rows read positions by the projection order above. trainingCompletedAt
            // comes before touAcceptedAt here, which is the reverse of the SubjectData projection.
            val id = cursor.getInt(0)
            val uuid = cursor.getString(1)
            val name = CryptoUtil.decryptToString(cursor.getBlob(2))
            val languageCode = cursor.getString(3)
            val countryCode = cursor.getString(4)
            val trainingCompletedAt = convertStringToCalendar(cursor.getString(5))
            val touAcceptedAt = convertStringToCalendar(cursor.getString(6))
            val enrollmentUuid = cursor.getString(7)
            val relationship = cursor.getString(8)
            val subjectId = cursor.getInt(9)
            val userId = cursor.getInt(10)

            values.put("id", id)
            // The caregiver name is re-encrypted like the subject name. languageCode, countryCode,
            // the timestamps, enrollmentUUID and the user id are not stored on Caregiver; they
            // move to its Enrollment row.
            values.put("name", ModelConverters.encryptToBytes(name))
            values.put("uuid", uuid)
            values.put("personalRelationship", relationship)
            values.put("subjectId", subjectId)

            SQLiteInstrumentation.insert(aquilaDB, "${""}Caregiver", null, values)

            // A caregiver enrollment is the mirror of a subject enrollment. It carries the Babbage
            // enrollmentUUID and caregiverId, and subjectId is explicitly NULL. The caregiver's
            // link to the subject stays on the Caregiver row.
            enrollmentValues.put("uuid", enrollmentUuid)
            enrollmentValues.put("languageCode", languageCode)
            enrollmentValues.put("countryCode", countryCode)
            enrollmentValues.put("userId", userId)
            enrollmentValues.putNull("subjectId")
            enrollmentValues.put("caregiverId", id)
            if (touAcceptedAt != null) {
                enrollmentValues.put("touAcceptedAt", touAcceptedAt.timeInMillis)
            } else {
                enrollmentValues.putNull("touAcceptedAt")
            }
            if (trainingCompletedAt != null) {
                enrollmentValues.put("trainingCompletedAt", trainingCompletedAt.timeInMillis)
            } else {
                enrollmentValues.putNull("trainingCompletedAt")
            }
            SQLiteInstrumentation.insert(aquilaDB, "${""}Enrollment", null, enrollmentValues)
        }

        cursor.close()

        cursor = SQLiteInstrumentation.query(
            aquilaDB,
            "babbageDB.StudyConfigurationData",
            arrayOf(
                "id",
                "appName",
                "minVersion",
                "clinroEnabled",
                "siteModeEnabled",
                "touRequired",
                "trainingModeEnabled",
                "localeSource",
                "registrationFlow",
                "StudyData_id",
            ), null, null, null, null, null, null
        )
        values = ContentValues()

        while (cursor.moveToNext()) {
            val id = cursor.getInt(0)
            val appName = cursor.getString(1)
            // Only configuration rows whose appName equals this literal are copied into
            // StudySettings. Rows for any other app name are read and skipped, so a study with no
            // matching row gets no StudySettings row.
            if (appName == "Patient Cloud Android") {
                val minVersion = cursor.getString(2)
                val clinroEnabled = cursor.getInt(3) == 1
                val siteModeEnabled = cursor.getInt(4) == 1
                val touRequired = cursor.getInt(5) == 1
                val trainingModeEnabled = cursor.getInt(6) == 1
                // The locale source and registration flow codes are mapped through
                // LocaleSource.fromCode and VerificationMethod.fromValue. The enum names are
                // stored, so the Aquila column holds text such as the constant's name, not the
                // Babbage code. The VerificationMethod name is stored under the registrationFlow
                // key.
                val localeSourceVal = LocaleSource.fromCode(cursor.getString(7))
                val verificationMethodVal = VerificationMethod.fromValue(cursor.getString(8))
                val studyId = cursor.getInt(9)

                values.put("id", id)
                values.put("appName", appName)
                values.put("minVersion", minVersion)
                // The booleans come from "== 1", so a stored 1 gives true and any other integer,
                // including 2, gives false.
                values.put("clinroEnabled", clinroEnabled)
                values.put("siteModeEnabled", siteModeEnabled)
                values.put("touRequired", touRequired)
                values.put("trainingModeEnabled", trainingModeEnabled)
                values.put("localeSource", localeSourceVal.name)
                values.put("registrationFlow", verificationMethodVal.name)
                values.put("studyId", studyId)
                SQLiteInstrumentation.insert(aquilaDB, "${""}StudySettings", null, values)
            }
        }

        cursor.close()

        cursor = SQLiteInstrumentation.query(
            aquilaDB,
            "babbageDB.RoleAssignmentData",
            arrayOf(
                "id",
                "oid",
                "name",
                "IMedidataUserData_id",
                "StudyEnvironmentSiteData_id"
            ),
            null, null, null, null, null
        )
        values = ContentValues()

        while (cursor.moveToNext()) {
            val id = cursor.getInt(0)
            val oid = cursor.getString(1)
            val name = cursor.getString(2)
            val userId = cursor.getInt(3)
            val siteId = cursor.getInt(4)

            // Role assignments are copied column for column. oid and name are plain text on both
            // sides, and the two foreign keys are renamed to userId and studyEnvironmentSiteId.
            values.put("id", id)
            values.put("oid", oid)
            values.put("name", name)
            values.put("userId", userId)
            values.put("studyEnvironmentSiteId", siteId)
            SQLiteInstrumentation.insert(aquilaDB, "${""}RoleAssignment", null, values)
        }

        cursor.close()

        /** FormTemplateData section -- start */
        val dynamicListFormIds = mutableListOf<Int>()
        // With a null projection, every column is returned in table order. The loop below reads by
        // position and skips index 1, so it depends on the FormTemplateData column order staying
        // fixed. The dynamicListFormIds list is filled here and read later when FormData rows are
        // sorted into Form or DynamicListSchedule.
        val formTemplateCursor = SQLiteInstrumentation.query(
            aquilaDB,
            "babbageDB.FormTemplateData",
            null,
            null, null, null, null, null
        )
        values = ContentValues()
        while (formTemplateCursor.moveToNext()) {
            val id = formTemplateCursor.getInt(0) // PK
            val formOID = formTemplateCursor.getString(2) // text

            // An empty signatureOID is stored as NULL
            putStringOrNull(formTemplateCursor, values, 3, "signatureOID")

            // Like the other flags, isAnytimeForm and the three booleans after it are true only
            // for a stored 1.
            val isAnytimeForm = formTemplateCursor.getInt(4) == 1 // Boolean
            // The submitter and form type strings are normalised through fromValue and stored by
            // enum name.
            val formSubmitter = SubmitterType.fromValue(formTemplateCursor.getString(5)) // UserType
            val formType = FormType.fromValue(formTemplateCursor.getString(6)) // FormType
            val fieldSkipEnabled = formTemplateCursor.getInt(7) == 1 // Boolean
            val reviewDisabled = formTemplateCursor.getInt(8) == 1 // Boolean
            val backButtonDisabled = formTemplateCursor.getInt(9) == 1 // Boolean
            val formOrdinal = formTemplateCursor.getInt(10) // Int
            // isLogLine is kept as an integer and written to isLogLineForm without turning it into
            // a boolean.
            val isLogLine = formTemplateCursor.getInt(11) // Int
            val studyConfigurationVersionId = formTemplateCursor.getInt(12) // Int

            values.put("id", id)
            values.put("formOID", formOID)
            values.put("isAnytimeForm", isAnytimeForm)
            values.put("submitterType", formSubmitter.name)
            values.put("formType", formType.name)
            values.put("fieldSkipEnabled", fieldSkipEnabled)
            values.put("reviewDisabled", reviewDisabled)
            values.put("backButtonDisabled", backButtonDisabled)
            values.put("formOrdinal", formOrdinal)
            values.put("isLogLineForm", isLogLine)
            values.put("studyConfigurationVersionId", studyConfigurationVersionId)

            SQLiteInstrumentation.insert(aquilaDB, "${""}FormTemplate", null, values)

            // Ids of every DynamicList form template are remembered. A FormData row whose template
            // id is in this list and which has no templateFormID is later turned into a
            // DynamicListSchedule instead of a Form.
            if (formType == FormType.DynamicList) {
                dynamicListFormIds.add(id)
            }
        }

        formTemplateCursor.close()
        
        /** FormAssignmentData section -- start */
        val formAssignmentCursor = SQLiteInstrumentation.query(
            aquilaDB,
            "babbageDB.FormAssignmentData",
            null,
            null, null, null, null, null
        )
        values = ContentValues()
        // Form assignments are a straight positional copy of columns 0 and 2 to 9. folderOrdinal
        // and instanceRepeat may be NULL and ContentValues.put with a null string stores NULL.
        // Index 1 is not copied.
        while (formAssignmentCursor.moveToNext()) {
            val id = formAssignmentCursor.getInt(0) // PK
            val dataPageRepeat = formAssignmentCursor.getInt(2) // Int
            val folderOID = formAssignmentCursor.getString(3) // String
            val folderName = formAssignmentCursor.getString(4) // String
            val folderPath = formAssignmentCursor.getString(5) // String
            val folderOrdinal = formAssignmentCursor.getString(6) // String?
            val instanceRepeat = formAssignmentCursor.getString(7) // String?
            val subjectId = formAssignmentCursor.getInt(8) // FK -> Subject.id
            val formTemplateId = formAssignmentCursor.getInt(9) // FK -> FormTemplate.id

            values.put("id", id)
            values.put("dataPageRepeat", dataPageRepeat)
            values.put("folderOID", folderOID)
            values.put("folderName", folderName)
            values.put("folderPath", folderPath)
            values.put("folderOrdinal", folderOrdinal)
            values.put("instanceRepeat", instanceRepeat)
            values.put("subjectId", subjectId)
            values.put("formTemplateId", formTemplateId)

            SQLiteInstrumentation.insert(aquilaDB, "${""}FormAssignment", null, values)
        }

        formAssignmentCursor.close()

        /** FieldTemplateData section -- start */
        val fieldTemplatCursor = SQLiteInstrumentation.query(
            aquilaDB,
            "babbageDB.FieldTemplateData",
            null,
            null, null, null, null, null
        )
        values = ContentValues()
        while (fieldTemplatCursor.moveToNext()) {
            val id = fieldTemplatCursor.getInt(0) // PK
            // The field type is stored in Babbage as an integer code. FieldType.fromCode maps it,
            // the Aquila row gets the enum name, and the enum value also decides which extended
            // template is written below.
            val fieldType = FieldType.fromCode(fieldTemplatCursor.getInt(2)) // FieldType
            val dataFormat = fieldTemplatCursor.getString(3) // String
            // fieldNumber is put before the other keys. Because every row calls putStringOrNull,
            // the key is always reset and an empty number becomes NULL.
            putStringOrNull(fieldTemplatCursor, values, 4, "fieldNumber")
            val fieldOrdinal = fieldTemplatCursor.getInt(5) // Int
            val fieldOID = fieldTemplatCursor.getString(6) // String
            val isInitiallyVisible = fieldTemplatCursor.getInt(7) == 1 // Boolean
            val formTemplateId = fieldTemplatCursor.getInt(8) // FK -> FormTemplate.id

            values.put("id", id)
            values.put("fieldType", fieldType.name)
            values.put("dataFormat", dataFormat)
            values.put("fieldOrdinal", fieldOrdinal)
            values.put("fieldOID", fieldOID)
            values.put("initiallyVisible", isInitiallyVisible)
            values.put("formTemplateId", formTemplateId)

            SQLiteInstrumentation.insert(aquilaDB, "${""}FieldTemplate", null, values)

            // For every field template one extra query fetches its extendedFormat strings, one row
            // per locale, with the value column holding encrypted JSON. These rows are consumed
            // here and are excluded from the general LocalizedString copy at the end.
            val extendedFormatCursor = SQLiteInstrumentation.query(
                aquilaDB,
                "babbageDB.LocalizedStringData",
                arrayOf(
                    "locale", // text
                    "value" // text (encrypted)
                ),
                "ownerType = ? AND localizationKey = ? AND ownerId = ?",
                arrayOf(
                    "fieldTemplate",
                    "fieldTemplate.extendedFormat",
                    id.toString()
                ),
                null,
                null,
                null
            )

            // A numeric field uses only the first extendedFormat row returned, whatever its
            // locale. If there is none, no NumericFieldTemplate row is written for this field.
            if (fieldType == FieldType.Numeric) {
                if (extendedFormatCursor.moveToNext()) {
                    insertNumericFieldTemplate(aquilaDB, extendedFormatCursor, dataFormat, id, "")
                }
            } else if (fieldType.isScale()) {
                // The flag makes the scale template be written once from the first locale's JSON,
                // while localized labels are written for every locale row. Numeric settings in
                // later locales' JSON are parsed but ignored.
                var hasInsertedScaleField = false

                // Localized strings are written for every locale, the scale template only once
                while (extendedFormatCursor.moveToNext()) {
                    val locale = extendedFormatCursor.getString(0)
                    val extendedFormats = CryptoUtil.decryptToString(
                        extendedFormatCursor.getBlob(1)
                    )
                    // A null or blank decrypted value becomes an empty JSONObject, so
                    // parseScaleSettings falls back to its defaults (min 0, 101 points,
                    // horizontal) instead of failing. Non-blank text that is not valid JSON throws
                    // and rolls back the migration.
                    val extendedFormatsJson = if (extendedFormats != null && !extendedFormats.isBlank()) {
                        JSONObject(extendedFormats)
                    } else {
                        JSONObject()
                    }
                    val scaleField = parseScaleSettings(extendedFormatsJson, fieldType)
                    // The fieldTemplate id is the owner of the localized strings, and this row's
                    // locale is attached to each string that is inserted.
                    insertScaleLocalizedStrings(aquilaDB, scaleField, id, locale, "")

                    if (!hasInsertedScaleField) {
                        insertScaleFieldTemplate(
                            aquilaDB, scaleField, id, ""
                        )
                        hasInsertedScaleField = true
                    }
                }
            } else if (fieldType == FieldType.DynamicList) {
                // A dynamic-list field writes a DynamicListFormTemplate keyed by its form template
                // id, not by the field id, from the first extendedFormat row only. Nothing is
                // written when no such row exists.
                if (extendedFormatCursor.moveToNext()) {
                    insertDynamicListFormTemplate(aquilaDB, extendedFormatCursor, formTemplateId, "")
                }
            }
            // Each per-field cursor is closed inside the loop, so at most two cursors (outer and
            // per-field) are open at once.
            extendedFormatCursor.close()
        }
        fieldTemplatCursor.close()

        val formScheduleTemplateCursor = SQLiteInstrumentation.query(
            aquilaDB,
            "babbageDB.FormScheduleTemplateData",
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
        values = ContentValues()
        
        while (formScheduleTemplateCursor.moveToNext()) {
            // Schedule templates are read by position from an unprojected query, so the indexes 0
            // and 2 to 19 rely on the FormScheduleTemplateData column order. Index 1 is not
            // copied.
            val id = formScheduleTemplateCursor.getInt(0)
            val startFolderOID = formScheduleTemplateCursor.getString(2)
            val startFieldOID = formScheduleTemplateCursor.getString(3)
            val startFormOID = formScheduleTemplateCursor.getString(4)
            val startInstanceRepeat = formScheduleTemplateCursor.getInt(5)
            val startRecordRepeat = formScheduleTemplateCursor.getInt(6)
            val endFolderOID = formScheduleTemplateCursor.getString(7)
            val endFieldOID = formScheduleTemplateCursor.getString(8)
            val endFormOID = formScheduleTemplateCursor.getString(9)
            val endInstanceRepeat = formScheduleTemplateCursor.getInt(10)
            val endRecordRepeat = formScheduleTemplateCursor.getInt(11)
            val openOffset = formScheduleTemplateCursor.getString(12)
            // scheduleDuration, frequency and manualSchedule go through putStringOrNull, which
            // stores NULL for empty text. The remaining OID and offset strings are copied as-is.
            putStringOrNull(formScheduleTemplateCursor, values, 13, "scheduleDuration")
            val timeOfDay = formScheduleTemplateCursor.getString(14)
            val formDuration = formScheduleTemplateCursor.getString(15)
            putStringOrNull(formScheduleTemplateCursor, values, 16, "frequency")
            putStringOrNull(formScheduleTemplateCursor, values, 17, "manualSchedule")
            val formTemplateId = formScheduleTemplateCursor.getInt(18)
            val fieldTemplateId = formScheduleTemplateCursor.getInt(19)

            values.put("id", id)
            values.put("startFolderOID", startFolderOID)
            values.put("startFormOID", startFormOID)
            values.put("startFieldOID", startFieldOID)
            values.put("startInstanceRepeat", startInstanceRepeat)
            values.put("startRecordRepeat", startRecordRepeat)
            values.put("endFolderOID", endFolderOID)
            values.put("endFormOID", endFormOID)
            values.put("endFieldOID", endFieldOID)
            values.put("endInstanceRepeat", endInstanceRepeat)
            values.put("endRecordRepeat", endRecordRepeat)
            values.put("timeOfDay", timeOfDay)
            values.put("openOffset", openOffset)
            values.put("formDuration", formDuration)
            values.put("formTemplateId", formTemplateId)
            values.put("fieldTemplateId", fieldTemplateId)

            SQLiteInstrumentation.insert(aquilaDB, "${""}FormScheduleTemplate", null, values)
        }
        
        formScheduleTemplateCursor.close()

        val formScheduleCursor = SQLiteInstrumentation.query(
            aquilaDB,
            "babbageDB.FormScheduleData",
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
        values = ContentValues()

        while (formScheduleCursor.moveToNext()) {
            val id = formScheduleCursor.getInt(0)
            // Start and end dates are converted to epoch milliseconds. For example, a string that
            // convertStringToCalendar parses to midnight UTC on the first day of 1970 would store
            // 0. An unparsable or missing date stores NULL.
            val startDate = convertStringToCalendar(formScheduleCursor.getString(2))
            val endDate = convertStringToCalendar(formScheduleCursor.getString(3))
            // The three foreign keys are read with getString and put back as strings. SQLite
            // column affinity on the Aquila side decides how they end up stored.
            val subjectId = formScheduleCursor.getString(4)
            val formScheduleTemplateId = formScheduleCursor.getString(5)
            val formAssignmentId = formScheduleCursor.getString(6)

            values.put("id", id)
            if (startDate != null) {
                values.put("startDate", startDate.timeInMillis)
            } else {
                values.putNull("startDate")
            }
            if (endDate != null) {
                values.put("endDate", endDate.timeInMillis)
            } else {
                values.putNull("endDate")
            }
            values.put("subjectId", subjectId)
            values.put("formScheduleTemplateId", formScheduleTemplateId)
            values.put("formAssignmentId", formAssignmentId)

            SQLiteInstrumentation.insert(aquilaDB, "${""}FormSchedule", null, values)
        }

        formScheduleCursor.close()

        val fileBlobCursor = SQLiteInstrumentation.query(
            aquilaDB,
            "babbageDB.FileBlobData",
            null,
            null,
            null,
            null,
            null,
            null
        )
        values = ContentValues()

        while (fileBlobCursor.moveToNext()) {
            // Only the file path, timestamps and upload status are copied. Columns 1 to 3 and 7 of
            // FileBlobData are skipped, and filePath and the upload message become NULL when
            // empty.
            val id = fileBlobCursor.getInt(0)
            putStringOrNull(fileBlobCursor, values, 4, "filePath")
            val createdAt = convertStringToCalendar(fileBlobCursor.getString(5))
            val lastModifiedAt = convertStringToCalendar(fileBlobCursor.getString(6))
            val lastUploadAttemptAt = convertStringToCalendar(fileBlobCursor.getString(8))
            // lastUploadSuccessful is true only for a stored 1, and it is written under the
            // different key lastUploadAttemptSuccessful.
            val lastUploadSuccessful = fileBlobCursor.getInt(9) == 1
            putStringOrNull(fileBlobCursor, values, 10, "lastUploadAttemptMessage")

            values.put("id", id)
            if (createdAt != null) {
                values.put("createdAt", createdAt.timeInMillis)
            } else {
                values.putNull("createdAt")
            }
            if (lastModifiedAt != null) {
                values.put("lastModifiedAt", lastModifiedAt.timeInMillis)
            } else {
                values.putNull("lastModifiedAt")
            }
            if (lastUploadAttemptAt != null) {
                values.put("lastUploadAttemptAt", lastUploadAttemptAt.timeInMillis)
            } else {
                values.putNull("lastUploadAttemptAt")
            }
            values.put("lastUploadAttemptSuccessful", lastUploadSuccessful)

            SQLiteInstrumentation.insert(aquilaDB, "${""}FileBlob", null, values)
        }

        fileBlobCursor.close()

        // FormData rows must be handled after FormTemplateData, which fills dynamicListFormIds,
        // and after FileBlobData, whose rows the dynamic-list branch below deletes. Moving this
        // section earlier would send every form to the Form table and leave orphan blobs.
        val formCursor = SQLiteInstrumentation.query(
            aquilaDB,
            "babbageDB.FormData",
            arrayOf(
                "id", // Int
                "closeAt", // String?
                "completedAt", // String?
                "openAt", // String?
                "recordRepeat", // Int
                "startedAt", // String?
                "templateFormID", // Int?
                "uniqueRaveIdentifier", // String?
                "missedBySubject", // Int
                "SubjectData_id", // Int
                "FileBlobData_id", // Int
                "FormTemplateData_id", // Int
                "FormScheduleData_id", // Int
                "FormAssignmentData_id" // Int
            ),
            null,
            null,
            null,
            null,
            null
        )
        values = ContentValues()

        while (formCursor.moveToNext()) {
            val id = formCursor.getInt(0)
            val closeAt = convertStringToCalendar(formCursor.getString(1))
            val completedAt = convertStringToCalendar(formCursor.getString(2))
            var openAt: Calendar? = convertStringToCalendar(formCursor.getString(3))
            val recordRepeat = formCursor.getInt(4)
            val startedAt = convertStringToCalendar(formCursor.getString(5))
            // templateFormID is nullable, so isNull is checked first. A NULL marks a form that was
            // not created from another form, which is what separates a dynamic-list schedule row
            // from an entry form below.
            val templateFormId = if (formCursor.isNull(6)) null else formCursor.getInt(6)
            // uniqueRaveIdentifier and formScheduleId are written into values before the branch.
            // They therefore reach only Form rows; the dynamic-list branch uses its own
            // ContentValues and ignores them.
            putStringOrNull(formCursor, values, 7, "uniqueRaveIdentifier")
            val missedBySubject = formCursor.getInt(8) == 1
            val subjectId = formCursor.getInt(9)
            val fileBlobId = formCursor.getInt(10)
            val formTemplateId = formCursor.getInt(11)
            // formScheduleId may be NULL in Babbage, and putIntOrNull keeps that NULL instead of
            // turning it into a number.
            putIntOrNull(formCursor, values, 12, "formScheduleId")
            val formAssignmentId = formCursor.getInt(13)

            // Dynamic list forms without a template form become schedules, and their file blob is dropped
            if (templateFormId == null && dynamicListFormIds.contains(formTemplateId)) {
                // A new ContentValues is built for each schedule row. id is NULL so the row does
                // not reuse the FormData id, and only closeAt, openAt and formAssignmentId carry
                // over; completedAt, startedAt, recordRepeat and missedBySubject of that FormData
                // row are dropped.
                val dynamicListScheduleValues = ContentValues()

                dynamicListScheduleValues.putNull("id")
                if (closeAt != null) {
                    dynamicListScheduleValues.put("closeAt", closeAt.timeInMillis)
                } else {
                    dynamicListScheduleValues.putNull("closeAt")
                }
                if (openAt != null) {
                    dynamicListScheduleValues.put("openAt", openAt.timeInMillis)
                } else {
                    dynamicListScheduleValues.putNull("openAt")
                }
                dynamicListScheduleValues.put("formAssignmentId", formAssignmentId)

                SQLiteInstrumentation.insert(aquilaDB, "${""}DynamicListSchedule", null, dynamicListScheduleValues)

                // The FileBlob row for this form was copied a few sections earlier. It is removed
                // here because no Form row will point at it. The delete is part of the same
                // transaction, so a later failure restores it.
                SQLiteInstrumentation.delete(aquilaDB, "${""}FileBlob", "id = ?", arrayOf(fileBlobId.toString()))


            } else {
                // Ordinary forms keep their Babbage id, so Field rows copied next can point at
                // them with the unchanged FormData_id.
                values.put("id", id)
                if (closeAt != null) {
                    values.put("closeAt", closeAt.timeInMillis)
                } else {
                    values.putNull("closeAt")
                }
                if (completedAt != null) {
                    values.put("completedAt", completedAt.timeInMillis)
                } else {
                    values.putNull("completedAt")
                }
                if (openAt != null) {
                    values.put("openAt", openAt.timeInMillis)
                } else {
                    values.putNull("openAt")
                }
                values.put("recordRepeat", recordRepeat)
                if (startedAt != null) {
                    values.put("startedAt", startedAt.timeInMillis)
                } else {
                    values.putNull("startedAt")
                }
                values.put("missedBySubject", missedBySubject)
                values.put("subjectId", subjectId)
                values.put("fileBlobId", fileBlobId)
                values.put("formTemplateId", formTemplateId)
                values.put("formAssignmentId", formAssignmentId)

                SQLiteInstrumentation.insert(aquilaDB, "${""}Form", null, values)
            }
        }

        formCursor.close()

        val fieldCursor = SQLiteInstrumentation.query(
            aquilaDB,
            "babbageDB.FieldData",
            arrayOf(
                "id", // Int
                "visible", // Boolean
                "subjectEnteredAt", // String?
                "response", // String?
                "responseProblem", // ResponseType
                "skippedBySubject", // Boolean
                "FieldTemplateData_id", // FK -> FieldTemplateData.id
                "FormData_id", // FK -> FormData.id
            ),
            null, null, null, null, null
        )
        values = ContentValues()

        while (fieldCursor.moveToNext()) {
            val id = fieldCursor.getInt(0)
            val visible = fieldCursor.getInt(1) == 1
            val subjectEnteredAt = convertStringToCalendar(fieldCursor.getString(2))
            // ResponseType.fromCode maps the stored problem code. Its enum name is written to
            // responseProblem, and the FatalResponseMissing case decides how the response column
            // is handled.
            val responseType = ResponseType.fromCode(fieldCursor.getInt(4))
            val skippedBySubject = fieldCursor.getInt(5)
            val fieldTemplateId = fieldCursor.getInt(6)
            val formId = fieldCursor.getInt(7)

            values.put("id", id)
            values.put("visible", visible)

            if (subjectEnteredAt != null) {
                values.put("subjectEnteredAt", subjectEnteredAt.timeInMillis)
            } else {
                values.putNull("subjectEnteredAt")
            }

            if (responseType != ResponseType.FatalResponseMissing) {
                // The response blob is decrypted before the field type is known, because date
                // responses must be rewritten in plain form before they are re-encrypted.
                val storedValue = CryptoUtil.decryptToString(fieldCursor.getBlob(3))

                var fieldType: Int? = null

                // The field type is looked up per response row straight from FieldTemplateData,
                // using the integer template id in the selection. If no template row matches,
                // fieldType stays null and the response is copied by the non-date path.
                var fieldTypeCursor = SQLiteInstrumentation.query(
                    aquilaDB,
                    "babbageDB.FieldTemplateData",
                    arrayOf("fieldType"),
                    "id = ${fieldTemplateId}",
                    null,
                    null,
                    null,
                    null
                )

                if (fieldTypeCursor.moveToNext()) {
                    fieldType = fieldTypeCursor.getInt(0)
                }

                fieldTypeCursor.close()

                // Field type code 2 holds dates, which are stored as ISO 8601 text
                if (fieldType != null && fieldType == 2) {
                    // getDateResponseInISO reformats the decrypted value, and
                    // convertStringToCalendar is used only as a check that the result parses. When
                    // it parses, the ISO text (not milliseconds) is encrypted and stored. When it
                    // does not, the response is dropped to NULL.
                    val iso8601DateText = getDateResponseInISO(storedValue)
                    val calendar = convertStringToCalendar(iso8601DateText)

                    if (calendar != null) {
                        values.put("response", ModelConverters.encryptToBytes(iso8601DateText))
                    } else {
                        values.putNull("response")
                    }
                } else {
                    values.put("response", ModelConverters.encryptToBytes(storedValue))
                }
            } else {
                // For FatalResponseMissing rows the response is taken through putStringOrNull with
                // decrypt and encrypt both on. A NULL or empty decrypted value becomes SQL NULL;
                // anything else is re-encrypted like the other responses.
                putStringOrNull(fieldCursor, values, 3, "response", true, true)
            }

            values.put("responseProblem", responseType.name)
            // skippedBySubject is copied as the raw integer, not reduced to a boolean the way
            // visible is.
            values.put("skippedBySubject", skippedBySubject)
            values.put("fieldTemplateId", fieldTemplateId)
            values.put("formId", formId)

            SQLiteInstrumentation.insert(aquilaDB, "${""}Field", null, values)
        }

        fieldCursor.close()

        val multiSelectOptionGroupRelationCursor = SQLiteInstrumentation.query(
            aquilaDB,
            "babbageDB.MultiSelectOptionGroupRelationData",
            arrayOf(
                "id", // Int
                "parentGroupFieldTemplate_id", // FK -> FieldTemplateData.id
                "childOptionFieldTemplate_id" // FK -> FieldTemplateData.id
            ),
            null, null, null, null, null
        )
        values = ContentValues()

        // The group relation links two field templates by their copied ids. The Babbage column
        // names are renamed to groupFieldTemplateId and optionFieldTemplateId.
        while (multiSelectOptionGroupRelationCursor.moveToNext()) {
            val id = multiSelectOptionGroupRelationCursor.getInt(0)
            val groupFieldTemplate = multiSelectOptionGroupRelationCursor.getInt(1)
            val optionFieldTemplate = multiSelectOptionGroupRelationCursor.getInt(2)

            values.put("id", id)
            values.put("groupFieldTemplateId", groupFieldTemplate)
            values.put("optionFieldTemplateId", optionFieldTemplate)

            SQLiteInstrumentation.insert(aquilaDB, "${""}MultiSelectOptionGroupRelation", null, values)
        }

        multiSelectOptionGroupRelationCursor.close()

        val dictionaryResponseCursor = SQLiteInstrumentation.query(
            aquilaDB,
            "babbageDB.DictionaryResponseData",
            arrayOf(
                "id", // Int
                "codedValue", // String
                "FieldTemplateData_id" // FK -> FieldTemplateData.id
            ),
            null, null, null, null, null
        )
        values = ContentValues()

        while (dictionaryResponseCursor.moveToNext()) {
            val id = dictionaryResponseCursor.getInt(0)
            // The coded value is decrypted from its Babbage blob and written as the decrypted
            // string, without re-encryption.
            val codedValue = CryptoUtil.decryptToString(
                dictionaryResponseCursor.getBlob(1)
            )
            val fieldTemplate = dictionaryResponseCursor.getInt(2)

            values.put("id", id)
            values.put("codedValue", codedValue)
            values.put("fieldTemplateId", fieldTemplate)

            SQLiteInstrumentation.insert(aquilaDB, "${""}DictionaryResponse", null, values)
        }

        dictionaryResponseCursor.close()

        val editCheckCursor = SQLiteInstrumentation.query(
            aquilaDB,
            "babbageDB.EditCheckData",
            arrayOf(
                "id", // Int
                "checkName", // String
                "checkOID", // String
                "FormTemplateData_id" // FK -> FormTemplateData.id
            ),
            null, null, null, null, null
        )
        values = ContentValues()

        while (editCheckCursor.moveToNext()) {
            val id = editCheckCursor.getInt(0)
            val checkName = editCheckCursor.getString(1)
            val checkOID = editCheckCursor.getString(2)
            val formTemplate = editCheckCursor.getInt(3)

            values.put("id", id)
            values.put("checkName", checkName)
            values.put("checkOID", checkOID)
            values.put("formTemplateId", formTemplate)

            SQLiteInstrumentation.insert(aquilaDB, "${""}EditCheck", null, values)
        }

        editCheckCursor.close()

        val editCheckFieldCursor = SQLiteInstrumentation.query(
            aquilaDB,
            "babbageDB.EditCheckData_FieldTemplateData",
            null, null, null, null, null, null
        )
        values = ContentValues()

        // This join table has no id of its own. Column 0 is the edit check and column 1 the field
        // template, by the position of the unprojected query.
        while (editCheckFieldCursor.moveToNext()) {
            val editCheckId = editCheckFieldCursor.getInt(0)
            val fieldTemplateId = editCheckFieldCursor.getInt(1)

            values.put("editCheckId", editCheckId)
            values.put("fieldTemplateId", fieldTemplateId)

            SQLiteInstrumentation.insert(aquilaDB, "${""}EditCheck_FieldTemplate", null, values)
        }

        editCheckFieldCursor.close()

        val editCheckActionCursor = SQLiteInstrumentation.query(
            aquilaDB,
            "babbageDB.EditCheckActionData",
            null, null, null, null, null, null
        )
        values = ContentValues()

        while (editCheckActionCursor.moveToNext()) {
            // Edit check actions are read by position. Index 1 is not copied, and actionOptions is
            // taken as text without empty-to-NULL conversion.
            val id = editCheckActionCursor.getInt(0)
            val editCheckId = editCheckActionCursor.getInt(2)
            val actionFieldOID = editCheckActionCursor.getString(3)
            val actionName = editCheckActionCursor.getString(4)
            val actionOptions = editCheckActionCursor.getString(5)

            values.put("id", id)
            values.put("editCheckId", editCheckId)
            values.put("actionFieldOID", actionFieldOID)
            values.put("actionName", actionName)
            values.put("actionOptions", actionOptions)

            SQLiteInstrumentation.insert(aquilaDB, "${""}EditCheckAction", null, values)
        }

        editCheckActionCursor.close()

        val editCheckStepCursor = SQLiteInstrumentation.query(
            aquilaDB,
            "babbageDB.EditCheckStepData",
            null, null, null, null, null, null
        )
        values = ContentValues()

        while (editCheckStepCursor.moveToNext()) {
            val id = editCheckStepCursor.getInt(0)
            val editCheckId = editCheckStepCursor.getInt(2)
            putStringOrNull(editCheckStepCursor, values, 3, "checkFunction")
            // checkFunction and stepFieldOID are plain text turned into NULL when empty.
            // compareValue is decrypted first, and a non-empty result is stored as decrypted text.
            putStringOrNull(editCheckStepCursor, values, 4, "compareValue", true)
            putStringOrNull(editCheckStepCursor, values, 5, "stepFieldOID")
            // stepOrdinal is read as a string and stored as given.
            val stepOrdinal = editCheckStepCursor.getString(6)

            values.put("id", id)
            values.put("editCheckId", editCheckId)
            values.put("stepOrdinal", stepOrdinal)

            SQLiteInstrumentation.insert(aquilaDB, "${""}EditCheckStep", null, values)
        }

        editCheckStepCursor.close()

        // All localized strings are copied except extendedFormat entries. Those were already
        // turned into numeric, scale and dynamic-list template rows and per-locale scale strings
        // in the FieldTemplateData section, and copying them again would duplicate that data as
        // raw JSON.
        val localizedStringCursor = SQLiteInstrumentation.query(
            aquilaDB,
            "babbageDB.LocalizedStringData",
            null,
            "localizationKey != ?",
            arrayOf("fieldTemplate.extendedFormat"),
            null,
            null,
            null
        )
        values = ContentValues()

        while (localizedStringCursor.moveToNext()) {
            // Columns 0 and 1 are skipped. The Babbage row id is not kept, so the Aquila row gets
            // a new id, and the value at column 6 is decrypted and stored as text.
            val locale = localizedStringCursor.getString(2)
            val ownerType = localizedStringCursor.getString(3)
            val ownerId = localizedStringCursor.getInt(4)
            val localizationKey = localizedStringCursor.getString(5)
            val value = CryptoUtil.decryptToString(localizedStringCursor.getBlob(6))

            values.putNull("id")
            values.put("locale", locale)
            values.put("ownerType", ownerType)
            values.put("ownerId", ownerId)
            values.put("localizationKey", localizationKey)
            values.put("value", value)

            SQLiteInstrumentation.insert(aquilaDB, "${""}LocalizedString", null, values)
        }

        localizedStringCursor.close()

        // Reached only if every section above completed. Without this call endTransaction would
        // roll back the whole migration even on success.
        aquilaDB.setTransactionSuccessful()
        } finally {
            aquilaDB.endTransaction()
        }
    }

    /**
     * Writes the scale's text parts as LocalizedString rows owned by the field template, one per
     * FieldColumn key, for a single locale. insertLocalizedString skips any blank value, so a
     * scale with only a title and two labels produces three rows. The sp argument is prefixed to
     * the table name by insertLocalizedString.
     */
    private fun insertScaleLocalizedStrings(aquilaDB: SQLiteDatabase, scaleField: ScaleFieldContent,
                                           id: Int, locale: String, sp: String) {
        insertLocalizedString(aquilaDB,scaleField.title, FieldColumn.FieldScaleTitle, id, locale, sp)
        insertLocalizedString(aquilaDB,scaleField.subtitle,
            FieldColumn.FieldScaleSubtitle, id, locale, sp)
        insertLocalizedString(aquilaDB,scaleField.footer, FieldColumn.FieldScaleFooter, id, locale, sp)
        insertLocalizedString(aquilaDB,scaleField.minValueLabel,
            FieldColumn.FieldScaleMinValue, id, locale, sp)
        insertLocalizedString(aquilaDB,scaleField.medianValueLabel,
            FieldColumn.FieldScaleMedianValue, id, locale, sp)
        insertLocalizedString(aquilaDB,scaleField.maxValueLabel,
            FieldColumn.FieldScaleMaxValue, id, locale, sp)
        insertLocalizedString(aquilaDB,scaleField.tabletInstructionsAndQuestion,
            FieldColumn.TabletInstructionsAndQuestion, id, locale, sp)
        insertLocalizedString(aquilaDB,scaleField.phoneInstructions,
            FieldColumn.PhoneInstructions, id, locale, sp)
        insertLocalizedString(aquilaDB,scaleField.phoneQuestion,
            FieldColumn.PhoneQuestion, id, locale, sp)

        // Up to five axis labels are stored, in list order. getOrNull yields null past the end of
        // the list, which insertLocalizedString then skips; labels beyond the fifth are never
        // written. Because parseScaleSettings drops empty labels, a missing Label2 moves Label3
        // into the FieldScaleLabelTwo slot.
        val axisLabels = scaleField.axisLabels
        insertLocalizedString(aquilaDB,axisLabels.getOrNull(0), FieldColumn.FieldScaleLabelOne,
            id, locale, sp)
        insertLocalizedString(aquilaDB,axisLabels.getOrNull(1), FieldColumn.FieldScaleLabelTwo,
            id, locale, sp)
        insertLocalizedString(aquilaDB,axisLabels.getOrNull(2), FieldColumn.FieldScaleLabelThree,
            id, locale, sp)
        insertLocalizedString(aquilaDB,axisLabels.getOrNull(3), FieldColumn.FieldScaleLabelFour,
            id, locale, sp)
        insertLocalizedString(aquilaDB,axisLabels.getOrNull(4), FieldColumn.FieldScaleLabelFive,
            id, locale, sp)
    }

    /**
     * Writes the one ScaleFieldTemplate row for a field. Each enum setting goes through its
     * ModelConverters converter, the three numbers are taken as parsed, and id is the field
     * template id used as the foreign key. The row's own id is NULL rather than copied.
     */
    private fun insertScaleFieldTemplate(aquilaDB: SQLiteDatabase, scaleField: ScaleFieldContent, id: Int, sp: String) {
        val values = ContentValues()
        values.putNull("id")
        values.put("barStyle", ModelConverters.contentTypeToString(scaleField.barStyle))
        values.put("display", ModelConverters.reportPeriodToString(scaleField.display))
        values.put("useGroupingLines", scaleField.useGroupingLines)
        values.put("labelPosition", ModelConverters.submissionStatusToString(scaleField.labelPosition))
        values.put("increment", scaleField.increment)
        values.put("maximumResponse", scaleField.maximumResponse)
        values.put("minimumResponse", scaleField.minimumResponse)
        values.put("markerStyle", ModelConverters.connectionTypeToString(scaleField.markerStyle))
        values.put("orientation", ModelConverters.dataTypeToString(scaleField.orientation))
        values.put("fieldTemplateId", id)

        SQLiteInstrumentation.insert(aquilaDB, "${sp}ScaleFieldTemplate", null, values)
    }

    /**
     * Decrypts the JSON in the cursor's column 1, which the caller's projection makes the value
     * column, and parses it with parseDynamicListSettings. A blank value parses as an empty
     * object, giving 0 for the hours and minute fields and DayBefore for the display format. The
     * row is linked to the given form template id.
     */
    private fun insertDynamicListFormTemplate(aquilaDB: SQLiteDatabase,
        cursor: Cursor, formTemplateId: Int, sp: String) {

        val values = ContentValues()
        val extendedFormats = CryptoUtil.decryptToString(
            cursor.getBlob(1)
        )
        val extendedFormatsJson = if (extendedFormats != null && !extendedFormats.isBlank()) {
            JSONObject(extendedFormats)
        } else {
            JSONObject()
        }
        val parsedContent = parseDynamicListSettings(extendedFormatsJson)

        values.putNull("id")
        values.put("hoursAvailable", parsedContent.hoursAvailable)
        values.put("openHour", parsedContent.openHour)
        values.put("openMinute", parsedContent.openMinute)
        values.put("displayFormat", ModelConverters.validationStateToString(parsedContent.displayFormat))
        values.put("entryFormOID", parsedContent.entryFormOID)
        values.put("formTemplateId", formTemplateId)

        SQLiteInstrumentation.insert(aquilaDB, "${sp}DynamicListFormTemplate", null, values)
    }

    /**
     * Builds a NumericFieldTemplate from two sources: the digit counts come from the field's
     * dataFormat string and only the manual-decimal flag comes from the decrypted JSON. For
     * dataFormat "+5.2" the row gets 3 integer digits marked required and 2 decimal digits not
     * required.
     */
    private fun insertNumericFieldTemplate(aquilaDB: SQLiteDatabase,
        cursor: Cursor, dataFormat: String, id: Int, sp: String) {

        val values = ContentValues()
        val extendedFormats = CryptoUtil.decryptToString(
            cursor.getBlob(1)
        )
        val extendedFormatsJson = if (extendedFormats != null && !extendedFormats.isBlank()) {
            JSONObject(extendedFormats)
        } else {
            JSONObject()
        }
        val numericFieldContent = parseNumericSettings(dataFormat, extendedFormatsJson)

        values.putNull("id")
        values.put("maximumResponseIntegerCount", numericFieldContent.maximumResponseIntegerCount)
        values.put(
            "isMaximumIntegerCountRequired",
            numericFieldContent.isMaximumIntegerCountRequired
        )
        values.put("maximumResponseDecimalCount", numericFieldContent.maximumResponseDecimalCount)
        values.put(
            "isMaximumDecimalCountRequired",
            numericFieldContent.isMaximumDecimalCountRequired
        )
        values.put(
            "isManualDecimalEntryRequired",
            numericFieldContent.isManualDecimalEntryRequired
        )
        values.put("fieldTemplateId", id)

        SQLiteInstrumentation.insert(aquilaDB, "${sp}NumericFieldTemplate", null, values)
    }

    /**
     * Inserts one LocalizedString row, taking the owner type and localization key from the
     * FieldColumn. Null, empty or whitespace-only values write nothing, so callers can pass every
     * optional label without checking it first.
     */
    private fun insertLocalizedString(aquilaDB: SQLiteDatabase, value: String?, fieldColumn: FieldColumn,
        ownerId: Int, locale: String, sp: String) {

        if (value == null || value.isBlank()) {
            return
        }

        val values = ContentValues()
        values.putNull("id")
        values.put("locale", locale)
        values.put("ownerType", fieldColumn.ownerType)
        values.put("ownerId", ownerId)
        values.put("localizationKey", fieldColumn.localizationKey)
        values.put("value", value)

        SQLiteInstrumentation.insert(aquilaDB, "${sp}LocalizedString", null, values)
    }


    /**
     * Reads dynamic-list settings with defaults: hours available, open hour and open minute
     * default to 0. A StudyDisplayForDay of "dayBefore", or a missing key, gives
     * DateComparison.DayBefore, and any other string gives SameDay. errors and attributes are
     * passed through to the JSON helpers unchanged.
     */
    private fun parseDynamicListSettings(
        obj: JSONObject,
        errors: CheckExceptionList? = null,
        attributes: Map<String, Any> = emptyMap()
    ): DynamicListFormContent {
        val hoursAvailable = obj.optInt("HoursAvailable", 0, errors, attributes)
        val openHour = obj.optInt("OpenHour", 0, errors, attributes)
        val openMinute = obj.optInt("OpenMinute", 0, errors, attributes)
        val entryFormOID = obj.requireString("DynamicListEntryFormOID", "", errors, attributes)

        val displayFormatString = obj.optString(
            "StudyDisplayForDay",
            "dayBefore",
            errors,
            attributes
        )
        val displayFormat = if (displayFormatString == "dayBefore") {
            DateComparison.DayBefore
        } else {
            DateComparison.SameDay
        }

        return DynamicListFormContent(
            hoursAvailable,
            openHour, openMinute, entryFormOID, displayFormat
        )
    }

    /**
     * Turns a numeric dataFormat into digit counts. The part before the dot is the total digit
     * count and the part after it the decimal count, each optionally led by '+' to mark it
     * required. The integer count stored is the total minus the decimals.
     */
    private fun parseNumericSettings(
        dataFormat: String,
        obj: JSONObject,
        errors: CheckExceptionList? = null,
        attributes: Map<String, Any> = emptyMap()
    ): NumericFieldContent {
        val manualDecimals = obj.optBoolean("ManualDecimalEntry", false, errors, attributes)
        // Worked example: "+5.2" splits into ["+5", "2"], so the integral part is "+5" and the
        // decimal part is "2". "7" gives a single part and no decimals. A format with two dots
        // gives three parts, matches neither case, and leaves both strings empty.
        val wholes = dataFormat.split(".")
        var integralParts = ""
        var decimalParts = ""

        if (wholes.size == 1) {
            integralParts = wholes.first()
        } else if (wholes.size == 2) {
            integralParts = wholes.first()
            decimalParts = wholes.last()
        }

        // A leading '+' marks the digit count as mandatory
        var mandatoryDecimals = false
        var nDecimals = 0
        if (decimalParts.length > 0) {
            mandatoryDecimals = decimalParts.first() == '+'
            if (mandatoryDecimals) {
                decimalParts = decimalParts.drop(1)
            }
            // toInt needs digits only once the '+' has been removed. Text such as "2a" throws
            // NumberFormatException and rolls back the whole migration.
            nDecimals = decimalParts.toInt()
        }

        var mandatoryIntegrals = false
        // The integral part must not be empty, because first() on an empty string throws. That
        // happens for an empty dataFormat or one with more than one dot.
        if (integralParts.first() == '+') {
            mandatoryIntegrals = true
            integralParts = integralParts.drop(1)
        }
        var nIntegrals = integralParts.toInt()

        // Continuing the example: 5 total digits minus 2 decimal digits leaves 3 integer digits.
        // "3.+3" would give 0 integer digits with required decimals.
        nIntegrals -= nDecimals

        return NumericFieldContent(
            nIntegrals, mandatoryIntegrals, nDecimals,
            mandatoryDecimals, manualDecimals, null, null, null, null
        )
    }

    /**
     * Builds ScaleFieldContent from the scale JSON. Every key is optional and each unknown or
     * missing enum string falls back to a fixed default: ScaleType.None, Horizontal orientation,
     * Bare table borders, a Triangle marker and a Bottom label position. The labels list is filled
     * only for the scale and face types named below.
     */
    private fun parseScaleSettings(
        obj: JSONObject,
        fieldType: FieldType,
        errors: CheckExceptionList? = null,
        attributes: Map<String, Any> = emptyMap()
    ): ScaleFieldContent {
        val min = obj.optDouble("MinValueNumber", 0.0, errors, attributes)
        val max: Double
        var inc = 1.0
        // There are two ways to give the range. With MaxValueNumber present, max and Increment are
        // read directly. Otherwise max is min plus ScalePoints minus 1, with the increment fixed
        // at 1. For example, min 1 and ScalePoints 5 give max 5, and an empty object gives min 0
        // and max 100.
        if (obj.has("MaxValueNumber")) {
            max = obj.requireDouble("MaxValueNumber", 101.0, errors, attributes)
            inc = obj.optDouble("Increment", inc, errors)
        } else {
            val nPoints = obj.optInt("ScalePoints", 101, errors, attributes) - 1
            max = min + nPoints
        }
        val displayString = obj.optString("Display", "", errors, attributes)
        // Display strings must match exactly, including case. For example "Percentage" falls to
        // ScaleType.None.
        val sct = when (displayString) {
            "percentage" -> ScaleType.Percentage
            "fraction" -> ScaleType.Fraction
            "number" -> ScaleType.Number
            "face" -> ScaleType.Face
            else -> ScaleType.None
        }

        val orientationString = obj.optString("Orientation", "", errors, attributes)
        val ori = when (orientationString) {
            "vertical" -> Orientation.Vertical
            "horizontal" -> Orientation.Horizontal
            else -> Orientation.Horizontal
        }

        val tableLineStyleString = obj.optString(
            "Representation",
            "", errors, attributes
        )
        val tableLineStyle = when (tableLineStyleString) {
            "line_all" -> TableBorderStyle.LineAll
            "line_begin_end" -> TableBorderStyle.LineBeginEnd
            "line_begin_middle_end" -> TableBorderStyle.LineBeginMiddleEnd
            "line_groups" -> TableBorderStyle.LineGroups
            "bare" -> TableBorderStyle.Bare
            "boxes" -> TableBorderStyle.Boxes
            else -> TableBorderStyle.Bare
        }

        val markerStyleString = obj.optString("MarkerType", "", errors, attributes)
        val markerStyle = when (markerStyleString) {
            "marker_line" -> MarkerShape.Line
            "marker_circle" -> MarkerShape.Circle
            "marker_x" -> MarkerShape.X
            "marker_bold_x" -> MarkerShape.BoldX
            "marker_triangle" -> MarkerShape.Triangle
            else -> MarkerShape.Triangle
        }

        val grouped = obj.optBoolean("GroupingLines", false, errors, attributes)

        val labelPosString = obj.optString("LabelPosition", "", errors, attributes)
        val labelPos = when (labelPosString) {
            "top" -> VerticalPosition.Top
            "bottom" -> VerticalPosition.Bottom
            else -> VerticalPosition.Bottom
        }

        val title = obj.optString("Title", "", errors, attributes)
        val subtitle = obj.optString("Subtitle", "", errors, attributes)
        val footer = obj.optString("Footer", "", errors, attributes)
        val lowCaption = obj.optString("MinValueDescriptor", "", errors, attributes)
        val medianCaption = obj.optString(
            "MedianValueDescriptor",
            "", errors, attributes
        )
        val highCaption = obj.optString("MaxValueDescriptor", "", errors, attributes)
        val tabletInstructions =
            obj.optString("TabletInstructionsAndQuestion", "", errors, attributes)
        val phoneInstructions = obj.optString("PhoneInstructions", "", errors, attributes)
        val phoneQuestion = obj.optString("PhoneQuestion", "", errors, attributes)

        // Four-point and NRS scales read Label1 to Label5, and four- and five-face scales read
        // FirstOptionText to FifthOptionText. Empty strings are not added, so the list holds only
        // the labels present, in key order. Other scale types get an empty list.
        val labels = ArrayList<String>()
        if (fieldType == FieldType.FourPointScale || fieldType == FieldType.NRSScale) {
            for (labelKey in arrayListOf("Label1", "Label2", "Label3", "Label4", "Label5")) {
                val l = obj.optString(labelKey, "", errors, attributes)
                if (l.length > 0) labels.add(l)
            }
        }

        if (fieldType == FieldType.FourFaces || fieldType == FieldType.FiveFaces) {
            for (labelKey in arrayListOf(
                "FirstOptionText",
                "SecondOptionText",
                "ThirdOptionText",
                "FourthOptionText",
                "FifthOptionText"
            )) {
                val l = obj.optString(labelKey, "", errors, attributes)
                if (l.length > 0) labels.add(l)
            }
        }


        // The argument order must match the ScaleFieldContent constructor. The three numbers (min,
        // max and increment) sit between orientation and title, and the labels come last.
        return ScaleFieldContent(
            tableLineStyle, sct, grouped, labelPos, markerStyle,
            ori, min, max, inc,
            title, subtitle, footer, lowCaption, medianCaption, highCaption,
            tabletInstructions, phoneInstructions, phoneQuestion, labels
        )
    }

    /** Convenience Functions */
    /**
     *  Put an integer or null value in the ContentValues object
     *  an integer value, OR null
     *  <p>
     *  @param columnIndex -- the column index to access in the cursor
     *  @param cv -- the ContentValues object into which the value should be inserted
     *  @param dictionaryKey -- the key with which the value should be associated
     *  in the ContentValues object
     *  <p>
     */
    private fun putIntOrNull(cursor: Cursor, cv: ContentValues, columnIndex: Int, dictionaryKey: String) {
        // Unlike a bare getInt, this keeps NULL as NULL, so nullable foreign keys such as
        // formScheduleId are not given a numeric value.
        if (cursor.isNull(columnIndex)) {
            cv.putNull(dictionaryKey)
        } else {
            cv.put(dictionaryKey, cursor.getInt(columnIndex))
        }
    }

    /**
     *  Put a string or null value in the ContentValues object -- If the string value is ""
     *  the string value will be put in the ContentValues dictionary as a null value.
     *  <p>
     *  @param columnIndex -- the column index to access in the cursor
     *  @param cv -- the ContentValues object into which the value should be inserted
     *  @param dictionaryKey -- the key with which the value should be associated
     *  in the ContentValues object
     *  @param isDecrypt -- if true, decrypt the value -- otherwise, do not
     *  @param encrypt -- if true, encrypt the value -- otherwise, do not
     *  <p>
     */
    private fun putStringOrNull(
        cursor: Cursor,
        cv: ContentValues,
        columnIndex: Int,
        dictionaryKey: String,
        isDecrypt: Boolean = false,
        encrypt: Boolean = false
    ) {
        // NULL in the source is written as SQL NULL without attempting a decrypt.
        if (cursor.isNull(columnIndex)) {
            cv.putNull(dictionaryKey)
        } else {
            var value = if (isDecrypt) {
                CryptoUtil.decryptToString(
                    cursor.getBlob(columnIndex)
                )
            } else {
                cursor.getString(columnIndex)
            }

            // An empty string, whether read directly or after decrypting, is stored as NULL. When
            // isDecrypt is set and decryptToString returns null, the !! throws and the migration
            // rolls back.
            if (value!!.isEmpty()) {
                cv.putNull(dictionaryKey)
            } else {
                // With both flags on, the value is decrypted and then re-encrypted through
                // ModelConverters.encryptToBytes. With only isDecrypt on, the decrypted text is
                // stored as a plain string.
                if (encrypt) {
                    cv.put(dictionaryKey, ModelConverters.encryptToBytes(value))
                } else {
                    cv.put(dictionaryKey, value)
                }
            }
        }
    }
}
