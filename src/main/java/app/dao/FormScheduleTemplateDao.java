/*
 * Persists and loads FormScheduleTemplate rows through Room on the RoomDatabase given to the
 * constructor. The constructor prepares insert, update and delete adapters. Their bind methods map
 * the twenty entity fields to statement placeholders in column order. The write methods run each
 * adapter call inside its own transaction. Three readers run pooled RoomSQLiteQuery lookups: by
 * the template's own id, through a FormSchedule row that references a template, and as a list of
 * every template for one formTemplateId. Each reader resolves column indices by name, builds
 * entities through the twenty-argument constructor, and closes its cursor and releases its
 * statement in a finally block.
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

import app.model.FormScheduleTemplate;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FormScheduleTemplateDao
    extends AbstractFormScheduleTemplateDao {
  // The single database handle used by every transaction and query here; the three adapters are
  // bound to it as well.
  private final RoomDatabase __db;

  // The adapters are created once in the constructor and reused across calls; each one binds the
  // passed entity afresh on every use.
  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfFormScheduleTemplate;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFormScheduleTemplate;

  private final EntityInsertionAdapter __insertAdapterOfFormScheduleTemplate;

  public FormScheduleTemplateDao(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means an entity carrying the id of an existing row overwrites that row
    // instead of raising a key constraint error.
    this.__insertAdapterOfFormScheduleTemplate = new EntityInsertionAdapter<FormScheduleTemplate>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so a new template is inserted without a chosen
        // key and the database supplies one. The twenty placeholders follow the column list one
        // for one, so bind positions must keep exactly this order.
        return "INSERT OR REPLACE INTO `FormScheduleTemplate` (`id`,`formTemplateId`,`fieldTemplateId`,`startFolderOID`,`startFormOID`,`startFieldOID`,`startInstanceRepeat`,`startRecordRepeat`,`endFolderOID`,`endFormOID`,`endFieldOID`,`endInstanceRepeat`,`endRecordRepeat`,`timeOfDay`,`openOffset`,`scheduleDuration`,`formDuration`,`frequency`,`manualSchedule`,`scheduleOrdinal`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FormScheduleTemplate value) {
        // Integer fields go straight through bindLong; only the String columns below need a null
        // check.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFormTemplateId());
        stmt.bindLong(3, value.getFieldTemplateId());
        // Each null String is routed to bindNull, since bindString expects a value; positions 4 to
        // 6 hold the start folder, form and field OIDs.
        if (value.getStartFolderOID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStartFolderOID());
        }
        if (value.getStartFormOID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartFormOID());
        }
        if (value.getStartFieldOID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartFieldOID());
        }
        // Positions 7 and 8 take the two start repeat counters as longs, between the start OIDs
        // and the end OIDs.
        stmt.bindLong(7, value.getStartInstanceRepeat());
        stmt.bindLong(8, value.getStartRecordRepeat());
        // Positions 9 to 11 mirror the start OIDs for the end point, with the same null handling.
        if (value.getEndFolderOID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEndFolderOID());
        }
        if (value.getEndFormOID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEndFormOID());
        }
        if (value.getEndFieldOID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEndFieldOID());
        }
        // Positions 12 and 13 take the end repeat counters, matching the order used for the start
        // side.
        stmt.bindLong(12, value.getEndInstanceRepeat());
        stmt.bindLong(13, value.getEndRecordRepeat());
        // Positions 14 to 19, from timeOfDay through manualSchedule, are text schedule settings,
        // each stored as given or as NULL when absent.
        if (value.getTimeOfDay() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTimeOfDay());
        }
        if (value.getOpenOffset() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOpenOffset());
        }
        if (value.getScheduleDuration() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getScheduleDuration());
        }
        if (value.getFormDuration() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFormDuration());
        }
        if (value.getFrequency() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFrequency());
        }
        if (value.getManualSchedule() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getManualSchedule());
        }
        // scheduleOrdinal fills the last of the twenty placeholders; adding a column means
        // extending both the column list and this sequence.
        stmt.bindLong(20, value.getScheduleOrdinal());
      }
    };
    // Removes the row whose id equals the entity's id; no other field takes part, and a missing
    // row is not an error.
    this.__deleteAdapterOfFormScheduleTemplate = new EntityDeletionOrUpdateAdapter<FormScheduleTemplate>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FormScheduleTemplate` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FormScheduleTemplate value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // UPDATE OR ABORT makes a constraint conflict undo this statement and raise an error, rather
    // than replacing a conflicting row; updateRecord then skips the commit.
    this.__updateAdapterOfFormScheduleTemplate = new EntityDeletionOrUpdateAdapter<FormScheduleTemplate>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `FormScheduleTemplate` SET `id` = ?,`formTemplateId` = ?,`fieldTemplateId` = ?,`startFolderOID` = ?,`startFormOID` = ?,`startFieldOID` = ?,`startInstanceRepeat` = ?,`startRecordRepeat` = ?,`endFolderOID` = ?,`endFormOID` = ?,`endFieldOID` = ?,`endInstanceRepeat` = ?,`endRecordRepeat` = ?,`timeOfDay` = ?,`openOffset` = ?,`scheduleDuration` = ?,`formDuration` = ?,`frequency` = ?,`manualSchedule` = ?,`scheduleOrdinal` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FormScheduleTemplate value) {
        // Placeholders 1 to 20 match the insert binding position for position, so any change to
        // the column order has to be made in both bind methods.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFormTemplateId());
        stmt.bindLong(3, value.getFieldTemplateId());
        if (value.getStartFolderOID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStartFolderOID());
        }
        if (value.getStartFormOID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartFormOID());
        }
        if (value.getStartFieldOID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartFieldOID());
        }
        stmt.bindLong(7, value.getStartInstanceRepeat());
        stmt.bindLong(8, value.getStartRecordRepeat());
        if (value.getEndFolderOID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEndFolderOID());
        }
        if (value.getEndFormOID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEndFormOID());
        }
        if (value.getEndFieldOID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEndFieldOID());
        }
        stmt.bindLong(12, value.getEndInstanceRepeat());
        stmt.bindLong(13, value.getEndRecordRepeat());
        if (value.getTimeOfDay() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTimeOfDay());
        }
        if (value.getOpenOffset() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOpenOffset());
        }
        if (value.getScheduleDuration() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getScheduleDuration());
        }
        if (value.getFormDuration() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFormDuration());
        }
        if (value.getFrequency() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFrequency());
        }
        if (value.getManualSchedule() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getManualSchedule());
        }
        stmt.bindLong(20, value.getScheduleOrdinal());
        // Placeholder 21 is the WHERE id and repeats the value bound at position 1, so the row is
        // located by the entity's id and that id is written back unchanged.
        stmt.bindLong(21, value.getId());
      }
    };
  }

  // Wraps the insert in a transaction and returns the row id of the inserted row; an exception
  // from the adapter skips setTransactionSuccessful, so endTransaction in finally rolls back.
  @Override
  public long insertRecord(FormScheduleTemplate entity) {
    // Room throws here if the call happens inside a suspending transaction, before this method
    // begins its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertAdapterOfFormScheduleTemplate.insertAndReturnId(entity);
      // Marking success before endTransaction is what commits the write; without it the insert
      // would be rolled back even though a row id was already obtained.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Commits the update only if handle returns normally. The affected-row count is dropped, so
  // updating an id that matches no row does nothing and reports nothing.
  @Override
  public void updateRecord(FormScheduleTemplate entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFormScheduleTemplate.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the template whose primary id matches, or null when no row has that id.
  @Override
  public FormScheduleTemplate getById(int id) {
    final String _sql = "SELECT * FROM FormScheduleTemplate WHERE id = ?";
    // Takes a query object from Room's pool sized for one argument; the finally block releases it
    // after the cursor is closed, so the pooled object is never held past this call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The query runs without copying the cursor and with no cancellation signal, so rows are read
    // from the live cursor until it is closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name once per query; a column absent from the result throws
      // before any row is read, instead of silently reading the wrong position.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
      final int _cursorIndexOfFieldTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldTemplateId");
      final int _cursorIndexOfStartFolderOID = CursorUtil.getColumnIndexOrThrow(_cursor, "startFolderOID");
      final int _cursorIndexOfStartFormOID = CursorUtil.getColumnIndexOrThrow(_cursor, "startFormOID");
      final int _cursorIndexOfStartFieldOID = CursorUtil.getColumnIndexOrThrow(_cursor, "startFieldOID");
      final int _cursorIndexOfStartInstanceRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "startInstanceRepeat");
      final int _cursorIndexOfStartRecordRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "startRecordRepeat");
      final int _cursorIndexOfEndFolderOID = CursorUtil.getColumnIndexOrThrow(_cursor, "endFolderOID");
      final int _cursorIndexOfEndFormOID = CursorUtil.getColumnIndexOrThrow(_cursor, "endFormOID");
      final int _cursorIndexOfEndFieldOID = CursorUtil.getColumnIndexOrThrow(_cursor, "endFieldOID");
      final int _cursorIndexOfEndInstanceRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "endInstanceRepeat");
      final int _cursorIndexOfEndRecordRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "endRecordRepeat");
      final int _cursorIndexOfTimeOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOfDay");
      final int _cursorIndexOfOpenOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "openOffset");
      final int _cursorIndexOfScheduleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleDuration");
      final int _cursorIndexOfFormDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "formDuration");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfManualSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "manualSchedule");
      final int _cursorIndexOfScheduleOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleOrdinal");
      FormScheduleTemplate _result = null;
      // moveToFirst returns false on an empty result, leaving _result null for the caller.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpFormTemplateId;
        _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
        final int _tmpFieldTemplateId;
        _tmpFieldTemplateId = _cursor.getInt(_cursorIndexOfFieldTemplateId);
        final String _tmpStartFolderOID;
        _tmpStartFolderOID = _cursor.getString(_cursorIndexOfStartFolderOID);
        final String _tmpStartFormOID;
        _tmpStartFormOID = _cursor.getString(_cursorIndexOfStartFormOID);
        final String _tmpStartFieldOID;
        _tmpStartFieldOID = _cursor.getString(_cursorIndexOfStartFieldOID);
        final int _tmpStartInstanceRepeat;
        _tmpStartInstanceRepeat = _cursor.getInt(_cursorIndexOfStartInstanceRepeat);
        final int _tmpStartRecordRepeat;
        _tmpStartRecordRepeat = _cursor.getInt(_cursorIndexOfStartRecordRepeat);
        final String _tmpEndFolderOID;
        _tmpEndFolderOID = _cursor.getString(_cursorIndexOfEndFolderOID);
        final String _tmpEndFormOID;
        _tmpEndFormOID = _cursor.getString(_cursorIndexOfEndFormOID);
        final String _tmpEndFieldOID;
        _tmpEndFieldOID = _cursor.getString(_cursorIndexOfEndFieldOID);
        final int _tmpEndInstanceRepeat;
        _tmpEndInstanceRepeat = _cursor.getInt(_cursorIndexOfEndInstanceRepeat);
        final int _tmpEndRecordRepeat;
        _tmpEndRecordRepeat = _cursor.getInt(_cursorIndexOfEndRecordRepeat);
        final String _tmpTimeOfDay;
        _tmpTimeOfDay = _cursor.getString(_cursorIndexOfTimeOfDay);
        final String _tmpOpenOffset;
        _tmpOpenOffset = _cursor.getString(_cursorIndexOfOpenOffset);
        final String _tmpScheduleDuration;
        _tmpScheduleDuration = _cursor.getString(_cursorIndexOfScheduleDuration);
        final String _tmpFormDuration;
        _tmpFormDuration = _cursor.getString(_cursorIndexOfFormDuration);
        final String _tmpFrequency;
        _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
        final String _tmpManualSchedule;
        _tmpManualSchedule = _cursor.getString(_cursorIndexOfManualSchedule);
        final int _tmpScheduleOrdinal;
        _tmpScheduleOrdinal = _cursor.getInt(_cursorIndexOfScheduleOrdinal);
        // The arguments follow the entity constructor's order exactly; adjacent int or String
        // parameters would swap without a compile error if reordered.
        _result = new FormScheduleTemplate(_tmpId,_tmpFormTemplateId,_tmpFieldTemplateId,_tmpStartFolderOID,_tmpStartFormOID,_tmpStartFieldOID,_tmpStartInstanceRepeat,_tmpStartRecordRepeat,_tmpEndFolderOID,_tmpEndFormOID,_tmpEndFieldOID,_tmpEndInstanceRepeat,_tmpEndRecordRepeat,_tmpTimeOfDay,_tmpOpenOffset,_tmpScheduleDuration,_tmpFormDuration,_tmpFrequency,_tmpManualSchedule,_tmpScheduleOrdinal);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so neither the cursor nor the pooled query outlives the
      // call.
      _cursor.close();
      _statement.release();
    }
  }

  // Finds a template through a FormSchedule row, joining on that schedule's
  // formScheduleTemplateId; returns null when no schedule has the given id or no template matches
  // its reference.
  @Override
  public FormScheduleTemplate findById(int formScheduleId) {
    final String _sql = "SELECT * FROM FormSchedule fs JOIN FormScheduleTemplate fst ON fst.id = fs.formScheduleTemplateId WHERE fs.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound to fs.id, so the filter is applied to the schedule row rather than to
    // the template row.
    _statement.bindLong(_argIndex, formScheduleId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdField = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
      final int _cursorIndexOfFieldTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldTemplateId");
      final int _cursorIndexOfStartFolderOID = CursorUtil.getColumnIndexOrThrow(_cursor, "startFolderOID");
      final int _cursorIndexOfStartFormOID = CursorUtil.getColumnIndexOrThrow(_cursor, "startFormOID");
      final int _cursorIndexOfStartFieldOID = CursorUtil.getColumnIndexOrThrow(_cursor, "startFieldOID");
      final int _cursorIndexOfStartInstanceRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "startInstanceRepeat");
      final int _cursorIndexOfStartRecordRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "startRecordRepeat");
      final int _cursorIndexOfEndFolderOID = CursorUtil.getColumnIndexOrThrow(_cursor, "endFolderOID");
      final int _cursorIndexOfEndFormOID = CursorUtil.getColumnIndexOrThrow(_cursor, "endFormOID");
      final int _cursorIndexOfEndFieldOID = CursorUtil.getColumnIndexOrThrow(_cursor, "endFieldOID");
      final int _cursorIndexOfEndInstanceRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "endInstanceRepeat");
      final int _cursorIndexOfEndRecordRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "endRecordRepeat");
      final int _cursorIndexOfTimeOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOfDay");
      final int _cursorIndexOfOpenOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "openOffset");
      final int _cursorIndexOfScheduleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleDuration");
      final int _cursorIndexOfFormDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "formDuration");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfManualSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "manualSchedule");
      final int _cursorIndexOfScheduleOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleOrdinal");
      FormScheduleTemplate _result = null;
      // Only the first joined row is mapped into a FormScheduleTemplate; an empty join yields
      // null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpIdField;
        _tmpIdField = _cursor.getInt(_cursorIndexOfIdField);
        final int _tmpFormTemplateId;
        _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
        final int _tmpFieldTemplateId;
        _tmpFieldTemplateId = _cursor.getInt(_cursorIndexOfFieldTemplateId);
        final String _tmpStartFolderOID;
        _tmpStartFolderOID = _cursor.getString(_cursorIndexOfStartFolderOID);
        final String _tmpStartFormOID;
        _tmpStartFormOID = _cursor.getString(_cursorIndexOfStartFormOID);
        final String _tmpStartFieldOID;
        _tmpStartFieldOID = _cursor.getString(_cursorIndexOfStartFieldOID);
        final int _tmpStartInstanceRepeat;
        _tmpStartInstanceRepeat = _cursor.getInt(_cursorIndexOfStartInstanceRepeat);
        final int _tmpStartRecordRepeat;
        _tmpStartRecordRepeat = _cursor.getInt(_cursorIndexOfStartRecordRepeat);
        final String _tmpEndFolderOID;
        _tmpEndFolderOID = _cursor.getString(_cursorIndexOfEndFolderOID);
        final String _tmpEndFormOID;
        _tmpEndFormOID = _cursor.getString(_cursorIndexOfEndFormOID);
        final String _tmpEndFieldOID;
        _tmpEndFieldOID = _cursor.getString(_cursorIndexOfEndFieldOID);
        final int _tmpEndInstanceRepeat;
        _tmpEndInstanceRepeat = _cursor.getInt(_cursorIndexOfEndInstanceRepeat);
        final int _tmpEndRecordRepeat;
        _tmpEndRecordRepeat = _cursor.getInt(_cursorIndexOfEndRecordRepeat);
        final String _tmpTimeOfDay;
        _tmpTimeOfDay = _cursor.getString(_cursorIndexOfTimeOfDay);
        final String _tmpOpenOffset;
        _tmpOpenOffset = _cursor.getString(_cursorIndexOfOpenOffset);
        final String _tmpScheduleDuration;
        _tmpScheduleDuration = _cursor.getString(_cursorIndexOfScheduleDuration);
        final String _tmpFormDuration;
        _tmpFormDuration = _cursor.getString(_cursorIndexOfFormDuration);
        final String _tmpFrequency;
        _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
        final String _tmpManualSchedule;
        _tmpManualSchedule = _cursor.getString(_cursorIndexOfManualSchedule);
        final int _tmpScheduleOrdinal;
        _tmpScheduleOrdinal = _cursor.getInt(_cursorIndexOfScheduleOrdinal);
        _result = new FormScheduleTemplate(_tmpId,_tmpFormTemplateId,_tmpFieldTemplateId,_tmpStartFolderOID,_tmpStartFormOID,_tmpStartFieldOID,_tmpStartInstanceRepeat,_tmpStartRecordRepeat,_tmpEndFolderOID,_tmpEndFormOID,_tmpEndFieldOID,_tmpEndInstanceRepeat,_tmpEndRecordRepeat,_tmpTimeOfDay,_tmpOpenOffset,_tmpScheduleDuration,_tmpFormDuration,_tmpFrequency,_tmpManualSchedule,_tmpScheduleOrdinal);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, on both normal return and
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes inside its own transaction; if handle throws, setTransactionSuccessful is skipped and
  // nothing is committed.
  @Override
  public void delete(FormScheduleTemplate entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deleteAdapterOfFormScheduleTemplate.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a raw List of FormScheduleTemplate for every row whose formTemplateId matches. The
  // rows come in whatever order SQLite returns them, since the query has no ORDER BY.
  @Override
  public List getList(int formTemplateId) {
    final String _sql = "SELECT * FROM FormScheduleTemplate WHERE formTemplateId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, formTemplateId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
      final int _cursorIndexOfFieldTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldTemplateId");
      final int _cursorIndexOfStartFolderOID = CursorUtil.getColumnIndexOrThrow(_cursor, "startFolderOID");
      final int _cursorIndexOfStartFormOID = CursorUtil.getColumnIndexOrThrow(_cursor, "startFormOID");
      final int _cursorIndexOfStartFieldOID = CursorUtil.getColumnIndexOrThrow(_cursor, "startFieldOID");
      final int _cursorIndexOfStartInstanceRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "startInstanceRepeat");
      final int _cursorIndexOfStartRecordRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "startRecordRepeat");
      final int _cursorIndexOfEndFolderOID = CursorUtil.getColumnIndexOrThrow(_cursor, "endFolderOID");
      final int _cursorIndexOfEndFormOID = CursorUtil.getColumnIndexOrThrow(_cursor, "endFormOID");
      final int _cursorIndexOfEndFieldOID = CursorUtil.getColumnIndexOrThrow(_cursor, "endFieldOID");
      final int _cursorIndexOfEndInstanceRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "endInstanceRepeat");
      final int _cursorIndexOfEndRecordRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "endRecordRepeat");
      final int _cursorIndexOfTimeOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOfDay");
      final int _cursorIndexOfOpenOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "openOffset");
      final int _cursorIndexOfScheduleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleDuration");
      final int _cursorIndexOfFormDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "formDuration");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfManualSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "manualSchedule");
      final int _cursorIndexOfScheduleOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleOrdinal");
      // The list is presized to the cursor's row count. A formTemplateId with no templates gives
      // an empty list, never null; for example, a count of 0 creates an empty ArrayList and the
      // loop below never runs.
      final List _result = new ArrayList(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once,
      // including the first.
      while(_cursor.moveToNext()) {
        final FormScheduleTemplate _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpFormTemplateId;
        _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
        final int _tmpFieldTemplateId;
        _tmpFieldTemplateId = _cursor.getInt(_cursorIndexOfFieldTemplateId);
        final String _tmpStartFolderOID;
        _tmpStartFolderOID = _cursor.getString(_cursorIndexOfStartFolderOID);
        final String _tmpStartFormOID;
        _tmpStartFormOID = _cursor.getString(_cursorIndexOfStartFormOID);
        final String _tmpStartFieldOID;
        _tmpStartFieldOID = _cursor.getString(_cursorIndexOfStartFieldOID);
        final int _tmpStartInstanceRepeat;
        _tmpStartInstanceRepeat = _cursor.getInt(_cursorIndexOfStartInstanceRepeat);
        final int _tmpStartRecordRepeat;
        _tmpStartRecordRepeat = _cursor.getInt(_cursorIndexOfStartRecordRepeat);
        final String _tmpEndFolderOID;
        _tmpEndFolderOID = _cursor.getString(_cursorIndexOfEndFolderOID);
        final String _tmpEndFormOID;
        _tmpEndFormOID = _cursor.getString(_cursorIndexOfEndFormOID);
        final String _tmpEndFieldOID;
        _tmpEndFieldOID = _cursor.getString(_cursorIndexOfEndFieldOID);
        final int _tmpEndInstanceRepeat;
        _tmpEndInstanceRepeat = _cursor.getInt(_cursorIndexOfEndInstanceRepeat);
        final int _tmpEndRecordRepeat;
        _tmpEndRecordRepeat = _cursor.getInt(_cursorIndexOfEndRecordRepeat);
        final String _tmpTimeOfDay;
        _tmpTimeOfDay = _cursor.getString(_cursorIndexOfTimeOfDay);
        final String _tmpOpenOffset;
        _tmpOpenOffset = _cursor.getString(_cursorIndexOfOpenOffset);
        final String _tmpScheduleDuration;
        _tmpScheduleDuration = _cursor.getString(_cursorIndexOfScheduleDuration);
        final String _tmpFormDuration;
        _tmpFormDuration = _cursor.getString(_cursorIndexOfFormDuration);
        final String _tmpFrequency;
        _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
        final String _tmpManualSchedule;
        _tmpManualSchedule = _cursor.getString(_cursorIndexOfManualSchedule);
        final int _tmpScheduleOrdinal;
        _tmpScheduleOrdinal = _cursor.getInt(_cursorIndexOfScheduleOrdinal);
        _item = new FormScheduleTemplate(_tmpId,_tmpFormTemplateId,_tmpFieldTemplateId,_tmpStartFolderOID,_tmpStartFormOID,_tmpStartFieldOID,_tmpStartInstanceRepeat,_tmpStartRecordRepeat,_tmpEndFolderOID,_tmpEndFormOID,_tmpEndFieldOID,_tmpEndInstanceRepeat,_tmpEndRecordRepeat,_tmpTimeOfDay,_tmpOpenOffset,_tmpScheduleDuration,_tmpFormDuration,_tmpFrequency,_tmpManualSchedule,_tmpScheduleOrdinal);
        // Each row becomes a new entity appended in cursor order, so the list order matches the
        // query result.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen even when a row fails to map, so a
      // partial list is never returned with resources left open.
      _cursor.close();
      _statement.release();
    }
  }
}
