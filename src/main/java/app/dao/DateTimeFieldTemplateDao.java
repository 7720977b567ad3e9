/*
 * Persists DateTimeFieldTemplate rows through Room. The constructor builds one insert, one delete
 * and one update statement adapter over the shared database. The typed insertItem, updateItem and
 * deleteItem methods each run their adapter inside a transaction that commits only when the
 * adapter returns normally. The Object-typed insert, update and delete overrides cast their
 * argument and delegate to those typed methods.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.DateTimeFieldTemplate;

public final class DateTimeFieldTemplateDao extends CommonDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DateTimeFieldTemplate> __insertionAdapterOfDateTimeFieldTemplate;

  private final EntityDeletionOrUpdateAdapter<DateTimeFieldTemplate> __deletionAdapterOfDateTimeFieldTemplate;

  private final EntityDeletionOrUpdateAdapter<DateTimeFieldTemplate> __updateAdapterOfDateTimeFieldTemplate;

  public DateTimeFieldTemplateDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDateTimeFieldTemplate = new EntityInsertionAdapter<DateTimeFieldTemplate>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a fresh row id; a nonzero id that
        // already exists makes OR REPLACE remove the old row and write this one.
        return "INSERT OR REPLACE INTO `DateTimeFieldTemplate` (`id`,`minDate`,`maxDate`,`fieldTemplateId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final DateTimeFieldTemplate entity) {
        statement.bindLong(1, entity.getId());
        // Null min or max dates are stored as SQL NULL rather than passed to bindString.
        if (entity.getMinDate() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMinDate());
        }
        if (entity.getMaxDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMaxDate());
        }
        statement.bindLong(4, entity.getFieldTemplateId());
      }
    };
    this.__deletionAdapterOfDateTimeFieldTemplate = new EntityDeletionOrUpdateAdapter<DateTimeFieldTemplate>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DateTimeFieldTemplate` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final DateTimeFieldTemplate entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfDateTimeFieldTemplate = new EntityDeletionOrUpdateAdapter<DateTimeFieldTemplate>(__db) {
      @Override
      public String createQuery() {
        // On a constraint conflict, OR ABORT fails the statement and undoes its changes.
        return "UPDATE OR ABORT `DateTimeFieldTemplate` SET `id` = ?,`minDate` = ?,`maxDate` = ?,`fieldTemplateId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final DateTimeFieldTemplate entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getMinDate() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMinDate());
        }
        if (entity.getMaxDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMaxDate());
        }
        statement.bindLong(4, entity.getFieldTemplateId());
        // The id is bound twice, at 1 as the new value and at 5 to select the row, so an update
        // never moves a row to a different id.
        statement.bindLong(5, entity.getId());
      }
    };
  }

  @Override
  public long insert(final Object dateTimeFieldTemplate) {
    // Any argument that is not a DateTimeFieldTemplate fails the cast with ClassCastException
    // before the database is touched.
    return insertItem((DateTimeFieldTemplate) dateTimeFieldTemplate);
  }

  @Override
  public void update(final Object dateTimeFieldTemplate) {
    updateItem((DateTimeFieldTemplate) dateTimeFieldTemplate);
  }

  public void deleteItem(final DateTimeFieldTemplate dateTimeFieldTemplate) {
    // Guards against running this blocking statement while a suspending Room transaction is
    // active.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__deletionAdapterOfDateTimeFieldTemplate.handle(dateTimeFieldTemplate);
      // This is marked successful only after handle returns, so an exception skips this line and
      // endTransaction rolls the delete back.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  public long insertItem(final DateTimeFieldTemplate dateTimeFieldTemplate) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Returns the row id SQLite assigned, which for a zero id is the newly generated key.
      final long _result = this.__insertionAdapterOfDateTimeFieldTemplate.insertAndReturnId(dateTimeFieldTemplate);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void delete(final Object dateTimeFieldTemplate) {
    deleteItem((DateTimeFieldTemplate) dateTimeFieldTemplate);
  }

  public void updateItem(final DateTimeFieldTemplate dateTimeFieldTemplate) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__updateAdapterOfDateTimeFieldTemplate.handle(dateTimeFieldTemplate);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
