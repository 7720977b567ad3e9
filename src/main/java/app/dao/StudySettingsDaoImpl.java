/*
 * Maps StudySettings objects to and from their table through Room. Three statement adapters, built
 * once, bind an object's eleven fields in one fixed column order. The typed write methods each run
 * one adapter inside a transaction of their own. The three finders bind their arguments to a
 * pooled query and look up result columns by name. Each row is rebuilt with the binders'
 * conversions in reverse: 0 or non-zero back to booleans, and column text back to the two enums
 * through ModelConverters.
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
import app.model.LocaleSource;
import app.model.StudySettings;
import app.model.VerificationMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the StudySettings table. The Object-typed insert, update and delete cast to
 * StudySettings and forward to the typed methods below. Queries return a single row or a list
 * depending on the method.
 */
public final class StudySettingsDaoImpl extends StudySettingsDao {
  private final RoomDatabase __db;

  /**
   * Used only by insertStudySettingsAndGetId.
   */
  private final EntityInsertionAdapter __insertionAdapterOfStudySettings;

  /**
   * Used only by deleteStudySettings.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStudySettings;

  /**
   * Used only by updateStudySettings.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfStudySettings;

  /**
   * All three adapters hold the same database. Each compiles its SQL from createQuery and reuses
   * the statement across calls, so every bind must fill every placeholder again.
   */
  public StudySettingsDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudySettings = new EntityInsertionAdapter<StudySettings>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Eleven columns and eleven placeholders, which must stay equal. nullif sends an id of 0
        // as NULL, so 0 never lands as a stored key. OR REPLACE removes any row that clashes on a
        // unique column, such as the same id, before writing this one.
        return "INSERT OR REPLACE INTO `StudySettings` (`id`,`appName`,`minVersion`,`clinroEnabled`,`siteModeEnabled`,`touRequired`,`trainingModeEnabled`,`localeSource`,`registrationFlow`,`privacyVersion`,`studyId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StudySettings entity) {
        statement.bindLong(1, entity.getId());
        // Nullable text needs bindNull, because bindString is only called here with a non-null
        // value.
        if (entity.getAppName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAppName());
        }
        if (entity.getMinVersion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMinVersion());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0. On read any non-zero value counts as true, so a stored 2
        // also comes back as true.
        _tmp = entity.getClinroEnabled() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.getSiteModeEnabled() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.isTouRequired() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.isTrainingModeEnabled() ? 1 : 0;
        statement.bindLong(7, _tmp_3);
        final String _tmp_4;
        // LocaleSource goes through priorityToString, and the read path uses toPriority. The two
        // must stay a matching pair, or values will not round-trip.
        _tmp_4 = ModelConverters.priorityToString(entity.getLocaleSource());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_4);
        }
        final String _tmp_5;
        // RegistrationFlow goes through userRoleToString and is read back through toUserRole.
        // Change both together.
        _tmp_5 = ModelConverters.userRoleToString(entity.getRegistrationFlow());
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_5);
        }
        // A null privacyVersion is written as SQL NULL, like appName and minVersion above.
        if (entity.getPrivacyVersion() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPrivacyVersion());
        }
        // studyId is always bound as a number and has no NULL branch.
        statement.bindLong(11, entity.getStudyId());
      }
    };
    this.__deletionAdapterOfStudySettings = new EntityDeletionOrUpdateAdapter<StudySettings>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on id alone, so the other fields of the object passed in play no part in which
        // row is removed.
        return "DELETE FROM `StudySettings` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StudySettings entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfStudySettings = new EntityDeletionOrUpdateAdapter<StudySettings>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The id is bound at position 1 and again at 12 for the WHERE. With id 3, both carry 3, so
        // the row is found and keeps its key. OR ABORT stops only this statement on a constraint
        // clash.
        return "UPDATE OR ABORT `StudySettings` SET `id` = ?,`appName` = ?,`minVersion` = ?,`clinroEnabled` = ?,`siteModeEnabled` = ?,`touRequired` = ?,`trainingModeEnabled` = ?,`localeSource` = ?,`registrationFlow` = ?,`privacyVersion` = ?,`studyId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StudySettings entity) {
        // Positions 1 to 11 repeat the insert order exactly. Only position 12 is extra.
        statement.bindLong(1, entity.getId());
        if (entity.getAppName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAppName());
        }
        if (entity.getMinVersion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMinVersion());
        }
        final int _tmp;
        _tmp = entity.getClinroEnabled() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.getSiteModeEnabled() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.isTouRequired() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.isTrainingModeEnabled() ? 1 : 0;
        statement.bindLong(7, _tmp_3);
        final String _tmp_4;
        _tmp_4 = ModelConverters.priorityToString(entity.getLocaleSource());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = ModelConverters.userRoleToString(entity.getRegistrationFlow());
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_5);
        }
        if (entity.getPrivacyVersion() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPrivacyVersion());
        }
        statement.bindLong(11, entity.getStudyId());
        // An object whose id is not in the table matches no row, so the update writes nothing and
        // raises no error.
        statement.bindLong(12, entity.getId());
      }
    };
  }

  @Override
  public long insert(Object model) {
    // Any model that is not a StudySettings fails the cast with ClassCastException before any SQL
    // runs.
    return insertStudySettingsAndGetId((StudySettings)model);
  }

  @Override
  public void update(Object model) {
    // Like insert, a wrong type fails the cast before any transaction is begun.
    updateStudySettings((StudySettings)model);
  }

  @Override
  public StudySettings findById(int id) {
    final String _sql = "SELECT * FROM StudySettings WHERE id = ?";
    // acquire takes a query object from Room's shared pool, sized for one argument. It must go
    // back through release in the finally block on every path, or the pool loses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Checked before the cursor is opened, so a call from an inherited suspending-transaction
    // context throws with nothing left to close.
    __db.assertNotSuspendingTransaction();
    // Runs the query synchronously and returns an open cursor that this method owns and must
    // close.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name once, before any row is read, so the table's column order does
      // not matter. A column missing from the SELECT * result throws IllegalArgumentException here
      // instead of reading the wrong slot.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minVersion");
      final int _cursorIndexOfClinroEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "clinroEnabled");
      final int _cursorIndexOfSiteModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "siteModeEnabled");
      final int _cursorIndexOfTouRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "touRequired");
      final int _cursorIndexOfTrainingModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingModeEnabled");
      final int _cursorIndexOfLocaleSource = CursorUtil.getColumnIndexOrThrow(_cursor, "localeSource");
      final int _cursorIndexOfRegistrationFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationFlow");
      final int _cursorIndexOfPrivacyVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyVersion");
      final int _cursorIndexOfStudyId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyId");
      final StudySettings _result;
      // Only the first row is read, and any further rows are ignored. When no row matches, the
      // method returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAppName;
        // getString gives null for a NULL column, so a null appName written by the binders comes
        // back as null. minVersion and privacyVersion behave the same way.
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final String _tmpMinVersion;
        _tmpMinVersion = _cursor.getString(_cursorIndexOfMinVersion);
        final boolean _tmpClinroEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfClinroEnabled);
        // Zero means false and anything else means true, mirroring the 1 or 0 written by the
        // binders.
        _tmpClinroEnabled = _tmp != 0;
        final boolean _tmpSiteModeEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSiteModeEnabled);
        _tmpSiteModeEnabled = _tmp_1 != 0;
        final boolean _tmpTouRequired;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTouRequired);
        _tmpTouRequired = _tmp_2 != 0;
        final boolean _tmpTrainingModeEnabled;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTrainingModeEnabled);
        _tmpTrainingModeEnabled = _tmp_3 != 0;
        final LocaleSource _tmpLocaleSource;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfLocaleSource);
        // toPriority and toUserRole receive the raw column text, which may be null for rows
        // written with a null converter result.
        _tmpLocaleSource = ModelConverters.toPriority(_tmp_4);
        final VerificationMethod _tmpRegistrationFlow;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfRegistrationFlow);
        _tmpRegistrationFlow = ModelConverters.toUserRole(_tmp_5);
        final String _tmpPrivacyVersion;
        _tmpPrivacyVersion = _cursor.getString(_cursorIndexOfPrivacyVersion);
        final int _tmpStudyId;
        // studyId is always written as a number by the binders, so this read has no null branch.
        _tmpStudyId = _cursor.getInt(_cursorIndexOfStudyId);
        // Arguments follow the StudySettings constructor order. Swapping two booleans here would
        // compile but mix up the flags.
        _result = new StudySettings(_tmpId,_tmpAppName,_tmpMinVersion,_tmpClinroEnabled,_tmpSiteModeEnabled,_tmpTouRequired,_tmpTrainingModeEnabled,_tmpLocaleSource,_tmpRegistrationFlow,_tmpPrivacyVersion,_tmpStudyId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // close() and n() run in finally, so a failed row mapping still releases both.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Applies findById's column lookup and row mapping to every matching row. Nothing in the query
   * limits how many settings rows share one studyId.
   */
  @Override
  public List findAllByStudyId(int studyId) {
    // Returns every row for the study, possibly none. An empty match gives an empty list, not
    // null.
    final String _sql = "SELECT * FROM StudySettings WHERE studyId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, studyId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same name lookup as in findById. Every read in the loop goes through these indexes.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minVersion");
      final int _cursorIndexOfClinroEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "clinroEnabled");
      final int _cursorIndexOfSiteModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "siteModeEnabled");
      final int _cursorIndexOfTouRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "touRequired");
      final int _cursorIndexOfTrainingModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingModeEnabled");
      final int _cursorIndexOfLocaleSource = CursorUtil.getColumnIndexOrThrow(_cursor, "localeSource");
      final int _cursorIndexOfRegistrationFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationFlow");
      final int _cursorIndexOfPrivacyVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyVersion");
      final int _cursorIndexOfStudyId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyId");
      // Sized from the cursor row count up front.
      final List _result = new ArrayList(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and a
      // false return ends the loop.
      while (_cursor.moveToNext()) {
        final StudySettings _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final String _tmpMinVersion;
        _tmpMinVersion = _cursor.getString(_cursorIndexOfMinVersion);
        final boolean _tmpClinroEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfClinroEnabled);
        _tmpClinroEnabled = _tmp != 0;
        final boolean _tmpSiteModeEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSiteModeEnabled);
        _tmpSiteModeEnabled = _tmp_1 != 0;
        final boolean _tmpTouRequired;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTouRequired);
        _tmpTouRequired = _tmp_2 != 0;
        final boolean _tmpTrainingModeEnabled;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTrainingModeEnabled);
        _tmpTrainingModeEnabled = _tmp_3 != 0;
        final LocaleSource _tmpLocaleSource;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfLocaleSource);
        _tmpLocaleSource = ModelConverters.toPriority(_tmp_4);
        final VerificationMethod _tmpRegistrationFlow;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfRegistrationFlow);
        _tmpRegistrationFlow = ModelConverters.toUserRole(_tmp_5);
        final String _tmpPrivacyVersion;
        _tmpPrivacyVersion = _cursor.getString(_cursorIndexOfPrivacyVersion);
        final int _tmpStudyId;
        _tmpStudyId = _cursor.getInt(_cursorIndexOfStudyId);
        _item = new StudySettings(_tmpId,_tmpAppName,_tmpMinVersion,_tmpClinroEnabled,_tmpSiteModeEnabled,_tmpTouRequired,_tmpTrainingModeEnabled,_tmpLocaleSource,_tmpRegistrationFlow,_tmpPrivacyVersion,_tmpStudyId);
        // Rows are appended in cursor order. The query has no ORDER BY, so that order is whatever
        // SQLite returns.
        _result.add(_item);
      }
      // The list is filled completely before returning, so the cursor can be closed in finally
      // without losing rows.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(Object model) {
    // Forwards to deleteStudySettings, which removes the row by id only.
    deleteStudySettings((StudySettings)model);
  }

  @Override
  public List findByStudyIdAndName(int studyId, String studyName) {
    // The studyName parameter is compared against the appName column. A null studyName is bound as
    // NULL, and "appName = NULL" never matches, so the result is always an empty list.
    final String _sql = "SELECT * FROM StudySettings WHERE studyId = ? AND appName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, studyId);
    _argIndex = 2;
    // Both conditions must hold. With studyId 7 and the name Diary, only rows whose studyId is 7
    // and whose appName equals Diary are returned.
    if (studyName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studyName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minVersion");
      final int _cursorIndexOfClinroEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "clinroEnabled");
      final int _cursorIndexOfSiteModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "siteModeEnabled");
      final int _cursorIndexOfTouRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "touRequired");
      final int _cursorIndexOfTrainingModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingModeEnabled");
      final int _cursorIndexOfLocaleSource = CursorUtil.getColumnIndexOrThrow(_cursor, "localeSource");
      final int _cursorIndexOfRegistrationFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationFlow");
      final int _cursorIndexOfPrivacyVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyVersion");
      final int _cursorIndexOfStudyId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyId");
      final List _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StudySettings _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final String _tmpMinVersion;
        _tmpMinVersion = _cursor.getString(_cursorIndexOfMinVersion);
        final boolean _tmpClinroEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfClinroEnabled);
        _tmpClinroEnabled = _tmp != 0;
        final boolean _tmpSiteModeEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSiteModeEnabled);
        _tmpSiteModeEnabled = _tmp_1 != 0;
        final boolean _tmpTouRequired;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTouRequired);
        _tmpTouRequired = _tmp_2 != 0;
        final boolean _tmpTrainingModeEnabled;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTrainingModeEnabled);
        _tmpTrainingModeEnabled = _tmp_3 != 0;
        final LocaleSource _tmpLocaleSource;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfLocaleSource);
        _tmpLocaleSource = ModelConverters.toPriority(_tmp_4);
        final VerificationMethod _tmpRegistrationFlow;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfRegistrationFlow);
        _tmpRegistrationFlow = ModelConverters.toUserRole(_tmp_5);
        final String _tmpPrivacyVersion;
        _tmpPrivacyVersion = _cursor.getString(_cursorIndexOfPrivacyVersion);
        final int _tmpStudyId;
        _tmpStudyId = _cursor.getInt(_cursorIndexOfStudyId);
        _item = new StudySettings(_tmpId,_tmpAppName,_tmpMinVersion,_tmpClinroEnabled,_tmpSiteModeEnabled,_tmpTouRequired,_tmpTrainingModeEnabled,_tmpLocaleSource,_tmpRegistrationFlow,_tmpPrivacyVersion,_tmpStudyId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Called inside an outer transaction, this one nests. An exception here leaves the outer
   * transaction marked as failed, so it rolls back as well.
   */
  public void deleteStudySettings(@NonNull final StudySettings studySettings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // t() is reached only when the adapter call returns normally. h() in finally runs on every
      // path, including after an exception.
      __deletionAdapterOfStudySettings.handle(studySettings);
      // The row count returned by handle is not used, so deleting an object that has no stored row
      // is silent.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the rowid SQLite reports for the written row. The object passed in is not changed, so
   * a caller that sent id 0 must take the new key from this return value.
   */
  public long insertStudySettingsAndGetId(final StudySettings studySettings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter result is held until t() has run, then returned. If the write throws, nothing
      // is returned and h() still runs.
      final long __result = __insertionAdapterOfStudySettings.insertAndReturnId(studySettings);
      __db.setTransactionSuccessful();
      return __result;
    } finally {
      __db.endTransaction();
    }
  }

  public void updateStudySettings(@NonNull final StudySettings studySettings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint clash under OR ABORT throws out of handle, which skips the success mark and
      // rolls the transaction back.
      __updateAdapterOfStudySettings.handle(studySettings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
