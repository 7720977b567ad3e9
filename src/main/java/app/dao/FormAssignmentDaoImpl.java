/*
 * Persists FormAssignment rows through Room. The constructor builds one insert, one delete and one
 * update adapter plus a reusable delete-by-id statement, all tied to the same RoomDatabase, and
 * each write method runs one of them inside its own transaction. The Object-typed insert, update
 * and delete entry points cast to FormAssignment and forward to insertAssignment, updateAssignment
 * and deleteAssignment. Each read method acquires a pooled query and binds arguments in
 * placeholder order. It then maps each returned row to a FormAssignment through nine column
 * indexes looked up by name, and releases both cursor and query in a finally block.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.model.FormAssignment;

import java.util.ArrayList;
import java.util.List;

/**
 * Each query and write method starts with assertNotSuspendingTransaction, so none of them may be
 * called from inside a suspending transaction.
 */
public final class FormAssignmentDaoImpl extends BaseAssignmentDao {
  /**
   * Passed to every adapter at construction and used for all queries and transactions below.
   */
  private final RoomDatabase __db;

  /**
   * Raw-typed, so Room reaches the entity through the bind(Object) overload, which casts; handing
   * it any other entity type throws ClassCastException.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFormAssignment;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFormAssignment;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFormAssignment;

  /**
   * One compiled DELETE reused across deleteById calls; each acquire must be paired with a
   * release, which deleteById does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public FormAssignmentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFormAssignment = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so such a row goes in without an explicit id; an
        // entity with id 7 is written as id 7, and under OR REPLACE any existing row that
        // conflicts on a unique key is deleted first.
        return "INSERT OR REPLACE INTO `FormAssignment` (`id`,`formTemplateId`,`subjectId`,`folderPath`,`folderOrdinal`,`dataPageRepeat`,`folderOID`,`folderName`,`instanceRepeat`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object entity) {
        // The adapter calls this with an untyped entity; the cast routes it to the typed overload
        // below.
        bind(statement, (FormAssignment) entity);
      }

      // Binds nine values at positions 1 to 9 in the exact order of the INSERT column list;
      // reordering either side requires reordering the other.
      public void bind(SupportSQLiteStatement statement, FormAssignment entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getFormTemplateId());
        statement.bindLong(3, entity.getSubjectId());
        // Nullable strings use bindNull instead of passing null to bindString, so a null field is
        // stored as SQL NULL; folderOID and folderName follow the same rule.
        if (entity.getFolderPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFolderPath());
        }
        statement.bindLong(5, entity.getFolderOrdinal());
        statement.bindLong(6, entity.getDataPageRepeat());
        if (entity.getFolderOID() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFolderOID());
        }
        if (entity.getFolderName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getFolderName());
        }
        statement.bindLong(9, entity.getInstanceRepeat());
      }
    };
    this.__deletionAdapterOfFormAssignment = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id alone; the entity's other fields are ignored, and an id with no
        // row deletes nothing.
        return "DELETE FROM `FormAssignment` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (FormAssignment) entity);
      }

      public void bind(SupportSQLiteStatement statement, FormAssignment entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfFormAssignment = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement and undoes its change if a constraint fails; the row is
        // found by the entity's id, so an id with no row changes nothing.
        return "UPDATE OR ABORT `FormAssignment` SET `id` = ?,`formTemplateId` = ?,`subjectId` = ?,`folderPath` = ?,`folderOrdinal` = ?,`dataPageRepeat` = ?,`folderOID` = ?,`folderName` = ?,`instanceRepeat` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (FormAssignment) entity);
      }

      public void bind(SupportSQLiteStatement statement, FormAssignment entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getFormTemplateId());
        statement.bindLong(3, entity.getSubjectId());
        if (entity.getFolderPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFolderPath());
        }
        statement.bindLong(5, entity.getFolderOrdinal());
        statement.bindLong(6, entity.getDataPageRepeat());
        if (entity.getFolderOID() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFolderOID());
        }
        if (entity.getFolderName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getFolderName());
        }
        statement.bindLong(9, entity.getInstanceRepeat());
        // The id is bound a second time, at position 10, for the WHERE clause, while position 1
        // writes the same id back through SET.
        statement.bindLong(10, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the deletion adapter, but keyed on a bare int so callers need no entity.
        final String _query = "DELETE FROM FormAssignment WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(Object obj) {
    // Returns the row id from insertAssignment; a non-FormAssignment argument fails at the cast
    // before any database work.
    return insertAssignment((FormAssignment) obj);
  }

  @Override
  public void update(Object obj) {
    updateAssignment((FormAssignment) obj);
  }

  @Override
  public List<FormAssignment> getAssignments(int branchingConditionId, int studyVersionId,
      int subjectId) {
    // Follows each assignment to its FormTemplate, the template's formOID to Identifier rows, and
    // those identifiers to BranchingAction targets. DISTINCT keeps an assignment once even when
    // several identifier or action rows lead to it, for example two actions of the same condition
    // targeting identifiers that share one formOID.
    final String _sql = "SELECT DISTINCT fa.* from FormAssignment fa JOIN FormTemplate ft ON fa.formTemplateId = ft.id JOIN Identifier i ON i.formOID = ft.formOID JOIN BranchingAction ba ON ba.targetIdentifierId = i.identifierId WHERE ba.branchingConditionId = ? AND ft.studyConfigurationVersionId = ? AND fa.subjectId = ?";
    // Borrows a pooled query sized for three arguments; the count must equal the number of
    // placeholders, and the finally block hands it back with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Binding is positional, in placeholder order: condition, study configuration version, then
    // subject.
    _statement.bindLong(_argIndex, branchingConditionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, studyVersionId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, subjectId);
    // Room check that throws when the current thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false returns the cursor without copying it into memory, and null supplies no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once, before the loop; getColumnIndexOrThrow throws if the
      // result lacks any of the nine columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folderPath");
      final int _cursorIndexOfFolderOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "folderOrdinal");
      final int _cursorIndexOfDataPageRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dataPageRepeat");
      final int _cursorIndexOfFolderOID = CursorUtil.getColumnIndexOrThrow(_cursor, "folderOID");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfInstanceRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceRepeat");
      // Presized from the row count; no matches yield an empty list, never null.
      final List<FormAssignment> _result = new ArrayList<FormAssignment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpFormTemplateId;
        _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
        final int _tmpSubjectId;
        _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
        final String _tmpFolderPath;
        _tmpFolderPath = _cursor.getString(_cursorIndexOfFolderPath);
        final int _tmpFolderOrdinal;
        _tmpFolderOrdinal = _cursor.getInt(_cursorIndexOfFolderOrdinal);
        final int _tmpDataPageRepeat;
        _tmpDataPageRepeat = _cursor.getInt(_cursorIndexOfDataPageRepeat);
        final String _tmpFolderOID;
        _tmpFolderOID = _cursor.getString(_cursorIndexOfFolderOID);
        final String _tmpFolderName;
        _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        final int _tmpInstanceRepeat;
        _tmpInstanceRepeat = _cursor.getInt(_cursorIndexOfInstanceRepeat);
        // Constructor arguments follow column order: id, formTemplateId, subjectId, folderPath,
        // folderOrdinal, dataPageRepeat, folderOID, folderName, instanceRepeat.
        _result.add(new FormAssignment(_tmpId,_tmpFormTemplateId,_tmpSubjectId,_tmpFolderPath,_tmpFolderOrdinal,_tmpDataPageRepeat,_tmpFolderOID,_tmpFolderName,_tmpInstanceRepeat));
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is closed and the query returns to the pool on
      // every path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FormAssignment getAssignment(int assignmentId) {
    // A missing id yields null rather than an exception.
    final String _sql = "SELECT * FROM FormAssignment WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, assignmentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folderPath");
      final int _cursorIndexOfFolderOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "folderOrdinal");
      final int _cursorIndexOfDataPageRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dataPageRepeat");
      final int _cursorIndexOfFolderOID = CursorUtil.getColumnIndexOrThrow(_cursor, "folderOID");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfInstanceRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceRepeat");
      final FormAssignment _result;
      // Only the first row is read; any further rows are ignored.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpFormTemplateId;
        _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
        final int _tmpSubjectId;
        _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
        final String _tmpFolderPath;
        _tmpFolderPath = _cursor.getString(_cursorIndexOfFolderPath);
        final int _tmpFolderOrdinal;
        _tmpFolderOrdinal = _cursor.getInt(_cursorIndexOfFolderOrdinal);
        final int _tmpDataPageRepeat;
        _tmpDataPageRepeat = _cursor.getInt(_cursorIndexOfDataPageRepeat);
        final String _tmpFolderOID;
        _tmpFolderOID = _cursor.getString(_cursorIndexOfFolderOID);
        final String _tmpFolderName;
        _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        final int _tmpInstanceRepeat;
        _tmpInstanceRepeat = _cursor.getInt(_cursorIndexOfInstanceRepeat);
        _result = new FormAssignment(_tmpId,_tmpFormTemplateId,_tmpSubjectId,_tmpFolderPath,_tmpFolderOrdinal,_tmpDataPageRepeat,_tmpFolderOID,_tmpFolderName,_tmpInstanceRepeat);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(Object obj) {
    deleteAssignment((FormAssignment) obj);
  }

  @Override
  public FormAssignment getAssignmentForSubject(final int subjectId, final int formTemplateId) {
    // Without ORDER BY, LIMIT 1 returns whichever matching row SQLite reaches first when a subject
    // has several assignments of one template.
    final String _sql = "SELECT * FROM FormAssignment WHERE formTemplateId = ? AND subjectId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // formTemplateId is bound first although it is the second parameter, because its placeholder
    // comes first in the SQL.
    _statement.bindLong(_argIndex, formTemplateId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, subjectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folderPath");
      final int _cursorIndexOfFolderOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "folderOrdinal");
      final int _cursorIndexOfDataPageRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dataPageRepeat");
      final int _cursorIndexOfFolderOID = CursorUtil.getColumnIndexOrThrow(_cursor, "folderOID");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfInstanceRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceRepeat");
      final FormAssignment _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpFormTemplateId;
        _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
        final int _tmpSubjectId;
        _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
        final String _tmpFolderPath;
        _tmpFolderPath = _cursor.getString(_cursorIndexOfFolderPath);
        final int _tmpFolderOrdinal;
        _tmpFolderOrdinal = _cursor.getInt(_cursorIndexOfFolderOrdinal);
        final int _tmpDataPageRepeat;
        _tmpDataPageRepeat = _cursor.getInt(_cursorIndexOfDataPageRepeat);
        final String _tmpFolderOID;
        _tmpFolderOID = _cursor.getString(_cursorIndexOfFolderOID);
        final String _tmpFolderName;
        _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        final int _tmpInstanceRepeat;
        _tmpInstanceRepeat = _cursor.getInt(_cursorIndexOfInstanceRepeat);
        _result = new FormAssignment(_tmpId,_tmpFormTemplateId,_tmpSubjectId,_tmpFolderPath,_tmpFolderOrdinal,_tmpDataPageRepeat,_tmpFolderOID,_tmpFolderName,_tmpInstanceRepeat);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FormAssignment> getAssignmentsForSubject(final int subjectId) {
    // Returns every assignment of the subject in no fixed order; a subject with none gives an
    // empty list.
    final String _sql = "SELECT * FROM FormAssignment WHERE subjectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subjectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folderPath");
      final int _cursorIndexOfFolderOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "folderOrdinal");
      final int _cursorIndexOfDataPageRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dataPageRepeat");
      final int _cursorIndexOfFolderOID = CursorUtil.getColumnIndexOrThrow(_cursor, "folderOID");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfInstanceRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceRepeat");
      final List<FormAssignment> _result = new ArrayList<FormAssignment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpFormTemplateId;
        _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
        final int _tmpSubjectId;
        _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
        final String _tmpFolderPath;
        _tmpFolderPath = _cursor.getString(_cursorIndexOfFolderPath);
        final int _tmpFolderOrdinal;
        _tmpFolderOrdinal = _cursor.getInt(_cursorIndexOfFolderOrdinal);
        final int _tmpDataPageRepeat;
        _tmpDataPageRepeat = _cursor.getInt(_cursorIndexOfDataPageRepeat);
        final String _tmpFolderOID;
        _tmpFolderOID = _cursor.getString(_cursorIndexOfFolderOID);
        final String _tmpFolderName;
        _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        final int _tmpInstanceRepeat;
        _tmpInstanceRepeat = _cursor.getInt(_cursorIndexOfInstanceRepeat);
        _result.add(new FormAssignment(_tmpId,_tmpFormTemplateId,_tmpSubjectId,_tmpFolderPath,_tmpFolderOrdinal,_tmpDataPageRepeat,_tmpFolderOID,_tmpFolderName,_tmpInstanceRepeat));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FormAssignment getAssignmentByFields(final int subjectId, final String formOid,
      final String folderOid, final int dataPageRepeat) {
    // The third argument is compared with folderPath. When several rows match, ORDER BY fa.id DESC
    // LIMIT 1 keeps the largest id: matches with ids 4 and 9 return the row with id 9.
    final String _sql = "SELECT fa.* FROM FormAssignment fa JOIN FormTemplate ft ON fa.formTemplateId = ft.id WHERE subjectId = ? AND ft.formOID = ? AND folderPath = ? AND dataPageRepeat = ? ORDER BY fa.id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subjectId);
    _argIndex = 2;
    // A null formOid or folderOid binds NULL, and an = comparison with NULL is never true in SQL,
    // so either null makes the method return null.
    if (formOid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, formOid);
    }
    _argIndex = 3;
    if (folderOid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderOid);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, dataPageRepeat);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folderPath");
      final int _cursorIndexOfFolderOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "folderOrdinal");
      final int _cursorIndexOfDataPageRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dataPageRepeat");
      final int _cursorIndexOfFolderOID = CursorUtil.getColumnIndexOrThrow(_cursor, "folderOID");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfInstanceRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceRepeat");
      final FormAssignment _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpFormTemplateId;
        _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
        final int _tmpSubjectId;
        _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
        final String _tmpFolderPath;
        _tmpFolderPath = _cursor.getString(_cursorIndexOfFolderPath);
        final int _tmpFolderOrdinal;
        _tmpFolderOrdinal = _cursor.getInt(_cursorIndexOfFolderOrdinal);
        final int _tmpDataPageRepeat;
        _tmpDataPageRepeat = _cursor.getInt(_cursorIndexOfDataPageRepeat);
        final String _tmpFolderOID;
        _tmpFolderOID = _cursor.getString(_cursorIndexOfFolderOID);
        final String _tmpFolderName;
        _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        final int _tmpInstanceRepeat;
        _tmpInstanceRepeat = _cursor.getInt(_cursorIndexOfInstanceRepeat);
        _result = new FormAssignment(_tmpId,_tmpFormTemplateId,_tmpSubjectId,_tmpFolderPath,_tmpFolderOrdinal,_tmpDataPageRepeat,_tmpFolderOID,_tmpFolderName,_tmpInstanceRepeat);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteById(final int assignmentId) {
    // Checked before borrowing the shared statement, so a failed check leaves nothing to release.
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled DELETE; release in the finally block returns it for the next
    // call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, assignmentId);
    __db.beginTransaction();
    try {
      // Deletes every row with that id; an id with no row deletes nothing and raises no error.
      _stmt.executeUpdateDelete();
      // Marked successful only after the delete returns; if it throws, endTransaction rolls the
      // work back.
      __db.setTransactionSuccessful();
    } finally {
      // The transaction ends before the statement is released, and both happen even when the
      // delete fails.
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  public void deleteAssignment(final FormAssignment assignment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, which is discarded here.
      __deletionAdapterOfFormAssignment.handle(assignment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the rowid SQLite reports for the row written by the insertion adapter.
   */
  public long insertAssignment(final FormAssignment assignment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Captured inside the try so it is handed back only after the transaction has been marked
      // successful and ended by finally.
      long _result = __insertionAdapterOfFormAssignment.insertAndReturnId(assignment);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all fields onto the row whose id equals the entity's id; a missing row changes nothing.
   */
  public void updateAssignment(final FormAssignment assignment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint failure under OR ABORT throws here, skipping setTransactionSuccessful so the
      // transaction rolls back.
      __updateAdapterOfFormAssignment.handle(assignment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
