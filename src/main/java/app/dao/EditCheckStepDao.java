/*
 * Stores and loads EditCheckStep rows through Room. It uses insert-or-replace, delete-by-id and
 * update-by-id adapters, each run in its own transaction by the typed methods that the untyped
 * EntityDao entry points reach through a cast. findByEditCheckId returns all steps belonging to
 * one edit check, ordered by stepOrdinal, mapping each cursor row to a new EditCheckStep. The
 * cursor and pooled query it uses are always closed and released before it returns or throws.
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

import app.model.EditCheckStep;

import java.util.ArrayList;
import java.util.List;

public final class EditCheckStepDao extends EditCheckStepDaoBase {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfEditCheckStep;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEditCheckStep;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfEditCheckStep;

  public EditCheckStepDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEditCheckStep = new EntityInsertionAdapter<EditCheckStep>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL so SQLite can assign the key. OR REPLACE overwrites any
        // row that conflicts on a unique key.
        return "INSERT OR REPLACE INTO `EditCheckStep` (`id`,`checkFunction`,`compareValue`,`stepFieldOID`,`stepOrdinal`,`editCheckId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EditCheckStep value) {
        // The three string fields are bound as SQL NULL when null. stepOrdinal and editCheckId are
        // bound directly as longs, and stepOrdinal decides the order findByEditCheckId returns.
        stmt.bindLong(1, value.getId());
        if (value.getCheckFunction() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCheckFunction());
        }
        if (value.getCompareValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCompareValue());
        }
        if (value.getStepFieldOID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStepFieldOID());
        }
        stmt.bindLong(5, value.getStepOrdinal());
        stmt.bindLong(6, value.getEditCheckId());
      }
    };
    this.__deletionAdapterOfEditCheckStep = new EntityDeletionOrUpdateAdapter<EditCheckStep>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so only the passed object's id matters; an id with no row deletes
        // nothing.
        return "DELETE FROM `EditCheckStep` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EditCheckStep value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfEditCheckStep = new EntityDeletionOrUpdateAdapter<EditCheckStep>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 7 repeats the id to find the row. OR ABORT rolls back this statement and
        // throws on a constraint violation.
        return "UPDATE OR ABORT `EditCheckStep` SET `id` = ?,`checkFunction` = ?,`compareValue` = ?,`stepFieldOID` = ?,`stepOrdinal` = ?,`editCheckId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EditCheckStep value) {
        stmt.bindLong(1, value.getId());
        if (value.getCheckFunction() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCheckFunction());
        }
        if (value.getCompareValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCompareValue());
        }
        if (value.getStepFieldOID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStepFieldOID());
        }
        stmt.bindLong(5, value.getStepOrdinal());
        stmt.bindLong(6, value.getEditCheckId());
        stmt.bindLong(7, value.getId());
      }
    };
  }

  /**
   * A non-EditCheckStep argument fails the cast with a ClassCastException before any SQL runs.
   */
  @Override
  public long insert(Object entity) {
    return insertEditCheckStep((EditCheckStep) entity);
  }

  @Override
  public void update(Object entity) {
    updateEditCheckStep((EditCheckStep) entity);
  }

  @Override
  public List findByEditCheckId(final int editCheckId) {
    final String _sql = "SELECT * FROM EditCheckStep WHERE editCheckId = ? ORDER BY stepOrdinal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, editCheckId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCheckFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "checkFunction");
      final int _cursorIndexOfCompareValue = CursorUtil.getColumnIndexOrThrow(_cursor, "compareValue");
      final int _cursorIndexOfStepFieldOID = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFieldOID");
      final int _cursorIndexOfStepOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "stepOrdinal");
      final int _cursorIndexOfEditCheckId = CursorUtil.getColumnIndexOrThrow(_cursor, "editCheckId");
      // Sized from the row count. An edit check with no steps gives an empty list rather than
      // null.
      final List<EditCheckStep> _result = new ArrayList<EditCheckStep>(_cursor.getCount());
      // moveToNext begins before the first row, so every row is read once, in the sorted order.
      while(_cursor.moveToNext()) {
        final EditCheckStep _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCheckFunction;
        _tmpCheckFunction = _cursor.getString(_cursorIndexOfCheckFunction);
        final String _tmpCompareValue;
        _tmpCompareValue = _cursor.getString(_cursorIndexOfCompareValue);
        final String _tmpStepFieldOID;
        _tmpStepFieldOID = _cursor.getString(_cursorIndexOfStepFieldOID);
        final int _tmpStepOrdinal;
        _tmpStepOrdinal = _cursor.getInt(_cursorIndexOfStepOrdinal);
        final int _tmpEditCheckId;
        _tmpEditCheckId = _cursor.getInt(_cursorIndexOfEditCheckId);
        _item = new EditCheckStep(_tmpId,_tmpCheckFunction,_tmpCompareValue,_tmpStepFieldOID,_tmpStepOrdinal,_tmpEditCheckId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and query are freed whether the mapping finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(Object entity) {
    deleteEditCheckStep((EditCheckStep) entity);
  }

  /**
   * The delete runs in its own transaction and is rolled back if the adapter throws.
   */
  public void deleteEditCheckStep(final EditCheckStep editCheckStep) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEditCheckStep.handle(editCheckStep);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the id reported by the insert, which is SQLite's new key when the step's id was 0.
   */
  public long insertEditCheckStep(final EditCheckStep editCheckStep) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfEditCheckStep.insertAndReturnId(editCheckStep);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The update runs in its own transaction, and the number of rows it touched is not reported.
   */
  public void updateEditCheckStep(final EditCheckStep editCheckStep) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEditCheckStep.handle(editCheckStep);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
