/*
 * Stores StudyConfigurationVersion rows through Room, finds one by id or by version string, and
 * can reset every row's version at once. Insert, update and delete go through adapters built in
 * the constructor; each runs in its own method inside a transaction, and the Object-typed entry
 * points cast and delegate to those methods. The reset uses a shared statement that is acquired
 * and released around each run, so one compiled statement is reused. All database methods call
 * assertNotMainThread first.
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

import app.model.StudyConfigurationVersion;

@SuppressWarnings( {"unchecked", "deprecation"} )
public final class StudyConfigurationVersionDaoImpl extends StudyConfigurationVersionDao {
  private final RoomDatabase database;
  private final EntityInsertionAdapter insertionAdapter;
  private final EntityDeletionOrUpdateAdapter deletionAdapter;
  private final EntityDeletionOrUpdateAdapter updateAdapter;
  // Reusable compiled UPDATE for resetConfigVersions, which must be released after each acquire.
  private final SharedSQLiteStatement resetStatement;
  public StudyConfigurationVersionDaoImpl(final RoomDatabase __db) {
    database = __db;
    insertionAdapter = new EntityInsertionAdapter<StudyConfigurationVersion>(__db) {
      @Override
      public String createQuery() {
        // nullif maps id 0 to NULL so the key is left to the database; OR REPLACE lets an insert
        // with an existing id overwrite that row.
        return "INSERT OR REPLACE INTO `StudyConfigurationVersion` (`id`,`configVersion`,`studyId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudyConfigurationVersion value) {
        stmt.bindLong(1, value.getId());
        if (value.getConfigVersion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConfigVersion());
        }
        stmt.bindLong(3, value.getStudyId());
      }
    };
    deletionAdapter = new EntityDeletionOrUpdateAdapter<StudyConfigurationVersion>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `StudyConfigurationVersion` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudyConfigurationVersion value) {
        stmt.bindLong(1, value.getId());
      }
    };
    updateAdapter = new EntityDeletionOrUpdateAdapter<StudyConfigurationVersion>(__db) {
      @Override
      public String createQuery() {
        // id is both the new value and the WHERE key, so the key never changes; OR ABORT turns a
        // constraint failure into an exception.
        return "UPDATE OR ABORT `StudyConfigurationVersion` SET `id` = ?,`configVersion` = ?,`studyId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudyConfigurationVersion value) {
        stmt.bindLong(1, value.getId());
        if (value.getConfigVersion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConfigVersion());
        }
        stmt.bindLong(3, value.getStudyId());
        // Repeats the id from position 1 to pick the row.
        stmt.bindLong(4, value.getId());
      }
    };
    resetStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row gets configVersion -1, replacing each stored version
        // string at once.
        final String _query = "UPDATE StudyConfigurationVersion SET configVersion = -1";
        return _query;
      }
    };
  }

  @Override
  public long insert(Object version) {
    // The cast is unchecked, so anything other than a StudyConfigurationVersion throws
    // ClassCastException.
    return insertConfiguration((StudyConfigurationVersion) version);
  }

  @Override
  public void delete(Object version) {
    deleteConfiguration((StudyConfigurationVersion) version);
  }

  @Override
  public void update(Object version) {
    updateConfiguration((StudyConfigurationVersion) version);
  }

  @Override
  public StudyConfigurationVersion findConfigurationById(int id) {
    // Only the first row is read, and no match returns null.
    final String _sql = "SELECT * FROM StudyConfigurationVersion WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfConfigVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "configVersion");
      final int _cursorIndexOfStudyId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyId");
      final StudyConfigurationVersion _result;
      if(_cursor.moveToFirst()) {
        final int id_;
        id_ = _cursor.getInt(_cursorIndexOfId);
        final String configVersion;
        configVersion = _cursor.getString(_cursorIndexOfConfigVersion);
        final int studyId;
        studyId = _cursor.getInt(_cursorIndexOfStudyId);
        _result = new StudyConfigurationVersion(id_,configVersion,studyId);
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
  public StudyConfigurationVersion findConfigurationByVersion(String configVersion) {
    // A null configVersion binds NULL, which never equals anything, so null is returned; if
    // several rows share a version, the first one the query yields wins, since there is no ORDER
    // BY.
    final String _sql = "SELECT * FROM StudyConfigurationVersion WHERE configVersion = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (configVersion == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, configVersion);
    }
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfConfigVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "configVersion");
      final int _cursorIndexOfStudyId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyId");
      final StudyConfigurationVersion _result;
      if(_cursor.moveToFirst()) {
        final int id_;
        id_ = _cursor.getInt(_cursorIndexOfId);
        final String configVersion_;
        configVersion_ = _cursor.getString(_cursorIndexOfConfigVersion);
        final int studyId;
        studyId = _cursor.getInt(_cursorIndexOfStudyId);
        _result = new StudyConfigurationVersion(id_,configVersion_,studyId);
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
  public void resetConfigVersions() {
    database.assertNotMainThread();
    // Acquired before the transaction and released in finally after it ends, so the statement
    // returns to the pool whether or not the update throws.
    final SupportSQLiteStatement _stmt = resetStatement.acquire();
    database.beginTransaction();
    try {
      // The row count from executeUpdateDelete is not used.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      resetStatement.release(_stmt);
    }
  }

  public void deleteConfiguration(StudyConfigurationVersion version) {
    database.assertNotMainThread();
    // The commit depends on reaching setTransactionSuccessful; an exception from the adapter skips
    // it, and endTransaction rolls back.
    database.beginTransaction();
    try {
      deletionAdapter.handle(version);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public long insertConfiguration(StudyConfigurationVersion version) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // Returns the id of the inserted or replaced row.
      long _result = insertionAdapter.insertAndReturnId(version);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  public void updateConfiguration(StudyConfigurationVersion version) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The update count from handle is discarded, so a version with no stored row changes
      // nothing.
      updateAdapter.handle(version);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
