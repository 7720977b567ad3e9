/*
 * Persists PhotoCaptureFieldResponse rows through Room. Three entity adapters handle insert,
 * update and delete, two shared statements handle bulk deletes by fieldId and single deletes by
 * id, and each write runs in its own transaction. Listing methods bind a pooled RoomSQLiteQuery
 * and pass it to query, which maps rows and releases it; countById reads one aggregate value
 * instead. findAllBySubjectId reaches subjects through the Field and Form tables.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.convert.ModelConverters;
import app.model.PhotoCaptureFieldResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation for PhotoCaptureFieldResponse rows. The timestamps are stored as ISO text;
 * the field id keys every per-field query.
 */
public final class PhotoCaptureFieldResponseDaoImpl extends PhotoCaptureFieldResponseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PhotoCaptureFieldResponse> __insertionAdapterOfPhotoCaptureFieldResponse;

  private final EntityDeletionOrUpdateAdapter<PhotoCaptureFieldResponse> __deletionAdapterOfPhotoCaptureFieldResponse;

  private final EntityDeletionOrUpdateAdapter<PhotoCaptureFieldResponse> __updateAdapterOfPhotoCaptureFieldResponse;

  /**
   * Reusable DELETE by fieldId behind deleteByStudyId; execute acquires and releases it around
   * each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByFieldId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public PhotoCaptureFieldResponseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // nullif sends id 0 as NULL; OR REPLACE turns a clash on an existing key into replacement of
    // the old row, so inserting a response with a known id overwrites it.
    this.__insertionAdapterOfPhotoCaptureFieldResponse = new EntityInsertionAdapter<PhotoCaptureFieldResponse>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PhotoCaptureFieldResponse` (`id`,`fieldId`,`photoPath`,`photoSeriesNumber`,`createdAt`,`uploadedAt`,`photoCapturedTimestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoCaptureFieldResponse value) {
        stmt.bindLong(1, value.getId());
        bindValues(stmt, value);
      }
    };
    this.__deletionAdapterOfPhotoCaptureFieldResponse = new EntityDeletionOrUpdateAdapter<PhotoCaptureFieldResponse>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PhotoCaptureFieldResponse` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoCaptureFieldResponse value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // id goes to 1 and again to 8 for the WHERE clause, with bindValues filling 2 to 7 in between;
    // a missing row means zero rows changed, not an error.
    this.__updateAdapterOfPhotoCaptureFieldResponse = new EntityDeletionOrUpdateAdapter<PhotoCaptureFieldResponse>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PhotoCaptureFieldResponse` SET `id` = ?,`fieldId` = ?,`photoPath` = ?,`photoSeriesNumber` = ?,`createdAt` = ?,`uploadedAt` = ?,`photoCapturedTimestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoCaptureFieldResponse value) {
        stmt.bindLong(1, value.getId());
        bindValues(stmt, value);
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByFieldId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM PhotoCaptureFieldResponse WHERE fieldId = ?";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM PhotoCaptureFieldResponse WHERE id = ?";
      }
    };
  }

  // Binds placeholders 2 to 7, shared by the insert and the update statement.
  private static void bindValues(SupportSQLiteStatement stmt, PhotoCaptureFieldResponse value) {
    // fieldId is a primitive and always bound as a number; the text columns and converted
    // timestamps go through bindText, so a null value is stored as SQL NULL.
    stmt.bindLong(2, value.getFieldId());
    bindText(stmt, 3, value.getPhotoPath());
    bindText(stmt, 4, value.getPhotoSeriesNumber());
    // All three timestamps use dateTimeValueToString, and query reads them back with
    // toDateTimeValue, so those two converters must stay inverse.
    bindText(stmt, 5, ModelConverters.dateTimeValueToString(value.getCreatedAt()));
    bindText(stmt, 6, ModelConverters.dateTimeValueToString(value.getUploadedAt()));
    bindText(stmt, 7, ModelConverters.dateTimeValueToString(value.getPhotoCapturedTimestamp()));
  }

  /**
   * Android statements reject null in bindString, so null values are routed to bindNull.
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
    // Delegates to insertForm so both entry points share one transaction path; for any other type
    // the cast throws ClassCastException before a transaction begins.
    return insertForm((PhotoCaptureFieldResponse) entity);
  }

  @Override
  public long insertForm(PhotoCaptureFieldResponse response) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPhotoCaptureFieldResponse.insertAndReturnId(response);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Unlike insert, the cast runs inside the transaction: a wrong type throws there, and finally
   * ends the transaction uncommitted.
   */
  @Override
  public void update(Object entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPhotoCaptureFieldResponse.handle((PhotoCaptureFieldResponse) entity);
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
      __deletionAdapterOfPhotoCaptureFieldResponse.handle((PhotoCaptureFieldResponse) entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Unfiltered and unordered; the zero-argument query still goes through query, which releases it.
   */
  @Override
  public List findAll() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM PhotoCaptureFieldResponse", 0));
  }

  // The id is the field's id: every photo captured for that field, in insertion order.
  @Override
  public List findAllByStudyId(int fieldId) {
    // Rows come back by ascending id: for fieldId 5 with stored ids 9, 3 and 12, the list is 3, 9,
    // 12.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PhotoCaptureFieldResponse WHERE fieldId = ? ORDER BY id", 1);
    _statement.bindLong(1, fieldId);
    return query(_statement);
  }

  @Override
  public List findAllBySubjectId(int subjectId) {
    // Inner joins drop any response whose fieldId has no Field row, or whose Field has no Form;
    // selecting PhotoCaptureFieldResponse.* keeps only this table's columns for query to map.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT PhotoCaptureFieldResponse.* FROM PhotoCaptureFieldResponse JOIN Field ON PhotoCaptureFieldResponse.fieldId = Field.id JOIN Form ON Field.formId = Form.id WHERE Form.subjectId = ?", 1);
    _statement.bindLong(1, subjectId);
    return query(_statement);
  }

  @Override
  public void deleteByStudyId(int fieldId) {
    execute(__preparedStmtOfDeleteByFieldId, fieldId);
  }

  @Override
  public void deleteById(int templateId) {
    execute(__preparedStmtOfDeleteById, templateId);
  }

  @Override
  public int countById(int fieldId) {
    // COUNT(*) always yields one row, so a fieldId with no responses returns 0 from the query
    // itself; the moveToFirst fallback covers only an empty cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM PhotoCaptureFieldResponse WHERE fieldId = ?", 1);
    _statement.bindLong(1, fieldId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private void execute(SharedSQLiteStatement statement, int id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens and released after it ends;
    // release lets the next caller reuse the compiled statement, so it must run even when
    // executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = statement.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      // The affected-row count is dropped, so deleting an unknown id or fieldId passes without
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  // Runs the bound query, maps every row and releases the statement.
  private List<PhotoCaptureFieldResponse> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once; the PhotoCaptureFieldResponse.* projection in
      // findAllBySubjectId still yields these names.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
      final int _cursorIndexOfPhotoSeriesNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "photoSeriesNumber");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUploadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedAt");
      final int _cursorIndexOfPhotoCapturedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "photoCapturedTimestamp");
      final List<PhotoCaptureFieldResponse> _result = new ArrayList<PhotoCaptureFieldResponse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Constructor arguments follow the insert column order, with the three timestamp strings
        // rebuilt by toDateTimeValue; a NULL column reaches it as null from getString.
        _result.add(new PhotoCaptureFieldResponse(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfFieldId),
            _cursor.getString(_cursorIndexOfPhotoPath), _cursor.getString(_cursorIndexOfPhotoSeriesNumber),
            ModelConverters.toDateTimeValue(_cursor.getString(_cursorIndexOfCreatedAt)),
            ModelConverters.toDateTimeValue(_cursor.getString(_cursorIndexOfUploadedAt)),
            ModelConverters.toDateTimeValue(_cursor.getString(_cursorIndexOfPhotoCapturedTimestamp))));
      }
      return _result;
    } finally {
      // Both run on every path; after release the pooled query may go to another caller, so no
      // reference to it is kept.
      _cursor.close();
      _statement.release();
    }
  }
}
