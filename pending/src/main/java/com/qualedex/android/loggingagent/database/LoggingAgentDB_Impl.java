package com.qualedex.android.loggingagent.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.e0_2;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import loginfo.db.LogInfoQueries;
import loginfo.db.RoomLogInfoDao;
import o0.f_2;

@Instrumented
@SuppressWarnings("deprecation")
public final class LoggingAgentDB_Impl extends LoggingAgentDB {
  private volatile LogInfoQueries _loggingDao;

  @Override
  protected q0.c_2 g(DatabaseConfiguration configuration) {
    // Schema version 1 of this database; the delegate's callbacks below handle table creation,
    // removal, opening and validation.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(q0.b_2 _db) {
        // A plain SQLiteDatabase is routed through the instrumentation wrapper so its statements
        // get recorded; any other implementation runs the SQL directly.
        final boolean _isSQLiteDatabase = (Object) _db instanceof SQLiteDatabase;
        if (!_isSQLiteDatabase) _db.S("CREATE TABLE IF NOT EXISTS `LogInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `logLevel` TEXT NOT NULL, `eventType` TEXT NOT NULL, `name` TEXT NOT NULL, `eventAttributes` TEXT NOT NULL, `syncStatusS3Api` TEXT NOT NULL, `syncStatusNewRelic` TEXT, `userId` TEXT NOT NULL, `subjectUUID` TEXT NOT NULL, `siteUUID` TEXT NOT NULL, `studyUUID` TEXT NOT NULL, `caregiverUUID` TEXT NOT NULL, `appName` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `appBuild` TEXT NOT NULL, `environment` TEXT NOT NULL, `carrier` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `sessionId` TEXT NOT NULL)");
        else SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `LogInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `logLevel` TEXT NOT NULL, `eventType` TEXT NOT NULL, `name` TEXT NOT NULL, `eventAttributes` TEXT NOT NULL, `syncStatusS3Api` TEXT NOT NULL, `syncStatusNewRelic` TEXT, `userId` TEXT NOT NULL, `subjectUUID` TEXT NOT NULL, `siteUUID` TEXT NOT NULL, `studyUUID` TEXT NOT NULL, `caregiverUUID` TEXT NOT NULL, `appName` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `appBuild` TEXT NOT NULL, `environment` TEXT NOT NULL, `carrier` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `sessionId` TEXT NOT NULL)");
        if (!_isSQLiteDatabase) _db.S("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        else SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) (_db), "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single hash row. The hash must equal the
        // first string passed to RoomOpenHelper below, so this value, the CREATE statement and the
        // validation map have to change together.
        if (!_isSQLiteDatabase) _db.S("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6583d92ba3c6d5fd23a077cf8e19dccc')");
        else SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) (_db), "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6583d92ba3c6d5fd23a077cf8e19dccc')");
      }

      @Override
      public void b(q0.b_2 _db) {
        final boolean _isSQLiteDatabase = (Object) _db instanceof SQLiteDatabase;
        // Only LogInfo is dropped; the identity-hash table is left in place.
        if (!_isSQLiteDatabase) _db.S("DROP TABLE IF EXISTS `LogInfo`");
        else SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `LogInfo`");
        // fails as soon as any callback is registered
        if (mCallbacks != null && mCallbacks.size() > 0) {
          e0_2.a(mCallbacks.get(0));
          throw null;
        }
      }

      @Override
      protected void c(q0.b_2 _db) {
        // fails as soon as any callback is registered
        if (mCallbacks != null && mCallbacks.size() > 0) {
          e0_2.a(mCallbacks.get(0));
          throw null;
        }
      }

      @Override
      public void d(q0.b_2 _db) {
        // The database and invalidation tracker are set before any callback would run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        // fails as soon as any callback is registered
        if (mCallbacks != null && mCallbacks.size() > 0) {
          e0_2.a(mCallbacks.get(0));
          throw null;
        }
      }

      @Override
      public void e(q0.b_2 _db) {
      }

      @Override
      public void f(q0.b_2 _db) {
        o0.c_2.a(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult g(q0.b_2 _db) {
        // Capacity 19 is one entry per column of the CREATE statement. The third argument mirrors
        // NOT NULL: syncStatusNewRelic is the one nullable column and so the only false. The
        // fourth is 1 only for id, the sole primary-key column.
        final HashMap<String, f_2.a_2> _columnsLogInfo = new HashMap<String, f_2.a_2>(19);
        _columnsLogInfo.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsLogInfo.put("logLevel", new f_2.a_2("logLevel", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("eventType", new f_2.a_2("eventType", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("name", new f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("eventAttributes", new f_2.a_2("eventAttributes", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("syncStatusS3Api", new f_2.a_2("syncStatusS3Api", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("syncStatusNewRelic", new f_2.a_2("syncStatusNewRelic", "TEXT", false, 0, null, 1));
        _columnsLogInfo.put("userId", new f_2.a_2("userId", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("subjectUUID", new f_2.a_2("subjectUUID", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("siteUUID", new f_2.a_2("siteUUID", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("studyUUID", new f_2.a_2("studyUUID", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("caregiverUUID", new f_2.a_2("caregiverUUID", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("appName", new f_2.a_2("appName", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("appVersion", new f_2.a_2("appVersion", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("appBuild", new f_2.a_2("appBuild", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("environment", new f_2.a_2("environment", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("carrier", new f_2.a_2("carrier", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("timestamp", new f_2.a_2("timestamp", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("sessionId", new f_2.a_2("sessionId", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysLogInfo = new HashSet(0);
        final HashSet _indicesLogInfo = new HashSet(0);
        final f_2 _infoLogInfo = new f_2("LogInfo", _columnsLogInfo, _foreignKeysLogInfo, _indicesLogInfo);
        // The table as it exists on disk is read back and compared with the expected layout; any
        // difference in columns, keys or indices fails validation.
        final f_2 _existingLogInfo = f_2.a(_db, "LogInfo");
        if (!_infoLogInfo.equals(_existingLogInfo)) {
          // Both descriptions go into the message so a schema mismatch can be diagnosed from the
          // failure alone.
          return new RoomOpenHelper.ValidationResult(false, "LogInfo(com.qualedex.android.loggingagent.model.LogInfoEntity).\n"
                  + " Expected:\n" + _infoLogInfo + "\n"
                  + " Found:\n" + _existingLogInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6583d92ba3c6d5fd23a077cf8e19dccc", "cd2935fa65e24daebc19a7eee7f9f258");
    final q0.c_2.b_2 _sqInitConfig = q0.c_2.b_2.a(configuration.context).c(configuration.name).b(_openCallback).a();
    // The helper comes from the factory in the configuration, bound to its context, database name
    // and this callback.
    final q0.c_2 _helper = configuration.sqliteOpenHelperFactory.a(_sqInitConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker f() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the LogInfo table is observed; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LogInfo");
  }

  /**
   * Double-checked locking: the volatile field makes a DAO built in one thread visible to the
   * others, and at most one RoomLogInfoDao is created per database instance.
   */
  @Override
  public LogInfoQueries getLoggingDao() {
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
