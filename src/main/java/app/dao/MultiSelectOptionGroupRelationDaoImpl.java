/*
 * Stores and reads MultiSelectOptionGroupRelation rows through Room; each row holds an id, a
 * groupFieldTemplateId and an optionFieldTemplateId. The constructor builds insert, delete and
 * update adapters on one shared RoomDatabase. The inherited insert, update and delete cast their
 * Object argument and run the matching adapter inside a transaction helper.
 * findAllByGroupFieldTemplateId maps every row for one group into a list. All three columns are
 * plain ints on both sides, so no null handling or type conversion is involved.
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
import app.model.MultiSelectOptionGroupRelation;

import java.util.ArrayList;
import java.util.List;

public final class MultiSelectOptionGroupRelationDaoImpl extends MultiSelectOptionGroupRelationDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  private final EntityDeletionOrUpdateAdapter deletionAdapter;

  private final EntityDeletionOrUpdateAdapter updateAdapter;

  public MultiSelectOptionGroupRelationDaoImpl(final RoomDatabase database) {

    this.database = database;

    this.insertionAdapter = new EntityInsertionAdapter(database) {

      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, and OR REPLACE replaces a conflicting row instead
        // of failing. The three ? positions match the three bindLong calls below.
        return "INSERT OR REPLACE INTO `MultiSelectOptionGroupRelation` (`id`,`groupFieldTemplateId`,`optionFieldTemplateId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Object entity) {
        bindValues(statement, (MultiSelectOptionGroupRelation) entity);
      }

      public void bindValues(SupportSQLiteStatement statement,
          MultiSelectOptionGroupRelation relation) {
        // Each value is bound with bindLong and no null branch.
        statement.bindLong(1, relation.getId());
        statement.bindLong(2, relation.getGroupFieldTemplateId());
        statement.bindLong(3, relation.getOptionFieldTemplateId());
      }
    };

    this.deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {

      @Override
      public String createQuery() {
        // Identifies the row by id only; the other two fields of the passed relation are ignored.
        return "DELETE FROM `MultiSelectOptionGroupRelation` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Object entity) {
        bindValues(statement, (MultiSelectOptionGroupRelation) entity);
      }

      public void bindValues(SupportSQLiteStatement statement,
          MultiSelectOptionGroupRelation relation) {
        statement.bindLong(1, relation.getId());
      }
    };

    this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {

      @Override
      public String createQuery() {
        // Four parameters: three SET values, then the id for WHERE. OR ABORT turns a constraint
        // conflict into an exception rather than a replacement.
        return "UPDATE OR ABORT `MultiSelectOptionGroupRelation` SET `id` = ?,`groupFieldTemplateId` = ?,`optionFieldTemplateId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Object entity) {
        bindValues(statement, (MultiSelectOptionGroupRelation) entity);
      }

      public void bindValues(SupportSQLiteStatement statement,
          MultiSelectOptionGroupRelation relation) {
        statement.bindLong(1, relation.getId());
        statement.bindLong(2, relation.getGroupFieldTemplateId());
        statement.bindLong(3, relation.getOptionFieldTemplateId());
        // key for the WHERE clause
        statement.bindLong(4, relation.getId());
      }
    };
  }

  @Override
  public long insert(final Object relation) {
    // Casting first means a wrong argument type throws ClassCastException before any transaction
    // begins.
    return this.insertRelation((MultiSelectOptionGroupRelation) relation);
  }

  @Override
  public void update(final Object relation) {
    this.updateRelation((MultiSelectOptionGroupRelation) relation);
  }

  @Override
  public List findAllByGroupFieldTemplateId(final int groupFieldTemplateId) {
    // Acquires a pooled query for one bound argument. The finally block closes the cursor and
    // releases the query, even when a column lookup throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM MultiSelectOptionGroupRelation WHERE groupFieldTemplateId = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupFieldTemplateId);
    this.database.assertNotSuspendingTransaction();
    final RoomDatabase database = this.database;
    final Cursor cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int id_col = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int groupFieldTemplateId_col = CursorUtil.getColumnIndexOrThrow(cursor, "groupFieldTemplateId");
      final int optionFieldTemplateId_col = CursorUtil.getColumnIndexOrThrow(cursor, "optionFieldTemplateId");
      final List<MultiSelectOptionGroupRelation> _result = new ArrayList<MultiSelectOptionGroupRelation>(cursor.getCount());
      // Each row is read with getInt and no isNull check, so a NULL in any column would arrive as
      // 0. With no match the loop never runs and an empty list is returned.
      while (cursor.moveToNext()) {
        final MultiSelectOptionGroupRelation _item;
        final int _tmpId;
        _tmpId = cursor.getInt(id_col);
        final int _tmpGroupFieldTemplateId;
        _tmpGroupFieldTemplateId = cursor.getInt(groupFieldTemplateId_col);
        final int _tmpOptionFieldTemplateId;
        _tmpOptionFieldTemplateId = cursor.getInt(optionFieldTemplateId_col);
        _item = new MultiSelectOptionGroupRelation(_tmpId,_tmpGroupFieldTemplateId,_tmpOptionFieldTemplateId);
        _result.add(_item);
      }
      return _result;
    } finally {
      cursor.close();
      _statement.release();
    }
  }

  public void deleteRelation(final MultiSelectOptionGroupRelation relation) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls back.
      // handle's affected-row count is discarded, so deleting a missing id passes silently.
      this.deletionAdapter.handle(relation);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void delete(final Object relation) {
    this.deleteRelation((MultiSelectOptionGroupRelation) relation);
  }

  public long insertRelation(final MultiSelectOptionGroupRelation relation) {
    long _result;
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The rowid from insertAndReturnId is kept and returned once the transaction has ended.
      _result = this.insertionAdapter.insertAndReturnId(relation);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
    return _result;
  }

  public void updateRelation(final MultiSelectOptionGroupRelation relation) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // A relation whose id matches no row updates nothing and raises no error.
      this.updateAdapter.handle(relation);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
