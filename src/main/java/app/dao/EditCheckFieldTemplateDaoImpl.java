/*
 * Writes rows of the EditCheck_FieldTemplate link table, where each row pairs an edit check id
 * with a field template id. The constructor builds three adapters over the shared RoomDatabase:
 * insert, delete and update. The untyped insert, update and delete methods cast their argument and
 * forward to the typed methods. Each typed method runs its adapter inside its own transaction. No
 * read queries are offered, and delete and update match a row only by both ids together.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;

import app.model.EditCheckFieldTemplate;


/**
 * Data Access Object-Interface for the many-to-many relation between EditCheck and FieldTemplate
 */
public final class EditCheckFieldTemplateDaoImpl extends EditCheckFieldTemplateDao {
  /**
   * Shared database: all three adapters compile their statements against it, and each write opens
   * and ends its transaction on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfEditCheckFieldTemplate;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEditCheckFieldTemplate;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfEditCheckFieldTemplate;

  public EditCheckFieldTemplateDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEditCheckFieldTemplate = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // If the pair is covered by a primary key or unique constraint, inserting an existing link
        // replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `EditCheck_FieldTemplate` (`editCheckId`,`fieldTemplateId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        // The adapter calls this untyped bind. Passing any object that is not an
        // EditCheckFieldTemplate throws ClassCastException here.
        bind(stmt, (EditCheckFieldTemplate) value);
      }

      public void bind(SupportSQLiteStatement stmt, EditCheckFieldTemplate value) {
        stmt.bindLong(1, value.getEditCheckId());
        stmt.bindLong(2, value.getFieldTemplateId());
      }
    };
    this.__deletionAdapterOfEditCheckFieldTemplate = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // A row is removed only when both ids match. For example, deleting edit check 3 with
        // template 7 leaves the row (3, 8) untouched.
        return "DELETE FROM `EditCheck_FieldTemplate` WHERE `editCheckId` = ? AND `fieldTemplateId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (EditCheckFieldTemplate) value);
      }

      public void bind(SupportSQLiteStatement stmt, EditCheckFieldTemplate value) {
        stmt.bindLong(1, value.getEditCheckId());
        stmt.bindLong(2, value.getFieldTemplateId());
      }
    };
    this.__updateAdapterOfEditCheckFieldTemplate = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // SET and WHERE are bound from the same two getters (see the bind below), so the statement
        // only rewrites a row with its own values and cannot move a link to a new pair. OR ABORT
        // makes a constraint violation throw.
        return "UPDATE OR ABORT `EditCheck_FieldTemplate` SET `editCheckId` = ?,`fieldTemplateId` = ? WHERE `editCheckId` = ? AND `fieldTemplateId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (EditCheckFieldTemplate) value);
      }

      public void bind(SupportSQLiteStatement stmt, EditCheckFieldTemplate value) {
        stmt.bindLong(1, value.getEditCheckId());
        stmt.bindLong(2, value.getFieldTemplateId());
        stmt.bindLong(3, value.getEditCheckId());
        stmt.bindLong(4, value.getFieldTemplateId());
      }
    };
  }

  /**
   * Callers holding only an EntityDao reach the typed insert through this cast.
   */
  @Override
  public long insert(Object o) {
    return insertEntity((EditCheckFieldTemplate) o);
  }

  @Override
  public void update(Object o) {
    updateEntity((EditCheckFieldTemplate) o);
  }

  /**
   * If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
   * back. Room's assertNotSuspendingTransaction check runs first.
   */
  public void deleteEntity(EditCheckFieldTemplate editCheckFieldTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEditCheckFieldTemplate.handle(editCheckFieldTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public long insertEntity(
      EditCheckFieldTemplate temp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert names no id column, so the value returned is SQLite's row id for the new row,
      // or -1 if the statement reports failure.
      long _result = __insertionAdapterOfEditCheckFieldTemplate.insertAndReturnId(temp);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Object o) { deleteEntity((EditCheckFieldTemplate) o); }

  /**
   * Same transaction pattern as deleteEntity. An exception from the update leaves the transaction
   * unmarked, so it rolls back.
   */
  public void updateEntity(EditCheckFieldTemplate editCheckFieldTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEditCheckFieldTemplate.handle(editCheckFieldTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
