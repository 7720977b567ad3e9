/*
 * Builds the Room-backed SQLite store for log records. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates, drops, opens and validates the LogInfo table, then hands it to the
 * open-helper factory from the configuration. Each raw statement goes through the New Relic SQLite
 * instrumentation when the handle is a framework SQLiteDatabase, otherwise straight to the support
 * interface. The invalidation tracker watches LogInfo, clearAllTables empties it in a transaction,
 * and the query object is created lazily once and then shared.
 */
package com.qualedex.android.loggingagent.database;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import loginfo.db.LogInfoQueries;
import loginfo.db.RoomLogInfoDao;

@Instrumented
@SuppressWarnings("deprecation")
public final class LoggingAgentDB_Impl extends LoggingAgentDB {
  /**
   * Set on first use by getLoggingDao; volatile so the unsynchronized first check there sees a
   * fully built instance published by another thread.
   */
  private volatile LogInfoQueries _loggingDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1; the first string after the delegate matches the
    // identity_hash written into room_master_table in createAllTables, which the open helper
    // checks on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The cast goes through Object because SupportSQLiteDatabase and the framework
        // SQLiteDatabase are unrelated types; a framework handle routes each statement through
        // SQLiteInstrumentation.execSQL, any other through plain execSQL.
        final boolean _isSQLiteDatabase = (Object) _db instanceof SQLiteDatabase;
        // Only syncStatusNewRelic is nullable; onValidateSchema mirrors this with notNull false
        // for that one column.
        if (!_isSQLiteDatabase) _db.execSQL("CREATE TABLE IF NOT EXISTS `LogInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `logLevel` TEXT NOT NULL, `eventType` TEXT NOT NULL, `name` TEXT NOT NULL, `eventAttributes` TEXT NOT NULL, `syncStatusS3Api` TEXT NOT NULL, `syncStatusNewRelic` TEXT, `userId` TEXT NOT NULL, `subjectUUID` TEXT NOT NULL, `siteUUID` TEXT NOT NULL, `studyUUID` TEXT NOT NULL, `caregiverUUID` TEXT NOT NULL, `appName` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `appBuild` TEXT NOT NULL, `environment` TEXT NOT NULL, `carrier` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `sessionId` TEXT NOT NULL)");
        else SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `LogInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `logLevel` TEXT NOT NULL, `eventType` TEXT NOT NULL, `name` TEXT NOT NULL, `eventAttributes` TEXT NOT NULL, `syncStatusS3Api` TEXT NOT NULL, `syncStatusNewRelic` TEXT, `userId` TEXT NOT NULL, `subjectUUID` TEXT NOT NULL, `siteUUID` TEXT NOT NULL, `studyUUID` TEXT NOT NULL, `caregiverUUID` TEXT NOT NULL, `appName` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `appBuild` TEXT NOT NULL, `environment` TEXT NOT NULL, `carrier` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `sessionId` TEXT NOT NULL)");
        if (!_isSQLiteDatabase) _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        else SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) (_db), "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one identity row, so running creation again overwrites it rather
        // than adding a second.
        if (!_isSQLiteDatabase) _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6583d92ba3c6d5fd23a077cf8e19dccc')");
        else SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) (_db), "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6583d92ba3c6d5fd23a077cf8e19dccc')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        final boolean _isSQLiteDatabase = (Object) _db instanceof SQLiteDatabase;
        if (!_isSQLiteDatabase) _db.execSQL("DROP TABLE IF EXISTS `LogInfo`");
        else SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `LogInfo`");
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the invalidation tracker is set up and callbacks run, so
        // both can reach the database through this instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before a migration; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes name, declared type, notNull, primary-key position (1 for id, 0 for
        // the rest), default value and a source flag; the map is sized for the 19 columns.
        final HashMap<String, TableInfo.Column> _columnsLogInfo = new HashMap<String, TableInfo.Column>(19);
        _columnsLogInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLogInfo.put("logLevel", new TableInfo.Column("logLevel", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("eventAttributes", new TableInfo.Column("eventAttributes", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("syncStatusS3Api", new TableInfo.Column("syncStatusS3Api", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("syncStatusNewRelic", new TableInfo.Column("syncStatusNewRelic", "TEXT", false, 0, null, 1));
        _columnsLogInfo.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("subjectUUID", new TableInfo.Column("subjectUUID", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("siteUUID", new TableInfo.Column("siteUUID", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("studyUUID", new TableInfo.Column("studyUUID", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("caregiverUUID", new TableInfo.Column("caregiverUUID", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("appVersion", new TableInfo.Column("appVersion", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("appBuild", new TableInfo.Column("appBuild", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("environment", new TableInfo.Column("environment", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("carrier", new TableInfo.Column("carrier", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysLogInfo = new HashSet(0);
        final HashSet _indicesLogInfo = new HashSet(0);
        final TableInfo _infoLogInfo = new TableInfo("LogInfo", _columnsLogInfo, _foreignKeysLogInfo, _indicesLogInfo);
        // Compares the live table's columns, foreign keys and indices with the expected shape; a
        // difference, such as syncStatusNewRelic found NOT NULL, fails validation with both
        // descriptions in the message.
        final TableInfo _existingLogInfo = TableInfo.read(_db, "LogInfo");
        if (!_infoLogInfo.equals(_existingLogInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "LogInfo(com.qualedex.android.loggingagent.model.LogInfoEntity).\n"
                  + " Expected:\n" + _infoLogInfo + "\n"
                  + " Found:\n" + _existingLogInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6583d92ba3c6d5fd23a077cf8e19dccc", "cd2935fa65e24daebc19a7eee7f9f258");
    final SupportSQLiteOpenHelper.Configuration _sqInitConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqInitConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // With no shadow tables or views, the tracker observes LogInfo alone.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LogInfo");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since this takes a writable database and vacuums it.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete is committed only if setTransactionSuccessful is reached; an exception leaves
      // endTransaction to roll it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LogInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if the delete failed: a full WAL checkpoint writes logged pages back into the
      // main file, then VACUUM, which SQLite refuses inside a transaction, rebuilds the file to
      // release freed space; it is skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LogInfoQueries getLoggingDao() {
    // Double-checked locking: the fast path skips the lock once the object exists, and the recheck
    // inside synchronized makes concurrent first callers share one RoomLogInfoDao.
    if (_loggingDao != null) {
      return _loggingDao;
    } else {
      synchronized(this) {
        if(_loggingDao == null) {
          _loggingDao = new RoomLogInfoDao(this);
        }
        return _loggingDao;
      }
    }
  }
}
