/*
 * Stores and reads LogInfo rows through Room. The constructor builds adapters for insert, update
 * and delete, and insertLogInfoAndGetId, updateLogInfo and deleteLogInfo each run one of them
 * inside its own transaction. getValues runs a SELECT filtered by uuid pattern and createdAt range
 * and rebuilds each LogInfo through the ModelConverters string converters, which must pair with
 * the ones used when binding. Every cursor and pooled query is released in finally.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.convert.ModelConverters;
import app.model.LogInfo;
import app.model.LogLevel;
import app.model.SyncStatus;
import com.qualedex.mitosis.utilities.MDDateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the LogInfo table. The Object-typed insert, update and delete cast to LogInfo and
 * forward to the typed methods below.
 */
public final class LogInfoDaoImpl extends LogInfoDao {
  /**
   * Database shared by all adapters, and the target of the transaction calls that wrap each write.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLogInfo;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLogInfo;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLogInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLogInfo;

  /**
   * Only creates the adapter and statement objects around __db; their createQuery text is used
   * when a statement is acquired.
   */
  public LogInfoDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogInfo = new EntityInsertionAdapter<LogInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns a row id of 0 into NULL. Any other id is written as given, and OR REPLACE
        // drops a row that already holds the same unique value.
        return "INSERT OR REPLACE INTO `LogInfo` (`id`,`createdAt`,`uuid`,`logLevel`,`syncStatus`,`eventName`,`attributes`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LogInfo entity) {
        // Bind positions follow the column list in d(). Keep the two in step when adding a column.
        statement.bindLong(1, entity.getId());
        final String _tmp;
        // Each converter result that comes back null is written as SQL NULL rather than skipped.
        _tmp = ModelConverters.dateTimeValueToString(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // uuid is bound directly as text with no converter; a null uuid is stored as SQL NULL,
        // which the LIKE filter in getValues never matches.
        if (entity.getUuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUuid());
        }
        final String _tmp_1;
        // logLevel and syncStatus go through ModelConverters string converters; getValues reverses
        // them with toLogLevel and toSyncStatus, so changing one side alone breaks the round trip.
        _tmp_1 = ModelConverters.logLevelToString(entity.getLogLevel());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = ModelConverters.syncStatusToString(entity.getSyncStatus());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        // eventName and attributes are plain strings and are written unchanged.
        if (entity.getEventName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEventName());
        }
        if (entity.getAttributes() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAttributes());
        }
      }
    };
    // Matches on id only; the other LogInfo fields may differ from the stored row and the delete
    // still happens.
    this.__deletionAdapterOfLogInfo = new EntityDeletionOrUpdateAdapter<LogInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `LogInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LogInfo entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfLogInfo = new EntityDeletionOrUpdateAdapter<LogInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The row id is bound at both 1 and 8. With id 12, both get 12, so the key stays the same.
        return "UPDATE OR ABORT `LogInfo` SET `id` = ?,`createdAt` = ?,`uuid` = ?,`logLevel` = ?,`syncStatus` = ?,`eventName` = ?,`attributes` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LogInfo entity) {
        // Same order as the insert binding, with the WHERE key added at position 8.
        statement.bindLong(1, entity.getId());
        final String _tmp;
        _tmp = ModelConverters.dateTimeValueToString(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getUuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUuid());
        }
        final String _tmp_1;
        _tmp_1 = ModelConverters.logLevelToString(entity.getLogLevel());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = ModelConverters.syncStatusToString(entity.getSyncStatus());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        if (entity.getEventName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEventName());
        }
        if (entity.getAttributes() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAttributes());
        }
        // Position 8 is the WHERE key: the row whose id equals entity.getId() is rewritten, and an
        // id with no row changes nothing.
        statement.bindLong(8, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteLogInfo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM LogInfo WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(Object model) {
    // Passing any other type throws ClassCastException before any SQL runs.
    return insertLogInfoAndGetId((LogInfo)model);
  }

  @Override
  public void update(Object model) {
    // The cast runs before updateLogInfo opens a transaction, so a wrong type throws
    // ClassCastException without touching the database.
    updateLogInfo((LogInfo)model);
  }

  @Override
  public List getValues(String uuid, String fromDate, String toDate) {
    // uuid is a LIKE pattern, so % and _ inside it match any text, and SQLite LIKE ignores ASCII
    // case by default. The createdAt bounds are bound as strings, so they must use the same format
    // dateTimeValueToString writes. BETWEEN includes both ends and matches nothing when fromDate
    // sorts after toDate. A null for any of the three gives no rows. Rows come back highest id
    // first.
    final String _sql = "SELECT * FROM LogInfo WHERE uuid LIKE ? AND createdAt BETWEEN ? AND ? ORDER BY LogInfo.id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Each parameter gets the same null check: null goes to bindNull, anything else to bindString,
    // at positions 1 to 3 matching the three placeholders.
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    _argIndex = 2;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 3;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    // Room check that this blocking read is not called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used directly rather than copied into memory, so rows are read
    // while it stays open; no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once before the loop; a missing column makes
      // getColumnIndexOrThrow throw IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfLogLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "logLevel");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
      // Pre-sized from the row count. No match yields an empty list, not null.
      final List _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LogInfo _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final MDDateTime _tmpCreatedAt;
        final String _tmp;
        // getString returns null for a NULL column, and that null is passed on to the converter
        // and constructor unchanged.
        _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        // createdAt is rebuilt from its stored string by the converter that pairs with
        // dateTimeValueToString.
        _tmpCreatedAt = ModelConverters.toDateTimeValue(_tmp);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final LogLevel _tmpLogLevel;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfLogLevel);
        // Unknown or null level strings are left entirely to toLogLevel; nothing here checks them.
        _tmpLogLevel = ModelConverters.toLogLevel(_tmp_1);
        final SyncStatus _tmpSyncStatus;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfSyncStatus);
        _tmpSyncStatus = ModelConverters.toSyncStatus(_tmp_2);
        final String _tmpEventName;
        _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        final String _tmpAttributes;
        _tmpAttributes = _cursor.getString(_cursorIndexOfAttributes);
        // Arguments follow the LogInfo constructor order, not the column order of SELECT *.
        _item = new LogInfo(_tmpId,_tmpCreatedAt,_tmpUuid,_tmpLogLevel,_tmpSyncStatus,_tmpEventName,_tmpAttributes);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both releases sit in finally, so a failure while mapping rows still runs them.
      _cursor.close();
      _statement.release();
    }
  }

  public void deleteLogInfo(@NonNull final LogInfo logInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is discarded, so a LogInfo whose id is
      // absent passes without error.
      __deletionAdapterOfLogInfo.handle(logInfo);
      // t() is reached only when the adapter call returns without throwing. h() in finally runs on
      // every path.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Object model) {
    // Cast before deleteLogInfo runs, so a non-LogInfo argument throws ClassCastException without
    // opening a transaction.
    deleteLogInfo((LogInfo)model);
  }

  /**
   * Returns the row id SQLite reports for the inserted row; nothing here writes it back into the
   * LogInfo, so a caller that inserted an object with id 0 must keep this value.
   */
  public long insertLogInfoAndGetId(final LogInfo logInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The return inside try still passes through finally, after setTransactionSuccessful, so the
      // value returned belongs to a committed insert.
      final long __result = __insertionAdapterOfLogInfo.insertAndReturnId(logInfo);
      __db.setTransactionSuccessful();
      return __result;
    } finally {
      __db.endTransaction();
    }
  }

  public void updateLogInfo(@NonNull final LogInfo logInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR ABORT in the update SQL turns a constraint clash into an exception, which leaves
      // through finally without setTransactionSuccessful, so the stored row stays as it was.
      __updateAdapterOfLogInfo.handle(logInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
