package app.dao;

import androidx.room.RoomDatabase;

import app.model.EditCheckFieldTemplate;

import m0.a_2;
import m0.b_2;
import q0.f_2;

/**
 * Data Access Object-Interface for the many-to-many relation between EditCheck and FieldTemplate
 */
public final class EditCheckFieldTemplateDaoImpl extends EditCheckDaoBase {
  private final RoomDatabase __db;

  private final b_2 __insertionAdapterOfEditCheckFieldTemplate;

  private final a_2 __deletionAdapterOfEditCheckFieldTemplate;

  private final a_2 __updateAdapterOfEditCheckFieldTemplate;

  /**
   * A row is identified by the pair editCheckId and fieldTemplateId; delete and update both match
   * on it.
   */
  public EditCheckFieldTemplateDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEditCheckFieldTemplate = new b_2(__db) {
      @Override
      public String d() {
        // No nullif here: both ids are bound as given, so 0 is stored as 0. A conflicting row is
        // replaced.
        return "INSERT OR REPLACE INTO `EditCheck_FieldTemplate` (`editCheckId`,`fieldTemplateId`) VALUES (?,?)";
      }

      @Override
      public void g(f_2 stmt, Object value) {
        bind(stmt, (EditCheckFieldTemplate) value);
      }

      public void bind(f_2 stmt, EditCheckFieldTemplate value) {
        stmt.k(1, value.getEditCheckId());
        stmt.k(2, value.getFieldTemplateId());
      }
    };
    this.__deletionAdapterOfEditCheckFieldTemplate = new a_2(__db) {
      @Override
      public String d() {
        return "DELETE FROM `EditCheck_FieldTemplate` WHERE `editCheckId` = ? AND `fieldTemplateId` = ?";
      }

      @Override
      public void g(f_2 stmt, Object value) {
        bind(stmt, (EditCheckFieldTemplate) value);
      }

      public void bind(f_2 stmt, EditCheckFieldTemplate value) {
        stmt.k(1, value.getEditCheckId());
        stmt.k(2, value.getFieldTemplateId());
      }
    };
    this.__updateAdapterOfEditCheckFieldTemplate = new a_2(__db) {
      @Override
      public String d() {
        // SET and WHERE get the same pair, so an update cannot move a link to another pair;
        // relinking needs a delete of the old pair and an insert of the new one.
        return "UPDATE OR ABORT `EditCheck_FieldTemplate` SET `editCheckId` = ?,`fieldTemplateId` = ? WHERE `editCheckId` = ? AND `fieldTemplateId` = ?";
      }

      @Override
      public void g(f_2 stmt, Object value) {
        bind(stmt, (EditCheckFieldTemplate) value);
      }

      public void bind(f_2 stmt, EditCheckFieldTemplate value) {
        stmt.k(1, value.getEditCheckId());
        stmt.k(2, value.getFieldTemplateId());
        stmt.k(3, value.getEditCheckId());
        stmt.k(4, value.getFieldTemplateId());
      }
    };
  }

  @Override
  public long insert(Object o) {
    return insertEntity((EditCheckFieldTemplate) o);
  }

  @Override
  public void update(Object o) {
    updateEntity((EditCheckFieldTemplate) o);
  }

  /**
   * Removes only the link row with this exact pair.
   */
  public void deleteEntity(EditCheckFieldTemplate editCheckFieldTemplate) {
    __db.b();
    __db.c();
    try {
      __deletionAdapterOfEditCheckFieldTemplate.h(editCheckFieldTemplate);
      __db.t();
    } finally {
      __db.h();
    }
  }

  public long insertEntity(
      EditCheckFieldTemplate temp) {
    __db.b();
    __db.c();
    try {
      long _result = __insertionAdapterOfEditCheckFieldTemplate.h(temp);
      __db.t();
      return _result;
    } finally {
      __db.h();
    }
  }

  @Override
  public void delete(Object o) { deleteEntity((EditCheckFieldTemplate) o); }

  public void updateEntity(EditCheckFieldTemplate editCheckFieldTemplate) {
    __db.b();
    __db.c();
    try {
      __updateAdapterOfEditCheckFieldTemplate.h(editCheckFieldTemplate);
      __db.t();
    } finally {
      __db.h();
    }
  }
}
