/*
 * Reads and writes the User table through a RoomDatabase given to the constructor. Three adapters,
 * built once, bind a User for insert-or-replace, delete by id and update by id. insertEntity,
 * deleteEntity and updateEntity each run one adapter call in a transaction, and the Object-typed
 * methods cast and forward to them. The queries return one User by id or by enrolled subject,
 * every User, or per-enrollment study and site details joined across Enrollment, Subject, Study
 * and StudyEnvironmentSite. userName is written as bytes through ModelConverters, and both it and
 * the joined site name are read back with decryptToString.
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
import app.model.User;
import form.field.UserStudyProtocolsDetails;

import java.util.ArrayList;
import java.util.List;

public final class UserDao extends app.dao.ItemDao {
  private final RoomDatabase __db;

  /**
   * Binds the five User columns in the order of its INSERT column list and is reused for every
   * insert.
   */
  private final EntityInsertionAdapter<app.model.User> __insertionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<app.model.User> __deletionAdapterOfUser;

  /**
   * This adapter runs the update and binds the id a second time for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<app.model.User> __updateAdapterOfUser;

  public UserDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif(?, 0), which marks a new User. A non-zero id
        // equal to an existing key makes OR REPLACE delete that row and insert this one.
        return "INSERT OR REPLACE INTO `User` (`id`,`userName`,`uuid`,`origin`,`iMedidataAccountNumber`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
        byte[] _tmp;
        // ModelConverters turns the user name into bytes, which are stored as a BLOB, or NULL when
        // the converter returns null. Readers reverse this with decryptToString.
        _tmp = ModelConverters.encryptToBytes(value.getUserName());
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
        if (value.getOrigin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOrigin());
        }
        // The account-number value is bound as a plain string with no conversion, unlike userName.
        if (value.getIMedidataAccountNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIMedidataAccountNumber());
        }
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Only the User's id selects the row to delete.
        return "DELETE FROM `User` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT turns a constraint violation into an exception, which rolls back the
        // transaction in updateEntity.
        return "UPDATE OR ABORT `User` SET `id` = ?,`userName` = ?,`uuid` = ?,`origin` = ?,`iMedidataAccountNumber` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
        byte[] _tmp;
        _tmp = ModelConverters.encryptToBytes(value.getUserName());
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
        if (value.getOrigin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOrigin());
        }
        if (value.getIMedidataAccountNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIMedidataAccountNumber());
        }
        // Placeholder 6 repeats the id, so the row is found by the User's current id. If no such
        // row exists, the update changes nothing and reports no error.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public long insert(Object item) {
    // A non-User argument fails here with ClassCastException.
    return insertEntity((app.model.User) item);
  }

  @Override
  public void update(Object item) {
    updateEntity((app.model.User) item);
  }

  @Override
  public User findById(int id) {
    final String _sql = "SELECT * FROM User WHERE id = ?";
    // release in the finally block returns this pooled statement; without it, the statement would
    // never go back to Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name once, so a missing column throws even for an empty
      // result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
      final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "iMedidataAccountNumber");
      final User _result;
      // An absent id yields null, and only the first row is mapped.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUserName;
        _tmpUserName = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfUserName));
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpOrigin;
        _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
        final String _tmpAccountNumber;
        _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
        _result = new User(_tmpId,_tmpUserName,_tmpUuid,_tmpOrigin,_tmpAccountNumber);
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
  public User findByOwnerId(int subjectId) {
    // A subject enrolled with several users matches several rows, and with no ORDER BY only the
    // first one returned is used. A subject with no Enrollment gives null.
    final String _sql = "SELECT User.* FROM User JOIN Enrollment ON Enrollment.userId = User.id WHERE Enrollment.subjectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subjectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
      final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "iMedidataAccountNumber");
      final User _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUserName;
        _tmpUserName = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfUserName));
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpOrigin;
        _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
        final String _tmpAccountNumber;
        _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
        _result = new User(_tmpId,_tmpUserName,_tmpUuid,_tmpOrigin,_tmpAccountNumber);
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
    deleteEntity((app.model.User) item);
  }

  @Override
  public List listByOwnerId(int userId) {
    // The bound value is a User id. Because these are inner joins, an enrollment lacking a
    // matching Subject, Study or StudyEnvironmentSite row contributes nothing, and each remaining
    // enrollment gives one row.
    final String _sql = "SELECT u.uuid as userUUID, u.iMedidataAccountNumber, st.protocolName, st.protocolId,ss.name as siteName, s.studySiteNumber as sitId FROM User u JOIN Enrollment e ON u.id = e.userId JOIN Subject s ON s.id = e.subjectId JOIN Study st ON st.id = s.studyId JOIN StudyEnvironmentSite ss ON ss.id = s.studyEnvironmentSiteId WHERE u.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The aliases userUUID, siteName and sitId in the SELECT must match these names exactly, or
      // getColumnIndexOrThrow throws.
      final int _cursorIndexOfUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "userUUID");
      final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "iMedidataAccountNumber");
      final int _cursorIndexOfProtocolName = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolName");
      final int _cursorIndexOfProtocolId = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolId");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfSitId = CursorUtil.getColumnIndexOrThrow(_cursor, "sitId");
      final List<UserStudyProtocolsDetails> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserStudyProtocolsDetails _item;
        final String _tmpUserUUID;
        _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUuid);
        final String _tmpAccountNumber;
        _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
        final String _tmpProtocolName;
        _tmpProtocolName = _cursor.getString(_cursorIndexOfProtocolName);
        final String _tmpProtocolId;
        _tmpProtocolId = _cursor.getString(_cursorIndexOfProtocolId);
        final String _tmpSiteName;
        // The site name is read as a BLOB and passed through decryptToString, like userName. The
        // study site number under the alias sitId is read with getString.
        _tmpSiteName = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfSiteName));
        final String _tmpSitId;
        _tmpSitId = _cursor.getString(_cursorIndexOfSitId);
        _item = new UserStudyProtocolsDetails(_tmpUserUUID,_tmpAccountNumber,_tmpProtocolName,_tmpProtocolId,_tmpSiteName,_tmpSitId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List listAll() {
    final String _sql = "SELECT * FROM User";
    // The query has no arguments, so the pooled statement is acquired with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
      final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "iMedidataAccountNumber");
      // An empty table gives an empty list, not null, and rows come in whatever order SQLite
      // returns because there is no ORDER BY.
      final List<User> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final User _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUserName;
        _tmpUserName = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfUserName));
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpOrigin;
        _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
        final String _tmpAccountNumber;
        _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
        _item = new User(_tmpId,_tmpUserName,_tmpUuid,_tmpOrigin,_tmpAccountNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public void deleteEntity(User user) {
    __db.assertNotSuspendingTransaction();
    // An exception from handle skips setTransactionSuccessful, so endTransaction rolls back.
    __db.beginTransaction();
    try {
      __deletionAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public long insertEntity(User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row ID that SQLite reports for the inserted User.
      long _result = __insertionAdapterOfUser.insertAndReturnId(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public void updateEntity(User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows that handle returns is ignored, so a User with no matching row
      // passes silently.
      __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
