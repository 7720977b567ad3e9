/*
 * Stores links between a branching condition id and a condition identifier id as rows of the
 * BranchingCondition_Identifier table, where the pair of ids identifies the row. The constructor
 * builds three Room adapters over the given database. insertLink, updateLink and deleteLink each
 * run one adapter inside their own transaction. The generic insert, update and delete overrides
 * cast their argument and forward to those three methods.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.BranchingConditionIdentifier;

public final class BranchingConditionIdentifierDao extends EntityDaoBase {
  /**
   * Source of every adapter and of the transactions that wrap each write.
   */
  private final RoomDatabase database;

  /**
   * With INSERT OR REPLACE, inserting a pair that already exists replaces that row instead of
   * failing.
   */
  private final EntityInsertionAdapter linkInsertAdapter;

  private final EntityDeletionOrUpdateAdapter linkDeleteAdapter;

  private final EntityDeletionOrUpdateAdapter linkUpdateAdapter;

  public BranchingConditionIdentifierDao(RoomDatabase database) {
    this.database = database;
    this.linkInsertAdapter = new EntityInsertionAdapter<BranchingConditionIdentifier>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BranchingCondition_Identifier` (`branchingConditionId`,`conditionIdentifierId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BranchingConditionIdentifier value) {
        bindInsert(stmt, value);
      }

      // Parameter 1 takes the branching condition id and parameter 2 the identifier id, matching
      // the column order in the query.
      public void bindInsert(SupportSQLiteStatement stmt, BranchingConditionIdentifier value) {
        stmt.bindLong(1, value.getBranchingConditionId());
        stmt.bindLong(2, value.getConditionIdentifierId());
      }
    };
    this.linkDeleteAdapter = new EntityDeletionOrUpdateAdapter<BranchingConditionIdentifier>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BranchingCondition_Identifier` WHERE `branchingConditionId` = ? AND `conditionIdentifierId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BranchingConditionIdentifier value) {
        bindDelete(stmt, value);
      }

      public void bindDelete(SupportSQLiteStatement stmt, BranchingConditionIdentifier value) {
        stmt.bindLong(1, value.getBranchingConditionId());
        stmt.bindLong(2, value.getConditionIdentifierId());
      }
    };
    this.linkUpdateAdapter = new EntityDeletionOrUpdateAdapter<BranchingConditionIdentifier>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `BranchingCondition_Identifier` SET `branchingConditionId` = ?,`conditionIdentifierId` = ? WHERE `branchingConditionId` = ? AND `conditionIdentifierId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BranchingConditionIdentifier value) {
        bindUpdate(stmt, value);
      }

      // The WHERE parameters 3 and 4 come from the same getters as the SET parameters 1 and 2. The
      // statement therefore matches the row whose pair equals the object's pair and writes those
      // same ids back.
      public void bindUpdate(SupportSQLiteStatement stmt, BranchingConditionIdentifier value) {
        stmt.bindLong(1, value.getBranchingConditionId());
        stmt.bindLong(2, value.getConditionIdentifierId());
        stmt.bindLong(3, value.getBranchingConditionId());
        stmt.bindLong(4, value.getConditionIdentifierId());
      }
    };
  }

  @Override
  public long insert(Object value) {
    // Any argument that is not a BranchingConditionIdentifier fails here with a
    // ClassCastException.
    return insertLink((BranchingConditionIdentifier) value);
  }

  @Override
  public void update(Object value) {
    updateLink((BranchingConditionIdentifier) value);
  }

  public void deleteLink(final BranchingConditionIdentifier identifier) {
    // Room's guard against running this blocking write inside a suspending transaction.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.linkDeleteAdapter.handle(identifier);
      // If handle throws, this success mark is skipped, and endTransaction then rolls the delete
      // back.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  public long insertLink(final BranchingConditionIdentifier identifier) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replacing row.
      long _result = this.linkInsertAdapter.insertAndReturnId(identifier);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void delete(Object value) {
    deleteLink((BranchingConditionIdentifier) value);
  }

  public void updateLink(final BranchingConditionIdentifier identifier) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.linkUpdateAdapter.handle(identifier);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
