/*
 * Reads and writes Field rows through Room for the database passed to the constructor, which
 * builds the insert, update and delete adapters and two reusable delete statements once. Each
 * write runs in its own transaction. Each query runs through a pooled RoomSQLiteQuery and maps
 * every column the same way. The response and fieldLastResponse blobs go through
 * ModelConverters.decryptToString, responseProblem through toFrequency, and subjectEnteredAt
 * through toDateTimeValue. The integer flags become booleans. The write side applies the matching
 * converters in reverse direction, so a change to any column must be made in the binders and in
 * every reader together.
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

import app.convert.ModelConverters;
import app.model.Field;
import app.model.FieldType;
import app.model.ResponseType;
import com.qualedex.mitosis.utilities.MDDateTime;

import java.util.ArrayList;
import java.util.List;

public final class FieldDao2 extends FieldDao {
  /**
   * Every adapter, shared statement and query in this class runs against this database, and every
   * write opens its transaction on it.
   */
  private final RoomDatabase database;

  /**
   * Binds all eleven Field columns. With OR REPLACE, an insert whose id matches an existing row
   * replaces that row instead of failing.
   */
  private final EntityInsertionAdapter fieldInsertAdapter;

  /**
   * Deletes by primary key only.
   */
  private final EntityDeletionOrUpdateAdapter fieldDeleteAdapter;

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter fieldUpdateAdapter;

  /**
   * Compiled once and handed out through acquire and release, so repeated deletes by form reuse
   * the same statement.
   */
  private final SharedSQLiteStatement deleteByFormStatement;

  /**
   * Reused for every deleteById call in the same way as deleteByFormStatement.
   */
  private final SharedSQLiteStatement deleteByIdStatement;

  public FieldDao2(RoomDatabase database) {
    this.database = database;
    this.fieldInsertAdapter = new EntityInsertionAdapter<Field>(database) {
      // An id of 0 is turned into NULL so that SQLite assigns a new row id.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Field` (`id`,`fieldTemplateId`,`formId`,`response`,`responseProblem`,`skippedBySubject`,`subjectEnteredAt`,`visible`,`xfbEvaluatedVisibility`,`isEditCheckApplied`,`fieldLastResponse`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Field value) {
        bindInsert(stmt, value);
      }

      // Parameters follow the column list order from 1 to 11. A converter result of null binds SQL
      // NULL, and the three plain booleans bind 1 or 0.
      public void bindInsert(SupportSQLiteStatement stmt, Field value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFieldTemplateId());
        stmt.bindLong(3, value.getFormId());
        // The response text is stored as the blob returned by ModelConverters.encryptToBytes.
        // Every reader here passes that blob to decryptToString, so the two converters must stay
        // paired.
        final byte[] _tmp = ModelConverters.encryptToBytes(value.getResponse());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, _tmp);
        }
        // responseProblem is a ResponseType stored as text through frequencyToString and read back
        // with toFrequency.
        final String _tmp_1 = ModelConverters.frequencyToString(value.getResponseProblem());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // Stored as 1 for true and 0 for false. The readers treat any nonzero value as true.
        final int _tmp_2 = value.getSkippedBySubject() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        final String _tmp_3 = ModelConverters.dateTimeValueToString(value.getSubjectEnteredAt());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        final int _tmp_4 = value.getVisible() ? 1 : 0;
        stmt.bindLong(8, _tmp_4);
        // This is a three-state value. A null Boolean binds NULL, true binds 1 and false binds 0,
        // so an unset visibility is kept apart from false.
        final Integer _tmp_5;
        if (value.getXfbEvaluatedVisibility() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getXfbEvaluatedVisibility() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_5);
        }
        final int _tmp_6 = value.isEditCheckApplied() ? 1 : 0;
        stmt.bindLong(10, _tmp_6);
        final byte[] _tmp_7 = ModelConverters.encryptToBytes(value.getFieldLastResponse());
        if (_tmp_7 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindBlob(11, _tmp_7);
        }
      }
    };
    this.fieldDeleteAdapter = new EntityDeletionOrUpdateAdapter<Field>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Field` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Field value) {
        bindDelete(stmt, value);
      }

      // Only the id is bound, so a Field is deleted by id whatever its other values hold.
      public void bindDelete(SupportSQLiteStatement stmt, Field value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.fieldUpdateAdapter = new EntityDeletionOrUpdateAdapter<Field>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Field` SET `id` = ?,`fieldTemplateId` = ?,`formId` = ?,`response` = ?,`responseProblem` = ?,`skippedBySubject` = ?,`subjectEnteredAt` = ?,`visible` = ?,`xfbEvaluatedVisibility` = ?,`isEditCheckApplied` = ?,`fieldLastResponse` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Field value) {
        bindUpdate(stmt, value);
      }

      // Parameters 1 to 11 mirror the insert binding, and parameter 12 fills the WHERE id. Both id
      // parameters come from getId, so the id column is written with its own value and only the
      // other columns can change.
      public void bindUpdate(SupportSQLiteStatement stmt, Field value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFieldTemplateId());
        stmt.bindLong(3, value.getFormId());
        final byte[] _tmp = ModelConverters.encryptToBytes(value.getResponse());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, _tmp);
        }
        final String _tmp_1 = ModelConverters.frequencyToString(value.getResponseProblem());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final int _tmp_2 = value.getSkippedBySubject() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        final String _tmp_3 = ModelConverters.dateTimeValueToString(value.getSubjectEnteredAt());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        final int _tmp_4 = value.getVisible() ? 1 : 0;
        stmt.bindLong(8, _tmp_4);
        final Integer _tmp_5;
        if (value.getXfbEvaluatedVisibility() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getXfbEvaluatedVisibility() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_5);
        }
        final int _tmp_6 = value.isEditCheckApplied() ? 1 : 0;
        stmt.bindLong(10, _tmp_6);
        final byte[] _tmp_7 = ModelConverters.encryptToBytes(value.getFieldLastResponse());
        if (_tmp_7 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindBlob(11, _tmp_7);
        }
        // If the WHERE id is left unbound, no row is matched and the update silently does nothing.
        stmt.bindLong(12, value.getId());
      }
    };
    this.deleteByFormStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Field WHERE formId = ?";
        return _query;
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Field WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(Object value) {
    // Casts and forwards. Passing anything but a Field throws ClassCastException.
    return insertField((Field) value);
  }

  @Override
  public void update(Object value) {
    updateField((Field) value);
  }

  /**
   * Looks up one Field by primary key and returns null when no row has that id.
   */
  @Override
  public Field findById(int fieldId) {
    final String _sql = "SELECT * FROM Field WHERE id = ?";
    // acquire takes a pooled query object with one argument slot. It must be handed back with
    // release, which the finally block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fieldId);
    // Room's guard against running this blocking read inside a suspending transaction.
    this.database.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if the result lacks a column of that name.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFieldTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldTemplateId");
      final int _cursorIndexOfFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "formId");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfResponseProblem = CursorUtil.getColumnIndexOrThrow(_cursor, "responseProblem");
      final int _cursorIndexOfSkippedBySubject = CursorUtil.getColumnIndexOrThrow(_cursor, "skippedBySubject");
      final int _cursorIndexOfSubjectEnteredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectEnteredAt");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfXfbEvaluatedVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "xfbEvaluatedVisibility");
      final int _cursorIndexOfIsEditCheckApplied = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditCheckApplied");
      final int _cursorIndexOfFieldLastResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLastResponse");
      final Field _result;
      // Only the first row is read. An empty result makes the method return null.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpFieldTemplateId;
        _tmpFieldTemplateId = _cursor.getInt(_cursorIndexOfFieldTemplateId);
        final int _tmpFormId;
        _tmpFormId = _cursor.getInt(_cursorIndexOfFormId);
        final String _tmpResponse;
        // A NULL response column yields a null byte array, which is handed to decryptToString
        // unchanged.
        final byte[] _tmp = _cursor.getBlob(_cursorIndexOfResponse);
        _tmpResponse = ModelConverters.decryptToString(_tmp);
        final ResponseType _tmpResponseProblem;
        final String _tmp_1 = _cursor.getString(_cursorIndexOfResponseProblem);
        _tmpResponseProblem = ModelConverters.toFrequency(_tmp_1);
        final boolean _tmpSkippedBySubject;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSkippedBySubject);
        // Any nonzero integer reads as true. For example, 0 gives false and both 1 and 2 give
        // true.
        _tmpSkippedBySubject = _tmp_2 != 0;
        final MDDateTime _tmpSubjectEnteredAt;
        final String _tmp_3 = _cursor.getString(_cursorIndexOfSubjectEnteredAt);
        _tmpSubjectEnteredAt = ModelConverters.toDateTimeValue(_tmp_3);
        final boolean _tmpVisible;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp_4 != 0;
        final Boolean _tmpXfbEvaluatedVisibility;
        final Integer _tmp_5;
        // isNull is checked first because getInt on a NULL column reads as 0, which would turn an
        // unset visibility into false.
        if (_cursor.isNull(_cursorIndexOfXfbEvaluatedVisibility)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfXfbEvaluatedVisibility);
        }
        // A stored 1 gives true, a stored 0 gives false and NULL gives null. A stored 2 also reads
        // as true and would be written back as 1.
        _tmpXfbEvaluatedVisibility = _tmp_5 == null ? null : _tmp_5 != 0;
        final boolean _tmpIsEditCheckApplied;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsEditCheckApplied);
        _tmpIsEditCheckApplied = _tmp_6 != 0;
        final String _tmpFieldLastResponse;
        final byte[] _tmp_7 = _cursor.getBlob(_cursorIndexOfFieldLastResponse);
        _tmpFieldLastResponse = ModelConverters.decryptToString(_tmp_7);
        // Arguments go to the Field constructor by position, so adding or reordering a column
        // means changing this call, the other readers and both binders together.
        _result = new Field(_tmpId,_tmpFieldTemplateId,_tmpFormId,_tmpResponse,_tmpResponseProblem,_tmpSkippedBySubject,_tmpSubjectEnteredAt,_tmpVisible,_tmpXfbEvaluatedVisibility,_tmpIsEditCheckApplied,_tmpFieldLastResponse);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, and both happen even
      // when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the Field whose formId equals the groupId argument and whose template is
   * optionTemplateId. The join drops any Field whose FieldTemplate row is missing. With no ORDER
   * BY, if several rows match, SQLite decides which one comes first.
   */
  @Override
  public Field findByGroupAndOption(int groupId, int optionTemplateId) {
    final String _sql = "SELECT Field.* FROM Field JOIN FieldTemplate ON fieldTemplateId = FieldTemplate.id WHERE formId = ? AND fieldTemplateId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // groupId fills the formId placeholder and optionTemplateId fills the fieldTemplateId
    // placeholder.
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, optionTemplateId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFieldTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldTemplateId");
      final int _cursorIndexOfFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "formId");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfResponseProblem = CursorUtil.getColumnIndexOrThrow(_cursor, "responseProblem");
      final int _cursorIndexOfSkippedBySubject = CursorUtil.getColumnIndexOrThrow(_cursor, "skippedBySubject");
      final int _cursorIndexOfSubjectEnteredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectEnteredAt");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfXfbEvaluatedVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "xfbEvaluatedVisibility");
      final int _cursorIndexOfIsEditCheckApplied = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditCheckApplied");
      final int _cursorIndexOfFieldLastResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLastResponse");
      final Field _result;
      // With no matching row the result is null, exactly as in findById.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpFieldTemplateId;
        _tmpFieldTemplateId = _cursor.getInt(_cursorIndexOfFieldTemplateId);
        final int _tmpFormId;
        _tmpFormId = _cursor.getInt(_cursorIndexOfFormId);
        final String _tmpResponse;
        final byte[] _tmp = _cursor.getBlob(_cursorIndexOfResponse);
        _tmpResponse = ModelConverters.decryptToString(_tmp);
        final ResponseType _tmpResponseProblem;
        final String _tmp_1 = _cursor.getString(_cursorIndexOfResponseProblem);
        _tmpResponseProblem = ModelConverters.toFrequency(_tmp_1);
        final boolean _tmpSkippedBySubject;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSkippedBySubject);
        _tmpSkippedBySubject = _tmp_2 != 0;
        final MDDateTime _tmpSubjectEnteredAt;
        final String _tmp_3 = _cursor.getString(_cursorIndexOfSubjectEnteredAt);
        _tmpSubjectEnteredAt = ModelConverters.toDateTimeValue(_tmp_3);
        final boolean _tmpVisible;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp_4 != 0;
        final Boolean _tmpXfbEvaluatedVisibility;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfXfbEvaluatedVisibility)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfXfbEvaluatedVisibility);
        }
        _tmpXfbEvaluatedVisibility = _tmp_5 == null ? null : _tmp_5 != 0;
        final boolean _tmpIsEditCheckApplied;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsEditCheckApplied);
        _tmpIsEditCheckApplied = _tmp_6 != 0;
        final String _tmpFieldLastResponse;
        final byte[] _tmp_7 = _cursor.getBlob(_cursorIndexOfFieldLastResponse);
        _tmpFieldLastResponse = ModelConverters.decryptToString(_tmp_7);
        _result = new Field(_tmpId,_tmpFieldTemplateId,_tmpFormId,_tmpResponse,_tmpResponseProblem,_tmpSkippedBySubject,_tmpSubjectEnteredAt,_tmpVisible,_tmpXfbEvaluatedVisibility,_tmpIsEditCheckApplied,_tmpFieldLastResponse);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(Object value) {
    // Casts and forwards to deleteField, which deletes by the entity's id.
    deleteField((Field) value);
  }

  /**
   * Returns every Field whose formId equals the groupId argument, ordered by its template's
   * fieldOrdinal. Returns an empty list, never null, when nothing matches.
   */
  @Override
  public List findAllByGroupId(int groupId) {
    final String _sql = "SELECT Field.* FROM Field JOIN FieldTemplate ON fieldTemplateId = FieldTemplate.id WHERE formId = ? ORDER BY FieldTemplate.fieldOrdinal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFieldTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldTemplateId");
      final int _cursorIndexOfFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "formId");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfResponseProblem = CursorUtil.getColumnIndexOrThrow(_cursor, "responseProblem");
      final int _cursorIndexOfSkippedBySubject = CursorUtil.getColumnIndexOrThrow(_cursor, "skippedBySubject");
      final int _cursorIndexOfSubjectEnteredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectEnteredAt");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfXfbEvaluatedVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "xfbEvaluatedVisibility");
      final int _cursorIndexOfIsEditCheckApplied = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditCheckApplied");
      final int _cursorIndexOfFieldLastResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLastResponse");
      // The list is sized to the cursor's row count up front.
      final List _result = new ArrayList(_cursor.getCount());
      // The cursor starts before the first row, so the loop visits every row in query order, and
      // an empty cursor skips the loop entirely.
      while (_cursor.moveToNext()) {
        final Field _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpFieldTemplateId;
        _tmpFieldTemplateId = _cursor.getInt(_cursorIndexOfFieldTemplateId);
        final int _tmpFormId;
        _tmpFormId = _cursor.getInt(_cursorIndexOfFormId);
        final String _tmpResponse;
        final byte[] _tmp = _cursor.getBlob(_cursorIndexOfResponse);
        _tmpResponse = ModelConverters.decryptToString(_tmp);
        final ResponseType _tmpResponseProblem;
        final String _tmp_1 = _cursor.getString(_cursorIndexOfResponseProblem);
        _tmpResponseProblem = ModelConverters.toFrequency(_tmp_1);
        final boolean _tmpSkippedBySubject;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSkippedBySubject);
        _tmpSkippedBySubject = _tmp_2 != 0;
        final MDDateTime _tmpSubjectEnteredAt;
        final String _tmp_3 = _cursor.getString(_cursorIndexOfSubjectEnteredAt);
        _tmpSubjectEnteredAt = ModelConverters.toDateTimeValue(_tmp_3);
        final boolean _tmpVisible;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp_4 != 0;
        final Boolean _tmpXfbEvaluatedVisibility;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfXfbEvaluatedVisibility)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfXfbEvaluatedVisibility);
        }
        _tmpXfbEvaluatedVisibility = _tmp_5 == null ? null : _tmp_5 != 0;
        final boolean _tmpIsEditCheckApplied;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsEditCheckApplied);
        _tmpIsEditCheckApplied = _tmp_6 != 0;
        final String _tmpFieldLastResponse;
        final byte[] _tmp_7 = _cursor.getBlob(_cursorIndexOfFieldLastResponse);
        _tmpFieldLastResponse = ModelConverters.decryptToString(_tmp_7);
        _item = new Field(_tmpId,_tmpFieldTemplateId,_tmpFormId,_tmpResponse,_tmpResponseProblem,_tmpSkippedBySubject,_tmpSubjectEnteredAt,_tmpVisible,_tmpXfbEvaluatedVisibility,_tmpIsEditCheckApplied,_tmpFieldLastResponse);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first Field of the given form whose joined row matches the type and name, or null
   * when there is none.
   */
  @Override
  public Field findByTypeAndName(int groupId, FieldType type, String name) {
    final String _sql = "SELECT Field.* FROM Field JOIN FieldTemplate ON fieldTemplateId = FieldTemplate.id WHERE formId = ? AND fieldType = ? AND fieldOID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    // The type is turned into its stored text by ModelConverters.auditActionToString. A null
    // result, like a null name, binds NULL. Because = NULL never matches in SQL, the lookup then
    // returns null.
    final String _tmp = ModelConverters.auditActionToString(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFieldTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldTemplateId");
      final int _cursorIndexOfFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "formId");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfResponseProblem = CursorUtil.getColumnIndexOrThrow(_cursor, "responseProblem");
      final int _cursorIndexOfSkippedBySubject = CursorUtil.getColumnIndexOrThrow(_cursor, "skippedBySubject");
      final int _cursorIndexOfSubjectEnteredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectEnteredAt");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfXfbEvaluatedVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "xfbEvaluatedVisibility");
      final int _cursorIndexOfIsEditCheckApplied = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditCheckApplied");
      final int _cursorIndexOfFieldLastResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLastResponse");
      final Field _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpFieldTemplateId;
        _tmpFieldTemplateId = _cursor.getInt(_cursorIndexOfFieldTemplateId);
        final int _tmpFormId;
        _tmpFormId = _cursor.getInt(_cursorIndexOfFormId);
        final String _tmpResponse;
        // The temporaries are numbered from _tmp_1 here because _tmp already holds the bound type
        // text.
        final byte[] _tmp_1 = _cursor.getBlob(_cursorIndexOfResponse);
        _tmpResponse = ModelConverters.decryptToString(_tmp_1);
        final ResponseType _tmpResponseProblem;
        final String _tmp_2 = _cursor.getString(_cursorIndexOfResponseProblem);
        _tmpResponseProblem = ModelConverters.toFrequency(_tmp_2);
        final boolean _tmpSkippedBySubject;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSkippedBySubject);
        _tmpSkippedBySubject = _tmp_3 != 0;
        final MDDateTime _tmpSubjectEnteredAt;
        final String _tmp_4 = _cursor.getString(_cursorIndexOfSubjectEnteredAt);
        _tmpSubjectEnteredAt = ModelConverters.toDateTimeValue(_tmp_4);
        final boolean _tmpVisible;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp_5 != 0;
        final Boolean _tmpXfbEvaluatedVisibility;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfXfbEvaluatedVisibility)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfXfbEvaluatedVisibility);
        }
        _tmpXfbEvaluatedVisibility = _tmp_6 == null ? null : _tmp_6 != 0;
        final boolean _tmpIsEditCheckApplied;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsEditCheckApplied);
        _tmpIsEditCheckApplied = _tmp_7 != 0;
        final String _tmpFieldLastResponse;
        final byte[] _tmp_8 = _cursor.getBlob(_cursorIndexOfFieldLastResponse);
        _tmpFieldLastResponse = ModelConverters.decryptToString(_tmp_8);
        _result = new Field(_tmpId,_tmpFieldTemplateId,_tmpFormId,_tmpResponse,_tmpResponseProblem,_tmpSkippedBySubject,_tmpSubjectEnteredAt,_tmpVisible,_tmpXfbEvaluatedVisibility,_tmpIsEditCheckApplied,_tmpFieldLastResponse);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the option fields of the multi-select group field with the given id.
  @Override
  public List findAllByFormId(int fieldId) {
    // The inner query finds the option template ids linked to the group template of the field with
    // this id. The outer query then returns the Field rows that use one of those templates and
    // share the form of the field with this id.
    final String _sql = "SELECT * FROM Field op WHERE op.fieldTemplateId IN(SELECT optionFieldTemplateId FROM FieldTemplate ft JOIN MultiSelectOptionGroupRelation ON groupFieldTemplateId = ft.id JOIN Field ON Field.fieldTemplateId = ft.id WHERE Field.id = ?) AND op.formId = (SELECT formId FROM Field WHERE id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same id fills both placeholders: first the template lookup, then the lookup of that
    // field's form.
    _statement.bindLong(_argIndex, fieldId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fieldId);
    this.database.assertNotSuspendingTransaction();
    // If no Field has this id, the form subquery yields NULL. op.formId = NULL then matches
    // nothing, and the method returns an empty list.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFieldTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldTemplateId");
      final int _cursorIndexOfFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "formId");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfResponseProblem = CursorUtil.getColumnIndexOrThrow(_cursor, "responseProblem");
      final int _cursorIndexOfSkippedBySubject = CursorUtil.getColumnIndexOrThrow(_cursor, "skippedBySubject");
      final int _cursorIndexOfSubjectEnteredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectEnteredAt");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfXfbEvaluatedVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "xfbEvaluatedVisibility");
      final int _cursorIndexOfIsEditCheckApplied = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditCheckApplied");
      final int _cursorIndexOfFieldLastResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLastResponse");
      // Rows come back in no fixed order because the query has no ORDER BY.
      final List _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Field _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpFieldTemplateId;
        _tmpFieldTemplateId = _cursor.getInt(_cursorIndexOfFieldTemplateId);
        final int _tmpFormId;
        _tmpFormId = _cursor.getInt(_cursorIndexOfFormId);
        final String _tmpResponse;
        final byte[] _tmp = _cursor.getBlob(_cursorIndexOfResponse);
        _tmpResponse = ModelConverters.decryptToString(_tmp);
        final ResponseType _tmpResponseProblem;
        final String _tmp_1 = _cursor.getString(_cursorIndexOfResponseProblem);
        _tmpResponseProblem = ModelConverters.toFrequency(_tmp_1);
        final boolean _tmpSkippedBySubject;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSkippedBySubject);
        _tmpSkippedBySubject = _tmp_2 != 0;
        final MDDateTime _tmpSubjectEnteredAt;
        final String _tmp_3 = _cursor.getString(_cursorIndexOfSubjectEnteredAt);
        _tmpSubjectEnteredAt = ModelConverters.toDateTimeValue(_tmp_3);
        final boolean _tmpVisible;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp_4 != 0;
        final Boolean _tmpXfbEvaluatedVisibility;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfXfbEvaluatedVisibility)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfXfbEvaluatedVisibility);
        }
        _tmpXfbEvaluatedVisibility = _tmp_5 == null ? null : _tmp_5 != 0;
        final boolean _tmpIsEditCheckApplied;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsEditCheckApplied);
        _tmpIsEditCheckApplied = _tmp_6 != 0;
        final String _tmpFieldLastResponse;
        final byte[] _tmp_7 = _cursor.getBlob(_cursorIndexOfFieldLastResponse);
        _tmpFieldLastResponse = ModelConverters.decryptToString(_tmp_7);
        _item = new Field(_tmpId,_tmpFieldTemplateId,_tmpFormId,_tmpResponse,_tmpResponseProblem,_tmpSkippedBySubject,_tmpSubjectEnteredAt,_tmpVisible,_tmpXfbEvaluatedVisibility,_tmpIsEditCheckApplied,_tmpFieldLastResponse);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes the Field row with this id. An id with no row deletes nothing and raises no error.
   */
  @Override
  public void deleteById(int id) {
    this.database.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The id is bound before the transaction
    // starts, and release in the finally block returns the statement for reuse even if the delete
    // throws.
    final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    this.database.beginTransaction();
    try {
      // The number of deleted rows reported by executeUpdateDelete is discarded.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteByIdStatement.release(_stmt);
    }
  }

  /**
   * Deletes every Field with this formId in one statement and one transaction. Either all of that
   * form's fields are removed or, on failure, none are.
   */
  @Override
  public void deleteAllByFormId(int formId) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteByFormStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, formId);
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteByFormStatement.release(_stmt);
    }
  }

  /**
   * Deletes by the entity's id through fieldDeleteAdapter. If handle throws, endTransaction runs
   * without the success mark and the change is rolled back.
   */
  public void deleteField(final Field entity) {
    this.database.assertNotSuspendingTransaction();
    // If the caller already holds a transaction, this one nests inside it, and the outer
    // transaction decides whether the delete is finally kept.
    this.database.beginTransaction();
    try {
      this.fieldDeleteAdapter.handle(entity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Returns the row id from insertAndReturnId. For an entity id of 0 this is the id SQLite
   * assigned, so callers that need the new id must take it from the return value.
   */
  public long insertField(final Field entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // A failure thrown here skips setTransactionSuccessful, and the insert is rolled back in the
      // finally block.
      long _result = this.fieldInsertAdapter.insertAndReturnId(entity);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Rewrites the row whose id equals the entity's id. With no such row, nothing changes.
   */
  public void updateField(final Field entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Because of OR ABORT, a constraint failure throws here, and endTransaction then rolls the
      // update back.
      this.fieldUpdateAdapter.handle(entity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
