/*
 * Persists ActivityDiagnostics rows in a Room database and finds the latest one for a user. The
 * constructor builds three statement adapters that bind an entity's five columns. Before binding,
 * they convert the metadata map to JSON, the event to a string and recordedAt to a date-time
 * string. insertDiagnostic, updateDiagnostic and deleteDiagnostic each run one adapter inside a
 * transaction, and the Object-typed insert, update and delete cast their argument and delegate to
 * them. findLatestDiagnostic builds its SQL at call time and reverses the same conversions when
 * reading the row, and every database method calls assertNotMainThread first.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.analytics.TrackedEvent;
import app.convert.AppTypeConverters;
import app.convert.ModelConverters;
import app.model.ActivityDiagnostics;
import com.qualedex.mitosis.utilities.MDDateTime;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings( {"unchecked", "deprecation"} )
public final class ActivityDiagnosticDaoImpl extends ActivityDiagnosticDao {
  private final RoomDatabase database;
  private final EntityInsertionAdapter insertionAdapter;
  private final EntityDeletionOrUpdateAdapter deletionAdapter;
  private final EntityDeletionOrUpdateAdapter updateAdapter;
  // Cached converter instance; it starts null, is filled on first use by __appTypeConverters, and
  // is read only through that method.
  private AppTypeConverters __appTypeConverters;
  public ActivityDiagnosticDaoImpl(final RoomDatabase __db) {
    database = __db;
    insertionAdapter = new EntityInsertionAdapter<ActivityDiagnostics>(__db) {
      @Override
      public String createQuery() {
        // nullif binds NULL instead of an id of 0, leaving the key to the database; OR REPLACE
        // makes an insert whose non-zero id already exists overwrite that row instead of failing.
        return "INSERT OR REPLACE INTO `ActivityDiagnostics` (`id`,`userUUID`,`metaData`,`event`,`recordedAt`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityDiagnostics value) {
        stmt.bindLong(1, value.getId());
        if (value.getUserUUID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserUUID());
        }
        final String _tmp;
        // The metadata map becomes JSON through the converter from the database, and a null result
        // is stored as SQL NULL.
        _tmp = __appTypeConverters().stringMapToJson(value.getMetaData());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        // The event is stored as the string from consentStatusToString, and findLatestDiagnostic
        // converts its event list with the same call, so the two must stay in step or IN never
        // matches.
        _tmp_1 = ModelConverters.consentStatusToString(value.getEvent());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        // recordedAt is stored as text and later ordered by datetime() of that text, so text
        // SQLite cannot parse loses its place in that ordering.
        _tmp_2 = ModelConverters.dateTimeValueToString(value.getRecordedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
      }
    };
    deletionAdapter = new EntityDeletionOrUpdateAdapter<ActivityDiagnostics>(__db) {
      @Override
      public String createQuery() {
        // Deletes by primary key only; the entity's other fields are ignored, and a missing row is
        // not an error.
        return "DELETE FROM `ActivityDiagnostics` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityDiagnostics value) {
        stmt.bindLong(1, value.getId());
      }
    };
    updateAdapter = new EntityDeletionOrUpdateAdapter<ActivityDiagnostics>(__db) {
      @Override
      public String createQuery() {
        // The id is bound both as the new value and in the WHERE clause, so an update can never
        // move a row to another key; OR ABORT makes a constraint violation throw and undo this
        // statement.
        return "UPDATE OR ABORT `ActivityDiagnostics` SET `id` = ?,`userUUID` = ?,`metaData` = ?,`event` = ?,`recordedAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityDiagnostics value) {
        stmt.bindLong(1, value.getId());
        if (value.getUserUUID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserUUID());
        }
        final String _tmp;
        _tmp = __appTypeConverters().stringMapToJson(value.getMetaData());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ModelConverters.consentStatusToString(value.getEvent());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = ModelConverters.dateTimeValueToString(value.getRecordedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        // Same id as position 1, selecting the row to overwrite.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public long insert(Object diagnostics) {
    // The cast is unchecked, so any argument other than an ActivityDiagnostics throws
    // ClassCastException.
    return insertDiagnostic((ActivityDiagnostics) diagnostics);
  }

  @Override
  public void delete(Object diagnostics) {
    deleteDiagnostic((ActivityDiagnostics) diagnostics);
  }

  @Override
  public void update(Object diagnostics) {
    updateDiagnostic((ActivityDiagnostics) diagnostics);
  }

  @Override
  public ActivityDiagnostics findLatestDiagnostic(String userUUId, List<TrackedEvent> eventNames) {
    // The IN list placeholders are counted at call time: with three events the SQL ends IN(?,?,?)
    // ... and _argCount is 4, with userUUId at index 1 and the events at 2 to 4.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM ActivityDiagnostics WHERE userUUID = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND event IN(");
    // A null list throws here; an empty one produces IN(), which SQLite accepts and which matches
    // no row.
    final int _inputSize = eventNames.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows whose recordedAt text datetime() cannot parse give NULL, which sorts after every dated
    // row in DESC order.
    _stringBuilder.append(") ORDER BY datetime(recordedAt) DESC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null user binds NULL, and userUUID = NULL is never true in SQL, so the method then returns
    // null.
    if (userUUId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userUUId);
    }
    _argIndex = 2;
    for (TrackedEvent _item : eventNames) {
      final String _tmp;
      // Each event is converted exactly as the adapters convert it when storing.
      _tmp = ModelConverters.consentStatusToString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "userUUID");
      final int _cursorIndexOfMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfRecordedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "recordedAt");
      final ActivityDiagnostics _result;
      // LIMIT 1 leaves at most one row; no row gives null rather than an exception.
      if(_cursor.moveToFirst()) {
        final int id;
        id = _cursor.getInt(_cursorIndexOfId);
        final String userUuid;
        userUuid = _cursor.getString(_cursorIndexOfUserUuid);
        final HashMap metaData;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfMetaData);
        // The metadata JSON goes back through the same cached converter used when binding.
        metaData = __appTypeConverters().toStringMap(_tmp_1);
        final TrackedEvent event;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfEvent);
        event = ModelConverters.toConsentStatus(_tmp_2);
        final MDDateTime recordedAt;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfRecordedAt);
        recordedAt = ModelConverters.toDateTimeValue(_tmp_3);
        _result = new ActivityDiagnostics(id,userUuid,metaData,event,recordedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public void deleteDiagnostic(ActivityDiagnostics diagnostics) {
    database.assertNotMainThread();
    // Only setTransactionSuccessful lets endTransaction commit, so an exception from the adapter
    // skips it and the delete is rolled back.
    database.beginTransaction();
    try {
      deletionAdapter.handle(diagnostics);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public long insertDiagnostic(ActivityDiagnostics diagnostics) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The row id of the inserted or replaced row, taken inside the transaction that commits it.
      long _result = insertionAdapter.insertAndReturnId(diagnostics);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  public void updateDiagnostic(ActivityDiagnostics diagnostics) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // handle returns the number of changed rows, which is dropped, so an entity with no matching
      // row changes nothing and raises nothing.
      updateAdapter.handle(diagnostics);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // The metaData map goes through the converter instance given to the database builder.
  private synchronized AppTypeConverters __appTypeConverters() {
    // Synchronized lazy lookup: the first caller fetches the instance from the database, and later
    // calls from any thread reuse it.
    if (__appTypeConverters == null) {
      __appTypeConverters = database.getTypeConverter(AppTypeConverters.class);
    }
    return __appTypeConverters;
  }

  public static List<Class<?>> getRequiredConverters() {
    // Names AppTypeConverters as the one converter class this DAO needs an instance of from the
    // database.
    return Arrays.asList(AppTypeConverters.class);
  }
}
