/*
 * Upgrades the attached babbageDB schema to version 19. It adds template tables that hold form and
 * field definitions shared across subjects, then re-links existing per-subject rows to them.
 * migrate first runs createTables, then walks each subject with a matching study, and for each of
 * that subject's forms and fields finds or inserts a template row. Ids are read back through
 * queryInt before and after each insert, with 0 meaning not found. A form template is keyed by
 * formOID plus study configuration version, and a field template by fieldOID plus form template,
 * so later subjects reuse rows the first subject created. Rows left without a template link are
 * then deleted and the version number is written.
 */
package app.database.migrations

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation

/**
 * A stateless migration step: all of its work happens inside migrate against the handle passed in,
 * so one instance can be reused.
 */
class BabbageSchemaMigration : BabbageMigrationStep {
    /**
     * Issues the schema changes in a fixed order, each statement run once. The plain CREATE TABLE
     * and ADD COLUMN forms throw if the table or column already exists, so this must not run twice
     * on the same database. Every ALTER needs its target table to exist already in the schema
     * attached as babbageDB.
     */
    private fun createTables(database: SQLiteDatabase) {
        if (database is SQLiteDatabase) {
            // One row per pair of configuration version text and study. migrate keeps the pair
            // unique through its insert-if-absent statement. Deleting the study cascades to these
            // rows, and the deferred constraint is only checked at commit when foreign keys are
            // enforced.
            SQLiteInstrumentation.execSQL(database, "CREATE TABLE babbageDB.\"StudyConfigurationVersionData\" ( \"id\" integer primary key autoincrement, \"version\" integer not null, \"configVersion\" text not null, \"StudyData_id\" bigint, constraint \"fk_StudyConfigurationVersionData_StudyData\" foreign key (\"StudyData_id\") references \"StudyData\" (\"id\") on delete cascade deferrable initially deferred )")
        } else {
            database.execSQL("CREATE TABLE babbageDB.\"StudyConfigurationVersionData\" ( \"id\" integer primary key autoincrement, \"version\" integer not null, \"configVersion\" text not null, \"StudyData_id\" bigint, constraint \"fk_StudyConfigurationVersionData_StudyData\" foreign key (\"StudyData_id\") references \"StudyData\" (\"id\") on delete cascade deferrable initially deferred )")
        }
        if (database is SQLiteDatabase) {
            // Nullable link, filled for each joined subject by the UPDATE in migrate; rows already
            // present start as NULL.
            SQLiteInstrumentation.execSQL(database, "ALTER TABLE babbageDB.SubjectData ADD COLUMN \"StudyConfigurationVersionData_id\" bigint")
        } else {
            database.execSQL("ALTER TABLE babbageDB.SubjectData ADD COLUMN \"StudyConfigurationVersionData_id\" bigint")
        }
        if (database is SQLiteDatabase) {
            // Holds the per-configuration copy of a form's settings. It is filled from the first
            // FormData row seen for each formOID within a configuration version, and deleting that
            // version cascades here.
            SQLiteInstrumentation.execSQL(database, "CREATE TABLE babbageDB.\"FormTemplateData\" ( \"id\" integer primary key autoincrement, \"version\" integer not null, \"formOID\" text not null, \"signatureOID\" text not null, \"isAnytime\" boolean not null, \"submitterType\" text not null, \"formType\" text not null, \"fieldSkipEnabled\" boolean not null, \"reviewDisabled\" boolean not null, \"backButtonDisabled\" boolean not null, \"formOrdinal\" integer not null, \"isLogLine\" boolean not null, \"StudyConfigurationVersionData_id\" bigint, constraint \"fk_FormTemplateData_StudyConfigurationVersionData\" foreign key (\"StudyConfigurationVersionData_id\") references \"StudyConfigurationVersionData\" (\"id\") on delete cascade deferrable initially deferred )")
        } else {
            database.execSQL("CREATE TABLE babbageDB.\"FormTemplateData\" ( \"id\" integer primary key autoincrement, \"version\" integer not null, \"formOID\" text not null, \"signatureOID\" text not null, \"isAnytime\" boolean not null, \"submitterType\" text not null, \"formType\" text not null, \"fieldSkipEnabled\" boolean not null, \"reviewDisabled\" boolean not null, \"backButtonDisabled\" boolean not null, \"formOrdinal\" integer not null, \"isLogLine\" boolean not null, \"StudyConfigurationVersionData_id\" bigint, constraint \"fk_FormTemplateData_StudyConfigurationVersionData\" foreign key (\"StudyConfigurationVersionData_id\") references \"StudyConfigurationVersionData\" (\"id\") on delete cascade deferrable initially deferred )")
        }
        if (database is SQLiteDatabase) {
            // Field definitions owned by a form template, keyed in migrate by fieldOID within that
            // template; they cascade away with their form template.
            SQLiteInstrumentation.execSQL(database, "CREATE TABLE babbageDB.\"FieldTemplateData\" ( \"id\" integer primary key autoincrement, \"version\" integer not null, \"fieldType\" integer not null, \"dataFormat\" text not null, \"fieldNumber\" text not null, \"fieldOrdinal\" integer not null, \"fieldOID\" text not null, \"initiallyVisible\" boolean not null, \"FormTemplateData_id\" bigint, constraint \"fk_FieldTemplateData_FormTemplateData\" foreign key (\"FormTemplateData_id\") references \"FormTemplateData\" (\"id\") on delete cascade deferrable initially deferred )")
        } else {
            database.execSQL("CREATE TABLE babbageDB.\"FieldTemplateData\" ( \"id\" integer primary key autoincrement, \"version\" integer not null, \"fieldType\" integer not null, \"dataFormat\" text not null, \"fieldNumber\" text not null, \"fieldOrdinal\" integer not null, \"fieldOID\" text not null, \"initiallyVisible\" boolean not null, \"FormTemplateData_id\" bigint, constraint \"fk_FieldTemplateData_FormTemplateData\" foreign key (\"FormTemplateData_id\") references \"FormTemplateData\" (\"id\") on delete cascade deferrable initially deferred )")
        }
        if (database is SQLiteDatabase) {
            // Ties a subject to a form template at one folder position. Deleting the subject
            // cascades, but the template foreign key has no ON DELETE action. While assignments
            // exist, deleting their form template is therefore rejected at commit when foreign
            // keys are enforced.
            SQLiteInstrumentation.execSQL(database, "CREATE TABLE babbageDB.\"FormAssignmentData\" ( \"id\" integer primary key autoincrement, \"version\" integer not null, \"dataPageRepeat\" integer not null, \"folderOID\" text not null, \"folderName\" text not null, \"folderPath\" text not null, \"folderOrdinal\" integer not null, \"instanceRepeat\" integer not null, \"SubjectData_id\" bigint, \"FormTemplateData_id\" bigint, constraint \"fk_FormAssignmentData_SubjectData\" foreign key (\"SubjectData_id\") references \"SubjectData\" (\"id\") on delete cascade deferrable initially deferred, constraint \"fk_FormAssignmentData_FormTemplateData\" foreign key (\"FormTemplateData_id\") references \"FormTemplateData\" (\"id\") deferrable initially deferred )")
        } else {
            database.execSQL("CREATE TABLE babbageDB.\"FormAssignmentData\" ( \"id\" integer primary key autoincrement, \"version\" integer not null, \"dataPageRepeat\" integer not null, \"folderOID\" text not null, \"folderName\" text not null, \"folderPath\" text not null, \"folderOrdinal\" integer not null, \"instanceRepeat\" integer not null, \"SubjectData_id\" bigint, \"FormTemplateData_id\" bigint, constraint \"fk_FormAssignmentData_SubjectData\" foreign key (\"SubjectData_id\") references \"SubjectData\" (\"id\") on delete cascade deferrable initially deferred, constraint \"fk_FormAssignmentData_FormTemplateData\" foreign key (\"FormTemplateData_id\") references \"FormTemplateData\" (\"id\") deferrable initially deferred )")
        }
        if (database is SQLiteDatabase) {
            // FieldData gains its template link; migrate sets it for every field it visits.
            SQLiteInstrumentation.execSQL(database, "ALTER TABLE babbageDB.FieldData ADD COLUMN \"FieldTemplateData_id\" bigint")
        } else {
            database.execSQL("ALTER TABLE babbageDB.FieldData ADD COLUMN \"FieldTemplateData_id\" bigint")
        }
        if (database is SQLiteDatabase) {
            // FormData gains its template link; migrate sets it for every form of a joined
            // subject.
            SQLiteInstrumentation.execSQL(database, "ALTER TABLE babbageDB.FormData ADD COLUMN \"FormTemplateData_id\" bigint")
        } else {
            database.execSQL("ALTER TABLE babbageDB.FormData ADD COLUMN \"FormTemplateData_id\" bigint")
        }
        if (database is SQLiteDatabase) {
            // migrate leaves this column NULL; FormScheduleData rows are not created by this
            // migration.
            SQLiteInstrumentation.execSQL(database, "ALTER TABLE babbageDB.FormData ADD COLUMN \"FormScheduleData_id\" bigint")
        } else {
            database.execSQL("ALTER TABLE babbageDB.FormData ADD COLUMN \"FormScheduleData_id\" bigint")
        }
        if (database is SQLiteDatabase) {
            // Also left NULL by this migration.
            SQLiteInstrumentation.execSQL(database, "ALTER TABLE babbageDB.FormData ADD COLUMN \"uniqueRaveIdentifier\" bigint")
        } else {
            database.execSQL("ALTER TABLE babbageDB.FormData ADD COLUMN \"uniqueRaveIdentifier\" bigint")
        }
        if (database is SQLiteDatabase) {
            // Filled in migrate with the id of the found or inserted FormAssignmentData row.
            SQLiteInstrumentation.execSQL(database, "ALTER TABLE babbageDB.FormData ADD COLUMN \"FormAssignmentData_id\" bigint")
        } else {
            database.execSQL("ALTER TABLE babbageDB.FormData ADD COLUMN \"FormAssignmentData_id\" bigint")
        }
        if (database is SQLiteDatabase) {
            // SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given. Every
            // existing FormData row therefore gets 0 here.
            SQLiteInstrumentation.execSQL(database, "ALTER TABLE babbageDB.FormData ADD COLUMN \"missedBySubject\" boolean not null DEFAULT 0")
        } else {
            database.execSQL("ALTER TABLE babbageDB.FormData ADD COLUMN \"missedBySubject\" boolean not null DEFAULT 0")
        }
        if (database is SQLiteDatabase) {
            // Rows still NULL in this column after the subject loop are deleted at the end of
            // migrate.
            SQLiteInstrumentation.execSQL(database, "ALTER TABLE babbageDB.DictionaryResponseData ADD COLUMN \"FieldTemplateData_id\" bigint")
        } else {
            database.execSQL("ALTER TABLE babbageDB.DictionaryResponseData ADD COLUMN \"FieldTemplateData_id\" bigint")
        }
        if (database is SQLiteDatabase) {
            // Join table between edit checks and field templates. The composite primary key
            // rejects a duplicate pair, and deleting either side cascades.
            SQLiteInstrumentation.execSQL(database, "CREATE TABLE babbageDB.\"EditCheckData_FieldTemplateData\" ( \"FieldTemplateData_id\" bigint not null, \"EditCheckData_id\" bigint not null, primary key (\"FieldTemplateData_id\", \"EditCheckData_id\"), constraint \"fk_EditCheckData_FieldTemplateData_key1\" foreign key (\"FieldTemplateData_id\") references \"FieldTemplateData\" (\"id\") on delete cascade deferrable initially deferred, constraint \"fk_EditCheckData_FieldTemplateData_key2\" foreign key (\"EditCheckData_id\") references \"EditCheckData\" (\"id\") on delete cascade deferrable initially deferred )")
        } else {
            database.execSQL("CREATE TABLE babbageDB.\"EditCheckData_FieldTemplateData\" ( \"FieldTemplateData_id\" bigint not null, \"EditCheckData_id\" bigint not null, primary key (\"FieldTemplateData_id\", \"EditCheckData_id\"), constraint \"fk_EditCheckData_FieldTemplateData_key1\" foreign key (\"FieldTemplateData_id\") references \"FieldTemplateData\" (\"id\") on delete cascade deferrable initially deferred, constraint \"fk_EditCheckData_FieldTemplateData_key2\" foreign key (\"EditCheckData_id\") references \"EditCheckData\" (\"id\") on delete cascade deferrable initially deferred )")
        }
        if (database is SQLiteDatabase) {
            // EditCheckData rows still NULL here after the subject loop are deleted at the end of
            // migrate.
            SQLiteInstrumentation.execSQL(database, "ALTER TABLE babbageDB.EditCheckData ADD COLUMN \"FormTemplateData_id\" bigint")
        } else {
            database.execSQL("ALTER TABLE babbageDB.EditCheckData ADD COLUMN \"FormTemplateData_id\" bigint")
        }
        if (database is SQLiteDatabase) {
            // Set by migrate only for fields of type 11; relation rows still NULL here are deleted
            // at the end.
            SQLiteInstrumentation.execSQL(database, "ALTER TABLE babbageDB.MultiSelectOptionGroupRelationData ADD COLUMN \"parentGroupFieldTemplate_id\" bigint")
        } else {
            database.execSQL("ALTER TABLE babbageDB.MultiSelectOptionGroupRelationData ADD COLUMN \"parentGroupFieldTemplate_id\" bigint")
        }
        if (database is SQLiteDatabase) {
            // Set by migrate only for fields of type 12. The end-of-migrate cleanup does not look
            // at this column.
            SQLiteInstrumentation.execSQL(database, "ALTER TABLE babbageDB.MultiSelectOptionGroupRelationData ADD COLUMN \"childOptionFieldTemplate_id\" bigint")
        } else {
            database.execSQL("ALTER TABLE babbageDB.MultiSelectOptionGroupRelationData ADD COLUMN \"childOptionFieldTemplate_id\" bigint")
        }
        if (database is SQLiteDatabase) {
            // Created empty. migrate inserts no schedule templates, so the tables that reference
            // this one also start with no links to it.
            SQLiteInstrumentation.execSQL(database, "CREATE TABLE babbageDB.\"FormScheduleTemplateData\" ( \"id\" integer primary key autoincrement, \"version\" integer not null, \"startFolderOID\" text not null, \"startFieldOID\" text not null, \"startFormOID\" text not null, \"startInstanceRepeat\" integer not null, \"startRecordRepeat\" integer not null, \"endFolderOID\" text not null, \"endFieldOID\" text not null, \"endFormOID\" text not null, \"endInstanceRepeat\" integer not null, \"endRecordRepeat\" integer not null, \"openOffset\" text not null, \"scheduleDuration\" text not null, \"timeOfDay\" text not null, \"formDuration\" text not null, \"frequency\" text not null, \"manualSchedule\" text not null, \"FormTemplateData_id\" bigint, \"FieldTemplateData_id\" bigint, constraint \"fk_FormScheduleTemplateData_FormTemplateData\" foreign key (\"FormTemplateData_id\") references \"FormTemplateData\" (\"id\") on delete cascade deferrable initially deferred, constraint \"fk_FormScheduleTemplateData_FieldTemplateData\" foreign key (\"FieldTemplateData_id\") references \"FieldTemplateData\" (\"id\") deferrable initially deferred )")
        } else {
            database.execSQL("CREATE TABLE babbageDB.\"FormScheduleTemplateData\" ( \"id\" integer primary key autoincrement, \"version\" integer not null, \"startFolderOID\" text not null, \"startFieldOID\" text not null, \"startFormOID\" text not null, \"startInstanceRepeat\" integer not null, \"startRecordRepeat\" integer not null, \"endFolderOID\" text not null, \"endFieldOID\" text not null, \"endFormOID\" text not null, \"endInstanceRepeat\" integer not null, \"endRecordRepeat\" integer not null, \"openOffset\" text not null, \"scheduleDuration\" text not null, \"timeOfDay\" text not null, \"formDuration\" text not null, \"frequency\" text not null, \"manualSchedule\" text not null, \"FormTemplateData_id\" bigint, \"FieldTemplateData_id\" bigint, constraint \"fk_FormScheduleTemplateData_FormTemplateData\" foreign key (\"FormTemplateData_id\") references \"FormTemplateData\" (\"id\") on delete cascade deferrable initially deferred, constraint \"fk_FormScheduleTemplateData_FieldTemplateData\" foreign key (\"FieldTemplateData_id\") references \"FieldTemplateData\" (\"id\") deferrable initially deferred )")
        }
        if (database is SQLiteDatabase) {
            // Also created empty. Deleting a subject, schedule template or assignment cascades to
            // its rows.
            SQLiteInstrumentation.execSQL(database, "CREATE TABLE babbageDB.\"FormScheduleData\" ( \"id\" integer primary key autoincrement, \"version\" integer not null, \"startDate\" text, \"endDate\" text, \"SubjectData_id\" bigint, \"FormScheduleTemplateData_id\" bigint, \"FormAssignmentData_id\" bigint, constraint \"fk_FormScheduleData_SubjectData\" foreign key (\"SubjectData_id\") references \"SubjectData\" (\"id\") on delete cascade deferrable initially deferred, constraint \"fk_FormScheduleData_FormScheduleTemplateData\" foreign key (\"FormScheduleTemplateData_id\") references \"FormScheduleTemplateData\" (\"id\") on delete cascade deferrable initially deferred, constraint \"fk_FormScheduleData_FormAssignmentData\" foreign key (\"FormAssignmentData_id\") references \"FormAssignmentData\" (\"id\") on delete cascade deferrable initially deferred )")
        } else {
            database.execSQL("CREATE TABLE babbageDB.\"FormScheduleData\" ( \"id\" integer primary key autoincrement, \"version\" integer not null, \"startDate\" text, \"endDate\" text, \"SubjectData_id\" bigint, \"FormScheduleTemplateData_id\" bigint, \"FormAssignmentData_id\" bigint, constraint \"fk_FormScheduleData_SubjectData\" foreign key (\"SubjectData_id\") references \"SubjectData\" (\"id\") on delete cascade deferrable initially deferred, constraint \"fk_FormScheduleData_FormScheduleTemplateData\" foreign key (\"FormScheduleTemplateData_id\") references \"FormScheduleTemplateData\" (\"id\") on delete cascade deferrable initially deferred, constraint \"fk_FormScheduleData_FormAssignmentData\" foreign key (\"FormAssignmentData_id\") references \"FormAssignmentData\" (\"id\") on delete cascade deferrable initially deferred )")
        }
    }

