/*
 * Stores and reads LogInfoEntity rows in the LogInfo table through a Room database. The
 * constructor builds three statement adapters: insert-or-replace, delete by id and update by id.
 * Each adapter binds an entity's fields to numbered placeholders. Writes go through the insertion
 * adapter inside a transaction. Each query acquires a pooled statement, binds its arguments, maps
 * every cursor row back to an entity or string, and then closes the cursor and releases the
 * statement. Enum columns are stored as constant names by four private converters that throw on
 * unknown values.
 */
package loginfo.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.logging.entity.LogInfoEntity;
import app.model.LogLevel;
import app.model.SyncStatus;

public final class RoomLogInfoDao extends LogInfoQueries {
  /**
   * Every statement runs against this database, and each method first asks Room to confirm it is
   * not being called from inside a suspending transaction.
   */
  private final RoomDatabase __db;

  /**
   * Built once here and reused by insert, insertAll and insertLogInfo; it holds the compiled
   * INSERT OR REPLACE statement and binds one entity per execution.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLogInfoEntity;

  /**
   * Deletes the row whose id equals the entity's id; no other field is bound, so the rest of the
   * entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLogInfoEntity;

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLogInfoEntity;

  public RoomLogInfoDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogInfoEntity = new EntityInsertionAdapter<LogInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new entity whose id is still 0 is not
        // written with the literal key 0. Any other id is written as given, and OR REPLACE makes a
        // row that conflicts on a unique key replace the existing row instead of failing.
        // Placeholder k fills the k-th column in this list, and bind below must keep that order.
        return "INSERT OR REPLACE INTO `LogInfo` (`id`,`logLevel`,`eventType`,`name`,`eventAttributes`,`syncStatusS3Api`,`syncStatusNewRelic`,`userId`,`subjectUUID`,`siteUUID`,`studyUUID`,`caregiverUUID`,`appName`,`appVersion`,`appBuild`,`environment`,`carrier`,`timestamp`,`sessionId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final LogInfoEntity entity) {
        // The id is always bound as a long, even when it is 0; the nullif in the SQL decides what
        // reaches the table.
        stmt.bindLong(1, entity.getId());
        if (entity.getLogLevel() == null) {
          stmt.bindNull(2);
        } else {
          // Enum columns are written as the constant's name, so LogLevel.Warn is stored as the
          // text Warn; stringToLevel reverses this on every read.
          stmt.bindString(2, levelToString(entity.getLogLevel()));
        }
        if (entity.getEventType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getEventType());
        }
        if (entity.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getName());
        }
        if (entity.getEventAttributes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getEventAttributes());
        }
        if (entity.getSyncStatusS3Api() == null) {
          stmt.bindNull(6);
        } else {
          // Both sync status columns use the same name-based conversion. A row written with
          // SyncStatus.Pending holds the text Pending, which is what the != filters in the queries
          // compare against.
          stmt.bindString(6, syncStatusToString(entity.getSyncStatusS3Api()));
        }
        if (entity.getSyncStatusNewRelic() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, syncStatusToString(entity.getSyncStatusNewRelic()));
        }
        // Positions 8 through 19 are plain strings. A null field becomes SQL NULL rather than an
        // empty string, and the read path maps NULL back to null.
        if (entity.getUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getUserId());
        }
        if (entity.getSubjectUUID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getSubjectUUID());
        }
        if (entity.getSiteUUID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getSiteUUID());
        }
        if (entity.getStudyUUID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getStudyUUID());
        }
        if (entity.getCaregiverUUID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getCaregiverUUID());
        }
        if (entity.getAppName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getAppName());
        }
        if (entity.getAppVersion() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getAppVersion());
        }
        if (entity.getAppBuild() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getAppBuild());
        }
        if (entity.getEnvironment() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getEnvironment());
        }
        if (entity.getCarrier() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getCarrier());
        }
        if (entity.getTimestamp() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getTimestamp());
        }
        if (entity.getSessionId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.getSessionId());
        }
      }
    };
    this.__deletionAdapterOfLogInfoEntity = new EntityDeletionOrUpdateAdapter<LogInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row, so deleting an entity whose id matches no stored row
        // changes nothing.
        return "DELETE FROM `LogInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final LogInfoEntity entity) {
        stmt.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfLogInfoEntity = new EntityDeletionOrUpdateAdapter<LogInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and undo its changes. The id
        // appears in SET at position 1 and in WHERE at position 20. Both take the entity's own id,
        // so the key stays the same and only the other 18 columns are rewritten.
        return "UPDATE OR ABORT `LogInfo` SET `id` = ?,`logLevel` = ?,`eventType` = ?,`name` = ?,`eventAttributes` = ?,`syncStatusS3Api` = ?,`syncStatusNewRelic` = ?,`userId` = ?,`subjectUUID` = ?,`siteUUID` = ?,`studyUUID` = ?,`caregiverUUID` = ?,`appName` = ?,`appVersion` = ?,`appBuild` = ?,`environment` = ?,`carrier` = ?,`timestamp` = ?,`sessionId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final LogInfoEntity entity) {
        stmt.bindLong(1, entity.getId());
        if (entity.getLogLevel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, levelToString(entity.getLogLevel()));
        }
        if (entity.getEventType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getEventType());
        }
        if (entity.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getName());
        }
        if (entity.getEventAttributes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getEventAttributes());
        }
        if (entity.getSyncStatusS3Api() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, syncStatusToString(entity.getSyncStatusS3Api()));
        }
        if (entity.getSyncStatusNewRelic() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, syncStatusToString(entity.getSyncStatusNewRelic()));
        }
        if (entity.getUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getUserId());
        }
        if (entity.getSubjectUUID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getSubjectUUID());
        }
        if (entity.getSiteUUID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getSiteUUID());
        }
        if (entity.getStudyUUID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getStudyUUID());
        }
        if (entity.getCaregiverUUID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getCaregiverUUID());
        }
        if (entity.getAppName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getAppName());
        }
        if (entity.getAppVersion() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getAppVersion());
        }
        if (entity.getAppBuild() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getAppBuild());
        }
        if (entity.getEnvironment() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getEnvironment());
        }
        if (entity.getCarrier() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getCarrier());
        }
        if (entity.getTimestamp() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getTimestamp());
        }
        if (entity.getSessionId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.getSessionId());
        }
        // Position 20 feeds the WHERE clause. Left unbound it would be NULL, and id = NULL matches
        // no row.
        stmt.bindLong(20, entity.getId());
      }
    };
  }

  /**
   * Maps each LogLevel constant to its name for storage. A constant added to the enum without a
   * case here throws IllegalArgumentException when such an entity is written.
   */
  private String levelToString(LogLevel value) {
    if (value == null) return null;
    switch (value) {
      case Info: return "Info";
      case Warn: return "Warn";
      case Error: return "Error";
      case Critical: return "Critical";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
    }
  }

