/*
 * Maps Form rows to and from a Room database by hand. Three statement adapters, built once in the
 * constructor, bind a Form's fields to INSERT OR REPLACE, DELETE and UPDATE statements, and each
 * write method runs its adapter inside a transaction of its own. The Object-typed insert, update
 * and delete overrides cast to Form and hand off to those write methods. Reads go the other way: a
 * caller-supplied SupportSQLiteQuery is run, its columns are found by name, and each row becomes a
 * CompositeForm, with absent columns falling back to 0, false or null. Writes cover the fifteen
 * Form columns, while reads look up thirty-eight names, so read queries must select or alias their
 * columns to exactly those names.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.convert.ModelConverters;
import form.field.CompositeForm;
import app.model.Form;
import app.model.FormType;
import app.model.SubmitterType;
import com.qualedex.mitosis.utilities.MDDateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holds one RoomDatabase and three adapters made from it. Every public method reaches a call to
 * assertNotSuspendingTransaction on that database before it touches any data, either directly or
 * through the typed method it delegates to.
 */
public final class FormDaoImpl extends FormQueryBuilder {
    /**
     * The adapters are built from this same instance, and every transaction and query in this
     * class is opened on it.
     */
    private final RoomDatabase database;

    /**
     * Built once in the constructor and used only by insertForm, which passes one Form per call.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Binds only the id, so a deletion matches a row by id alone and ignores every other field of
     * the Form passed in.
     */
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    /**
     * Binds all fifteen columns plus the id again for the WHERE clause, and is used only by
     * updateForm.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Only builds the three adapters; nothing is read or written until one of the methods below is
     * called.
     */
    public FormDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter(database) {

            @Override
            public String createQuery() {
                // INSERT OR REPLACE deletes any existing row that conflicts on a unique key, such
                // as the same id, and then inserts, so inserting a Form whose id already exists
                // overwrites that row. nullif(?, 0) turns a bound id of 0 into NULL: a new Form
                // with id 0 is written with a NULL id, while id 42 is written as 42. The fifteen
                // placeholders are filled by position in bind below, so the column order here and
                // the bind indexes must change together.
                return "INSERT OR REPLACE INTO `Form` (`id`,`fileBlobId`,`formAssignmentId`,`formScheduleId`," +
                        "`formTemplateId`,`subjectId`,`recordRepeat`,`uniqueRaveIdentifier`,`missedBySubject`," +
                        "`openAt`,`closeAt`,`completedAt`,`startedAt`,`visible`,`submitterUserId`) " +
                        "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // The adapter calls this untyped overload; the cast throws ClassCastException for any
            // value that is not a Form.
            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                bind(stmt, (Form) value);
            }

            // Fills indexes 1 to 15 in the column order of the INSERT. Values that are checked for
            // null here get bindNull; the others are bound directly with no check.
            public void bind(SupportSQLiteStatement stmt, Form value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getFileBlobId());
                stmt.bindLong(3, value.getFormAssignmentId());
                // formScheduleId is optional, so a missing schedule is stored as SQL NULL rather
                // than 0, and the readers keep that distinction.
                if (value.getFormScheduleId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getFormScheduleId());
                }
                stmt.bindLong(5, value.getFormTemplateId());
                stmt.bindLong(6, value.getSubjectId());
                stmt.bindLong(7, value.getRecordRepeat());
                // uniqueRaveIdentifier is the only text column taken straight from a getter; a
                // null value becomes SQL NULL.
                if (value.getUniqueRaveIdentifier() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUniqueRaveIdentifier());
                }
                // Booleans are stored as 1 or 0, and the readers turn them back with != 0.
                stmt.bindLong(9, value.getMissedBySubject() ? 1L : 0L);

                // openAt and closeAt are stored as numbers from calendarToLong. When that returns
                // null, NULL is bound, and the readers rebuild a Calendar with longToCalendar.
                final Long openAt = ModelConverters.calendarToLong(value.getOpenAt());
                if (openAt == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, openAt);
                }

                final Long closeAt = ModelConverters.calendarToLong(value.getCloseAt());
                if (closeAt == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, closeAt);
                }

                // completedAt and startedAt are stored as text from dateTimeValueToString, unlike
                // openAt and closeAt, which are numbers; the readers parse them back with
                // toDateTimeValue.
                final String completedAt = ModelConverters.dateTimeValueToString(value.getCompletedAt());
                if (completedAt == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, completedAt);
                }

                final String startedAt = ModelConverters.dateTimeValueToString(value.getStartedAt());
                if (startedAt == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, startedAt);
                }
                // visible uses the same 1 or 0 encoding as missedBySubject.
                stmt.bindLong(14, value.getVisible() ? 1L : 0L);
                // submitterUserId is optional like formScheduleId, and the readers likewise return
                // it as null when NULL is stored.
                if (value.getSubmitterUserId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, value.getSubmitterUserId());
                }
            }
        };
        // Only the id of the Form is used, so a Form built with just the right id is enough to
        // delete a row.
        deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // Matches on id only; a Form whose id is not in the table deletes nothing and
                // raises no error.
                return "DELETE FROM `Form` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                // Same cast as in the insertion adapter: any non-Form value fails here with
                // ClassCastException.
                bind(stmt, (Form) value);
            }

            public void bind(SupportSQLiteStatement stmt, Form value) {
                // The single placeholder; getId is the only field read from the Form.
                stmt.bindLong(1, value.getId());
            }
        };
        // Rewrites every column of the row whose id matches the Form's id.
        updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail this statement and throw, which then
                // rolls back the transaction in updateForm. There are sixteen placeholders: the
                // first fifteen feed SET and the last feeds WHERE.
                return "UPDATE OR ABORT `Form` SET `id` = ?," +
                        "`fileBlobId` = ?," +
                        "`formAssignmentId` = ?," +
                        "`formScheduleId` = ?," +
                        "`formTemplateId` = ?," +
                        "`subjectId` = ?," +
                        "`recordRepeat` = ?," +
                        "`uniqueRaveIdentifier` = ?," +
                        "`missedBySubject` = ?,`openAt` = ?," +
                        "`closeAt` = ?," +
                        "`completedAt` = ?," +
                        "`startedAt` = ?," +
                        "`visible` = ?," +
                        "`submitterUserId` = ?" +
                        " WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                // Same untyped entry point as the other adapters, with the same cast.
                bind(stmt, (Form) value);
            }

            // Indexes 1 to 15 repeat the insert binding exactly, so the two bind methods must be
            // kept in step whenever a column is added, removed or reordered.
            public void bind(SupportSQLiteStatement stmt, Form value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getFileBlobId());
                stmt.bindLong(3, value.getFormAssignmentId());
                if (value.getFormScheduleId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getFormScheduleId());
                }
                stmt.bindLong(5, value.getFormTemplateId());
                stmt.bindLong(6, value.getSubjectId());
                stmt.bindLong(7, value.getRecordRepeat());
                if (value.getUniqueRaveIdentifier() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUniqueRaveIdentifier());
                }
                stmt.bindLong(9, value.getMissedBySubject() ? 1L : 0L);

                final Long openAt = ModelConverters.calendarToLong(value.getOpenAt());
                if (openAt == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, openAt);
                }

                final Long closeAt = ModelConverters.calendarToLong(value.getCloseAt());
                if (closeAt == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, closeAt);
                }

                final String completedAt = ModelConverters.dateTimeValueToString(value.getCompletedAt());
                if (completedAt == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, completedAt);
                }

                final String startedAt = ModelConverters.dateTimeValueToString(value.getStartedAt());
                if (startedAt == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, startedAt);
                }
                stmt.bindLong(14, value.getVisible() ? 1L : 0L);
                if (value.getSubmitterUserId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, value.getSubmitterUserId());
                }
                // The WHERE id takes the same getId as the SET id at index 1. The update therefore
                // targets the row with the Form's current id and cannot move a row to a new id. A
                // Form with id 0 matches no row unless one is stored with id 0.
                stmt.bindLong(16, value.getId());
            }
        };
    }

    /**
     * Runs one insert in a transaction of its own and returns the id from insertAndReturnId, the
     * row id of the row just written. With REPLACE that is the new row, even when an older row
     * with the same id was removed.
     */
    public long insertForm(Form form) {
        // Room's check that this blocking call is not being made from inside a suspending
        // transaction on the current thread.
        database.assertNotSuspendingTransaction();

        long result;
        // setTransactionSuccessful is reached only if the insert returns normally. If the insert
        // throws, endTransaction in finally closes the transaction without it, the insert is
        // rolled back, and the exception propagates with no value returned.
        database.beginTransaction();
        try {
            result = insertionAdapter.insertAndReturnId(form);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        // Assigned only on the success path, since any failure leaves the method through the
        // exception.
        return result;
    }

    /**
     * Same transaction pattern as insertForm. The row count returned by handle is discarded, so
     * deleting a row that does not exist gives no signal to the caller.
     */
    public void deleteForm(Form form) {
        database.assertNotSuspendingTransaction();

        database.beginTransaction();
        try {
            // A failure here skips setTransactionSuccessful, and endTransaction below then rolls
            // the delete back.
            deletionAdapter.handle(form);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Same transaction pattern. The count from handle is discarded here too, so updating a Form
     * whose id has no row changes nothing and reports nothing.
     */
    public void updateForm(Form form) {
        database.assertNotSuspendingTransaction();

        database.beginTransaction();
        try {
            // A constraint failure under OR ABORT throws here, skips setTransactionSuccessful, and
            // leaves the table unchanged.
            updateAdapter.handle(form);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Untyped override of a superclass method that casts to Form and delegates to insertForm. Any
     * other type throws ClassCastException before a transaction is opened.
     */
    @Override
    public long insert(Object form) {
        return insertForm((Form) form);
    }

    /**
     * Casts and delegates to updateForm, with the same ClassCastException for a non-Form argument.
     */
    @Override
    public void update(Object form) {
        updateForm((Form) form);
    }

    /**
     * Casts and delegates to deleteForm, with the same ClassCastException for a non-Form argument.
     */
    @Override
    public void delete(Object form) {
        deleteForm((Form) form);
    }

    /**
     * Returns the first row of the query as a CompositeForm, or null when the query yields no
     * rows; any further rows are ignored.
     */
    @Override
    public CompositeForm queryForForm(SupportSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor into memory, and null passes no cancellation
        // signal. The cursor is opened before the try block, so if the query itself fails there is
        // nothing to close.
        final Cursor cursor = DBUtil.query(database, query, false, null);
        // Stays null when moveToFirst finds no row.
        CompositeForm result = null;
        try {
            // Columns are found by name, not by position. CursorUtil.getColumnIndex gives -1 for a
            // name that is absent from the result, so a query may select any subset; leaving out
            // folderPath, for example, makes that field null. The key is read from a column named
            // formId, not id, so the query must alias it.
            final int index_formId = CursorUtil.getColumnIndex(cursor, "formId");
            final int index_fileBlobId = CursorUtil.getColumnIndex(cursor, "fileBlobId");
            final int index_formAssignmentId = CursorUtil.getColumnIndex(cursor, "formAssignmentId");
            final int index_formScheduleId = CursorUtil.getColumnIndex(cursor, "formScheduleId");
            final int index_formTemplateId = CursorUtil.getColumnIndex(cursor, "formTemplateId");
            final int index_subjectId = CursorUtil.getColumnIndex(cursor, "subjectId");
            final int index_recordRepeat = CursorUtil.getColumnIndex(cursor, "recordRepeat");
            final int index_uniqueRaveIdentifier = CursorUtil.getColumnIndex(cursor, "uniqueRaveIdentifier");
            final int index_missedBySubject = CursorUtil.getColumnIndex(cursor, "missedBySubject");
            final int index_openAt = CursorUtil.getColumnIndex(cursor, "openAt");
            final int index_closeAt = CursorUtil.getColumnIndex(cursor, "closeAt");
            final int index_completedAt = CursorUtil.getColumnIndex(cursor, "completedAt");
            final int index_startedAt = CursorUtil.getColumnIndex(cursor, "startedAt");
            final int index_studyConfigurationVersionId = CursorUtil.getColumnIndex(cursor, "studyConfigurationVersionId");
            final int index_formOID = CursorUtil.getColumnIndex(cursor, "formOID");
            final int index_signatureOID = CursorUtil.getColumnIndex(cursor, "signatureOID");
            final int index_isAnytimeForm = CursorUtil.getColumnIndex(cursor, "isAnytimeForm");
            final int index_submitterType = CursorUtil.getColumnIndex(cursor, "submitterType");
            final int index_formType = CursorUtil.getColumnIndex(cursor, "formType");
            final int index_fieldSkipEnabled = CursorUtil.getColumnIndex(cursor, "fieldSkipEnabled");
            final int index_reviewDisabled = CursorUtil.getColumnIndex(cursor, "reviewDisabled");
            final int index_backButtonDisabled = CursorUtil.getColumnIndex(cursor, "backButtonDisabled");
            final int index_formOrdinal = CursorUtil.getColumnIndex(cursor, "formOrdinal");
            final int index_isLogLineForm = CursorUtil.getColumnIndex(cursor, "isLogLineForm");
            final int index_visible = CursorUtil.getColumnIndex(cursor, "visible");
            final int index_formName = CursorUtil.getColumnIndex(cursor, "formName");
            final int index_formTemplateName = CursorUtil.getColumnIndex(cursor, "formTemplateName");
            final int index_signatureLabel = CursorUtil.getColumnIndex(cursor, "signatureLabel");
            final int index_contentHash = CursorUtil.getColumnIndex(cursor, "contentHash");
            final int index_isSmartLabelEnabled = CursorUtil.getColumnIndex(cursor, "isSmartLabelEnabled");
            final int index_folderPath = CursorUtil.getColumnIndex(cursor, "folderPath");
            final int index_folderName = CursorUtil.getColumnIndex(cursor, "folderName");
            final int index_folderOID = CursorUtil.getColumnIndex(cursor, "folderOID");
            final int index_configVersion = CursorUtil.getColumnIndex(cursor, "configVersion");
            final int index_submitterUserId = CursorUtil.getColumnIndex(cursor, "submitterUserId");
            final int index_lastCompletedAt = CursorUtil.getColumnIndex(cursor, "lastCompletedAt");
            final int index_formSubmissionAttempt = CursorUtil.getColumnIndex(cursor, "formSubmissionAttempt");
            final int index_isFormOutOfDateRange = CursorUtil.getColumnIndex(cursor, "isFormOutOfDateRange");

            // Only the first row is mapped.
            if (cursor.moveToFirst()) {
                // For int fields, a missing column gives 0.
                final int refid = index_formId == -1 ? 0 : cursor.getInt(index_formId);
                final int refid1 = index_fileBlobId == -1 ? 0 : cursor.getInt(index_fileBlobId);
                final int refid2 = index_formAssignmentId == -1 ? 0 : cursor.getInt(index_formAssignmentId);
                final Integer integer;
                // Both tests are needed here. The -1 test avoids reading a column that is absent,
                // and isNull keeps a stored NULL apart from 0. Among the integer columns, only
                // this one and submitterUserId check isNull.
                if (index_formScheduleId == -1 || cursor.isNull(index_formScheduleId)) {
                    integer = null;
                } else {
                    integer = cursor.getInt(index_formScheduleId);
                }
                final int refid3 = index_formTemplateId == -1 ? 0 : cursor.getInt(index_formTemplateId);
                final int refid4 = index_subjectId == -1 ? 0 : cursor.getInt(index_subjectId);
                final int refid5 = index_recordRepeat == -1 ? 0 : cursor.getInt(index_recordRepeat);
                // A missing text column gives null.
                final String refid6 = index_uniqueRaveIdentifier == -1 ? null : cursor.getString(index_uniqueRaveIdentifier);
                // Stored as 1 or 0. Any nonzero value reads as true, and a missing column reads as
                // false.
                final boolean refid7 = index_missedBySubject == -1 ? false : cursor.getInt(index_missedBySubject) != 0;
                final Calendar calendar;
                final Long value;
                // When the column is missing, the Calendar is null and the converter is never
                // called. When the column is present but holds NULL, null is passed to
                // longToCalendar, so that converter decides the result.
                if (index_openAt == -1) {
                    calendar = null;
                } else {
                    if (cursor.isNull(index_openAt)) {
                        value = null;
                    } else {
                        value = cursor.getLong(index_openAt);
                    }
                    calendar = ModelConverters.longToCalendar(value);
                }
                final Calendar calendar1;
                final Long value1;
                // closeAt follows the same two-step rule as openAt.
                if (index_closeAt == -1) {
                    calendar1 = null;
                } else {
                    if (cursor.isNull(index_closeAt)) {
                        value1 = null;
                    } else {
                        value1 = cursor.getLong(index_closeAt);
                    }
                    calendar1 = ModelConverters.longToCalendar(value1);
                }
                final MDDateTime dateTimeValue;
                // completedAt is text, and the value from getString goes straight to
                // toDateTimeValue with no isNull check.
                if (index_completedAt == -1) {
                    dateTimeValue = null;
                } else {
                    dateTimeValue = ModelConverters.toDateTimeValue(cursor.getString(index_completedAt));
                }
                final MDDateTime dateTimeValue1;
                if (index_startedAt == -1) {
                    dateTimeValue1 = null;
                } else {
                    dateTimeValue1 = ModelConverters.toDateTimeValue(cursor.getString(index_startedAt));
                }
                // This column and the ones after it, apart from visible and submitterUserId, lie
                // outside the fifteen columns the adapters write, so their values depend entirely
                // on what the passed query selects.
                final int refid8 = index_studyConfigurationVersionId == -1 ? 0 : cursor.getInt(index_studyConfigurationVersionId);
                final String refid9 = index_formOID == -1 ? null : cursor.getString(index_formOID);
                final String refid10 = index_signatureOID == -1 ? null : cursor.getString(index_signatureOID);
                final boolean refid11 = index_isAnytimeForm == -1 ? false : cursor.getInt(index_isAnytimeForm) != 0;
                final SubmitterType submitterType;
                // SubmitterType is decoded from text by ModelConverters.toLogFormat and is null
                // when the column is missing.
                if (index_submitterType == -1) {
                    submitterType = null;
                } else {
                    submitterType = ModelConverters.toLogFormat(cursor.getString(index_submitterType));
                }
                final FormType formType;
                // FormType is decoded from text by ModelConverters.toErrorCode and is null when
                // the column is missing.
                if (index_formType == -1) {
                    formType = null;
                } else {
                    formType = ModelConverters.toErrorCode(cursor.getString(index_formType));
                }
                final boolean refid12 = index_fieldSkipEnabled == -1 ? false : cursor.getInt(index_fieldSkipEnabled) != 0;
                final boolean refid13 = index_reviewDisabled == -1 ? false : cursor.getInt(index_reviewDisabled) != 0;
                final boolean refid14 = index_backButtonDisabled == -1 ? false : cursor.getInt(index_backButtonDisabled) != 0;
                final int refid15 = index_formOrdinal == -1 ? 0 : cursor.getInt(index_formOrdinal);
                final boolean refid16 = index_isLogLineForm == -1 ? false : cursor.getInt(index_isLogLineForm) != 0;
                final boolean refid17 = index_visible == -1 ? false : cursor.getInt(index_visible) != 0;
                final String refid18 = index_formName == -1 ? null : cursor.getString(index_formName);
                final String refid19 = index_formTemplateName == -1 ? null : cursor.getString(index_formTemplateName);
                final String refid20 = index_signatureLabel == -1 ? null : cursor.getString(index_signatureLabel);
                final String refid21 = index_contentHash == -1 ? null : cursor.getString(index_contentHash);
                final boolean refid22 = index_isSmartLabelEnabled == -1 ? false : cursor.getInt(index_isSmartLabelEnabled) != 0;
                final String refid23 = index_folderPath == -1 ? null : cursor.getString(index_folderPath);
                final String refid24 = index_folderName == -1 ? null : cursor.getString(index_folderName);
                final String refid25 = index_folderOID == -1 ? null : cursor.getString(index_folderOID);
                final String refid26 = index_configVersion == -1 ? null : cursor.getString(index_configVersion);
                final Integer integer1;
                // Same two-part test as formScheduleId, so a stored NULL comes back as null rather
                // than 0.
                if (index_submitterUserId == -1 || cursor.isNull(index_submitterUserId)) {
                    integer1 = null;
                } else {
                    integer1 = cursor.getInt(index_submitterUserId);
                }
                final MDDateTime dateTimeValue2;
                // lastCompletedAt is parsed like completedAt and startedAt.
                if (index_lastCompletedAt == -1) {
                    dateTimeValue2 = null;
                } else {
                    dateTimeValue2 = ModelConverters.toDateTimeValue(cursor.getString(index_lastCompletedAt));
                }
                // The argument order differs from the order the columns were read above. After
                // isLogLineForm come formName, formTemplateName, signatureLabel, contentHash and
                // folderPath, then lastCompletedAt, visible, isSmartLabelEnabled, folderName,
                // folderOID and configVersion, with submitterUserId last. Swapping two arguments
                // of the same type here still compiles but puts data in the wrong field.
                result = new CompositeForm(refid, refid1, refid2, integer, refid3, refid4, refid5, refid6, refid7, calendar, calendar1, dateTimeValue, dateTimeValue1, refid8, refid9, refid10, refid11, submitterType, formType, refid12, refid13, refid14, refid15, refid16, refid18, refid19, refid20, refid21, refid23, dateTimeValue2, refid17, refid22, refid24, refid25, refid26, integer1);

                // Applied after construction and only when the column exists. The value of
                // formSubmissionAttempt goes to setFormVersion; a query without that column leaves
                // the property as the constructor set it.
                if (index_formSubmissionAttempt != -1) {
                    result.setFormVersion(cursor.getInt(index_formSubmissionAttempt));
                }

                // isFormOutOfDateRange is read as nonzero-is-true and passed to setInterim, again
                // only when the column is present.
                if (index_isFormOutOfDateRange != -1) {
                    result.setInterim(cursor.getInt(index_isFormOutOfDateRange) != 0);
                }
            }
        } finally {
            // Closed in finally, so the cursor is released whether mapping succeeds or throws, for
            // example when a converter throws on a value it cannot parse.
            cursor.close();
        }
        // Null exactly when the query returned no rows.
        return result;
    }

    /**
     * Applies the same column mapping as queryForForm to every row, in cursor order. It returns an
     * empty list rather than null when there are no rows, because the list is created before the
     * loop.
     */
    @Override
    public List<CompositeForm> queryForForms(SupportSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        // Opened the same way as in queryForForm: no copy into memory and no cancellation signal.
        final Cursor cursor = DBUtil.query(database, query, false, null);
        List<CompositeForm> result = null;
        try {
            // Column lookup is done once per query, not once per row, and the resulting indexes
            // are reused for every row in the loop.
            final int index_formId = CursorUtil.getColumnIndex(cursor, "formId");
            final int index_fileBlobId = CursorUtil.getColumnIndex(cursor, "fileBlobId");
            final int index_formAssignmentId = CursorUtil.getColumnIndex(cursor, "formAssignmentId");
            final int index_formScheduleId = CursorUtil.getColumnIndex(cursor, "formScheduleId");
            final int index_formTemplateId = CursorUtil.getColumnIndex(cursor, "formTemplateId");
            final int index_subjectId = CursorUtil.getColumnIndex(cursor, "subjectId");
            final int index_recordRepeat = CursorUtil.getColumnIndex(cursor, "recordRepeat");
            final int index_uniqueRaveIdentifier = CursorUtil.getColumnIndex(cursor, "uniqueRaveIdentifier");
            final int index_missedBySubject = CursorUtil.getColumnIndex(cursor, "missedBySubject");
            final int index_openAt = CursorUtil.getColumnIndex(cursor, "openAt");
            final int index_closeAt = CursorUtil.getColumnIndex(cursor, "closeAt");
            final int index_completedAt = CursorUtil.getColumnIndex(cursor, "completedAt");
            final int index_startedAt = CursorUtil.getColumnIndex(cursor, "startedAt");
            final int index_studyConfigurationVersionId = CursorUtil.getColumnIndex(cursor, "studyConfigurationVersionId");
            final int index_formOID = CursorUtil.getColumnIndex(cursor, "formOID");
            final int index_signatureOID = CursorUtil.getColumnIndex(cursor, "signatureOID");
            final int index_isAnytimeForm = CursorUtil.getColumnIndex(cursor, "isAnytimeForm");
            final int index_submitterType = CursorUtil.getColumnIndex(cursor, "submitterType");
            final int index_formType = CursorUtil.getColumnIndex(cursor, "formType");
            final int index_fieldSkipEnabled = CursorUtil.getColumnIndex(cursor, "fieldSkipEnabled");
            final int index_reviewDisabled = CursorUtil.getColumnIndex(cursor, "reviewDisabled");
            final int index_backButtonDisabled = CursorUtil.getColumnIndex(cursor, "backButtonDisabled");
            final int index_formOrdinal = CursorUtil.getColumnIndex(cursor, "formOrdinal");
            final int index_isLogLineForm = CursorUtil.getColumnIndex(cursor, "isLogLineForm");
            final int index_visible = CursorUtil.getColumnIndex(cursor, "visible");
            final int index_formName = CursorUtil.getColumnIndex(cursor, "formName");
            final int index_formTemplateName = CursorUtil.getColumnIndex(cursor, "formTemplateName");
            final int index_signatureLabel = CursorUtil.getColumnIndex(cursor, "signatureLabel");
            final int index_contentHash = CursorUtil.getColumnIndex(cursor, "contentHash");
            final int index_isSmartLabelEnabled = CursorUtil.getColumnIndex(cursor, "isSmartLabelEnabled");
            final int index_folderPath = CursorUtil.getColumnIndex(cursor, "folderPath");
            final int index_folderName = CursorUtil.getColumnIndex(cursor, "folderName");
            final int index_folderOID = CursorUtil.getColumnIndex(cursor, "folderOID");
            final int index_configVersion = CursorUtil.getColumnIndex(cursor, "configVersion");
            final int index_submitterUserId = CursorUtil.getColumnIndex(cursor, "submitterUserId");
            final int index_lastCompletedAt = CursorUtil.getColumnIndex(cursor, "lastCompletedAt");
            final int index_formSubmissionAttempt = CursorUtil.getColumnIndex(cursor, "formSubmissionAttempt");
            final int index_isFormOutOfDateRange = CursorUtil.getColumnIndex(cursor, "isFormOutOfDateRange");

            // Sized to the row count up front, so the list does not need to grow as rows are
            // added.
            result = new ArrayList<>(cursor.getCount());

            // A new cursor sits before the first row, so moveToNext visits every row exactly once,
            // starting with the first.
            while (cursor.moveToNext()) {
                final int refid = index_formId == -1 ? 0 : cursor.getInt(index_formId);
                final int refid1 = index_fileBlobId == -1 ? 0 : cursor.getInt(index_fileBlobId);
                final int refid2 = index_formAssignmentId == -1 ? 0 : cursor.getInt(index_formAssignmentId);
                final Integer integer;
                // The null test for the optional schedule id is repeated for each row, so one
                // row's NULL does not affect the next row.
                if (index_formScheduleId == -1 || cursor.isNull(index_formScheduleId)) {
                    integer = null;
                } else {
                    integer = cursor.getInt(index_formScheduleId);
                }
                final int refid3 = index_formTemplateId == -1 ? 0 : cursor.getInt(index_formTemplateId);
                final int refid4 = index_subjectId == -1 ? 0 : cursor.getInt(index_subjectId);
                final int refid5 = index_recordRepeat == -1 ? 0 : cursor.getInt(index_recordRepeat);
                final String refid6 = index_uniqueRaveIdentifier == -1 ? null : cursor.getString(index_uniqueRaveIdentifier);
                final boolean refid7 = index_missedBySubject == -1 ? false : cursor.getInt(index_missedBySubject) != 0;
                final Calendar calendar;
                final Long value;
                if (index_openAt == -1) {
                    calendar = null;
                } else {
                    if (cursor.isNull(index_openAt)) {
                        value = null;
                    } else {
                        value = cursor.getLong(index_openAt);
                    }
                    calendar = ModelConverters.longToCalendar(value);
                }
                final Calendar calendar1;
                final Long value1;
                if (index_closeAt == -1) {
                    calendar1 = null;
                } else {
                    if (cursor.isNull(index_closeAt)) {
                        value1 = null;
                    } else {
                        value1 = cursor.getLong(index_closeAt);
                    }
                    calendar1 = ModelConverters.longToCalendar(value1);
                }
                final MDDateTime dateTimeValue;
                if (index_completedAt == -1) {
                    dateTimeValue = null;
                } else {
                    dateTimeValue = ModelConverters.toDateTimeValue(cursor.getString(index_completedAt));
                }
                final MDDateTime dateTimeValue1;
                if (index_startedAt == -1) {
                    dateTimeValue1 = null;
                } else {
                    dateTimeValue1 = ModelConverters.toDateTimeValue(cursor.getString(index_startedAt));
                }
                final int refid8 = index_studyConfigurationVersionId == -1 ? 0 : cursor.getInt(index_studyConfigurationVersionId);
                final String refid9 = index_formOID == -1 ? null : cursor.getString(index_formOID);
                final String refid10 = index_signatureOID == -1 ? null : cursor.getString(index_signatureOID);
                final boolean refid11 = index_isAnytimeForm == -1 ? false : cursor.getInt(index_isAnytimeForm) != 0;
                final SubmitterType submitterType;
                if (index_submitterType == -1) {
                    submitterType = null;
                } else {
                    submitterType = ModelConverters.toLogFormat(cursor.getString(index_submitterType));
                }
                final FormType formType;
                if (index_formType == -1) {
                    formType = null;
                } else {
                    // Same text-to-enum decoding as in queryForForm; a change to either converter
                    // call must be mirrored in all three readers.
                    formType = ModelConverters.toErrorCode(cursor.getString(index_formType));
                }
                final boolean refid12 = index_fieldSkipEnabled == -1 ? false : cursor.getInt(index_fieldSkipEnabled) != 0;
                final boolean refid13 = index_reviewDisabled == -1 ? false : cursor.getInt(index_reviewDisabled) != 0;
                final boolean refid14 = index_backButtonDisabled == -1 ? false : cursor.getInt(index_backButtonDisabled) != 0;
                final int refid15 = index_formOrdinal == -1 ? 0 : cursor.getInt(index_formOrdinal);
                final boolean refid16 = index_isLogLineForm == -1 ? false : cursor.getInt(index_isLogLineForm) != 0;
                final boolean refid17 = index_visible == -1 ? false : cursor.getInt(index_visible) != 0;
                final String refid18 = index_formName == -1 ? null : cursor.getString(index_formName);
                final String refid19 = index_formTemplateName == -1 ? null : cursor.getString(index_formTemplateName);
                final String refid20 = index_signatureLabel == -1 ? null : cursor.getString(index_signatureLabel);
                final String refid21 = index_contentHash == -1 ? null : cursor.getString(index_contentHash);
                final boolean refid22 = index_isSmartLabelEnabled == -1 ? false : cursor.getInt(index_isSmartLabelEnabled) != 0;
                final String refid23 = index_folderPath == -1 ? null : cursor.getString(index_folderPath);
                final String refid24 = index_folderName == -1 ? null : cursor.getString(index_folderName);
                final String refid25 = index_folderOID == -1 ? null : cursor.getString(index_folderOID);
                final String refid26 = index_configVersion == -1 ? null : cursor.getString(index_configVersion);
                final Integer integer1;
                if (index_submitterUserId == -1 || cursor.isNull(index_submitterUserId)) {
                    integer1 = null;
                } else {
                    integer1 = cursor.getInt(index_submitterUserId);
                }
                final MDDateTime dateTimeValue2;
                if (index_lastCompletedAt == -1) {
                    dateTimeValue2 = null;
                } else {
                    dateTimeValue2 = ModelConverters.toDateTimeValue(cursor.getString(index_lastCompletedAt));
                }
                final CompositeForm item;
                // Same argument order as in queryForForm, and both mappings must change together.
                item = new CompositeForm(refid, refid1, refid2, integer, refid3, refid4, refid5, refid6, refid7, calendar, calendar1, dateTimeValue, dateTimeValue1, refid8, refid9, refid10, refid11, submitterType, formType, refid12, refid13, refid14, refid15, refid16, refid18, refid19, refid20, refid21, refid23, dateTimeValue2, refid17, refid22, refid24, refid25, refid26, integer1);

                // The post-construction setters are applied per row under the same column-present
                // conditions as in queryForForm.
                if (index_formSubmissionAttempt != -1) {
                    item.setFormVersion(cursor.getInt(index_formSubmissionAttempt));
                }

                if (index_isFormOutOfDateRange != -1) {
                    item.setInterim(cursor.getInt(index_isFormOutOfDateRange) != 0);
                }

                // Rows are appended in the order the cursor returns them, so any ordering comes
                // from the query alone.
                result.add(item);
            }
        } finally {
            // The cursor is closed even if one row fails partway through; in that case the partial
            // list is discarded and the exception propagates.
            cursor.close();
        }
        // Never null once the cursor has been opened and read without error.
        return result;
    }

    /**
     * Its body matches queryForForm column for column: it returns the first row as a
     * CompositeForm, or null when there is none. A column change in any one of the three readers
     * has to be copied to the other two.
     */
    @Override
    public CompositeForm queryForDynamicForm(SupportSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        // Same cursor options as the other readers.
        final Cursor cursor = DBUtil.query(database, query, false, null);
        CompositeForm result = null;
        try {
            // The same thirty-eight names are looked up, so a dynamic query must alias its columns
            // the same way, including formId for the key.
            final int index_formId = CursorUtil.getColumnIndex(cursor, "formId");
            final int index_fileBlobId = CursorUtil.getColumnIndex(cursor, "fileBlobId");
            final int index_formAssignmentId = CursorUtil.getColumnIndex(cursor, "formAssignmentId");
            final int index_formScheduleId = CursorUtil.getColumnIndex(cursor, "formScheduleId");
            final int index_formTemplateId = CursorUtil.getColumnIndex(cursor, "formTemplateId");
            final int index_subjectId = CursorUtil.getColumnIndex(cursor, "subjectId");
            final int index_recordRepeat = CursorUtil.getColumnIndex(cursor, "recordRepeat");
            final int index_uniqueRaveIdentifier = CursorUtil.getColumnIndex(cursor, "uniqueRaveIdentifier");
            final int index_missedBySubject = CursorUtil.getColumnIndex(cursor, "missedBySubject");
            final int index_openAt = CursorUtil.getColumnIndex(cursor, "openAt");
            final int index_closeAt = CursorUtil.getColumnIndex(cursor, "closeAt");
            final int index_completedAt = CursorUtil.getColumnIndex(cursor, "completedAt");
            final int index_startedAt = CursorUtil.getColumnIndex(cursor, "startedAt");
            final int index_studyConfigurationVersionId = CursorUtil.getColumnIndex(cursor, "studyConfigurationVersionId");
            final int index_formOID = CursorUtil.getColumnIndex(cursor, "formOID");
            final int index_signatureOID = CursorUtil.getColumnIndex(cursor, "signatureOID");
            final int index_isAnytimeForm = CursorUtil.getColumnIndex(cursor, "isAnytimeForm");
            final int index_submitterType = CursorUtil.getColumnIndex(cursor, "submitterType");
            final int index_formType = CursorUtil.getColumnIndex(cursor, "formType");
            final int index_fieldSkipEnabled = CursorUtil.getColumnIndex(cursor, "fieldSkipEnabled");
            final int index_reviewDisabled = CursorUtil.getColumnIndex(cursor, "reviewDisabled");
            final int index_backButtonDisabled = CursorUtil.getColumnIndex(cursor, "backButtonDisabled");
            final int index_formOrdinal = CursorUtil.getColumnIndex(cursor, "formOrdinal");
            final int index_isLogLineForm = CursorUtil.getColumnIndex(cursor, "isLogLineForm");
            final int index_visible = CursorUtil.getColumnIndex(cursor, "visible");
            final int index_formName = CursorUtil.getColumnIndex(cursor, "formName");
            final int index_formTemplateName = CursorUtil.getColumnIndex(cursor, "formTemplateName");
            final int index_signatureLabel = CursorUtil.getColumnIndex(cursor, "signatureLabel");
            final int index_contentHash = CursorUtil.getColumnIndex(cursor, "contentHash");
            final int index_isSmartLabelEnabled = CursorUtil.getColumnIndex(cursor, "isSmartLabelEnabled");
            final int index_folderPath = CursorUtil.getColumnIndex(cursor, "folderPath");
            final int index_folderName = CursorUtil.getColumnIndex(cursor, "folderName");
            final int index_folderOID = CursorUtil.getColumnIndex(cursor, "folderOID");
            final int index_configVersion = CursorUtil.getColumnIndex(cursor, "configVersion");
            final int index_submitterUserId = CursorUtil.getColumnIndex(cursor, "submitterUserId");
            final int index_lastCompletedAt = CursorUtil.getColumnIndex(cursor, "lastCompletedAt");
            final int index_formSubmissionAttempt = CursorUtil.getColumnIndex(cursor, "formSubmissionAttempt");
            final int index_isFormOutOfDateRange = CursorUtil.getColumnIndex(cursor, "isFormOutOfDateRange");
            // As in queryForForm, only the first row is read.
            if (cursor.moveToFirst()) {
                final int refid = index_formId == -1 ? 0 : cursor.getInt(index_formId);
                final int refid1 = index_fileBlobId == -1 ? 0 : cursor.getInt(index_fileBlobId);
                final int refid2 = index_formAssignmentId == -1 ? 0 : cursor.getInt(index_formAssignmentId);
                final Integer integer;
                if (index_formScheduleId == -1 || cursor.isNull(index_formScheduleId)) {
                    integer = null;
                } else {
                    integer = cursor.getInt(index_formScheduleId);
                }
                final int refid3 = index_formTemplateId == -1 ? 0 : cursor.getInt(index_formTemplateId);
                final int refid4 = index_subjectId == -1 ? 0 : cursor.getInt(index_subjectId);
                final int refid5 = index_recordRepeat == -1 ? 0 : cursor.getInt(index_recordRepeat);
                final String refid6 = index_uniqueRaveIdentifier == -1 ? null : cursor.getString(index_uniqueRaveIdentifier);
                final boolean refid7 = index_missedBySubject == -1 ? false : cursor.getInt(index_missedBySubject) != 0;
                final Calendar calendar;
                final Long value;
                if (index_openAt == -1) {
                    calendar = null;
                } else {
                    if (cursor.isNull(index_openAt)) {
                        value = null;
                    } else {
                        value = cursor.getLong(index_openAt);
                    }
                    calendar = ModelConverters.longToCalendar(value);
                }
                final Calendar calendar1;
                final Long value1;
                if (index_closeAt == -1) {
                    calendar1 = null;
                } else {
                    if (cursor.isNull(index_closeAt)) {
                        value1 = null;
                    } else {
                        value1 = cursor.getLong(index_closeAt);
                    }
                    calendar1 = ModelConverters.longToCalendar(value1);
                }
                final MDDateTime dateTimeValue;
                if (index_completedAt == -1) {
                    dateTimeValue = null;
                } else {
                    dateTimeValue = ModelConverters.toDateTimeValue(cursor.getString(index_completedAt));
                }
                final MDDateTime dateTimeValue1;
                if (index_startedAt == -1) {
                    dateTimeValue1 = null;
                } else {
                    dateTimeValue1 = ModelConverters.toDateTimeValue(cursor.getString(index_startedAt));
                }
                final int refid8 = index_studyConfigurationVersionId == -1 ? 0 : cursor.getInt(index_studyConfigurationVersionId);
                final String refid9 = index_formOID == -1 ? null : cursor.getString(index_formOID);
                final String refid10 = index_signatureOID == -1 ? null : cursor.getString(index_signatureOID);
                final boolean refid11 = index_isAnytimeForm == -1 ? false : cursor.getInt(index_isAnytimeForm) != 0;
                final SubmitterType submitterType;
                if (index_submitterType == -1) {
                    submitterType = null;
                } else {
                    submitterType = ModelConverters.toLogFormat(cursor.getString(index_submitterType));
                }
                final FormType formType;
                if (index_formType == -1) {
                    formType = null;
                } else {
                    formType = ModelConverters.toErrorCode(cursor.getString(index_formType));
                }
                final boolean refid12 = index_fieldSkipEnabled == -1 ? false : cursor.getInt(index_fieldSkipEnabled) != 0;
                final boolean refid13 = index_reviewDisabled == -1 ? false : cursor.getInt(index_reviewDisabled) != 0;
                final boolean refid14 = index_backButtonDisabled == -1 ? false : cursor.getInt(index_backButtonDisabled) != 0;
                final int refid15 = index_formOrdinal == -1 ? 0 : cursor.getInt(index_formOrdinal);
                final boolean refid16 = index_isLogLineForm == -1 ? false : cursor.getInt(index_isLogLineForm) != 0;
                final boolean refid17 = index_visible == -1 ? false : cursor.getInt(index_visible) != 0;
                final String refid18 = index_formName == -1 ? null : cursor.getString(index_formName);
                final String refid19 = index_formTemplateName == -1 ? null : cursor.getString(index_formTemplateName);
                final String refid20 = index_signatureLabel == -1 ? null : cursor.getString(index_signatureLabel);
                final String refid21 = index_contentHash == -1 ? null : cursor.getString(index_contentHash);
                final boolean refid22 = index_isSmartLabelEnabled == -1 ? false : cursor.getInt(index_isSmartLabelEnabled) != 0;
                final String refid23 = index_folderPath == -1 ? null : cursor.getString(index_folderPath);
                final String refid24 = index_folderName == -1 ? null : cursor.getString(index_folderName);
                final String refid25 = index_folderOID == -1 ? null : cursor.getString(index_folderOID);
                final String refid26 = index_configVersion == -1 ? null : cursor.getString(index_configVersion);
                final Integer integer1;
                if (index_submitterUserId == -1 || cursor.isNull(index_submitterUserId)) {
                    integer1 = null;
                } else {
                    integer1 = cursor.getInt(index_submitterUserId);
                }
                final MDDateTime dateTimeValue2;
                if (index_lastCompletedAt == -1) {
                    dateTimeValue2 = null;
                } else {
                    dateTimeValue2 = ModelConverters.toDateTimeValue(cursor.getString(index_lastCompletedAt));
                }
                // Same constructor argument order as the other two readers, which differs from the
                // order the columns were read.
                result = new CompositeForm(refid, refid1, refid2, integer, refid3, refid4, refid5, refid6, refid7, calendar, calendar1, dateTimeValue, dateTimeValue1, refid8, refid9, refid10, refid11, submitterType, formType, refid12, refid13, refid14, refid15, refid16, refid18, refid19, refid20, refid21, refid23, dateTimeValue2, refid17, refid22, refid24, refid25, refid26, integer1);

                // Same conditional setters as the other readers, applied only when their columns
                // are present.
                if (index_formSubmissionAttempt != -1) {
                    result.setFormVersion(cursor.getInt(index_formSubmissionAttempt));
                }

                if (index_isFormOutOfDateRange != -1) {
                    result.setInterim(cursor.getInt(index_isFormOutOfDateRange) != 0);
                }
            }
        } finally {
            // Released in finally, as in the other readers.
            cursor.close();
        }
        // Null when the query produced no rows.
        return result;
    }
}
