/*
 * Stores EditCheckAction rows through Room and lists the actions that belong to one edit check.
 * The constructor prepares insert, delete and update adapters that bind five columns; the three
 * text fields are written as NULL when absent, and id and editCheckId are written as integers.
 * insertAction, updateAction and deleteAction each run one adapter in its own transaction, and the
 * Object-typed insert, update and delete cast their argument and forward to them. getActions reads
 * every matching row into a new list, and all database methods call assertNotMainThread before
 * touching the database.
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

import app.model.EditCheckAction;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings( {"unchecked", "deprecation"} )
public final class EditCheckActionDaoImpl extends EditCheckActionDao {
  private final RoomDatabase database;
  private final EntityInsertionAdapter insertionAdapter;
  private final EntityDeletionOrUpdateAdapter deletionAdapter;
  private final EntityDeletionOrUpdateAdapter updateAdapter;
  public EditCheckActionDaoImpl(final RoomDatabase __db) {
    database = __db;
    insertionAdapter = new EntityInsertionAdapter<EditCheckAction>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so the key is left to the database, while a non-zero
        // id that already exists replaces that row.
        return "INSERT OR REPLACE INTO `EditCheckAction` (`id`,`actionName`,`actionFieldOID`,`actionOptions`,`editCheckId`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EditCheckAction value) {
        stmt.bindLong(1, value.getId());
        if (value.getActionName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActionName());
        }
        if (value.getActionFieldOID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getActionFieldOID());
        }
        if (value.getActionOptions() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getActionOptions());
        }
        stmt.bindLong(5, value.getEditCheckId());
      }
    };
    deletionAdapter = new EntityDeletionOrUpdateAdapter<EditCheckAction>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row to delete.
        return "DELETE FROM `EditCheckAction` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EditCheckAction value) {
        stmt.bindLong(1, value.getId());
      }
    };
    updateAdapter = new EntityDeletionOrUpdateAdapter<EditCheckAction>(__db) {
      @Override
      public String createQuery() {
        // id is set to itself and used in WHERE, so this update cannot change the key; any
        // constraint failure aborts the statement and throws.
        return "UPDATE OR ABORT `EditCheckAction` SET `id` = ?,`actionName` = ?,`actionFieldOID` = ?,`actionOptions` = ?,`editCheckId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EditCheckAction value) {
        stmt.bindLong(1, value.getId());
        if (value.getActionName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActionName());
        }
        if (value.getActionFieldOID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getActionFieldOID());
        }
        if (value.getActionOptions() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getActionOptions());
        }
        stmt.bindLong(5, value.getEditCheckId());
        // The WHERE-clause id, the same value bound at position 1.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public long insert(Object editCheckAction) {
    // The cast is unchecked, so a non-EditCheckAction argument throws ClassCastException.
    return insertAction((EditCheckAction) editCheckAction);
  }

  @Override
  public void delete(Object editCheckAction) {
    deleteAction((EditCheckAction) editCheckAction);
  }

  @Override
  public void update(Object editCheckAction) {
    updateAction((EditCheckAction) editCheckAction);
  }

  @Override
  public List<EditCheckAction> getActions(int id) {
    // Fixed SQL with one parameter, so no placeholders are counted; with no ORDER BY, rows come
    // back in no guaranteed order.
    final String _sql = "SELECT * FROM EditCheckAction WHERE editCheckId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfActionName = CursorUtil.getColumnIndexOrThrow(_cursor, "actionName");
      final int _cursorIndexOfActionFieldOID = CursorUtil.getColumnIndexOrThrow(_cursor, "actionFieldOID");
      final int _cursorIndexOfActionOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "actionOptions");
      final int _cursorIndexOfEditCheckId = CursorUtil.getColumnIndexOrThrow(_cursor, "editCheckId");
      // The list is presized from the row count; no matching rows gives an empty list, never null.
      final List<EditCheckAction> _result = new ArrayList<EditCheckAction>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final EditCheckAction _item;
        final int rowId;
        rowId = _cursor.getInt(_cursorIndexOfRowId);
        final String actionName;
        actionName = _cursor.getString(_cursorIndexOfActionName);
        final String actionFieldOID;
        actionFieldOID = _cursor.getString(_cursorIndexOfActionFieldOID);
        final String actionOptions;
        actionOptions = _cursor.getString(_cursorIndexOfActionOptions);
        final int editCheckId;
        editCheckId = _cursor.getInt(_cursorIndexOfEditCheckId);
        _item = new EditCheckAction(rowId,actionName,actionFieldOID,actionOptions,editCheckId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if a column lookup throws, for
      // example for a missing column.
      _cursor.close();
      _statement.release();
    }
  }

  public void deleteAction(EditCheckAction action) {
    database.assertNotMainThread();
    // The commit happens only if setTransactionSuccessful is reached; an exception from handle
    // leaves it unset and endTransaction rolls back.
    database.beginTransaction();
    try {
      deletionAdapter.handle(action);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public long insertAction(EditCheckAction action) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The new row id, taken inside the same transaction that commits the insert.
      long _result = insertionAdapter.insertAndReturnId(action);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  public void updateAction(EditCheckAction action) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so updating an action that has no row
      // changes nothing and raises nothing.
      updateAdapter.handle(action);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
