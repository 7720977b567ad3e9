/*
 * Maps AutoAdvanceTemplate objects to rows of the AutoAdvanceTemplate table through Room. Writes
 * use three prepared statement adapters, and reads use a cursor loop. The untyped insert, update
 * and delete entry points cast their argument and forward to the typed methods, and each typed
 * method runs its adapter inside its own database transaction. findByFormTemplateId binds the id
 * into a pooled query, copies the first matching row into a new object, and then frees the cursor
 * and the query even if mapping fails. All work goes through the one RoomDatabase passed to the
 * constructor.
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

import app.model.AutoAdvanceTemplate;

public final class AutoAdvanceTemplateDao extends AutoAdvanceTemplateDaoBase {
  /**
   * Shared by every adapter and query in this class, so all transactions and reads run against
   * this one database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAutoAdvanceTemplate;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAutoAdvanceTemplate;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAutoAdvanceTemplate;

  /**
   * Builds each adapter once against the given database, so the statement text is fixed for the
   * life of the DAO. Values are bound on each call, in the same column order as the SQL
   * placeholders.
   */
  public AutoAdvanceTemplateDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAutoAdvanceTemplate = new EntityInsertionAdapter<AutoAdvanceTemplate>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new object with id 0 lets SQLite choose the key
        // when id is an integer primary key, while a nonzero id targets that row. OR REPLACE
        // deletes any row that clashes on a unique key and then writes, instead of failing.
        return "INSERT OR REPLACE INTO `AutoAdvanceTemplate` (`id`,`formTemplateId`,`folderPath`,`formOID`,`recordRepeat`,`autoAdvanceFieldVersion`,`autoAdvanceDeepSearchCounter`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AutoAdvanceTemplate value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFormTemplateId());
        // Fields compared with null are bound as SQL NULL rather than passed to bindLong or
        // bindString; unboxing a null Integer for bindLong would throw a NullPointerException. The
        // id and formTemplateId values are bound directly as longs.
        if (value.getFolderPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFolderPath());
        }
        if (value.getFormOID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFormOID());
        }
        if (value.getRecordRepeat() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getRecordRepeat());
        }
        if (value.getAutoAdvanceFieldVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAutoAdvanceFieldVersion());
        }
        if (value.getAutoAdvanceDeepSearchCounter() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAutoAdvanceDeepSearchCounter());
        }
      }
    };
    this.__deletionAdapterOfAutoAdvanceTemplate = new EntityDeletionOrUpdateAdapter<AutoAdvanceTemplate>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the other fields of the passed object need not match the stored
        // row. An id with no row deletes nothing and raises no error.
        return "DELETE FROM `AutoAdvanceTemplate` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AutoAdvanceTemplate value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAutoAdvanceTemplate = new EntityDeletionOrUpdateAdapter<AutoAdvanceTemplate>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation undo this statement and throw, rather than
        // replacing other rows. An id that matches no row leaves the table unchanged.
        return "UPDATE OR ABORT `AutoAdvanceTemplate` SET `id` = ?,`formTemplateId` = ?,`folderPath` = ?,`formOID` = ?,`recordRepeat` = ?,`autoAdvanceFieldVersion` = ?,`autoAdvanceDeepSearchCounter` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AutoAdvanceTemplate value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFormTemplateId());
        if (value.getFolderPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFolderPath());
        }
        if (value.getFormOID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFormOID());
        }
        if (value.getRecordRepeat() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getRecordRepeat());
        }
        if (value.getAutoAdvanceFieldVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAutoAdvanceFieldVersion());
        }
        if (value.getAutoAdvanceDeepSearchCounter() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAutoAdvanceDeepSearchCounter());
        }
        // The WHERE placeholder gets the same id as column 1, so this update rewrites the other
        // columns in place and never moves a row to a new id.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  /**
   * The cast means any object that is not an AutoAdvanceTemplate fails here with a
   * ClassCastException before the database is touched.
   */
  @Override
  public long insert(Object entity) {
    return insertAutoAdvanceTemplate((AutoAdvanceTemplate) entity);
  }

  @Override
  public void update(Object entity) {
    updateAutoAdvanceTemplate((AutoAdvanceTemplate) entity);
  }

  @Override
  public AutoAdvanceTemplate findByFormTemplateId(final int formTemplateId) {
    final String _sql = "SELECT * FROM AutoAdvanceTemplate WHERE formTemplateId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, formTemplateId);
    // Room's guard against running this blocking read from within a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A missing column
      // throws here, and the finally block still closes the cursor and releases the query.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
      final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folderPath");
      final int _cursorIndexOfFormOid = CursorUtil.getColumnIndexOrThrow(_cursor, "formOID");
      final int _cursorIndexOfRecordRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "recordRepeat");
      final int _cursorIndexOfAutoAdvanceFieldVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "autoAdvanceFieldVersion");
      final int _cursorIndexOfAutoAdvanceDeepSearchCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "autoAdvanceDeepSearchCounter");
      final AutoAdvanceTemplate _result;
      // Only the first row is read; an empty result goes straight to returning null.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpFormTemplateId;
        _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
        final String _tmpFolderPath;
        _tmpFolderPath = _cursor.getString(_cursorIndexOfFolderPath);
        final String _tmpFormOid;
        _tmpFormOid = _cursor.getString(_cursorIndexOfFormOid);
        final Integer _tmpRecordRepeat;
        // getInt has no way to return null, so nullable Integer columns check isNull first to keep
        // a stored NULL apart from a stored 0.
        if (_cursor.isNull(_cursorIndexOfRecordRepeat)) {
          _tmpRecordRepeat = null;
        } else {
          _tmpRecordRepeat = _cursor.getInt(_cursorIndexOfRecordRepeat);
        }
        final String _tmpAutoAdvanceFieldVersion;
        _tmpAutoAdvanceFieldVersion = _cursor.getString(_cursorIndexOfAutoAdvanceFieldVersion);
        final Integer _tmpAutoAdvanceDeepSearchCounter;
        if (_cursor.isNull(_cursorIndexOfAutoAdvanceDeepSearchCounter)) {
          _tmpAutoAdvanceDeepSearchCounter = null;
        } else {
          _tmpAutoAdvanceDeepSearchCounter = _cursor.getInt(_cursorIndexOfAutoAdvanceDeepSearchCounter);
        }
        _result = new AutoAdvanceTemplate(_tmpId,_tmpFormTemplateId,_tmpFolderPath,_tmpFormOid,_tmpRecordRepeat,_tmpAutoAdvanceFieldVersion,_tmpAutoAdvanceDeepSearchCounter);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released back to Room's pool even when mapping
      // throws, so no call leaves either open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(Object entity) {
    deleteAutoAdvanceTemplate((AutoAdvanceTemplate) entity);
  }

  /**
   * Runs the delete in its own transaction. If the adapter throws, setTransactionSuccessful is
   * skipped and endTransaction rolls the change back.
   */
  public void deleteAutoAdvanceTemplate(final AutoAdvanceTemplate autoAdvanceTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAutoAdvanceTemplate.handle(autoAdvanceTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row id reported by the insert, which for an id of 0 is the key SQLite assigned.
   * The value is captured before endTransaction commits.
   */
  public long insertAutoAdvanceTemplate(final AutoAdvanceTemplate autoAdvanceTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAutoAdvanceTemplate.insertAndReturnId(autoAdvanceTemplate);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The adapter's count of changed rows is dropped, so callers cannot tell whether the id matched
   * anything.
   */
  public void updateAutoAdvanceTemplate(final AutoAdvanceTemplate autoAdvanceTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAutoAdvanceTemplate.handle(autoAdvanceTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