    /**
     * Returns column 0 of the first matching row as an Int, or 0 when nothing matches. migrate
     * treats 0 as not found, which works because autoincrement ids start at 1. For example, a
     * FormData row with recordRepeat 3 yields 3, which migrate turns into isLogLine = true.
     */
    private fun queryInt(
        database: SQLiteDatabase,
        table: String,
        columns: Array<String>,
        selection: String,
        selectionArgs: Array<String>
    ): Int {
        // Non-distinct query with no grouping, having, ordering or limit. If several rows match,
        // only the first one the cursor returns is used.
        val cursor =
            if (database is SQLiteDatabase) {
                SQLiteInstrumentation.query(
                    database,
                    false,
                    table,
                    columns,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null,
                    null
                )
            } else {
                database.query(false, table, columns, selection, selectionArgs, null, null, null, null)
            }
        // A fresh cursor sits before the first row, so one moveToNext both checks for a row and
        // positions on it.
        val value = if (cursor.moveToNext()) cursor.getInt(0) else 0
        // Closed before returning, because the caller only needs the single value.
        cursor.close()
        return value
    }

    /**
     * Same lookup as queryInt, but reads column 0 as a String and falls back to an empty string
     * when no row matches. migrate uses it only to read a dictionary response's codedValue.
     */
    private fun queryString(
        database: SQLiteDatabase,
        table: String,
        columns: Array<String>,
        selection: String,
        selectionArgs: Array<String>
    ): String {
        // Query with no grouping or ordering; only the first row the cursor yields is read.
        val cursor =
            if (database is SQLiteDatabase) {
                SQLiteInstrumentation.query(
                    database,
                    false,
                    table,
                    columns,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null,
                    null
                )
            } else {
                database.query(false, table, columns, selection, selectionArgs, null, null, null, null)
            }
        // getString is called only after moveToNext has confirmed a row exists.
        val value = if (cursor.moveToNext()) cursor.getString(0) else ""
        cursor.close()
        return value
    }

