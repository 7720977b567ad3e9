/*
 * Stores and loads EditCheck rows through Room using three statement adapters: insert-or-replace,
 * delete-by-id and update-by-id. The typed methods run each adapter in its own transaction, and
 * the untyped insert, update and delete entry points forward to them after a cast. findAll reads
 * the edit checks linked to one field template through the EditCheck_FieldTemplate join table and
 * builds one EditCheck per joined row. Reads and writes share the single RoomDatabase given to the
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

import app.model.EditCheck;

import java.util.ArrayList;
import java.util.List;

public final class EditCheckDao extends EntityQueryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfEditCheck;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEditCheck;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfEditCheck;

  public EditCheckDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEditCheck = new EntityInsertionAdapter<EditCheck>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is written as NULL so that SQLite can choose the key. A clash on a unique key
        // replaces the old row instead of failing.
        return "INSERT OR REPLACE INTO `EditCheck` (`id`,`checkName`,`checkOID`,`folderOID`,`formTemplateId`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EditCheck value) {
        stmt.bindLong(1, value.getId());
        // checkName, checkOID and folderOID may be null and are then bound as SQL NULL;
        // formTemplateId is bound directly as a long.
        if (value.getCheckName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCheckName());
        }
        if (value.getCheckOID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCheckOID());
        }
        if (value.getFolderOID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFolderOID());
        }
        stmt.bindLong(5, value.getFormTemplateId());
      }
    };
    this.__deletionAdapterOfEditCheck = new EntityDeletionOrUpdateAdapter<EditCheck>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `EditCheck` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EditCheck value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfEditCheck = new EntityDeletionOrUpdateAdapter<EditCheck>(__db) {
      @Override
      public String createQuery() {
        // The last placeholder repeats the id to select the row. The update therefore rewrites
        // every other column but keeps the row's key, and an unknown id changes nothing.
        return "UPDATE OR ABORT `EditCheck` SET `id` = ?,`checkName` = ?,`checkOID` = ?,`folderOID` = ?,`formTemplateId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EditCheck value) {
        stmt.bindLong(1, value.getId());
        if (value.getCheckName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCheckName());
        }
        if (value.getCheckOID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCheckOID());
        }
        if (value.getFolderOID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFolderOID());
        }
        stmt.bindLong(5, value.getFormTemplateId());
        stmt.bindLong(6, value.getId());
      }
    };
  }

  /**
   * Any object that is not an EditCheck fails the cast with a ClassCastException before any SQL
   * runs.
   */
  @Override
  public long insert(Object entity) {
    return insertEditCheck((EditCheck) entity);
  }

  @Override
  public void update(Object entity) {
    updateEditCheck((EditCheck) entity);
  }

  @Override
  public List findAll(int fieldTemplateId) {
    final String _sql = "SELECT ec.* From EditCheck ec JOIN EditCheck_FieldTemplate ecft on ecft.editCheckId = ec.id WHERE ecft.fieldTemplateId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fieldTemplateId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCheckName = CursorUtil.getColumnIndexOrThrow(_cursor, "checkName");
      final int _cursorIndexOfCheckOID = CursorUtil.getColumnIndexOrThrow(_cursor, "checkOID");
      final int _cursorIndexOfFolderOID = CursorUtil.getColumnIndexOrThrow(_cursor, "folderOID");
      final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
      // The list is sized from the row count up front. A field template with no linked checks
      // yields an empty list, never null.
      final List<EditCheck> _result = new ArrayList<EditCheck>(_cursor.getCount());
      // moveToNext starts before the first row, so this loop visits each row exactly once.
      while(_cursor.moveToNext()) {
        final EditCheck _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCheckName;
        _tmpCheckName = _cursor.getString(_cursorIndexOfCheckName);
        final String _tmpCheckOID;
        _tmpCheckOID = _cursor.getString(_cursorIndexOfCheckOID);
        final String _tmpFolderOID;
        _tmpFolderOID = _cursor.getString(_cursorIndexOfFolderOID);
        final int _tmpFormTemplateId;
        _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
        // Each EditCheck is built fresh from the row, so changing it has no effect on the database
        // until it is passed to update.
        _item = new EditCheck(_tmpId,_tmpCheckName,_tmpCheckOID,_tmpFolderOID,_tmpFormTemplateId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query whether the loop finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(Object entity) {
    deleteEditCheck((EditCheck) entity);
  }

  /**
   * Deletes inside its own transaction; an exception from the adapter skips
   * setTransactionSuccessful, so endTransaction rolls back.
   */
  public void deleteEditCheck(final EditCheck editCheck) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEditCheck.handle(editCheck);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row id from the insert, which is the new key when the passed id was 0.
   */
  public long insertEditCheck(final EditCheck editCheck) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfEditCheck.insertAndReturnId(editCheck);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the update in its own transaction and ignores how many rows it changed.
   */
  public void updateEditCheck(final EditCheck editCheck) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEditCheck.handle(editCheck);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
