/*
 * Persists NumericFieldTemplate rows through Room statement adapters built once in the
 * constructor. Each row holds integer and decimal count limits, three boolean flags and optional
 * soft and hard bounds. The typed insertItem, updateItem and deleteItem methods run their adapter
 * inside a transaction that commits only on normal return. The Object-typed insert, update and
 * delete overrides cast and forward to those typed methods.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.NumericFieldTemplate;

public final class NumericFieldTemplateDao extends NotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NumericFieldTemplate> __insertionAdapterOfNumericFieldTemplate;

  private final EntityDeletionOrUpdateAdapter<NumericFieldTemplate> __deletionAdapterOfNumericFieldTemplate;

  private final EntityDeletionOrUpdateAdapter<NumericFieldTemplate> __updateAdapterOfNumericFieldTemplate;

  public NumericFieldTemplateDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNumericFieldTemplate = new EntityInsertionAdapter<NumericFieldTemplate>(__db) {
      @Override
      public String createQuery() {
        // Eleven columns are written in table order; an id of 0 becomes NULL through nullif so
        // SQLite assigns a new key, while an existing id is replaced by OR REPLACE.
        return "INSERT OR REPLACE INTO `NumericFieldTemplate` (`id`,`maximumResponseIntegerCount`,`isMaximumIntegerCountRequired`,`maximumResponseDecimalCount`,`isMaximumDecimalCountRequired`,`isManualDecimalEntryRequired`,`lowerBoundOfSoftStop`,`upperBoundOfSoftStop`,`lowerBoundOfHardStop`,`upperBoundOfHardStop`,`fieldTemplateId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final NumericFieldTemplate entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getMaximumResponseIntegerCount());
        final int _tmp;
        // Boolean flags are stored as integers: true binds 1 and false binds 0.
        _tmp = entity.isMaximumIntegerCountRequired() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.getMaximumResponseDecimalCount());
        final int _tmp_1;
        _tmp_1 = entity.isMaximumDecimalCountRequired() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.isManualDecimalEntryRequired() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        // Each bound is optional: a null one is stored as SQL NULL, otherwise its double value is
        // bound, so a lower soft stop of 2.5 binds 2.5 at position 7.
        if (entity.getLowerBoundOfSoftStop() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getLowerBoundOfSoftStop());
        }
        if (entity.getUpperBoundOfSoftStop() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getUpperBoundOfSoftStop());
        }
        if (entity.getLowerBoundOfHardStop() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getLowerBoundOfHardStop());
        }
        if (entity.getUpperBoundOfHardStop() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getUpperBoundOfHardStop());
        }
        // fieldTemplateId at 11 is the last placeholder; adding a column means adding it to the
        // query and shifting these positions in step.
        statement.bindLong(11, entity.getFieldTemplateId());
      }
    };
    this.__deletionAdapterOfNumericFieldTemplate = new EntityDeletionOrUpdateAdapter<NumericFieldTemplate>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `NumericFieldTemplate` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final NumericFieldTemplate entity) {
        // Deletion matches on id alone, so the other fields of the passed entity are ignored.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfNumericFieldTemplate = new EntityDeletionOrUpdateAdapter<NumericFieldTemplate>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT fails the statement on a constraint conflict instead of replacing rows as the
        // insert does.
        return "UPDATE OR ABORT `NumericFieldTemplate` SET `id` = ?,`maximumResponseIntegerCount` = ?,`isMaximumIntegerCountRequired` = ?,`maximumResponseDecimalCount` = ?,`isMaximumDecimalCountRequired` = ?,`isManualDecimalEntryRequired` = ?,`lowerBoundOfSoftStop` = ?,`upperBoundOfSoftStop` = ?,`lowerBoundOfHardStop` = ?,`upperBoundOfHardStop` = ?,`fieldTemplateId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final NumericFieldTemplate entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getMaximumResponseIntegerCount());
        final int _tmp;
        _tmp = entity.isMaximumIntegerCountRequired() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.getMaximumResponseDecimalCount());
        final int _tmp_1;
        _tmp_1 = entity.isMaximumDecimalCountRequired() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.isManualDecimalEntryRequired() ? 1 : 0;
        // Positions 1 to 11 repeat the insert binding, so both statements write identical values
        // for the same entity.
        statement.bindLong(6, _tmp_2);
        if (entity.getLowerBoundOfSoftStop() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getLowerBoundOfSoftStop());
        }
        if (entity.getUpperBoundOfSoftStop() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getUpperBoundOfSoftStop());
        }
        if (entity.getLowerBoundOfHardStop() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getLowerBoundOfHardStop());
        }
        if (entity.getUpperBoundOfHardStop() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getUpperBoundOfHardStop());
        }
        statement.bindLong(11, entity.getFieldTemplateId());
        // The current id is bound again at 12 for the WHERE clause; because position 1 rewrites id
        // with the same value, the row keeps its key.
        statement.bindLong(12, entity.getId());
      }
    };
  }

  @Override
  public long insert(final Object numericFieldTemplate) {
    // A non-NumericFieldTemplate argument fails the cast with ClassCastException.
    return insertItem((NumericFieldTemplate) numericFieldTemplate);
  }

  @Override
  public void update(final Object numericFieldTemplate) {
    updateItem((NumericFieldTemplate) numericFieldTemplate);
  }

  public void deleteItem(final NumericFieldTemplate numericFieldTemplate) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__deletionAdapterOfNumericFieldTemplate.handle(numericFieldTemplate);
      // This line is reached only if handle did not throw; otherwise endTransaction rolls the
      // delete back.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  public long insertItem(final NumericFieldTemplate numericFieldTemplate) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row, which is the generated key when the
      // entity's id was 0.
      final long _result = this.__insertionAdapterOfNumericFieldTemplate.insertAndReturnId(numericFieldTemplate);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void delete(final Object numericFieldTemplate) {
    deleteItem((NumericFieldTemplate) numericFieldTemplate);
  }

  public void updateItem(final NumericFieldTemplate numericFieldTemplate) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so updating an entity whose id has no row
      // silently changes nothing.
      this.__updateAdapterOfNumericFieldTemplate.handle(numericFieldTemplate);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
