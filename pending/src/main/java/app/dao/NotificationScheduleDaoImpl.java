package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.model.NotificationScheduleFormTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for NotificationScheduleFormTemplate rows. It uses the same pattern as
 * FormAssignmentDaoImpl: cursors close in finally and each write is bracketed by __db calls.
 */
public final class NotificationScheduleDaoImpl extends BaseFormTemplateDao {
  private final RoomDatabase __db;

  private final m0.b_2 __insertionAdapterOfNotificationScheduleFormTemplate;

  private final m0.a_2 __deletionAdapterOfNotificationScheduleFormTemplate;

  private final m0.a_2 __updateAdapterOfNotificationScheduleFormTemplate;

  public NotificationScheduleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationScheduleFormTemplate = new m0.b_2(__db) {
      @Override
      public String d() {
        // nullif stores an id of 0 as NULL; for example id 0 binds as NULL and id 12 stays 12. OR
        // REPLACE deletes any row clashing on a unique key before writing this one.
        return "INSERT OR REPLACE INTO `NotificationScheduleFormTemplate` (`id`,`formTemplateId`,`studyConfigVersionID`,`formOID`,`frequency`,`customNotificationFormOID`,`notificationHash`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void g(q0.f_2 statement, Object entity) {
        bind(statement, (NotificationScheduleFormTemplate) entity);
      }

      // Bind positions follow the INSERT column list: 1 is id, 7 is notificationHash. Every string
      // field may be null and has its own branch.
      public void bind(q0.f_2 statement, NotificationScheduleFormTemplate entity) {
        statement.k(1, entity.getId());
        statement.k(2, entity.getFormTemplateId());
        statement.k(3, entity.getStudyConfigVersionId());
        if (entity.getFormOid() == null) {
          statement.A(4);
        } else {
          statement.f(4, entity.getFormOid());
        }
        if (entity.getFrequency() == null) {
          statement.A(5);
        } else {
          statement.f(5, entity.getFrequency());
        }
        if (entity.getCustomNotificationFormOid() == null) {
          statement.A(6);
        } else {
          statement.f(6, entity.getCustomNotificationFormOid());
        }
        if (entity.getNotificationHash() == null) {
          statement.A(7);
        } else {
          statement.f(7, entity.getNotificationHash());
        }
      }
    };
    this.__deletionAdapterOfNotificationScheduleFormTemplate = new m0.a_2(__db) {
      @Override
      public String d() {
        return "DELETE FROM `NotificationScheduleFormTemplate` WHERE `id` = ?";
      }

      @Override
      public void g(q0.f_2 statement, Object entity) {
        bind(statement, (NotificationScheduleFormTemplate) entity);
      }

      public void bind(q0.f_2 statement, NotificationScheduleFormTemplate entity) {
        statement.k(1, entity.getId());
      }
    };
    this.__updateAdapterOfNotificationScheduleFormTemplate = new m0.a_2(__db) {
      @Override
      public String d() {
        // OR ABORT: a constraint clash ends this statement with an error rather than replacing
        // rows.
        return "UPDATE OR ABORT `NotificationScheduleFormTemplate` SET `id` = ?,`formTemplateId` = ?,`studyConfigVersionID` = ?,`formOID` = ?,`frequency` = ?,`customNotificationFormOID` = ?,`notificationHash` = ? WHERE `id` = ?";
      }

      @Override
      public void g(q0.f_2 statement, Object entity) {
        bind(statement, (NotificationScheduleFormTemplate) entity);
      }

      // Position 8 repeats the id for the WHERE clause, so the row is located by its own id and
      // that id is kept.
      public void bind(q0.f_2 statement, NotificationScheduleFormTemplate entity) {
        statement.k(1, entity.getId());
        statement.k(2, entity.getFormTemplateId());
        statement.k(3, entity.getStudyConfigVersionId());
        if (entity.getFormOid() == null) {
          statement.A(4);
        } else {
          statement.f(4, entity.getFormOid());
        }
        if (entity.getFrequency() == null) {
          statement.A(5);
        } else {
          statement.f(5, entity.getFrequency());
        }
        if (entity.getCustomNotificationFormOid() == null) {
          statement.A(6);
        } else {
          statement.f(6, entity.getCustomNotificationFormOid());
        }
        if (entity.getNotificationHash() == null) {
          statement.A(7);
        } else {
          statement.f(7, entity.getNotificationHash());
        }
        statement.k(8, entity.getId());
      }
    };
  }

  @Override
  public long insert(Object obj) {
    // The cast throws ClassCastException for any other type.
    return insertFormTemplate((NotificationScheduleFormTemplate) obj);
  }

  @Override
  public void update(Object obj) {
    updateFormTemplate((NotificationScheduleFormTemplate) obj);
  }

  @Override
  public Boolean existsByNameAndVersion(final String customNotificationFormOid, final int versionId) {
    // EXISTS always yields one row holding 0 or 1, so in practice the result is TRUE or FALSE. A
    // null OID compares as unknown under =, so it reports false.
    final String _sql = "SELECT EXISTS(SELECT * FROM NotificationScheduleFormTemplate WHERE customNotificationFormOID = ? AND studyConfigVersionID = ? LIMIT 1)";
    final m0.d_2 _statement = m0.d_2.c(_sql, 2);
    int _argIndex = 1;
    if (customNotificationFormOid == null) {
      _statement.A(_argIndex);
    } else {
      _statement.f(_argIndex, customNotificationFormOid);
    }
    _argIndex = 2;
    _statement.k(_argIndex, versionId);
    __db.b();
    final Cursor _cursor = o0.c_2.b(__db, _statement, false, null);
    try {
      final Boolean _result;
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
          // Any non-zero value maps to true.
          _result = _tmp != 0;
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.n();
    }
  }

  @Override
  public NotificationScheduleFormTemplate getFormTemplate(final int formTemplateId,
      final int studyVersionId, final String formOid, final String frequency,
      final String customNotificationFormOid) {
    // All five values must match. A null string argument never satisfies =, so it yields null. If
    // several rows match, only the first one read is used.
    final String _sql = "SELECT * FROM NotificationScheduleFormTemplate where formTemplateId = ?  AND studyConfigVersionID = ? AND formOID = ? AND frequency = ? AND customNotificationFormOID = ?";
    final m0.d_2 _statement = m0.d_2.c(_sql, 5);
    int _argIndex = 1;
    _statement.k(_argIndex, formTemplateId);
    _argIndex = 2;
    _statement.k(_argIndex, studyVersionId);
    _argIndex = 3;
    if (formOid == null) {
      _statement.A(_argIndex);
    } else {
      _statement.f(_argIndex, formOid);
    }
    _argIndex = 4;
    if (frequency == null) {
      _statement.A(_argIndex);
    } else {
      _statement.f(_argIndex, frequency);
    }
    _argIndex = 5;
    if (customNotificationFormOid == null) {
      _statement.A(_argIndex);
    } else {
      _statement.f(_argIndex, customNotificationFormOid);
    }
    __db.b();
    final Cursor _cursor = o0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = o0.b_2.c(_cursor, "id");
      final int _cursorIndexOfFormTemplateId = o0.b_2.c(_cursor, "formTemplateId");
      final int _cursorIndexOfStudyConfigVersionId = o0.b_2.c(_cursor, "studyConfigVersionID");
      final int _cursorIndexOfFormOid = o0.b_2.c(_cursor, "formOID");
      final int _cursorIndexOfFrequency = o0.b_2.c(_cursor, "frequency");
      final int _cursorIndexOfCustomNotificationFormOid = o0.b_2.c(_cursor, "customNotificationFormOID");
      final int _cursorIndexOfNotificationHash = o0.b_2.c(_cursor, "notificationHash");
      final NotificationScheduleFormTemplate _result;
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
      _statement.n();
    }
  }

  @Override
  public void delete(Object obj) {
    deleteFormTemplate((NotificationScheduleFormTemplate) obj);
  }

  @Override
  public List<NotificationScheduleFormTemplate> getFormTemplates(final int formTemplateId,
      final int studyVersionId, final int subjectId) {
    // Because this is an inner join, a template with no NotificationFormAssignment for the subject
    // is left out. A template matching several such rows appears once per row, since there is no
    // DISTINCT.
    final String _sql = "SELECT nst.* FROM NotificationScheduleFormTemplate nst INNER JOIN NotificationFormAssignment nfa  ON nst.customNotificationFormOID=nfa.customNotificationFormOID WHERE nst.formTemplateId = ? AND nst.studyConfigVersionID = ? AND nfa.subjectId = ?";
    final m0.d_2 _statement = m0.d_2.c(_sql, 3);
    int _argIndex = 1;
    _statement.k(_argIndex, formTemplateId);
    _argIndex = 2;
    _statement.k(_argIndex, studyVersionId);
    _argIndex = 3;
    _statement.k(_argIndex, subjectId);
    __db.b();
    final Cursor _cursor = o0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = o0.b_2.c(_cursor, "id");
      final int _cursorIndexOfFormTemplateId = o0.b_2.c(_cursor, "formTemplateId");
      final int _cursorIndexOfStudyConfigVersionId = o0.b_2.c(_cursor, "studyConfigVersionID");
      final int _cursorIndexOfFormOid = o0.b_2.c(_cursor, "formOID");
      final int _cursorIndexOfFrequency = o0.b_2.c(_cursor, "frequency");
      final int _cursorIndexOfCustomNotificationFormOid = o0.b_2.c(_cursor, "customNotificationFormOID");
      final int _cursorIndexOfNotificationHash = o0.b_2.c(_cursor, "notificationHash");
      // Sized from the row count; with no rows the list is empty, not null.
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
      _statement.n();
    }
  }

  /**
   * Deletes by the entity's id; the closing __db call runs in finally.
   */
  public void deleteFormTemplate(final NotificationScheduleFormTemplate formTemplate) {
    __db.b();
    __db.c();
    try {
      __deletionAdapterOfNotificationScheduleFormTemplate.h(formTemplate);
      __db.t();
    } finally {
      __db.h();
    }
  }

  /**
   * A 0 id is inserted as NULL and a clashing row is replaced, as set by the INSERT statement.
   */
  public long insertFormTemplate(final NotificationScheduleFormTemplate formTemplate) {
    __db.b();
    __db.c();
    try {
      long _result = __insertionAdapterOfNotificationScheduleFormTemplate.h(formTemplate);
      __db.t();
      return _result;
    } finally {
      __db.h();
    }
  }

  /**
   * A constraint clash under OR ABORT surfaces as an exception; the closing __db call still runs.
   */
  public void updateFormTemplate(final NotificationScheduleFormTemplate formTemplate) {
    __db.b();
    __db.c();
    try {
      __updateAdapterOfNotificationScheduleFormTemplate.h(formTemplate);
      __db.t();
    } finally {
      __db.h();
    }
  }
}
