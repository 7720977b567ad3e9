/*
 * Stores and loads Subject rows through a RoomDatabase. The constructor builds three adapters,
 * each pairing one SQL statement with code that binds Subject fields to its numbered placeholders.
 * The two finders bind one argument, read at most the first matching row and map its columns back
 * into a Subject. The generic insert, update and delete methods cast to Subject and forward to
 * typed methods that wrap a single adapter call in a transaction. The name column passes through
 * ModelConverters on both write and read, so a change to one side needs the matching change on the
 * other.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;
import androidx.room.RoomDatabase;
import app.convert.ModelConverters;
import app.model.Subject;

public final class SubjectDaoImpl extends SubjectDao {
  /**
   * Shared by all three adapters and both finders; every write runs in its own transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Its statement replaces any row it conflicts with instead of failing.
   */
  private final EntityInsertionAdapter<Subject> __insertionAdapterOfSubject;

  /**
   * Deletes by id alone; every other field of the passed Subject is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Subject> __deletionAdapterOfSubject;

  /**
   * Its statement uses OR ABORT, so a constraint violation fails the statement instead of
   * replacing rows.
   */
  private final EntityDeletionOrUpdateAdapter<Subject> __updateAdapterOfSubject;

  public SubjectDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubject = new EntityInsertionAdapter<Subject>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a row id of 0 into NULL, so 0 means "no id yet". Any other value, such as
        // 42, is written as that id and replaces a row it conflicts with.
        return "INSERT OR REPLACE INTO `Subject` (`id`,`name`,`uuid`,`studySiteNumber`,`studyId`,`studyEnvironmentSiteId`,`studyConfigurationVersionId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Subject entity) {
        bindInsert(statement, entity);
      }

      public void bindInsert(SupportSQLiteStatement stmt, Subject value) {
        // Placeholders 1 to 7 follow the column order in createQuery; reordering either side
        // writes values into the wrong columns.
        stmt.bindLong(1, value.getRowId());
        // the name column is stored as converted bytes
        final byte[] _tmp = ModelConverters.encryptToBytes(value.getName());
        // A null result from the converter is stored as SQL NULL rather than as an empty blob.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, _tmp);
        }
        if (value.getUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUuid());
        }
        if (value.getStudySiteNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStudySiteNumber());
        }
        // studyId is bound directly with no null branch, unlike the nullable ids around it.
        stmt.bindLong(5, value.getStudyId());
        if (value.getStudyEnvironmentSiteId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStudyEnvironmentSiteId());
        }
        if (value.getStudyConfigurationVersionId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getStudyConfigurationVersionId());
        }
      }
    };
    this.__deletionAdapterOfSubject = new EntityDeletionOrUpdateAdapter<Subject>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Subject` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Subject entity) {
        bindDelete(statement, entity);
      }

      public void bindDelete(SupportSQLiteStatement stmt, Subject value) {
        stmt.bindLong(1, value.getRowId());
      }
    };
    this.__updateAdapterOfSubject = new EntityDeletionOrUpdateAdapter<Subject>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Subject` SET `id` = ?,`name` = ?,`uuid` = ?,`studySiteNumber` = ?,`studyId` = ?,`studyEnvironmentSiteId` = ?,`studyConfigurationVersionId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Subject entity) {
        bindUpdate(statement, entity);
      }

      public void bindUpdate(SupportSQLiteStatement stmt, Subject value) {
        // Placeholders 1 to 7 are bound exactly as for insert, so both binders must change
        // together.
        stmt.bindLong(1, value.getRowId());
        final byte[] _tmp = ModelConverters.encryptToBytes(value.getName());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, _tmp);
        }
        if (value.getUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUuid());
        }
        if (value.getStudySiteNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStudySiteNumber());
        }
        stmt.bindLong(5, value.getStudyId());
        if (value.getStudyEnvironmentSiteId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStudyEnvironmentSiteId());
        }
        if (value.getStudyConfigurationVersionId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getStudyConfigurationVersionId());
        }
        // Placeholder 8 is the WHERE key, the same row id as placeholder 1. The id column is
        // rewritten to its current value, and a Subject whose id matches no row changes nothing.
        stmt.bindLong(8, value.getRowId());
      }
    };
  }

  @Override
  public Subject findById(int id) {
    final String _sql = "SELECT * FROM Subject WHERE id = ?";
    // Takes a statement with one argument slot; the finally block releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name before any row is read; a missing column throws
      // instead of returning a bad index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfStudySiteNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "studySiteNumber");
      final int _cursorIndexOfStudyId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyId");
      final int _cursorIndexOfStudyEnvSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyEnvironmentSiteId");
      final int _cursorIndexOfStudyConfigVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyConfigurationVersionId");
      final Subject _result;
      // Only the first row is read, and no match yields null rather than an exception.
      if (_cursor.moveToFirst()) {
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        // Reverses the conversion applied to the name when it was bound.
        _tmpName = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfName));
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpStudySiteNumber;
        _tmpStudySiteNumber = _cursor.getString(_cursorIndexOfStudySiteNumber);
        final int _tmpStudyId;
        _tmpStudyId = _cursor.getInt(_cursorIndexOfStudyId);
        final Integer _tmpStudyEnvironmentSiteId;
        // Nullable columns are tested with isNull first, because reading NULL with getInt gives a
        // number such as 0 instead of null.
        if (_cursor.isNull(_cursorIndexOfStudyEnvSiteId)) {
          _tmpStudyEnvironmentSiteId = null;
        } else {
          _tmpStudyEnvironmentSiteId = _cursor.getInt(_cursorIndexOfStudyEnvSiteId);
        }
        final Integer _tmpStudyConfigurationVersionId;
        if (_cursor.isNull(_cursorIndexOfStudyConfigVersionId)) {
          _tmpStudyConfigurationVersionId = null;
        } else {
          _tmpStudyConfigurationVersionId = _cursor.getInt(_cursorIndexOfStudyConfigVersionId);
        }
        _result = new Subject(_tmpRowId,_tmpName,_tmpUuid,_tmpStudySiteNumber,_tmpStudyId,_tmpStudyEnvironmentSiteId,_tmpStudyConfigurationVersionId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement also happen when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Subject findByUuid(String uuid) {
    final String _sql = "SELECT * FROM Subject WHERE uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid binds NULL, and `uuid = NULL` never matches in SQL, so the result is null even
    // if rows with a null uuid exist.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfStudySiteNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "studySiteNumber");
      final int _cursorIndexOfStudyId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyId");
      final int _cursorIndexOfStudyEnvSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyEnvironmentSiteId");
      final int _cursorIndexOfStudyConfigVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyConfigurationVersionId");
      final Subject _result;
      // If several rows share the uuid, which one is returned depends on the order SQLite yields
      // them.
      if (_cursor.moveToFirst()) {
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfName));
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpStudySiteNumber;
        _tmpStudySiteNumber = _cursor.getString(_cursorIndexOfStudySiteNumber);
        final int _tmpStudyId;
        _tmpStudyId = _cursor.getInt(_cursorIndexOfStudyId);
        final Integer _tmpStudyEnvironmentSiteId;
        if (_cursor.isNull(_cursorIndexOfStudyEnvSiteId)) {
          _tmpStudyEnvironmentSiteId = null;
        } else {
          _tmpStudyEnvironmentSiteId = _cursor.getInt(_cursorIndexOfStudyEnvSiteId);
        }
        final Integer _tmpStudyConfigurationVersionId;
        if (_cursor.isNull(_cursorIndexOfStudyConfigVersionId)) {
          _tmpStudyConfigurationVersionId = null;
        } else {
          _tmpStudyConfigurationVersionId = _cursor.getInt(_cursorIndexOfStudyConfigVersionId);
        }
        _result = new Subject(_tmpRowId,_tmpName,_tmpUuid,_tmpStudySiteNumber,_tmpStudyId,_tmpStudyEnvironmentSiteId,_tmpStudyConfigurationVersionId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // generic entry points delegate to the typed implementations below
  @Override
  public long insert(Object entity) {
    // An argument that is not a Subject throws ClassCastException before any database work.
    return insertSubject((Subject) entity);
  }

  @Override
  public void update(Object entity) {
    updateSubject((Subject) entity);
  }

  @Override
  public void delete(Object entity) {
    deleteSubject((Subject) entity);
  }

  /**
   * Returns the row id SQLite assigned or reused. If the adapter throws, setTransactionSuccessful
   * is skipped and endTransaction rolls the insert back.
   */
  public long insertSubject(final Subject subject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSubject.insertAndReturnId(subject);
      // Must run before endTransaction, or the insert is rolled back even though it succeeded.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public void deleteSubject(final Subject subject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of affected rows, which is discarded here, so deleting an absent
      // Subject is silent.
      __deletionAdapterOfSubject.handle(subject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void updateSubject(final Subject subject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A Subject with no matching row updates zero rows without any error, since the count is
      // discarded.
      __updateAdapterOfSubject.handle(subject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
