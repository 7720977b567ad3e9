/*
 * Reads and writes rows of the Form table through Room, and turns each row into a Form object and
 * back. The constructor builds the write path once: an insert-or-replace adapter, a delete-by-id
 * adapter, a full-row update adapter and three shared delete statements. Each write method opens
 * and closes its own transaction around them. Each read acquires a pooled RoomSQLiteQuery, binds
 * arguments in placeholder order, runs it on the shared database and copies every column of each
 * row into a new Form, closing the cursor and releasing the query in a finally block. Timestamps
 * pass through ModelConverters: openAt and closeAt are stored as numbers, completedAt and
 * startedAt as text.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.qualedex.mitosis.utilities.MDDateTime;

import app.convert.ModelConverters;
import app.model.Form;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Keeps one instance of each adapter and statement for its whole life, so every call on one
 * instance reuses the same SQL against the same database. The Object-typed insert, update and
 * delete entry points accept only Form and throw ClassCastException for anything else, before any
 * database work.
 */
public final class FormDao2 extends ScheduleDao {
    
    /**
     * Database behind every query, statement and transaction here; the adapters and shared
     * statements are built against this same instance in the constructor, so transactions opened
     * on it cover their work.
     */
    private final RoomDatabase database;
    
    /**
     * Insert-or-replace adapter: a Form whose id matches an existing row replaces that row rather
     * than failing, and a Form id of 0 is turned into NULL so the database supplies a key.
     */
    private final EntityInsertionAdapter insertAdapter;
    
    /**
     * Deletes the single row whose id equals the Form's id; every other field of the Form is
     * ignored by this statement.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    
    /**
     * Rewrites all fifteen columns of the row found by the Form's id, and aborts with an exception
     * on a constraint conflict instead of skipping the row.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    
    /**
     * Shared statement that removes every Form row with one given formScheduleId; rows whose
     * schedule is NULL never match, because = NULL is never true in SQL.
     */
    private final SharedSQLiteStatement deleteByScheduleIdStatement;
    
    /**
     * Shared statement behind deleteBetweenDates; it removes only rows not yet completed, whose
     * openAt lies outside the two bound values, and whose template has formType DynamicList.
     */
    private final SharedSQLiteStatement deleteOpenOutsideRangeStatement;

