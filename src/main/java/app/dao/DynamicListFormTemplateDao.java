/*
 * Stores, changes, removes and loads DynamicListFormTemplate rows through Room on the RoomDatabase
 * passed to the constructor. The constructor builds one adapter each for insert, update and
 * delete. Each write method wraps its adapter call in its own transaction. The two readers run a
 * pooled RoomSQLiteQuery and map at most the first cursor row into a new entity, or return null.
 * The displayFormat value crosses the database boundary as a string through ModelConverters:
 * converted one way when binding and back when reading. Readers close their cursor and release the
 * pooled statement in a finally block, even when mapping throws.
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

import app.convert.ModelConverters;
import app.model.DateComparison;
import app.model.DynamicListFormTemplate;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DynamicListFormTemplateDao
    extends AbstractSectionDao {
  // The single database handle shared by the adapters and the queries; every transaction and
  // cursor in this class is opened on it.
  private final RoomDatabase __db;

  // The adapters are built once in the constructor and reused on every call, each binding a fresh
  // entity per use.
  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfDynamicListFormTemplate;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDynamicListFormTemplate;

  private final EntityInsertionAdapter __insertAdapterOfDynamicListFormTemplate;

  public DynamicListFormTemplateDao(RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter uses INSERT OR REPLACE, so inserting an entity whose id already exists
    // overwrites that row instead of failing on the key.
    this.__insertAdapterOfDynamicListFormTemplate = new EntityInsertionAdapter<DynamicListFormTemplate>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is inserted without a
        // caller-chosen key and the database supplies one; any nonzero id is written as given.
        return "INSERT OR REPLACE INTO `DynamicListFormTemplate` (`id`,`hoursAvailable`,`openHour`,`openMinute`,`displayFormat`,`entryFormOID`,`formTemplateId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DynamicListFormTemplate value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHoursAvailable());
        stmt.bindLong(3, value.getOpenHour());
        stmt.bindLong(4, value.getOpenMinute());
        // The DateComparison is stored as the string ModelConverters produces; when the converter
        // yields null, the column is bound as NULL rather than passing null to bindString.
        final String _tmp = ModelConverters.validationStateToString(value.getDisplayFormat());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // A null entryFormOID is routed to bindNull, since bindString expects a non-null value.
        if (value.getEntryFormOID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEntryFormOID());
        }
        stmt.bindLong(7, value.getFormTemplateId());
      }
    };
    // Deletes by id alone; the other fields of the passed entity play no part, and an id matching
    // no row deletes nothing.
    this.__deleteAdapterOfDynamicListFormTemplate = new EntityDeletionOrUpdateAdapter<DynamicListFormTemplate>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DynamicListFormTemplate` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DynamicListFormTemplate value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // UPDATE OR ABORT makes a constraint conflict undo this statement and raise an error, rather
    // than replacing a conflicting row.
    this.__updateAdapterOfDynamicListFormTemplate = new EntityDeletionOrUpdateAdapter<DynamicListFormTemplate>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `DynamicListFormTemplate` SET `id` = ?,`hoursAvailable` = ?,`openHour` = ?,`openMinute` = ?,`displayFormat` = ?,`entryFormOID` = ?,`formTemplateId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DynamicListFormTemplate value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHoursAvailable());
        stmt.bindLong(3, value.getOpenHour());
        stmt.bindLong(4, value.getOpenMinute());
        final String _tmp = ModelConverters.validationStateToString(value.getDisplayFormat());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getEntryFormOID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEntryFormOID());
        }
        stmt.bindLong(7, value.getFormTemplateId());
        // Placeholder 8 feeds the WHERE clause with the same id bound at position 1, so the row is
        // found by the entity's own id and its id column is rewritten to the same value.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  // Runs the insert in its own transaction and returns the row id reported for the inserted row;
  // if insertion throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
  // the write back.
  @Override
  public long insertRecord(DynamicListFormTemplate entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertAdapterOfDynamicListFormTemplate.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRecord(DynamicListFormTemplate entity) {
    // Room rejects this blocking call when it is made inside a suspending transaction, and it
    // checks before this method opens its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the affected-row count, which is discarded, so an entity whose id matches
      // no row leaves the table unchanged without any error.
      __updateAdapterOfDynamicListFormTemplate.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Matches on the formTemplateId column, not on id, and returns the first matching row or null
  // when none matches.
  @Override
  public DynamicListFormTemplate getById(int formTemplateId) {
    final String _sql = "SELECT * FROM DynamicListFormTemplate WHERE formTemplateId = ?";
    // The query object comes from Room's shared pool, sized for one argument, and must be
    // released; the finally block does this after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, formTemplateId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name once, before any row is read; a column missing from
      // the result throws here instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHoursAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursAvailable");
      final int _cursorIndexOfOpenHour = CursorUtil.getColumnIndexOrThrow(_cursor, "openHour");
      final int _cursorIndexOfOpenMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "openMinute");
      final int _cursorIndexOfDisplayFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "displayFormat");
      final int _cursorIndexOfEntryFormOID = CursorUtil.getColumnIndexOrThrow(_cursor, "entryFormOID");
      final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
      DynamicListFormTemplate _result = null;
      // Only the first row is mapped; if several rows share the formTemplateId, the rest are
      // ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpHoursAvailable;
        _tmpHoursAvailable = _cursor.getInt(_cursorIndexOfHoursAvailable);
        final int _tmpOpenHour;
        _tmpOpenHour = _cursor.getInt(_cursorIndexOfOpenHour);
        final int _tmpOpenMinute;
        _tmpOpenMinute = _cursor.getInt(_cursorIndexOfOpenMinute);
        final DateComparison _tmpDisplayFormat;
        String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDisplayFormat);
        // Reverses the string conversion applied to displayFormat when binding.
        _tmpDisplayFormat = ModelConverters.toValidationState(_tmp);
        final String _tmpEntryFormOID;
        _tmpEntryFormOID = _cursor.getString(_cursorIndexOfEntryFormOID);
        final int _tmpFormTemplateId;
        _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
        _result = new DynamicListFormTemplate(_tmpId,_tmpHoursAvailable,_tmpOpenHour,_tmpOpenMinute,_tmpDisplayFormat,_tmpEntryFormOID,_tmpFormTemplateId);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DynamicListFormTemplate getByKey(int subjectId) {
    // Both placeholders take the one subjectId. A row comes back only when the template's form
    // belongs to the subject's configuration version and has an assignment for that same subject.
    // With no ORDER BY, SQLite decides which of several matches comes first.
    final String _sql = "SELECT dlft.* FROM DynamicListFormTemplate dlft JOIN FormTemplate ft on dlft.formTemplateId = ft.id JOIN FormAssignment fa on fa.formTemplateId = ft.id JOIN StudyConfigurationVersion scv on ft.studyConfigurationVersionId = scv.id JOIN Subject s on s.studyConfigurationVersionId = scv.id WHERE s.id = ? AND fa.subjectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subjectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, subjectId);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHoursAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursAvailable");
      final int _cursorIndexOfOpenHour = CursorUtil.getColumnIndexOrThrow(_cursor, "openHour");
      final int _cursorIndexOfOpenMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "openMinute");
      final int _cursorIndexOfDisplayFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "displayFormat");
      final int _cursorIndexOfEntryFormOID = CursorUtil.getColumnIndexOrThrow(_cursor, "entryFormOID");
      final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
      DynamicListFormTemplate _result = null;
      // An empty join result leaves _result null, and null is what the method returns.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpHoursAvailable;
        _tmpHoursAvailable = _cursor.getInt(_cursorIndexOfHoursAvailable);
        final int _tmpOpenHour;
        _tmpOpenHour = _cursor.getInt(_cursorIndexOfOpenHour);
        final int _tmpOpenMinute;
        _tmpOpenMinute = _cursor.getInt(_cursorIndexOfOpenMinute);
        final DateComparison _tmpDisplayFormat;
        String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDisplayFormat);
        _tmpDisplayFormat = ModelConverters.toValidationState(_tmp);
        final String _tmpEntryFormOID;
        _tmpEntryFormOID = _cursor.getString(_cursorIndexOfEntryFormOID);
        final int _tmpFormTemplateId;
        _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
        _result = new DynamicListFormTemplate(_tmpId,_tmpHoursAvailable,_tmpOpenHour,_tmpOpenMinute,_tmpDisplayFormat,_tmpEntryFormOID,_tmpFormTemplateId);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes inside its own transaction; if handle throws, setTransactionSuccessful is skipped and
  // nothing is committed.
  @Override
  public void delete(DynamicListFormTemplate entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deleteAdapterOfDynamicListFormTemplate.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
