/*
 * Writes ImageScaleTemplate rows through Room with insert-or-replace, delete-by-id and
 * update-by-id adapters. Typed methods run each adapter in its own transaction, and the untyped
 * EntityDao entry points forward to them after a cast. No method here reads the table back.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.ImageScaleTemplate;

public final class ImageScaleTemplateDao extends ImageScaleTemplateDaoBase {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfImageScaleTemplate;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfImageScaleTemplate;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfImageScaleTemplate;

  public ImageScaleTemplateDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImageScaleTemplate = new EntityInsertionAdapter<ImageScaleTemplate>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL so that SQLite assigns the key, and a unique-key clash replaces
        // the old row.
        return "INSERT OR REPLACE INTO `ImageScaleTemplate` (`id`,`scaleNumberRequired`,`fieldTemplateId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageScaleTemplate value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        _tmp = value.isScaleNumberRequired() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getFieldTemplateId());
      }
    };
    this.__deletionAdapterOfImageScaleTemplate = new EntityDeletionOrUpdateAdapter<ImageScaleTemplate>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ImageScaleTemplate` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageScaleTemplate value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfImageScaleTemplate = new EntityDeletionOrUpdateAdapter<ImageScaleTemplate>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, as the new value and as the WHERE key, so the row keeps its key.
        return "UPDATE OR ABORT `ImageScaleTemplate` SET `id` = ?,`scaleNumberRequired` = ?,`fieldTemplateId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageScaleTemplate value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.isScaleNumberRequired() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getFieldTemplateId());
        stmt.bindLong(4, value.getId());
      }
    };
  }

  /**
   * Passing anything other than an ImageScaleTemplate throws ClassCastException at the cast.
   */
  @Override
  public long insert(Object entity) {
    return insertImageScaleTemplate((ImageScaleTemplate) entity);
  }

  @Override
  public void update(Object entity) {
    updateImageScaleTemplate((ImageScaleTemplate) entity);
  }

  @Override
  public void delete(Object entity) {
    deleteImageScaleTemplate((ImageScaleTemplate) entity);
  }

  /**
   * Deletes by id inside its own transaction, which endTransaction rolls back if the adapter
   * throws.
   */
  public void deleteImageScaleTemplate(final ImageScaleTemplate imageScaleTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfImageScaleTemplate.handle(imageScaleTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row id from the insert, which is the newly assigned key when the passed id was 0.
   */
  public long insertImageScaleTemplate(final ImageScaleTemplate imageScaleTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfImageScaleTemplate.insertAndReturnId(imageScaleTemplate);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates inside its own transaction; an id with no row changes nothing and reports nothing.
   */
  public void updateImageScaleTemplate(final ImageScaleTemplate imageScaleTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfImageScaleTemplate.handle(imageScaleTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
