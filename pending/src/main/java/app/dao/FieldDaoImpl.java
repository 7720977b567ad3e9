package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.convert.ModelConverters;
import app.model.Field;
import app.model.FieldType;
import app.model.ResponseType;
import com.qualedex.mitosis.utilities.MDDateTime;
import form.field.FiveLabelField;
import form.field.SimpleField;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for `Field` rows. Every write path pairs a fixed SQL string with a binder whose parameter
 * positions must stay in the same order as the columns listed in that SQL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FieldDaoImpl extends FieldDao3 {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfField;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfField;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfField;

  public FieldDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfField = new EntityInsertionAdapter<Field>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound through nullif, so 0 itself is never stored as an id. Any other id
        // that already exists is replaced whole by OR REPLACE, not merged.
        return "INSERT OR REPLACE INTO `Field` (`id`,`fieldTemplateId`,`formId`,`response`,`responseProblem`,`skippedBySubject`,`subjectEnteredAt`,`visible`,`xfbEvaluatedVisibility`,`isEditCheckApplied`,`fieldLastResponse`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(final SupportSQLiteStatement stmt, final Field value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFieldTemplateId());
        stmt.bindLong(3, value.getFormId());
        // The response is stored as encrypted bytes, never as text. When the converter returns
        // null, the column is set to SQL NULL instead of an empty blob.
        final byte[] _tmp = ModelConverters.encryptToBytes(value.getResponse());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, _tmp);
        }
        // An enum that converts to null is stored as SQL NULL, the same as an absent value.
        final String _tmp_1 = ModelConverters.responseTypeToString(value.getResponseProblem());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // Booleans are stored as 1 or 0. Every reader in this class treats any nonzero value as
        // true.
        final int _tmp_2 = value.getSkippedBySubject() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        final String _tmp_3 = ModelConverters.dateTimeValueToString(value.getSubjectEnteredAt());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        final int _tmp_4 = value.getVisible() ? 1 : 0;
        stmt.bindLong(8, _tmp_4);
        // This column has three states. Null is written as SQL NULL, true as 1 and false as 0. The
        // readers below check isNull so that null survives the round trip.
        final Integer _tmp_5 = value.getXfbEvaluatedVisibility() == null ? null : (value.getXfbEvaluatedVisibility() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_5);
        }
        final int _tmp_6 = value.isEditCheckApplied() ? 1 : 0;
        stmt.bindLong(10, _tmp_6);
        // fieldLastResponse goes through the same encryption as response, so the reads below
        // decrypt both columns.
        final byte[] _tmp_7 = ModelConverters.encryptToBytes(value.getFieldLastResponse());
        if (_tmp_7 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindBlob(11, _tmp_7);
        }
      }
    };
    this.__deletionAdapterOfField = new EntityDeletionOrUpdateAdapter<Field>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides which row is removed. The other properties of the passed Field are
        // ignored.
        return "DELETE FROM `Field` WHERE `id` = ?";
      }

      @Override
      public void g(final SupportSQLiteStatement stmt, final Field value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfField = new EntityDeletionOrUpdateAdapter<Field>(__db) {
      @Override
      public String createQuery() {
        // The last placeholder is the row key. A Field whose id matches no row changes nothing. OR
        // ABORT makes a constraint clash fail the statement instead of replacing another row.
        return "UPDATE OR ABORT `Field` SET `id` = ?,`fieldTemplateId` = ?,`formId` = ?,`response` = ?,`responseProblem` = ?,`skippedBySubject` = ?,`subjectEnteredAt` = ?,`visible` = ?,`xfbEvaluatedVisibility` = ?,`isEditCheckApplied` = ?,`fieldLastResponse` = ? WHERE `id` = ?";
      }

      @Override
      public void g(final SupportSQLiteStatement stmt, final Field value) {
        // Positions 1 to 11 mirror the insert binder exactly. A column added to one binder must be
        // added to the other at the same position.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFieldTemplateId());
        stmt.bindLong(3, value.getFormId());
        final byte[] _tmp = ModelConverters.encryptToBytes(value.getResponse());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, _tmp);
        }
        final String _tmp_1 = ModelConverters.responseTypeToString(value.getResponseProblem());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final int _tmp_2 = value.getSkippedBySubject() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        final String _tmp_3 = ModelConverters.dateTimeValueToString(value.getSubjectEnteredAt());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        final int _tmp_4 = value.getVisible() ? 1 : 0;
        stmt.bindLong(8, _tmp_4);
        final Integer _tmp_5 = value.getXfbEvaluatedVisibility() == null ? null : (value.getXfbEvaluatedVisibility() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_5);
        }
        final int _tmp_6 = value.isEditCheckApplied() ? 1 : 0;
        stmt.bindLong(10, _tmp_6);
        final byte[] _tmp_7 = ModelConverters.encryptToBytes(value.getFieldLastResponse());
        if (_tmp_7 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindBlob(11, _tmp_7);
        }
        // Parameter 12 is the WHERE key, bound to the same id as parameter 1. An update through
        // this adapter therefore never moves a row to a new id.
        stmt.bindLong(12, value.getId());
      }
    };
  }

  // Returns the form's field ids in template order. A field whose template row is missing is
  // dropped by the inner join.
  @Override
  public List<FieldIdWithType> loadFieldIds(final int formId) {
    // Sorting by fieldOrdinal puts the list in form display order, not in insertion or id order.
    final String _sql = "SELECT Field.id, FieldTemplate.fieldType FROM Field JOIN FieldTemplate ON Field.fieldTemplateId = FieldTemplate.id WHERE Field.formId = ? ORDER BY FieldTemplate.fieldOrdinal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, formId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFieldType = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldType");
      // The list is presized to the row count. A form with no fields yields an empty list, never
      // null.
      final List<FieldIdWithType> _result = new ArrayList<FieldIdWithType>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FieldIdWithType _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final FieldType _tmpFieldType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfFieldType);
        // fieldType is stored as text and mapped back through the same converters used for
        // writing.
        _tmpFieldType = ModelConverters.toFieldType(_tmp);
        _item = new FieldIdWithType(_tmpId,_tmpFieldType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed in finally, so a throwing converter does not leak it.
      _cursor.close();
      _statement.release();
    }
  }

  // Runs a caller-built query and maps only its first row. Extra rows are ignored, and no row
  // gives null.
  @Override
  public FiveLabelField queryText(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Columns are looked up by name, so the query may omit any of them. An index of -1 marks an
      // absent column.
      final int _cursorIndexOfLabelOne = CursorUtil.getColumnIndex(_cursor, "labelOne");
      final int _cursorIndexOfLabelTwo = CursorUtil.getColumnIndex(_cursor, "labelTwo");
      final int _cursorIndexOfLabelThree = CursorUtil.getColumnIndex(_cursor, "labelThree");
      final int _cursorIndexOfLabelFour = CursorUtil.getColumnIndex(_cursor, "labelFour");
      final int _cursorIndexOfLabelFive = CursorUtil.getColumnIndex(_cursor, "labelFive");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndex(_cursor, "response");
      final int _cursorIndexOfFieldLastResponse = CursorUtil.getColumnIndex(_cursor, "fieldLastResponse");
      final int _cursorIndexOfResponseProblem = CursorUtil.getColumnIndex(_cursor, "responseProblem");
      final int _cursorIndexOfSkippedBySubject = CursorUtil.getColumnIndex(_cursor, "skippedBySubject");
      final int _cursorIndexOfSubjectEnteredAt = CursorUtil.getColumnIndex(_cursor, "subjectEnteredAt");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndex(_cursor, "visible");
      final int _cursorIndexOfInitiallyVisible = CursorUtil.getColumnIndex(_cursor, "initiallyVisible");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndex(_cursor, "fieldId");
      final int _cursorIndexOfFieldTemplateId = CursorUtil.getColumnIndex(_cursor, "fieldTemplateId");
      final int _cursorIndexOfFormId = CursorUtil.getColumnIndex(_cursor, "formId");
      final int _cursorIndexOfFieldSkipEnabled = CursorUtil.getColumnIndex(_cursor, "fieldSkipEnabled");
      final int _cursorIndexOfIsBranchingField = CursorUtil.getColumnIndex(_cursor, "isBranchingField");
      final int _cursorIndexOfXfbEvaluatedVisibility = CursorUtil.getColumnIndex(_cursor, "xfbEvaluatedVisibility");
      final int _cursorIndexOfIsEditCheckApplied = CursorUtil.getColumnIndex(_cursor, "isEditCheckApplied");
      final int _cursorIndexOfFieldType = CursorUtil.getColumnIndex(_cursor, "fieldType");
      final int _cursorIndexOfDataFormat = CursorUtil.getColumnIndex(_cursor, "dataFormat");
      final int _cursorIndexOfFieldNumber = CursorUtil.getColumnIndex(_cursor, "fieldNumber");
      final int _cursorIndexOfFieldOrdinal = CursorUtil.getColumnIndex(_cursor, "fieldOrdinal");
      final int _cursorIndexOfFieldOID = CursorUtil.getColumnIndex(_cursor, "fieldOID");
      final int _cursorIndexOfIsFieldLevelSkipEnabled = CursorUtil.getColumnIndex(_cursor, "isFieldLevelSkipEnabled");
      final int _cursorIndexOfRequiresLandscapeOrientation = CursorUtil.getColumnIndex(_cursor, "requiresLandscapeOrientation");
      final int _cursorIndexOfIsFieldReviewDisabled = CursorUtil.getColumnIndex(_cursor, "isFieldReviewDisabled");
      final int _cursorIndexOfFieldVersion = CursorUtil.getColumnIndex(_cursor, "fieldVersion");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndex(_cursor, "header");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndex(_cursor, "label");
      final FiveLabelField _result;
      // An empty result returns null rather than throwing, so callers must handle a missing field.
      if (_cursor.moveToFirst()) {
        final String _tmpLabelOne = _cursorIndexOfLabelOne == -1 ? null : _cursor.getString(_cursorIndexOfLabelOne);
        final String _tmpLabelTwo = _cursorIndexOfLabelTwo == -1 ? null : _cursor.getString(_cursorIndexOfLabelTwo);
        final String _tmpLabelThree = _cursorIndexOfLabelThree == -1 ? null : _cursor.getString(_cursorIndexOfLabelThree);
        final String _tmpLabelFour = _cursorIndexOfLabelFour == -1 ? null : _cursor.getString(_cursorIndexOfLabelFour);
        final String _tmpLabelFive = _cursorIndexOfLabelFive == -1 ? null : _cursor.getString(_cursorIndexOfLabelFive);
        // Both response columns are decrypted on read, matching encryptToBytes on write. A missing
        // column gives null without calling the converter.
        final String _tmpResponse = _cursorIndexOfResponse == -1 ? null : ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfResponse));
        final String _tmpFieldLastResponse = _cursorIndexOfFieldLastResponse == -1 ? null : ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfFieldLastResponse));
        final ResponseType _tmpResponseProblem = _cursorIndexOfResponseProblem == -1 ? null : ModelConverters.toResponseType(_cursor.getString(_cursorIndexOfResponseProblem));
        // Absent boolean columns default to false and absent int columns default to 0. A field id
        // of 0 can therefore mean either "not selected" or a stored 0.
        final boolean _tmpSkippedBySubject = _cursorIndexOfSkippedBySubject == -1 ? false : _cursor.getInt(_cursorIndexOfSkippedBySubject) != 0;
        final MDDateTime _tmpSubjectEnteredAt = _cursorIndexOfSubjectEnteredAt == -1 ? null : ModelConverters.toDateTimeValue(_cursor.getString(_cursorIndexOfSubjectEnteredAt));
        final boolean _tmpVisible = _cursorIndexOfVisible == -1 ? false : _cursor.getInt(_cursorIndexOfVisible) != 0;
        final boolean _tmpInitiallyVisible = _cursorIndexOfInitiallyVisible == -1 ? false : _cursor.getInt(_cursorIndexOfInitiallyVisible) != 0;
        // The query exposes the row id under the alias fieldId, not id, so a query selecting only
        // `id` leaves this at 0.
        final int _tmpFieldId = _cursorIndexOfFieldId == -1 ? 0 : _cursor.getInt(_cursorIndexOfFieldId);
        final int _tmpFieldTemplateId;
        if (_cursorIndexOfFieldTemplateId == -1) {
          _tmpFieldTemplateId = 0;
        } else {
          _tmpFieldTemplateId = _cursor.getInt(_cursorIndexOfFieldTemplateId);
        }
        final int _tmpFormId;
        if (_cursorIndexOfFormId == -1) {
          _tmpFormId = 0;
        } else {
          _tmpFormId = _cursor.getInt(_cursorIndexOfFormId);
        }
        final boolean _tmpFieldSkipEnabled;
        if (_cursorIndexOfFieldSkipEnabled == -1) {
          _tmpFieldSkipEnabled = false;
        } else {
          _tmpFieldSkipEnabled = _cursor.getInt(_cursorIndexOfFieldSkipEnabled) != 0;
        }
        final boolean _tmpIsBranchingField;
        if (_cursorIndexOfIsBranchingField == -1) {
          _tmpIsBranchingField = false;
        } else {
          _tmpIsBranchingField = _cursor.getInt(_cursorIndexOfIsBranchingField) != 0;
        }
        // An absent column and a SQL NULL both give null. Otherwise 0 gives false and any other
        // integer gives true, for example 2 gives true.
        final Boolean _tmpXfbEvaluatedVisibility;
        if (_cursorIndexOfXfbEvaluatedVisibility == -1) {
          _tmpXfbEvaluatedVisibility = null;
        } else {
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfXfbEvaluatedVisibility)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfXfbEvaluatedVisibility);
          }
          _tmpXfbEvaluatedVisibility = _tmp_1 == null ? null : _tmp_1 != 0;
        }
        final FieldType _tmpFieldType;
        if (_cursorIndexOfFieldType == -1) {
          _tmpFieldType = null;
        } else {
          _tmpFieldType = ModelConverters.toFieldType(_cursor.getString(_cursorIndexOfFieldType));
        }
        final String _tmpDataFormat;
        if (_cursorIndexOfDataFormat == -1) {
          _tmpDataFormat = null;
        } else {
          _tmpDataFormat = _cursor.getString(_cursorIndexOfDataFormat);
        }
        final String _tmpFieldNumber;
        if (_cursorIndexOfFieldNumber == -1) {
          _tmpFieldNumber = null;
        } else {
          _tmpFieldNumber = _cursor.getString(_cursorIndexOfFieldNumber);
        }
        final int _tmpFieldOrdinal;
        if (_cursorIndexOfFieldOrdinal == -1) {
          _tmpFieldOrdinal = 0;
        } else {
          _tmpFieldOrdinal = _cursor.getInt(_cursorIndexOfFieldOrdinal);
        }
        final String _tmpFieldOID;
        if (_cursorIndexOfFieldOID == -1) {
          _tmpFieldOID = null;
        } else {
          _tmpFieldOID = _cursor.getString(_cursorIndexOfFieldOID);
        }
        final boolean _tmpIsFieldLevelSkipEnabled;
        if (_cursorIndexOfIsFieldLevelSkipEnabled == -1) {
          _tmpIsFieldLevelSkipEnabled = false;
        } else {
          _tmpIsFieldLevelSkipEnabled = _cursor.getInt(_cursorIndexOfIsFieldLevelSkipEnabled) != 0;
        }
        final boolean _tmpRequiresLandscapeOrientation;
        if (_cursorIndexOfRequiresLandscapeOrientation == -1) {
          _tmpRequiresLandscapeOrientation = false;
        } else {
          _tmpRequiresLandscapeOrientation = _cursor.getInt(_cursorIndexOfRequiresLandscapeOrientation) != 0;
        }
        final boolean _tmpFieldReviewDisabled;
        if (_cursorIndexOfIsFieldReviewDisabled == -1) {
          _tmpFieldReviewDisabled = false;
        } else {
          _tmpFieldReviewDisabled = _cursor.getInt(_cursorIndexOfIsFieldReviewDisabled) != 0;
        }
        final String _tmpFieldVersion;
        if (_cursorIndexOfFieldVersion == -1) {
          _tmpFieldVersion = null;
        } else {
          _tmpFieldVersion = _cursor.getString(_cursorIndexOfFieldVersion);
        }
        final String _tmpHeader;
        if (_cursorIndexOfHeader == -1) {
          _tmpHeader = null;
        } else {
          _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        }
        final String _tmpLabel = _cursorIndexOfLabel == -1 ? null : _cursor.getString(_cursorIndexOfLabel);
        // Constructor arguments follow the FiveLabelField parameter order, not the order the
        // columns were read. The five labels come after initiallyVisible, and fieldLastResponse
        // comes last.
        _result = new FiveLabelField(_tmpFieldId,_tmpFieldTemplateId,_tmpFormId,_tmpFieldSkipEnabled,_tmpIsBranchingField,
            _tmpXfbEvaluatedVisibility,_tmpFieldType,_tmpDataFormat,_tmpFieldNumber,_tmpFieldOrdinal,_tmpFieldOID,
            _tmpHeader,_tmpLabel,_tmpResponse,_tmpResponseProblem,_tmpSkippedBySubject,_tmpSubjectEnteredAt,
            _tmpVisible,_tmpInitiallyVisible,_tmpLabelOne,_tmpLabelTwo,_tmpLabelThree,_tmpLabelFour,_tmpLabelFive,
            _tmpIsFieldLevelSkipEnabled,_tmpRequiresLandscapeOrientation,_tmpFieldReviewDisabled,_tmpFieldVersion,
            _tmpFieldLastResponse);
        // isEditCheckApplied is not a constructor argument. When the query omits it, the object
        // keeps whatever value its constructor sets.
        if (_cursorIndexOfIsEditCheckApplied != -1) {
          _result.setEditCheckApplied(_cursor.getInt(_cursorIndexOfIsEditCheckApplied) != 0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Same mapping as queryText without the five label columns. The caller's query decides which
  // columns exist, and the first row wins.
  @Override
  public SimpleField queryHeader(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndex(_cursor, "response");
      final int _cursorIndexOfFieldLastResponse = CursorUtil.getColumnIndex(_cursor, "fieldLastResponse");
      final int _cursorIndexOfResponseProblem = CursorUtil.getColumnIndex(_cursor, "responseProblem");
      final int _cursorIndexOfSkippedBySubject = CursorUtil.getColumnIndex(_cursor, "skippedBySubject");
      final int _cursorIndexOfSubjectEnteredAt = CursorUtil.getColumnIndex(_cursor, "subjectEnteredAt");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndex(_cursor, "visible");
      final int _cursorIndexOfInitiallyVisible = CursorUtil.getColumnIndex(_cursor, "initiallyVisible");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndex(_cursor, "fieldId");
      final int _cursorIndexOfFieldTemplateId = CursorUtil.getColumnIndex(_cursor, "fieldTemplateId");
      final int _cursorIndexOfFormId = CursorUtil.getColumnIndex(_cursor, "formId");
      final int _cursorIndexOfFieldSkipEnabled = CursorUtil.getColumnIndex(_cursor, "fieldSkipEnabled");
      final int _cursorIndexOfIsBranchingField = CursorUtil.getColumnIndex(_cursor, "isBranchingField");
      final int _cursorIndexOfXfbEvaluatedVisibility = CursorUtil.getColumnIndex(_cursor, "xfbEvaluatedVisibility");
      final int _cursorIndexOfIsEditCheckApplied = CursorUtil.getColumnIndex(_cursor, "isEditCheckApplied");
      final int _cursorIndexOfFieldType = CursorUtil.getColumnIndex(_cursor, "fieldType");
      final int _cursorIndexOfDataFormat = CursorUtil.getColumnIndex(_cursor, "dataFormat");
      final int _cursorIndexOfFieldNumber = CursorUtil.getColumnIndex(_cursor, "fieldNumber");
      final int _cursorIndexOfFieldOrdinal = CursorUtil.getColumnIndex(_cursor, "fieldOrdinal");
      final int _cursorIndexOfFieldOID = CursorUtil.getColumnIndex(_cursor, "fieldOID");
      final int _cursorIndexOfIsFieldLevelSkipEnabled = CursorUtil.getColumnIndex(_cursor, "isFieldLevelSkipEnabled");
      final int _cursorIndexOfRequiresLandscapeOrientation = CursorUtil.getColumnIndex(_cursor, "requiresLandscapeOrientation");
      final int _cursorIndexOfIsFieldReviewDisabled = CursorUtil.getColumnIndex(_cursor, "isFieldReviewDisabled");
      final int _cursorIndexOfFieldVersion = CursorUtil.getColumnIndex(_cursor, "fieldVersion");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndex(_cursor, "header");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndex(_cursor, "label");
      final SimpleField _result;
      // An empty result returns null, as in queryText.
      if (_cursor.moveToFirst()) {
        final String _tmpResponse = _cursorIndexOfResponse == -1 ? null : ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfResponse));
        final String _tmpFieldLastResponse = _cursorIndexOfFieldLastResponse == -1 ? null : ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfFieldLastResponse));
        final ResponseType _tmpResponseProblem = _cursorIndexOfResponseProblem == -1 ? null : ModelConverters.toResponseType(_cursor.getString(_cursorIndexOfResponseProblem));
        final boolean _tmpSkippedBySubject = _cursorIndexOfSkippedBySubject == -1 ? false : _cursor.getInt(_cursorIndexOfSkippedBySubject) != 0;
        final MDDateTime _tmpSubjectEnteredAt = _cursorIndexOfSubjectEnteredAt == -1 ? null : ModelConverters.toDateTimeValue(_cursor.getString(_cursorIndexOfSubjectEnteredAt));
        final boolean _tmpVisible = _cursorIndexOfVisible == -1 ? false : _cursor.getInt(_cursorIndexOfVisible) != 0;
        final boolean _tmpInitiallyVisible = _cursorIndexOfInitiallyVisible == -1 ? false : _cursor.getInt(_cursorIndexOfInitiallyVisible) != 0;
        final int _tmpFieldId = _cursorIndexOfFieldId == -1 ? 0 : _cursor.getInt(_cursorIndexOfFieldId);
        final int _tmpFieldTemplateId = _cursorIndexOfFieldTemplateId == -1 ? 0 : _cursor.getInt(_cursorIndexOfFieldTemplateId);
        final int _tmpFormId = _cursorIndexOfFormId == -1 ? 0 : _cursor.getInt(_cursorIndexOfFormId);
        final boolean _tmpFieldSkipEnabled = _cursorIndexOfFieldSkipEnabled == -1 ? false : _cursor.getInt(_cursorIndexOfFieldSkipEnabled) != 0;
        final boolean _tmpIsBranchingField = _cursorIndexOfIsBranchingField == -1 ? false : _cursor.getInt(_cursorIndexOfIsBranchingField) != 0;
        final Boolean _tmpXfbEvaluatedVisibility;
        if (_cursorIndexOfXfbEvaluatedVisibility == -1) {
          _tmpXfbEvaluatedVisibility = null;
        } else {
          final Integer _tmp_1;
          // isNull is checked before getInt so that a stored NULL becomes null instead of 0, which
          // would read as false.
          if (_cursor.isNull(_cursorIndexOfXfbEvaluatedVisibility)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfXfbEvaluatedVisibility);
          }
          _tmpXfbEvaluatedVisibility = _tmp_1 == null ? null : _tmp_1 != 0;
        }
        final FieldType _tmpFieldType;
        if (_cursorIndexOfFieldType == -1) {
          _tmpFieldType = null;
        } else {
          _tmpFieldType = ModelConverters.toFieldType(_cursor.getString(_cursorIndexOfFieldType));
        }
        final String _tmpDataFormat;
        if (_cursorIndexOfDataFormat == -1) {
          _tmpDataFormat = null;
        } else {
          _tmpDataFormat = _cursor.getString(_cursorIndexOfDataFormat);
        }
        final String _tmpFieldNumber;
        if (_cursorIndexOfFieldNumber == -1) {
          _tmpFieldNumber = null;
        } else {
          _tmpFieldNumber = _cursor.getString(_cursorIndexOfFieldNumber);
        }
        final int _tmpFieldOrdinal;
        if (_cursorIndexOfFieldOrdinal == -1) {
          _tmpFieldOrdinal = 0;
        } else {
          _tmpFieldOrdinal = _cursor.getInt(_cursorIndexOfFieldOrdinal);
        }
        final String _tmpFieldOID;
        if (_cursorIndexOfFieldOID == -1) {
          _tmpFieldOID = null;
        } else {
          _tmpFieldOID = _cursor.getString(_cursorIndexOfFieldOID);
        }
        final boolean _tmpIsFieldLevelSkipEnabled;
        if (_cursorIndexOfIsFieldLevelSkipEnabled == -1) {
          _tmpIsFieldLevelSkipEnabled = false;
        } else {
          _tmpIsFieldLevelSkipEnabled = _cursor.getInt(_cursorIndexOfIsFieldLevelSkipEnabled) != 0;
        }
        final boolean _tmpRequiresLandscapeOrientation;
        if (_cursorIndexOfRequiresLandscapeOrientation == -1) {
          _tmpRequiresLandscapeOrientation = false;
        } else {
          _tmpRequiresLandscapeOrientation = _cursor.getInt(_cursorIndexOfRequiresLandscapeOrientation) != 0;
        }
        final boolean _tmpFieldReviewDisabled;
        if (_cursorIndexOfIsFieldReviewDisabled == -1) {
          _tmpFieldReviewDisabled = false;
        } else {
          _tmpFieldReviewDisabled = _cursor.getInt(_cursorIndexOfIsFieldReviewDisabled) != 0;
        }
        final String _tmpFieldVersion;
        if (_cursorIndexOfFieldVersion == -1) {
          _tmpFieldVersion = null;
        } else {
          _tmpFieldVersion = _cursor.getString(_cursorIndexOfFieldVersion);
        }
        final String _tmpHeader;
        if (_cursorIndexOfHeader == -1) {
          _tmpHeader = null;
        } else {
          _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        }
        final String _tmpLabel = _cursorIndexOfLabel == -1 ? null : _cursor.getString(_cursorIndexOfLabel);
        // This argument list is the FiveLabelField list with the five labels removed. Positions
        // must track the SimpleField constructor.
        _result = new SimpleField(_tmpFieldId,_tmpFieldTemplateId,_tmpFormId,_tmpFieldSkipEnabled,_tmpIsBranchingField,
            _tmpXfbEvaluatedVisibility,_tmpFieldType,_tmpDataFormat,_tmpFieldNumber,_tmpFieldOrdinal,_tmpFieldOID,
            _tmpHeader,_tmpLabel,_tmpResponse,_tmpResponseProblem,_tmpSkippedBySubject,_tmpSubjectEnteredAt,
            _tmpVisible,_tmpInitiallyVisible,_tmpIsFieldLevelSkipEnabled,_tmpRequiresLandscapeOrientation,
            _tmpFieldReviewDisabled,_tmpFieldVersion,_tmpFieldLastResponse);
        // Applied after construction for the same reason as in queryText. An absent column leaves
        // the constructor's value unchanged.
        if (_cursorIndexOfIsEditCheckApplied != -1) {
          _result.setEditCheckApplied(_cursor.getInt(_cursorIndexOfIsEditCheckApplied) != 0);
        }
      } else {
        _result = null;
      }
      // The cursor is closed in finally on every path, including the null return.
      return _result;
    } finally {
      _cursor.close();
    }
  }

}
