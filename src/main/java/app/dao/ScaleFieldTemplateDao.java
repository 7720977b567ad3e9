/*
 * Writes ScaleFieldTemplate rows through three Room statement adapters built once in the
 * constructor: an insert-or-replace, an update keyed by id and a delete keyed by id. The insert
 * and the update share bindValues, so both statements must keep their columns in the same order.
 * Each public write casts its Object argument and runs one adapter. It marks the transaction
 * successful only after that adapter returns, so a write that throws is rolled back.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.convert.ModelConverters;
import app.model.ScaleFieldTemplate;

/**
 * Room implementation for ScaleFieldTemplate rows: the writes of EntityDao, each in its own
 * transaction. The enums are stored by name.
 */
public final class ScaleFieldTemplateDao extends EmptyEntityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ScaleFieldTemplate> __insertionAdapterOfScaleFieldTemplate;

  private final EntityDeletionOrUpdateAdapter<ScaleFieldTemplate> __deletionAdapterOfScaleFieldTemplate;

  private final EntityDeletionOrUpdateAdapter<ScaleFieldTemplate> __updateAdapterOfScaleFieldTemplate;

  public ScaleFieldTemplateDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScaleFieldTemplate = new EntityInsertionAdapter<ScaleFieldTemplate>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a template built with id 0 gets its key from
        // the table instead of 0. OR REPLACE means a template whose id is already stored replaces
        // that row.
        return "INSERT OR REPLACE INTO `ScaleFieldTemplate` (`id`,`barStyle`,`display`,`useGroupingLines`,`labelPosition`,`increment`,`maximumResponse`,`minimumResponse`,`markerStyle`,`orientation`,`fieldTemplateId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScaleFieldTemplate value) {
        // Position 1 takes the id. Positions 2 to 11 then follow the column list above in order.
        stmt.bindLong(1, value.getId());
        bindValues(stmt, value);
      }
    };
    this.__deletionAdapterOfScaleFieldTemplate = new EntityDeletionOrUpdateAdapter<ScaleFieldTemplate>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ScaleFieldTemplate` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScaleFieldTemplate value) {
        // Only the id is bound, so a delete removes the row with that id whatever the other fields
        // hold.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfScaleFieldTemplate = new EntityDeletionOrUpdateAdapter<ScaleFieldTemplate>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ScaleFieldTemplate` SET `id` = ?,`barStyle` = ?,`display` = ?,`useGroupingLines` = ?,`labelPosition` = ?,`increment` = ?,`maximumResponse` = ?,`minimumResponse` = ?,`markerStyle` = ?,`orientation` = ?,`fieldTemplateId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScaleFieldTemplate value) {
        stmt.bindLong(1, value.getId());
        bindValues(stmt, value);
        // Position 12 feeds the WHERE with the same id as position 1, so an update never moves a
        // row to another key. A template with no stored row changes nothing.
        stmt.bindLong(12, value.getId());
      }
    };
  }

  // Binds placeholders 2 to 11, shared by the insert and the update statement.
  private static void bindValues(SupportSQLiteStatement stmt, ScaleFieldTemplate value) {
    bindText(stmt, 2, ModelConverters.contentTypeToString(value.getBarStyle()));
    bindText(stmt, 3, ModelConverters.reportPeriodToString(value.getDisplay()));
    stmt.bindLong(4, value.getUseGroupingLines() ? 1 : 0);
    bindText(stmt, 5, ModelConverters.submissionStatusToString(value.getLabelPosition()));
    stmt.bindDouble(6, value.getIncrement());
    stmt.bindDouble(7, value.getMaximumResponse());
    stmt.bindDouble(8, value.getMinimumResponse());
    bindText(stmt, 9, ModelConverters.connectionTypeToString(value.getMarkerStyle()));
    bindText(stmt, 10, ModelConverters.dataTypeToString(value.getOrientation()));
    stmt.bindLong(11, value.getFieldTemplateId());
  }

  /**
   * A null value goes through bindNull, so bindString is only ever given non-null text.
   */
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public long insert(Object entity) {
    // Throws before any work when called from a coroutine context that inherited a suspending
    // transaction this thread does not hold.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An argument that is not a ScaleFieldTemplate fails this cast inside the transaction, which
      // then ends without success.
      long _result = __insertionAdapterOfScaleFieldTemplate.insertAndReturnId((ScaleFieldTemplate) entity);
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
      // The row count from handle is dropped, so a template whose id matches no row raises no
      // error.
      __updateAdapterOfScaleFieldTemplate.handle((ScaleFieldTemplate) entity);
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
      __deletionAdapterOfScaleFieldTemplate.handle((ScaleFieldTemplate) entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
