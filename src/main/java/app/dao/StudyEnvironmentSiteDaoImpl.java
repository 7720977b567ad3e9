/*
 * Persists study environment sites in the StudyEnvironmentSite table and reads them back as
 * StudyEnvironmentSite objects. On every insert and update, the name goes through
 * ModelConverters.encryptToBytes and is stored as a blob, and the modality is stored as the string
 * from studyEnvironmentSiteModalityToString. Every read reverses both with decryptToString and
 * toStudyEnvironmentSiteModality. Three lookups return the first row matching id, uuid or
 * studyEnvironmentSiteUUID, or null if none matches, and getByStudyId returns every site of one
 * study. Each write runs in its own transaction, and each read releases its cursor and pooled
 * query in a finally block.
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
import app.model.EcoaModality;
import app.model.StudyEnvironmentSite;

import java.util.ArrayList;
import java.util.List;


/**
 * Data Access Object-Interface for Study Environment Sites
 */
public final class StudyEnvironmentSiteDaoImpl extends StudyEnvironmentSiteDao {
  /**
   * Shared database. The adapters compile against it, the reads query it, and the writes open
   * their transactions on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfStudyEnvironmentSite;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStudyEnvironmentSite;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfStudyEnvironmentSite;

  public StudyEnvironmentSiteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudyEnvironmentSite = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL for an id of 0, which for an integer primary key lets SQLite
        // assign a new id. A nonzero id already present replaces that row under INSERT OR REPLACE.
        return "INSERT OR REPLACE INTO `StudyEnvironmentSite` (`id`,`name`,`phone`,`address`,`uuid`,`studyEnvironmentSiteUUID`,`modality`,`studyId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        // Casts the untyped value; any object that is not a StudyEnvironmentSite throws
        // ClassCastException here.
        bind(stmt, (StudyEnvironmentSite) value);
      }

      public void bind(SupportSQLiteStatement stmt, StudyEnvironmentSite value) {
        stmt.bindLong(1, value.getId());
        final byte[] _tmp;
        // The name column receives the converter's byte array, not the text; a null result from
        // the converter is stored as NULL.
        _tmp = ModelConverters.encryptToBytes(value.getName());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, _tmp);
        }
        // Android's bindString rejects null, so each nullable string goes through bindNull
        // instead.
        if (value.getPhone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhone());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUuid());
        }
        if (value.getStudyEnvironmentSiteUUID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStudyEnvironmentSiteUUID());
        }
        final String _tmp_1;
        // The enum is stored as the converter's string. Reads map it back with
        // toStudyEnvironmentSiteModality, so the two converters must agree on the same strings.
        _tmp_1 = ModelConverters.studyEnvironmentSiteModalityToString(value.getModality());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // studyId is a primitive int, so it is always bound; getByStudyId filters on this column.
        stmt.bindLong(8, value.getStudyId());
      }
    };
    this.__deletionAdapterOfStudyEnvironmentSite = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // Only the id is used to find the row; the other fields of the passed object are ignored.
        return "DELETE FROM `StudyEnvironmentSite` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (StudyEnvironmentSite) value);
      }

      public void bind(SupportSQLiteStatement stmt, StudyEnvironmentSite value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfStudyEnvironmentSite = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // Every column is overwritten from the object, and the id also serves as the WHERE key, so
        // an update never changes a row's id. OR ABORT makes a constraint violation throw.
        return "UPDATE OR ABORT `StudyEnvironmentSite` SET `id` = ?,`name` = ?,`phone` = ?,`address` = ?,`uuid` = ?,`studyEnvironmentSiteUUID` = ?,`modality` = ?,`studyId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (StudyEnvironmentSite) value);
      }

      public void bind(SupportSQLiteStatement stmt, StudyEnvironmentSite value) {
        stmt.bindLong(1, value.getId());
        final byte[] _tmp;
        // The name is converted again on each update, just as on insert, so the stored blob always
        // comes from the current name.
        _tmp = ModelConverters.encryptToBytes(value.getName());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, _tmp);
        }
        if (value.getPhone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhone());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUuid());
        }
        if (value.getStudyEnvironmentSiteUUID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStudyEnvironmentSiteUUID());
        }
        final String _tmp_1;
        _tmp_1 = ModelConverters.studyEnvironmentSiteModalityToString(value.getModality());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        stmt.bindLong(8, value.getStudyId());
        // The ninth argument is the WHERE id, taken from the same getter as the first.
        stmt.bindLong(9, value.getId());
      }
    };
  }

  @Override
  public long insert(Object o) {
    // Callers holding only an EntityDao reach the typed insert through this cast.
    return insertEntity((StudyEnvironmentSite) o);
  }

  @Override
  public void update(Object o) {
    updateEntity((StudyEnvironmentSite) o);
  }

  @Override
  public StudyEnvironmentSite getById(int id) {
    final String _sql = "SELECT * FROM StudyEnvironmentSite WHERE id = ?";
    // Pooled query with one argument slot. It is released in the finally block after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name so the order of SELECT * does not matter; a missing column
      // throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfStudyEnvironmentSiteUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "studyEnvironmentSiteUUID");
      final int _cursorIndexOfModality = CursorUtil.getColumnIndexOrThrow(_cursor, "modality");
      final int _cursorIndexOfStudyId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyId");
      final StudyEnvironmentSite _result;
      // An unknown id leaves the cursor empty, so the method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        final byte[] _tmp;
        // The stored blob is turned back into the name by decryptToString, undoing encryptToBytes
        // from insert and update.
        _tmp = _cursor.getBlob(_cursorIndexOfName);
        _tmpName = ModelConverters.decryptToString(_tmp);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpStudyEnvironmentSiteUUID;
        _tmpStudyEnvironmentSiteUUID = _cursor.getString(_cursorIndexOfStudyEnvironmentSiteUUID);
        final EcoaModality _tmpModality;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModality);
        // Maps the stored string back to an EcoaModality with the counterpart of
        // studyEnvironmentSiteModalityToString.
        _tmpModality = ModelConverters.toStudyEnvironmentSiteModality(_tmp_1);
        final int _tmpStudyId;
        _tmpStudyId = _cursor.getInt(_cursorIndexOfStudyId);
        // Constructor arguments follow the table's column order: id, name, phone, address, the two
        // UUIDs, modality, studyId.
        _result = new StudyEnvironmentSite(_tmpId,_tmpName,_tmpPhone,_tmpAddress,_tmpUuid,_tmpStudyEnvironmentSiteUUID,_tmpModality,_tmpStudyId);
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
  public StudyEnvironmentSite getByStudyEnvironmentSiteUuid(String studyEnvironmetSiteUUID) {
    final String _sql = "SELECT * FROM StudyEnvironmentSite WHERE studyEnvironmentSiteUUID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL, and since `= NULL` never matches in SQL, the lookup then
    // returns null.
    if (studyEnvironmetSiteUUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studyEnvironmetSiteUUID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfStudyEnvironmentSiteUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "studyEnvironmentSiteUUID");
      final int _cursorIndexOfModality = CursorUtil.getColumnIndexOrThrow(_cursor, "modality");
      final int _cursorIndexOfStudyId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyId");
      final StudyEnvironmentSite _result;
      // Only the first row is read if several sites share this value, and no match gives null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        final byte[] _tmp;
        _tmp = _cursor.getBlob(_cursorIndexOfName);
        // The name is decoded the same way as in getById.
        _tmpName = ModelConverters.decryptToString(_tmp);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpStudyEnvironmentSiteUUID;
        _tmpStudyEnvironmentSiteUUID = _cursor.getString(_cursorIndexOfStudyEnvironmentSiteUUID);
        final EcoaModality _tmpModality;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModality);
        _tmpModality = ModelConverters.toStudyEnvironmentSiteModality(_tmp_1);
        final int _tmpStudyId;
        _tmpStudyId = _cursor.getInt(_cursorIndexOfStudyId);
        _result = new StudyEnvironmentSite(_tmpId,_tmpName,_tmpPhone,_tmpAddress,_tmpUuid,_tmpStudyEnvironmentSiteUUID,_tmpModality,_tmpStudyId);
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
  public void delete(Object o) { deleteEntity((StudyEnvironmentSite) o); }

  @Override
  public StudyEnvironmentSite getByUuid(String uuid) {
    // Filters on the uuid column; getByStudyEnvironmentSiteUuid queries studyEnvironmentSiteUUID
    // instead.
    final String _sql = "SELECT * FROM StudyEnvironmentSite WHERE uuid = ?";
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
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfStudyEnvironmentSiteUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "studyEnvironmentSiteUUID");
      final int _cursorIndexOfModality = CursorUtil.getColumnIndexOrThrow(_cursor, "modality");
      final int _cursorIndexOfStudyId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyId");
      final StudyEnvironmentSite _result;
      // Same single-row decoding as getById: first row only, or null when nothing matches.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        final byte[] _tmp;
        _tmp = _cursor.getBlob(_cursorIndexOfName);
        _tmpName = ModelConverters.decryptToString(_tmp);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpStudyEnvironmentSiteUUID;
        _tmpStudyEnvironmentSiteUUID = _cursor.getString(_cursorIndexOfStudyEnvironmentSiteUUID);
        final EcoaModality _tmpModality;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModality);
        _tmpModality = ModelConverters.toStudyEnvironmentSiteModality(_tmp_1);
        final int _tmpStudyId;
        _tmpStudyId = _cursor.getInt(_cursorIndexOfStudyId);
        _result = new StudyEnvironmentSite(_tmpId,_tmpName,_tmpPhone,_tmpAddress,_tmpUuid,_tmpStudyEnvironmentSiteUUID,_tmpModality,_tmpStudyId);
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
  public List<StudyEnvironmentSite> getByStudyId(int studyId) {
    final String _sql = "SELECT * FROM StudyEnvironmentSite WHERE studyId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // studyId is a primitive int, so it is always bound as a number, never as NULL.
    _statement.bindLong(_argIndex, studyId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfStudyEnvironmentSiteUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "studyEnvironmentSiteUUID");
      final int _cursorIndexOfModality = CursorUtil.getColumnIndexOrThrow(_cursor, "modality");
      final int _cursorIndexOfStudyId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyId");
      // Presized to the row count; a study with no sites yields an empty list, not null.
      final List<StudyEnvironmentSite> _result = new ArrayList<StudyEnvironmentSite>(_cursor.getCount());
      // Each row is decoded as in getById, with the name and modality passing through the same
      // converters, then appended in cursor order.
      while(_cursor.moveToNext()) {
        final StudyEnvironmentSite _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        final byte[] _tmp;
        _tmp = _cursor.getBlob(_cursorIndexOfName);
        _tmpName = ModelConverters.decryptToString(_tmp);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpStudyEnvironmentSiteUUID;
        _tmpStudyEnvironmentSiteUUID = _cursor.getString(_cursorIndexOfStudyEnvironmentSiteUUID);
        final EcoaModality _tmpModality;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfModality);
        _tmpModality = ModelConverters.toStudyEnvironmentSiteModality(_tmp_1);
        final int _tmpStudyId;
        _tmpStudyId = _cursor.getInt(_cursorIndexOfStudyId);
        _item = new StudyEnvironmentSite(_tmpId,_tmpName,_tmpPhone,_tmpAddress,_tmpUuid,_tmpStudyEnvironmentSiteUUID,_tmpModality,_tmpStudyId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
   * back.
   */
  public void deleteEntity(StudyEnvironmentSite studyEnvironmentSite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStudyEnvironmentSite.handle(studyEnvironmentSite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public long insertEntity(StudyEnvironmentSite studyEnvironment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row; for an object whose id was 0, this is
      // the id SQLite assigned.
      long _result = __insertionAdapterOfStudyEnvironmentSite.insertAndReturnId(studyEnvironment);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the update by id in its own transaction. An exception, such as an OR ABORT constraint
   * failure, leaves it unmarked, so it rolls back.
   */
  public void updateEntity(StudyEnvironmentSite studyEnvironment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfStudyEnvironmentSite.handle(studyEnvironment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