  /**
   * Inverse of levelToString, using an exact, case-sensitive text match. Stored text such as info,
   * or the name of a renamed constant, throws IllegalArgumentException and aborts the whole query
   * that reads that row.
   */
  private LogLevel stringToLevel(String value) {
    if (value == null) return null;
    switch (value) {
      case "Info": return LogLevel.Info;
      case "Warn": return LogLevel.Warn;
      case "Error": return LogLevel.Error;
      case "Critical": return LogLevel.Critical;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
  }

  /**
   * Same name-based scheme for SyncStatus. These four strings must stay equal to those in
   * stringToSyncStatus so that a written value reads back as the same constant.
   */
  private String syncStatusToString(SyncStatus value) {
    if (value == null) return null;
    switch (value) {
      case Pending: return "Pending";
      case Syncing: return "Syncing";
      case Success: return "Success";
      case Error: return "Error";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
    }
  }

  /**
   * Read-side counterpart: a NULL column gives null, and any other unknown text throws.
   */
  private SyncStatus stringToSyncStatus(String value) {
    if (value == null) return null;
    switch (value) {
      case "Pending": return SyncStatus.Pending;
      case "Syncing": return SyncStatus.Syncing;
      case "Success": return SyncStatus.Success;
      case "Error": return SyncStatus.Error;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
  }

  @Override
  public long insert(final Object logInfoEntity) {
    // Casts the untyped argument from LogInfoWriter, so anything other than a LogInfoEntity throws
    // ClassCastException before the database is touched. The result is the row id returned by
    // insertLogInfo.
    return insertLogInfo((LogInfoEntity) logInfoEntity);
  }

  @Override
  public void insertAll(final java.util.List<?> entities) {
    __db.assertNotSuspendingTransaction();
    // All entities are inserted in one transaction. If any insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back every row of the batch. An empty list commits with
    // nothing written.
    __db.beginTransaction();
    try {
      // Raw cast: elements are only cast to LogInfoEntity as the adapter binds each one. An
      // element of the wrong type fails partway through the batch and triggers the rollback.
      __insertionAdapterOfLogInfoEntity.insert((java.util.List) entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public java.util.List<LogInfoEntity> getCloudPendingLogInfo(SyncStatus syncStatus,
      int fetchLimit, String environment) {
    // The != comparison follows SQL NULL rules. A row whose syncStatusS3Api is NULL is never
    // returned, and a null syncStatus binds NULL, so no row matches at all. A null environment
    // likewise matches nothing. With no ORDER BY, SQLite picks which rows fill the limit.
    final String _sql = "SELECT * FROM LogInfo WHERE syncStatusS3Api !=? AND environment =? LIMIT ?";
    // The statement is taken from Room's pool sized for three arguments; the finally block below
    // must release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (syncStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, syncStatusToString(syncStatus));
    }
    _argIndex = 2;
    if (environment == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, environment);
    }
    _argIndex = 3;
    // The limit is bound as a number. In SQLite a negative LIMIT means no limit and 0 returns no
    // rows. Through getCloudPendingLogInfoWithDefaults with bit 2 set, the limit is 2000.
    _statement.bindLong(_argIndex, fetchLimit);
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is used directly rather than copied into memory first,
    // and null means there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping does not
      // depend on the column order of SELECT *. A column missing from the table throws here,
      // before any row is read.
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLogLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "logLevel");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEventAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "eventAttributes");
      final int _cursorIndexOfSyncStatusS3Api = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatusS3Api");
      final int _cursorIndexOfSyncStatusNewRelic = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatusNewRelic");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSubjectUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectUUID");
      final int _cursorIndexOfSiteUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "siteUUID");
      final int _cursorIndexOfStudyUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "studyUUID");
      final int _cursorIndexOfCaregiverUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "caregiverUUID");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfAppBuild = CursorUtil.getColumnIndexOrThrow(_cursor, "appBuild");
      final int _cursorIndexOfEnvironment = CursorUtil.getColumnIndexOrThrow(_cursor, "environment");
      final int _cursorIndexOfCarrier = CursorUtil.getColumnIndexOrThrow(_cursor, "carrier");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      // The cursor's row count only presizes the list; rows are added one at a time as the cursor
      // advances.
      final List<LogInfoEntity> _result = new ArrayList<LogInfoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LogInfoEntity _item;
        final int _tmpRecordId;
        _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
        final LogLevel _tmpLogLevel;
        final String _tmp;
        // logLevel and the two sync status columns are read without an isNull check. A null from
        // getString passes through the converters as null, while any other text must match a
        // constant name or the converter throws.
        _tmp = _cursor.getString(_cursorIndexOfLogLevel);
        _tmpLogLevel = stringToLevel(_tmp);
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        final String _tmpEventName;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEventName = null;
        } else {
          _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        }
        final String _tmpEventAttributes;
        if (_cursor.isNull(_cursorIndexOfEventAttributes)) {
          _tmpEventAttributes = null;
        } else {
          _tmpEventAttributes = _cursor.getString(_cursorIndexOfEventAttributes);
        }
        final SyncStatus _tmpSyncStatusS3Api;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatusS3Api);
        _tmpSyncStatusS3Api = stringToSyncStatus(_tmp_1);
        final SyncStatus _tmpSyncStatusNewRelic;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfSyncStatusNewRelic);
        _tmpSyncStatusNewRelic = stringToSyncStatus(_tmp_2);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpSubjectUUID;
        if (_cursor.isNull(_cursorIndexOfSubjectUUID)) {
          _tmpSubjectUUID = null;
        } else {
          _tmpSubjectUUID = _cursor.getString(_cursorIndexOfSubjectUUID);
        }
        final String _tmpSiteUUID;
        if (_cursor.isNull(_cursorIndexOfSiteUUID)) {
          _tmpSiteUUID = null;
        } else {
          _tmpSiteUUID = _cursor.getString(_cursorIndexOfSiteUUID);
        }
        final String _tmpStudyUUID;
        if (_cursor.isNull(_cursorIndexOfStudyUUID)) {
          _tmpStudyUUID = null;
        } else {
          _tmpStudyUUID = _cursor.getString(_cursorIndexOfStudyUUID);
        }
        final String _tmpCaregiverUUID;
        if (_cursor.isNull(_cursorIndexOfCaregiverUUID)) {
          _tmpCaregiverUUID = null;
        } else {
          _tmpCaregiverUUID = _cursor.getString(_cursorIndexOfCaregiverUUID);
        }
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        final String _tmpAppVersion;
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _tmpAppVersion = null;
        } else {
          _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
        final String _tmpAppBuild;
        if (_cursor.isNull(_cursorIndexOfAppBuild)) {
          _tmpAppBuild = null;
        } else {
          _tmpAppBuild = _cursor.getString(_cursorIndexOfAppBuild);
        }
        final String _tmpEnvironment;
        if (_cursor.isNull(_cursorIndexOfEnvironment)) {
          _tmpEnvironment = null;
        } else {
          _tmpEnvironment = _cursor.getString(_cursorIndexOfEnvironment);
        }
        final String _tmpCarrier;
        if (_cursor.isNull(_cursorIndexOfCarrier)) {
          _tmpCarrier = null;
        } else {
          _tmpCarrier = _cursor.getString(_cursorIndexOfCarrier);
        }
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        // Arguments are positional in the table's column order. Swapping two of the string values
        // here would still compile but load them into the wrong properties.
        _item = new LogInfoEntity(_tmpRecordId,_tmpLogLevel,_tmpEventType,_tmpEventName,_tmpEventAttributes,_tmpSyncStatusS3Api,_tmpSyncStatusNewRelic,_tmpUserId,_tmpSubjectUUID,_tmpSiteUUID,_tmpStudyUUID,_tmpCaregiverUUID,_tmpAppName,_tmpAppVersion,_tmpAppBuild,_tmpEnvironment,_tmpCarrier,_tmpTimestamp,_tmpSessionId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs both on a normal return and when a converter throws, so the cursor is always closed
      // and the pooled statement handed back for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public java.util.List<String> getDistinctEnvironmentForPendingLogs(SyncStatus syncStatus) {
    // DISTINCT collapses repeats: five matching rows spread over two environments yield two
    // strings. A NULL environment among the matching rows becomes a single null element. The
    // status filter follows the same NULL rules as getCloudPendingLogInfo.
    final String _sql = "SELECT DISTINCT environment FROM LogInfo WHERE syncStatusS3Api !=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (syncStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, syncStatusToString(syncStatus));
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // The query selects a single column, so index 0 is read directly with no name lookup.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public java.util.List<LogInfoEntity> getLogInfoByUserAndTimeRange(String userId,
      String fromTimeStamp, String toTimeStamp) {
    // LIKE treats userId as a pattern: % and _ act as wildcards, and SQLite ignores case for ASCII
    // letters by default. BETWEEN includes both ends and compares timestamps as text, so the range
    // is correct only when stored and passed values share a format that sorts as text. Results
    // come highest id first.
    final String _sql = "SELECT * FROM LogInfo WHERE userId LIKE ? AND timestamp BETWEEN ? AND ? ORDER BY LogInfo.id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null argument binds NULL, and no comparison with NULL is true, so a null userId or a null
    // bound returns an empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (fromTimeStamp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromTimeStamp);
    }
    _argIndex = 3;
    if (toTimeStamp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toTimeStamp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The row mapping from here on matches getCloudPendingLogInfo, so a change to the table's
      // columns must be made in both methods.
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLogLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "logLevel");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEventAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "eventAttributes");
      final int _cursorIndexOfSyncStatusS3Api = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatusS3Api");
      final int _cursorIndexOfSyncStatusNewRelic = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatusNewRelic");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSubjectUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectUUID");
      final int _cursorIndexOfSiteUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "siteUUID");
      final int _cursorIndexOfStudyUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "studyUUID");
      final int _cursorIndexOfCaregiverUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "caregiverUUID");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfAppBuild = CursorUtil.getColumnIndexOrThrow(_cursor, "appBuild");
      final int _cursorIndexOfEnvironment = CursorUtil.getColumnIndexOrThrow(_cursor, "environment");
      final int _cursorIndexOfCarrier = CursorUtil.getColumnIndexOrThrow(_cursor, "carrier");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final List<LogInfoEntity> _result = new ArrayList<LogInfoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LogInfoEntity _item;
        final int _tmpRecordId;
        _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
        final LogLevel _tmpLogLevel;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfLogLevel);
        _tmpLogLevel = stringToLevel(_tmp);
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        final String _tmpEventName;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEventName = null;
        } else {
          _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        }
        final String _tmpEventAttributes;
        if (_cursor.isNull(_cursorIndexOfEventAttributes)) {
          _tmpEventAttributes = null;
        } else {
          _tmpEventAttributes = _cursor.getString(_cursorIndexOfEventAttributes);
        }
        final SyncStatus _tmpSyncStatusS3Api;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatusS3Api);
        _tmpSyncStatusS3Api = stringToSyncStatus(_tmp_1);
        final SyncStatus _tmpSyncStatusNewRelic;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfSyncStatusNewRelic);
        _tmpSyncStatusNewRelic = stringToSyncStatus(_tmp_2);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpSubjectUUID;
        if (_cursor.isNull(_cursorIndexOfSubjectUUID)) {
          _tmpSubjectUUID = null;
        } else {
          _tmpSubjectUUID = _cursor.getString(_cursorIndexOfSubjectUUID);
        }
        final String _tmpSiteUUID;
        if (_cursor.isNull(_cursorIndexOfSiteUUID)) {
          _tmpSiteUUID = null;
        } else {
          _tmpSiteUUID = _cursor.getString(_cursorIndexOfSiteUUID);
        }
        final String _tmpStudyUUID;
        if (_cursor.isNull(_cursorIndexOfStudyUUID)) {
          _tmpStudyUUID = null;
        } else {
          _tmpStudyUUID = _cursor.getString(_cursorIndexOfStudyUUID);
        }
        final String _tmpCaregiverUUID;
        if (_cursor.isNull(_cursorIndexOfCaregiverUUID)) {
          _tmpCaregiverUUID = null;
        } else {
          _tmpCaregiverUUID = _cursor.getString(_cursorIndexOfCaregiverUUID);
        }
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        final String _tmpAppVersion;
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _tmpAppVersion = null;
        } else {
          _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
        final String _tmpAppBuild;
        if (_cursor.isNull(_cursorIndexOfAppBuild)) {
          _tmpAppBuild = null;
        } else {
          _tmpAppBuild = _cursor.getString(_cursorIndexOfAppBuild);
        }
        final String _tmpEnvironment;
        if (_cursor.isNull(_cursorIndexOfEnvironment)) {
          _tmpEnvironment = null;
        } else {
          _tmpEnvironment = _cursor.getString(_cursorIndexOfEnvironment);
        }
        final String _tmpCarrier;
        if (_cursor.isNull(_cursorIndexOfCarrier)) {
          _tmpCarrier = null;
        } else {
          _tmpCarrier = _cursor.getString(_cursorIndexOfCarrier);
        }
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        _item = new LogInfoEntity(_tmpRecordId,_tmpLogLevel,_tmpEventType,_tmpEventName,_tmpEventAttributes,_tmpSyncStatusS3Api,_tmpSyncStatusNewRelic,_tmpUserId,_tmpSubjectUUID,_tmpSiteUUID,_tmpStudyUUID,_tmpCaregiverUUID,_tmpAppName,_tmpAppVersion,_tmpAppBuild,_tmpEnvironment,_tmpCarrier,_tmpTimestamp,_tmpSessionId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Single-row insert behind insert(Object). It runs in its own transaction and returns the rowid
   * SQLite reports for the row it wrote.
   */
  public  long insertLogInfo(final LogInfoEntity logInfoEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfLogInfoEntity.insertAndReturnId(logInfoEntity);
      // Marked successful only after the insert returns, so an exception skips this step and
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
