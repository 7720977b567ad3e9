/*
 * Persists Study rows through Room. Three adapters write rows for insert-or-replace, delete-by-id
 * and update-by-id, and two lookups read one Study by id or by uuid. The name is the only column
 * that is not bound as it stands. Writes pass it through ModelConverters.encryptToBytes and store
 * the bytes as a blob, and both lookups turn the blob back into text with
 * ModelConverters.decryptToString, so those two converters must undo each other for names to
 * survive a round trip. Each write runs in its own transaction, and each read closes its cursor
 * and releases its pooled query.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.convert.ModelConverters;
import app.model.Study;

public final class StudyDao extends StudyDaoBase {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfStudy;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStudy;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfStudy;

  public StudyDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudy = new EntityInsertionAdapter<Study>(__db) {
      @Override
      public String createQuery() {
        // nullif writes an id of 0 as NULL so SQLite can choose the key, and OR REPLACE overwrites
        // a row that clashes on a unique key.
        return "INSERT OR REPLACE INTO `Study` (`id`,`baseURL`,`name`,`uuid`,`protocolId`,`protocolName`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Study value) {
        stmt.bindLong(1, value.getId());
        if (value.getBaseURL() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBaseURL());
        }
        // The name is converted before binding. If the converter returns null, the column is set
        // to SQL NULL; otherwise its bytes are written as a blob.
        final byte[] _tmp = ModelConverters.encryptToBytes(value.getName());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindBlob(3, _tmp);
        }
        if (value.getUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUuid());
        }
        if (value.getProtocolId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProtocolId());
        }
        if (value.getProtocolName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProtocolName());
        }
      }
    };
    this.__deletionAdapterOfStudy = new EntityDeletionOrUpdateAdapter<Study>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so a Study with an unknown id deletes nothing.
        return "DELETE FROM `Study` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Study value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfStudy = new EntityDeletionOrUpdateAdapter<Study>(__db) {
      @Override
      public String createQuery() {
        // The name goes through the converter again on every update, so its stored bytes are
        // rewritten even when the name has not changed.
        return "UPDATE OR ABORT `Study` SET `id` = ?,`baseURL` = ?,`name` = ?,`uuid` = ?,`protocolId` = ?,`protocolName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Study value) {
        stmt.bindLong(1, value.getId());
        if (value.getBaseURL() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBaseURL());
        }
        final byte[] _tmp = ModelConverters.encryptToBytes(value.getName());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindBlob(3, _tmp);
        }
        if (value.getUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUuid());
        }
        if (value.getProtocolId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProtocolId());
        }
        if (value.getProtocolName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProtocolName());
        }
        // Repeats the id for the WHERE clause, so the row is found by its current key and keeps
        // it.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  /**
   * An argument that is not a Study fails the cast with ClassCastException before any SQL runs.
   */
  @Override
  public long insert(Object entity) {
    return insertStudy((Study) entity);
  }

  @Override
  public void update(Object entity) {
    updateStudy((Study) entity);
  }

  @Override
  public Study findById(final int id) {
    final String _sql = "SELECT * FROM Study WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name before any row is read; a missing column throws, and the
      // finally block still cleans up.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBaseURL = CursorUtil.getColumnIndexOrThrow(_cursor, "baseURL");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfProtocolId = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolId");
      final int _cursorIndexOfProtocolName = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolName");
      final Study _result;
      // Only the first row is read; an empty result returns null.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpBaseURL;
        _tmpBaseURL = _cursor.getString(_cursorIndexOfBaseURL);
        final String _tmpName;
        final byte[] _tmp;
        // The name column is read as raw bytes and passed to decryptToString, the reverse step of
        // the conversion done on write.
        _tmp = _cursor.getBlob(_cursorIndexOfName);
        _tmpName = ModelConverters.decryptToString(_tmp);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpProtocolId;
        _tmpProtocolId = _cursor.getString(_cursorIndexOfProtocolId);
        final String _tmpProtocolName;
        _tmpProtocolName = _cursor.getString(_cursorIndexOfProtocolName);
        _result = new Study(_tmpId,_tmpBaseURL,_tmpName,_tmpUuid,_tmpProtocolId,_tmpProtocolName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs whether mapping succeeds or throws, so the cursor is closed and the statement goes
      // back to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Study findByUuid(final String uuid) {
    final String _sql = "SELECT * FROM Study WHERE uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBaseURL = CursorUtil.getColumnIndexOrThrow(_cursor, "baseURL");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfProtocolId = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolId");
      final int _cursorIndexOfProtocolName = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolName");
      final Study _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpBaseURL;
        _tmpBaseURL = _cursor.getString(_cursorIndexOfBaseURL);
        final String _tmpName;
        final byte[] _tmp;
        _tmp = _cursor.getBlob(_cursorIndexOfName);
        // Same conversion as in findById, so both lookups produce names the same way.
        _tmpName = ModelConverters.decryptToString(_tmp);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpProtocolId;
        _tmpProtocolId = _cursor.getString(_cursorIndexOfProtocolId);
        final String _tmpProtocolName;
        _tmpProtocolName = _cursor.getString(_cursorIndexOfProtocolName);
        _result = new Study(_tmpId,_tmpBaseURL,_tmpName,_tmpUuid,_tmpProtocolId,_tmpProtocolName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(Object entity) {
    deleteStudy((Study) entity);
  }

  /**
   * Deletes by id in its own transaction, which is rolled back if the adapter throws.
   */
  public void deleteStudy(final Study study) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStudy.handle(study);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row id from the insert, which is SQLite's new key when the Study's id was 0.
   */
  public long insertStudy(final Study study) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfStudy.insertAndReturnId(study);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates in its own transaction and discards the count of rows changed, so a missing id goes
   * unnoticed.
   */
  public void updateStudy(final Study study) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfStudy.handle(study);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
