/*
 * Reads and writes BranchingAction rows through Room's statement adapters. Each write runs its
 * adapter in its own transaction and commits only if the adapter returns normally.
 * findByControlIdentifier maps cursor rows by column name into new BranchingAction objects. The
 * insert, the update and the row reader all handle the same nine columns, and typeBranching goes
 * through ModelConverters in both directions. Callers that hold only an EntityDao still reach the
 * typed paths, because the Object methods cast first.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.convert.ModelConverters;
import app.model.BranchingAction;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the BranchingAction table. The Object-typed insert, update and delete overridden here
 * cast and forward to the typed methods below.
 */
public final class BranchingActionDaoImpl extends BranchingActionDao {
  /**
   * The database that every adapter and query here runs against; the typed write methods open and
   * close their transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Binds each entity into the INSERT OR REPLACE statement; used only by
   * insertBranchingActionAndGetId.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBranchingAction;

  /**
   * Deletes by actionId alone; used only by deleteBranchingAction.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBranchingAction;

  /**
   * Rewrites the whole row matched by actionId; used only by updateBranchingAction.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBranchingAction;

  /**
   * Creates all three adapters up front; none of them touches the database until a write method
   * uses it.
   */
  public BranchingActionDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBranchingAction = new EntityInsertionAdapter<BranchingAction>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique column, such as an existing actionId, is
        // removed and this one is written in its place. nullif sends an actionId of 0 as NULL, so
        // 0 is never stored as a key.
        return "INSERT OR REPLACE INTO `BranchingAction` (`actionId`,`typeBranching`,`payload`,`delay`,`interval`,`uniqueControlIdentifier`,`studyConfigurationVersionId`,`branchingConditionId`,`targetIdentifierId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BranchingAction entity) {
        // Bind positions match the column list in d() one to one. Reordering one side without the
        // other writes values into the wrong columns.
        statement.bindLong(1, entity.getActionId());
        // The converted enum is held in a local, so the converter runs once per bind.
        final String _tmp;
        // A null from the converter is stored as SQL NULL, like the null strings below.
        _tmp = ModelConverters.eventTypeToString(entity.getTypeBranching());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getPayload() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPayload());
        }
        if (entity.getDelay() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDelay());
        }
        if (entity.getInterval() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getInterval());
        }
        if (entity.getUniqueControlIdentifier() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUniqueControlIdentifier());
        }
        // These three are always bound as numbers. There is no NULL branch for them.
        statement.bindLong(7, entity.getStudyConfigurationVersionId());
        statement.bindLong(8, entity.getBranchingConditionId());
        statement.bindLong(9, entity.getTargetIdentifierId());
      }
    };
    this.__deletionAdapterOfBranchingAction = new EntityDeletionOrUpdateAdapter<BranchingAction>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `BranchingAction` WHERE `actionId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BranchingAction entity) {
        // Only the key is bound, so any entity with the same actionId deletes that row whatever
        // its other fields hold; no match deletes nothing.
        statement.bindLong(1, entity.getActionId());
      }
    };
    this.__updateAdapterOfBranchingAction = new EntityDeletionOrUpdateAdapter<BranchingAction>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The key is bound twice. With actionId 7, positions 1 and 10 both carry 7, so the row
        // keeps its key. OR ABORT stops only this statement on a constraint clash and undoes its
        // own changes.
        return "UPDATE OR ABORT `BranchingAction` SET `actionId` = ?,`typeBranching` = ?,`payload` = ?,`delay` = ?,`interval` = ?,`uniqueControlIdentifier` = ?,`studyConfigurationVersionId` = ?,`branchingConditionId` = ?,`targetIdentifierId` = ? WHERE `actionId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BranchingAction entity) {
        // Same order as the insert binding, plus the WHERE key at position 10.
        statement.bindLong(1, entity.getActionId());
        final String _tmp;
        _tmp = ModelConverters.eventTypeToString(entity.getTypeBranching());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getPayload() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPayload());
        }
        if (entity.getDelay() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDelay());
        }
        if (entity.getInterval() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getInterval());
        }
        if (entity.getUniqueControlIdentifier() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUniqueControlIdentifier());
        }
        statement.bindLong(7, entity.getStudyConfigurationVersionId());
        statement.bindLong(8, entity.getBranchingConditionId());
        statement.bindLong(9, entity.getTargetIdentifierId());
        // Because this is the same value as position 1, an update never moves a row to a new
        // actionId; a new key needs a delete and an insert.
        statement.bindLong(10, entity.getActionId());
      }
    };
  }

  /**
   * Returns the rowid SQLite reports for the inserted row, or -1 if the insert did not succeed.
   */
  @Override
  public long insert(Object model) {
    // Any model that is not a BranchingAction fails the cast with ClassCastException before the
    // database is touched.
    return insertBranchingActionAndGetId((BranchingAction)model);
  }

  /**
   * A missing row is not an error: the update changes nothing and returns normally.
   */
  @Override
  public void update(Object model) {
    updateBranchingAction((BranchingAction)model);
  }

  /**
   * Returns an untyped List, and every element put into it is a BranchingAction.
   */
  @Override
  public List findByControlIdentifier(String id, int configId) {
    // A null id is bound as NULL, and "= NULL" is never true in SQL, so a null id always gives an
    // empty list.
    final String _sql = "SELECT * FROM BranchingAction WHERE uniqueControlIdentifier = ? AND studyConfigurationVersionId = ?";
    // Takes a pooled query with two bind slots; release() in the finally block hands it back to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, configId);
    // Throws if this blocking call runs on a coroutine context inherited from a suspending Room
    // transaction but outside that transaction's thread.
    __db.assertNotSuspendingTransaction();
    // false tells Room not to copy the cursor first, and null means no cancellation signal, so
    // rows are read from the live cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws IllegalArgumentException for an absent column, so a result lacking any
      // of the nine columns fails before the first row is read.
      final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "actionId");
      final int _cursorIndexOfTypeBranching = CursorUtil.getColumnIndexOrThrow(_cursor, "typeBranching");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
      final int _cursorIndexOfDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "delay");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfUniqueControlIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueControlIdentifier");
      final int _cursorIndexOfStudyConfigurationVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyConfigurationVersionId");
      final int _cursorIndexOfBranchingConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "branchingConditionId");
      final int _cursorIndexOfTargetIdentifierId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetIdentifierId");
      // Sized from the row count. No match gives an empty list, never null.
      final List _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BranchingAction _item;
        final int _tmpActionId;
        // Columns are read by the indexes found above, so the column order of SELECT * does not
        // matter here.
        _tmpActionId = _cursor.getInt(_cursorIndexOfActionId);
        final BranchingAction.BranchingType _tmpTypeBranching;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTypeBranching);
        // The stored text goes back through the converter family that wrote it, so both directions
        // must agree on the enum's text form.
        _tmpTypeBranching = ModelConverters.toEventType(_tmp);
        final String _tmpPayload;
        // Strings stored as SQL NULL come back as null from getString.
        _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
        final String _tmpDelay;
        _tmpDelay = _cursor.getString(_cursorIndexOfDelay);
        final String _tmpInterval;
        _tmpInterval = _cursor.getString(_cursorIndexOfInterval);
        final String _tmpUniqueControlIdentifier;
        _tmpUniqueControlIdentifier = _cursor.getString(_cursorIndexOfUniqueControlIdentifier);
        final int _tmpStudyConfigurationVersionId;
        _tmpStudyConfigurationVersionId = _cursor.getInt(_cursorIndexOfStudyConfigurationVersionId);
        final int _tmpBranchingConditionId;
        _tmpBranchingConditionId = _cursor.getInt(_cursorIndexOfBranchingConditionId);
        final int _tmpTargetIdentifierId;
        _tmpTargetIdentifierId = _cursor.getInt(_cursorIndexOfTargetIdentifierId);
        // Argument order must match the BranchingAction constructor, not the SELECT * column
        // order.
        _item = new BranchingAction(_tmpActionId,_tmpTypeBranching,_tmpPayload,_tmpDelay,_tmpInterval,_tmpUniqueControlIdentifier,_tmpStudyConfigurationVersionId,_tmpBranchingConditionId,_tmpTargetIdentifierId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // close() and n() sit in finally, so both run even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Opens its own transaction around the delete; when an outer transaction is already open, this
   * one nests inside it.
   */
  public void deleteBranchingAction(@NonNull final BranchingAction branchingAction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // t() is reached only if the adapter call returns normally. h() runs on every path,
      // including after an exception.
      __deletionAdapterOfBranchingAction.handle(branchingAction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Object model) {
    deleteBranchingAction((BranchingAction)model);
  }

  /**
   * Commits only after the id has been read; if binding or the insert throws, endTransaction runs
   * without the success mark and the transaction rolls back.
   */
  public long insertBranchingActionAndGetId(final BranchingAction action) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long __result = __insertionAdapterOfBranchingAction.insertAndReturnId(action);
      __db.setTransactionSuccessful();
      return __result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as the delete: an OR ABORT failure throws out of handle,
   * setTransactionSuccessful is skipped, and the transaction rolls back.
   */
  public void updateBranchingAction(@NonNull final BranchingAction branchingAction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBranchingAction.handle(branchingAction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
