/*
 * Maps FormSchedule objects to and from the FormSchedule table through Room. The constructor
 * builds three statement adapters. insert, update and delete each run their adapter in a
 * transaction of their own. insert and update share bindValues, so placeholders 2 to 6 carry the
 * same columns in both statements. The finders bind their arguments and hand the statement to
 * query, which turns each row into a FormSchedule, converting the two date columns through
 * ModelConverters.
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
import app.model.FormSchedule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Room implementation for FormSchedule rows. startDate and endDate are stored as epoch millis.
 */
public final class FormScheduleDaoImpl extends FormScheduleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FormSchedule> __insertionAdapterOfFormSchedule;

  private final EntityDeletionOrUpdateAdapter<FormSchedule> __deletionAdapterOfFormSchedule;

  private final EntityDeletionOrUpdateAdapter<FormSchedule> __updateAdapterOfFormSchedule;

  public FormScheduleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFormSchedule = new EntityInsertionAdapter<FormSchedule>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an object with id 0 gets a generated key; a
        // nonzero id that already has a row has that row replaced by OR REPLACE.
        return "INSERT OR REPLACE INTO `FormSchedule` (`id`,`formAssignmentId`,`formScheduleTemplateId`,`subjectId`,`startDate`,`endDate`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FormSchedule value) {
        stmt.bindLong(1, value.getId());
        bindValues(stmt, value);
      }
    };
    this.__deletionAdapterOfFormSchedule = new EntityDeletionOrUpdateAdapter<FormSchedule>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FormSchedule` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FormSchedule value) {
        // Only the id is bound, so the row is matched by key alone and the object's other values
        // play no part.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFormSchedule = new EntityDeletionOrUpdateAdapter<FormSchedule>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `FormSchedule` SET `id` = ?,`formAssignmentId` = ?,`formScheduleTemplateId` = ?,`subjectId` = ?,`startDate` = ?,`endDate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FormSchedule value) {
        // The id fills both placeholder 1 in SET and placeholder 7 in WHERE, so an update rewrites
        // the row in place and never changes its key. An id with no row changes nothing, and OR
        // ABORT makes a constraint failure throw.
        stmt.bindLong(1, value.getId());
        bindValues(stmt, value);
        stmt.bindLong(7, value.getId());
      }
    };
  }

  // Binds placeholders 2 to 6, shared by the insert and the update statement.
  private static void bindValues(SupportSQLiteStatement stmt, FormSchedule value) {
    stmt.bindLong(2, value.getFormAssignmentId());
    stmt.bindLong(3, value.getFormScheduleTemplateId());
    stmt.bindLong(4, value.getSubjectId());
    // A null result is bound as SQL NULL, which query reads back as a null date; the end date
    // below follows the same rule.
    final Long _tmp = ModelConverters.calendarToLong(value.getStartDate());
    if (_tmp == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindLong(5, _tmp);
    }
    final Long _tmp_1 = ModelConverters.calendarToLong(value.getEndDate());
    if (_tmp_1 == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindLong(6, _tmp_1);
    }
  }

  @Override
  public long insert(Object entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // The cast and the write sit inside try: if either throws, setTransactionSuccessful is skipped
    // and endTransaction rolls the insert back.
    try {
      // insertAndReturnId gives the row id SQLite assigned, which is the generated key when the
      // object's id was 0.
      long _result = __insertionAdapterOfFormSchedule.insertAndReturnId((FormSchedule) entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Object entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The update and delete follow insert's transaction pattern; handle's count of changed rows
      // is dropped, so a missing row is not reported.
      __updateAdapterOfFormSchedule.handle((FormSchedule) entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Object entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFormSchedule.handle((FormSchedule) entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FormSchedule findByKeys(int subjectId, int formAssignmentId, int formScheduleTemplateId) {
    final String _sql = "SELECT * FROM FormSchedule WHERE subjectId = ? AND formAssignmentId = ? AND formScheduleTemplateId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, subjectId);
    _statement.bindLong(2, formAssignmentId);
    _statement.bindLong(3, formScheduleTemplateId);
    final List<FormSchedule> _result = query(_statement);
    // With no ORDER BY, if several rows share the three keys, the one returned is whichever SQLite
    // yields first; no row gives null.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public FormSchedule findById(int formScheduleId) {
    final String _sql = "SELECT * FROM FormSchedule WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, formScheduleId);
    final List<FormSchedule> _result = query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List findAllByFormId(int subjectId) {
    final String _sql = "SELECT * FROM FormSchedule WHERE subjectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, subjectId);
    return query(_statement);
  }

  // Runs the bound query, maps every row and releases the statement.
  private List<FormSchedule> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if one of the six columns is missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFormAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "formAssignmentId");
      final int _cursorIndexOfFormScheduleTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formScheduleTemplateId");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final List<FormSchedule> _result = new ArrayList<FormSchedule>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // isNull is tested first so that a NULL column reaches longToCalendar as null, not as the
        // number getLong would give for it.
        final Calendar _tmpStartDate = ModelConverters.longToCalendar(_cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getLong(_cursorIndexOfStartDate));
        final Calendar _tmpEndDate = ModelConverters.longToCalendar(_cursor.isNull(_cursorIndexOfEndDate) ? null : _cursor.getLong(_cursorIndexOfEndDate));
        _result.add(new FormSchedule(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfFormAssignmentId),
            _cursor.getInt(_cursorIndexOfFormScheduleTemplateId), _cursor.getInt(_cursorIndexOfSubjectId), _tmpStartDate, _tmpEndDate));
      }
      return _result;
    } finally {
      // The cursor, used without a copy, is closed here on every path, including a throw from a
      // column lookup. The statement goes back to Room's shared pool and must not be used again.
      _cursor.close();
      _statement.release();
    }
  }
}