    // Builds the shared template tables from each subject's existing form and field rows.
    override fun migrate(aquilaDB: SQLiteDatabase) {
        // The template tables and new link columns must exist before the lookups and inserts below
        // touch them.
        createTables(aquilaDB)

        // The subject query has no placeholders, so the argument array is empty.
        val arguments = arrayOf<String?>()

        // Column 0 is the subject id, 1 is crfVersion and 2 is the study id. The inner join drops
        // subjects with no matching StudyData row, so their forms and fields are never given
        // template links.
        val subjects =
            if (aquilaDB is SQLiteDatabase) {
                SQLiteInstrumentation.rawQuery(
                    aquilaDB,
                    "SELECT sub.id, sub.crfVersion, study.id FROM babbageDB.SubjectData sub JOIN StudyData study on sub.StudyData_id = study.id",
                    arguments
                )
            } else {
                aquilaDB.rawQuery(
                    "SELECT sub.id, sub.crfVersion, study.id FROM babbageDB.SubjectData sub JOIN StudyData study on sub.StudyData_id = study.id",
                    arguments
                )
            }
        // Outer loop: one pass per subject. Its cursor stays open while the statements below write
        // to the same database.
        while (subjects.moveToNext()) {
            // Kept as text because every later use binds it as a statement argument.
            val subjectId = subjects.getString(0)

            // Ensures the configuration-version row exists before the subject is linked to it.
            run {
                // The first three values fill version, configVersion and StudyData_id, and the
                // last two feed the NOT EXISTS check. For example, two subjects with crfVersion
                // "7" in study 3: the first inserts the row, the second finds it and inserts
                // nothing.
                val insertArguments =
                    arrayOf(
                        "0",
                        subjects.getString(1),
                        subjects.getString(2),
                        subjects.getString(1),
                        subjects.getString(2)
                    )
                if (aquilaDB is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(
                        aquilaDB,
                        "INSERT INTO babbageDB.StudyConfigurationVersionData (version, configVersion, StudyData_id) SELECT ?, ?, ? WHERE NOT EXISTS (SELECT 1 FROM babbageDB.StudyConfigurationVersionData WHERE configVersion = ? AND StudyData_id = ?)",
                        insertArguments
                    )
                } else {
                    aquilaDB.execSQL(
                        "INSERT INTO babbageDB.StudyConfigurationVersionData (version, configVersion, StudyData_id) SELECT ?, ?, ? WHERE NOT EXISTS (SELECT 1 FROM babbageDB.StudyConfigurationVersionData WHERE configVersion = ? AND StudyData_id = ?)",
                        insertArguments
                    )
                }
            }
            // Arguments are crfVersion, study id and subject id. The scalar subquery finds exactly
            // one id because the insert above never creates a second row for the same pair.
            val subjectUpdateArguments = arrayOf(subjects.getString(1), subjects.getString(2), subjectId)
            if (aquilaDB is SQLiteDatabase) {
                SQLiteInstrumentation.execSQL(
                    aquilaDB,
                    "UPDATE SubjectData SET StudyConfigurationVersionData_id = (SELECT id FROM babbageDB.StudyConfigurationVersionData WHERE configVersion = ? AND StudyData_id = ?) WHERE id = ?",
                    subjectUpdateArguments
                )
            } else {
                aquilaDB.execSQL(
                    "UPDATE SubjectData SET StudyConfigurationVersionData_id = (SELECT id FROM babbageDB.StudyConfigurationVersionData WHERE configVersion = ? AND StudyData_id = ?) WHERE id = ?",
                    subjectUpdateArguments
                )
            }
            // The column order here is what the index reads below rely on. backButtonDisabled is
            // index 7 and reviewDisabled is index 8, which is the reverse of the order in the
            // CREATE TABLE.
            val forms =
                if (aquilaDB is SQLiteDatabase) {
                    SQLiteInstrumentation.query(
                        aquilaDB,
                        false,
                        "babbageDB.FormData",
                        arrayOf(
                            "id",
                            "formOID",
                            "signatureOID",
                            "isAnytime",
                            "submitterType",
                            "formType",
                            "fieldSkipEnabled",
                            "backButtonDisabled",
                            "reviewDisabled",
                            "formOrdinal"
                        ),
                        "SubjectData_id = ?",
                        arrayOf(subjectId),
                        null,
                        null,
                        null,
                        null
                    )
                } else {
                    aquilaDB.query(
                        false,
                        "babbageDB.FormData",
                        arrayOf(
                            "id",
                            "formOID",
                            "signatureOID",
                            "isAnytime",
                            "submitterType",
                            "formType",
                            "fieldSkipEnabled",
                            "backButtonDisabled",
                            "reviewDisabled",
                            "formOrdinal"
                        ),
                        "SubjectData_id = ?",
                        arrayOf(subjectId),
                        null,
                        null,
                        null,
                        null
                    )
                }
            // Looked up once per subject and reused for every form. It is the row the
            // insert-if-absent step just guaranteed, so it is not 0.
            val studyConfigurationVersionId =
                queryInt(
                    aquilaDB,
                    "babbageDB.StudyConfigurationVersionData",
                    arrayOf("id"),
                    "configVersion = ? AND StudyData_id = ?",
                    arrayOf(subjects.getString(1), subjects.getString(2))
                )
            // Inner loop over this subject's FormData rows; every form gets a template link and an
            // assignment link.
            while (forms.moveToNext()) {
                val formId = forms.getInt(0)
                val formOid = forms.getString(1)
                val signatureOid = forms.getString(2)
                // Booleans are stored as integers; only 1 reads as true, and any other value reads
                // as false.
                val isAnytime = forms.getInt(3) == 1
                val submitterType = forms.getString(4)
                val formType = forms.getString(5)
                val fieldSkipEnabled = forms.getInt(6) == 1
                val backButtonDisabled = forms.getInt(7) == 1
                val reviewDisabled = forms.getInt(8) == 1
                val formOrdinal = forms.getInt(9)
                // A var because it is replaced by the id of the newly inserted row when the lookup
                // returns 0.
                var formTemplateId =
                    queryInt(
                        aquilaDB,
                        "babbageDB.FormTemplateData",
                        arrayOf("id"),
                        "formOID = ? AND StudyConfigurationVersionData_id = ?",
                        arrayOf(formOid.toString(), "$studyConfigurationVersionId")
                    )
                // Only the first form seen with a given formOID in a configuration version creates
                // the template. Its settings, edit checks and localized strings become the
                // template's. Later forms with the same OID, even from other subjects, reuse that
                // template as it is, and their own edit checks stay unlinked.
                if (formTemplateId == 0) {
                    // A form counts as a log line when its recordRepeat is above zero; for example
                    // 0 gives false and 2 gives true. A missing row also yields 0, and so false.
                    val isLogLine =
                        queryInt(
                            aquilaDB,
                            "babbageDB.FormData",
                            arrayOf("recordRepeat"),
                            "id = ?",
                            arrayOf(formId.toString())
                        ) > 0
                    // The value order must match the column list of the INSERT below, with version
                    // fixed at 0 inside the statement.
                    val arguments1 =
                        arrayOf(
                            formOid,
                            signatureOid,
                            isAnytime.toString(),
                            submitterType,
                            formType,
                            fieldSkipEnabled.toString(),
                            backButtonDisabled.toString(),
                            reviewDisabled.toString(),
                            formOrdinal.toString(),
                            isLogLine.toString(),
                            "$studyConfigurationVersionId"
                        )
                    // Adds the template row for this formOID and configuration version.
                    if (aquilaDB is SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(
                            aquilaDB,
                            "INSERT INTO babbageDB.FormTemplateData (version, formOID, signatureOID, isAnytime, submitterType, formType, fieldSkipEnabled, backButtonDisabled, reviewDisabled, formOrdinal, isLogLine, StudyConfigurationVersionData_id) VALUES (0, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                            arguments1
                        )
                    } else {
                        aquilaDB.execSQL(
                            "INSERT INTO babbageDB.FormTemplateData (version, formOID, signatureOID, isAnytime, submitterType, formType, fieldSkipEnabled, backButtonDisabled, reviewDisabled, formOrdinal, isLogLine, StudyConfigurationVersionData_id) VALUES (0, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                            arguments1
                        )
                    }
                    // Reads back the new id with the same key as the first lookup. This works
                    // because this insert-if-absent path keeps at most one row per formOID and
                    // configuration version.
                    formTemplateId =
                        queryInt(
                            aquilaDB,
                            "babbageDB.FormTemplateData",
                            arrayOf("id"),
                            "formOID = ? AND StudyConfigurationVersionData_id = ?",
                            arrayOf(formOid.toString(), "$studyConfigurationVersionId")
                        )
                    val string = formTemplateId.toString()
                    val string2 = formId.toString()
                    val arguments2 = arrayOf(string, string2)
                    // Moves this form's edit checks onto the new template. The field step below
                    // relies on this having run, because it finds edit checks by their
                    // FormTemplateData_id.
                    if (aquilaDB is SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(
                            aquilaDB,
                            "UPDATE babbageDB.EditCheckData SET FormTemplateData_id = ? WHERE FormData_id = ?",
                            arguments2
                        )
                    } else {
                        aquilaDB.execSQL(
                            "UPDATE babbageDB.EditCheckData SET FormTemplateData_id = ? WHERE FormData_id = ?",
                            arguments2
                        )
                    }
                    val string3 = formTemplateId.toString()
                    val string4 = formId.toString()
                    // Arguments are the new owner id, the new key, the old owner id and the old
                    // key. INSERT ... SELECT copies one row per matching locale, and copies
                    // nothing when the form has no name strings.
                    val arguments3 = arrayOf(string3, "formTemplate.name", string4, "form.name")
                    // Copies the form's name strings under the template owner type, keeping
                    // version, value and locale.
                    if (aquilaDB is SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(
                            aquilaDB,
                            "INSERT INTO babbageDB.LocalizedStringData (version, value, locale, ownerID, ownerType, localizationKey) SELECT version, value, locale, ?, 'formTemplate', ? FROM LocalizedStringData WHERE ownerID = ? AND ownerType = 'form' AND localizationKey = ?",
                            arguments3
                        )
                    } else {
                        aquilaDB.execSQL(
                            "INSERT INTO babbageDB.LocalizedStringData (version, value, locale, ownerID, ownerType, localizationKey) SELECT version, value, locale, ?, 'formTemplate', ? FROM LocalizedStringData WHERE ownerID = ? AND ownerType = 'form' AND localizationKey = ?",
                            arguments3
                        )
                    }
                    val string5 = formTemplateId.toString()
                    val string6 = formId.toString()
                    // Same copy for the signature label strings.
                    val arguments4 = arrayOf(string5, "formTemplate.signatureLabel", string6, "form.signatureLabel")
                    if (aquilaDB is SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(
                            aquilaDB,
                            "INSERT INTO babbageDB.LocalizedStringData (version, value, locale, ownerID, ownerType, localizationKey) SELECT version, value, locale, ?, 'formTemplate', ? FROM LocalizedStringData WHERE ownerID = ? AND ownerType = 'form' AND localizationKey = ?",
                            arguments4
                        )
                    } else {
                        aquilaDB.execSQL(
                            "INSERT INTO babbageDB.LocalizedStringData (version, value, locale, ownerID, ownerType, localizationKey) SELECT version, value, locale, ?, 'formTemplate', ? FROM LocalizedStringData WHERE ownerID = ? AND ownerType = 'form' AND localizationKey = ?",
                            arguments4
                        )
                    }
                    val string7 = formTemplateId.toString()
                    val string8 = formId.toString()
                    // Same copy for the contentHash entries.
                    val arguments5 =
                        arrayOf(
                            string7,
                            "formTemplate.contentHash",
                            string8,
                            "form.contentHash"
                        )
                    // Copies any contentHash rows; each locale row becomes a new
                    // formTemplate-owned row.
                    if (aquilaDB is SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(
                            aquilaDB,
                            "INSERT INTO babbageDB.LocalizedStringData (version, value, locale, ownerID, ownerType, localizationKey) SELECT version, value, locale, ?, 'formTemplate', ? FROM LocalizedStringData WHERE ownerID = ? AND ownerType = 'form' AND localizationKey = ?",
                            arguments5
                        )
                    } else {
                        aquilaDB.execSQL(
                            "INSERT INTO babbageDB.LocalizedStringData (version, value, locale, ownerID, ownerType, localizationKey) SELECT version, value, locale, ?, 'formTemplate', ? FROM LocalizedStringData WHERE ownerID = ? AND ownerType = 'form' AND localizationKey = ?",
                            arguments5
                        )
                    }
                }
                // Runs whether the template was just created or reused, so every visited form ends
                // up linked.
                val formTemplateString = formTemplateId.toString()
                val formIdString = formId.toString()
                val arguments6 = arrayOf(formTemplateString, formIdString)
                if (aquilaDB is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(
                        aquilaDB,
                        "UPDATE babbageDB.FormData SET FormTemplateData_id = ? WHERE id = ?",
                        arguments6
                    )
                } else {
                    aquilaDB.execSQL(
                        "UPDATE babbageDB.FormData SET FormTemplateData_id = ? WHERE id = ?",
                        arguments6
                    )
                }
                // Reads the folder position of this form. The id is the key, so at most one row
                // comes back.
                val formData =
                    if (aquilaDB is SQLiteDatabase) {
                        SQLiteInstrumentation.rawQuery(
                            aquilaDB,
                            "SELECT dataPageRepeat, folderOID, folderName, folderPath, folderOrdinal, instanceRepeat FROM babbageDB.FormData WHERE id = ?",
                            arrayOf(formId.toString())
                        )
                    } else {
                        aquilaDB.rawQuery(
                            "SELECT dataPageRepeat, folderOID, folderName, folderPath, folderOrdinal, instanceRepeat FROM babbageDB.FormData WHERE id = ?",
                            arrayOf(formId.toString())
                        )
                    }
                // Defaults used if the form row yields nothing: zeros and empty strings.
                var dataPageRepeat = 0
                var folderOid = ""
                var folderName = ""
                var folderPath = ""
                var folderOrdinal = 0
                var instanceRepeat = 0
                // If several rows came back, the last one would win. With an id match there is one
                // row or none.
                while (formData.moveToNext()) {
                    dataPageRepeat = formData.getInt(0)
                    folderOid = formData.getString(1)
                    folderName = formData.getString(2)
                    folderPath = formData.getString(3)
                    folderOrdinal = formData.getInt(4)
                    instanceRepeat = formData.getInt(5)
                }
                formData.close()
                // An assignment is keyed by subject, template, dataPageRepeat and folderPath. Two
                // forms of one subject that agree on all four share a single assignment, and that
                // assignment takes its folder OID, name, ordinal and instance repeat from the
                // first such form.
                var formAssignmentId =
                    queryInt(
                        aquilaDB,
                        "babbageDB.FormAssignmentData",
                        arrayOf("id"),
                        "SubjectData_id = ? AND FormTemplateData_id = ? AND dataPageRepeat = ? AND folderPath = ?",
                        arrayOf(subjectId.toString(), formTemplateId.toString(), dataPageRepeat.toString(), folderPath)
                    )
                // 0 means no assignment matches yet, so one is inserted and its id read back.
                if (formAssignmentId == 0) {
                    val arguments7 =
                        arrayOf(
                            dataPageRepeat.toString(),
                            folderOid,
                            folderName,
                            folderPath,
                            folderOrdinal.toString(),
                            instanceRepeat.toString(),
                            subjectId,
                            formTemplateId.toString()
                        )
                    // Values follow the column list with version fixed at 0; the subject id is
                    // bound as the text read from the subject cursor.
                    if (aquilaDB is SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(
                            aquilaDB,
                            "INSERT INTO babbageDB.FormAssignmentData (version, dataPageRepeat, folderOID, folderName, folderPath, folderOrdinal, instanceRepeat, SubjectData_id, FormTemplateData_id) VALUES (0, ?, ?, ?, ?, ?, ?, ?, ?)",
                            arguments7
                        )
                    } else {
                        aquilaDB.execSQL(
                            "INSERT INTO babbageDB.FormAssignmentData (version, dataPageRepeat, folderOID, folderName, folderPath, folderOrdinal, instanceRepeat, SubjectData_id, FormTemplateData_id) VALUES (0, ?, ?, ?, ?, ?, ?, ?, ?)",
                            arguments7
                        )
                    }
                    // Same four-part key as the lookup above, so the just-inserted row is found.
                    formAssignmentId =
                        queryInt(
                            aquilaDB,
                            "babbageDB.FormAssignmentData",
                            arrayOf("id"),
                            "SubjectData_id = ? AND FormTemplateData_id = ? AND dataPageRepeat = ? AND folderPath = ?",
                            arrayOf(subjectId.toString(), formTemplateId.toString(), dataPageRepeat.toString(), folderPath)
                        )
                }
                val string9 = formAssignmentId.toString()
                val string10 = formId.toString()
                val arguments8 = arrayOf(string9, string10)
                // Links the form to its found or inserted assignment.
                if (aquilaDB is SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(
                        aquilaDB,
                        "UPDATE babbageDB.FormData SET FormAssignmentData_id = ? WHERE id = ?",
                        arguments8
                    )
                } else {
                    aquilaDB.execSQL(
                        "UPDATE babbageDB.FormData SET FormAssignmentData_id = ? WHERE id = ?",
                        arguments8
                    )
                }
                // Column 7 is the form's stored response reference. The columns before it supply
                // the field template attributes.
                val fields =
                    if (aquilaDB is SQLiteDatabase) {
                        SQLiteInstrumentation.rawQuery(
                            aquilaDB,
                            "SELECT id, fieldType, dataFormat, fieldNumber, fieldOrdinal, fieldOID, initiallyVisible, response FROM babbageDB.FieldData WHERE FormData_id = ?",
                            arrayOf(formId.toString())
                        )
                    } else {
                        aquilaDB.rawQuery(
                            "SELECT id, fieldType, dataFormat, fieldNumber, fieldOrdinal, fieldOID, initiallyVisible, response FROM babbageDB.FieldData WHERE FormData_id = ?",
                            arrayOf(formId.toString())
                        )
                    }
                // Innermost loop over the fields of the current form.
                while (fields.moveToNext()) {
                    val fieldId = fields.getInt(0)
                    val fieldType = fields.getInt(1)
                    val dataFormat = fields.getString(2)
                    val fieldNumber = fields.getString(3)
                    val fieldOrdinal = fields.getInt(4)
                    val fieldOid = fields.getString(5)
                    // As with the form flags, only 1 reads as true.
                    val initiallyVisible = fields.getInt(6) == 1
                    val responseId = fields.getBlob(7).toString()
                    // A field template is unique by fieldOID within its form template. A reused
                    // form template therefore also reuses its field templates.
                    var fieldTemplateId =
                        queryInt(
                            aquilaDB,
                            "babbageDB.FieldTemplateData",
                            arrayOf("id"),
                            "fieldOID = ? AND FormTemplateData_id = ?",
                            arrayOf(fieldOid, formTemplateId.toString())
                        )
                    // The block below runs only for the first field seen with this OID under this
                    // form template. Later fields sharing the template skip it and only get linked
                    // and have their response re-pointed.
                    if (fieldTemplateId == 0) {
                        val arguments9 =
                            arrayOf(
                                fieldType.toString(),
                                dataFormat,
                                fieldNumber,
                                fieldOrdinal.toString(),
                                fieldOid,
                                initiallyVisible.toString(),
                                formTemplateId.toString()
                            )
                        // Inserts the field template with version 0, tied to the current form
                        // template.
                        if (aquilaDB is SQLiteDatabase) {
                            SQLiteInstrumentation.execSQL(
                                aquilaDB,
                                "INSERT INTO babbageDB.FieldTemplateData (version, fieldType, dataFormat, fieldNumber, fieldOrdinal, fieldOID, initiallyVisible, FormTemplateData_id) VALUES (0, ?, ?, ?, ?, ?, ?, ?)",
                                arguments9
                            )
                        } else {
                            aquilaDB.execSQL(
                                "INSERT INTO babbageDB.FieldTemplateData (version, fieldType, dataFormat, fieldNumber, fieldOrdinal, fieldOID, initiallyVisible, FormTemplateData_id) VALUES (0, ?, ?, ?, ?, ?, ?, ?)",
                                arguments9
                            )
                        }
                        // Reads back the new id using the same fieldOID and form template key.
                        fieldTemplateId =
                            queryInt(
                                aquilaDB,
                                "babbageDB.FieldTemplateData",
                                arrayOf("id"),
                                "fieldOID = ? AND FormTemplateData_id = ?",
                                arrayOf(fieldOid, formTemplateId.toString())
                            )
                        val string11 = fieldTemplateId.toString()
                        val string12 = fieldId.toString()
                        val arguments10 = arrayOf(string11, string12)
                        // Moves this field's dictionary responses onto the template. Dictionary
                        // rows of later fields that reuse the template are not moved, and are
                        // removed by the cleanup after the subject loop.
                        if (aquilaDB is SQLiteDatabase) {
                            SQLiteInstrumentation.execSQL(
                                aquilaDB,
                                "UPDATE babbageDB.DictionaryResponseData SET FieldTemplateData_id = ? WHERE FieldData_id = ?",
                                arguments10
                            )
                        } else {
                            aquilaDB.execSQL(
                                "UPDATE babbageDB.DictionaryResponseData SET FieldTemplateData_id = ? WHERE FieldData_id = ?",
                                arguments10
                            )
                        }
                        // Type 12 links the template through childOptionFieldTemplate_id, and type
                        // 11 through parentGroupFieldTemplate_id. Each relation row is matched by
                        // the field id in the matching plain column.
                        if (fieldType == 12) {
                            val string13 = fieldTemplateId.toString()
                            val string14 = fieldId.toString()
                            val arguments11 = arrayOf(string13, string14)
                            if (aquilaDB is SQLiteDatabase) {
                                SQLiteInstrumentation.execSQL(
                                    aquilaDB,
                                    "UPDATE babbageDB.MultiSelectOptionGroupRelationData SET childOptionFieldTemplate_id = ? WHERE childOptionField_id = ?",
                                    arguments11
                                )
                            } else {
                                aquilaDB.execSQL(
                                    "UPDATE babbageDB.MultiSelectOptionGroupRelationData SET childOptionFieldTemplate_id = ? WHERE childOptionField_id = ?",
                                    arguments11
                                )
                            }
                        } else if (fieldType == 11) {
                            val string15 = fieldTemplateId.toString()
                            val string16 = fieldId.toString()
                            val arguments12 = arrayOf(string15, string16)
                            if (aquilaDB is SQLiteDatabase) {
                                SQLiteInstrumentation.execSQL(
                                    aquilaDB,
                                    "UPDATE babbageDB.MultiSelectOptionGroupRelationData SET parentGroupFieldTemplate_id = ? WHERE parentGroupField_id = ?",
                                    arguments12
                                )
                            } else {
                                aquilaDB.execSQL(
                                    "UPDATE babbageDB.MultiSelectOptionGroupRelationData SET parentGroupFieldTemplate_id = ? WHERE parentGroupField_id = ?",
                                    arguments12
                                )
                            }
                        }
                        val string17 = formTemplateId.toString()
                        val string18 = fieldId.toString()
                        val arguments13 = arrayOf(string17, string18)
                        // Finds edit checks already moved to this form template that the old join
                        // table ties to this field. They are only found when the form template was
                        // created in this same pass, because only then did the edit-check move
                        // above run.
                        val temp =
                            if (aquilaDB is SQLiteDatabase) {
                                SQLiteInstrumentation.rawQuery(
                                    aquilaDB,
                                    "SELECT id FROM babbageDB.EditCheckData ec JOIN babbageDB.EditCheckData_FieldData ecf on ecf.EditCheckData_id = ec.id WHERE ec.FormTemplateData_id = ? AND ecf.FieldData_id = ?",
                                    arguments13
                                )
                            } else {
                                aquilaDB.rawQuery(
                                    "SELECT id FROM babbageDB.EditCheckData ec JOIN babbageDB.EditCheckData_FieldData ecf on ecf.EditCheckData_id = ec.id WHERE ec.FormTemplateData_id = ? AND ecf.FieldData_id = ?",
                                    arguments13
                                )
                            }

                        // Adds one join row per matching edit check. The composite primary key
                        // rejects a pair that is already present.
                        while (temp.moveToNext()) {
                            val string19 = temp.getInt(0).toString()
                            val string20 = fieldTemplateId.toString()
                            val arguments14 = arrayOf(string19, string20)
                            if (aquilaDB is SQLiteDatabase) {
                                SQLiteInstrumentation.execSQL(
                                    aquilaDB,
                                    "INSERT INTO babbageDB.EditCheckData_FieldTemplateData (EditCheckData_id, FieldTemplateData_id) values (?, ?)",
                                    arguments14
                                )
                            } else {
                                aquilaDB.execSQL(
                                    "INSERT INTO babbageDB.EditCheckData_FieldTemplateData (EditCheckData_id, FieldTemplateData_id) values (?, ?)",
                                    arguments14
                                )
                            }
                        }
                        // Closed before the localized-string copies so no cursor outlives this
                        // field.
                        temp.close()
                        val string21 = fieldTemplateId.toString()
                        val string22 = fieldId.toString()
                        // Copies the field's label strings to the template under the fieldTemplate
                        // owner type, one row per locale.
                        val arguments15 = arrayOf(string21, "fieldTemplate.label", string22, "field.label")
                        // Runs the label copy; the original field-owned rows are deleted in the
                        // cleanup after the loop.
                        if (aquilaDB is SQLiteDatabase) {
                            SQLiteInstrumentation.execSQL(
                                aquilaDB,
                                "INSERT INTO babbageDB.LocalizedStringData (version, value, locale, ownerID, ownerType, localizationKey) SELECT version, value, locale, ?, 'fieldTemplate', ? FROM babbageDB.LocalizedStringData WHERE ownerID = ? AND ownerType = 'field' AND localizationKey = ?",
                                arguments15
                            )
                        } else {
                            aquilaDB.execSQL(
                                "INSERT INTO babbageDB.LocalizedStringData (version, value, locale, ownerID, ownerType, localizationKey) SELECT version, value, locale, ?, 'fieldTemplate', ? FROM babbageDB.LocalizedStringData WHERE ownerID = ? AND ownerType = 'field' AND localizationKey = ?",
                                arguments15
                            )
                        }
                        val string23 = fieldTemplateId.toString()
                        val string24 = fieldId.toString()
                        // Same copy for header strings.
                        val arguments16 = arrayOf(string23, "fieldTemplate.header", string24, "field.header")
                        if (aquilaDB is SQLiteDatabase) {
                            SQLiteInstrumentation.execSQL(aquilaDB, "INSERT INTO babbageDB.LocalizedStringData (version, value, locale, ownerID, ownerType, localizationKey) SELECT version, value, locale, ?, 'fieldTemplate', ? FROM babbageDB.LocalizedStringData WHERE ownerID = ? AND ownerType = 'field' AND localizationKey = ?", arguments16)
                        } else {
                            aquilaDB.execSQL("INSERT INTO babbageDB.LocalizedStringData (version, value, locale, ownerID, ownerType, localizationKey) SELECT version, value, locale, ?, 'fieldTemplate', ? FROM babbageDB.LocalizedStringData WHERE ownerID = ? AND ownerType = 'field' AND localizationKey = ?", arguments16)
                        }
                        val string25 = fieldTemplateId.toString()
                        val string26 = fieldId.toString()
                        // Same copy for extendedFormat strings.
                        val arguments17 =
                            arrayOf(
                                string25,
                                "fieldTemplate.extendedFormat",
                                string26,
                                "field.extendedFormat"
                            )
                        // Runs the extendedFormat copy; nothing is inserted when the field has no
                        // such strings.
                        if (aquilaDB is SQLiteDatabase) {
                            SQLiteInstrumentation.execSQL(
                                aquilaDB,
                                "INSERT INTO babbageDB.LocalizedStringData (version, value, locale, ownerID, ownerType, localizationKey) SELECT version, value, locale, ?, 'fieldTemplate', ? FROM babbageDB.LocalizedStringData WHERE ownerID = ? AND ownerType = 'field' AND localizationKey = ?",
                                arguments17
                            )
                        } else {
                            aquilaDB.execSQL(
                                "INSERT INTO babbageDB.LocalizedStringData (version, value, locale, ownerID, ownerType, localizationKey) SELECT version, value, locale, ?, 'fieldTemplate', ? FROM babbageDB.LocalizedStringData WHERE ownerID = ? AND ownerType = 'field' AND localizationKey = ?",
                                arguments17
                            )
                        }
                    }
                    // For type-10 fields with a stored response, the response is re-pointed to the
                    // template's dictionary row with the same codedValue. For example, if the old
                    // response row has codedValue "Y" and the template owns rows 80 ("N") and 81
                    // ("Y"), FieldData.response becomes 81. This runs for reused templates too, so
                    // their responses survive the later dictionary cleanup.
                    if (fieldType == 10 && responseId.length > 0) {
                        // Lists every dictionary row now owned by this field template, with its id
                        // and codedValue.
                        val values =
                            if (aquilaDB is SQLiteDatabase) {
                                SQLiteInstrumentation.rawQuery(
                                    aquilaDB,
                                    "SELECT id, codedValue FROM babbageDB.DictionaryResponseData WHERE FieldTemplateData_id = ?",
                                    arrayOf(fieldTemplateId.toString())
                                )
                            } else {
                                aquilaDB.rawQuery(
                                    "SELECT id, codedValue FROM babbageDB.DictionaryResponseData WHERE FieldTemplateData_id = ?",
                                    arrayOf(fieldTemplateId.toString())
                                )
                            }
                        // The codedValue of the response row the field currently points at.
                        val skip =
                            queryString(
                                aquilaDB,
                                "babbageDB.DictionaryResponseData",
                                arrayOf("codedValue"),
                                "id = ?",
                                arrayOf(responseId)
                            )
                        // Every template row whose codedValue matches triggers an update. If
                        // several match, the last one read wins.
                        while (values.moveToNext()) {
                            val id = values.getInt(0)
                            val codedValue = values.getString(1)
                            // Kotlin == on Strings compares content, not identity.
                            if (codedValue == skip) {
                                val arguments18 = arrayOf(id.toString(), fieldId.toString())
                                if (aquilaDB is SQLiteDatabase) {
                                    SQLiteInstrumentation.execSQL(
                                        aquilaDB,
                                        "UPDATE babbageDB.FieldData SET response = ? WHERE id = ?",
                                        arguments18
                                    )
                                } else {
                                    aquilaDB.execSQL(
                                        "UPDATE babbageDB.FieldData SET response = ? WHERE id = ?",
                                        arguments18
                                    )
                                }
                            }
                        }
                        // Closed before moving to the next field.
                        values.close()
                    }
                    // Links each field to its found or inserted template, whether or not the block
                    // above ran.
                    val string27 = fieldTemplateId.toString()
                    val string28 = fieldId.toString()
                    val arguments18 = arrayOf(string27, string28)
                    if (aquilaDB is SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(
                            aquilaDB,
                            "UPDATE babbageDB.FieldData SET FieldTemplateData_id = ? WHERE id = ?",
                            arguments18
                        )
                    } else {
                        aquilaDB.execSQL(
                            "UPDATE babbageDB.FieldData SET FieldTemplateData_id = ? WHERE id = ?",
                            arguments18
                        )
                    }
                }
                // Closes the field cursor before the next form's fields are queried.
                fields.close()
            }
            // Closes the form cursor before the outer loop moves to the next subject.
            forms.close()
        }
        // All per-subject work is done; the cleanup below relies on every link having been set.
        subjects.close()
        // Removes dictionary responses that no template adopted. These include rows of fields that
        // reused an existing template and of subjects dropped by the join.
        if (aquilaDB is SQLiteDatabase) {
            SQLiteInstrumentation.delete(
                aquilaDB,
                "babbageDB.DictionaryResponseData",
                "FieldTemplateData_id IS NULL",
                null
            )
        } else {
            aquilaDB.delete("babbageDB.DictionaryResponseData", "FieldTemplateData_id IS NULL", null)
        }
        // Removes edit checks that were not moved to a form template, such as those of forms that
        // reused an existing template.
        if (aquilaDB is SQLiteDatabase) {
            SQLiteInstrumentation.delete(
                aquilaDB,
                "babbageDB.EditCheckData",
                "FormTemplateData_id IS NULL",
                null
            )
        } else {
            aquilaDB.delete("babbageDB.EditCheckData", "FormTemplateData_id IS NULL", null)
        }
        // Removes relation rows that got no parent group template. Rows with only the child
        // template missing are kept.
        if (aquilaDB is SQLiteDatabase) {
            SQLiteInstrumentation.delete(
                aquilaDB,
                "babbageDB.MultiSelectOptionGroupRelationData",
                "parentGroupFieldTemplate_id IS NULL",
                null
            )
        } else {
            aquilaDB.delete(
                "babbageDB.MultiSelectOptionGroupRelationData",
                "parentGroupFieldTemplate_id IS NULL",
                null
            )
        }
        // Drops every field-owned localized string, because the kept copies now belong to field
        // templates. Form-owned strings are not deleted here.
        if (aquilaDB is SQLiteDatabase) {
            SQLiteInstrumentation.delete(aquilaDB, "babbageDB.LocalizedStringData", "ownerType='field'", null)
        } else {
            aquilaDB.delete("babbageDB.LocalizedStringData", "ownerType='field'", null)
        }

        // Written last, so an exception anywhere above skips this call and the stored version
        // stays as it was.
        DatabaseVersionWriter.writeVersion(19, aquilaDB)
    }
}
