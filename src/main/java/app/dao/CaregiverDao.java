/*
 * Reads and writes the Caregiver table through a RoomDatabase passed to the constructor. Three
 * statement adapters are built once there and bind a Caregiver for insert-or-replace, delete by id
 * and update by id. insertEntity, deleteEntity and updateEntity each wrap one adapter call in a
 * transaction that commits only if the call returns without throwing. The Object-typed insert,
 * update and delete cast to Caregiver and forward to those methods. getById and getByUuid run a
 * pooled one-argument SELECT, map the first row back into a Caregiver, and close the cursor and
 * release the statement in finally. The name column is written as bytes through ModelConverters
 * and read back with decryptToString.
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
import app.model.Caregiver;

public final class CaregiverDao extends app.dao.CaregiverLookup {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<app.model.Caregiver> __insertionAdapterOfCaregiver;

  private final EntityDeletionOrUpdateAdapter<app.model.Caregiver> __deletionAdapterOfCaregiver;

  private final EntityDeletionOrUpdateAdapter<app.model.Caregiver> __updateAdapterOfCaregiver;

  public CaregiverDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCaregiver = new EntityInsertionAdapter<Caregiver>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is sent as NULL by nullif(?, 0), which marks an unsaved Caregiver. A non-zero
        // id that collides with an existing key makes OR REPLACE remove the old row and insert
        // this one.
        return "INSERT OR REPLACE INTO `Caregiver` (`id`,`name`,`uuid`,`personalRelationship`,`subjectId`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Caregiver value) {
        // Placeholders 1 to 5 follow the column order in the INSERT above, so adding or reordering
        // a column means changing both together.
        stmt.bindLong(1, value.getId());
        byte[] _tmp;
        // ModelConverters turns the name into bytes, which are bound as a BLOB, and a null from
        // the converter stores NULL. The read methods undo this with decryptToString.
        _tmp = ModelConverters.encryptToBytes(value.getName());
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
        if (value.getPersonalRelationship() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPersonalRelationship());
        }
        // subjectId is a primitive int, so it is bound directly with no null case.
        stmt.bindLong(5, value.getSubjectId());
      }
    };
    this.__deletionAdapterOfCaregiver = new EntityDeletionOrUpdateAdapter<Caregiver>(__db) {
      @Override
      public String createQuery() {
        // Only the id of the passed Caregiver is used and its other fields are ignored. An id with
        // no row deletes nothing.
        return "DELETE FROM `Caregiver` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Caregiver value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCaregiver = new EntityDeletionOrUpdateAdapter<Caregiver>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT turns a constraint violation into an exception, which rolls back the
        // surrounding transaction in updateEntity.
        return "UPDATE OR ABORT `Caregiver` SET `id` = ?,`name` = ?,`uuid` = ?,`personalRelationship` = ?,`subjectId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Caregiver value) {
        stmt.bindLong(1, value.getId());
        byte[] _tmp;
        _tmp = ModelConverters.encryptToBytes(value.getName());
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
        if (value.getPersonalRelationship() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPersonalRelationship());
        }
        stmt.bindLong(5, value.getSubjectId());
        // Placeholder 6 binds the same id for the WHERE clause, so the row is found by the
        // entity's current id and SET id writes it back unchanged. A Caregiver whose id has no row
        // updates nothing and raises no error.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public long insert(Object item) {
    // Any non-Caregiver argument fails here with ClassCastException before the database is
    // touched.
    return insertEntity((app.model.Caregiver) item);
  }

  @Override
  public void update(Object item) {
    updateEntity((app.model.Caregiver) item);
  }

  @Override
  public Caregiver getById(int id) {
    final String _sql = "SELECT * FROM Caregiver WHERE id = ?";
    // acquire takes a statement with one argument slot from Room's shared pool, and the finally
    // block must release it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // This is Room's check against running this blocking query from within a coroutine-based
    // transaction, and it throws in that case.
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name, so a result missing any of these columns throws
      // even when no row matches.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfPersonalRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "personalRelationship");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final Caregiver _result;
      // Only the first row is read, and no match yields null rather than an exception.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfName));
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpPersonalRelationship;
        _tmpPersonalRelationship = _cursor.getString(_cursorIndexOfPersonalRelationship);
        final int _tmpSubjectId;
        _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
        _result = new Caregiver(_tmpId,_tmpName,_tmpUuid,_tmpPersonalRelationship,_tmpSubjectId);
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
  public Caregiver getByUuid(String uuid) {
    final String _sql = "SELECT * FROM Caregiver WHERE uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid binds NULL, and uuid = NULL is never true in SQL, so the query then finds no row
    // and the method returns null.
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
      final int _cursorIndexOfPersonalRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "personalRelationship");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final Caregiver _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfName));
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpPersonalRelationship;
        _tmpPersonalRelationship = _cursor.getString(_cursorIndexOfPersonalRelationship);
        final int _tmpSubjectId;
        _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
        _result = new Caregiver(_tmpId,_tmpName,_tmpUuid,_tmpPersonalRelationship,_tmpSubjectId);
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
  public void delete(Object item) {
    deleteEntity((app.model.Caregiver) item);
  }

  public void deleteEntity(Caregiver caregiver) {
    __db.assertNotSuspendingTransaction();
    // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the deletion
    // back.
    __db.beginTransaction();
    try {
      __deletionAdapterOfCaregiver.handle(caregiver);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public long insertEntity(Caregiver caregiver) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row ID that SQLite reports for the inserted row.
      long _result = __insertionAdapterOfCaregiver.insertAndReturnId(caregiver);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public void updateEntity(Caregiver caregiver) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of affected rows that handle returns is discarded, so callers cannot tell
      // whether a row matched.
      __updateAdapterOfCaregiver.handle(caregiver);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
