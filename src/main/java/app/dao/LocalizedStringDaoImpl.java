/*
 * Stores translated strings in the LocalizedString table. Each row has an id plus owner type,
 * owner id, localization key, locale and value. Writes go through three adapters
 * (insert-or-replace, delete by id, update by id), and each runs in its own transaction. Reads
 * bind their arguments into a pooled query, walk the cursor and release both in a finally block.
 * deleteByOwner reuses one shared compiled statement to clear an owner's strings in one locale. A
 * null string argument is bound as SQL NULL, and because a comparison with NULL is never true,
 * such a call matches no rows.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.model.LocalizedString;

import java.util.ArrayList;
import java.util.List;


/**
 * Data Access Object-Interface for Accessing Translations
 */
public final class LocalizedStringDaoImpl extends LocalizedStringDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLocalizedString;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLocalizedString;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLocalizedString;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByOwner;

  public LocalizedStringDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalizedString = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL when the id is 0, which for an integer primary key lets SQLite
        // pick a new id. A nonzero id that already exists has its row replaced under INSERT OR
        // REPLACE.
        return "INSERT OR REPLACE INTO `LocalizedString` (`id`,`locale`,`ownerType`,`ownerId`,`localizationKey`,`value`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (LocalizedString) value);
      }

      public void bind(SupportSQLiteStatement stmt, LocalizedString value) {
        stmt.bindLong(1, value.getId());
        // Android's bindString rejects null, so each nullable string is bound through bindNull
        // instead.
        if (value.getLocale() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocale());
        }
        if (value.getOwnerType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOwnerType());
        }
        stmt.bindLong(4, value.getOwnerId());
        if (value.getLocalizationKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocalizationKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getValue());
        }
      }
    };
    this.__deletionAdapterOfLocalizedString = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // Deletion looks only at id and ignores every other field of the passed object.
        return "DELETE FROM `LocalizedString` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (LocalizedString) value);
      }

      public void bind(SupportSQLiteStatement stmt, LocalizedString value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLocalizedString = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // The id is both the new value and the WHERE key, so an update never changes a row's id.
        // OR ABORT turns a constraint violation into an exception, and the enclosing transaction
        // then rolls back.
        return "UPDATE OR ABORT `LocalizedString` SET `id` = ?,`locale` = ?,`ownerType` = ?,`ownerId` = ?,`localizationKey` = ?,`value` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (LocalizedString) value);
      }

      public void bind(SupportSQLiteStatement stmt, LocalizedString value) {
        stmt.bindLong(1, value.getId());
        if (value.getLocale() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocale());
        }
        if (value.getOwnerType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOwnerType());
        }
        stmt.bindLong(4, value.getOwnerId());
        if (value.getLocalizationKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocalizationKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getValue());
        }
        // This seventh argument is the WHERE id, bound from the same getter as the first.
        stmt.bindLong(7, value.getId());
      }
    };
    // One compiled DELETE is kept for the life of this DAO. acquire hands it out, and release must
    // follow each use so the next call can reuse it.
    this.__preparedStmtOfDeleteByOwner = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocalizedString WHERE ownerId = ? AND ownerType = ? AND locale = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(Object o) {
    return insertEntity((LocalizedString) o);
  }

  @Override
  public void update(Object o) {
    updateEntity((LocalizedString) o);
  }

  @Override
  public List<String> getLocales(String ownerType, int ownerId) {
    // DISTINCT returns each locale once, however many keys it has. For example, an owner with keys
    // title and hint in both en and de yields two entries.
    final String _sql = "SELECT DISTINCT LocalizedString.locale FROM LocalizedString WHERE ownerType = ? AND ownerId = ?";
    // Pooled query with two argument slots. It is handed back by release in the finally block,
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ownerType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerType);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presized to the row count; an owner without strings gets an empty list, not null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LocalizedString getByKey(String ownerType, String key, int ownerId,
      String localeID) {
    // All four columns must match. ownerId is bound second because that is its place in the SQL,
    // not in the method's parameter list.
    final String _sql = "SELECT * FROM LocalizedString WHERE ownerType = ? AND ownerId = ? AND localizationKey = ? AND locale = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (ownerType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerType);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 3;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 4;
    if (localeID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localeID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name, so the column order of SELECT * does not matter; a missing
      // column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final int _cursorIndexOfOwnerType = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerType");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfLocalizationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "localizationKey");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final LocalizedString _result;
      // Only the first matching row is read. Any further rows with the same owner, key and locale
      // are ignored, and no match returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        final String _tmpOwnerType;
        _tmpOwnerType = _cursor.getString(_cursorIndexOfOwnerType);
        final int _tmpOwnerId;
        _tmpOwnerId = _cursor.getInt(_cursorIndexOfOwnerId);
        final String _tmpLocalizationKey;
        _tmpLocalizationKey = _cursor.getString(_cursorIndexOfLocalizationKey);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _result = new LocalizedString(_tmpId,_tmpLocale,_tmpOwnerType,_tmpOwnerId,_tmpLocalizationKey,_tmpValue);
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
  public void delete(Object o) { deleteEntity((LocalizedString) o); }

  @Override
  public boolean exists(int ownerId, String locale) {
    // Owner type and key are fixed in the SQL, so this only detects a form template's content hash
    // row. The ownerId argument is the template id.
    final String _sql = "SELECT EXISTS(SELECT * FROM LocalizedString WHERE ownerType = 'formTemplate' and localizationKey = 'formTemplate.contentHash' AND ownerID = ? AND locale = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // SELECT EXISTS yields one row holding 1 or 0; the else branch returns false if no row
      // arrives.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByOwner(int ownerId, String ownerType, String locale) {
    // The arguments are bound before the transaction opens. release in finally returns the shared
    // statement even when the delete throws.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOwner.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    if (ownerType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ownerType);
    }
    _argIndex = 3;
    if (locale == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locale);
    }
    __db.beginTransaction();
    try {
      // Removes every key of that owner in that locale. For example, owner 5 of type formTemplate
      // in de loses all its de strings, and its other locales stay.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByOwner.release(_stmt);
    }
  }

  /**
   * Deletes by id in its own transaction, which rolls back if handle throws.
   */
  public void deleteEntity(LocalizedString localizedString) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLocalizedString.handle(localizedString);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public long insertEntity(LocalizedString localizedString) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id from insertAndReturnId; when the object's id was 0, this is the id
      // SQLite assigned.
      long _result = __insertionAdapterOfLocalizedString.insertAndReturnId(localizedString);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates by id in its own transaction. A constraint violation under OR ABORT throws, and the
   * transaction rolls back.
   */
  public void updateEntity(LocalizedString localizedString) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLocalizedString.handle(localizedString);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
