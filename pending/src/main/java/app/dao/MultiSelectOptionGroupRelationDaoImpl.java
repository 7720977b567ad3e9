package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import app.model.MultiSelectOptionGroupRelation;

import java.util.ArrayList;
import java.util.List;

/**
 * Table access for MultiSelectOptionGroupRelation. It follows the same adapter and query pattern
 * as the Enrollment DAO, with three int columns and no null branches.
 */
public final class MultiSelectOptionGroupRelationDaoImpl extends MultiSelectOptionGroupRelationDao {
  private final RoomDatabase database;

  private final m0.b_2 insertionAdapter;

  private final m0.a_2 deletionAdapter;

  private final m0.a_2 updateAdapter;

  public MultiSelectOptionGroupRelationDaoImpl(final RoomDatabase database) {

    this.database = database;

    this.insertionAdapter = new m0.b_2(database) {

      @Override
      public String d() {
        // nullif stores an id of 0 as SQL NULL. OR REPLACE replaces a conflicting row instead of
        // failing.
        return "INSERT OR REPLACE INTO `MultiSelectOptionGroupRelation` (`id`,`groupFieldTemplateId`,`optionFieldTemplateId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void g(final q0.f_2 statement,
          final Object entity) {
        bindValues(statement, (MultiSelectOptionGroupRelation) entity);
      }

      public void bindValues(q0.f_2 statement,
          MultiSelectOptionGroupRelation relation) {
        statement.k(1, relation.getId());
        statement.k(2, relation.getGroupFieldTemplateId());
        statement.k(3, relation.getOptionFieldTemplateId());
      }
    };

    this.deletionAdapter = new m0.a_2(database) {

      @Override
      public String d() {
        return "DELETE FROM `MultiSelectOptionGroupRelation` WHERE `id` = ?";
      }

      @Override
      public void g(final q0.f_2 statement,
          final Object entity) {
        bindValues(statement, (MultiSelectOptionGroupRelation) entity);
      }

      public void bindValues(q0.f_2 statement,
          MultiSelectOptionGroupRelation relation) {
        statement.k(1, relation.getId());
      }
    };

    this.updateAdapter = new m0.a_2(database) {

      @Override
      public String d() {
        // Both id positions take getId(), so an update never changes the key. An id that matches
        // no row updates nothing.
        return "UPDATE OR ABORT `MultiSelectOptionGroupRelation` SET `id` = ?,`groupFieldTemplateId` = ?,`optionFieldTemplateId` = ? WHERE `id` = ?";
      }

      @Override
      public void g(final q0.f_2 statement,
          final Object entity) {
        bindValues(statement, (MultiSelectOptionGroupRelation) entity);
      }

      public void bindValues(q0.f_2 statement,
          MultiSelectOptionGroupRelation relation) {
        statement.k(1, relation.getId());
        statement.k(2, relation.getGroupFieldTemplateId());
        statement.k(3, relation.getOptionFieldTemplateId());
        // key for the WHERE clause
        statement.k(4, relation.getId());
      }
    };
  }

  @Override
  public long insert(final Object relation) {
    return this.insertRelation((MultiSelectOptionGroupRelation) relation);
  }

  @Override
  public void update(final Object relation) {
    this.updateRelation((MultiSelectOptionGroupRelation) relation);
  }

  @Override
  public List findAllByGroupFieldTemplateId(final int groupFieldTemplateId) {
    final m0.d_2 _statement = m0.d_2.c("SELECT * FROM MultiSelectOptionGroupRelation WHERE groupFieldTemplateId = ?", 1);
    int _argIndex = 1;
    _statement.k(_argIndex, groupFieldTemplateId);
    this.database.b();
    final RoomDatabase database = this.database;
    final Cursor cursor = o0.c_2.b(database, _statement, false, null);
    try {
      final int id_col = o0.b_2.c(cursor, "id");
      final int groupFieldTemplateId_col = o0.b_2.c(cursor, "groupFieldTemplateId");
      final int optionFieldTemplateId_col = o0.b_2.c(cursor, "optionFieldTemplateId");
      // One item is added per row. No matching rows gives an empty list, not null.
      final List<MultiSelectOptionGroupRelation> _result = new ArrayList<MultiSelectOptionGroupRelation>(cursor.getCount());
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
      _statement.n();
    }
  }

  /**
   * h() is in finally, so it follows c() even if the adapter throws. t() runs only after a normal
   * return.
   */
  public void deleteRelation(final MultiSelectOptionGroupRelation relation) {
    this.database.b();
    this.database.c();
    try {
      this.deletionAdapter.h(relation);
      this.database.t();
    } finally {
      this.database.h();
    }
  }

  @Override
  public void delete(final Object relation) {
    this.deleteRelation((MultiSelectOptionGroupRelation) relation);
  }

  public long insertRelation(final MultiSelectOptionGroupRelation relation) {
    long _result;
    this.database.b();
    this.database.c();
    try {
      _result = this.insertionAdapter.h(relation);
      this.database.t();
    } finally {
      this.database.h();
    }
    return _result;
  }

  public void updateRelation(final MultiSelectOptionGroupRelation relation) {
    this.database.b();
    this.database.c();
    try {
      this.updateAdapter.h(relation);
      this.database.t();
    } finally {
      this.database.h();
    }
  }
}
