/*
 * Persists NotificationAnyTimeFormTemplate rows through a RoomDatabase given at construction.
 * Insert-or-replace, delete-by-id and update-by-id adapters are built once in the constructor.
 * insertEntity, deleteEntity and updateEntity each wrap one adapter call in a transaction, and the
 * Object-typed insert, update and delete cast and forward to them. Three queries read the table:
 * an EXISTS check on customNotificationFormOID and version, a join with NotificationFormAssignment
 * that lists templates for a subject, and an exact match on six columns. Each query takes a pooled
 * statement, binds its arguments in placeholder order, and closes the cursor and releases the
 * statement in finally.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.model.NotificationAnyTimeFormTemplate;

import java.util.ArrayList;
import java.util.List;

public final class NotificationAnyTimeFormTemplateDao extends app.dao.ConditionDao {
  /**
   * This database is shared by all adapters and queries, and every write opens a transaction on
   * it.
   */
  private final RoomDatabase __db;
  /**
   * Builds and binds the insert statement, reused for each insertEntity call.
   */
  private final EntityInsertionAdapter<app.model.NotificationAnyTimeFormTemplate> __insertionAdapterOfNotificationAnyTimeFormTemplate;
  private final EntityDeletionOrUpdateAdapter<app.model.NotificationAnyTimeFormTemplate> __deletionAdapterOfNotificationAnyTimeFormTemplate;
  /**
   * Although typed as a delete-or-update adapter like the one above, its query is an UPDATE keyed
   * on id.
   */
  private final EntityDeletionOrUpdateAdapter<app.model.NotificationAnyTimeFormTemplate> __updateAdapterOfNotificationAnyTimeFormTemplate;

  public NotificationAnyTimeFormTemplateDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationAnyTimeFormTemplate = new EntityInsertionAdapter<NotificationAnyTimeFormTemplate>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so a template built with id 0 is treated as new.
        // A non-zero id that collides with an existing key replaces that row, including its
        // notificationHash.
        return "INSERT OR REPLACE INTO `NotificationAnyTimeFormTemplate` (`id`,`formTemplateId`,`studyConfigVersionID`,`formOID`,`weekDayRecurrences`,`deliveryTime`,`customNotificationFormOID`,`notificationHash`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationAnyTimeFormTemplate value) {
        // Placeholders 1 to 8 follow the column list in createQuery. The id, formTemplateId and
        // studyConfigVersionID are primitives bound directly, while each string column binds NULL
        // when its getter returns null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFormTemplateId());
        stmt.bindLong(3, value.getStudyConfigVersionID());
        if (value.getFormOID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFormOID());
        }
        if (value.getWeekDayRecurrences() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWeekDayRecurrences());
        }
        if (value.getDeliveryTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeliveryTime());
        }
        if (value.getCustomNotificationFormOID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCustomNotificationFormOID());
        }
        if (value.getNotificationHash() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNotificationHash());
        }
      }
    };
    this.__deletionAdapterOfNotificationAnyTimeFormTemplate = new EntityDeletionOrUpdateAdapter<NotificationAnyTimeFormTemplate>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, and all other fields of the passed template are ignored.
        return "DELETE FROM `NotificationAnyTimeFormTemplate` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationAnyTimeFormTemplate value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfNotificationAnyTimeFormTemplate = new EntityDeletionOrUpdateAdapter<NotificationAnyTimeFormTemplate>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT raises an exception on a constraint violation, which makes updateEntity roll
        // back.
        return "UPDATE OR ABORT `NotificationAnyTimeFormTemplate` SET `id` = ?,`formTemplateId` = ?,`studyConfigVersionID` = ?,`formOID` = ?,`weekDayRecurrences` = ?,`deliveryTime` = ?,`customNotificationFormOID` = ?,`notificationHash` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationAnyTimeFormTemplate value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFormTemplateId());
        stmt.bindLong(3, value.getStudyConfigVersionID());
        if (value.getFormOID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFormOID());
        }
        if (value.getWeekDayRecurrences() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWeekDayRecurrences());
        }
        if (value.getDeliveryTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeliveryTime());
        }
        if (value.getCustomNotificationFormOID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCustomNotificationFormOID());
        }
        if (value.getNotificationHash() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNotificationHash());
        }
        // Placeholder 9 repeats the id for the WHERE clause, so an update finds the row by the
        // template's id. With no such row, nothing changes and no error is raised.
        stmt.bindLong(9, value.getId());
      }
    };
  }

  @Override
  public long insert(Object item) {
    // Casts to NotificationAnyTimeFormTemplate, so any other type fails with ClassCastException
    // before any database work.
    return insertEntity((app.model.NotificationAnyTimeFormTemplate) item);
  }

  @Override
  public void update(Object item) {
    updateEntity((app.model.NotificationAnyTimeFormTemplate) item);
  }

  @Override
  public Boolean findByCodeAndVersion(String formCode, int studyConfigVersionId) {
    // formCode is compared with customNotificationFormOID, not formOID. LIMIT 1 inside EXISTS lets
    // SQLite stop at the first match.
    final String _sql = "SELECT EXISTS(SELECT * FROM NotificationAnyTimeFormTemplate WHERE customNotificationFormOID = ? AND studyConfigVersionID = ? LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null formCode binds NULL, and customNotificationFormOID = NULL is never true, so the check
    // then reports false.
    if (formCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, formCode);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, studyConfigVersionId);
    // Room throws here if this is called from within a coroutine-based transaction, because the
    // query blocks the thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Boolean _result;
      // EXISTS yields one row holding 0 or 1, so the result is TRUE or FALSE, and the null
      // branches apply only to a missing row or a NULL value. Example: two matching rows for
      // version 4 give 1, which maps to Boolean.TRUE.
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        if (_tmp == null) {
          _result = null;
        } else {
          _result = _tmp != 0;
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List listByThreeIds(int formTemplateId, int studyConfigVersionId, int subjectId) {
    // The inner join keeps only templates whose customNotificationFormOID has a
    // NotificationFormAssignment row for the subject. A template matched by several such
    // assignment rows appears once per row.
    final String _sql = "SELECT nat.* FROM NotificationAnyTimeFormTemplate nat INNER JOIN NotificationFormAssignment nfa  ON nat.customNotificationFormOID=nfa.customNotificationFormOID WHERE nat.formTemplateId = ? AND nat.studyConfigVersionID = ? AND nfa.subjectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, formTemplateId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, studyConfigVersionId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, subjectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only nat.* columns are selected, so these indexes refer to template columns, and a missing
      // column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
      final int _cursorIndexOfStudyConfigVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyConfigVersionID");
      final int _cursorIndexOfFormOid = CursorUtil.getColumnIndexOrThrow(_cursor, "formOID");
      final int _cursorIndexOfWeekDayRecurrences = CursorUtil.getColumnIndexOrThrow(_cursor, "weekDayRecurrences");
      final int _cursorIndexOfDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryTime");
      final int _cursorIndexOfCustomNotificationFormOid = CursorUtil.getColumnIndexOrThrow(_cursor, "customNotificationFormOID");
      final int _cursorIndexOfNotificationHash = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationHash");
      // The list is sized to the row count and is empty, not null, when nothing matches.
      final List<app.model.NotificationAnyTimeFormTemplate> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final app.model.NotificationAnyTimeFormTemplate _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpFormTemplateId;
        _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
        final int _tmpStudyConfigVersionId;
        _tmpStudyConfigVersionId = _cursor.getInt(_cursorIndexOfStudyConfigVersionId);
        final String _tmpFormOid;
        _tmpFormOid = _cursor.getString(_cursorIndexOfFormOid);
        final String _tmpWeekDayRecurrences;
        _tmpWeekDayRecurrences = _cursor.getString(_cursorIndexOfWeekDayRecurrences);
        final String _tmpDeliveryTime;
        _tmpDeliveryTime = _cursor.getString(_cursorIndexOfDeliveryTime);
        final String _tmpCustomNotificationFormOid;
        _tmpCustomNotificationFormOid = _cursor.getString(_cursorIndexOfCustomNotificationFormOid);
        final String _tmpNotificationHash;
        _tmpNotificationHash = _cursor.getString(_cursorIndexOfNotificationHash);
        _item = new app.model.NotificationAnyTimeFormTemplate(_tmpId,_tmpFormTemplateId,_tmpStudyConfigVersionId,_tmpFormOid,_tmpWeekDayRecurrences,_tmpDeliveryTime,_tmpCustomNotificationFormOid,_tmpNotificationHash);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(Object item) {
    deleteEntity((app.model.NotificationAnyTimeFormTemplate) item);
  }

  @Override
  public NotificationAnyTimeFormTemplate findByKeys(int formTemplateId, int studyConfigVersionId,
      String formOID, String weekDayRecurrences, String deliveryTime,
      String customNotificationFormOID) {
    // All six columns must match exactly. notificationHash is not part of the match but is read
    // back into the result.
    final String _sql = "SELECT * FROM NotificationAnyTimeFormTemplate where formTemplateId = ?  AND studyConfigVersionID = ? AND formOID = ? AND weekDayRecurrences = ? AND deliveryTime = ? AND customNotificationFormOID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, formTemplateId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, studyConfigVersionId);
    _argIndex = 3;
    // Any null string argument binds NULL, which no row can equal in SQL, so the method then
    // returns null.
    if (formOID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, formOID);
    }
    _argIndex = 4;
    if (weekDayRecurrences == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, weekDayRecurrences);
    }
    _argIndex = 5;
    if (deliveryTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deliveryTime);
    }
    _argIndex = 6;
    if (customNotificationFormOID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customNotificationFormOID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
      final int _cursorIndexOfStudyConfigVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyConfigVersionID");
      final int _cursorIndexOfFormOID = CursorUtil.getColumnIndexOrThrow(_cursor, "formOID");
      final int _cursorIndexOfWeekDayRecurrences = CursorUtil.getColumnIndexOrThrow(_cursor, "weekDayRecurrences");
      final int _cursorIndexOfDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryTime");
      final int _cursorIndexOfCustomNotificationFormOID = CursorUtil.getColumnIndexOrThrow(_cursor, "customNotificationFormOID");
      final int _cursorIndexOfNotificationHash = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationHash");
      final NotificationAnyTimeFormTemplate _result;
      // Only the first matching row is used and there is no ORDER BY, so if several rows share
      // these six values, this query does not fix which one is returned.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpFormTemplateId;
        _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
        final int _tmpStudyConfigVersionId;
        _tmpStudyConfigVersionId = _cursor.getInt(_cursorIndexOfStudyConfigVersionId);
        final String _tmpFormOID;
        _tmpFormOID = _cursor.getString(_cursorIndexOfFormOID);
        final String _tmpWeekDayRecurrences;
        _tmpWeekDayRecurrences = _cursor.getString(_cursorIndexOfWeekDayRecurrences);
        final String _tmpDeliveryTime;
        _tmpDeliveryTime = _cursor.getString(_cursorIndexOfDeliveryTime);
        final String _tmpCustomNotificationFormOID;
        _tmpCustomNotificationFormOID = _cursor.getString(_cursorIndexOfCustomNotificationFormOID);
        final String _tmpNotificationHash;
        _tmpNotificationHash = _cursor.getString(_cursorIndexOfNotificationHash);
        _result = new NotificationAnyTimeFormTemplate(_tmpId,_tmpFormTemplateId,_tmpStudyConfigVersionId,_tmpFormOID,_tmpWeekDayRecurrences,_tmpDeliveryTime,_tmpCustomNotificationFormOID,_tmpNotificationHash);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public void deleteEntity(NotificationAnyTimeFormTemplate formTemplate) {
    __db.assertNotSuspendingTransaction();
    // The transaction commits only when setTransactionSuccessful is reached. An exception from
    // handle leaves it unset, and endTransaction rolls back.
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotificationAnyTimeFormTemplate.handle(formTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public long insertEntity(NotificationAnyTimeFormTemplate formTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row ID that SQLite reports for the written row.
      long _result = __insertionAdapterOfNotificationAnyTimeFormTemplate.insertAndReturnId(formTemplate);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public void updateEntity(NotificationAnyTimeFormTemplate formTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of updated rows that handle returns is dropped, so a missing row cannot be told
      // apart from success.
      __updateAdapterOfNotificationAnyTimeFormTemplate.handle(formTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
