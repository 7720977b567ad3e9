/*
 * Stores and queries NotificationScheduleFormTemplate rows through Room. The constructor builds
 * insert, delete and update adapters on one RoomDatabase. The insert, update and delete methods
 * take an Object, cast it, and run the matching adapter inside its own transaction. Each read
 * method binds its arguments in placeholder order to a pooled query, maps rows by column name to
 * the seven-field entity, and frees cursor and query in finally. One lookup joins
 * NotificationFormAssignment on customNotificationFormOID to pick the templates assigned to a
 * subject.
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

import app.model.NotificationScheduleFormTemplate;

import java.util.ArrayList;
import java.util.List;

public final class NotificationScheduleDaoImpl extends NotificationScheduleFormTemplateDao {
  /**
   * Passed to every adapter and used for all queries and transactions.
   */
  private final RoomDatabase __db;

  /**
   * Raw-typed adapter reached through the casting bind(Object) overload; any other entity type
   * throws ClassCastException.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNotificationScheduleFormTemplate;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNotificationScheduleFormTemplate;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNotificationScheduleFormTemplate;

  public NotificationScheduleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationScheduleFormTemplate = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // nullif binds an id of 0 as NULL, so the row is inserted without an explicit id; a
        // nonzero id is written as given, and OR REPLACE deletes any existing row that conflicts
        // on a unique key first.
        return "INSERT OR REPLACE INTO `NotificationScheduleFormTemplate` (`id`,`formTemplateId`,`studyConfigVersionID`,`formOID`,`frequency`,`customNotificationFormOID`,`notificationHash`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (NotificationScheduleFormTemplate) entity);
      }

      // Binds seven values in INSERT column order; the first three are ints, and each of the four
      // strings binds NULL when absent.
      public void bind(SupportSQLiteStatement statement, NotificationScheduleFormTemplate entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getFormTemplateId());
        statement.bindLong(3, entity.getStudyConfigVersionID());
        if (entity.getFormOID() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFormOID());
        }
        if (entity.getFrequency() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFrequency());
        }
        if (entity.getCustomNotificationFormOID() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCustomNotificationFormOID());
        }
        if (entity.getNotificationHash() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getNotificationHash());
        }
      }
    };
    this.__deletionAdapterOfNotificationScheduleFormTemplate = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `NotificationScheduleFormTemplate` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (NotificationScheduleFormTemplate) entity);
      }

      public void bind(SupportSQLiteStatement statement, NotificationScheduleFormTemplate entity) {
        // Deletion matches on id alone; the entity's other fields play no part.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfNotificationScheduleFormTemplate = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders: seven SET values, then the id again for WHERE; OR ABORT undoes this
        // statement's change if a constraint fails.
        return "UPDATE OR ABORT `NotificationScheduleFormTemplate` SET `id` = ?,`formTemplateId` = ?,`studyConfigVersionID` = ?,`formOID` = ?,`frequency` = ?,`customNotificationFormOID` = ?,`notificationHash` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (NotificationScheduleFormTemplate) entity);
      }

      public void bind(SupportSQLiteStatement statement, NotificationScheduleFormTemplate entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getFormTemplateId());
        statement.bindLong(3, entity.getStudyConfigVersionID());
        if (entity.getFormOID() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFormOID());
        }
        if (entity.getFrequency() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFrequency());
        }
        if (entity.getCustomNotificationFormOID() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCustomNotificationFormOID());
        }
        if (entity.getNotificationHash() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getNotificationHash());
        }
        // Second binding of the id, for the WHERE clause, so the row is found by the same id it is
        // written with.
        statement.bindLong(8, entity.getId());
      }
    };
  }

  @Override
  public long insert(Object obj) {
    // Casts and forwards; an argument of another type throws ClassCastException before any
    // database call.
    return insertFormTemplate((NotificationScheduleFormTemplate) obj);
  }

  @Override
  public void update(Object obj) {
    updateFormTemplate((NotificationScheduleFormTemplate) obj);
  }

  @Override
  public Boolean existsByNameAndVersion(final String customNotificationFormOid, final int versionId) {
    // EXISTS evaluates to 1 or 0, so the outer query returns exactly one row; LIMIT 1 lets the
    // inner scan stop at the first match.
    final String _sql = "SELECT EXISTS(SELECT * FROM NotificationScheduleFormTemplate WHERE customNotificationFormOID = ? AND studyConfigVersionID = ? LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null OID binds NULL, which equals nothing in SQL, so the check comes back false.
    if (customNotificationFormOid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customNotificationFormOid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, versionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Boolean _result;
      // Maps 1 to true and 0 to false; null results only when no row comes back or the value is
      // NULL.
      if(_cursor.moveToFirst()) {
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
  public NotificationScheduleFormTemplate getFormTemplate(final int formTemplateId,
      final int studyVersionId, final String formOid, final String frequency,
      final String customNotificationFormOid) {
    // All five columns must match; any null string argument matches no row, since = NULL is never
    // true.
    final String _sql = "SELECT * FROM NotificationScheduleFormTemplate where formTemplateId = ?  AND studyConfigVersionID = ? AND formOID = ? AND frequency = ? AND customNotificationFormOID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, formTemplateId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, studyVersionId);
    _argIndex = 3;
    if (formOid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, formOid);
    }
    _argIndex = 4;
    if (frequency == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, frequency);
    }
    _argIndex = 5;
    if (customNotificationFormOid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customNotificationFormOid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
      final int _cursorIndexOfStudyConfigVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyConfigVersionID");
      final int _cursorIndexOfFormOid = CursorUtil.getColumnIndexOrThrow(_cursor, "formOID");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfCustomNotificationFormOid = CursorUtil.getColumnIndexOrThrow(_cursor, "customNotificationFormOID");
      final int _cursorIndexOfNotificationHash = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationHash");
      final NotificationScheduleFormTemplate _result;
      // Only the first row is mapped; with no match the method returns null.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpFormTemplateId;
        _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
        final int _tmpStudyConfigVersionId;
        _tmpStudyConfigVersionId = _cursor.getInt(_cursorIndexOfStudyConfigVersionId);
        final String _tmpFormOid;
        _tmpFormOid = _cursor.getString(_cursorIndexOfFormOid);
        final String _tmpFrequency;
        _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
        final String _tmpCustomNotificationFormOid;
        _tmpCustomNotificationFormOid = _cursor.getString(_cursorIndexOfCustomNotificationFormOid);
        final String _tmpNotificationHash;
        _tmpNotificationHash = _cursor.getString(_cursorIndexOfNotificationHash);
        _result = new NotificationScheduleFormTemplate(_tmpId,_tmpFormTemplateId,_tmpStudyConfigVersionId,_tmpFormOid,_tmpFrequency,_tmpCustomNotificationFormOid,_tmpNotificationHash);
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
  public void delete(Object obj) {
    deleteFormTemplate((NotificationScheduleFormTemplate) obj);
  }

  @Override
  public List<NotificationScheduleFormTemplate> getFormTemplates(final int formTemplateId,
      final int studyVersionId, final int subjectId) {
    // The inner join keeps only templates whose customNotificationFormOID has an assignment for
    // the subject. There is no DISTINCT, so a template linked by two NotificationFormAssignment
    // rows for the same subject is returned twice; templates with a NULL OID never join.
    final String _sql = "SELECT nst.* FROM NotificationScheduleFormTemplate nst INNER JOIN NotificationFormAssignment nfa  ON nst.customNotificationFormOID=nfa.customNotificationFormOID WHERE nst.formTemplateId = ? AND nst.studyConfigVersionID = ? AND nfa.subjectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, formTemplateId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, studyVersionId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, subjectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
      final int _cursorIndexOfStudyConfigVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyConfigVersionID");
      final int _cursorIndexOfFormOid = CursorUtil.getColumnIndexOrThrow(_cursor, "formOID");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfCustomNotificationFormOid = CursorUtil.getColumnIndexOrThrow(_cursor, "customNotificationFormOID");
      final int _cursorIndexOfNotificationHash = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationHash");
      // An empty result gives an empty list, not null.
      final List<NotificationScheduleFormTemplate> _result = new ArrayList<NotificationScheduleFormTemplate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpFormTemplateId;
        _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
        final int _tmpStudyConfigVersionId;
        _tmpStudyConfigVersionId = _cursor.getInt(_cursorIndexOfStudyConfigVersionId);
        final String _tmpFormOid;
        _tmpFormOid = _cursor.getString(_cursorIndexOfFormOid);
        final String _tmpFrequency;
        _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
        final String _tmpCustomNotificationFormOid;
        _tmpCustomNotificationFormOid = _cursor.getString(_cursorIndexOfCustomNotificationFormOid);
        final String _tmpNotificationHash;
        _tmpNotificationHash = _cursor.getString(_cursorIndexOfNotificationHash);
        _result.add(new NotificationScheduleFormTemplate(_tmpId,_tmpFormTemplateId,_tmpStudyConfigVersionId,_tmpFormOid,_tmpFrequency,_tmpCustomNotificationFormOid,_tmpNotificationHash));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs in its own transaction; if handle throws, setTransactionSuccessful is skipped and
   * endTransaction rolls back.
   */
  public void deleteFormTemplate(final NotificationScheduleFormTemplate formTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotificationScheduleFormTemplate.handle(formTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the rowid SQLite reports for the written row; the value is captured before the
   * transaction ends and returned after finally runs.
   */
  public long insertFormTemplate(final NotificationScheduleFormTemplate formTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfNotificationScheduleFormTemplate.insertAndReturnId(formTemplate);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A row whose id is absent changes nothing; the count of changed rows that handle returns is
   * discarded.
   */
  public void updateFormTemplate(final NotificationScheduleFormTemplate formTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNotificationScheduleFormTemplate.handle(formTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
