/*
 * Reads and writes DictionaryResponse rows through Room. Writes use three statement adapters built
 * once in the constructor, each run inside its own per-call transaction. Reads each acquire a
 * pooled query and bind their arguments in placeholder order. They then walk the cursor into
 * DictionaryResponse objects built from id, codedValue and fieldTemplateId, and close the cursor
 * and release the query in a finally block. The Object-typed insert, update and delete methods
 * cast and forward to the typed item methods.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.convert.ModelConverters;
import app.model.DictionaryResponse;
import app.model.FieldType;

import java.util.ArrayList;
import java.util.List;

public final class DictionaryResponseDao extends AbstractDictionaryResponseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DictionaryResponse> __insertionAdapterOfDictionaryResponse;

  private final EntityDeletionOrUpdateAdapter<DictionaryResponse> __deletionAdapterOfDictionaryResponse;

  private final EntityDeletionOrUpdateAdapter<DictionaryResponse> __updateAdapterOfDictionaryResponse;

  public DictionaryResponseDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDictionaryResponse = new EntityInsertionAdapter<DictionaryResponse>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, letting SQLite generate the key; a matching
        // existing id is replaced instead.
        return "INSERT OR REPLACE INTO `DictionaryResponse` (`id`,`codedValue`,`fieldTemplateId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final DictionaryResponse entity) {
        statement.bindLong(1, entity.getId());
        // A null codedValue is written as SQL NULL.
        if (entity.getCodedValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCodedValue());
        }
        statement.bindLong(3, entity.getFieldTemplateId());
      }
    };
    this.__deletionAdapterOfDictionaryResponse = new EntityDeletionOrUpdateAdapter<DictionaryResponse>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DictionaryResponse` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final DictionaryResponse entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfDictionaryResponse = new EntityDeletionOrUpdateAdapter<DictionaryResponse>(__db) {
      @Override
      public String createQuery() {
        // The binding order is new id, codedValue, fieldTemplateId, then the old id for the WHERE
        // clause at position 4.
        return "UPDATE OR ABORT `DictionaryResponse` SET `id` = ?,`codedValue` = ?,`fieldTemplateId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final DictionaryResponse entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getCodedValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCodedValue());
        }
        statement.bindLong(3, entity.getFieldTemplateId());
        statement.bindLong(4, entity.getId());
      }
    };
  }

  @Override
  public long insert(final Object dictionaryResponse) {
    // A wrong argument type fails the cast with ClassCastException before any statement runs.
    return insertItem((DictionaryResponse) dictionaryResponse);
  }

  @Override
  public void update(final Object dictionaryResponse) {
    updateItem((DictionaryResponse) dictionaryResponse);
  }

  @Override
  public List getAvailableMedicationsForSubject(final String formOid, final int subjectId,
      final FieldType fieldType) {
    // The joins keep only responses whose field template sits on a form of the same study
    // configuration version the subject is assigned to, then narrow by form OID and field type;
    // dr.* returns just the response columns.
    final String _sql = "SELECT dr.* from DictionaryResponse dr JOIN FieldTemplate fit ON fit.id = dr.fieldTemplateId JOIN FormTemplate ft ON ft.id = fit.formTemplateId JOIN StudyConfigurationVersion scv ON ft.studyConfigurationVersionId = scv.id JOIN Subject s ON s.studyConfigurationVersionId = scv.id WHERE s.id = ? AND ft.formOID = ? AND fit.fieldType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Placeholders are bound in SQL order: subject id at 1, form OID at 2, field type at 3.
    _statement.bindLong(_argIndex, subjectId);
    _argIndex = 2;
    // A null formOid binds NULL, and since ft.formOID = NULL is never true in SQL, the query then
    // returns an empty list.
    if (formOid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, formOid);
    }
    _argIndex = 3;
    // The field type is bound as text after conversion by the model converter; a null result
    // likewise makes the query match nothing.
    final String _tmp = ModelConverters.auditActionToString(fieldType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    this.__db.assertNotSuspendingTransaction();
    // The query runs outside a transaction and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, and a missing column throws rather than
      // reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCodedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "codedValue");
      final int _cursorIndexOfFieldTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldTemplateId");
      // The result list is presized to the row count, so an empty result yields an empty list,
      // never null.
      final List _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DictionaryResponse _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCodedValue;
        _tmpCodedValue = _cursor.getString(_cursorIndexOfCodedValue);
        final int _tmpFieldTemplateId;
        _tmpFieldTemplateId = _cursor.getInt(_cursorIndexOfFieldTemplateId);
        _item = new DictionaryResponse(_tmpId,_tmpCodedValue,_tmpFieldTemplateId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final Object dictionaryResponse) {
    deleteItem((DictionaryResponse) dictionaryResponse);
  }

  @Override
  public DictionaryResponse findById(final int id) {
    // Only the first matching row is read.
    final String _sql = "SELECT * FROM DictionaryResponse WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCodedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "codedValue");
      final int _cursorIndexOfFieldTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldTemplateId");
      final DictionaryResponse _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCodedValue;
        _tmpCodedValue = _cursor.getString(_cursorIndexOfCodedValue);
        final int _tmpFieldTemplateId;
        _tmpFieldTemplateId = _cursor.getInt(_cursorIndexOfFieldTemplateId);
        _result = new DictionaryResponse(_tmpId,_tmpCodedValue,_tmpFieldTemplateId);
      } else {
        // No matching row yields null, so callers must null-check.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List findByIds(final List ids) {
    // The IN list is built with one placeholder per id, so the SQL text and argument count track
    // ids.size(); a null list throws at size().
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM DictionaryResponse WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound from position 1 in list order; a null element binds NULL, which matches no
    // row, and a duplicate id still returns its row once.
    for (Integer _item : (List<Integer>) ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCodedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "codedValue");
      final int _cursorIndexOfFieldTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldTemplateId");
      // No ORDER BY is given, so rows need not come back in the order of ids.
      final List _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DictionaryResponse _item_1;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCodedValue;
        _tmpCodedValue = _cursor.getString(_cursorIndexOfCodedValue);
        final int _tmpFieldTemplateId;
        _tmpFieldTemplateId = _cursor.getInt(_cursorIndexOfFieldTemplateId);
        _item_1 = new DictionaryResponse(_tmpId,_tmpCodedValue,_tmpFieldTemplateId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List findByFieldTemplateId(final int fieldTemplateId) {
    // Returns every response attached to the given field template, or an empty list when there is
    // none.
    final String _sql = "SELECT * FROM DictionaryResponse WHERE fieldTemplateId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fieldTemplateId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCodedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "codedValue");
      final int _cursorIndexOfFieldTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldTemplateId");
      final List _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DictionaryResponse _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCodedValue;
        _tmpCodedValue = _cursor.getString(_cursorIndexOfCodedValue);
        final int _tmpFieldTemplateId;
        _tmpFieldTemplateId = _cursor.getInt(_cursorIndexOfFieldTemplateId);
        _item = new DictionaryResponse(_tmpId,_tmpCodedValue,_tmpFieldTemplateId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public void deleteItem(final DictionaryResponse dictionaryResponse) {
    // Each write asserts that no suspending transaction is active, then commits only if the
    // adapter call returns without throwing; otherwise endTransaction rolls it back.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__deletionAdapterOfDictionaryResponse.handle(dictionaryResponse);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  public long insertItem(final DictionaryResponse dictionaryResponse) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row, which for id 0 is the generated key.
      final long _result = this.__insertionAdapterOfDictionaryResponse.insertAndReturnId(dictionaryResponse);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  public void updateItem(final DictionaryResponse dictionaryResponse) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handle runs the UPDATE OR ABORT built above for this entity; a row that does not exist is
      // left untouched and no error is raised.
      this.__updateAdapterOfDictionaryResponse.handle(dictionaryResponse);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