    /**
     * Shared statement behind deleteById; it deletes by primary key, and the upper-case FORM still
     * names the Form table because SQLite table names are case-insensitive.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Builds every adapter and statement up front against the given database. Room prepares each
     * SQL statement lazily on first acquire and then reuses it, so construction itself does no
     * database work.
     */
    public FormDao2(final RoomDatabase database) {
        this.database = database;
        // Turns a Form into the fifteen placeholders of the INSERT in column order; each bind
        // index must stay aligned with the column list in createQuery, or values land in the wrong
        // columns without any error.
        this.insertAdapter = new EntityInsertionAdapter<Form>(database) {
            
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new Form built with id 0 gets a
                // key chosen by the database, while any non-zero id is stored as given. Example: a
                // Form with id 0 inserts a fresh row; a Form with id 42 while row 42 exists makes
                // OR REPLACE delete the old row 42 and write the new one in its place.
                return "INSERT OR REPLACE INTO `Form` (`id`,`fileBlobId`,`formAssignmentId`,`formScheduleId`,`formTemplateId`,`subjectId`,`recordRepeat`,`uniqueRaveIdentifier`,`missedBySubject`,`openAt`,`closeAt`,`completedAt`,`startedAt`,`visible`,`submitterUserId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            
            // Room calls this for each insert; it only forwards, so the binding rules live in a
            // single method.
            public void bind(SupportSQLiteStatement stmt, Form value) {
                bindValues(stmt, value);
            }
            
            public void bindValues(SupportSQLiteStatement stmt, Form value) {
                // Bound as the raw id; the SQL's nullif, not Java, decides whether this value is
                // kept or replaced by a database-assigned key.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getFileBlobId());
                stmt.bindLong(3, value.getFormAssignmentId());
                // formScheduleId is nullable, so a Form without a schedule is stored as SQL NULL;
                // calling intValue on a null here would throw NullPointerException.
                if (value.getFormScheduleId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getFormScheduleId().intValue());
                }
                stmt.bindLong(5, value.getFormTemplateId());
                stmt.bindLong(6, value.getSubjectId());
                stmt.bindLong(7, value.getRecordRepeat());
                // A null identifier is stored as NULL; listForTemplate later excludes such rows,
                // and no equality or LIKE lookup in this class can match them.
                if (value.getUniqueRaveIdentifier() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUniqueRaveIdentifier());
                }
                final int _tmp;
                // Booleans are stored as 1 or 0; the readers below turn any non-zero value back
                // into true.
                _tmp = (value.getMissedBySubject()) ? 1 : 0;
                stmt.bindLong(9, _tmp);
                final Long _tmp_1;
                // openAt is stored as the number from calendarToLong, which is what lets
                // deleteBetweenDates compare it against numeric bounds; if the converter yields
                // null, NULL is stored.
                _tmp_1 = ModelConverters.calendarToLong(value.getOpenAt());
                if (_tmp_1 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp_1);
                }
                final Long _tmp_2;
                // closeAt uses the same numeric conversion as openAt, with NULL when the converter
                // yields null.
                _tmp_2 = ModelConverters.calendarToLong(value.getCloseAt());
                if (_tmp_2 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp_2);
                }
                final String _tmp_3;
                // completedAt and startedAt are stored as text from dateTimeValueToString rather
                // than as numbers. Several queries test only whether completedAt IS NULL, so a
                // null here keeps the form counted as not completed by findByEvent, listByConfig
                // and deleteBetweenDates.
                _tmp_3 = ModelConverters.dateTimeValueToString(value.getCompletedAt());
                if (_tmp_3 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_3);
                }
                final String _tmp_4;
                // startedAt follows the same text conversion; a null result is stored as NULL.
                _tmp_4 = ModelConverters.dateTimeValueToString(value.getStartedAt());
                if (_tmp_4 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_4);
                }
                final int _tmp_5;
                // visible uses the same 1 or 0 encoding as missedBySubject.
                _tmp_5 = (value.getVisible()) ? 1 : 0;
                stmt.bindLong(14, _tmp_5);
                // submitterUserId is optional and stored as NULL when the Form has none.
                if (value.getSubmitterUserId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, value.getSubmitterUserId().intValue());
                }
            }
        };
        // Delete adapter used by deleteForm; handle binds the given Form to this statement and
        // runs it once.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Form>(database) {
            @Override
            public String createQuery() {
                // Only the primary key is matched, so deleting a Form whose id is not in the table
                // changes nothing and raises no error.
                return "DELETE FROM `Form` WHERE `id` = ?";
            }
            
            @Override
            public void bind(SupportSQLiteStatement statement, Form entity) {
                bindId(statement, entity);
            }
            
            public void bindId(SupportSQLiteStatement statement, Form entity) {
                // Binds the single placeholder to the Form's id.
                statement.bindLong(1, entity.getId());
            }
        };
        // Update adapter used by updateForm; its binding repeats the insert binding for positions
        // 1 to 15 and adds the key for the WHERE clause at position 16.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Form>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint failure throw and undo this statement's changes. The
                // row is found by id and id is also in the SET list with that same value, so the
                // key never changes through this path. An update for an id not in the table
                // affects no rows and raises no error.
                return "UPDATE OR ABORT `Form` SET `id` = ?,`fileBlobId` = ?,`formAssignmentId` = ?,`formScheduleId` = ?,`formTemplateId` = ?,`subjectId` = ?,`recordRepeat` = ?,`uniqueRaveIdentifier` = ?,`missedBySubject` = ?,`openAt` = ?,`closeAt` = ?,`completedAt` = ?,`startedAt` = ?,`visible` = ?,`submitterUserId` = ? WHERE `id` = ?";
            }
            
            @Override
            public void bind(SupportSQLiteStatement statement, Form entity) {
                bindValues(statement, entity);
            }
            
            public void bindValues(SupportSQLiteStatement statement, Form entity) {
                // Positions 1 to 15 must follow the SET list order; swapping two binds would write
                // values into the wrong columns without complaint.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getFileBlobId());
                statement.bindLong(3, entity.getFormAssignmentId());
                if (entity.getFormScheduleId() == null) {
                    statement.bindNull(4);
                } else {
                    // The nullable schedule id is bound as NULL when absent, exactly as in the
                    // insert binding, so both paths store a missing schedule the same way.
                    statement.bindLong(4, entity.getFormScheduleId().intValue());
                }
                statement.bindLong(5, entity.getFormTemplateId());
                statement.bindLong(6, entity.getSubjectId());
                statement.bindLong(7, entity.getRecordRepeat());
                if (entity.getUniqueRaveIdentifier() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getUniqueRaveIdentifier());
                }
                final int _tmp;
                _tmp = (entity.getMissedBySubject()) ? 1 : 0;
                statement.bindLong(9, _tmp);
                final Long _tmp_1;
                // Both calendar columns use calendarToLong here too, so updated rows keep the
                // numeric format that deleteBetweenDates compares against.
                _tmp_1 = ModelConverters.calendarToLong(entity.getOpenAt());
                if (_tmp_1 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmp_1);
                }
                final Long _tmp_2;
                _tmp_2 = ModelConverters.calendarToLong(entity.getCloseAt());
                if (_tmp_2 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmp_2);
                }
                final String _tmp_3;
                // Same text conversion as the insert path, so a row reads back the same whichever
                // path last wrote it.
                _tmp_3 = ModelConverters.dateTimeValueToString(entity.getCompletedAt());
                if (_tmp_3 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_3);
                }
                final String _tmp_4;
                _tmp_4 = ModelConverters.dateTimeValueToString(entity.getStartedAt());
                if (_tmp_4 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp_4);
                }
                final int _tmp_5;
                _tmp_5 = (entity.getVisible()) ? 1 : 0;
                statement.bindLong(14, _tmp_5);
                if (entity.getSubmitterUserId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.getSubmitterUserId().intValue());
                }
                // Position 16 feeds WHERE id = ?, the row to update; it is the same id written to
                // position 1.
                statement.bindLong(16, entity.getId());
            }
        };

        // Needs one bound formScheduleId before each run and removes every row carrying it.
        this.deleteByScheduleIdStatement = new SharedSQLiteStatement(database) {
            
            public String createQuery() {
                final String _query = "DELETE FROM Form WHERE formScheduleId = ?";
                return _query;
            }
        };
        this.deleteOpenOutsideRangeStatement = new SharedSQLiteStatement(database) {
            
            public String createQuery() {
                // The subquery limits deletion to forms whose template has formType DynamicList.
                // Rows with completedAt set are kept, and so are rows with a NULL openAt, because
                // both comparisons on NULL are unknown rather than true.
                final String _query = "DELETE FROM Form WHERE completedAt IS NULL AND (openAt < ? OR openAt > ?) AND formTemplateId IN (SELECT id FROM FormTemplate WHERE formType = 'DynamicList')";
                return _query;
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                // Takes a single bound id per run; see deleteById for how it is executed.
                return "DELETE FROM FORM WHERE id = ?";
            }
        };
    }

    
    /**
     * Casts to Form and delegates to insertForm, so it returns the row id that insertForm reports;
     * anything other than a Form throws ClassCastException before the database is touched.
     */
    public long insert(final Object entity) {
        return insertForm((Form)entity);
    }

    
    /**
     * Casts to Form and delegates to updateForm, which runs the update in its own transaction.
     */
    public void update(final Object entity) {
        updateForm((Form)entity);
    }
    
  /**
   * Returns every Form of one subject in whatever order SQLite yields, as there is no ORDER BY.
   * The list is empty, never null, when the subject has none. The query matches listByUser's, so
   * both return the same rows.
   */
  public List listForSubject(final int subjectId) {
    final String _sql = "SELECT * FROM Form WHERE Form.subjectId = ?";
    // acquire takes the SQL and its placeholder count; the object comes from a shared pool and
    // must be released exactly once, which the finally block guarantees.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subjectId);
    // Room check that fails this blocking query if it is made from inside a suspending Room
    // transaction.
    database.assertNotSuspendingTransaction();
    // false means Room does not copy the cursor into memory first, and null means the query cannot
    // be cancelled; the cursor returned is owned and closed by this method.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // IllegalArgumentException instead of yielding -1, so a schema mismatch shows up here rather
      // than as wrong values.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileBlobId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileBlobId");
      final int _cursorIndexOfFormAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "formAssignmentId");
      final int _cursorIndexOfFormScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "formScheduleId");
      final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfRecordRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "recordRepeat");
      final int _cursorIndexOfUniqueRaveIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueRaveIdentifier");
      final int _cursorIndexOfMissedBySubject = CursorUtil.getColumnIndexOrThrow(_cursor, "missedBySubject");
      final int _cursorIndexOfOpenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "openAt");
      final int _cursorIndexOfCloseAt = CursorUtil.getColumnIndexOrThrow(_cursor, "closeAt");
      final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
      final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfSubmitterUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "submitterUserId");
      // getCount sizes the list up front, so adding rows never forces the list to grow.
      final List<Form> _result = new ArrayList<Form>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and an empty
      // result skips the loop, leaving an empty list.
      while (_cursor.moveToNext()) {
        final Form _item;
        final int _tmpId;
        // Non-nullable int columns are read with getInt directly; a NULL stored in one of them
        // would come back as 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpFileBlobId;
        _tmpFileBlobId = _cursor.getInt(_cursorIndexOfFileBlobId);
        final int _tmpFormAssignmentId;
        _tmpFormAssignmentId = _cursor.getInt(_cursorIndexOfFormAssignmentId);
        final Integer _tmpFormScheduleId;
        // Nullable columns are checked with isNull first, because getInt alone cannot tell NULL
        // from a stored 0.
        if (_cursor.isNull(_cursorIndexOfFormScheduleId)) {
          _tmpFormScheduleId = null;
        } else {
          _tmpFormScheduleId = _cursor.getInt(_cursorIndexOfFormScheduleId);
        }
        final int _tmpFormTemplateId;
        _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
        final int _tmpSubjectId;
        _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
        final int _tmpRecordRepeat;
        _tmpRecordRepeat = _cursor.getInt(_cursorIndexOfRecordRepeat);
        final String _tmpUniqueRaveIdentifier;
        // getString returns null for a NULL column, so a missing identifier reaches the Form as
        // null.
        _tmpUniqueRaveIdentifier = _cursor.getString(_cursorIndexOfUniqueRaveIdentifier);
        final boolean _tmpMissedBySubject;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMissedBySubject);
        // Stored as 1 or 0; any non-zero value reads as true, so a stored 2 also gives true.
        _tmpMissedBySubject = _tmp != 0;
        final Calendar _tmpOpenAt;
        final Long _tmp_1;
        // NULL is kept as a null Long, so longToCalendar decides what a missing time becomes;
        // getLong alone would read NULL as 0.
        if (_cursor.isNull(_cursorIndexOfOpenAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfOpenAt);
        }
        _tmpOpenAt = ModelConverters.longToCalendar(_tmp_1);
        final Calendar _tmpCloseAt;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCloseAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCloseAt);
        }
        _tmpCloseAt = ModelConverters.longToCalendar(_tmp_2);
        final MDDateTime _tmpCompletedAt;
        final String _tmp_3;
        // Text timestamps are read as strings and parsed by toDateTimeValue; a NULL column passes
        // null into the converter.
        _tmp_3 = _cursor.getString(_cursorIndexOfCompletedAt);
        _tmpCompletedAt = ModelConverters.toDateTimeValue(_tmp_3);
        final MDDateTime _tmpStartedAt;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfStartedAt);
        _tmpStartedAt = ModelConverters.toDateTimeValue(_tmp_4);
        final boolean _tmpVisible;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp_5 != 0;
        final Integer _tmpSubmitterUserId;
        if (_cursor.isNull(_cursorIndexOfSubmitterUserId)) {
          _tmpSubmitterUserId = null;
        } else {
          _tmpSubmitterUserId = _cursor.getInt(_cursorIndexOfSubmitterUserId);
        }
        // Arguments follow the Form constructor's parameter order, which is also the column order
        // of the INSERT; reordering either side would put values into the wrong fields.
        _item = new Form(_tmpId,_tmpFileBlobId,_tmpFormAssignmentId,_tmpFormScheduleId,_tmpFormTemplateId,_tmpSubjectId,_tmpRecordRepeat,_tmpUniqueRaveIdentifier,_tmpMissedBySubject,_tmpOpenAt,_tmpCloseAt,_tmpCompletedAt,_tmpStartedAt,_tmpVisible,_tmpSubmitterUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally keeps both from leaking when mapping
      // throws, for example inside a converter.
      _cursor.close();
      _statement.release();
    }
  }

    
    /**
     * Finds one completed Form of an assignment whose identifier starts with the given text, or
     * returns null when none matches.
     */
    public Form findByOidAndName(final int formAssignmentId, final String uniqueRaveIdentifier) {
        // ? || '%' builds a prefix pattern: input AB becomes AB%, matching AB1 and ABC but not
        // XAB. SQLite LIKE ignores ASCII case by default, and any % or _ inside the input also
        // acts as a wildcard. A null input makes the whole pattern NULL, so no row matches. LIMIT
        // 1 without ORDER BY returns whichever matching row SQLite finds first.
        final String _sql = "SELECT * FROM Form WHERE formAssignmentId = ? AND uniqueRaveIdentifier LIKE (? || '%') AND completedAt IS NOT NULL LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, formAssignmentId);
        _argIndex = 2;
        // A null prefix is bound as SQL NULL rather than throwing; the query then matches nothing
        // and the method returns null.
        if (uniqueRaveIdentifier == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueRaveIdentifier);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileBlobId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileBlobId");
            final int _cursorIndexOfFormAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "formAssignmentId");
            final int _cursorIndexOfFormScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "formScheduleId");
            final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
            final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
            final int _cursorIndexOfRecordRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "recordRepeat");
            final int _cursorIndexOfUniqueRaveIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueRaveIdentifier");
            final int _cursorIndexOfMissedBySubject = CursorUtil.getColumnIndexOrThrow(_cursor, "missedBySubject");
            final int _cursorIndexOfOpenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "openAt");
            final int _cursorIndexOfCloseAt = CursorUtil.getColumnIndexOrThrow(_cursor, "closeAt");
            final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
            final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
            final int _cursorIndexOfSubmitterUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "submitterUserId");
            final Form _result;
            // moveToFirst returns false on an empty result, which is the path that leads to a null
            // return.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpFileBlobId;
                _tmpFileBlobId = _cursor.getInt(_cursorIndexOfFileBlobId);
                final int _tmpFormAssignmentId;
                _tmpFormAssignmentId = _cursor.getInt(_cursorIndexOfFormAssignmentId);
                final Integer _tmpFormScheduleId;
                if (_cursor.isNull(_cursorIndexOfFormScheduleId)) {
                    _tmpFormScheduleId = null;
                } else {
                    _tmpFormScheduleId = _cursor.getInt(_cursorIndexOfFormScheduleId);
                }
                final int _tmpFormTemplateId;
                _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
                final int _tmpSubjectId;
                _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                final int _tmpRecordRepeat;
                _tmpRecordRepeat = _cursor.getInt(_cursorIndexOfRecordRepeat);
                final String _tmpUniqueRaveIdentifier;
                _tmpUniqueRaveIdentifier = _cursor.getString(_cursorIndexOfUniqueRaveIdentifier);
                final boolean _tmpMissedBySubject;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMissedBySubject);
                _tmpMissedBySubject = _tmp != 0;
                final Calendar _tmpOpenAt;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfOpenAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfOpenAt);
                }
                _tmpOpenAt = ModelConverters.longToCalendar(_tmp_1);
                final Calendar _tmpCloseAt;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCloseAt)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCloseAt);
                }
                _tmpCloseAt = ModelConverters.longToCalendar(_tmp_2);
                final MDDateTime _tmpCompletedAt;
                final String _tmp_3;
                // The query requires completedAt IS NOT NULL, so this column always holds a string
                // for the returned row.
                _tmp_3 = _cursor.getString(_cursorIndexOfCompletedAt);
                _tmpCompletedAt = ModelConverters.toDateTimeValue(_tmp_3);
                final MDDateTime _tmpStartedAt;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfStartedAt);
                _tmpStartedAt = ModelConverters.toDateTimeValue(_tmp_4);
                final boolean _tmpVisible;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfVisible);
                _tmpVisible = _tmp_5 != 0;
                final Integer _tmpSubmitterUserId;
                if (_cursor.isNull(_cursorIndexOfSubmitterUserId)) {
                    _tmpSubmitterUserId = null;
                } else {
                    _tmpSubmitterUserId = _cursor.getInt(_cursorIndexOfSubmitterUserId);
                }
                _result = new Form(_tmpId,_tmpFileBlobId,_tmpFormAssignmentId,_tmpFormScheduleId,_tmpFormTemplateId,_tmpSubjectId,_tmpRecordRepeat,_tmpUniqueRaveIdentifier,_tmpMissedBySubject,_tmpOpenAt,_tmpCloseAt,_tmpCompletedAt,_tmpStartedAt,_tmpVisible,_tmpSubmitterUserId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    
    public void delete(final Object entity) {
        deleteForm((Form)entity);
    }

    
    /**
     * Lists a subject's Forms whose template belongs to the given study configuration version and
     * whose identifier is neither NULL nor empty; patientId is compared with subjectId.
     */
    public List listForTemplate(final int patientId, final int studyConfigVersionId) {
        // The inner join drops any Form whose formTemplateId has no FormTemplate row. Selecting
        // f.* limits the result to Form's own columns, so the name lookups below find Form's id
        // rather than the template's.
        final String _sql = "SELECT f.* FROM Form f JOIN FormTemplate ft ON f.formTemplateId = ft.id WHERE f.subjectId = ? AND ft.studyConfigurationVersionId = ? AND f.uniqueRaveIdentifier IS NOT NULL AND f.uniqueRaveIdentifier != ''";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // patientId fills the subjectId placeholder and studyConfigVersionId the template filter,
        // in the order the placeholders appear in the SQL.
        _statement.bindLong(_argIndex, patientId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, studyConfigVersionId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileBlobId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileBlobId");
            final int _cursorIndexOfFormAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "formAssignmentId");
            final int _cursorIndexOfFormScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "formScheduleId");
            final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
            final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
            final int _cursorIndexOfRecordRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "recordRepeat");
            final int _cursorIndexOfUniqueRaveIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueRaveIdentifier");
            final int _cursorIndexOfMissedBySubject = CursorUtil.getColumnIndexOrThrow(_cursor, "missedBySubject");
            final int _cursorIndexOfOpenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "openAt");
            final int _cursorIndexOfCloseAt = CursorUtil.getColumnIndexOrThrow(_cursor, "closeAt");
            final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
            final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
            final int _cursorIndexOfSubmitterUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "submitterUserId");
            // Rows arrive in no defined order; a caller that needs one must sort the list itself.
            final List<Form> _result = new ArrayList<Form>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Form _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpFileBlobId;
                _tmpFileBlobId = _cursor.getInt(_cursorIndexOfFileBlobId);
                final int _tmpFormAssignmentId;
                _tmpFormAssignmentId = _cursor.getInt(_cursorIndexOfFormAssignmentId);
                final Integer _tmpFormScheduleId;
                if (_cursor.isNull(_cursorIndexOfFormScheduleId)) {
                    _tmpFormScheduleId = null;
                } else {
                    _tmpFormScheduleId = _cursor.getInt(_cursorIndexOfFormScheduleId);
                }
                final int _tmpFormTemplateId;
                _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
                final int _tmpSubjectId;
                _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                final int _tmpRecordRepeat;
                _tmpRecordRepeat = _cursor.getInt(_cursorIndexOfRecordRepeat);
                final String _tmpUniqueRaveIdentifier;
                _tmpUniqueRaveIdentifier = _cursor.getString(_cursorIndexOfUniqueRaveIdentifier);
                final boolean _tmpMissedBySubject;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMissedBySubject);
                _tmpMissedBySubject = _tmp != 0;
                final Calendar _tmpOpenAt;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfOpenAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfOpenAt);
                }
                _tmpOpenAt = ModelConverters.longToCalendar(_tmp_1);
                final Calendar _tmpCloseAt;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCloseAt)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCloseAt);
                }
                _tmpCloseAt = ModelConverters.longToCalendar(_tmp_2);
                final MDDateTime _tmpCompletedAt;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfCompletedAt);
                _tmpCompletedAt = ModelConverters.toDateTimeValue(_tmp_3);
                final MDDateTime _tmpStartedAt;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfStartedAt);
                _tmpStartedAt = ModelConverters.toDateTimeValue(_tmp_4);
                final boolean _tmpVisible;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfVisible);
                _tmpVisible = _tmp_5 != 0;
                final Integer _tmpSubmitterUserId;
                if (_cursor.isNull(_cursorIndexOfSubmitterUserId)) {
                    _tmpSubmitterUserId = null;
                } else {
                    _tmpSubmitterUserId = _cursor.getInt(_cursorIndexOfSubmitterUserId);
                }
                _item = new Form(_tmpId,_tmpFileBlobId,_tmpFormAssignmentId,_tmpFormScheduleId,_tmpFormTemplateId,_tmpSubjectId,_tmpRecordRepeat,_tmpUniqueRaveIdentifier,_tmpMissedBySubject,_tmpOpenAt,_tmpCloseAt,_tmpCompletedAt,_tmpStartedAt,_tmpVisible,_tmpSubmitterUserId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    
    /**
     * Looks up one Form by primary key and returns null when the id is absent.
     */
    public Form findById(final int formId) {
        // At most one row can match a primary key, so reading only the first row loses nothing.
        final String _sql = "SELECT * FROM Form WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, formId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileBlobId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileBlobId");
            final int _cursorIndexOfFormAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "formAssignmentId");
            final int _cursorIndexOfFormScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "formScheduleId");
            final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
            final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
            final int _cursorIndexOfRecordRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "recordRepeat");
            final int _cursorIndexOfUniqueRaveIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueRaveIdentifier");
            final int _cursorIndexOfMissedBySubject = CursorUtil.getColumnIndexOrThrow(_cursor, "missedBySubject");
            final int _cursorIndexOfOpenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "openAt");
            final int _cursorIndexOfCloseAt = CursorUtil.getColumnIndexOrThrow(_cursor, "closeAt");
            final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
            final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
            final int _cursorIndexOfSubmitterUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "submitterUserId");
            final Form _result;
            // An empty cursor means no such id, so null is returned rather than an exception being
            // thrown.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpFileBlobId;
                _tmpFileBlobId = _cursor.getInt(_cursorIndexOfFileBlobId);
                final int _tmpFormAssignmentId;
                _tmpFormAssignmentId = _cursor.getInt(_cursorIndexOfFormAssignmentId);
                final Integer _tmpFormScheduleId;
                if (_cursor.isNull(_cursorIndexOfFormScheduleId)) {
                    _tmpFormScheduleId = null;
                } else {
                    _tmpFormScheduleId = _cursor.getInt(_cursorIndexOfFormScheduleId);
                }
                final int _tmpFormTemplateId;
                _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
                final int _tmpSubjectId;
                _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                final int _tmpRecordRepeat;
                _tmpRecordRepeat = _cursor.getInt(_cursorIndexOfRecordRepeat);
                final String _tmpUniqueRaveIdentifier;
                _tmpUniqueRaveIdentifier = _cursor.getString(_cursorIndexOfUniqueRaveIdentifier);
                final boolean _tmpMissedBySubject;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMissedBySubject);
                _tmpMissedBySubject = _tmp != 0;
                final Calendar _tmpOpenAt;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfOpenAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfOpenAt);
                }
                _tmpOpenAt = ModelConverters.longToCalendar(_tmp_1);
                final Calendar _tmpCloseAt;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCloseAt)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCloseAt);
                }
                _tmpCloseAt = ModelConverters.longToCalendar(_tmp_2);
                final MDDateTime _tmpCompletedAt;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfCompletedAt);
                _tmpCompletedAt = ModelConverters.toDateTimeValue(_tmp_3);
                final MDDateTime _tmpStartedAt;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfStartedAt);
                _tmpStartedAt = ModelConverters.toDateTimeValue(_tmp_4);
                final boolean _tmpVisible;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfVisible);
                _tmpVisible = _tmp_5 != 0;
                final Integer _tmpSubmitterUserId;
                if (_cursor.isNull(_cursorIndexOfSubmitterUserId)) {
                    _tmpSubmitterUserId = null;
                } else {
                    _tmpSubmitterUserId = _cursor.getInt(_cursorIndexOfSubmitterUserId);
                }
                _result = new Form(_tmpId,_tmpFileBlobId,_tmpFormAssignmentId,_tmpFormScheduleId,_tmpFormTemplateId,_tmpSubjectId,_tmpRecordRepeat,_tmpUniqueRaveIdentifier,_tmpMissedBySubject,_tmpOpenAt,_tmpCloseAt,_tmpCompletedAt,_tmpStartedAt,_tmpVisible,_tmpSubmitterUserId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    
    /**
     * Returns the Form of an assignment with the given repeat number, or null. With no ORDER BY or
     * LIMIT, when several rows share the pair only the first row SQLite yields is mapped and the
     * others are ignored.
     */
    public Form findForTemplate(final int assignmentId, final int repeat) {
        // assignmentId is compared with formAssignmentId and repeat with recordRepeat, in that
        // placeholder order.
        final String _sql = "SELECT * FROM Form WHERE formAssignmentId = ? AND recordRepeat = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, assignmentId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, repeat);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileBlobId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileBlobId");
            final int _cursorIndexOfFormAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "formAssignmentId");
            final int _cursorIndexOfFormScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "formScheduleId");
            final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
            final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
            final int _cursorIndexOfRecordRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "recordRepeat");
            final int _cursorIndexOfUniqueRaveIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueRaveIdentifier");
            final int _cursorIndexOfMissedBySubject = CursorUtil.getColumnIndexOrThrow(_cursor, "missedBySubject");
            final int _cursorIndexOfOpenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "openAt");
            final int _cursorIndexOfCloseAt = CursorUtil.getColumnIndexOrThrow(_cursor, "closeAt");
            final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
            final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
            final int _cursorIndexOfSubmitterUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "submitterUserId");
            final Form _result;
            // Only the first row is read, even if the cursor holds more.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpFileBlobId;
                _tmpFileBlobId = _cursor.getInt(_cursorIndexOfFileBlobId);
                final int _tmpFormAssignmentId;
                _tmpFormAssignmentId = _cursor.getInt(_cursorIndexOfFormAssignmentId);
                final Integer _tmpFormScheduleId;
                if (_cursor.isNull(_cursorIndexOfFormScheduleId)) {
                    _tmpFormScheduleId = null;
                } else {
                    _tmpFormScheduleId = _cursor.getInt(_cursorIndexOfFormScheduleId);
                }
                final int _tmpFormTemplateId;
                _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
                final int _tmpSubjectId;
                _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                final int _tmpRecordRepeat;
                _tmpRecordRepeat = _cursor.getInt(_cursorIndexOfRecordRepeat);
                final String _tmpUniqueRaveIdentifier;
                _tmpUniqueRaveIdentifier = _cursor.getString(_cursorIndexOfUniqueRaveIdentifier);
                final boolean _tmpMissedBySubject;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMissedBySubject);
                _tmpMissedBySubject = _tmp != 0;
                final Calendar _tmpOpenAt;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfOpenAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfOpenAt);
                }
                _tmpOpenAt = ModelConverters.longToCalendar(_tmp_1);
                final Calendar _tmpCloseAt;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCloseAt)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCloseAt);
                }
                _tmpCloseAt = ModelConverters.longToCalendar(_tmp_2);
                final MDDateTime _tmpCompletedAt;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfCompletedAt);
                _tmpCompletedAt = ModelConverters.toDateTimeValue(_tmp_3);
                final MDDateTime _tmpStartedAt;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfStartedAt);
                _tmpStartedAt = ModelConverters.toDateTimeValue(_tmp_4);
                final boolean _tmpVisible;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfVisible);
                _tmpVisible = _tmp_5 != 0;
                final Integer _tmpSubmitterUserId;
                if (_cursor.isNull(_cursorIndexOfSubmitterUserId)) {
                    _tmpSubmitterUserId = null;
                } else {
                    _tmpSubmitterUserId = _cursor.getInt(_cursorIndexOfSubmitterUserId);
                }
                _result = new Form(_tmpId,_tmpFileBlobId,_tmpFormAssignmentId,_tmpFormScheduleId,_tmpFormTemplateId,_tmpSubjectId,_tmpRecordRepeat,_tmpUniqueRaveIdentifier,_tmpMissedBySubject,_tmpOpenAt,_tmpCloseAt,_tmpCompletedAt,_tmpStartedAt,_tmpVisible,_tmpSubmitterUserId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    
    /**
     * Returns the formTemplateId of the Form with this id and subject. A result of 0 means either
     * no such Form or a Form whose template id is stored as 0.
     */
    public int countForPair(final int formId, final int subjectId) {
        // Only one column is selected, so the cursor is read at position 0 with no name lookup.
        // Example: Form 7 of subject 3 with template 12 yields 12; the same id asked with subject
        // 4 yields 0.
        final String _sql = "SELECT formTemplateId FROM Form WHERE id = ? AND subjectId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, formId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, subjectId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // An empty result becomes 0, so a caller cannot tell a missing row from a stored 0.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    
    /**
     * Lists every Form with the given formScheduleId; a Form whose schedule is NULL never appears.
     */
    public List listByStudy(final int scheduleId) {
        // formScheduleID in the SQL names the formScheduleId column, since SQLite column names are
        // case-insensitive.
        final String _sql = "SELECT * FROM Form WHERE formScheduleID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, scheduleId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileBlobId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileBlobId");
            final int _cursorIndexOfFormAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "formAssignmentId");
            final int _cursorIndexOfFormScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "formScheduleId");
            final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
            final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
            final int _cursorIndexOfRecordRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "recordRepeat");
            final int _cursorIndexOfUniqueRaveIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueRaveIdentifier");
            final int _cursorIndexOfMissedBySubject = CursorUtil.getColumnIndexOrThrow(_cursor, "missedBySubject");
            final int _cursorIndexOfOpenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "openAt");
            final int _cursorIndexOfCloseAt = CursorUtil.getColumnIndexOrThrow(_cursor, "closeAt");
            final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
            final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
            final int _cursorIndexOfSubmitterUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "submitterUserId");
            final List<Form> _result = new ArrayList<>(_cursor.getCount());
            // Each row becomes one Form, and the list is empty when no Form has this schedule.
            while (_cursor.moveToNext()) {
                final Form _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpFileBlobId;
                _tmpFileBlobId = _cursor.getInt(_cursorIndexOfFileBlobId);
                final int _tmpFormAssignmentId;
                _tmpFormAssignmentId = _cursor.getInt(_cursorIndexOfFormAssignmentId);
                final Integer _tmpFormScheduleId;
                if (_cursor.isNull(_cursorIndexOfFormScheduleId)) {
                    _tmpFormScheduleId = null;
                } else {
                    _tmpFormScheduleId = _cursor.getInt(_cursorIndexOfFormScheduleId);
                }
                final int _tmpFormTemplateId;
                _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
                final int _tmpSubjectId;
                _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                final int _tmpRecordRepeat;
                _tmpRecordRepeat = _cursor.getInt(_cursorIndexOfRecordRepeat);
                final String _tmpUniqueRaveIdentifier;
                _tmpUniqueRaveIdentifier = _cursor.getString(_cursorIndexOfUniqueRaveIdentifier);
                final boolean _tmpMissedBySubject;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMissedBySubject);
                _tmpMissedBySubject = _tmp != 0;
                final Calendar _tmpOpenAt;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfOpenAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfOpenAt);
                }
                _tmpOpenAt = ModelConverters.longToCalendar(_tmp_1);
                final Calendar _tmpCloseAt;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCloseAt)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCloseAt);
                }
                _tmpCloseAt = ModelConverters.longToCalendar(_tmp_2);
                final MDDateTime _tmpCompletedAt;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfCompletedAt);
                _tmpCompletedAt = ModelConverters.toDateTimeValue(_tmp_3);
                final MDDateTime _tmpStartedAt;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfStartedAt);
                _tmpStartedAt = ModelConverters.toDateTimeValue(_tmp_4);
                final boolean _tmpVisible;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfVisible);
                _tmpVisible = _tmp_5 != 0;
                final Integer _tmpSubmitterUserId;
                if (_cursor.isNull(_cursorIndexOfSubmitterUserId)) {
                    _tmpSubmitterUserId = null;
                } else {
                    _tmpSubmitterUserId = _cursor.getInt(_cursorIndexOfSubmitterUserId);
                }
                _item = new Form(_tmpId,_tmpFileBlobId,_tmpFormAssignmentId,_tmpFormScheduleId,_tmpFormTemplateId,_tmpSubjectId,_tmpRecordRepeat,_tmpUniqueRaveIdentifier,_tmpMissedBySubject,_tmpOpenAt,_tmpCloseAt,_tmpCompletedAt,_tmpStartedAt,_tmpVisible,_tmpSubmitterUserId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    
    /**
     * Returns all Forms of one subject using the same query and mapping as listForSubject; the
     * result is empty when there are none.
     */
    public List listByUser(final int subjectId) {
        final String _sql = "SELECT * FROM Form WHERE subjectId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, subjectId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileBlobId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileBlobId");
            final int _cursorIndexOfFormAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "formAssignmentId");
            final int _cursorIndexOfFormScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "formScheduleId");
            final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
            final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
            final int _cursorIndexOfRecordRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "recordRepeat");
            final int _cursorIndexOfUniqueRaveIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueRaveIdentifier");
            final int _cursorIndexOfMissedBySubject = CursorUtil.getColumnIndexOrThrow(_cursor, "missedBySubject");
            final int _cursorIndexOfOpenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "openAt");
            final int _cursorIndexOfCloseAt = CursorUtil.getColumnIndexOrThrow(_cursor, "closeAt");
            final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
            final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
            final int _cursorIndexOfSubmitterUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "submitterUserId");
            final List<Form> _result = new ArrayList<Form>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Form _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpFileBlobId;
                _tmpFileBlobId = _cursor.getInt(_cursorIndexOfFileBlobId);
                final int _tmpFormAssignmentId;
                _tmpFormAssignmentId = _cursor.getInt(_cursorIndexOfFormAssignmentId);
                final Integer _tmpFormScheduleId;
                if (_cursor.isNull(_cursorIndexOfFormScheduleId)) {
                    _tmpFormScheduleId = null;
                } else {
                    _tmpFormScheduleId = _cursor.getInt(_cursorIndexOfFormScheduleId);
                }
                final int _tmpFormTemplateId;
                _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
                final int _tmpSubjectId;
                _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                final int _tmpRecordRepeat;
                _tmpRecordRepeat = _cursor.getInt(_cursorIndexOfRecordRepeat);
                final String _tmpUniqueRaveIdentifier;
                _tmpUniqueRaveIdentifier = _cursor.getString(_cursorIndexOfUniqueRaveIdentifier);
                final boolean _tmpMissedBySubject;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMissedBySubject);
                _tmpMissedBySubject = _tmp != 0;
                final Calendar _tmpOpenAt;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfOpenAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfOpenAt);
                }
                _tmpOpenAt = ModelConverters.longToCalendar(_tmp_1);
                final Calendar _tmpCloseAt;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCloseAt)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCloseAt);
                }
                _tmpCloseAt = ModelConverters.longToCalendar(_tmp_2);
                final MDDateTime _tmpCompletedAt;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfCompletedAt);
                _tmpCompletedAt = ModelConverters.toDateTimeValue(_tmp_3);
                final MDDateTime _tmpStartedAt;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfStartedAt);
                _tmpStartedAt = ModelConverters.toDateTimeValue(_tmp_4);
                final boolean _tmpVisible;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfVisible);
                _tmpVisible = _tmp_5 != 0;
                final Integer _tmpSubmitterUserId;
                if (_cursor.isNull(_cursorIndexOfSubmitterUserId)) {
                    _tmpSubmitterUserId = null;
                } else {
                    _tmpSubmitterUserId = _cursor.getInt(_cursorIndexOfSubmitterUserId);
                }
                _item = new Form(_tmpId,_tmpFileBlobId,_tmpFormAssignmentId,_tmpFormScheduleId,_tmpFormTemplateId,_tmpSubjectId,_tmpRecordRepeat,_tmpUniqueRaveIdentifier,_tmpMissedBySubject,_tmpOpenAt,_tmpCloseAt,_tmpCompletedAt,_tmpStartedAt,_tmpVisible,_tmpSubmitterUserId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    
    /**
     * Lists a subject's Forms for one template. The Java parameters come as patient then template,
     * the reverse of the placeholder order, so the binds below fill formTemplateId first and
     * subjectId second.
     */
    public List listByRange(final int patientId, final int formTemplateId) {
        final String _sql = "SELECT * FROM Form WHERE formTemplateId = ? AND subjectId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Binding follows the placeholder order in the SQL text, not the method's parameter order;
        // swapping these two binds would search for the wrong pair of values.
        _statement.bindLong(_argIndex, formTemplateId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, patientId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileBlobId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileBlobId");
            final int _cursorIndexOfFormAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "formAssignmentId");
            final int _cursorIndexOfFormScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "formScheduleId");
            final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
            final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
            final int _cursorIndexOfRecordRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "recordRepeat");
            final int _cursorIndexOfUniqueRaveIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueRaveIdentifier");
            final int _cursorIndexOfMissedBySubject = CursorUtil.getColumnIndexOrThrow(_cursor, "missedBySubject");
            final int _cursorIndexOfOpenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "openAt");
            final int _cursorIndexOfCloseAt = CursorUtil.getColumnIndexOrThrow(_cursor, "closeAt");
            final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
            final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
            final int _cursorIndexOfSubmitterUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "submitterUserId");
            // Empty when the subject has no Form for this template.
            final List<Form> _result = new ArrayList<Form>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Form _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpFileBlobId;
                _tmpFileBlobId = _cursor.getInt(_cursorIndexOfFileBlobId);
                final int _tmpFormAssignmentId;
                _tmpFormAssignmentId = _cursor.getInt(_cursorIndexOfFormAssignmentId);
                final Integer _tmpFormScheduleId;
                if (_cursor.isNull(_cursorIndexOfFormScheduleId)) {
                    _tmpFormScheduleId = null;
                } else {
                    _tmpFormScheduleId = _cursor.getInt(_cursorIndexOfFormScheduleId);
                }
                final int _tmpFormTemplateId;
                _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
                final int _tmpSubjectId;
                _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                final int _tmpRecordRepeat;
                _tmpRecordRepeat = _cursor.getInt(_cursorIndexOfRecordRepeat);
                final String _tmpUniqueRaveIdentifier;
                _tmpUniqueRaveIdentifier = _cursor.getString(_cursorIndexOfUniqueRaveIdentifier);
                final boolean _tmpMissedBySubject;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMissedBySubject);
                _tmpMissedBySubject = _tmp != 0;
                final Calendar _tmpOpenAt;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfOpenAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfOpenAt);
                }
                _tmpOpenAt = ModelConverters.longToCalendar(_tmp_1);
                final Calendar _tmpCloseAt;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCloseAt)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCloseAt);
                }
                _tmpCloseAt = ModelConverters.longToCalendar(_tmp_2);
                final MDDateTime _tmpCompletedAt;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfCompletedAt);
                _tmpCompletedAt = ModelConverters.toDateTimeValue(_tmp_3);
                final MDDateTime _tmpStartedAt;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfStartedAt);
                _tmpStartedAt = ModelConverters.toDateTimeValue(_tmp_4);
                final boolean _tmpVisible;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfVisible);
                _tmpVisible = _tmp_5 != 0;
                final Integer _tmpSubmitterUserId;
                if (_cursor.isNull(_cursorIndexOfSubmitterUserId)) {
                    _tmpSubmitterUserId = null;
                } else {
                    _tmpSubmitterUserId = _cursor.getInt(_cursorIndexOfSubmitterUserId);
                }
                _item = new Form(_tmpId,_tmpFileBlobId,_tmpFormAssignmentId,_tmpFormScheduleId,_tmpFormTemplateId,_tmpSubjectId,_tmpRecordRepeat,_tmpUniqueRaveIdentifier,_tmpMissedBySubject,_tmpOpenAt,_tmpCloseAt,_tmpCompletedAt,_tmpStartedAt,_tmpVisible,_tmpSubmitterUserId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    
    /**
     * Returns the Form with the highest id for an assignment, or null when the assignment has
     * none.
     */
    public Form findLatest(final int assignmentId) {
        // ORDER BY id DESC LIMIT 1 picks the largest id: with ids 5, 9 and 7 for the assignment,
        // row 9 is returned. The choice rests only on id values, not on any timestamp column.
        final String _sql = "SELECT * FROM Form WHERE formAssignmentId = ? ORDER BY Form.id DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, assignmentId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileBlobId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileBlobId");
            final int _cursorIndexOfFormAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "formAssignmentId");
            final int _cursorIndexOfFormScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "formScheduleId");
            final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
            final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
            final int _cursorIndexOfRecordRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "recordRepeat");
            final int _cursorIndexOfUniqueRaveIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueRaveIdentifier");
            final int _cursorIndexOfMissedBySubject = CursorUtil.getColumnIndexOrThrow(_cursor, "missedBySubject");
            final int _cursorIndexOfOpenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "openAt");
            final int _cursorIndexOfCloseAt = CursorUtil.getColumnIndexOrThrow(_cursor, "closeAt");
            final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
            final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
            final int _cursorIndexOfSubmitterUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "submitterUserId");
            final Form _result;
            // The query returns at most one row, so a false here simply means the assignment has
            // no Form.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpFileBlobId;
                _tmpFileBlobId = _cursor.getInt(_cursorIndexOfFileBlobId);
                final int _tmpFormAssignmentId;
                _tmpFormAssignmentId = _cursor.getInt(_cursorIndexOfFormAssignmentId);
                final Integer _tmpFormScheduleId;
                if (_cursor.isNull(_cursorIndexOfFormScheduleId)) {
                    _tmpFormScheduleId = null;
                } else {
                    _tmpFormScheduleId = _cursor.getInt(_cursorIndexOfFormScheduleId);
                }
                final int _tmpFormTemplateId;
                _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
                final int _tmpSubjectId;
                _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                final int _tmpRecordRepeat;
                _tmpRecordRepeat = _cursor.getInt(_cursorIndexOfRecordRepeat);
                final String _tmpUniqueRaveIdentifier;
                _tmpUniqueRaveIdentifier = _cursor.getString(_cursorIndexOfUniqueRaveIdentifier);
                final boolean _tmpMissedBySubject;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMissedBySubject);
                _tmpMissedBySubject = _tmp != 0;
                final Calendar _tmpOpenAt;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfOpenAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfOpenAt);
                }
                _tmpOpenAt = ModelConverters.longToCalendar(_tmp_1);
                final Calendar _tmpCloseAt;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCloseAt)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCloseAt);
                }
                _tmpCloseAt = ModelConverters.longToCalendar(_tmp_2);
                final MDDateTime _tmpCompletedAt;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfCompletedAt);
                _tmpCompletedAt = ModelConverters.toDateTimeValue(_tmp_3);
                final MDDateTime _tmpStartedAt;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfStartedAt);
                _tmpStartedAt = ModelConverters.toDateTimeValue(_tmp_4);
                final boolean _tmpVisible;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfVisible);
                _tmpVisible = _tmp_5 != 0;
                final Integer _tmpSubmitterUserId;
                if (_cursor.isNull(_cursorIndexOfSubmitterUserId)) {
                    _tmpSubmitterUserId = null;
                } else {
                    _tmpSubmitterUserId = _cursor.getInt(_cursorIndexOfSubmitterUserId);
                }
                _result = new Form(_tmpId,_tmpFileBlobId,_tmpFormAssignmentId,_tmpFormScheduleId,_tmpFormTemplateId,_tmpSubjectId,_tmpRecordRepeat,_tmpUniqueRaveIdentifier,_tmpMissedBySubject,_tmpOpenAt,_tmpCloseAt,_tmpCompletedAt,_tmpStartedAt,_tmpVisible,_tmpSubmitterUserId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    
    /**
     * Finds the Form with the highest id among those with exactly this identifier and assignment,
     * or returns null.
     */
    public Form findByFormOid(final String uniqueRaveIdentifier, final int formAssignmentId) {
        // The subquery's MAX(id) gives one value, or NULL when nothing matches; id IN (NULL)
        // matches no row, so an empty match yields null rather than an error. Unlike
        // findByOidAndName this uses exact equality, so case and wildcard characters count.
        // Example: if ids 4 and 11 match, row 11 is returned.
        final String _sql = "SELECT * FROM Form WHERE id IN ( SELECT MAX( id ) FROM Form WHERE uniqueRaveIdentifier = ? AND formAssignmentId = ? )";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null identifier is bound as NULL; since = NULL is never true, the method then returns
        // null.
        if (uniqueRaveIdentifier == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueRaveIdentifier);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, formAssignmentId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileBlobId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileBlobId");
            final int _cursorIndexOfFormAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "formAssignmentId");
            final int _cursorIndexOfFormScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "formScheduleId");
            final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
            final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
            final int _cursorIndexOfRecordRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "recordRepeat");
            final int _cursorIndexOfUniqueRaveIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueRaveIdentifier");
            final int _cursorIndexOfMissedBySubject = CursorUtil.getColumnIndexOrThrow(_cursor, "missedBySubject");
            final int _cursorIndexOfOpenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "openAt");
            final int _cursorIndexOfCloseAt = CursorUtil.getColumnIndexOrThrow(_cursor, "closeAt");
            final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
            final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
            final int _cursorIndexOfSubmitterUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "submitterUserId");
            final Form _result;
            // At most one row can come back, because the outer query matches a single id.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpFileBlobId;
                _tmpFileBlobId = _cursor.getInt(_cursorIndexOfFileBlobId);
                final int _tmpFormAssignmentId;
                _tmpFormAssignmentId = _cursor.getInt(_cursorIndexOfFormAssignmentId);
                final Integer _tmpFormScheduleId;
                if (_cursor.isNull(_cursorIndexOfFormScheduleId)) {
                    _tmpFormScheduleId = null;
                } else {
                    _tmpFormScheduleId = _cursor.getInt(_cursorIndexOfFormScheduleId);
                }
                final int _tmpFormTemplateId;
                _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
                final int _tmpSubjectId;
                _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                final int _tmpRecordRepeat;
                _tmpRecordRepeat = _cursor.getInt(_cursorIndexOfRecordRepeat);
                final String _tmpUniqueRaveIdentifier;
                _tmpUniqueRaveIdentifier = _cursor.getString(_cursorIndexOfUniqueRaveIdentifier);
                final boolean _tmpMissedBySubject;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMissedBySubject);
                _tmpMissedBySubject = _tmp != 0;
                final Calendar _tmpOpenAt;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfOpenAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfOpenAt);
                }
                _tmpOpenAt = ModelConverters.longToCalendar(_tmp_1);
                final Calendar _tmpCloseAt;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCloseAt)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCloseAt);
                }
                _tmpCloseAt = ModelConverters.longToCalendar(_tmp_2);
                final MDDateTime _tmpCompletedAt;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfCompletedAt);
                _tmpCompletedAt = ModelConverters.toDateTimeValue(_tmp_3);
                final MDDateTime _tmpStartedAt;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfStartedAt);
                _tmpStartedAt = ModelConverters.toDateTimeValue(_tmp_4);
                final boolean _tmpVisible;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfVisible);
                _tmpVisible = _tmp_5 != 0;
                final Integer _tmpSubmitterUserId;
                if (_cursor.isNull(_cursorIndexOfSubmitterUserId)) {
                    _tmpSubmitterUserId = null;
                } else {
                    _tmpSubmitterUserId = _cursor.getInt(_cursorIndexOfSubmitterUserId);
                }
                _result = new Form(_tmpId,_tmpFileBlobId,_tmpFormAssignmentId,_tmpFormScheduleId,_tmpFormTemplateId,_tmpSubjectId,_tmpRecordRepeat,_tmpUniqueRaveIdentifier,_tmpMissedBySubject,_tmpOpenAt,_tmpCloseAt,_tmpCompletedAt,_tmpStartedAt,_tmpVisible,_tmpSubmitterUserId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    
    /**
     * Lists, one row per assignment, a subject's Forms in the given configuration version that
     * still need input: either the Form is not completed or at least one of its Field rows lacks
     * subjectEnteredAt.
     */
    public List listByConfig(final int patientId, final int studyConfigVersionId) {
        // The join with Field keeps only Forms that have at least one Field row, so a Form without
        // fields is never listed even when not completed. GROUP BY formAssignmentId collapses each
        // assignment to one row; SQLite fills the non-grouped f.* columns from one row of the
        // group with no defined choice, so when two qualifying Forms share an assignment, which
        // one comes back is not fixed.
        final String _sql = "SELECT DISTINCT f.* FROM Form f JOIN FormTemplate ft ON f.formTemplateId = ft.id  JOIN Field fi ON f.id = fi.formId WHERE f.subjectId = ? AND ft.studyConfigurationVersionId = ? AND (f.completedAt IS NULL OR fi.subjectEnteredAt IS NULL) GROUP BY f.formAssignmentId";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // First placeholder is the Form's subjectId, second the template's
        // studyConfigurationVersionId.
        _statement.bindLong(_argIndex, patientId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, studyConfigVersionId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileBlobId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileBlobId");
            final int _cursorIndexOfFormAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "formAssignmentId");
            final int _cursorIndexOfFormScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "formScheduleId");
            final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
            final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
            final int _cursorIndexOfRecordRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "recordRepeat");
            final int _cursorIndexOfUniqueRaveIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueRaveIdentifier");
            final int _cursorIndexOfMissedBySubject = CursorUtil.getColumnIndexOrThrow(_cursor, "missedBySubject");
            final int _cursorIndexOfOpenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "openAt");
            final int _cursorIndexOfCloseAt = CursorUtil.getColumnIndexOrThrow(_cursor, "closeAt");
            final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
            final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
            final int _cursorIndexOfSubmitterUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "submitterUserId");
            final List<Form> _result = new ArrayList<Form>(_cursor.getCount());
            // Each grouped row becomes one Form, so the list holds at most one entry per
            // assignment.
            while (_cursor.moveToNext()) {
                final Form _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpFileBlobId;
                _tmpFileBlobId = _cursor.getInt(_cursorIndexOfFileBlobId);
                final int _tmpFormAssignmentId;
                _tmpFormAssignmentId = _cursor.getInt(_cursorIndexOfFormAssignmentId);
                final Integer _tmpFormScheduleId;
                if (_cursor.isNull(_cursorIndexOfFormScheduleId)) {
                    _tmpFormScheduleId = null;
                } else {
                    _tmpFormScheduleId = _cursor.getInt(_cursorIndexOfFormScheduleId);
                }
                final int _tmpFormTemplateId;
                _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
                final int _tmpSubjectId;
                _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                final int _tmpRecordRepeat;
                _tmpRecordRepeat = _cursor.getInt(_cursorIndexOfRecordRepeat);
                final String _tmpUniqueRaveIdentifier;
                _tmpUniqueRaveIdentifier = _cursor.getString(_cursorIndexOfUniqueRaveIdentifier);
                final boolean _tmpMissedBySubject;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMissedBySubject);
                _tmpMissedBySubject = _tmp != 0;
                final Calendar _tmpOpenAt;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfOpenAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfOpenAt);
                }
                _tmpOpenAt = ModelConverters.longToCalendar(_tmp_1);
                final Calendar _tmpCloseAt;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCloseAt)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCloseAt);
                }
                _tmpCloseAt = ModelConverters.longToCalendar(_tmp_2);
                final MDDateTime _tmpCompletedAt;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfCompletedAt);
                _tmpCompletedAt = ModelConverters.toDateTimeValue(_tmp_3);
                final MDDateTime _tmpStartedAt;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfStartedAt);
                _tmpStartedAt = ModelConverters.toDateTimeValue(_tmp_4);
                final boolean _tmpVisible;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfVisible);
                _tmpVisible = _tmp_5 != 0;
                final Integer _tmpSubmitterUserId;
                if (_cursor.isNull(_cursorIndexOfSubmitterUserId)) {
                    _tmpSubmitterUserId = null;
                } else {
                    _tmpSubmitterUserId = _cursor.getInt(_cursorIndexOfSubmitterUserId);
                }
                _item = new Form(_tmpId,_tmpFileBlobId,_tmpFormAssignmentId,_tmpFormScheduleId,_tmpFormTemplateId,_tmpSubjectId,_tmpRecordRepeat,_tmpUniqueRaveIdentifier,_tmpMissedBySubject,_tmpOpenAt,_tmpCloseAt,_tmpCompletedAt,_tmpStartedAt,_tmpVisible,_tmpSubmitterUserId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    
    /**
     * Returns a not-yet-completed Form for the assignment, or null. When several open Forms exist,
     * only the first row SQLite yields is mapped, in no defined order.
     */
    public Form findByEvent(final int formAssignmentId) {
        // No LIMIT is applied; the whole result set is fetched and only its first row is used.
        final String _sql = "SELECT * FROM Form WHERE formAssignmentId = ? AND completedAt IS NULL";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, formAssignmentId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileBlobId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileBlobId");
            final int _cursorIndexOfFormAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "formAssignmentId");
            final int _cursorIndexOfFormScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "formScheduleId");
            final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
            final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
            final int _cursorIndexOfRecordRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "recordRepeat");
            final int _cursorIndexOfUniqueRaveIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueRaveIdentifier");
            final int _cursorIndexOfMissedBySubject = CursorUtil.getColumnIndexOrThrow(_cursor, "missedBySubject");
            final int _cursorIndexOfOpenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "openAt");
            final int _cursorIndexOfCloseAt = CursorUtil.getColumnIndexOrThrow(_cursor, "closeAt");
            final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
            final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
            final int _cursorIndexOfSubmitterUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "submitterUserId");
            final Form _result;
            // False here means the assignment has no open Form, including when all of its Forms
            // are completed.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpFileBlobId;
                _tmpFileBlobId = _cursor.getInt(_cursorIndexOfFileBlobId);
                final int _tmpFormAssignmentId;
                _tmpFormAssignmentId = _cursor.getInt(_cursorIndexOfFormAssignmentId);
                final Integer _tmpFormScheduleId;
                if (_cursor.isNull(_cursorIndexOfFormScheduleId)) {
                    _tmpFormScheduleId = null;
                } else {
                    _tmpFormScheduleId = _cursor.getInt(_cursorIndexOfFormScheduleId);
                }
                final int _tmpFormTemplateId;
                _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
                final int _tmpSubjectId;
                _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                final int _tmpRecordRepeat;
                _tmpRecordRepeat = _cursor.getInt(_cursorIndexOfRecordRepeat);
                final String _tmpUniqueRaveIdentifier;
                _tmpUniqueRaveIdentifier = _cursor.getString(_cursorIndexOfUniqueRaveIdentifier);
                final boolean _tmpMissedBySubject;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMissedBySubject);
                _tmpMissedBySubject = _tmp != 0;
                final Calendar _tmpOpenAt;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfOpenAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfOpenAt);
                }
                _tmpOpenAt = ModelConverters.longToCalendar(_tmp_1);
                final Calendar _tmpCloseAt;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCloseAt)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCloseAt);
                }
                _tmpCloseAt = ModelConverters.longToCalendar(_tmp_2);
                final MDDateTime _tmpCompletedAt;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfCompletedAt);
                // completedAt is always NULL for rows this query returns, so toDateTimeValue
                // receives null here.
                _tmpCompletedAt = ModelConverters.toDateTimeValue(_tmp_3);
                final MDDateTime _tmpStartedAt;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfStartedAt);
                _tmpStartedAt = ModelConverters.toDateTimeValue(_tmp_4);
                final boolean _tmpVisible;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfVisible);
                _tmpVisible = _tmp_5 != 0;
                final Integer _tmpSubmitterUserId;
                if (_cursor.isNull(_cursorIndexOfSubmitterUserId)) {
                    _tmpSubmitterUserId = null;
                } else {
                    _tmpSubmitterUserId = _cursor.getInt(_cursorIndexOfSubmitterUserId);
                }
                _result = new Form(_tmpId,_tmpFileBlobId,_tmpFormAssignmentId,_tmpFormScheduleId,_tmpFormTemplateId,_tmpSubjectId,_tmpRecordRepeat,_tmpUniqueRaveIdentifier,_tmpMissedBySubject,_tmpOpenAt,_tmpCloseAt,_tmpCompletedAt,_tmpStartedAt,_tmpVisible,_tmpSubmitterUserId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes the Form whose id equals the argument; the argument is compared with the id column,
     * and an id that does not exist changes nothing.
     */
    public void deleteById(final int formScheduleId) {
        database.assertNotSuspendingTransaction();
        // acquire reuses the cached compiled statement when no other call holds it; the release in
        // finally must pair with it.
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        _stmt.bindLong(1, formScheduleId);

        // The delete runs in a transaction; setTransactionSuccessful is reached only if
        // executeUpdateDelete returns normally, so on an exception endTransaction rolls the delete
        // back.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released in the finally after endTransaction, so the statement goes back even when
            // the delete throws.
            deleteByIdStatement.release(_stmt);
        }
    }

    
    /**
     * Removes open DynamicList Forms whose openAt lies outside start..end and keeps those inside,
     * both ends inclusive. Example: with start 100 and end 200 after conversion, rows with openAt
     * 50 or 250 are deleted, while 100, 150 and 200 stay.
     */
    public void deleteBetweenDates(final Calendar start, final Calendar end) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteOpenOutsideRangeStatement.acquire();
        int _argIndex = 1;
        final Long _tmp;
        // Both bounds go through calendarToLong, the conversion used to store openAt, so they
        // compare on the same scale. If the converter yields null, NULL is bound and that side of
        // the OR is never true: with only start missing, just rows after end are removed, and with
        // both missing, none are.
        _tmp = ModelConverters.calendarToLong(start);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        final Long _tmp_1;
        _tmp_1 = ModelConverters.calendarToLong(end);
        if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp_1);
        }
        // All matching rows go in one statement inside one transaction, so either every row is
        // removed or, on an exception, none is.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteOpenOutsideRangeStatement.release(_stmt);
        }
    }
  /**
   * Deletes the row carrying this Form's id in its own transaction; nothing changes if no row has
   * that id.
   */
  public void deleteForm(final Form form) {
    database.assertNotSuspendingTransaction();
    // If the caller already holds a transaction, this one nests inside it and its work commits
    // only when the outer transaction does.
    database.beginTransaction();
    try {
      // handle binds the Form through the delete adapter and runs it; the row count it returns is
      // not used here.
      deleteAdapter.handle(form);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Inserts or replaces the Form and returns the row id reported by insertAndReturnId; for a Form
   * with id 0 that is the key the database assigned, and -1 signals that no row was inserted.
   */
  public long insertForm(final Form form) {
    final long _result;
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The id is captured inside the try and returned only after endTransaction has run, so an
      // exception leaves nothing returned and rolls the insert back.
      _result = insertAdapter.insertAndReturnId(form);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return _result;
  }

  /**
   * Overwrites the row with this Form's id in its own transaction; fields the Form holds as null
   * become NULL in the row, and nothing is merged with the old values.
   */
  public void updateForm(final Form form) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // An OR ABORT conflict throws out of handle, which skips setTransactionSuccessful, so
      // endTransaction rolls the update back.
      updateAdapter.handle(form);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
