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
import app.model.FieldTemplate2;
import app.model.MarkerShape;
import app.model.MultiSelectField;
import app.model.Orientation;
import app.model.ScaleType;
import app.model.SelectOptionAction;
import app.model.TableBorderStyle;
import app.model.VerticalPosition;
import form.field.BarChartField;
import form.field.DateField;
import form.field.EditableFormField;
import form.field.FieldGroup;
import form.field.FieldItem;
import form.field.FourLabelField;
import form.field.NeutralScaleField;
import form.field.NumericField;
import form.field.OptionLabelField;
import form.field.PromptedField;
import form.field.RangeBarChartField;
import form.field.RatingScaleField;
import form.field.ScaleField;
import form.field.SelectField;
import form.field.SevenDescriptionField;
import form.field.SliderBarChartField;
import form.field.SliderField;
import form.field.SimpleField2;
import form.field.SliderField2;
import form.field.TextField;
import form.field.ThreeLabelField;

/**
 * DAO for `Field` rows. Every write path pairs a fixed SQL string with a binder whose parameter
 * positions must stay in the same order as the columns listed in that SQL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FieldDaoImpl extends CompositeFieldDao {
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
      public void bind(final SupportSQLiteStatement stmt, final Field value) {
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
        final String _tmp_1 = ModelConverters.frequencyToString(value.getResponseProblem());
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
      public void bind(final SupportSQLiteStatement stmt, final Field value) {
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
      public void bind(final SupportSQLiteStatement stmt, final Field value) {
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
        final String _tmp_1 = ModelConverters.frequencyToString(value.getResponseProblem());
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
        _tmpFieldType = ModelConverters.toAuditAction(_tmp);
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
        final ResponseType _tmpResponseProblem = _cursorIndexOfResponseProblem == -1 ? null : ModelConverters.toFrequency(_cursor.getString(_cursorIndexOfResponseProblem));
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
          _tmpFieldType = ModelConverters.toAuditAction(_cursor.getString(_cursorIndexOfFieldType));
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
  public SimpleField2 queryHeader(final SupportSQLiteQuery query) {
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
      final SimpleField2 _result;
      // An empty result returns null, as in queryText.
      if (_cursor.moveToFirst()) {
        final String _tmpResponse = _cursorIndexOfResponse == -1 ? null : ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfResponse));
        final String _tmpFieldLastResponse = _cursorIndexOfFieldLastResponse == -1 ? null : ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfFieldLastResponse));
        final ResponseType _tmpResponseProblem = _cursorIndexOfResponseProblem == -1 ? null : ModelConverters.toFrequency(_cursor.getString(_cursorIndexOfResponseProblem));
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
          _tmpFieldType = ModelConverters.toAuditAction(_cursor.getString(_cursorIndexOfFieldType));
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
        // must track the SimpleField2 constructor.
        _result = new SimpleField2(_tmpFieldId,_tmpFieldTemplateId,_tmpFormId,_tmpFieldSkipEnabled,_tmpIsBranchingField,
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


    /**
     * Returns a FourLabelField built from the first row of the result, or null when the query
     * returns no rows. Rows after the first are ignored, so the query should select a single
     * field.
     */
    @Override
    public FourLabelField queryScaleLabels(SupportSQLiteQuery query) {
        // Room's guard against running this blocking query while a suspending transaction is
        // active.
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        FourLabelField fourLabelField = null;
        try {
            // A column index of -1 means the column is not part of the result.
            int column5 = CursorUtil.getColumnIndex(cursor, "labelOne");
            int column6 = CursorUtil.getColumnIndex(cursor, "labelTwo");
            int column7 = CursorUtil.getColumnIndex(cursor, "labelThree");
            int column8 = CursorUtil.getColumnIndex(cursor, "labelFour");
            int column9 = CursorUtil.getColumnIndex(cursor, "response");
            int column10 = CursorUtil.getColumnIndex(cursor, "fieldLastResponse");
            int column11 = CursorUtil.getColumnIndex(cursor, "responseProblem");
            int column12 = CursorUtil.getColumnIndex(cursor, "skippedBySubject");
            int column13 = CursorUtil.getColumnIndex(cursor, "subjectEnteredAt");
            int column14 = CursorUtil.getColumnIndex(cursor, "visible");
            int column15 = CursorUtil.getColumnIndex(cursor, "initiallyVisible");
            int column16 = CursorUtil.getColumnIndex(cursor, "fieldId");
            int column17 = CursorUtil.getColumnIndex(cursor, "fieldTemplateId");
            int column18 = CursorUtil.getColumnIndex(cursor, "formId");
            int column19 = CursorUtil.getColumnIndex(cursor, "fieldSkipEnabled");
            int column20 = CursorUtil.getColumnIndex(cursor, "isBranchingField");
            int column21 = CursorUtil.getColumnIndex(cursor, "xfbEvaluatedVisibility");
            int column22 = CursorUtil.getColumnIndex(cursor, "isEditCheckApplied");
            int column23 = CursorUtil.getColumnIndex(cursor, "fieldType");
            int column24 = CursorUtil.getColumnIndex(cursor, "dataFormat");
            int column25 = CursorUtil.getColumnIndex(cursor, "fieldNumber");
            int column26 = CursorUtil.getColumnIndex(cursor, "fieldOrdinal");
            int column27 = CursorUtil.getColumnIndex(cursor, "fieldOID");
            int column28 = CursorUtil.getColumnIndex(cursor, "isFieldLevelSkipEnabled");
            int column29 = CursorUtil.getColumnIndex(cursor, "requiresLandscapeOrientation");
            int column30 = CursorUtil.getColumnIndex(cursor, "isFieldReviewDisabled");
            int column31 = CursorUtil.getColumnIndex(cursor, "fieldVersion");
            int column32 = CursorUtil.getColumnIndex(cursor, "header");
            int column33 = CursorUtil.getColumnIndex(cursor, "label");
            // moveToFirst is false on an empty result, so the model stays null and null is
            // returned.
            if (cursor.moveToFirst()) {
                String labelOne = column5 == -1 ? null : cursor.getString(column5);
                String labelTwo = column6 == -1 ? null : cursor.getString(column6);
                String labelThree = column7 == -1 ? null : cursor.getString(column7);
                String labelFour = column8 == -1 ? null : cursor.getString(column8);
                // Responses are stored as encrypted blobs and decrypted here. When the column is
                // absent, decryption is skipped and the value is null.
                String response = column9 == -1 ? null : ModelConverters.decryptToString(cursor.getBlob(column9));
                String fieldLastResponse = column10 == -1 ? null : ModelConverters.decryptToString(cursor.getBlob(column10));
                ResponseType responseProblem = column11 == -1 ? null : ModelConverters.toFrequency(cursor.getString(column11));
                // Flags are stored as integers and any nonzero value means true, so 2 reads as
                // true just like 1.
                boolean skippedBySubject = column12 == -1 ? false : cursor.getInt(column12) != 0;
                MDDateTime subjectEnteredAt = column13 == -1 ? null : ModelConverters.toDateTimeValue(cursor.getString(column13));
                boolean visible = column14 == -1 ? false : cursor.getInt(column14) != 0;
                boolean initiallyVisible = column15 == -1 ? false : cursor.getInt(column15) != 0;
                int fieldId = column16 == -1 ? 0 : cursor.getInt(column16);
                int fieldTemplateId = column17 == -1 ? 0 : cursor.getInt(column17);
                int formId = column18 == -1 ? 0 : cursor.getInt(column18);
                boolean fieldSkipEnabled = column19 == -1 ? false : cursor.getInt(column19) != 0;
                boolean isBranchingField = column20 == -1 ? false : cursor.getInt(column20) != 0;
                // Unlike the other flags, this one has three states. It checks isNull, so a SQL
                // NULL stays null instead of collapsing to false, and an absent column is also
                // null. Callers must handle true, false and null.
                Boolean xfbEvaluatedVisibility = null;
                if (column21 != -1) {
                    Integer tmp = null;
                    if (!cursor.isNull(column21)) {
                        tmp = cursor.getInt(column21);
                    }
                    xfbEvaluatedVisibility = tmp == null ? null : tmp.intValue() != 0;
                }
                FieldType fieldType = column23 == -1 ? null : ModelConverters.toAuditAction(cursor.getString(column23));
                String dataFormat = column24 == -1 ? null : cursor.getString(column24);
                String fieldNumber = column25 == -1 ? null : cursor.getString(column25);
                int fieldOrdinal = column26 == -1 ? 0 : cursor.getInt(column26);
                String fieldOID = column27 == -1 ? null : cursor.getString(column27);
                boolean isFieldLevelSkipEnabled = column28 == -1 ? false : cursor.getInt(column28) != 0;
                boolean requiresLandscapeOrientation = column29 == -1 ? false : cursor.getInt(column29) != 0;
                boolean isFieldReviewDisabled = column30 == -1 ? false : cursor.getInt(column30) != 0;
                String fieldVersion = column31 == -1 ? null : cursor.getString(column31);
                String header = column32 == -1 ? null : cursor.getString(column32);
                String label = column33 == -1 ? null : cursor.getString(column33);
                // The constructor takes many adjacent String and boolean arguments by position, so
                // swapping two of them (say labelTwo and labelThree) still compiles. Keep this
                // order matching the parameter list.
                fourLabelField = new FourLabelField(fieldId, fieldTemplateId, formId, fieldSkipEnabled, isBranchingField, xfbEvaluatedVisibility, fieldType, dataFormat, fieldNumber, fieldOrdinal, fieldOID, header, label, response, responseProblem, skippedBySubject, subjectEnteredAt, visible, initiallyVisible, labelOne, labelTwo, labelThree, labelFour, isFieldLevelSkipEnabled, requiresLandscapeOrientation, isFieldReviewDisabled, fieldVersion, fieldLastResponse);
                // isEditCheckApplied is not a constructor argument, so it can only be set after
                // construction. When the column is absent, the model keeps whatever default its
                // constructor gives.
                if (column22 != -1) {
                    fourLabelField.setChanged(cursor.getInt(column22) != 0);
                }
            }
            // Returned inside try so that finally closes the cursor after the value is built.
            return fourLabelField;
        } finally {
            // Runs on every exit, including when a converter or decryption throws partway through
            // the row.
            cursor.close();
        }
    }

    /**
     * Same contract as queryScaleLabels, but builds a ScaleField: first row only, null when there
     * are no rows.
     */
    @Override
    public SliderField2 queryScale(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        SliderField2 sliderField = null;
        try {
            int column5 = CursorUtil.getColumnIndex(cursor, "labelOne");
            int column6 = CursorUtil.getColumnIndex(cursor, "labelTwo");
            int column7 = CursorUtil.getColumnIndex(cursor, "labelThree");
            int column8 = CursorUtil.getColumnIndex(cursor, "labelFour");
            int column9 = CursorUtil.getColumnIndex(cursor, "orientation");
            int column10 = CursorUtil.getColumnIndex(cursor, "markerStyle");
            int column11 = CursorUtil.getColumnIndex(cursor, "labelPosition");
            int column12 = CursorUtil.getColumnIndex(cursor, "useGroupingLines");
            int column13 = CursorUtil.getColumnIndex(cursor, "response");
            int column14 = CursorUtil.getColumnIndex(cursor, "fieldLastResponse");
            int column15 = CursorUtil.getColumnIndex(cursor, "responseProblem");
            int column16 = CursorUtil.getColumnIndex(cursor, "subjectEnteredAt");
            int column17 = CursorUtil.getColumnIndex(cursor, "skippedBySubject");
            int column18 = CursorUtil.getColumnIndex(cursor, "visible");
            int column19 = CursorUtil.getColumnIndex(cursor, "initiallyVisible");
            int column20 = CursorUtil.getColumnIndex(cursor, "maximumLabel");
            int column21 = CursorUtil.getColumnIndex(cursor, "medianLabel");
            int column22 = CursorUtil.getColumnIndex(cursor, "minimumLabel");
            int column23 = CursorUtil.getColumnIndex(cursor, "title");
            int column24 = CursorUtil.getColumnIndex(cursor, "subtitle");
            int column25 = CursorUtil.getColumnIndex(cursor, "footer");
            int column26 = CursorUtil.getColumnIndex(cursor, "tabletInstructionsAndQuestion");
            int column27 = CursorUtil.getColumnIndex(cursor, "phoneInstructions");
            int column28 = CursorUtil.getColumnIndex(cursor, "phoneQuestion");
            int column29 = CursorUtil.getColumnIndex(cursor, "fieldId");
            int column30 = CursorUtil.getColumnIndex(cursor, "fieldTemplateId");
            int column31 = CursorUtil.getColumnIndex(cursor, "formId");
            int column32 = CursorUtil.getColumnIndex(cursor, "fieldSkipEnabled");
            int column33 = CursorUtil.getColumnIndex(cursor, "isBranchingField");
            int column34 = CursorUtil.getColumnIndex(cursor, "xfbEvaluatedVisibility");
            int column35 = CursorUtil.getColumnIndex(cursor, "isEditCheckApplied");
            int column36 = CursorUtil.getColumnIndex(cursor, "fieldType");
            int column37 = CursorUtil.getColumnIndex(cursor, "dataFormat");
            int column38 = CursorUtil.getColumnIndex(cursor, "fieldNumber");
            int column39 = CursorUtil.getColumnIndex(cursor, "fieldOrdinal");
            int column40 = CursorUtil.getColumnIndex(cursor, "fieldOID");
            int column41 = CursorUtil.getColumnIndex(cursor, "isFieldLevelSkipEnabled");
            int column42 = CursorUtil.getColumnIndex(cursor, "requiresLandscapeOrientation");
            int column43 = CursorUtil.getColumnIndex(cursor, "isFieldReviewDisabled");
            int column44 = CursorUtil.getColumnIndex(cursor, "fieldVersion");
            int column45 = CursorUtil.getColumnIndex(cursor, "header");
            int column46 = CursorUtil.getColumnIndex(cursor, "label");
            if (cursor.moveToFirst()) {
                String labelOne = column5 == -1 ? null : cursor.getString(column5);
                String labelTwo = column6 == -1 ? null : cursor.getString(column6);
                String labelThree = column7 == -1 ? null : cursor.getString(column7);
                String labelFour = column8 == -1 ? null : cursor.getString(column8);
                // Enum-like columns are stored as text and mapped through ModelConverters. An
                // absent column gives null without calling the converter.
                Orientation orientation = column9 == -1 ? null : ModelConverters.toDataType(cursor.getString(column9));
                MarkerShape markerStyle = column10 == -1 ? null : ModelConverters.toConnectionType(cursor.getString(column10));
                VerticalPosition labelPosition = column11 == -1 ? null : ModelConverters.toSubmissionStatus(cursor.getString(column11));
                // Grouping lines default to off when the query does not select this column.
                boolean useGroupingLines = column12 == -1 ? false : cursor.getInt(column12) != 0;
                String response = column13 == -1 ? null : ModelConverters.decryptToString(cursor.getBlob(column13));
                String fieldLastResponse = column14 == -1 ? null : ModelConverters.decryptToString(cursor.getBlob(column14));
                ResponseType responseProblem = column15 == -1 ? null : ModelConverters.toFrequency(cursor.getString(column15));
                MDDateTime subjectEnteredAt = column16 == -1 ? null : ModelConverters.toDateTimeValue(cursor.getString(column16));
                boolean skippedBySubject = column17 == -1 ? false : cursor.getInt(column17) != 0;
                boolean visible = column18 == -1 ? false : cursor.getInt(column18) != 0;
                boolean initiallyVisible = column19 == -1 ? false : cursor.getInt(column19) != 0;
                String maximumLabel = column20 == -1 ? null : cursor.getString(column20);
                String medianLabel = column21 == -1 ? null : cursor.getString(column21);
                String minimumLabel = column22 == -1 ? null : cursor.getString(column22);
                String title = column23 == -1 ? null : cursor.getString(column23);
                String subtitle = column24 == -1 ? null : cursor.getString(column24);
                String footer = column25 == -1 ? null : cursor.getString(column25);
                String tabletInstructionsAndQuestion = column26 == -1 ? null : cursor.getString(column26);
                String phoneInstructions = column27 == -1 ? null : cursor.getString(column27);
                String phoneQuestion = column28 == -1 ? null : cursor.getString(column28);
                int fieldId = column29 == -1 ? 0 : cursor.getInt(column29);
                int fieldTemplateId = column30 == -1 ? 0 : cursor.getInt(column30);
                int formId = column31 == -1 ? 0 : cursor.getInt(column31);
                boolean fieldSkipEnabled = column32 == -1 ? false : cursor.getInt(column32) != 0;
                boolean isBranchingField = column33 == -1 ? false : cursor.getInt(column33) != 0;
                // Three-state like the other methods: NULL and an absent column both stay null
                // rather than becoming false.
                Boolean xfbEvaluatedVisibility = null;
                if (column34 != -1) {
                    Integer tmp = null;
                    if (!cursor.isNull(column34)) {
                        tmp = cursor.getInt(column34);
                    }
                    xfbEvaluatedVisibility = tmp == null ? null : tmp.intValue() != 0;
                }
                FieldType fieldType = column36 == -1 ? null : ModelConverters.toAuditAction(cursor.getString(column36));
                String dataFormat = column37 == -1 ? null : cursor.getString(column37);
                String fieldNumber = column38 == -1 ? null : cursor.getString(column38);
                int fieldOrdinal = column39 == -1 ? 0 : cursor.getInt(column39);
                String fieldOID = column40 == -1 ? null : cursor.getString(column40);
                boolean isFieldLevelSkipEnabled = column41 == -1 ? false : cursor.getInt(column41) != 0;
                boolean requiresLandscapeOrientation = column42 == -1 ? false : cursor.getInt(column42) != 0;
                boolean isFieldReviewDisabled = column43 == -1 ? false : cursor.getInt(column43) != 0;
                String fieldVersion = column44 == -1 ? null : cursor.getString(column44);
                String header = column45 == -1 ? null : cursor.getString(column45);
                String label = column46 == -1 ? null : cursor.getString(column46);
                // The argument order differs from FourLabelField. Here subjectEnteredAt comes
                // before skippedBySubject, and the four label strings come near the end. An
                // argument list copied from the other constructor could still compile with values
                // in the wrong slots.
                sliderField = new SliderField2(fieldId, fieldTemplateId, formId, fieldSkipEnabled, isBranchingField, xfbEvaluatedVisibility, fieldType, dataFormat, fieldNumber, fieldOrdinal, fieldOID, header, label, orientation, markerStyle, labelPosition, useGroupingLines, response, responseProblem, subjectEnteredAt, skippedBySubject, visible, initiallyVisible, maximumLabel, medianLabel, minimumLabel, title, subtitle, footer, tabletInstructionsAndQuestion, phoneInstructions, phoneQuestion, labelOne, labelTwo, labelThree, labelFour, isFieldLevelSkipEnabled, requiresLandscapeOrientation, isFieldReviewDisabled, fieldVersion, fieldLastResponse);
                // Set after construction because the constructor has no parameter for it. When the
                // column is absent, the constructor's default stands.
                if (column35 != -1) {
                    sliderField.setChanged(cursor.getInt(column35) != 0);
                }
            }
            return sliderField;
        } finally {
            cursor.close();
        }
    }

    /**
     * Builds a FieldGroup from the first row, or returns null when there are no rows. It reads no
     * visibility or label-text columns, since the FieldGroup constructor takes none.
     */
    @Override
    public FieldGroup queryChoiceWithLocale(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        FieldGroup fieldGroup = null;
        try {
            int column5 = CursorUtil.getColumnIndex(cursor, "response");
            int column6 = CursorUtil.getColumnIndex(cursor, "fieldLastResponse");
            int column7 = CursorUtil.getColumnIndex(cursor, "responseProblem");
            int column8 = CursorUtil.getColumnIndex(cursor, "skippedBySubject");
            int column9 = CursorUtil.getColumnIndex(cursor, "subjectEnteredAt");
            int column10 = CursorUtil.getColumnIndex(cursor, "fieldId");
            int column11 = CursorUtil.getColumnIndex(cursor, "fieldTemplateId");
            int column12 = CursorUtil.getColumnIndex(cursor, "formId");
            int column13 = CursorUtil.getColumnIndex(cursor, "fieldSkipEnabled");
            int column14 = CursorUtil.getColumnIndex(cursor, "isBranchingField");
            int column15 = CursorUtil.getColumnIndex(cursor, "xfbEvaluatedVisibility");
            int column16 = CursorUtil.getColumnIndex(cursor, "isEditCheckApplied");
            int column17 = CursorUtil.getColumnIndex(cursor, "fieldType");
            int column18 = CursorUtil.getColumnIndex(cursor, "dataFormat");
            int column19 = CursorUtil.getColumnIndex(cursor, "fieldNumber");
            int column20 = CursorUtil.getColumnIndex(cursor, "fieldOrdinal");
            int column21 = CursorUtil.getColumnIndex(cursor, "fieldOID");
            int column22 = CursorUtil.getColumnIndex(cursor, "isFieldLevelSkipEnabled");
            int column23 = CursorUtil.getColumnIndex(cursor, "requiresLandscapeOrientation");
            int column24 = CursorUtil.getColumnIndex(cursor, "isFieldReviewDisabled");
            int column25 = CursorUtil.getColumnIndex(cursor, "fieldVersion");
            int column26 = CursorUtil.getColumnIndex(cursor, "header");
            int column27 = CursorUtil.getColumnIndex(cursor, "label");
            if (cursor.moveToFirst()) {
                // An absent response column yields null without attempting decryption.
                String response = column5 == -1 ? null : ModelConverters.decryptToString(cursor.getBlob(column5));
                String fieldLastResponse = column6 == -1 ? null : ModelConverters.decryptToString(cursor.getBlob(column6));
                ResponseType responseProblem = column7 == -1 ? null : ModelConverters.toFrequency(cursor.getString(column7));
                boolean skippedBySubject = column8 == -1 ? false : cursor.getInt(column8) != 0;
                MDDateTime subjectEnteredAt = column9 == -1 ? null : ModelConverters.toDateTimeValue(cursor.getString(column9));
                int fieldId = column10 == -1 ? 0 : cursor.getInt(column10);
                int fieldTemplateId = column11 == -1 ? 0 : cursor.getInt(column11);
                int formId = column12 == -1 ? 0 : cursor.getInt(column12);
                boolean fieldSkipEnabled = column13 == -1 ? false : cursor.getInt(column13) != 0;
                boolean isBranchingField = column14 == -1 ? false : cursor.getInt(column14) != 0;
                // Kept as a nullable Boolean so that a stored NULL stays distinct from a stored 0.
                Boolean xfbEvaluatedVisibility = null;
                if (column15 != -1) {
                    Integer tmp = null;
                    if (!cursor.isNull(column15)) {
                        tmp = cursor.getInt(column15);
                    }
                    xfbEvaluatedVisibility = tmp == null ? null : tmp.intValue() != 0;
                }
                FieldType fieldType = column17 == -1 ? null : ModelConverters.toAuditAction(cursor.getString(column17));
                String dataFormat = column18 == -1 ? null : cursor.getString(column18);
                String fieldNumber = column19 == -1 ? null : cursor.getString(column19);
                int fieldOrdinal = column20 == -1 ? 0 : cursor.getInt(column20);
                String fieldOID = column21 == -1 ? null : cursor.getString(column21);
                boolean isFieldLevelSkipEnabled = column22 == -1 ? false : cursor.getInt(column22) != 0;
                boolean requiresLandscapeOrientation = column23 == -1 ? false : cursor.getInt(column23) != 0;
                boolean isFieldReviewDisabled = column24 == -1 ? false : cursor.getInt(column24) != 0;
                String fieldVersion = column25 == -1 ? null : cursor.getString(column25);
                String header = column26 == -1 ? null : cursor.getString(column26);
                String label = column27 == -1 ? null : cursor.getString(column27);
                fieldGroup = new FieldGroup(fieldId, fieldTemplateId, formId, fieldSkipEnabled, isBranchingField, xfbEvaluatedVisibility, fieldType, dataFormat, fieldNumber, fieldOrdinal, fieldOID, header, label, response, responseProblem, skippedBySubject, subjectEnteredAt, isFieldLevelSkipEnabled, requiresLandscapeOrientation, isFieldReviewDisabled, fieldVersion, fieldLastResponse);
                // Applied only after construction, and only when the query selects the column.
                if (column16 != -1) {
                    fieldGroup.setChanged(cursor.getInt(column16) != 0);
                }
            }
            return fieldGroup;
        } finally {
            cursor.close();
        }
    }


  /**
   * Maps the first row of the caller's query to a FieldItem, or returns null when the query yields
   * no row. Columns the query does not select take the fallbacks described on the class.
   */
  @Override
  public FieldItem queryChoice(final SupportSQLiteQuery _query) {
    __db.assertNotSuspendingTransaction();
    FieldItem _result = null;
    // Every index below is taken once from this cursor before the row is read. A value of -1
    // selects the fallback branch for that column.
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndex(_cursor, "response");
      final int _cursorIndexOfFieldLastResponse = CursorUtil.getColumnIndex(_cursor, "fieldLastResponse");
      final int _cursorIndexOfSkippedBySubject = CursorUtil.getColumnIndex(_cursor, "skippedBySubject");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndex(_cursor, "visible");
      final int _cursorIndexOfInitiallyVisible = CursorUtil.getColumnIndex(_cursor, "initiallyVisible");
      final int _cursorIndexOfSubjectEnteredAt = CursorUtil.getColumnIndex(_cursor, "subjectEnteredAt");
      final int _cursorIndexOfMultiselectDisplayOption = CursorUtil.getColumnIndex(_cursor, "multiselectDisplayOption");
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
      // Only the first row is mapped, and any further rows are ignored. With no row at all the
      // method returns null, so callers must handle null rather than an empty object.
      if (_cursor.moveToFirst()) {
        final String _tmpResponse;
        if (_cursorIndexOfResponse == -1) {
          _tmpResponse = null;
        } else {
          // response is stored as a blob and turned into a String by blobToString. Reading it with
          // getString would skip that conversion.
          _tmpResponse = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfResponse));
        }
        final String _tmpFieldLastResponse;
        if (_cursorIndexOfFieldLastResponse == -1) {
          _tmpFieldLastResponse = null;
        } else {
          // fieldLastResponse uses the same blob-to-String conversion as response, so the two
          // columns must keep the same storage form.
          _tmpFieldLastResponse = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfFieldLastResponse));
        }
        final boolean _tmpSkippedBySubject;
        final int _tmp;
        if (_cursorIndexOfSkippedBySubject == -1) {
          _tmp = 0;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfSkippedBySubject);
        }
        // Any nonzero integer becomes true, so 1 and -1 both read as true. A missing column gives
        // false, the same as a stored 0.
        _tmpSkippedBySubject = _tmp != 0;
        final boolean _tmpVisible;
        final int _tmp_1;
        if (_cursorIndexOfVisible == -1) {
          _tmp_1 = 0;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
        }
        _tmpVisible = _tmp_1 != 0;
        final boolean _tmpInitiallyVisible;
        final int _tmp_2;
        if (_cursorIndexOfInitiallyVisible == -1) {
          _tmp_2 = 0;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfInitiallyVisible);
        }
        _tmpInitiallyVisible = _tmp_2 != 0;
        final MDDateTime _tmpSubjectEnteredAt;
        if (_cursorIndexOfSubjectEnteredAt == -1) {
          _tmpSubjectEnteredAt = null;
        } else {
          // subjectEnteredAt is held as text and parsed into an MDDateTime by the converter. A
          // missing column skips the parse and gives null.
          _tmpSubjectEnteredAt = ModelConverters.toDateTimeValue(_cursor.getString(_cursorIndexOfSubjectEnteredAt));
        }
        final SelectOptionAction _tmpMultiselectDisplayOption;
        if (_cursorIndexOfMultiselectDisplayOption == -1) {
          _tmpMultiselectDisplayOption = null;
        } else {
          // The display option is stored as text and mapped to a SelectOptionAction. A missing
          // column gives null without calling the converter.
          _tmpMultiselectDisplayOption = ModelConverters.toMultiselectDisplayOption(_cursor.getString(_cursorIndexOfMultiselectDisplayOption));
        }
        final int _tmpFieldId;
        if (_cursorIndexOfFieldId == -1) {
          // A missing fieldId yields 0, which looks the same as a stored id of 0.
          _tmpFieldId = 0;
        } else {
          _tmpFieldId = _cursor.getInt(_cursorIndexOfFieldId);
        }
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
        final int _tmp_5;
        if (_cursorIndexOfFieldSkipEnabled == -1) {
          _tmp_5 = 0;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfFieldSkipEnabled);
        }
        _tmpFieldSkipEnabled = _tmp_5 != 0;
        final boolean _tmpIsBranchingField;
        final int _tmp_6;
        if (_cursorIndexOfIsBranchingField == -1) {
          _tmp_6 = 0;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsBranchingField);
        }
        _tmpIsBranchingField = _tmp_6 != 0;
        final Boolean _tmpXfbEvaluatedVisibility;
        final Integer _tmp_7;
        if (_cursorIndexOfXfbEvaluatedVisibility == -1) {
          _tmp_7 = null;
        } else {
          // Only this column is checked with isNull before getInt. The other flag columns go
          // straight into an int, so a NULL there is not told apart from 0.
          if (_cursor.isNull(_cursorIndexOfXfbEvaluatedVisibility)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getInt(_cursorIndexOfXfbEvaluatedVisibility);
          }
        }
        // A missing column and a SQL NULL both give null, 0 gives false and any other value gives
        // true, so 1 and 2 both read as true. This is the only flag that can come out null, so
        // readers of it must allow a third state.
        _tmpXfbEvaluatedVisibility = _tmp_7 == null ? null : _tmp_7 != 0;
        final FieldType _tmpFieldType;
        if (_cursorIndexOfFieldType == -1) {
          _tmpFieldType = null;
        } else {
          // fieldType is read as text and converted to the enum. A missing column gives null, so
          // FieldItem can receive a null type.
          _tmpFieldType = ModelConverters.toAuditAction(_cursor.getString(_cursorIndexOfFieldType));
        }
        final String _tmpDataFormat;
        if (_cursorIndexOfDataFormat == -1) {
          _tmpDataFormat = null;
        } else {
          // dataFormat is passed through as raw text with no conversion; a missing column gives
          // null.
          _tmpDataFormat = _cursor.getString(_cursorIndexOfDataFormat);
        }
        final String _tmpFieldNumber;
        if (_cursorIndexOfFieldNumber == -1) {
          _tmpFieldNumber = null;
        } else {
          // fieldNumber is kept as text, not as a number, so it is never parsed here and a missing
          // column gives null.
          _tmpFieldNumber = _cursor.getString(_cursorIndexOfFieldNumber);
        }
        final int _tmpFieldOrdinal;
        if (_cursorIndexOfFieldOrdinal == -1) {
          _tmpFieldOrdinal = 0;
        } else {
          // A missing fieldOrdinal gives 0, which sorts the same as a stored ordinal of 0.
          _tmpFieldOrdinal = _cursor.getInt(_cursorIndexOfFieldOrdinal);
        }
        final String _tmpFieldOID;
        if (_cursorIndexOfFieldOID == -1) {
          _tmpFieldOID = null;
        } else {
          // fieldOID is read as plain text; a missing column gives null.
          _tmpFieldOID = _cursor.getString(_cursorIndexOfFieldOID);
        }
        final boolean _tmpIsFieldLevelSkipEnabled;
        final int _tmp_9;
        if (_cursorIndexOfIsFieldLevelSkipEnabled == -1) {
          _tmp_9 = 0;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsFieldLevelSkipEnabled);
        }
        // isFieldLevelSkipEnabled is separate from fieldSkipEnabled above; each comes from its own
        // column and falls back to false on its own.
        _tmpIsFieldLevelSkipEnabled = _tmp_9 != 0;
        final boolean _tmpRequiresLandscapeOrientation;
        final int _tmp_10;
        if (_cursorIndexOfRequiresLandscapeOrientation == -1) {
          _tmp_10 = 0;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfRequiresLandscapeOrientation);
        }
        // requiresLandscapeOrientation falls back to false, so a query that omits it never asks
        // for landscape.
        _tmpRequiresLandscapeOrientation = _tmp_10 != 0;
        final boolean _tmpIsFieldReviewDisabled;
        final int _tmp_11;
        if (_cursorIndexOfIsFieldReviewDisabled == -1) {
          _tmp_11 = 0;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsFieldReviewDisabled);
        }
        // isFieldReviewDisabled falls back to false, so an omitted column leaves review enabled.
        _tmpIsFieldReviewDisabled = _tmp_11 != 0;
        final String _tmpFieldVersion;
        if (_cursorIndexOfFieldVersion == -1) {
          _tmpFieldVersion = null;
        } else {
          // fieldVersion is kept as text, so it is compared and stored as written, not as a
          // number.
          _tmpFieldVersion = _cursor.getString(_cursorIndexOfFieldVersion);
        }
        final String _tmpHeader;
        if (_cursorIndexOfHeader == -1) {
          _tmpHeader = null;
        } else {
          // header and label are plain nullable strings. A query that selects neither gives null
          // for both.
          _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        }
        final String _tmpLabel;
        if (_cursorIndexOfLabel == -1) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        // The arguments are positional, and many neighbours share a type (String, int, boolean),
        // so a swapped pair still compiles. The order follows the constructor, not the reads
        // above. For example, header and label come before response, and fieldLastResponse is
        // last.
        _result = new FieldItem(_tmpFieldId,_tmpFieldTemplateId,_tmpFormId,_tmpFieldSkipEnabled,_tmpIsBranchingField,_tmpXfbEvaluatedVisibility,_tmpFieldType,_tmpDataFormat,_tmpFieldNumber,_tmpFieldOrdinal,_tmpFieldOID,_tmpHeader,_tmpLabel,_tmpResponse,_tmpSkippedBySubject,_tmpVisible,_tmpInitiallyVisible,_tmpSubjectEnteredAt,_tmpIsFieldLevelSkipEnabled,_tmpRequiresLandscapeOrientation,_tmpIsFieldReviewDisabled,_tmpFieldVersion,_tmpMultiselectDisplayOption,_tmpFieldLastResponse);
        // isEditCheckApplied is not a constructor argument. It is set through setChanged once the
        // object exists, and only when the query returned that column; otherwise the object keeps
        // whatever the constructor left for it. This must stay after the constructor call because
        // it writes to _result.
        if (_cursorIndexOfIsEditCheckApplied != -1) {
          final boolean _tmpIsEditCheckApplied;
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsEditCheckApplied);
          _tmpIsEditCheckApplied = _tmp_12 != 0;
          _result.setChanged(_tmpIsEditCheckApplied);
        }
      } else {
        _result = null;
      }
    } finally {
      // Closing in finally releases the cursor even when a converter throws partway through the
      // row.
      _cursor.close();
    }
    return _result;
  }

  /**
   * Maps rows exactly like queryChoice, column for column; only the query passed in differs. A
   * mapping change made to one of the two must be made to the other, or the same FieldItem would
   * be filled differently depending on the caller.
   */
  @Override
  public FieldItem queryChoiceInForm(final SupportSQLiteQuery _query) {
    __db.assertNotSuspendingTransaction();
    FieldItem _result = null;
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndex(_cursor, "response");
      final int _cursorIndexOfFieldLastResponse = CursorUtil.getColumnIndex(_cursor, "fieldLastResponse");
      final int _cursorIndexOfSkippedBySubject = CursorUtil.getColumnIndex(_cursor, "skippedBySubject");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndex(_cursor, "visible");
      final int _cursorIndexOfInitiallyVisible = CursorUtil.getColumnIndex(_cursor, "initiallyVisible");
      final int _cursorIndexOfSubjectEnteredAt = CursorUtil.getColumnIndex(_cursor, "subjectEnteredAt");
      final int _cursorIndexOfMultiselectDisplayOption = CursorUtil.getColumnIndex(_cursor, "multiselectDisplayOption");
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
      // As in queryChoice, only the first row counts, and an empty result returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpResponse;
        if (_cursorIndexOfResponse == -1) {
          _tmpResponse = null;
        } else {
          // Stored as a blob and converted by blobToString, the same as in queryChoice.
          _tmpResponse = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfResponse));
        }
        final String _tmpFieldLastResponse;
        if (_cursorIndexOfFieldLastResponse == -1) {
          _tmpFieldLastResponse = null;
        } else {
          _tmpFieldLastResponse = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfFieldLastResponse));
        }
        final boolean _tmpSkippedBySubject;
        final int _tmp;
        if (_cursorIndexOfSkippedBySubject == -1) {
          _tmp = 0;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfSkippedBySubject);
        }
        _tmpSkippedBySubject = _tmp != 0;
        final boolean _tmpVisible;
        final int _tmp_1;
        if (_cursorIndexOfVisible == -1) {
          _tmp_1 = 0;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
        }
        _tmpVisible = _tmp_1 != 0;
        final boolean _tmpInitiallyVisible;
        final int _tmp_2;
        if (_cursorIndexOfInitiallyVisible == -1) {
          _tmp_2 = 0;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfInitiallyVisible);
        }
        _tmpInitiallyVisible = _tmp_2 != 0;
        final MDDateTime _tmpSubjectEnteredAt;
        if (_cursorIndexOfSubjectEnteredAt == -1) {
          _tmpSubjectEnteredAt = null;
        } else {
          _tmpSubjectEnteredAt = ModelConverters.toDateTimeValue(_cursor.getString(_cursorIndexOfSubjectEnteredAt));
        }
        final SelectOptionAction _tmpMultiselectDisplayOption;
        if (_cursorIndexOfMultiselectDisplayOption == -1) {
          _tmpMultiselectDisplayOption = null;
        } else {
          _tmpMultiselectDisplayOption = ModelConverters.toMultiselectDisplayOption(_cursor.getString(_cursorIndexOfMultiselectDisplayOption));
        }
        final int _tmpFieldId;
        if (_cursorIndexOfFieldId == -1) {
          _tmpFieldId = 0;
        } else {
          _tmpFieldId = _cursor.getInt(_cursorIndexOfFieldId);
        }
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
        final int _tmp_5;
        if (_cursorIndexOfFieldSkipEnabled == -1) {
          _tmp_5 = 0;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfFieldSkipEnabled);
        }
        _tmpFieldSkipEnabled = _tmp_5 != 0;
        final boolean _tmpIsBranchingField;
        final int _tmp_6;
        if (_cursorIndexOfIsBranchingField == -1) {
          _tmp_6 = 0;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsBranchingField);
        }
        _tmpIsBranchingField = _tmp_6 != 0;
        final Boolean _tmpXfbEvaluatedVisibility;
        final Integer _tmp_7;
        if (_cursorIndexOfXfbEvaluatedVisibility == -1) {
          _tmp_7 = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfXfbEvaluatedVisibility)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getInt(_cursorIndexOfXfbEvaluatedVisibility);
          }
        }
        // This is the same tri-state as in queryChoice: missing or NULL gives null, 0 gives false,
        // any other value gives true.
        _tmpXfbEvaluatedVisibility = _tmp_7 == null ? null : _tmp_7 != 0;
        final FieldType _tmpFieldType;
        if (_cursorIndexOfFieldType == -1) {
          _tmpFieldType = null;
        } else {
          _tmpFieldType = ModelConverters.toAuditAction(_cursor.getString(_cursorIndexOfFieldType));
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
        final int _tmp_9;
        if (_cursorIndexOfIsFieldLevelSkipEnabled == -1) {
          _tmp_9 = 0;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsFieldLevelSkipEnabled);
        }
        _tmpIsFieldLevelSkipEnabled = _tmp_9 != 0;
        final boolean _tmpRequiresLandscapeOrientation;
        final int _tmp_10;
        if (_cursorIndexOfRequiresLandscapeOrientation == -1) {
          _tmp_10 = 0;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfRequiresLandscapeOrientation);
        }
        _tmpRequiresLandscapeOrientation = _tmp_10 != 0;
        final boolean _tmpIsFieldReviewDisabled;
        final int _tmp_11;
        if (_cursorIndexOfIsFieldReviewDisabled == -1) {
          _tmp_11 = 0;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsFieldReviewDisabled);
        }
        _tmpIsFieldReviewDisabled = _tmp_11 != 0;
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
        final String _tmpLabel;
        if (_cursorIndexOfLabel == -1) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        // The argument order must match the FieldItem constructor, not the read order above. It is
        // the same list as in queryChoice.
        _result = new FieldItem(_tmpFieldId,_tmpFieldTemplateId,_tmpFormId,_tmpFieldSkipEnabled,_tmpIsBranchingField,_tmpXfbEvaluatedVisibility,_tmpFieldType,_tmpDataFormat,_tmpFieldNumber,_tmpFieldOrdinal,_tmpFieldOID,_tmpHeader,_tmpLabel,_tmpResponse,_tmpSkippedBySubject,_tmpVisible,_tmpInitiallyVisible,_tmpSubjectEnteredAt,_tmpIsFieldLevelSkipEnabled,_tmpRequiresLandscapeOrientation,_tmpIsFieldReviewDisabled,_tmpFieldVersion,_tmpMultiselectDisplayOption,_tmpFieldLastResponse);
        // As in queryChoice, this flag is applied after construction and only when the column is
        // present.
        if (_cursorIndexOfIsEditCheckApplied != -1) {
          final boolean _tmpIsEditCheckApplied;
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsEditCheckApplied);
          _tmpIsEditCheckApplied = _tmp_12 != 0;
          _result.setChanged(_tmpIsEditCheckApplied);
        }
      } else {
        _result = null;
      }
    } finally {
      // The cursor is closed on every path, including when a converter throws.
      _cursor.close();
    }
    return _result;
  }

  /**
   * Builds a ScaleField from the first row. It reads the scale settings, the five numbered labels,
   * the min, median and max labels and the display texts, along with the columns shared with
   * FieldItem. It returns null when no row comes back.
   */
  @Override
  public ScaleField queryScaleWithLabels(final SupportSQLiteQuery _query) {
    __db.assertNotSuspendingTransaction();
    ScaleField _result = null;
    // Indices are taken from this cursor before moveToFirst. Each -1 result selects the null, 0,
    // 0.0 or false branch for its column.
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      final int _cursorIndexOfBarStyle = CursorUtil.getColumnIndex(_cursor, "barStyle");
      final int _cursorIndexOfDisplay = CursorUtil.getColumnIndex(_cursor, "display");
      final int _cursorIndexOfMinimumResponse = CursorUtil.getColumnIndex(_cursor, "minimumResponse");
      final int _cursorIndexOfMaximumResponse = CursorUtil.getColumnIndex(_cursor, "maximumResponse");
      final int _cursorIndexOfIncrement = CursorUtil.getColumnIndex(_cursor, "increment");
      final int _cursorIndexOfLabelOne = CursorUtil.getColumnIndex(_cursor, "labelOne");
      final int _cursorIndexOfLabelTwo = CursorUtil.getColumnIndex(_cursor, "labelTwo");
      final int _cursorIndexOfLabelThree = CursorUtil.getColumnIndex(_cursor, "labelThree");
      final int _cursorIndexOfLabelFour = CursorUtil.getColumnIndex(_cursor, "labelFour");
      final int _cursorIndexOfLabelFive = CursorUtil.getColumnIndex(_cursor, "labelFive");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndex(_cursor, "orientation");
      final int _cursorIndexOfMarkerStyle = CursorUtil.getColumnIndex(_cursor, "markerStyle");
      final int _cursorIndexOfLabelPosition = CursorUtil.getColumnIndex(_cursor, "labelPosition");
      final int _cursorIndexOfUseGroupingLines = CursorUtil.getColumnIndex(_cursor, "useGroupingLines");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndex(_cursor, "response");
      final int _cursorIndexOfFieldLastResponse = CursorUtil.getColumnIndex(_cursor, "fieldLastResponse");
      final int _cursorIndexOfResponseProblem = CursorUtil.getColumnIndex(_cursor, "responseProblem");
      final int _cursorIndexOfSubjectEnteredAt = CursorUtil.getColumnIndex(_cursor, "subjectEnteredAt");
      final int _cursorIndexOfSkippedBySubject = CursorUtil.getColumnIndex(_cursor, "skippedBySubject");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndex(_cursor, "visible");
      final int _cursorIndexOfInitiallyVisible = CursorUtil.getColumnIndex(_cursor, "initiallyVisible");
      final int _cursorIndexOfMaximumLabel = CursorUtil.getColumnIndex(_cursor, "maximumLabel");
      final int _cursorIndexOfMedianLabel = CursorUtil.getColumnIndex(_cursor, "medianLabel");
      final int _cursorIndexOfMinimumLabel = CursorUtil.getColumnIndex(_cursor, "minimumLabel");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndex(_cursor, "subtitle");
      final int _cursorIndexOfFooter = CursorUtil.getColumnIndex(_cursor, "footer");
      final int _cursorIndexOfTabletInstructionsAndQuestion = CursorUtil.getColumnIndex(_cursor, "tabletInstructionsAndQuestion");
      final int _cursorIndexOfPhoneInstructions = CursorUtil.getColumnIndex(_cursor, "phoneInstructions");
      final int _cursorIndexOfPhoneQuestion = CursorUtil.getColumnIndex(_cursor, "phoneQuestion");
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
      // Only the first row is mapped; an empty result returns null.
      if (_cursor.moveToFirst()) {
        final TableBorderStyle _tmpBarStyle;
        if (_cursorIndexOfBarStyle == -1) {
          _tmpBarStyle = null;
        } else {
          // barStyle and the other enum-typed columns below are stored as text and mapped by
          // ModelConverters. A missing column gives null without calling the converter.
          _tmpBarStyle = ModelConverters.toContentType(_cursor.getString(_cursorIndexOfBarStyle));
        }
        final ScaleType _tmpDisplay;
        if (_cursorIndexOfDisplay == -1) {
          _tmpDisplay = null;
        } else {
          // display picks the ScaleType; it is null when the query does not select it.
          _tmpDisplay = ModelConverters.toReportPeriod(_cursor.getString(_cursorIndexOfDisplay));
        }
        // The three range values fall back to 0.0 when absent. With all three missing, the scale
        // runs from 0.0 to 0.0 with a step of 0.0.
        final double _tmpMinimumResponse;
        if (_cursorIndexOfMinimumResponse == -1) {
          _tmpMinimumResponse = 0.0;
        } else {
          _tmpMinimumResponse = _cursor.getDouble(_cursorIndexOfMinimumResponse);
        }
        final double _tmpMaximumResponse;
        if (_cursorIndexOfMaximumResponse == -1) {
          _tmpMaximumResponse = 0.0;
        } else {
          _tmpMaximumResponse = _cursor.getDouble(_cursorIndexOfMaximumResponse);
        }
        final double _tmpIncrement;
        if (_cursorIndexOfIncrement == -1) {
          _tmpIncrement = 0.0;
        } else {
          // increment can come back as 0.0, either when the column is missing or when 0 is stored,
          // so it is not guaranteed to be a positive step.
          _tmpIncrement = _cursor.getDouble(_cursorIndexOfIncrement);
        }
        // The five numbered labels are separate nullable columns. Any of them can be null even
        // when the others are set.
        final String _tmpLabelOne;
        if (_cursorIndexOfLabelOne == -1) {
          _tmpLabelOne = null;
        } else {
          _tmpLabelOne = _cursor.getString(_cursorIndexOfLabelOne);
        }
        final String _tmpLabelTwo;
        if (_cursorIndexOfLabelTwo == -1) {
          _tmpLabelTwo = null;
        } else {
          _tmpLabelTwo = _cursor.getString(_cursorIndexOfLabelTwo);
        }
        final String _tmpLabelThree;
        if (_cursorIndexOfLabelThree == -1) {
          _tmpLabelThree = null;
        } else {
          _tmpLabelThree = _cursor.getString(_cursorIndexOfLabelThree);
        }
        final String _tmpLabelFour;
        if (_cursorIndexOfLabelFour == -1) {
          _tmpLabelFour = null;
        } else {
          _tmpLabelFour = _cursor.getString(_cursorIndexOfLabelFour);
        }
        final String _tmpLabelFive;
        if (_cursorIndexOfLabelFive == -1) {
          _tmpLabelFive = null;
        } else {
          _tmpLabelFive = _cursor.getString(_cursorIndexOfLabelFive);
        }
        final Orientation _tmpOrientation;
        if (_cursorIndexOfOrientation == -1) {
          _tmpOrientation = null;
        } else {
          // orientation, markerStyle and labelPosition are each converted from text independently.
          // A missing one gives null while the others may still be set.
          _tmpOrientation = ModelConverters.toDataType(_cursor.getString(_cursorIndexOfOrientation));
        }
        final MarkerShape _tmpMarkerStyle;
        if (_cursorIndexOfMarkerStyle == -1) {
          _tmpMarkerStyle = null;
        } else {
          _tmpMarkerStyle = ModelConverters.toConnectionType(_cursor.getString(_cursorIndexOfMarkerStyle));
        }
        final VerticalPosition _tmpLabelPosition;
        if (_cursorIndexOfLabelPosition == -1) {
          _tmpLabelPosition = null;
        } else {
          _tmpLabelPosition = ModelConverters.toSubmissionStatus(_cursor.getString(_cursorIndexOfLabelPosition));
        }
        final boolean _tmpUseGroupingLines;
        final int _tmp_5;
        if (_cursorIndexOfUseGroupingLines == -1) {
          _tmp_5 = 0;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfUseGroupingLines);
        }
        // useGroupingLines is false both when the column is missing and when 0 is stored.
        _tmpUseGroupingLines = _tmp_5 != 0;
        final String _tmpResponse;
        if (_cursorIndexOfResponse == -1) {
          _tmpResponse = null;
        } else {
          // The response blob is converted the same way as in the FieldItem queries, so a scale
          // response and a choice response share one storage form.
          _tmpResponse = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfResponse));
        }
        final String _tmpFieldLastResponse;
        if (_cursorIndexOfFieldLastResponse == -1) {
          _tmpFieldLastResponse = null;
        } else {
          _tmpFieldLastResponse = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfFieldLastResponse));
        }
        final ResponseType _tmpResponseProblem;
        if (_cursorIndexOfResponseProblem == -1) {
          _tmpResponseProblem = null;
        } else {
          // responseProblem is read into a ResponseType. A missing column gives null.
          _tmpResponseProblem = ModelConverters.toFrequency(_cursor.getString(_cursorIndexOfResponseProblem));
        }
        final MDDateTime _tmpSubjectEnteredAt;
        if (_cursorIndexOfSubjectEnteredAt == -1) {
          _tmpSubjectEnteredAt = null;
        } else {
          _tmpSubjectEnteredAt = ModelConverters.toDateTimeValue(_cursor.getString(_cursorIndexOfSubjectEnteredAt));
        }
        final boolean _tmpSkippedBySubject;
        final int _tmp_8;
        if (_cursorIndexOfSkippedBySubject == -1) {
          _tmp_8 = 0;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfSkippedBySubject);
        }
        // skippedBySubject, visible and initiallyVisible all fall back to false. A query that
        // omits visible therefore yields a field marked not visible.
        _tmpSkippedBySubject = _tmp_8 != 0;
        final boolean _tmpVisible;
        final int _tmp_9;
        if (_cursorIndexOfVisible == -1) {
          _tmp_9 = 0;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfVisible);
        }
        _tmpVisible = _tmp_9 != 0;
        final boolean _tmpInitiallyVisible;
        final int _tmp_10;
        if (_cursorIndexOfInitiallyVisible == -1) {
          _tmp_10 = 0;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfInitiallyVisible);
        }
        _tmpInitiallyVisible = _tmp_10 != 0;
        final String _tmpMaximumLabel;
        if (_cursorIndexOfMaximumLabel == -1) {
          _tmpMaximumLabel = null;
        } else {
          // The maximum, median and minimum labels are independent nullable strings, and none of
          // them is derived from the numeric range above.
          _tmpMaximumLabel = _cursor.getString(_cursorIndexOfMaximumLabel);
        }
        final String _tmpMedianLabel;
        if (_cursorIndexOfMedianLabel == -1) {
          _tmpMedianLabel = null;
        } else {
          _tmpMedianLabel = _cursor.getString(_cursorIndexOfMedianLabel);
        }
        final String _tmpMinimumLabel;
        if (_cursorIndexOfMinimumLabel == -1) {
          _tmpMinimumLabel = null;
        } else {
          _tmpMinimumLabel = _cursor.getString(_cursorIndexOfMinimumLabel);
        }
        final String _tmpTitle;
        if (_cursorIndexOfTitle == -1) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSubtitle;
        if (_cursorIndexOfSubtitle == -1) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        final String _tmpFooter;
        if (_cursorIndexOfFooter == -1) {
          _tmpFooter = null;
        } else {
          _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
        }
        final String _tmpTabletInstructionsAndQuestion;
        if (_cursorIndexOfTabletInstructionsAndQuestion == -1) {
          _tmpTabletInstructionsAndQuestion = null;
        } else {
          // The tablet and phone texts are separate columns. A query may select one set without
          // the other, leaving the unselected ones null.
          _tmpTabletInstructionsAndQuestion = _cursor.getString(_cursorIndexOfTabletInstructionsAndQuestion);
        }
        final String _tmpPhoneInstructions;
        if (_cursorIndexOfPhoneInstructions == -1) {
          _tmpPhoneInstructions = null;
        } else {
          _tmpPhoneInstructions = _cursor.getString(_cursorIndexOfPhoneInstructions);
        }
        final String _tmpPhoneQuestion;
        if (_cursorIndexOfPhoneQuestion == -1) {
          _tmpPhoneQuestion = null;
        } else {
          _tmpPhoneQuestion = _cursor.getString(_cursorIndexOfPhoneQuestion);
        }
        // The shared id columns fall back to 0 when absent, the same as in the FieldItem queries.
        final int _tmpFieldId;
        if (_cursorIndexOfFieldId == -1) {
          _tmpFieldId = 0;
        } else {
          _tmpFieldId = _cursor.getInt(_cursorIndexOfFieldId);
        }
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
        final int _tmp_11;
        if (_cursorIndexOfFieldSkipEnabled == -1) {
          _tmp_11 = 0;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfFieldSkipEnabled);
        }
        _tmpFieldSkipEnabled = _tmp_11 != 0;
        final boolean _tmpIsBranchingField;
        final int _tmp_12;
        if (_cursorIndexOfIsBranchingField == -1) {
          _tmp_12 = 0;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsBranchingField);
        }
        _tmpIsBranchingField = _tmp_12 != 0;
        final Boolean _tmpXfbEvaluatedVisibility;
        final Integer _tmp_13;
        if (_cursorIndexOfXfbEvaluatedVisibility == -1) {
          _tmp_13 = null;
        } else {
          // Only this column is checked for NULL; the other flags in this row read a NULL the same
          // as 0.
          if (_cursor.isNull(_cursorIndexOfXfbEvaluatedVisibility)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getInt(_cursorIndexOfXfbEvaluatedVisibility);
          }
        }
        // This is the same tri-state as in the FieldItem queries: missing or NULL gives null, 0
        // gives false, any other value gives true.
        _tmpXfbEvaluatedVisibility = _tmp_13 == null ? null : _tmp_13 != 0;
        final FieldType _tmpFieldType;
        if (_cursorIndexOfFieldType == -1) {
          _tmpFieldType = null;
        } else {
          _tmpFieldType = ModelConverters.toAuditAction(_cursor.getString(_cursorIndexOfFieldType));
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
        final int _tmp_15;
        if (_cursorIndexOfIsFieldLevelSkipEnabled == -1) {
          _tmp_15 = 0;
        } else {
          _tmp_15 = _cursor.getInt(_cursorIndexOfIsFieldLevelSkipEnabled);
        }
        _tmpIsFieldLevelSkipEnabled = _tmp_15 != 0;
        final boolean _tmpRequiresLandscapeOrientation;
        final int _tmp_16;
        if (_cursorIndexOfRequiresLandscapeOrientation == -1) {
          _tmp_16 = 0;
        } else {
          _tmp_16 = _cursor.getInt(_cursorIndexOfRequiresLandscapeOrientation);
        }
        _tmpRequiresLandscapeOrientation = _tmp_16 != 0;
        final boolean _tmpIsFieldReviewDisabled;
        final int _tmp_17;
        if (_cursorIndexOfIsFieldReviewDisabled == -1) {
          _tmp_17 = 0;
        } else {
          _tmp_17 = _cursor.getInt(_cursorIndexOfIsFieldReviewDisabled);
        }
        _tmpIsFieldReviewDisabled = _tmp_17 != 0;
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
        final String _tmpLabel;
        if (_cursorIndexOfLabel == -1) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        // The arguments are positional across 47 parameters, many of the same type, so a swapped
        // pair still compiles and mislabels data. The order follows the ScaleField constructor:
        // the common field columns come first, then layout, response and text, then the scale
        // range and labels, then the remaining flags, with fieldLastResponse last.
        _result = new ScaleField(_tmpFieldId,_tmpFieldTemplateId,_tmpFormId,_tmpFieldSkipEnabled,_tmpIsBranchingField,_tmpXfbEvaluatedVisibility,_tmpFieldType,_tmpDataFormat,_tmpFieldNumber,_tmpFieldOrdinal,_tmpFieldOID,_tmpHeader,_tmpLabel,_tmpOrientation,_tmpMarkerStyle,_tmpLabelPosition,_tmpUseGroupingLines,_tmpResponse,_tmpResponseProblem,_tmpSubjectEnteredAt,_tmpSkippedBySubject,_tmpVisible,_tmpInitiallyVisible,_tmpMaximumLabel,_tmpMedianLabel,_tmpMinimumLabel,_tmpTitle,_tmpSubtitle,_tmpFooter,_tmpTabletInstructionsAndQuestion,_tmpPhoneInstructions,_tmpPhoneQuestion,_tmpBarStyle,_tmpDisplay,_tmpMinimumResponse,_tmpMaximumResponse,_tmpIncrement,_tmpLabelOne,_tmpLabelTwo,_tmpLabelThree,_tmpLabelFour,_tmpLabelFive,_tmpIsFieldLevelSkipEnabled,_tmpRequiresLandscapeOrientation,_tmpIsFieldReviewDisabled,_tmpFieldVersion,_tmpFieldLastResponse);
        // isEditCheckApplied is set through setChanged after construction, only when the query
        // returned it, as in the FieldItem queries.
        if (_cursorIndexOfIsEditCheckApplied != -1) {
          final boolean _tmpIsEditCheckApplied;
          final int _tmp_18;
          _tmp_18 = _cursor.getInt(_cursorIndexOfIsEditCheckApplied);
          _tmpIsEditCheckApplied = _tmp_18 != 0;
          _result.setChanged(_tmpIsEditCheckApplied);
        }
      } else {
        _result = null;
      }
    } finally {
      // The cursor is released even if a converter throws while building the ScaleField.
      _cursor.close();
    }
    return _result;
  }




  // Reads the first row of the query as a numeric field, or null when the query returns no rows.
  @Override
  public NumericField queryNumeric(final SupportSQLiteQuery query) {
    // Room's guard for blocking reads. It throws if this is called from inside a suspending
    // transaction, where a blocking query could stall that transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    // The finally block closes the cursor on every path. This includes an exception thrown by one
    // of the ModelConverters calls partway through a row.
    try {
      // An index of -1 means the query did not return that column. Every read below checks for -1
      // first and uses a default rather than reading the cursor.
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndex(_cursor, "response");
      final int _cursorIndexOfFieldLastResponse = CursorUtil.getColumnIndex(_cursor, "fieldLastResponse");
      final int _cursorIndexOfResponseProblem = CursorUtil.getColumnIndex(_cursor, "responseProblem");
      final int _cursorIndexOfSkippedBySubject = CursorUtil.getColumnIndex(_cursor, "skippedBySubject");
      final int _cursorIndexOfSubjectEnteredAt = CursorUtil.getColumnIndex(_cursor, "subjectEnteredAt");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndex(_cursor, "visible");
      final int _cursorIndexOfInitiallyVisible = CursorUtil.getColumnIndex(_cursor, "initiallyVisible");
      final int _cursorIndexOfMaximumResponseIntegerCount = CursorUtil.getColumnIndex(_cursor, "maximumResponseIntegerCount");
      final int _cursorIndexOfIsMaximumIntegerCountRequired = CursorUtil.getColumnIndex(_cursor, "isMaximumIntegerCountRequired");
      final int _cursorIndexOfMaximumResponseDecimalCount = CursorUtil.getColumnIndex(_cursor, "maximumResponseDecimalCount");
      final int _cursorIndexOfIsMaximumDecimalCountRequired = CursorUtil.getColumnIndex(_cursor, "isMaximumDecimalCountRequired");
      final int _cursorIndexOfIsManualDecimalEntryRequired = CursorUtil.getColumnIndex(_cursor, "isManualDecimalEntryRequired");
      final int _cursorIndexOfLowerBoundOfSoftStop = CursorUtil.getColumnIndex(_cursor, "lowerBoundOfSoftStop");
      final int _cursorIndexOfUpperBoundOfSoftStop = CursorUtil.getColumnIndex(_cursor, "upperBoundOfSoftStop");
      final int _cursorIndexOfLowerBoundOfHardStop = CursorUtil.getColumnIndex(_cursor, "lowerBoundOfHardStop");
      final int _cursorIndexOfUpperBoundOfHardStop = CursorUtil.getColumnIndex(_cursor, "upperBoundOfHardStop");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndex(_cursor, "fieldId");
      final int _cursorIndexOfFieldTemplateId = CursorUtil.getColumnIndex(_cursor, "fieldTemplateId");
      // The column is named "formId" but fills belongsToFormId. Renaming either side breaks the
      // lookup silently, because a missing column just becomes 0.
      final int _cursorIndexOfBelongsToFormId = CursorUtil.getColumnIndex(_cursor, "formId");
      final int _cursorIndexOfFieldSkipEnabled = CursorUtil.getColumnIndex(_cursor, "fieldSkipEnabled");
      final int _cursorIndexOfIsBranchingField = CursorUtil.getColumnIndex(_cursor, "isBranchingField");
      final int _cursorIndexOfXfbEvaluatedVisibility = CursorUtil.getColumnIndex(_cursor, "xfbEvaluatedVisibility");
      final int _cursorIndexOfIsEditCheckApplied = CursorUtil.getColumnIndex(_cursor, "isEditCheckApplied");
      final int _cursorIndexOfFieldType = CursorUtil.getColumnIndex(_cursor, "fieldType");
      final int _cursorIndexOfDataFormat = CursorUtil.getColumnIndex(_cursor, "dataFormat");
      final int _cursorIndexOfFieldNumber = CursorUtil.getColumnIndex(_cursor, "fieldNumber");
      final int _cursorIndexOfFieldOrdinal = CursorUtil.getColumnIndex(_cursor, "fieldOrdinal");
      final int _cursorIndexOfFieldOID = CursorUtil.getColumnIndex(_cursor, "fieldOID");
      final int _cursorIndexOfISFieldLevelSkipEnabled = CursorUtil.getColumnIndex(_cursor, "isFieldLevelSkipEnabled");
      final int _cursorIndexOfRequiresLandscapeOrientation = CursorUtil.getColumnIndex(_cursor, "requiresLandscapeOrientation");
      final int _cursorIndexOfFieldReviewDisabled = CursorUtil.getColumnIndex(_cursor, "isFieldReviewDisabled");
      final int _cursorIndexOfFieldVersion = CursorUtil.getColumnIndex(_cursor, "fieldVersion");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndex(_cursor, "header");
      // The column is named "label" but fills the question text.
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndex(_cursor, "label");
      final NumericField _result;
      // Only the first row is read. Any further rows the query returns are ignored, so the query
      // should select a single field.
      if (_cursor.moveToFirst()) {
        final String _tmpResponse;
        if (_cursorIndexOfResponse == -1) {
          _tmpResponse = null;
        } else {
          // The response is stored as a blob and turned into a String by
          // ModelConverters.decryptToString. Reading it with getString instead would bypass that
          // conversion.
          final byte[] _tmp0 = _cursor.getBlob(_cursorIndexOfResponse);
          _tmpResponse = ModelConverters.decryptToString(_tmp0);
        }
        final String _tmpFieldLastResponse;
        if (_cursorIndexOfFieldLastResponse == -1) {
          _tmpFieldLastResponse = null;
        } else {
          // The previous response is stored the same way as the current one and goes through the
          // same conversion.
          final byte[] _tmp1 = _cursor.getBlob(_cursorIndexOfFieldLastResponse);
          _tmpFieldLastResponse = ModelConverters.decryptToString(_tmp1);
        }
        final ResponseType _tmpResponseProblem;
        if (_cursorIndexOfResponseProblem == -1) {
          _tmpResponseProblem = null;
        } else {
          final String _tmp2 = _cursor.getString(_cursorIndexOfResponseProblem);
          // The stored text is mapped to a ResponseType by the converter. A missing column gives
          // null without calling the converter.
          _tmpResponseProblem = ModelConverters.toFrequency(_tmp2);
        }
        final boolean _tmpSkippedBySubject;
        if (_cursorIndexOfSkippedBySubject == -1) {
          _tmpSkippedBySubject = false;
        } else {
          // Flags are stored as integers, and any nonzero value counts as true. For example, 1 and
          // 2 both give true and only 0 gives false.
          final int _tmp3 = _cursor.getInt(_cursorIndexOfSkippedBySubject);
          _tmpSkippedBySubject = _tmp3 != 0;
        }
        final MDDateTime _tmpSubjectEnteredAt;
        if (_cursorIndexOfSubjectEnteredAt == -1) {
          _tmpSubjectEnteredAt = null;
        } else {
          final String _tmp4 = _cursor.getString(_cursorIndexOfSubjectEnteredAt);
          _tmpSubjectEnteredAt = ModelConverters.toDateTimeValue(_tmp4);
        }
        final boolean _tmpVisible;
        if (_cursorIndexOfVisible == -1) {
          _tmpVisible = false;
        } else {
          final int _tmp5 = _cursor.getInt(_cursorIndexOfVisible);
          _tmpVisible = _tmp5 != 0;
        }
        final boolean _tmpInitiallyVisible;
        if (_cursorIndexOfInitiallyVisible == -1) {
          _tmpInitiallyVisible = false;
        } else {
          final int _tmp6 = _cursor.getInt(_cursorIndexOfInitiallyVisible);
          _tmpInitiallyVisible = _tmp6 != 0;
        }
        // A missing column gives 0, which cannot be told apart from a stored count of 0.
        final int _tmpMaximumResponseIntegerCount;
        if (_cursorIndexOfMaximumResponseIntegerCount == -1) {
          _tmpMaximumResponseIntegerCount = 0;
        } else {
          _tmpMaximumResponseIntegerCount = _cursor.getInt(_cursorIndexOfMaximumResponseIntegerCount);
        }
        final boolean _tmpIsMaximumIntegerCountRequired;
        if (_cursorIndexOfIsMaximumIntegerCountRequired == -1) {
          _tmpIsMaximumIntegerCountRequired = false;
        } else {
          final int _tmp7 = _cursor.getInt(_cursorIndexOfIsMaximumIntegerCountRequired);
          _tmpIsMaximumIntegerCountRequired = _tmp7 != 0;
        }
        final int _tmpMaximumResponseDecimalCount;
        if (_cursorIndexOfMaximumResponseDecimalCount == -1) {
          _tmpMaximumResponseDecimalCount = 0;
        } else {
          _tmpMaximumResponseDecimalCount = _cursor.getInt(_cursorIndexOfMaximumResponseDecimalCount);
        }
        final boolean _tmpIsMaximumDecimalCountRequired;
        if (_cursorIndexOfIsMaximumDecimalCountRequired == -1) {
          _tmpIsMaximumDecimalCountRequired = false;
        } else {
          final int _tmp8 = _cursor.getInt(_cursorIndexOfIsMaximumDecimalCountRequired);
          _tmpIsMaximumDecimalCountRequired = _tmp8 != 0;
        }
        final boolean _tmpIsManualDecimalEntryRequired;
        if (_cursorIndexOfIsManualDecimalEntryRequired == -1) {
          _tmpIsManualDecimalEntryRequired = false;
        } else {
          final int _tmp9 = _cursor.getInt(_cursorIndexOfIsManualDecimalEntryRequired);
          _tmpIsManualDecimalEntryRequired = _tmp9 != 0;
        }
        final Double _tmpLowerBoundOfSoftStop;
        // getDouble cannot return SQL NULL. The isNull check keeps an unset bound as null rather
        // than as a number, so a missing bound and a bound of 0.0 stay distinct. The same applies
        // to the three bounds that follow.
        if (_cursorIndexOfLowerBoundOfSoftStop == -1 || _cursor.isNull(_cursorIndexOfLowerBoundOfSoftStop)) {
          _tmpLowerBoundOfSoftStop = null;
        } else {
          _tmpLowerBoundOfSoftStop = _cursor.getDouble(_cursorIndexOfLowerBoundOfSoftStop);
        }
        final Double _tmpUpperBoundOfSoftStop;
        if (_cursorIndexOfUpperBoundOfSoftStop == -1 || _cursor.isNull(_cursorIndexOfUpperBoundOfSoftStop)) {
          _tmpUpperBoundOfSoftStop = null;
        } else {
          _tmpUpperBoundOfSoftStop = _cursor.getDouble(_cursorIndexOfUpperBoundOfSoftStop);
        }
        final Double _tmpLowerBoundOfHardStop;
        if (_cursorIndexOfLowerBoundOfHardStop == -1 || _cursor.isNull(_cursorIndexOfLowerBoundOfHardStop)) {
          _tmpLowerBoundOfHardStop = null;
        } else {
          _tmpLowerBoundOfHardStop = _cursor.getDouble(_cursorIndexOfLowerBoundOfHardStop);
        }
        final Double _tmpUpperBoundOfHardStop;
        if (_cursorIndexOfUpperBoundOfHardStop == -1 || _cursor.isNull(_cursorIndexOfUpperBoundOfHardStop)) {
          _tmpUpperBoundOfHardStop = null;
        } else {
          _tmpUpperBoundOfHardStop = _cursor.getDouble(_cursorIndexOfUpperBoundOfHardStop);
        }
        // A missing id column gives 0, the same as a stored id of 0.
        final int _tmpFieldId;
        if (_cursorIndexOfFieldId == -1) {
          _tmpFieldId = 0;
        } else {
          _tmpFieldId = _cursor.getInt(_cursorIndexOfFieldId);
        }
        final int _tmpFieldTemplateId;
        if (_cursorIndexOfFieldTemplateId == -1) {
          _tmpFieldTemplateId = 0;
        } else {
          _tmpFieldTemplateId = _cursor.getInt(_cursorIndexOfFieldTemplateId);
        }
        final int _tmpBelongsToFormId;
        if (_cursorIndexOfBelongsToFormId == -1) {
          _tmpBelongsToFormId = 0;
        } else {
          _tmpBelongsToFormId = _cursor.getInt(_cursorIndexOfBelongsToFormId);
        }
        final boolean _tmpFieldSkipEnabled;
        if (_cursorIndexOfFieldSkipEnabled == -1) {
          _tmpFieldSkipEnabled = false;
        } else {
          final int _tmp10 = _cursor.getInt(_cursorIndexOfFieldSkipEnabled);
          _tmpFieldSkipEnabled = _tmp10 != 0;
        }
        final boolean _tmpIsBranchingField;
        if (_cursorIndexOfIsBranchingField == -1) {
          _tmpIsBranchingField = false;
        } else {
          final int _tmp11 = _cursor.getInt(_cursorIndexOfIsBranchingField);
          _tmpIsBranchingField = _tmp11 != 0;
        }
        // This flag has three states. It is null when the column is missing or holds SQL NULL,
        // otherwise it is true for nonzero and false for 0. For example, NULL gives null, 0 gives
        // false and 3 gives true.
        final Boolean _tmpXfbEvaluatedVisibility;
        if (_cursorIndexOfXfbEvaluatedVisibility == -1) {
          _tmpXfbEvaluatedVisibility = null;
        } else {
          final Integer _tmp12;
          // isNull is checked before getInt, because getInt cannot report NULL and the null state
          // would otherwise be lost.
          if (_cursor.isNull(_cursorIndexOfXfbEvaluatedVisibility)) {
            _tmp12 = null;
          } else {
            _tmp12 = _cursor.getInt(_cursorIndexOfXfbEvaluatedVisibility);
          }
          _tmpXfbEvaluatedVisibility = _tmp12 == null ? null : _tmp12 != 0;
        }
        final FieldType _tmpFieldType;
        if (_cursorIndexOfFieldType == -1) {
          _tmpFieldType = null;
        } else {
          final String _tmp13 = _cursor.getString(_cursorIndexOfFieldType);
          // The stored text is turned into a FieldType by this converter. A missing column gives
          // null.
          _tmpFieldType = ModelConverters.toAuditAction(_tmp13);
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
        if (_cursorIndexOfISFieldLevelSkipEnabled == -1) {
          _tmpIsFieldLevelSkipEnabled = false;
        } else {
          final int _tmp14 = _cursor.getInt(_cursorIndexOfISFieldLevelSkipEnabled);
          _tmpIsFieldLevelSkipEnabled = _tmp14 != 0;
        }
        final boolean _tmpRequiresLandscapeOrientation;
        if (_cursorIndexOfRequiresLandscapeOrientation == -1) {
          _tmpRequiresLandscapeOrientation = false;
        } else {
          final int _tmp15 = _cursor.getInt(_cursorIndexOfRequiresLandscapeOrientation);
          _tmpRequiresLandscapeOrientation = _tmp15 != 0;
        }
        final boolean _tmpIsFieldReviewDisabled;
        if (_cursorIndexOfFieldReviewDisabled == -1) {
          _tmpIsFieldReviewDisabled = false;
        } else {
          final int _tmp16 = _cursor.getInt(_cursorIndexOfFieldReviewDisabled);
          _tmpIsFieldReviewDisabled = _tmp16 != 0;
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
        final String _tmpQuestion;
        if (_cursorIndexOfQuestion == -1) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        // Arguments are positional, and their order differs from the order the columns are read
        // in. Many neighbouring parameters share a type (int, boolean, String, Double), so
        // swapping two of them still compiles. Check the NumericField parameter list when adding
        // or moving one.
        _result = new NumericField(_tmpFieldId,_tmpFieldTemplateId,_tmpBelongsToFormId,_tmpFieldSkipEnabled,_tmpIsBranchingField,_tmpXfbEvaluatedVisibility,_tmpFieldType,_tmpDataFormat,_tmpFieldNumber,_tmpFieldOrdinal,_tmpFieldOID,_tmpHeader,_tmpQuestion,_tmpResponse,_tmpResponseProblem,_tmpSkippedBySubject,_tmpSubjectEnteredAt,_tmpVisible,_tmpInitiallyVisible,_tmpMaximumResponseIntegerCount,_tmpIsMaximumIntegerCountRequired,_tmpMaximumResponseDecimalCount,_tmpIsMaximumDecimalCountRequired,_tmpIsManualDecimalEntryRequired,_tmpLowerBoundOfSoftStop,_tmpUpperBoundOfSoftStop,_tmpLowerBoundOfHardStop,_tmpUpperBoundOfHardStop,_tmpIsFieldLevelSkipEnabled,_tmpRequiresLandscapeOrientation,_tmpIsFieldReviewDisabled,_tmpFieldVersion,_tmpFieldLastResponse);
        // isEditCheckApplied is not a constructor argument. It is applied afterwards through
        // setChanged, and only when the column was selected. Otherwise the object keeps whatever
        // its constructor sets.
        if (_cursorIndexOfIsEditCheckApplied != -1) {
          final int _tmp17 = _cursor.getInt(_cursorIndexOfIsEditCheckApplied);
          _result.setChanged(_tmp17 != 0);
        }
      } else {
        // An empty result gives null rather than an exception, so callers must handle null.
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when the row conversion throws, so the cursor is never left open.
      _cursor.close();
    }
  }

  // Reads the first row of the query as a photo field, or null when the query returns no rows.
  @Override
  public TextField queryPhoto(final SupportSQLiteQuery query) {
    // Same blocking-read check as in queryNumeric.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Same by-name lookup as in queryNumeric. This one adds maxNumberOfPhotos and omits the
      // numeric limits and bounds.
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndex(_cursor, "response");
      final int _cursorIndexOfFieldLastResponse = CursorUtil.getColumnIndex(_cursor, "fieldLastResponse");
      final int _cursorIndexOfResponseProblem = CursorUtil.getColumnIndex(_cursor, "responseProblem");
      final int _cursorIndexOfSkippedBySubject = CursorUtil.getColumnIndex(_cursor, "skippedBySubject");
      final int _cursorIndexOfSubjectEnteredAt = CursorUtil.getColumnIndex(_cursor, "subjectEnteredAt");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndex(_cursor, "visible");
      final int _cursorIndexOfInitiallyVisible = CursorUtil.getColumnIndex(_cursor, "initiallyVisible");
      final int _cursorIndexOfMaxNumberOfPhotos = CursorUtil.getColumnIndex(_cursor, "maxNumberOfPhotos");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndex(_cursor, "fieldId");
      final int _cursorIndexOfFieldTemplateId = CursorUtil.getColumnIndex(_cursor, "fieldTemplateId");
      final int _cursorIndexOfBelongsToFormId = CursorUtil.getColumnIndex(_cursor, "formId");
      final int _cursorIndexOfFieldSkipEnabled = CursorUtil.getColumnIndex(_cursor, "fieldSkipEnabled");
      final int _cursorIndexOfisBranchingField = CursorUtil.getColumnIndex(_cursor, "isBranchingField");
      final int _cursorIndexOfXfbEvaluatedVisibility = CursorUtil.getColumnIndex(_cursor, "xfbEvaluatedVisibility");
      final int _cursorIndexOfIsEditCheckApplied = CursorUtil.getColumnIndex(_cursor, "isEditCheckApplied");
      final int _cursorIndexOfFieldType = CursorUtil.getColumnIndex(_cursor, "fieldType");
      final int _cursorIndexOfDataFormat = CursorUtil.getColumnIndex(_cursor, "dataFormat");
      final int _cursorIndexOfFieldNumber = CursorUtil.getColumnIndex(_cursor, "fieldNumber");
      final int _cursorIndexOfFieldOrdinal = CursorUtil.getColumnIndex(_cursor, "fieldOrdinal");
      final int _cursorIndexOfFieldOID = CursorUtil.getColumnIndex(_cursor, "fieldOID");
      final int _cursorIndexOfISFieldLevelSkipEnabled = CursorUtil.getColumnIndex(_cursor, "isFieldLevelSkipEnabled");
      final int _cursorIndexOfRequiresLandscapeOrientation = CursorUtil.getColumnIndex(_cursor, "requiresLandscapeOrientation");
      final int _cursorIndexOfFieldReviewDisabled = CursorUtil.getColumnIndex(_cursor, "isFieldReviewDisabled");
      final int _cursorIndexOfFieldVersion = CursorUtil.getColumnIndex(_cursor, "fieldVersion");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndex(_cursor, "header");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndex(_cursor, "label");
      final TextField _result;
      // As in queryNumeric, only the first row is used.
      if (_cursor.moveToFirst()) {
        final String _tmpResponse;
        if (_cursorIndexOfResponse == -1) {
          _tmpResponse = null;
        } else {
          // Both response columns are blobs converted with decryptToString, as in queryNumeric.
          final byte[] _tmp = _cursor.getBlob(_cursorIndexOfResponse);
          _tmpResponse = ModelConverters.decryptToString(_tmp);
        }
        final String _tmpFieldLastResponse;
        if (_cursorIndexOfFieldLastResponse == -1) {
          _tmpFieldLastResponse = null;
        } else {
          final byte[] _tmp_1 = _cursor.getBlob(_cursorIndexOfFieldLastResponse);
          _tmpFieldLastResponse = ModelConverters.decryptToString(_tmp_1);
        }
        final ResponseType _tmpResponseProblem;
        if (_cursorIndexOfResponseProblem == -1) {
          _tmpResponseProblem = null;
        } else {
          final String _tmp_2 = _cursor.getString(_cursorIndexOfResponseProblem);
          _tmpResponseProblem = ModelConverters.toFrequency(_tmp_2);
        }
        final boolean _tmpSkippedBySubject;
        if (_cursorIndexOfSkippedBySubject == -1) {
          _tmpSkippedBySubject = false;
        } else {
          final int _tmp_3 = _cursor.getInt(_cursorIndexOfSkippedBySubject);
          _tmpSkippedBySubject = _tmp_3 != 0;
        }
        final MDDateTime _tmpSubjectEnteredAt;
        if (_cursorIndexOfSubjectEnteredAt == -1) {
          _tmpSubjectEnteredAt = null;
        } else {
          final String _tmp_4 = _cursor.getString(_cursorIndexOfSubjectEnteredAt);
          _tmpSubjectEnteredAt = ModelConverters.toDateTimeValue(_tmp_4);
        }
        final boolean _tmpVisible;
        if (_cursorIndexOfVisible == -1) {
          _tmpVisible = false;
        } else {
          final int _tmp_5 = _cursor.getInt(_cursorIndexOfVisible);
          _tmpVisible = _tmp_5 != 0;
        }
        final boolean _tmpInitiallyVisible;
        if (_cursorIndexOfInitiallyVisible == -1) {
          _tmpInitiallyVisible = false;
        } else {
          final int _tmp_6 = _cursor.getInt(_cursorIndexOfInitiallyVisible);
          _tmpInitiallyVisible = _tmp_6 != 0;
        }
        // A missing maxNumberOfPhotos column gives 0, the same as a stored limit of 0.
        final int _tmpMaxNumberOfPhotos;
        if (_cursorIndexOfMaxNumberOfPhotos == -1) {
          _tmpMaxNumberOfPhotos = 0;
        } else {
          _tmpMaxNumberOfPhotos = _cursor.getInt(_cursorIndexOfMaxNumberOfPhotos);
        }
        final int _tmpFieldId;
        if (_cursorIndexOfFieldId == -1) {
          _tmpFieldId = 0;
        } else {
          _tmpFieldId = _cursor.getInt(_cursorIndexOfFieldId);
        }
        final int _tmpFieldTemplateId;
        if (_cursorIndexOfFieldTemplateId == -1) {
          _tmpFieldTemplateId = 0;
        } else {
          _tmpFieldTemplateId = _cursor.getInt(_cursorIndexOfFieldTemplateId);
        }
        final int _tmpBelongsToFormId;
        if (_cursorIndexOfBelongsToFormId == -1) {
          _tmpBelongsToFormId = 0;
        } else {
          _tmpBelongsToFormId = _cursor.getInt(_cursorIndexOfBelongsToFormId);
        }
        final boolean _tmpFieldSkipEnabled;
        if (_cursorIndexOfFieldSkipEnabled == -1) {
          _tmpFieldSkipEnabled = false;
        } else {
          final int _tmp_7 = _cursor.getInt(_cursorIndexOfFieldSkipEnabled);
          _tmpFieldSkipEnabled = _tmp_7 != 0;
        }
        final boolean _tmpIsBranchingField;
        if (_cursorIndexOfisBranchingField == -1) {
          _tmpIsBranchingField = false;
        } else {
          final int _tmp_8 = _cursor.getInt(_cursorIndexOfisBranchingField);
          _tmpIsBranchingField = _tmp_8 != 0;
        }
        final Boolean _tmpXfbEvaluatedVisibility;
        if (_cursorIndexOfXfbEvaluatedVisibility == -1) {
          _tmpXfbEvaluatedVisibility = null;
        } else {
          final Integer _tmp_9;
          // Same three-state handling as in queryNumeric: missing column or NULL gives null.
          if (_cursor.isNull(_cursorIndexOfXfbEvaluatedVisibility)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getInt(_cursorIndexOfXfbEvaluatedVisibility);
          }
          _tmpXfbEvaluatedVisibility = _tmp_9 == null ? null : _tmp_9 != 0;
        }
        final FieldType _tmpFieldType;
        if (_cursorIndexOfFieldType == -1) {
          _tmpFieldType = null;
        } else {
          final String _tmp_10 = _cursor.getString(_cursorIndexOfFieldType);
          _tmpFieldType = ModelConverters.toAuditAction(_tmp_10);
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
        if (_cursorIndexOfISFieldLevelSkipEnabled == -1) {
          _tmpIsFieldLevelSkipEnabled = false;
        } else {
          final int _tmp_11 = _cursor.getInt(_cursorIndexOfISFieldLevelSkipEnabled);
          _tmpIsFieldLevelSkipEnabled = _tmp_11 != 0;
        }
        final boolean _tmpRequiresLandscapeOrientation;
        if (_cursorIndexOfRequiresLandscapeOrientation == -1) {
          _tmpRequiresLandscapeOrientation = false;
        } else {
          final int _tmp_12 = _cursor.getInt(_cursorIndexOfRequiresLandscapeOrientation);
          _tmpRequiresLandscapeOrientation = _tmp_12 != 0;
        }
        final boolean _tmpIsFieldReviewDisabled;
        if (_cursorIndexOfFieldReviewDisabled == -1) {
          _tmpIsFieldReviewDisabled = false;
        } else {
          final int _tmp_13 = _cursor.getInt(_cursorIndexOfFieldReviewDisabled);
          _tmpIsFieldReviewDisabled = _tmp_13 != 0;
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
        final String _tmpQuestion;
        if (_cursorIndexOfQuestion == -1) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        // Positional arguments for TextField. maxNumberOfPhotos comes just before
        // fieldLastResponse, near the end and not beside the other field-specific values. Keep
        // this order in step with the TextField constructor.
        _result = new TextField(_tmpFieldId,_tmpFieldTemplateId,_tmpBelongsToFormId,_tmpFieldSkipEnabled,_tmpIsBranchingField,_tmpXfbEvaluatedVisibility,_tmpFieldType,_tmpDataFormat,_tmpFieldNumber,_tmpFieldOrdinal,_tmpFieldOID,_tmpHeader,_tmpQuestion,_tmpResponse,_tmpResponseProblem,_tmpSkippedBySubject,_tmpSubjectEnteredAt,_tmpVisible,_tmpInitiallyVisible,_tmpIsFieldLevelSkipEnabled,_tmpRequiresLandscapeOrientation,_tmpIsFieldReviewDisabled,_tmpFieldVersion,_tmpMaxNumberOfPhotos,_tmpFieldLastResponse);
        // As in queryNumeric, isEditCheckApplied is applied after construction and only when the
        // column is present.
        if (_cursorIndexOfIsEditCheckApplied != -1) {
          final int _tmp_14 = _cursor.getInt(_cursorIndexOfIsEditCheckApplied);
          _result.setChanged(_tmp_14 != 0);
        }
      } else {
        // An empty result gives null.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor on every path, including a conversion failure.
      _cursor.close();
    }
  }

  @Override
  public long insert(Object entity) {
    // The entity is cast to Field, so any other type throws ClassCastException before anything is
    // written. The returned long is the delegate's result, passed through unchanged.
    return insertFieldResponseForId((Field) entity);
  }

  @Override
  public void update(Object entity) {
    // Same cast rule: a non-Field entity throws ClassCastException.
    insertDatedFieldResponse((Field) entity);
  }

  // Reads the first row of the query as an option field, or null when the query returns no rows.
  @Override
  public SimpleField2 queryOption(final SupportSQLiteQuery query) {
    // Same blocking-read check as in the other query methods.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Same by-name lookup as in the other query methods, limited to the columns shared by all
      // field types. There are no type-specific columns here.
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndex(_cursor, "response");
      final int _cursorIndexOfFieldLastResponse = CursorUtil.getColumnIndex(_cursor, "fieldLastResponse");
      final int _cursorIndexOfResponseProblem = CursorUtil.getColumnIndex(_cursor, "responseProblem");
      final int _cursorIndexOfSkippedBySubject = CursorUtil.getColumnIndex(_cursor, "skippedBySubject");
      final int _cursorIndexOfSubjectEnteredAt = CursorUtil.getColumnIndex(_cursor, "subjectEnteredAt");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndex(_cursor, "visible");
      final int _cursorIndexOfInitiallyVisible = CursorUtil.getColumnIndex(_cursor, "initiallyVisible");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndex(_cursor, "fieldId");
      final int _cursorIndexOfFieldTemplateId = CursorUtil.getColumnIndex(_cursor, "fieldTemplateId");
      final int _cursorIndexOfBelongsToFormId = CursorUtil.getColumnIndex(_cursor, "formId");
      final int _cursorIndexOfFieldSkipEnabled = CursorUtil.getColumnIndex(_cursor, "fieldSkipEnabled");
      final int _cursorIndexOfisBranchingField = CursorUtil.getColumnIndex(_cursor, "isBranchingField");
      final int _cursorIndexOfXfbEvaluatedVisibility = CursorUtil.getColumnIndex(_cursor, "xfbEvaluatedVisibility");
      final int _cursorIndexOfIsEditCheckApplied = CursorUtil.getColumnIndex(_cursor, "isEditCheckApplied");
      final int _cursorIndexOfFieldType = CursorUtil.getColumnIndex(_cursor, "fieldType");
      final int _cursorIndexOfDataFormat = CursorUtil.getColumnIndex(_cursor, "dataFormat");
      final int _cursorIndexOfFieldNumber = CursorUtil.getColumnIndex(_cursor, "fieldNumber");
      final int _cursorIndexOfFieldOrdinal = CursorUtil.getColumnIndex(_cursor, "fieldOrdinal");
      final int _cursorIndexOfFieldOID = CursorUtil.getColumnIndex(_cursor, "fieldOID");
      final int _cursorIndexOfISFieldLevelSkipEnabled = CursorUtil.getColumnIndex(_cursor, "isFieldLevelSkipEnabled");
      final int _cursorIndexOfRequiresLandscapeOrientation = CursorUtil.getColumnIndex(_cursor, "requiresLandscapeOrientation");
      final int _cursorIndexOfFieldReviewDisabled = CursorUtil.getColumnIndex(_cursor, "isFieldReviewDisabled");
      final int _cursorIndexOfFieldVersion = CursorUtil.getColumnIndex(_cursor, "fieldVersion");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndex(_cursor, "header");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndex(_cursor, "label");
      final SimpleField2 _result;
      // Only the first row is used, as in the other query methods.
      if (_cursor.moveToFirst()) {
        final String _tmpResponse;
        if (_cursorIndexOfResponse == -1) {
          _tmpResponse = null;
        } else {
          // The response is read as a blob and converted, the same as in the other query methods.
          final byte[] _tmp = _cursor.getBlob(_cursorIndexOfResponse);
          _tmpResponse = ModelConverters.decryptToString(_tmp);
        }
        final String _tmpFieldLastResponse;
        if (_cursorIndexOfFieldLastResponse == -1) {
          _tmpFieldLastResponse = null;
        } else {
          final byte[] _tmp_1 = _cursor.getBlob(_cursorIndexOfFieldLastResponse);
          _tmpFieldLastResponse = ModelConverters.decryptToString(_tmp_1);
        }
        final ResponseType _tmpResponseProblem;
        if (_cursorIndexOfResponseProblem == -1) {
          _tmpResponseProblem = null;
        } else {
          final String _tmp_2 = _cursor.getString(_cursorIndexOfResponseProblem);
          _tmpResponseProblem = ModelConverters.toFrequency(_tmp_2);
        }
        final boolean _tmpSkippedBySubject;
        if (_cursorIndexOfSkippedBySubject == -1) {
          _tmpSkippedBySubject = false;
        } else {
          final int _tmp_3 = _cursor.getInt(_cursorIndexOfSkippedBySubject);
          _tmpSkippedBySubject = _tmp_3 != 0;
        }
        final MDDateTime _tmpSubjectEnteredAt;
        if (_cursorIndexOfSubjectEnteredAt == -1) {
          _tmpSubjectEnteredAt = null;
        } else {
          final String _tmp_4 = _cursor.getString(_cursorIndexOfSubjectEnteredAt);
          _tmpSubjectEnteredAt = ModelConverters.toDateTimeValue(_tmp_4);
        }
        final boolean _tmpVisible;
        if (_cursorIndexOfVisible == -1) {
          _tmpVisible = false;
        } else {
          final int _tmp_5 = _cursor.getInt(_cursorIndexOfVisible);
          _tmpVisible = _tmp_5 != 0;
        }
        final boolean _tmpInitiallyVisible;
        if (_cursorIndexOfInitiallyVisible == -1) {
          _tmpInitiallyVisible = false;
        } else {
          final int _tmp_6 = _cursor.getInt(_cursorIndexOfInitiallyVisible);
          _tmpInitiallyVisible = _tmp_6 != 0;
        }
        final int _tmpFieldId;
        if (_cursorIndexOfFieldId == -1) {
          _tmpFieldId = 0;
        } else {
          _tmpFieldId = _cursor.getInt(_cursorIndexOfFieldId);
        }
        final int _tmpFieldTemplateId;
        if (_cursorIndexOfFieldTemplateId == -1) {
          _tmpFieldTemplateId = 0;
        } else {
          _tmpFieldTemplateId = _cursor.getInt(_cursorIndexOfFieldTemplateId);
        }
        final int _tmpBelongsToFormId;
        if (_cursorIndexOfBelongsToFormId == -1) {
          _tmpBelongsToFormId = 0;
        } else {
          _tmpBelongsToFormId = _cursor.getInt(_cursorIndexOfBelongsToFormId);
        }
        final boolean _tmpFieldSkipEnabled;
        if (_cursorIndexOfFieldSkipEnabled == -1) {
          _tmpFieldSkipEnabled = false;
        } else {
          final int _tmp_7 = _cursor.getInt(_cursorIndexOfFieldSkipEnabled);
          _tmpFieldSkipEnabled = _tmp_7 != 0;
        }
        final boolean _tmpIsBranchingField;
        if (_cursorIndexOfisBranchingField == -1) {
          _tmpIsBranchingField = false;
        } else {
          final int _tmp_8 = _cursor.getInt(_cursorIndexOfisBranchingField);
          _tmpIsBranchingField = _tmp_8 != 0;
        }
        final Boolean _tmpXfbEvaluatedVisibility;
        if (_cursorIndexOfXfbEvaluatedVisibility == -1) {
          _tmpXfbEvaluatedVisibility = null;
        } else {
          final Integer _tmp_9;
          // Same three-state handling: missing column or NULL gives null.
          if (_cursor.isNull(_cursorIndexOfXfbEvaluatedVisibility)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getInt(_cursorIndexOfXfbEvaluatedVisibility);
          }
          _tmpXfbEvaluatedVisibility = _tmp_9 == null ? null : _tmp_9 != 0;
        }
        final FieldType _tmpFieldType;
        if (_cursorIndexOfFieldType == -1) {
          _tmpFieldType = null;
        } else {
          final String _tmp_10 = _cursor.getString(_cursorIndexOfFieldType);
          _tmpFieldType = ModelConverters.toAuditAction(_tmp_10);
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
        if (_cursorIndexOfISFieldLevelSkipEnabled == -1) {
          _tmpIsFieldLevelSkipEnabled = false;
        } else {
          final int _tmp_11 = _cursor.getInt(_cursorIndexOfISFieldLevelSkipEnabled);
          _tmpIsFieldLevelSkipEnabled = _tmp_11 != 0;
        }
        final boolean _tmpRequiresLandscapeOrientation;
        if (_cursorIndexOfRequiresLandscapeOrientation == -1) {
          _tmpRequiresLandscapeOrientation = false;
        } else {
          final int _tmp_12 = _cursor.getInt(_cursorIndexOfRequiresLandscapeOrientation);
          _tmpRequiresLandscapeOrientation = _tmp_12 != 0;
        }
        final boolean _tmpIsFieldReviewDisabled;
        if (_cursorIndexOfFieldReviewDisabled == -1) {
          _tmpIsFieldReviewDisabled = false;
        } else {
          final int _tmp_13 = _cursor.getInt(_cursorIndexOfFieldReviewDisabled);
          _tmpIsFieldReviewDisabled = _tmp_13 != 0;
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
        final String _tmpQuestion;
        if (_cursorIndexOfQuestion == -1) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        // Positional arguments for SimpleField2. The list is the shared prefix used by the other two
        // constructors, with fieldLastResponse last. Check the SimpleField2 parameter order when
        // changing it.
        _result = new SimpleField2(_tmpFieldId,_tmpFieldTemplateId,_tmpBelongsToFormId,_tmpFieldSkipEnabled,_tmpIsBranchingField,_tmpXfbEvaluatedVisibility,_tmpFieldType,_tmpDataFormat,_tmpFieldNumber,_tmpFieldOrdinal,_tmpFieldOID,_tmpHeader,_tmpQuestion,_tmpResponse,_tmpResponseProblem,_tmpSkippedBySubject,_tmpSubjectEnteredAt,_tmpVisible,_tmpInitiallyVisible,_tmpIsFieldLevelSkipEnabled,_tmpRequiresLandscapeOrientation,_tmpIsFieldReviewDisabled,_tmpFieldVersion,_tmpFieldLastResponse);
        // isEditCheckApplied is applied after construction, only when the column is present.
        if (_cursorIndexOfIsEditCheckApplied != -1) {
          final int _tmp_14 = _cursor.getInt(_cursorIndexOfIsEditCheckApplied);
          _result.setChanged(_tmp_14 != 0);
        }
      } else {
        // An empty result gives null.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor on every path.
      _cursor.close();
    }
  }

  @Override
  public void delete(Object entity) {
    // Same cast rule: a non-Field entity throws ClassCastException.
    insertFieldResponse((Field) entity);
  }


  /**
   * Runs the query and builds one ThreeLabelField from the first row, or returns null when the
   * result has no rows. Later rows are never read. If a query matches several fields, the result
   * is whichever row the database yields first, so any filtering or ordering has to be done in the
   * query itself.
   */
  @Override
  public ThreeLabelField queryLabelled(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The query is opened outside the try, so if opening it throws there is no cursor to close.
    // Everything after this point runs inside the try, so the cursor is closed on every exit path.
    // That includes the no-row case and a converter throwing.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Columns are found by name, not position, so the query's select list or aliases must spell
      // these names exactly. A misspelt or missing column raises no error; it yields -1 and the
      // default below. The lookups run once, before moving to a row, so they happen even when the
      // result turns out to be empty.
      final int _cursorIndexOfLabelOne = CursorUtil.getColumnIndex(_cursor, "labelOne");
      final int _cursorIndexOfLabelTwo = CursorUtil.getColumnIndex(_cursor, "labelTwo");
      final int _cursorIndexOfLabelThree = CursorUtil.getColumnIndex(_cursor, "labelThree");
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
      // Looked up with the others here, but applied only after construction, through setChanged.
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
      final ThreeLabelField _result;
      // moveToFirst is false only for an empty result, and that is the only path that returns
      // null.
      if(_cursor.moveToFirst()) {
        final String _tmpLabelOne;
        // Every column below follows this pattern: an index of -1 gives a default instead of a
        // read. Object fields default to null, int fields to 0 and boolean fields to false. A
        // caller therefore cannot tell an absent column from a stored 0 or false.
        if (_cursorIndexOfLabelOne == -1) {
          _tmpLabelOne = null;
        } else {
          _tmpLabelOne = _cursor.getString(_cursorIndexOfLabelOne);
        }
        final String _tmpLabelTwo;
        if (_cursorIndexOfLabelTwo == -1) {
          _tmpLabelTwo = null;
        } else {
          _tmpLabelTwo = _cursor.getString(_cursorIndexOfLabelTwo);
        }
        final String _tmpLabelThree;
        if (_cursorIndexOfLabelThree == -1) {
          _tmpLabelThree = null;
        } else {
          _tmpLabelThree = _cursor.getString(_cursorIndexOfLabelThree);
        }
        final String _tmpResponse;
        if (_cursorIndexOfResponse == -1) {
          _tmpResponse = null;
        } else {
          // response is read as a blob and turned into a String by ModelConverters.fromBlob.
          // Reading it with getString instead would bypass that conversion. fieldLastResponse
          // below is handled the same way.
          _tmpResponse = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfResponse));
        }
        final String _tmpFieldLastResponse;
        if (_cursorIndexOfFieldLastResponse == -1) {
          _tmpFieldLastResponse = null;
        } else {
          _tmpFieldLastResponse = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfFieldLastResponse));
        }
        final ResponseType _tmpResponseProblem;
        if (_cursorIndexOfResponseProblem == -1) {
          _tmpResponseProblem = null;
        } else {
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfResponseProblem);
          // ModelConverters.toResponseType maps the stored text to a ResponseType. How unknown or
          // NULL text is handled is decided there, not here.
          _tmpResponseProblem = ModelConverters.toFrequency(_tmp);
        }
        final boolean _tmpSkippedBySubject;
        if (_cursorIndexOfSkippedBySubject == -1) {
          _tmpSkippedBySubject = false;
        } else {
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfSkippedBySubject);
          // Flags are stored as integers, and any nonzero value counts as true. So 1, 2 and -1 all
          // give true, and only 0 gives false.
          _tmpSkippedBySubject = _tmp_1 != 0;
        }
        final MDDateTime _tmpSubjectEnteredAt;
        if (_cursorIndexOfSubjectEnteredAt == -1) {
          _tmpSubjectEnteredAt = null;
        } else {
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfSubjectEnteredAt);
          // subjectEnteredAt is stored as text and parsed by ModelConverters.toDateTime. The
          // absent-column case skips the parser and gives null.
          _tmpSubjectEnteredAt = ModelConverters.toDateTimeValue(_tmp_2);
        }
        final boolean _tmpVisible;
        if (_cursorIndexOfVisible == -1) {
          _tmpVisible = false;
        } else {
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfVisible);
          _tmpVisible = _tmp_3 != 0;
        }
        final boolean _tmpInitiallyVisible;
        if (_cursorIndexOfInitiallyVisible == -1) {
          _tmpInitiallyVisible = false;
        } else {
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfInitiallyVisible);
          _tmpInitiallyVisible = _tmp_4 != 0;
        }
        final int _tmpFieldId;
        if (_cursorIndexOfFieldId == -1) {
          _tmpFieldId = 0;
        } else {
          _tmpFieldId = _cursor.getInt(_cursorIndexOfFieldId);
        }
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
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfFieldSkipEnabled);
          _tmpFieldSkipEnabled = _tmp_5 != 0;
        }
        final boolean _tmpIsBranchingField;
        if (_cursorIndexOfIsBranchingField == -1) {
          _tmpIsBranchingField = false;
        } else {
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsBranchingField);
          _tmpIsBranchingField = _tmp_6 != 0;
        }
        // xfbEvaluatedVisibility is the only tri-state flag here. An absent column or an SQL NULL
        // gives null, 0 gives false, and any other integer gives true.
        final Boolean _tmpXfbEvaluatedVisibility;
        if (_cursorIndexOfXfbEvaluatedVisibility == -1) {
          _tmpXfbEvaluatedVisibility = null;
        } else {
          final Integer _tmp_7;
          // This is checked before getInt because a primitive int read cannot carry NULL. Without
          // the check, a stored NULL could not be told apart from a stored number and would
          // collapse into a definite true or false.
          if (_cursor.isNull(_cursorIndexOfXfbEvaluatedVisibility)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getInt(_cursorIndexOfXfbEvaluatedVisibility);
          }
          // For example, NULL gives null, 0 gives false, 1 gives true and 5 gives true. The null
          // branch must stay ahead of the comparison, because unboxing a null Integer would throw.
          _tmpXfbEvaluatedVisibility = _tmp_7 == null ? null : _tmp_7 != 0;
        }
        final FieldType _tmpFieldType;
        if (_cursorIndexOfFieldType == -1) {
          _tmpFieldType = null;
        } else {
          final String _tmp_8;
          _tmp_8 = _cursor.getString(_cursorIndexOfFieldType);
          // An absent column skips the converter and yields null directly. A present column is
          // always passed through ModelConverters.toFieldType, even when the stored text is NULL,
          // so the converter decides what NULL text maps to.
          _tmpFieldType = ModelConverters.toAuditAction(_tmp_8);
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
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsFieldLevelSkipEnabled);
          _tmpIsFieldLevelSkipEnabled = _tmp_9 != 0;
        }
        final boolean _tmpRequiresLandscapeOrientation;
        if (_cursorIndexOfRequiresLandscapeOrientation == -1) {
          _tmpRequiresLandscapeOrientation = false;
        } else {
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfRequiresLandscapeOrientation);
          _tmpRequiresLandscapeOrientation = _tmp_10 != 0;
        }
        final boolean _tmpIsFieldReviewDisabled;
        if (_cursorIndexOfIsFieldReviewDisabled == -1) {
          _tmpIsFieldReviewDisabled = false;
        } else {
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsFieldReviewDisabled);
          _tmpIsFieldReviewDisabled = _tmp_11 != 0;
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
        final String _tmpLabel;
        if (_cursorIndexOfLabel == -1) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        // Constructor arguments are positional, and many neighbouring ones are Strings or
        // booleans. Swapping two of them still compiles and silently mixes up fields. This order
        // follows the constructor, not the column lookups above: ids come first, the three labels
        // sit after initiallyVisible, and fieldLastResponse is last.
        _result = new ThreeLabelField(_tmpFieldId,_tmpFieldTemplateId,_tmpFormId,_tmpFieldSkipEnabled,_tmpIsBranchingField,_tmpXfbEvaluatedVisibility,_tmpFieldType,_tmpDataFormat,_tmpFieldNumber,_tmpFieldOrdinal,_tmpFieldOID,_tmpHeader,_tmpLabel,_tmpResponse,_tmpResponseProblem,_tmpSkippedBySubject,_tmpSubjectEnteredAt,_tmpVisible,_tmpInitiallyVisible,_tmpLabelOne,_tmpLabelTwo,_tmpLabelThree,_tmpIsFieldLevelSkipEnabled,_tmpRequiresLandscapeOrientation,_tmpIsFieldReviewDisabled,_tmpFieldVersion,_tmpFieldLastResponse);
        // isEditCheckApplied goes through setChanged after the object is built, not through the
        // constructor, so this step must come after construction. When the column is absent the
        // setter is never called, and the object keeps whatever its constructor left. That differs
        // from the other flags, which are forced to false when their column is missing.
        if (_cursorIndexOfIsEditCheckApplied != -1) {
          final boolean _tmpIsEditCheckApplied;
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsEditCheckApplied);
          _tmpIsEditCheckApplied = _tmp_12 != 0;
          _result.setChanged(_tmpIsEditCheckApplied);
        }
      } else {
        // An empty result gives null rather than an object filled with defaults.
        _result = null;
      }
      // Either a fully built field or null is returned. Any exception thrown while reading
      // propagates before this line, so a partly built object is never returned.
      return _result;
    } finally {
      // Closes the cursor on every path, including when reading or a converter throws. The result
      // is built only from values already read out of the cursor, so it stays usable after the
      // close.
      _cursor.close();
    }
  }

  /**
   * Same first-row-or-null contract as queryLabelled. It reads seven bss7Description columns in
   * place of the three labels; every other column and default is shared.
   */
  @Override
  public SevenDescriptionField queryBss(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Each description is optional on its own. An absent one becomes null without affecting the
      // others.
      final int _cursorIndexOfBss7DescriptionOne = CursorUtil.getColumnIndex(_cursor, "bss7DescriptionOne");
      final int _cursorIndexOfBss7DescriptionTwo = CursorUtil.getColumnIndex(_cursor, "bss7DescriptionTwo");
      final int _cursorIndexOfBss7DescriptionThree = CursorUtil.getColumnIndex(_cursor, "bss7DescriptionThree");
      final int _cursorIndexOfBss7DescriptionFour = CursorUtil.getColumnIndex(_cursor, "bss7DescriptionFour");
      final int _cursorIndexOfBss7DescriptionFive = CursorUtil.getColumnIndex(_cursor, "bss7DescriptionFive");
      final int _cursorIndexOfBss7DescriptionSix = CursorUtil.getColumnIndex(_cursor, "bss7DescriptionSix");
      final int _cursorIndexOfBss7DescriptionSeven = CursorUtil.getColumnIndex(_cursor, "bss7DescriptionSeven");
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
      // Looked up here, but applied only after construction, through setChanged.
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
      final SevenDescriptionField _result;
      if(_cursor.moveToFirst()) {
        final String _tmpBss7DescriptionOne;
        if (_cursorIndexOfBss7DescriptionOne == -1) {
          _tmpBss7DescriptionOne = null;
        } else {
          _tmpBss7DescriptionOne = _cursor.getString(_cursorIndexOfBss7DescriptionOne);
        }
        final String _tmpBss7DescriptionTwo;
        if (_cursorIndexOfBss7DescriptionTwo == -1) {
          _tmpBss7DescriptionTwo = null;
        } else {
          _tmpBss7DescriptionTwo = _cursor.getString(_cursorIndexOfBss7DescriptionTwo);
        }
        final String _tmpBss7DescriptionThree;
        if (_cursorIndexOfBss7DescriptionThree == -1) {
          _tmpBss7DescriptionThree = null;
        } else {
          _tmpBss7DescriptionThree = _cursor.getString(_cursorIndexOfBss7DescriptionThree);
        }
        final String _tmpBss7DescriptionFour;
        if (_cursorIndexOfBss7DescriptionFour == -1) {
          _tmpBss7DescriptionFour = null;
        } else {
          _tmpBss7DescriptionFour = _cursor.getString(_cursorIndexOfBss7DescriptionFour);
        }
        final String _tmpBss7DescriptionFive;
        if (_cursorIndexOfBss7DescriptionFive == -1) {
          _tmpBss7DescriptionFive = null;
        } else {
          _tmpBss7DescriptionFive = _cursor.getString(_cursorIndexOfBss7DescriptionFive);
        }
        final String _tmpBss7DescriptionSix;
        if (_cursorIndexOfBss7DescriptionSix == -1) {
          _tmpBss7DescriptionSix = null;
        } else {
          _tmpBss7DescriptionSix = _cursor.getString(_cursorIndexOfBss7DescriptionSix);
        }
        final String _tmpBss7DescriptionSeven;
        if (_cursorIndexOfBss7DescriptionSeven == -1) {
          _tmpBss7DescriptionSeven = null;
        } else {
          _tmpBss7DescriptionSeven = _cursor.getString(_cursorIndexOfBss7DescriptionSeven);
        }
        final String _tmpResponse;
        if (_cursorIndexOfResponse == -1) {
          _tmpResponse = null;
        } else {
          _tmpResponse = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfResponse));
        }
        final String _tmpFieldLastResponse;
        if (_cursorIndexOfFieldLastResponse == -1) {
          _tmpFieldLastResponse = null;
        } else {
          _tmpFieldLastResponse = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfFieldLastResponse));
        }
        final ResponseType _tmpResponseProblem;
        if (_cursorIndexOfResponseProblem == -1) {
          _tmpResponseProblem = null;
        } else {
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfResponseProblem);
          _tmpResponseProblem = ModelConverters.toFrequency(_tmp);
        }
        final boolean _tmpSkippedBySubject;
        if (_cursorIndexOfSkippedBySubject == -1) {
          _tmpSkippedBySubject = false;
        } else {
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfSkippedBySubject);
          _tmpSkippedBySubject = _tmp_1 != 0;
        }
        final MDDateTime _tmpSubjectEnteredAt;
        if (_cursorIndexOfSubjectEnteredAt == -1) {
          _tmpSubjectEnteredAt = null;
        } else {
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfSubjectEnteredAt);
          _tmpSubjectEnteredAt = ModelConverters.toDateTimeValue(_tmp_2);
        }
        final boolean _tmpVisible;
        if (_cursorIndexOfVisible == -1) {
          _tmpVisible = false;
        } else {
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfVisible);
          _tmpVisible = _tmp_3 != 0;
        }
        final boolean _tmpInitiallyVisible;
        if (_cursorIndexOfInitiallyVisible == -1) {
          _tmpInitiallyVisible = false;
        } else {
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfInitiallyVisible);
          _tmpInitiallyVisible = _tmp_4 != 0;
        }
        final int _tmpFieldId;
        if (_cursorIndexOfFieldId == -1) {
          _tmpFieldId = 0;
        } else {
          _tmpFieldId = _cursor.getInt(_cursorIndexOfFieldId);
        }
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
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfFieldSkipEnabled);
          _tmpFieldSkipEnabled = _tmp_5 != 0;
        }
        final boolean _tmpIsBranchingField;
        if (_cursorIndexOfIsBranchingField == -1) {
          _tmpIsBranchingField = false;
        } else {
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsBranchingField);
          _tmpIsBranchingField = _tmp_6 != 0;
        }
        final Boolean _tmpXfbEvaluatedVisibility;
        if (_cursorIndexOfXfbEvaluatedVisibility == -1) {
          _tmpXfbEvaluatedVisibility = null;
        } else {
          final Integer _tmp_7;
          // Same NULL check as in queryLabelled; without it, NULL would not stay distinct from
          // false.
          if (_cursor.isNull(_cursorIndexOfXfbEvaluatedVisibility)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getInt(_cursorIndexOfXfbEvaluatedVisibility);
          }
          _tmpXfbEvaluatedVisibility = _tmp_7 == null ? null : _tmp_7 != 0;
        }
        final FieldType _tmpFieldType;
        if (_cursorIndexOfFieldType == -1) {
          _tmpFieldType = null;
        } else {
          final String _tmp_8;
          _tmp_8 = _cursor.getString(_cursorIndexOfFieldType);
          _tmpFieldType = ModelConverters.toAuditAction(_tmp_8);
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
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsFieldLevelSkipEnabled);
          _tmpIsFieldLevelSkipEnabled = _tmp_9 != 0;
        }
        final boolean _tmpRequiresLandscapeOrientation;
        if (_cursorIndexOfRequiresLandscapeOrientation == -1) {
          _tmpRequiresLandscapeOrientation = false;
        } else {
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfRequiresLandscapeOrientation);
          _tmpRequiresLandscapeOrientation = _tmp_10 != 0;
        }
        final boolean _tmpIsFieldReviewDisabled;
        if (_cursorIndexOfIsFieldReviewDisabled == -1) {
          _tmpIsFieldReviewDisabled = false;
        } else {
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsFieldReviewDisabled);
          _tmpIsFieldReviewDisabled = _tmp_11 != 0;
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
        final String _tmpLabel;
        if (_cursorIndexOfLabel == -1) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        // The seven descriptions are passed in order, One to Seven, between initiallyVisible and
        // isFieldLevelSkipEnabled. Since all of them are Strings, reordering them compiles without
        // error.
        _result = new SevenDescriptionField(_tmpFieldId,_tmpFieldTemplateId,_tmpFormId,_tmpFieldSkipEnabled,_tmpIsBranchingField,_tmpXfbEvaluatedVisibility,_tmpFieldType,_tmpDataFormat,_tmpFieldNumber,_tmpFieldOrdinal,_tmpFieldOID,_tmpHeader,_tmpLabel,_tmpResponse,_tmpResponseProblem,_tmpSkippedBySubject,_tmpSubjectEnteredAt,_tmpVisible,_tmpInitiallyVisible,_tmpBss7DescriptionOne,_tmpBss7DescriptionTwo,_tmpBss7DescriptionThree,_tmpBss7DescriptionFour,_tmpBss7DescriptionFive,_tmpBss7DescriptionSix,_tmpBss7DescriptionSeven,_tmpIsFieldLevelSkipEnabled,_tmpRequiresLandscapeOrientation,_tmpIsFieldReviewDisabled,_tmpFieldVersion,_tmpFieldLastResponse);
        // Only set when the column is present; otherwise the constructor's value stands.
        if (_cursorIndexOfIsEditCheckApplied != -1) {
          final boolean _tmpIsEditCheckApplied;
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsEditCheckApplied);
          _tmpIsEditCheckApplied = _tmp_12 != 0;
          _result.setChanged(_tmpIsEditCheckApplied);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same first-row-or-null contract as queryLabelled, but with a smaller column set.
   * responseProblem, visible and initiallyVisible are never looked up, and EditableFormField's
   * constructor takes none of them. Selecting those columns in the query has no effect on the
   * result.
   */
  @Override
  public EditableFormField queryHeaderOnly(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndex(_cursor, "response");
      final int _cursorIndexOfFieldLastResponse = CursorUtil.getColumnIndex(_cursor, "fieldLastResponse");
      final int _cursorIndexOfSkippedBySubject = CursorUtil.getColumnIndex(_cursor, "skippedBySubject");
      final int _cursorIndexOfSubjectEnteredAt = CursorUtil.getColumnIndex(_cursor, "subjectEnteredAt");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndex(_cursor, "fieldId");
      final int _cursorIndexOfFieldTemplateId = CursorUtil.getColumnIndex(_cursor, "fieldTemplateId");
      final int _cursorIndexOfFormId = CursorUtil.getColumnIndex(_cursor, "formId");
      final int _cursorIndexOfFieldSkipEnabled = CursorUtil.getColumnIndex(_cursor, "fieldSkipEnabled");
      final int _cursorIndexOfIsBranchingField = CursorUtil.getColumnIndex(_cursor, "isBranchingField");
      final int _cursorIndexOfXfbEvaluatedVisibility = CursorUtil.getColumnIndex(_cursor, "xfbEvaluatedVisibility");
      // Looked up here, but applied only after construction, through setChanged.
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
      final EditableFormField _result;
      if(_cursor.moveToFirst()) {
        final String _tmpResponse;
        if (_cursorIndexOfResponse == -1) {
          _tmpResponse = null;
        } else {
          _tmpResponse = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfResponse));
        }
        final String _tmpFieldLastResponse;
        if (_cursorIndexOfFieldLastResponse == -1) {
          _tmpFieldLastResponse = null;
        } else {
          _tmpFieldLastResponse = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfFieldLastResponse));
        }
        final boolean _tmpSkippedBySubject;
        if (_cursorIndexOfSkippedBySubject == -1) {
          _tmpSkippedBySubject = false;
        } else {
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfSkippedBySubject);
          _tmpSkippedBySubject = _tmp != 0;
        }
        final MDDateTime _tmpSubjectEnteredAt;
        if (_cursorIndexOfSubjectEnteredAt == -1) {
          _tmpSubjectEnteredAt = null;
        } else {
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfSubjectEnteredAt);
          _tmpSubjectEnteredAt = ModelConverters.toDateTimeValue(_tmp_1);
        }
        final int _tmpFieldId;
        if (_cursorIndexOfFieldId == -1) {
          _tmpFieldId = 0;
        } else {
          _tmpFieldId = _cursor.getInt(_cursorIndexOfFieldId);
        }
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
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfFieldSkipEnabled);
          _tmpFieldSkipEnabled = _tmp_2 != 0;
        }
        final boolean _tmpIsBranchingField;
        if (_cursorIndexOfIsBranchingField == -1) {
          _tmpIsBranchingField = false;
        } else {
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsBranchingField);
          _tmpIsBranchingField = _tmp_3 != 0;
        }
        final Boolean _tmpXfbEvaluatedVisibility;
        if (_cursorIndexOfXfbEvaluatedVisibility == -1) {
          _tmpXfbEvaluatedVisibility = null;
        } else {
          final Integer _tmp_4;
          // Same NULL check as in queryLabelled; without it, NULL would not stay distinct from
          // false.
          if (_cursor.isNull(_cursorIndexOfXfbEvaluatedVisibility)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfXfbEvaluatedVisibility);
          }
          _tmpXfbEvaluatedVisibility = _tmp_4 == null ? null : _tmp_4 != 0;
        }
        final FieldType _tmpFieldType;
        if (_cursorIndexOfFieldType == -1) {
          _tmpFieldType = null;
        } else {
          final String _tmp_5;
          _tmp_5 = _cursor.getString(_cursorIndexOfFieldType);
          _tmpFieldType = ModelConverters.toAuditAction(_tmp_5);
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
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsFieldLevelSkipEnabled);
          _tmpIsFieldLevelSkipEnabled = _tmp_6 != 0;
        }
        final boolean _tmpRequiresLandscapeOrientation;
        if (_cursorIndexOfRequiresLandscapeOrientation == -1) {
          _tmpRequiresLandscapeOrientation = false;
        } else {
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfRequiresLandscapeOrientation);
          _tmpRequiresLandscapeOrientation = _tmp_7 != 0;
        }
        final boolean _tmpIsFieldReviewDisabled;
        if (_cursorIndexOfIsFieldReviewDisabled == -1) {
          _tmpIsFieldReviewDisabled = false;
        } else {
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsFieldReviewDisabled);
          _tmpIsFieldReviewDisabled = _tmp_8 != 0;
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
        final String _tmpLabel;
        if (_cursorIndexOfLabel == -1) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        // This argument list is shorter than the others because responseProblem, visible and
        // initiallyVisible are absent. As a result, skippedBySubject sits directly after response.
        _result = new EditableFormField(_tmpFieldId,_tmpFieldTemplateId,_tmpFormId,_tmpFieldSkipEnabled,_tmpIsBranchingField,_tmpXfbEvaluatedVisibility,_tmpFieldType,_tmpDataFormat,_tmpFieldNumber,_tmpFieldOrdinal,_tmpFieldOID,_tmpHeader,_tmpLabel,_tmpResponse,_tmpSkippedBySubject,_tmpSubjectEnteredAt,_tmpIsFieldLevelSkipEnabled,_tmpRequiresLandscapeOrientation,_tmpIsFieldReviewDisabled,_tmpFieldVersion,_tmpFieldLastResponse);
        // Only set when the column is present; otherwise the constructor's value stands.
        if (_cursorIndexOfIsEditCheckApplied != -1) {
          final boolean _tmpIsEditCheckApplied;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsEditCheckApplied);
          _tmpIsEditCheckApplied = _tmp_9 != 0;
          _result.setChanged(_tmpIsEditCheckApplied);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same first-row-or-null contract. It builds a SimpleField from the shared column set only, with
   * no label or description columns.
   */
  @Override
  public SimpleField queryWongBaker(SupportSQLiteQuery query) {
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
      if(_cursor.moveToFirst()) {
        final String _tmpResponse;
        if (_cursorIndexOfResponse == -1) {
          _tmpResponse = null;
        } else {
          _tmpResponse = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfResponse));
        }
        final String _tmpFieldLastResponse;
        if (_cursorIndexOfFieldLastResponse == -1) {
          _tmpFieldLastResponse = null;
        } else {
          _tmpFieldLastResponse = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfFieldLastResponse));
        }
        final ResponseType _tmpResponseProblem;
        if (_cursorIndexOfResponseProblem == -1) {
          _tmpResponseProblem = null;
        } else {
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfResponseProblem);
          _tmpResponseProblem = ModelConverters.toFrequency(_tmp);
        }
        final boolean _tmpSkippedBySubject;
        if (_cursorIndexOfSkippedBySubject == -1) {
          _tmpSkippedBySubject = false;
        } else {
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfSkippedBySubject);
          _tmpSkippedBySubject = _tmp_1 != 0;
        }
        final MDDateTime _tmpSubjectEnteredAt;
        if (_cursorIndexOfSubjectEnteredAt == -1) {
          _tmpSubjectEnteredAt = null;
        } else {
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfSubjectEnteredAt);
          _tmpSubjectEnteredAt = ModelConverters.toDateTimeValue(_tmp_2);
        }
        final boolean _tmpVisible;
        if (_cursorIndexOfVisible == -1) {
          _tmpVisible = false;
        } else {
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfVisible);
          _tmpVisible = _tmp_3 != 0;
        }
        final boolean _tmpInitiallyVisible;
        if (_cursorIndexOfInitiallyVisible == -1) {
          _tmpInitiallyVisible = false;
        } else {
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfInitiallyVisible);
          _tmpInitiallyVisible = _tmp_4 != 0;
        }
        final int _tmpFieldId;
        if (_cursorIndexOfFieldId == -1) {
          _tmpFieldId = 0;
        } else {
          _tmpFieldId = _cursor.getInt(_cursorIndexOfFieldId);
        }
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
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfFieldSkipEnabled);
          _tmpFieldSkipEnabled = _tmp_5 != 0;
        }
        final boolean _tmpIsBranchingField;
        if (_cursorIndexOfIsBranchingField == -1) {
          _tmpIsBranchingField = false;
        } else {
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsBranchingField);
          _tmpIsBranchingField = _tmp_6 != 0;
        }
        final Boolean _tmpXfbEvaluatedVisibility;
        if (_cursorIndexOfXfbEvaluatedVisibility == -1) {
          _tmpXfbEvaluatedVisibility = null;
        } else {
          final Integer _tmp_7;
          // Same NULL check as in queryLabelled; without it, NULL would not stay distinct from
          // false.
          if (_cursor.isNull(_cursorIndexOfXfbEvaluatedVisibility)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getInt(_cursorIndexOfXfbEvaluatedVisibility);
          }
          _tmpXfbEvaluatedVisibility = _tmp_7 == null ? null : _tmp_7 != 0;
        }
        final FieldType _tmpFieldType;
        if (_cursorIndexOfFieldType == -1) {
          _tmpFieldType = null;
        } else {
          final String _tmp_8;
          _tmp_8 = _cursor.getString(_cursorIndexOfFieldType);
          _tmpFieldType = ModelConverters.toAuditAction(_tmp_8);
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
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsFieldLevelSkipEnabled);
          _tmpIsFieldLevelSkipEnabled = _tmp_9 != 0;
        }
        final boolean _tmpRequiresLandscapeOrientation;
        if (_cursorIndexOfRequiresLandscapeOrientation == -1) {
          _tmpRequiresLandscapeOrientation = false;
        } else {
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfRequiresLandscapeOrientation);
          _tmpRequiresLandscapeOrientation = _tmp_10 != 0;
        }
        final boolean _tmpIsFieldReviewDisabled;
        if (_cursorIndexOfIsFieldReviewDisabled == -1) {
          _tmpIsFieldReviewDisabled = false;
        } else {
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsFieldReviewDisabled);
          _tmpIsFieldReviewDisabled = _tmp_11 != 0;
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
        final String _tmpLabel;
        if (_cursorIndexOfLabel == -1) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        // The argument order matches the other field constructors minus the extra text columns, so
        // isFieldLevelSkipEnabled follows initiallyVisible directly.
        _result = new SimpleField(_tmpFieldId,_tmpFieldTemplateId,_tmpFormId,_tmpFieldSkipEnabled,_tmpIsBranchingField,_tmpXfbEvaluatedVisibility,_tmpFieldType,_tmpDataFormat,_tmpFieldNumber,_tmpFieldOrdinal,_tmpFieldOID,_tmpHeader,_tmpLabel,_tmpResponse,_tmpResponseProblem,_tmpSkippedBySubject,_tmpSubjectEnteredAt,_tmpVisible,_tmpInitiallyVisible,_tmpIsFieldLevelSkipEnabled,_tmpRequiresLandscapeOrientation,_tmpIsFieldReviewDisabled,_tmpFieldVersion,_tmpFieldLastResponse);
        // Only set when the column is present; otherwise the constructor's value stands.
        if (_cursorIndexOfIsEditCheckApplied != -1) {
          final boolean _tmpIsEditCheckApplied;
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsEditCheckApplied);
          _tmpIsEditCheckApplied = _tmp_12 != 0;
          _result.setChanged(_tmpIsEditCheckApplied);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }



  @Override
  public BarChartField queryScaleWithOptions(final SupportSQLiteQuery query) {
    // Room throws here, before any query runs, when the call comes from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    // Stays null unless the cursor has a first row.
    BarChartField barChartField = null;
    try {
      // Column lookups yield -1 when the query does not return that column.
      final int columnIndexOrThrow = CursorUtil.getColumnIndex(cursor, "barStyle");
      final int columnIndexOrThrow2 = CursorUtil.getColumnIndex(cursor, "display");
      final int columnIndexOrThrow3 = CursorUtil.getColumnIndex(cursor, "minimumResponse");
      final int columnIndexOrThrow4 = CursorUtil.getColumnIndex(cursor, "maximumResponse");
      final int columnIndexOrThrow5 = CursorUtil.getColumnIndex(cursor, "increment");
      final int columnIndexOrThrow6 = CursorUtil.getColumnIndex(cursor, "orientation");
      final int columnIndexOrThrow7 = CursorUtil.getColumnIndex(cursor, "markerStyle");
      final int columnIndexOrThrow8 = CursorUtil.getColumnIndex(cursor, "labelPosition");
      final int columnIndexOrThrow9 = CursorUtil.getColumnIndex(cursor, "useGroupingLines");
      final int columnIndexOrThrow10 = CursorUtil.getColumnIndex(cursor, "response");
      final int columnIndexOrThrow11 = CursorUtil.getColumnIndex(cursor, "fieldLastResponse");
      final int columnIndexOrThrow12 = CursorUtil.getColumnIndex(cursor, "responseProblem");
      final int columnIndexOrThrow13 = CursorUtil.getColumnIndex(cursor, "subjectEnteredAt");
      final int columnIndexOrThrow14 = CursorUtil.getColumnIndex(cursor, "skippedBySubject");
      final int columnIndexOrThrow15 = CursorUtil.getColumnIndex(cursor, "visible");
      final int columnIndexOrThrow16 = CursorUtil.getColumnIndex(cursor, "initiallyVisible");
      final int columnIndexOrThrow17 = CursorUtil.getColumnIndex(cursor, "maximumLabel");
      final int columnIndexOrThrow18 = CursorUtil.getColumnIndex(cursor, "medianLabel");
      final int columnIndexOrThrow19 = CursorUtil.getColumnIndex(cursor, "minimumLabel");
      final int columnIndexOrThrow20 = CursorUtil.getColumnIndex(cursor, "title");
      final int columnIndexOrThrow21 = CursorUtil.getColumnIndex(cursor, "subtitle");
      final int columnIndexOrThrow22 = CursorUtil.getColumnIndex(cursor, "footer");
      final int columnIndexOrThrow23 = CursorUtil.getColumnIndex(cursor, "tabletInstructionsAndQuestion");
      final int columnIndexOrThrow24 = CursorUtil.getColumnIndex(cursor, "phoneInstructions");
      final int columnIndexOrThrow25 = CursorUtil.getColumnIndex(cursor, "phoneQuestion");
      final int columnIndexOrThrow26 = CursorUtil.getColumnIndex(cursor, "fieldId");
      final int columnIndexOrThrow27 = CursorUtil.getColumnIndex(cursor, "fieldTemplateId");
      final int columnIndexOrThrow28 = CursorUtil.getColumnIndex(cursor, "formId");
      final int columnIndexOrThrow29 = CursorUtil.getColumnIndex(cursor, "fieldSkipEnabled");
      final int columnIndexOrThrow30 = CursorUtil.getColumnIndex(cursor, "isBranchingField");
      final int columnIndexOrThrow31 = CursorUtil.getColumnIndex(cursor, "xfbEvaluatedVisibility");
      final int columnIndexOrThrow32 = CursorUtil.getColumnIndex(cursor, "isEditCheckApplied");
      final int columnIndexOrThrow33 = CursorUtil.getColumnIndex(cursor, "fieldType");
      final int columnIndexOrThrow34 = CursorUtil.getColumnIndex(cursor, "dataFormat");
      final int columnIndexOrThrow35 = CursorUtil.getColumnIndex(cursor, "fieldNumber");
      final int columnIndexOrThrow36 = CursorUtil.getColumnIndex(cursor, "fieldOrdinal");
      final int columnIndexOrThrow37 = CursorUtil.getColumnIndex(cursor, "fieldOID");
      final int columnIndexOrThrow38 = CursorUtil.getColumnIndex(cursor, "isFieldLevelSkipEnabled");
      final int columnIndexOrThrow39 = CursorUtil.getColumnIndex(cursor, "requiresLandscapeOrientation");
      final int columnIndexOrThrow40 = CursorUtil.getColumnIndex(cursor, "isFieldReviewDisabled");
      final int columnIndexOrThrow41 = CursorUtil.getColumnIndex(cursor, "fieldVersion");
      final int columnIndexOrThrow42 = CursorUtil.getColumnIndex(cursor, "header");
      final int columnIndexOrThrow43 = CursorUtil.getColumnIndex(cursor, "label");
      // Starts false so that a stored 0 for isEditCheckApplied ends up as setChanged(false).
      boolean changed2 = false;
      // Never reassigned in this method; it only serves as the false default for skippedBySubject
      // and initiallyVisible when those columns are missing.
      boolean changed = false;
      // Only the first row is read and any further rows are ignored. With no rows the method
      // returns null, so callers must handle a null result.
      if (cursor.moveToFirst()) {
        TableBorderStyle contentType;
        if (columnIndexOrThrow == -1) {
          contentType = null;
        }
        else {
          // Enum-like columns are stored as text and parsed by ModelConverters. The converter
          // names do not match the column names, so the declared type on the left is the guide to
          // what each column becomes.
          contentType = ModelConverters.toContentType(cursor.getString(columnIndexOrThrow));
        }
        ScaleType reportPeriod;
        if (columnIndexOrThrow2 == -1) {
          reportPeriod = null;
        }
        else {
          reportPeriod = ModelConverters.toReportPeriod(cursor.getString(columnIndexOrThrow2));
        }
        // Missing scale values default to 0.0, so a query without minimumResponse and
        // maximumResponse yields a range from 0.0 to 0.0.
        double double1;
        if (columnIndexOrThrow3 == -1) {
          double1 = 0.0;
        }
        else {
          double1 = cursor.getDouble(columnIndexOrThrow3);
        }
        double double2;
        if (columnIndexOrThrow4 == -1) {
          double2 = 0.0;
        }
        else {
          double2 = cursor.getDouble(columnIndexOrThrow4);
        }
        double double3;
        if (columnIndexOrThrow5 == -1) {
          double3 = 0.0;
        }
        else {
          double3 = cursor.getDouble(columnIndexOrThrow5);
        }
        Orientation dataType;
        if (columnIndexOrThrow6 == -1) {
          dataType = null;
        }
        else {
          dataType = ModelConverters.toDataType(cursor.getString(columnIndexOrThrow6));
        }
        MarkerShape connectionType;
        if (columnIndexOrThrow7 == -1) {
          connectionType = null;
        }
        else {
          connectionType = ModelConverters.toConnectionType(cursor.getString(columnIndexOrThrow7));
        }
        VerticalPosition submissionStatus = null;
        if (columnIndexOrThrow8 != -1) {
          submissionStatus = ModelConverters.toSubmissionStatus(cursor.getString(columnIndexOrThrow8));
        }
        boolean useGroupingLines = false;
        if (columnIndexOrThrow9 != -1) {
          // Flags are stored as integers; any nonzero value counts as true.
          useGroupingLines = (cursor.getInt(columnIndexOrThrow9) != 0);
        }
        String decryptToString;
        if (columnIndexOrThrow10 == -1) {
          decryptToString = null;
        }
        else {
          // response is stored as a blob and becomes text only through decryptToString;
          // fieldLastResponse below is handled the same way.
          decryptToString = ModelConverters.decryptToString(cursor.getBlob(columnIndexOrThrow10));
        }
        String decryptToString2;
        if (columnIndexOrThrow11 == -1) {
          decryptToString2 = null;
        }
        else {
          decryptToString2 = ModelConverters.decryptToString(cursor.getBlob(columnIndexOrThrow11));
        }
        ResponseType r;
        if (columnIndexOrThrow12 == -1) {
          r = null;
        }
        else {
          r = ModelConverters.toFrequency(cursor.getString(columnIndexOrThrow12));
        }
        MDDateTime dateTimeValue;
        if (columnIndexOrThrow13 == -1) {
          dateTimeValue = null;
        }
        else {
          dateTimeValue = ModelConverters.toDateTimeValue(cursor.getString(columnIndexOrThrow13));
        }
        boolean skippedBySubject;
        if (columnIndexOrThrow14 == -1) {
          skippedBySubject = changed;
        }
        else {
          skippedBySubject = (cursor.getInt(columnIndexOrThrow14) != 0);
        }
        boolean visible;
        if (columnIndexOrThrow15 == -1) {
          visible = false;
        }
        else {
          visible = (cursor.getInt(columnIndexOrThrow15) != 0);
        }
        boolean initiallyVisible;
        if (columnIndexOrThrow16 == -1) {
          initiallyVisible = changed;
        }
        else {
          initiallyVisible = (cursor.getInt(columnIndexOrThrow16) != 0);
        }
        String maximumLabel;
        if (columnIndexOrThrow17 == -1) {
          maximumLabel = null;
        }
        else {
          maximumLabel = cursor.getString(columnIndexOrThrow17);
        }
        String medianLabel;
        if (columnIndexOrThrow18 == -1) {
          medianLabel = null;
        }
        else {
          medianLabel = cursor.getString(columnIndexOrThrow18);
        }
        String minimumLabel;
        if (columnIndexOrThrow19 == -1) {
          minimumLabel = null;
        }
        else {
          minimumLabel = cursor.getString(columnIndexOrThrow19);
        }
        String title;
        if (columnIndexOrThrow20 == -1) {
          title = null;
        }
        else {
          title = cursor.getString(columnIndexOrThrow20);
        }
        String subtitle;
        if (columnIndexOrThrow21 == -1) {
          subtitle = null;
        }
        else {
          subtitle = cursor.getString(columnIndexOrThrow21);
        }
        String footer;
        if (columnIndexOrThrow22 == -1) {
          footer = null;
        }
        else {
          footer = cursor.getString(columnIndexOrThrow22);
        }
        String tabletInstructionsAndQuestion;
        if (columnIndexOrThrow23 == -1) {
          tabletInstructionsAndQuestion = null;
        }
        else {
          tabletInstructionsAndQuestion = cursor.getString(columnIndexOrThrow23);
        }
        String phoneInstructions;
        if (columnIndexOrThrow24 == -1) {
          phoneInstructions = null;
        }
        else {
          phoneInstructions = cursor.getString(columnIndexOrThrow24);
        }
        String phoneQuestion;
        if (columnIndexOrThrow25 == -1) {
          phoneQuestion = null;
        }
        else {
          phoneQuestion = cursor.getString(columnIndexOrThrow25);
        }
        // fieldId, fieldTemplateId and formId default to 0 when absent, which cannot be told apart
        // from a stored 0.
        int int1;
        if (columnIndexOrThrow26 == -1) {
          int1 = 0;
        }
        else {
          int1 = cursor.getInt(columnIndexOrThrow26);
        }
        int int2;
        if (columnIndexOrThrow27 == -1) {
          int2 = 0;
        }
        else {
          int2 = cursor.getInt(columnIndexOrThrow27);
        }
        int int3;
        if (columnIndexOrThrow28 == -1) {
          int3 = 0;
        }
        else {
          int3 = cursor.getInt(columnIndexOrThrow28);
        }
        boolean fieldSkipEnabled;
        if (columnIndexOrThrow29 == -1) {
          fieldSkipEnabled = false;
        }
        else {
          fieldSkipEnabled = (cursor.getInt(columnIndexOrThrow29) != 0);
        }
        boolean isBranchingField;
        if (columnIndexOrThrow30 == -1) {
          isBranchingField = false;
        }
        else {
          isBranchingField = (cursor.getInt(columnIndexOrThrow30) != 0);
        }
        Boolean value;
        if (columnIndexOrThrow31 == -1) {
          value = null;
        }
        else {
          Integer value2;
          // xfbEvaluatedVisibility has three states. An absent column and an SQL NULL both give
          // null; only a stored number gives true or false, and any nonzero value is true. isNull
          // is checked before getInt so that a NULL cell stays null instead of being read as a
          // number.
          if (cursor.isNull(columnIndexOrThrow31)) {
            value2 = null;
          }
          else {
            value2 = cursor.getInt(columnIndexOrThrow31);
          }
          if (value2 == null) {
            value = null;
          }
          else {
            value = (value2 != 0);
          }
        }
        FieldType f;
        if (columnIndexOrThrow33 == -1) {
          f = null;
        }
        else {
          f = ModelConverters.toAuditAction(cursor.getString(columnIndexOrThrow33));
        }
        String dataFormat;
        if (columnIndexOrThrow34 == -1) {
          dataFormat = null;
        }
        else {
          dataFormat = cursor.getString(columnIndexOrThrow34);
        }
        String fieldNumber;
        if (columnIndexOrThrow35 == -1) {
          fieldNumber = null;
        }
        else {
          fieldNumber = cursor.getString(columnIndexOrThrow35);
        }
        int int4;
        if (columnIndexOrThrow36 == -1) {
          int4 = 0;
        }
        else {
          int4 = cursor.getInt(columnIndexOrThrow36);
        }
        String fieldOID;
        if (columnIndexOrThrow37 == -1) {
          fieldOID = null;
        }
        else {
          fieldOID = cursor.getString(columnIndexOrThrow37);
        }
        boolean fieldLevelSkipEnabled;
        if (columnIndexOrThrow38 == -1) {
          fieldLevelSkipEnabled = false;
        }
        else {
          fieldLevelSkipEnabled = (cursor.getInt(columnIndexOrThrow38) != 0);
        }
        boolean requiresLandscapeOrientation;
        if (columnIndexOrThrow39 == -1) {
          requiresLandscapeOrientation = false;
        }
        else {
          requiresLandscapeOrientation = (cursor.getInt(columnIndexOrThrow39) != 0);
        }
        boolean fieldReviewDisabled;
        if (columnIndexOrThrow40 == -1) {
          fieldReviewDisabled = false;
        }
        else {
          fieldReviewDisabled = (cursor.getInt(columnIndexOrThrow40) != 0);
        }
        String fieldVersion;
        if (columnIndexOrThrow41 == -1) {
          fieldVersion = null;
        }
        else {
          fieldVersion = cursor.getString(columnIndexOrThrow41);
        }
        String header;
        if (columnIndexOrThrow42 == -1) {
          header = null;
        }
        else {
          header = cursor.getString(columnIndexOrThrow42);
        }
        String label;
        if (columnIndexOrThrow43 == -1) {
          label = null;
        }
        else {
          label = cursor.getString(columnIndexOrThrow43);
        }
        // Arguments are positional and many share a type (over a dozen Strings, many booleans,
        // three doubles), so a swapped pair still compiles. The order does not follow the column
        // order. barStyle and display come after the text labels, the three scale values
        // (minimumResponse, maximumResponse, increment) follow them, and fieldLastResponse is
        // last.
        barChartField = new BarChartField(int1, int2, int3, fieldSkipEnabled, isBranchingField, value, f, dataFormat, fieldNumber, int4, fieldOID, header, label, dataType, connectionType, submissionStatus, useGroupingLines, decryptToString, r, dateTimeValue, skippedBySubject, visible, initiallyVisible, maximumLabel, medianLabel, minimumLabel, title, subtitle, footer, tabletInstructionsAndQuestion, phoneInstructions, phoneQuestion, contentType, reportPeriod, double1, double2, double3, fieldLevelSkipEnabled, requiresLandscapeOrientation, fieldReviewDisabled, fieldVersion, decryptToString2);
        // isEditCheckApplied is the one column not passed to the constructor; it goes through
        // setChanged afterwards. When the column is absent, setChanged is never called and the
        // object keeps whatever the constructor set. When the column is present and holds 0,
        // setChanged(false) is still called.
        if (columnIndexOrThrow32 != -1) {
          if (cursor.getInt(columnIndexOrThrow32) != 0) {
            changed2 = true;
          }
          barChartField.setChanged(changed2);
        }
      }
    }
    finally {
      // Runs even when a converter or decryptToString throws, so the cursor is always closed. The
      // exception then propagates and no partly built field is returned.
      cursor.close();
    }
    return barChartField;
  }

  @Override
  public RatingScaleField queryDefault(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    RatingScaleField ratingScaleField = null;
    try {
      final int columnIndexOrThrow = CursorUtil.getColumnIndex(cursor, "response");
      final int columnIndexOrThrow2 = CursorUtil.getColumnIndex(cursor, "fieldLastResponse");
      final int columnIndexOrThrow3 = CursorUtil.getColumnIndex(cursor, "responseProblem");
      final int columnIndexOrThrow4 = CursorUtil.getColumnIndex(cursor, "skippedBySubject");
      final int columnIndexOrThrow5 = CursorUtil.getColumnIndex(cursor, "subjectEnteredAt");
      final int columnIndexOrThrow6 = CursorUtil.getColumnIndex(cursor, "visible");
      final int columnIndexOrThrow7 = CursorUtil.getColumnIndex(cursor, "initiallyVisible");
      final int columnIndexOrThrow8 = CursorUtil.getColumnIndex(cursor, "fieldId");
      final int columnIndexOrThrow9 = CursorUtil.getColumnIndex(cursor, "fieldTemplateId");
      final int columnIndexOrThrow10 = CursorUtil.getColumnIndex(cursor, "formId");
      final int columnIndexOrThrow11 = CursorUtil.getColumnIndex(cursor, "fieldSkipEnabled");
      final int columnIndexOrThrow12 = CursorUtil.getColumnIndex(cursor, "isBranchingField");
      final int columnIndexOrThrow13 = CursorUtil.getColumnIndex(cursor, "xfbEvaluatedVisibility");
      final int columnIndexOrThrow14 = CursorUtil.getColumnIndex(cursor, "isEditCheckApplied");
      final int columnIndexOrThrow15 = CursorUtil.getColumnIndex(cursor, "fieldType");
      final int columnIndexOrThrow16 = CursorUtil.getColumnIndex(cursor, "dataFormat");
      final int columnIndexOrThrow17 = CursorUtil.getColumnIndex(cursor, "fieldNumber");
      final int columnIndexOrThrow18 = CursorUtil.getColumnIndex(cursor, "fieldOrdinal");
      final int columnIndexOrThrow19 = CursorUtil.getColumnIndex(cursor, "fieldOID");
      final int columnIndexOrThrow20 = CursorUtil.getColumnIndex(cursor, "isFieldLevelSkipEnabled");
      final int columnIndexOrThrow21 = CursorUtil.getColumnIndex(cursor, "requiresLandscapeOrientation");
      final int columnIndexOrThrow22 = CursorUtil.getColumnIndex(cursor, "isFieldReviewDisabled");
      final int columnIndexOrThrow23 = CursorUtil.getColumnIndex(cursor, "fieldVersion");
      final int columnIndexOrThrow24 = CursorUtil.getColumnIndex(cursor, "header");
      final int columnIndexOrThrow25 = CursorUtil.getColumnIndex(cursor, "label");
      boolean changed2 = false;
      if (cursor.moveToFirst()) {
        String decryptToString;
        if (columnIndexOrThrow == -1) {
          decryptToString = null;
        }
        else {
          // Same decryption as in queryScaleWithOptions: both response columns are read as blobs.
          decryptToString = ModelConverters.decryptToString(cursor.getBlob(columnIndexOrThrow));
        }
        String decryptToString2;
        if (columnIndexOrThrow2 == -1) {
          decryptToString2 = null;
        }
        else {
          decryptToString2 = ModelConverters.decryptToString(cursor.getBlob(columnIndexOrThrow2));
        }
        ResponseType r;
        if (columnIndexOrThrow3 == -1) {
          r = null;
        }
        else {
          r = ModelConverters.toFrequency(cursor.getString(columnIndexOrThrow3));
        }
        boolean skippedBySubject;
        // Here a missing flag defaults to a plain false literal; the result matches the bar-chart
        // mapper.
        if (columnIndexOrThrow4 == -1) {
          skippedBySubject = false;
        }
        else {
          skippedBySubject = (cursor.getInt(columnIndexOrThrow4) != 0);
        }
        MDDateTime dateTimeValue;
        if (columnIndexOrThrow5 == -1) {
          dateTimeValue = null;
        }
        else {
          dateTimeValue = ModelConverters.toDateTimeValue(cursor.getString(columnIndexOrThrow5));
        }
        boolean visible;
        if (columnIndexOrThrow6 == -1) {
          visible = false;
        }
        else {
          visible = (cursor.getInt(columnIndexOrThrow6) != 0);
        }
        boolean initiallyVisible;
        if (columnIndexOrThrow7 == -1) {
          initiallyVisible = false;
        }
        else {
          initiallyVisible = (cursor.getInt(columnIndexOrThrow7) != 0);
        }
        int int1;
        if (columnIndexOrThrow8 == -1) {
          int1 = 0;
        }
        else {
          int1 = cursor.getInt(columnIndexOrThrow8);
        }
        int int2;
        if (columnIndexOrThrow9 == -1) {
          int2 = 0;
        }
        else {
          int2 = cursor.getInt(columnIndexOrThrow9);
        }
        int int3;
        if (columnIndexOrThrow10 == -1) {
          int3 = 0;
        }
        else {
          int3 = cursor.getInt(columnIndexOrThrow10);
        }
        boolean fieldSkipEnabled;
        if (columnIndexOrThrow11 == -1) {
          fieldSkipEnabled = false;
        }
        else {
          fieldSkipEnabled = (cursor.getInt(columnIndexOrThrow11) != 0);
        }
        boolean isBranchingField;
        if (columnIndexOrThrow12 == -1) {
          isBranchingField = false;
        }
        else {
          isBranchingField = (cursor.getInt(columnIndexOrThrow12) != 0);
        }
        Boolean value;
        if (columnIndexOrThrow13 == -1) {
          value = null;
        }
        else {
          Integer value2;
          if (cursor.isNull(columnIndexOrThrow13)) {
            value2 = null;
          }
          else {
            value2 = cursor.getInt(columnIndexOrThrow13);
          }
          if (value2 == null) {
            value = null;
          }
          else {
            value = (value2 != 0);
          }
        }
        FieldType f;
        if (columnIndexOrThrow15 == -1) {
          f = null;
        }
        else {
          f = ModelConverters.toAuditAction(cursor.getString(columnIndexOrThrow15));
        }
        String dataFormat;
        if (columnIndexOrThrow16 == -1) {
          dataFormat = null;
        }
        else {
          dataFormat = cursor.getString(columnIndexOrThrow16);
        }
        String fieldNumber;
        if (columnIndexOrThrow17 == -1) {
          fieldNumber = null;
        }
        else {
          fieldNumber = cursor.getString(columnIndexOrThrow17);
        }
        int int4;
        if (columnIndexOrThrow18 == -1) {
          int4 = 0;
        }
        else {
          int4 = cursor.getInt(columnIndexOrThrow18);
        }
        String fieldOID;
        if (columnIndexOrThrow19 == -1) {
          fieldOID = null;
        }
        else {
          fieldOID = cursor.getString(columnIndexOrThrow19);
        }
        boolean fieldLevelSkipEnabled;
        if (columnIndexOrThrow20 == -1) {
          fieldLevelSkipEnabled = false;
        }
        else {
          fieldLevelSkipEnabled = (cursor.getInt(columnIndexOrThrow20) != 0);
        }
        boolean requiresLandscapeOrientation;
        if (columnIndexOrThrow21 == -1) {
          requiresLandscapeOrientation = false;
        }
        else {
          requiresLandscapeOrientation = (cursor.getInt(columnIndexOrThrow21) != 0);
        }
        boolean fieldReviewDisabled;
        if (columnIndexOrThrow22 == -1) {
          fieldReviewDisabled = false;
        }
        else {
          fieldReviewDisabled = (cursor.getInt(columnIndexOrThrow22) != 0);
        }
        String fieldVersion;
        if (columnIndexOrThrow23 == -1) {
          fieldVersion = null;
        }
        else {
          fieldVersion = cursor.getString(columnIndexOrThrow23);
        }
        String header;
        if (columnIndexOrThrow24 == -1) {
          header = null;
        }
        else {
          header = cursor.getString(columnIndexOrThrow24);
        }
        String label;
        if (columnIndexOrThrow25 == -1) {
          label = null;
        }
        else {
          label = cursor.getString(columnIndexOrThrow25);
        }
        // Unlike BarChartField, this constructor takes skippedBySubject before dateTimeValue; both
        // lists end with fieldLastResponse.
        final RatingScaleField ratingScaleField2 = new RatingScaleField(int1, int2, int3, fieldSkipEnabled, isBranchingField, value, f, dataFormat, fieldNumber, int4, fieldOID, header, label, decryptToString, r, skippedBySubject, dateTimeValue, visible, initiallyVisible, fieldLevelSkipEnabled, requiresLandscapeOrientation, fieldReviewDisabled, fieldVersion, decryptToString2);
        // Same rule as in queryScaleWithOptions: isEditCheckApplied is applied after construction,
        // and only when the query returns that column.
        if (columnIndexOrThrow14 != -1) {
          if (cursor.getInt(columnIndexOrThrow14) != 0) {
            changed2 = true;
          }
          ratingScaleField2.setChanged(changed2);
        }
        // Assigned only after setChanged, so the returned object already carries the
        // isEditCheckApplied flag.
        ratingScaleField = ratingScaleField2;
      }
    }
    finally {
      cursor.close();
    }
    return ratingScaleField;
  }


  /**
   * Reads the first row of the query as a slider or bar-chart field with its scale, labels and
   * instructions. Returns null when the query yields no rows.
   */
  @Override
  public SliderBarChartField queryScaleWithLabelsAndInstructions(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    // The cursor is closed in the finally block on every path, including when a converter or
    // decryption call throws partway through the row.
    try {
      // A lookup returns -1 when the query did not select that column. Each value below then falls
      // back to null, 0 or false instead of failing, so a missing column is silent.
      final int fieldIdIndex = CursorUtil.getColumnIndex(cursor, "fieldId");
      final int minimumResponseIndex = CursorUtil.getColumnIndex(cursor, "minimumResponse");
      final int initiallyVisibleIndex = CursorUtil.getColumnIndex(cursor, "initiallyVisible");
      final int phoneInstructionsIndex = CursorUtil.getColumnIndex(cursor, "phoneInstructions");
      final int subtitleIndex = CursorUtil.getColumnIndex(cursor, "subtitle");
      final int barStyleIndex = CursorUtil.getColumnIndex(cursor, "barStyle");
      final int medianLabelIndex = CursorUtil.getColumnIndex(cursor, "medianLabel");
      final int isFieldReviewDisabledIndex = CursorUtil.getColumnIndex(cursor, "isFieldReviewDisabled");
      final int labelPositionIndex = CursorUtil.getColumnIndex(cursor, "labelPosition");
      final int tabletInstructionsAndQuestionIndex = CursorUtil.getColumnIndex(cursor, "tabletInstructionsAndQuestion");
      final int responseProblemIndex = CursorUtil.getColumnIndex(cursor, "responseProblem");
      final int fieldVersionIndex = CursorUtil.getColumnIndex(cursor, "fieldVersion");
      final int fieldTemplateIdIndex = CursorUtil.getColumnIndex(cursor, "fieldTemplateId");
      final int requiresLandscapeOrientationIndex = CursorUtil.getColumnIndex(cursor, "requiresLandscapeOrientation");
      final int incrementIndex = CursorUtil.getColumnIndex(cursor, "increment");
      final int responseIndex = CursorUtil.getColumnIndex(cursor, "response");
      final int formIdIndex = CursorUtil.getColumnIndex(cursor, "formId");
      final int dataFormatIndex = CursorUtil.getColumnIndex(cursor, "dataFormat");
      final int fieldLastResponseIndex = CursorUtil.getColumnIndex(cursor, "fieldLastResponse");
      final int titleIndex = CursorUtil.getColumnIndex(cursor, "title");
      final int footerIndex = CursorUtil.getColumnIndex(cursor, "footer");
      final int fieldTypeIndex = CursorUtil.getColumnIndex(cursor, "fieldType");
      final int fieldOrdinalIndex = CursorUtil.getColumnIndex(cursor, "fieldOrdinal");
      final int isBranchingFieldIndex = CursorUtil.getColumnIndex(cursor, "isBranchingField");
      final int xfbEvaluatedVisibilityIndex = CursorUtil.getColumnIndex(cursor, "xfbEvaluatedVisibility");
      final int isFieldLevelSkipEnabledIndex = CursorUtil.getColumnIndex(cursor, "isFieldLevelSkipEnabled");
      final int labelIndex = CursorUtil.getColumnIndex(cursor, "label");
      final int phoneQuestionIndex = CursorUtil.getColumnIndex(cursor, "phoneQuestion");
      final int skippedBySubjectIndex = CursorUtil.getColumnIndex(cursor, "skippedBySubject");
      final int maximumResponseIndex = CursorUtil.getColumnIndex(cursor, "maximumResponse");
      final int fieldNumberIndex = CursorUtil.getColumnIndex(cursor, "fieldNumber");
      final int fieldSkipEnabledIndex = CursorUtil.getColumnIndex(cursor, "fieldSkipEnabled");
      final int displayIndex = CursorUtil.getColumnIndex(cursor, "display");
      final int maximumLabelIndex = CursorUtil.getColumnIndex(cursor, "maximumLabel");
      final int minimumLabelIndex = CursorUtil.getColumnIndex(cursor, "minimumLabel");
      final int headerIndex = CursorUtil.getColumnIndex(cursor, "header");
      final int visibleIndex = CursorUtil.getColumnIndex(cursor, "visible");
      final int subjectEnteredAtIndex = CursorUtil.getColumnIndex(cursor, "subjectEnteredAt");
      final int useGroupingLinesIndex = CursorUtil.getColumnIndex(cursor, "useGroupingLines");
      final int orientationIndex = CursorUtil.getColumnIndex(cursor, "orientation");
      final int markerStyleIndex = CursorUtil.getColumnIndex(cursor, "markerStyle");
      final int fieldOIDIndex = CursorUtil.getColumnIndex(cursor, "fieldOID");
      final int isEditCheckAppliedIndex = CursorUtil.getColumnIndex(cursor, "isEditCheckApplied");
      final SliderBarChartField _result;
      // Only the first row is read. Any further rows are ignored, and an empty result gives null.
      if (cursor.moveToFirst()) {
        final TableBorderStyle _tmpBarStyle;
        // Enum-like columns are stored as text and converted here. A column that was not selected
        // yields null and never reaches the converter.
        if (barStyleIndex == -1) {
          _tmpBarStyle = null;
        } else {
          _tmpBarStyle = ModelConverters.toContentType(cursor.getString(barStyleIndex));
        }
        final ScaleType _tmpDisplay;
        if (displayIndex == -1) {
          _tmpDisplay = null;
        } else {
          _tmpDisplay = ModelConverters.toReportPeriod(cursor.getString(displayIndex));
        }
        // A numeric column that was not selected reads as 0. If the query omits minimumResponse,
        // maximumResponse and increment, the field gets a 0 to 0 range with a 0 step.
        final double _tmpMinimumResponse;
        if (minimumResponseIndex == -1) {
          _tmpMinimumResponse = 0;
        } else {
          _tmpMinimumResponse = cursor.getDouble(minimumResponseIndex);
        }
        final double _tmpMaximumResponse;
        if (maximumResponseIndex == -1) {
          _tmpMaximumResponse = 0;
        } else {
          _tmpMaximumResponse = cursor.getDouble(maximumResponseIndex);
        }
        final double _tmpIncrement;
        if (incrementIndex == -1) {
          _tmpIncrement = 0;
        } else {
          _tmpIncrement = cursor.getDouble(incrementIndex);
        }
        final Orientation _tmpOrientation;
        if (orientationIndex == -1) {
          _tmpOrientation = null;
        } else {
          _tmpOrientation = ModelConverters.toDataType(cursor.getString(orientationIndex));
        }
        final MarkerShape _tmpMarkerStyle;
        if (markerStyleIndex == -1) {
          _tmpMarkerStyle = null;
        } else {
          _tmpMarkerStyle = ModelConverters.toConnectionType(cursor.getString(markerStyleIndex));
        }
        final VerticalPosition _tmpLabelPosition;
        if (labelPositionIndex == -1) {
          _tmpLabelPosition = null;
        } else {
          _tmpLabelPosition = ModelConverters.toSubmissionStatus(cursor.getString(labelPositionIndex));
        }
        // Booleans are stored as integers, and any non-zero value counts as true. For example, 0
        // gives false, while 1 and 2 both give true.
        final boolean _tmpUseGroupingLines;
        if (useGroupingLinesIndex == -1) {
          _tmpUseGroupingLines = false;
        } else {
          _tmpUseGroupingLines = cursor.getInt(useGroupingLinesIndex) != 0;
        }
        // Both the current and the last response are stored as encrypted blobs and decrypted here
        // while the row is read.
        final String _tmpResponse;
        if (responseIndex == -1) {
          _tmpResponse = null;
        } else {
          _tmpResponse = ModelConverters.decryptToString(cursor.getBlob(responseIndex));
        }
        final String _tmpLastResponse;
        if (fieldLastResponseIndex == -1) {
          _tmpLastResponse = null;
        } else {
          _tmpLastResponse = ModelConverters.decryptToString(cursor.getBlob(fieldLastResponseIndex));
        }
        final ResponseType _tmpProblemType;
        if (responseProblemIndex == -1) {
          _tmpProblemType = null;
        } else {
          _tmpProblemType = ModelConverters.toFrequency(cursor.getString(responseProblemIndex));
        }
        final MDDateTime _tmpSubjectEnteredAt;
        if (subjectEnteredAtIndex == -1) {
          _tmpSubjectEnteredAt = null;
        } else {
          _tmpSubjectEnteredAt = ModelConverters.toDateTimeValue(cursor.getString(subjectEnteredAtIndex));
        }
        final boolean _tmpSkippedBySubject;
        if (skippedBySubjectIndex == -1) {
          _tmpSkippedBySubject = false;
        } else {
          _tmpSkippedBySubject = cursor.getInt(skippedBySubjectIndex) != 0;
        }
        final boolean _tmpVisible;
        if (visibleIndex == -1) {
          _tmpVisible = false;
        } else {
          _tmpVisible = cursor.getInt(visibleIndex) != 0;
        }
        // The initiallyVisible column feeds the visible-in-file argument, which is separate from
        // the current visible flag above.
        final boolean _tmpVisibleInFile;
        if (initiallyVisibleIndex == -1) {
          _tmpVisibleInFile = false;
        } else {
          _tmpVisibleInFile = cursor.getInt(initiallyVisibleIndex) != 0;
        }
        final String _tmpMaximumLabel;
        if (maximumLabelIndex == -1) {
          _tmpMaximumLabel = null;
        } else {
          _tmpMaximumLabel = cursor.getString(maximumLabelIndex);
        }
        final String _tmpMedianLabel;
        if (medianLabelIndex == -1) {
          _tmpMedianLabel = null;
        } else {
          _tmpMedianLabel = cursor.getString(medianLabelIndex);
        }
        final String _tmpMinimumLabel;
        if (minimumLabelIndex == -1) {
          _tmpMinimumLabel = null;
        } else {
          _tmpMinimumLabel = cursor.getString(minimumLabelIndex);
        }
        final String _tmpTitle;
        if (titleIndex == -1) {
          _tmpTitle = null;
        } else {
          _tmpTitle = cursor.getString(titleIndex);
        }
        final String _tmpSubtitle;
        if (subtitleIndex == -1) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = cursor.getString(subtitleIndex);
        }
        // The footer column feeds the footnote argument.
        final String _tmpFootnote;
        if (footerIndex == -1) {
          _tmpFootnote = null;
        } else {
          _tmpFootnote = cursor.getString(footerIndex);
        }
        // tabletInstructionsAndQuestion feeds the dialog instructions, phoneInstructions feeds the
        // phone page instructions, and phoneQuestion feeds the phone dialog instructions.
        final String _tmpDialogInstructions;
        if (tabletInstructionsAndQuestionIndex == -1) {
          _tmpDialogInstructions = null;
        } else {
          _tmpDialogInstructions = cursor.getString(tabletInstructionsAndQuestionIndex);
        }
        final String _tmpPhonePageInstructions;
        if (phoneInstructionsIndex == -1) {
          _tmpPhonePageInstructions = null;
        } else {
          _tmpPhonePageInstructions = cursor.getString(phoneInstructionsIndex);
        }
        final String _tmpPhoneDialogInstructions;
        if (phoneQuestionIndex == -1) {
          _tmpPhoneDialogInstructions = null;
        } else {
          _tmpPhoneDialogInstructions = cursor.getString(phoneQuestionIndex);
        }
        final int _tmpFieldId;
        if (fieldIdIndex == -1) {
          _tmpFieldId = 0;
        } else {
          _tmpFieldId = cursor.getInt(fieldIdIndex);
        }
        final int _tmpFieldTemplateId;
        if (fieldTemplateIdIndex == -1) {
          _tmpFieldTemplateId = 0;
        } else {
          _tmpFieldTemplateId = cursor.getInt(fieldTemplateIdIndex);
        }
        final int _tmpFormId;
        if (formIdIndex == -1) {
          _tmpFormId = 0;
        } else {
          _tmpFormId = cursor.getInt(formIdIndex);
        }
        final boolean _tmpFieldSkipEnabled;
        if (fieldSkipEnabledIndex == -1) {
          _tmpFieldSkipEnabled = false;
        } else {
          _tmpFieldSkipEnabled = cursor.getInt(fieldSkipEnabledIndex) != 0;
        }
        final boolean _tmpIsBranchingField;
        if (isBranchingFieldIndex == -1) {
          _tmpIsBranchingField = false;
        } else {
          _tmpIsBranchingField = cursor.getInt(isBranchingFieldIndex) != 0;
        }
        // This flag has three states. The column is checked for NULL before getInt so that an
        // unset value stays null rather than turning into false. For example, NULL gives null, 0
        // gives false and 1 gives true.
        final Boolean _tmpXfbEvaluatedVisibility;
        if (xfbEvaluatedVisibilityIndex == -1) {
          _tmpXfbEvaluatedVisibility = null;
        } else {
          final Integer _tmp;
          if (cursor.isNull(xfbEvaluatedVisibilityIndex)) {
            _tmp = null;
          } else {
            _tmp = cursor.getInt(xfbEvaluatedVisibilityIndex);
          }
          _tmpXfbEvaluatedVisibility = _tmp == null ? null : _tmp != 0;
        }
        final FieldType _tmpFieldClass;
        if (fieldTypeIndex == -1) {
          _tmpFieldClass = null;
        } else {
          _tmpFieldClass = ModelConverters.toAuditAction(cursor.getString(fieldTypeIndex));
        }
        final String _tmpDataType;
        if (dataFormatIndex == -1) {
          _tmpDataType = null;
        } else {
          _tmpDataType = cursor.getString(dataFormatIndex);
        }
        final String _tmpFieldNumber;
        if (fieldNumberIndex == -1) {
          _tmpFieldNumber = null;
        } else {
          _tmpFieldNumber = cursor.getString(fieldNumberIndex);
        }
        final int _tmpFieldOrder;
        if (fieldOrdinalIndex == -1) {
          _tmpFieldOrder = 0;
        } else {
          _tmpFieldOrder = cursor.getInt(fieldOrdinalIndex);
        }
        final String _tmpFieldOID;
        if (fieldOIDIndex == -1) {
          _tmpFieldOID = null;
        } else {
          _tmpFieldOID = cursor.getString(fieldOIDIndex);
        }
        final boolean _tmpIsPageLevelSkip;
        if (isFieldLevelSkipEnabledIndex == -1) {
          _tmpIsPageLevelSkip = false;
        } else {
          _tmpIsPageLevelSkip = cursor.getInt(isFieldLevelSkipEnabledIndex) != 0;
        }
        final boolean _tmpRequiresLandscape;
        if (requiresLandscapeOrientationIndex == -1) {
          _tmpRequiresLandscape = false;
        } else {
          _tmpRequiresLandscape = cursor.getInt(requiresLandscapeOrientationIndex) != 0;
        }
        final boolean _tmpFieldReviewDisabled;
        if (isFieldReviewDisabledIndex == -1) {
          _tmpFieldReviewDisabled = false;
        } else {
          _tmpFieldReviewDisabled = cursor.getInt(isFieldReviewDisabledIndex) != 0;
        }
        final String _tmpVersion;
        if (fieldVersionIndex == -1) {
          _tmpVersion = null;
        } else {
          _tmpVersion = cursor.getString(fieldVersionIndex);
        }
        final String _tmpHeader;
        if (headerIndex == -1) {
          _tmpHeader = null;
        } else {
          _tmpHeader = cursor.getString(headerIndex);
        }
        final String _tmpLabel;
        if (labelIndex == -1) {
          _tmpLabel = null;
        } else {
          _tmpLabel = cursor.getString(labelIndex);
        }
        // The arguments are positional and must follow the constructor's parameter order. Many
        // neighbours share a type (String, boolean, int, double), so a swapped pair still compiles
        // and silently mixes values.
        _result = new SliderBarChartField(_tmpFieldId,_tmpFieldTemplateId,_tmpFormId,_tmpFieldSkipEnabled,_tmpIsBranchingField,_tmpXfbEvaluatedVisibility,_tmpFieldClass,_tmpDataType,_tmpFieldNumber,_tmpFieldOrder,_tmpFieldOID,_tmpHeader,_tmpLabel,_tmpOrientation,_tmpMarkerStyle,_tmpLabelPosition,_tmpUseGroupingLines,_tmpResponse,_tmpProblemType,_tmpSubjectEnteredAt,_tmpSkippedBySubject,_tmpVisible,_tmpVisibleInFile,_tmpIsPageLevelSkip,_tmpRequiresLandscape,_tmpMaximumLabel,_tmpMedianLabel,_tmpMinimumLabel,_tmpTitle,_tmpSubtitle,_tmpFootnote,_tmpDialogInstructions,_tmpPhonePageInstructions,_tmpPhoneDialogInstructions,_tmpBarStyle,_tmpDisplay,_tmpMinimumResponse,_tmpMaximumResponse,_tmpIncrement,_tmpFieldReviewDisabled,_tmpVersion,_tmpLastResponse);
        // The edit-check flag is not a constructor argument and is set after construction. When
        // the column was not selected, setChanged is not called and the object keeps whatever
        // value its constructor gave it.
        if (isEditCheckAppliedIndex != -1) {
          _result.setChanged(cursor.getInt(isEditCheckAppliedIndex) != 0);
        }
      } else {
        // Callers must handle null, which signals that no row matched.
        _result = null;
      }
      return _result;
    } finally {
      cursor.close();
    }
  }

  /**
   * Reads the first row of the query as a prompted text field without scale or label data. Returns
   * null when the query yields no rows.
   */
  @Override
  public PromptedField querySimpleText(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    // As above, the finally block closes the cursor even if decryption or conversion throws.
    try {
      // Columns are resolved by name, and -1 marks a column the query did not select. Such fields
      // take null, 0 or false.
      final int fieldIdIndex = CursorUtil.getColumnIndex(cursor, "fieldId");
      final int initiallyVisibleIndex = CursorUtil.getColumnIndex(cursor, "initiallyVisible");
      final int isFieldReviewDisabledIndex = CursorUtil.getColumnIndex(cursor, "isFieldReviewDisabled");
      final int fieldVersionIndex = CursorUtil.getColumnIndex(cursor, "fieldVersion");
      final int fieldTemplateIdIndex = CursorUtil.getColumnIndex(cursor, "fieldTemplateId");
      final int requiresLandscapeOrientationIndex = CursorUtil.getColumnIndex(cursor, "requiresLandscapeOrientation");
      final int responseIndex = CursorUtil.getColumnIndex(cursor, "response");
      final int formIdIndex = CursorUtil.getColumnIndex(cursor, "formId");
      final int dataFormatIndex = CursorUtil.getColumnIndex(cursor, "dataFormat");
      final int fieldLastResponseIndex = CursorUtil.getColumnIndex(cursor, "fieldLastResponse");
      final int fieldTypeIndex = CursorUtil.getColumnIndex(cursor, "fieldType");
      final int fieldOrdinalIndex = CursorUtil.getColumnIndex(cursor, "fieldOrdinal");
      final int isBranchingFieldIndex = CursorUtil.getColumnIndex(cursor, "isBranchingField");
      final int xfbEvaluatedVisibilityIndex = CursorUtil.getColumnIndex(cursor, "xfbEvaluatedVisibility");
      final int isFieldLevelSkipEnabledIndex = CursorUtil.getColumnIndex(cursor, "isFieldLevelSkipEnabled");
      final int labelIndex = CursorUtil.getColumnIndex(cursor, "label");
      final int skippedBySubjectIndex = CursorUtil.getColumnIndex(cursor, "skippedBySubject");
      final int fieldNumberIndex = CursorUtil.getColumnIndex(cursor, "fieldNumber");
      final int fieldSkipEnabledIndex = CursorUtil.getColumnIndex(cursor, "fieldSkipEnabled");
      final int headerIndex = CursorUtil.getColumnIndex(cursor, "header");
      final int visibleIndex = CursorUtil.getColumnIndex(cursor, "visible");
      final int subjectEnteredAtIndex = CursorUtil.getColumnIndex(cursor, "subjectEnteredAt");
      final int fieldOIDIndex = CursorUtil.getColumnIndex(cursor, "fieldOID");
      final int isEditCheckAppliedIndex = CursorUtil.getColumnIndex(cursor, "isEditCheckApplied");
      final PromptedField _result;
      // Only the first row is used. An empty result returns null.
      if (cursor.moveToFirst()) {
        // Responses are decrypted from blob columns. When a column is absent, the value is null
        // and no decryption happens.
        final String _tmpResponse;
        if (responseIndex == -1) {
          _tmpResponse = null;
        } else {
          _tmpResponse = ModelConverters.decryptToString(cursor.getBlob(responseIndex));
        }
        final String _tmpLastResponse;
        if (fieldLastResponseIndex == -1) {
          _tmpLastResponse = null;
        } else {
          _tmpLastResponse = ModelConverters.decryptToString(cursor.getBlob(fieldLastResponseIndex));
        }
        final boolean _tmpSkippedBySubject;
        if (skippedBySubjectIndex == -1) {
          _tmpSkippedBySubject = false;
        } else {
          _tmpSkippedBySubject = cursor.getInt(skippedBySubjectIndex) != 0;
        }
        final MDDateTime _tmpSubjectEnteredAt;
        if (subjectEnteredAtIndex == -1) {
          _tmpSubjectEnteredAt = null;
        } else {
          _tmpSubjectEnteredAt = ModelConverters.toDateTimeValue(cursor.getString(subjectEnteredAtIndex));
        }
        // Integer flags read as true for any non-zero value.
        final boolean _tmpVisible;
        if (visibleIndex == -1) {
          _tmpVisible = false;
        } else {
          _tmpVisible = cursor.getInt(visibleIndex) != 0;
        }
        final boolean _tmpVisibleInFile;
        if (initiallyVisibleIndex == -1) {
          _tmpVisibleInFile = false;
        } else {
          _tmpVisibleInFile = cursor.getInt(initiallyVisibleIndex) != 0;
        }
        final int _tmpFieldId;
        if (fieldIdIndex == -1) {
          _tmpFieldId = 0;
        } else {
          _tmpFieldId = cursor.getInt(fieldIdIndex);
        }
        final int _tmpFieldTemplateId;
        if (fieldTemplateIdIndex == -1) {
          _tmpFieldTemplateId = 0;
        } else {
          _tmpFieldTemplateId = cursor.getInt(fieldTemplateIdIndex);
        }
        final int _tmpFormId;
        if (formIdIndex == -1) {
          _tmpFormId = 0;
        } else {
          _tmpFormId = cursor.getInt(formIdIndex);
        }
        final boolean _tmpFieldSkipEnabled;
        if (fieldSkipEnabledIndex == -1) {
          _tmpFieldSkipEnabled = false;
        } else {
          _tmpFieldSkipEnabled = cursor.getInt(fieldSkipEnabledIndex) != 0;
        }
        final boolean _tmpIsBranchingField;
        if (isBranchingFieldIndex == -1) {
          _tmpIsBranchingField = false;
        } else {
          _tmpIsBranchingField = cursor.getInt(isBranchingFieldIndex) != 0;
        }
        // This flag keeps null distinct from false by checking for NULL before reading the
        // integer.
        final Boolean _tmpXfbEvaluatedVisibility;
        if (xfbEvaluatedVisibilityIndex == -1) {
          _tmpXfbEvaluatedVisibility = null;
        } else {
          final Integer _tmp;
          if (cursor.isNull(xfbEvaluatedVisibilityIndex)) {
            _tmp = null;
          } else {
            _tmp = cursor.getInt(xfbEvaluatedVisibilityIndex);
          }
          _tmpXfbEvaluatedVisibility = _tmp == null ? null : _tmp != 0;
        }
        final FieldType _tmpFieldClass;
        if (fieldTypeIndex == -1) {
          _tmpFieldClass = null;
        } else {
          _tmpFieldClass = ModelConverters.toAuditAction(cursor.getString(fieldTypeIndex));
        }
        final String _tmpDataType;
        if (dataFormatIndex == -1) {
          _tmpDataType = null;
        } else {
          _tmpDataType = cursor.getString(dataFormatIndex);
        }
        final String _tmpFieldNumber;
        if (fieldNumberIndex == -1) {
          _tmpFieldNumber = null;
        } else {
          _tmpFieldNumber = cursor.getString(fieldNumberIndex);
        }
        final int _tmpFieldOrder;
        if (fieldOrdinalIndex == -1) {
          _tmpFieldOrder = 0;
        } else {
          _tmpFieldOrder = cursor.getInt(fieldOrdinalIndex);
        }
        final String _tmpFieldOID;
        if (fieldOIDIndex == -1) {
          _tmpFieldOID = null;
        } else {
          _tmpFieldOID = cursor.getString(fieldOIDIndex);
        }
        final boolean _tmpIsPageLevelSkip;
        if (isFieldLevelSkipEnabledIndex == -1) {
          _tmpIsPageLevelSkip = false;
        } else {
          _tmpIsPageLevelSkip = cursor.getInt(isFieldLevelSkipEnabledIndex) != 0;
        }
        final boolean _tmpRequiresLandscape;
        if (requiresLandscapeOrientationIndex == -1) {
          _tmpRequiresLandscape = false;
        } else {
          _tmpRequiresLandscape = cursor.getInt(requiresLandscapeOrientationIndex) != 0;
        }
        final boolean _tmpFieldReviewDisabled;
        if (isFieldReviewDisabledIndex == -1) {
          _tmpFieldReviewDisabled = false;
        } else {
          _tmpFieldReviewDisabled = cursor.getInt(isFieldReviewDisabledIndex) != 0;
        }
        final String _tmpVersion;
        if (fieldVersionIndex == -1) {
          _tmpVersion = null;
        } else {
          _tmpVersion = cursor.getString(fieldVersionIndex);
        }
        final String _tmpHeader;
        if (headerIndex == -1) {
          _tmpHeader = null;
        } else {
          _tmpHeader = cursor.getString(headerIndex);
        }
        final String _tmpLabel;
        if (labelIndex == -1) {
          _tmpLabel = null;
        } else {
          _tmpLabel = cursor.getString(labelIndex);
        }
        // The argument order must match the constructor exactly. Adjacent String and boolean
        // parameters are easy to swap without a compile error.
        _result = new PromptedField(_tmpFieldId,_tmpFieldTemplateId,_tmpFormId,_tmpFieldSkipEnabled,_tmpIsBranchingField,_tmpXfbEvaluatedVisibility,_tmpFieldClass,_tmpDataType,_tmpFieldNumber,_tmpFieldOrder,_tmpFieldOID,_tmpHeader,_tmpLabel,_tmpResponse,_tmpSkippedBySubject,_tmpSubjectEnteredAt,_tmpVisible,_tmpVisibleInFile,_tmpIsPageLevelSkip,_tmpRequiresLandscape,_tmpFieldReviewDisabled,_tmpVersion,_tmpLastResponse);
        // The edit-check flag is applied after construction, and only when the query selected that
        // column.
        if (isEditCheckAppliedIndex != -1) {
          _result.setChanged(cursor.getInt(isEditCheckAppliedIndex) != 0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      cursor.close();
    }
  }



    /**
     * Builds a RangeBarChartField from the first row of the query. Returns null when the query
     * yields no rows; any rows after the first are ignored.
     */
    @Override
    public RangeBarChartField queryHeaderScale(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        RangeBarChartField _result = null;
        Boolean _tmp;
        // The cursor is owned by this method and closed in the finally block below. It must not
        // escape through the returned object.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            // All column indexes are looked up by name once, before any row is read. Column order
            // in the SQL therefore does not matter. A renamed or misspelled column is not an
            // error: it silently turns into its fallback value.
            final int _cursorIndexOfBarStyle = CursorUtil.getColumnIndex(_cursor, "barStyle");
            final int _cursorIndexOfDisplay = CursorUtil.getColumnIndex(_cursor, "display");
            final int _cursorIndexOfMinimumResponse = CursorUtil.getColumnIndex(_cursor, "minimumResponse");
            final int _cursorIndexOfMaximumResponse = CursorUtil.getColumnIndex(_cursor, "maximumResponse");
            final int _cursorIndexOfIncrement = CursorUtil.getColumnIndex(_cursor, "increment");
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndex(_cursor, "orientation");
            final int _cursorIndexOfMarkerStyle = CursorUtil.getColumnIndex(_cursor, "markerStyle");
            final int _cursorIndexOfLabelPosition = CursorUtil.getColumnIndex(_cursor, "labelPosition");
            final int _cursorIndexOfUseGroupingLines = CursorUtil.getColumnIndex(_cursor, "useGroupingLines");
            final int _cursorIndexOfResponse = CursorUtil.getColumnIndex(_cursor, "response");
            final int _cursorIndexOfFieldLastResponse = CursorUtil.getColumnIndex(_cursor, "fieldLastResponse");
            final int _cursorIndexOfResponseProblem = CursorUtil.getColumnIndex(_cursor, "responseProblem");
            final int _cursorIndexOfSubjectEnteredAt = CursorUtil.getColumnIndex(_cursor, "subjectEnteredAt");
            final int _cursorIndexOfSkippedBySubject = CursorUtil.getColumnIndex(_cursor, "skippedBySubject");
            final int _cursorIndexOfVisible = CursorUtil.getColumnIndex(_cursor, "visible");
            final int _cursorIndexOfInitiallyVisible = CursorUtil.getColumnIndex(_cursor, "initiallyVisible");
            final int _cursorIndexOfMaximumLabel = CursorUtil.getColumnIndex(_cursor, "maximumLabel");
            final int _cursorIndexOfMedianLabel = CursorUtil.getColumnIndex(_cursor, "medianLabel");
            final int _cursorIndexOfMinimumLabel = CursorUtil.getColumnIndex(_cursor, "minimumLabel");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
            final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndex(_cursor, "subtitle");
            final int _cursorIndexOfFooter = CursorUtil.getColumnIndex(_cursor, "footer");
            final int _cursorIndexOfTabletInstructionsAndQuestion = CursorUtil.getColumnIndex(_cursor, "tabletInstructionsAndQuestion");
            final int _cursorIndexOfPhoneInstructions = CursorUtil.getColumnIndex(_cursor, "phoneInstructions");
            final int _cursorIndexOfPhoneQuestion = CursorUtil.getColumnIndex(_cursor, "phoneQuestion");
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
            // Only the first row is read. With an empty result the else branch returns null rather
            // than a field with fallback values.
            if (_cursor.moveToFirst()) {
                final TableBorderStyle _tmpMBarStyle;
                // An index of -1 means the query did not select this column. Every column below
                // follows the same rule. Enum-typed and String-typed properties then fall back to
                // null.
                if (_cursorIndexOfBarStyle == -1) {
                    _tmpMBarStyle = null;
                } else {
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfBarStyle);
                    // barStyle is stored as text and turned into its enum by the converter. The
                    // same applies to display, orientation, markerStyle, labelPosition,
                    // responseProblem and fieldType.
                    _tmpMBarStyle = ModelConverters.toContentType(_tmp_1);
                }
                final ScaleType _tmpMDisplay;
                if (_cursorIndexOfDisplay == -1) {
                    _tmpMDisplay = null;
                } else {
                    final String _tmp_2;
                    _tmp_2 = _cursor.getString(_cursorIndexOfDisplay);
                    _tmpMDisplay = ModelConverters.toReportPeriod(_tmp_2);
                }
                // When not selected, the minimum, maximum and increment each fall back to 0.0.
                // Such a fallback cannot be told apart from a stored zero, so a scale read this
                // way spans 0.0 to 0.0 in steps of 0.0.
                final double _tmpMMinimumResponse;
                if (_cursorIndexOfMinimumResponse == -1) {
                    _tmpMMinimumResponse = 0.0;
                } else {
                    _tmpMMinimumResponse = _cursor.getDouble(_cursorIndexOfMinimumResponse);
                }
                final double _tmpMMaximumResponse;
                if (_cursorIndexOfMaximumResponse == -1) {
                    _tmpMMaximumResponse = 0.0;
                } else {
                    _tmpMMaximumResponse = _cursor.getDouble(_cursorIndexOfMaximumResponse);
                }
                final double _tmpMIncrement;
                if (_cursorIndexOfIncrement == -1) {
                    _tmpMIncrement = 0.0;
                } else {
                    _tmpMIncrement = _cursor.getDouble(_cursorIndexOfIncrement);
                }
                final Orientation _tmpMOrientation;
                if (_cursorIndexOfOrientation == -1) {
                    _tmpMOrientation = null;
                } else {
                    final String _tmp_3;
                    _tmp_3 = _cursor.getString(_cursorIndexOfOrientation);
                    _tmpMOrientation = ModelConverters.toDataType(_tmp_3);
                }
                final MarkerShape _tmpMMarkerStyle;
                if (_cursorIndexOfMarkerStyle == -1) {
                    _tmpMMarkerStyle = null;
                } else {
                    final String _tmp_4;
                    _tmp_4 = _cursor.getString(_cursorIndexOfMarkerStyle);
                    _tmpMMarkerStyle = ModelConverters.toConnectionType(_tmp_4);
                }
                final VerticalPosition _tmpMLabelPosition;
                if (_cursorIndexOfLabelPosition == -1) {
                    _tmpMLabelPosition = null;
                } else {
                    final String _tmp_5;
                    _tmp_5 = _cursor.getString(_cursorIndexOfLabelPosition);
                    _tmpMLabelPosition = ModelConverters.toSubmissionStatus(_tmp_5);
                }
                // Boolean properties are stored as integers, and any nonzero value counts as true.
                // For example, 1 and 2 both read as true and 0 reads as false. An unselected
                // column reads as false.
                final boolean _tmpMUseGroupingLines;
                if (_cursorIndexOfUseGroupingLines == -1) {
                    _tmpMUseGroupingLines = false;
                } else {
                    final int _tmp_6;
                    _tmp_6 = _cursor.getInt(_cursorIndexOfUseGroupingLines);
                    _tmpMUseGroupingLines = _tmp_6 != 0;
                }
                final String _tmpMResponse;
                if (_cursorIndexOfResponse == -1) {
                    _tmpMResponse = null;
                } else {
                    // response is stored as a blob and decoded to a String by the converter, not
                    // read with getString. fieldLastResponse below is stored and read the same
                    // way.
                    final byte[] _tmp_7;
                    _tmp_7 = _cursor.getBlob(_cursorIndexOfResponse);
                    _tmpMResponse = ModelConverters.decryptToString(_tmp_7);
                }
                final String _tmpMFieldLastResponse;
                if (_cursorIndexOfFieldLastResponse == -1) {
                    _tmpMFieldLastResponse = null;
                } else {
                    final byte[] _tmp_8;
                    _tmp_8 = _cursor.getBlob(_cursorIndexOfFieldLastResponse);
                    _tmpMFieldLastResponse = ModelConverters.decryptToString(_tmp_8);
                }
                final ResponseType _tmpMResponseProblem;
                if (_cursorIndexOfResponseProblem == -1) {
                    _tmpMResponseProblem = null;
                } else {
                    final String _tmp_9;
                    _tmp_9 = _cursor.getString(_cursorIndexOfResponseProblem);
                    _tmpMResponseProblem = ModelConverters.toFrequency(_tmp_9);
                }
                // subjectEnteredAt is stored as text and parsed into an MDDateTime by the
                // converter. An unselected column gives null.
                final MDDateTime _tmpMSubjectEnteredAt;
                if (_cursorIndexOfSubjectEnteredAt == -1) {
                    _tmpMSubjectEnteredAt = null;
                } else {
                    final String _tmp_10;
                    _tmp_10 = _cursor.getString(_cursorIndexOfSubjectEnteredAt);
                    _tmpMSubjectEnteredAt = ModelConverters.toDateTimeValue(_tmp_10);
                }
                final boolean _tmpMSkippedBySubject;
                if (_cursorIndexOfSkippedBySubject == -1) {
                    _tmpMSkippedBySubject = false;
                } else {
                    final int _tmp_11;
                    _tmp_11 = _cursor.getInt(_cursorIndexOfSkippedBySubject);
                    _tmpMSkippedBySubject = _tmp_11 != 0;
                }
                final boolean _tmpMVisible;
                if (_cursorIndexOfVisible == -1) {
                    _tmpMVisible = false;
                } else {
                    final int _tmp_12;
                    _tmp_12 = _cursor.getInt(_cursorIndexOfVisible);
                    _tmpMVisible = _tmp_12 != 0;
                }
                final boolean _tmpMInitiallyVisible;
                if (_cursorIndexOfInitiallyVisible == -1) {
                    _tmpMInitiallyVisible = false;
                } else {
                    final int _tmp_13;
                    _tmp_13 = _cursor.getInt(_cursorIndexOfInitiallyVisible);
                    _tmpMInitiallyVisible = _tmp_13 != 0;
                }
                // Label, title and instruction texts are copied from the row as they are, without
                // conversion. Each falls back to null when not selected.
                final String _tmpMMaximumLabel;
                if (_cursorIndexOfMaximumLabel == -1) {
                    _tmpMMaximumLabel = null;
                } else {
                    _tmpMMaximumLabel = _cursor.getString(_cursorIndexOfMaximumLabel);
                }
                final String _tmpMMedianLabel;
                if (_cursorIndexOfMedianLabel == -1) {
                    _tmpMMedianLabel = null;
                } else {
                    _tmpMMedianLabel = _cursor.getString(_cursorIndexOfMedianLabel);
                }
                final String _tmpMMinimumLabel;
                if (_cursorIndexOfMinimumLabel == -1) {
                    _tmpMMinimumLabel = null;
                } else {
                    _tmpMMinimumLabel = _cursor.getString(_cursorIndexOfMinimumLabel);
                }
                final String _tmpMTitle;
                if (_cursorIndexOfTitle == -1) {
                    _tmpMTitle = null;
                } else {
                    _tmpMTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpMSubtitle;
                if (_cursorIndexOfSubtitle == -1) {
                    _tmpMSubtitle = null;
                } else {
                    _tmpMSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                }
                final String _tmpMFooter;
                if (_cursorIndexOfFooter == -1) {
                    _tmpMFooter = null;
                } else {
                    _tmpMFooter = _cursor.getString(_cursorIndexOfFooter);
                }
                final String _tmpMTabletInstructionsAndQuestion;
                if (_cursorIndexOfTabletInstructionsAndQuestion == -1) {
                    _tmpMTabletInstructionsAndQuestion = null;
                } else {
                    _tmpMTabletInstructionsAndQuestion = _cursor.getString(_cursorIndexOfTabletInstructionsAndQuestion);
                }
                final String _tmpMPhoneInstructions;
                if (_cursorIndexOfPhoneInstructions == -1) {
                    _tmpMPhoneInstructions = null;
                } else {
                    _tmpMPhoneInstructions = _cursor.getString(_cursorIndexOfPhoneInstructions);
                }
                final String _tmpMPhoneQuestion;
                if (_cursorIndexOfPhoneQuestion == -1) {
                    _tmpMPhoneQuestion = null;
                } else {
                    _tmpMPhoneQuestion = _cursor.getString(_cursorIndexOfPhoneQuestion);
                }
                // Numeric ids fall back to 0 when not selected. A 0 here therefore means either a
                // stored 0 or a missing column.
                final int _tmpMFieldId;
                if (_cursorIndexOfFieldId == -1) {
                    _tmpMFieldId = 0;
                } else {
                    _tmpMFieldId = _cursor.getInt(_cursorIndexOfFieldId);
                }
                final int _tmpMFieldTemplateId;
                if (_cursorIndexOfFieldTemplateId == -1) {
                    _tmpMFieldTemplateId = 0;
                } else {
                    _tmpMFieldTemplateId = _cursor.getInt(_cursorIndexOfFieldTemplateId);
                }
                final int _tmpMFormId;
                if (_cursorIndexOfFormId == -1) {
                    _tmpMFormId = 0;
                } else {
                    _tmpMFormId = _cursor.getInt(_cursorIndexOfFormId);
                }
                final boolean _tmpMFieldSkipEnabled;
                if (_cursorIndexOfFieldSkipEnabled == -1) {
                    _tmpMFieldSkipEnabled = false;
                } else {
                    final int _tmp_14;
                    _tmp_14 = _cursor.getInt(_cursorIndexOfFieldSkipEnabled);
                    _tmpMFieldSkipEnabled = _tmp_14 != 0;
                }
                final boolean _tmpMIsBranchingField;
                if (_cursorIndexOfIsBranchingField == -1) {
                    _tmpMIsBranchingField = false;
                } else {
                    final int _tmp_15;
                    _tmp_15 = _cursor.getInt(_cursorIndexOfIsBranchingField);
                    _tmpMIsBranchingField = _tmp_15 != 0;
                }
                // This is the only tri-state column. isNull is checked before getInt so that SQL
                // NULL stays null instead of collapsing to false. Examples: NULL gives null, 0
                // gives false, 5 gives true. When the column is not selected at all, the result is
                // also null.
                final Boolean _tmpMXfbEvaluatedVisibility;
                if (_cursorIndexOfXfbEvaluatedVisibility == -1) {
                    _tmpMXfbEvaluatedVisibility = null;
                } else {
                    final Integer _tmp_16;
                    if (_cursor.isNull(_cursorIndexOfXfbEvaluatedVisibility)) {
                        _tmp_16 = null;
                    } else {
                        _tmp_16 = _cursor.getInt(_cursorIndexOfXfbEvaluatedVisibility);
                    }
                    _tmp = _tmp_16 == null ? null : _tmp_16 != 0;
                    _tmpMXfbEvaluatedVisibility = _tmp;
                }
                // fieldType is converted from its text form to the enum. Like the other enums it
                // is null when not selected.
                final FieldType _tmpDFieldType;
                if (_cursorIndexOfFieldType == -1) {
                    _tmpDFieldType = null;
                } else {
                    final String _tmp_17;
                    _tmp_17 = _cursor.getString(_cursorIndexOfFieldType);
                    _tmpDFieldType = ModelConverters.toAuditAction(_tmp_17);
                }
                final String _tmpMDataFormat;
                if (_cursorIndexOfDataFormat == -1) {
                    _tmpMDataFormat = null;
                } else {
                    _tmpMDataFormat = _cursor.getString(_cursorIndexOfDataFormat);
                }
                final String _tmpFFieldNumber;
                if (_cursorIndexOfFieldNumber == -1) {
                    _tmpFFieldNumber = null;
                } else {
                    _tmpFFieldNumber = _cursor.getString(_cursorIndexOfFieldNumber);
                }
                // fieldOrdinal falls back to 0 when not selected, the same as a field stored at
                // ordinal 0.
                final int _tmpFFieldOrdinal;
                if (_cursorIndexOfFieldOrdinal == -1) {
                    _tmpFFieldOrdinal = 0;
                } else {
                    _tmpFFieldOrdinal = _cursor.getInt(_cursorIndexOfFieldOrdinal);
                }
                final String _tmpFFieldOID;
                if (_cursorIndexOfFieldOID == -1) {
                    _tmpFFieldOID = null;
                } else {
                    _tmpFFieldOID = _cursor.getString(_cursorIndexOfFieldOID);
                }
                final boolean _tmpFIsFieldLevelSkipEnabled;
                if (_cursorIndexOfIsFieldLevelSkipEnabled == -1) {
                    _tmpFIsFieldLevelSkipEnabled = false;
                } else {
                    final int _tmp_18;
                    _tmp_18 = _cursor.getInt(_cursorIndexOfIsFieldLevelSkipEnabled);
                    _tmpFIsFieldLevelSkipEnabled = _tmp_18 != 0;
                }
                final boolean _tmpFRequiresLandscapeOrientation;
                if (_cursorIndexOfRequiresLandscapeOrientation == -1) {
                    _tmpFRequiresLandscapeOrientation = false;
                } else {
                    final int _tmp_19;
                    _tmp_19 = _cursor.getInt(_cursorIndexOfRequiresLandscapeOrientation);
                    _tmpFRequiresLandscapeOrientation = _tmp_19 != 0;
                }
                final boolean _tmpFIsFieldReviewDisabled;
                if (_cursorIndexOfIsFieldReviewDisabled == -1) {
                    _tmpFIsFieldReviewDisabled = false;
                } else {
                    final int _tmp_20;
                    _tmp_20 = _cursor.getInt(_cursorIndexOfIsFieldReviewDisabled);
                    _tmpFIsFieldReviewDisabled = _tmp_20 != 0;
                }
                final String _tmpFFieldVersion;
                if (_cursorIndexOfFieldVersion == -1) {
                    _tmpFFieldVersion = null;
                } else {
                    _tmpFFieldVersion = _cursor.getString(_cursorIndexOfFieldVersion);
                }
                final String _tmpFHeader;
                if (_cursorIndexOfHeader == -1) {
                    _tmpFHeader = null;
                } else {
                    _tmpFHeader = _cursor.getString(_cursorIndexOfHeader);
                }
                final String _tmpFLabel;
                if (_cursorIndexOfLabel == -1) {
                    _tmpFLabel = null;
                } else {
                    _tmpFLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                // The constructor takes its arguments by position and has long runs of the same
                // type: Strings, booleans, doubles. The order here must follow the
                // RangeBarChartField constructor, not the column order above. A swapped pair still
                // compiles but stores values in the wrong properties.
                _result = new RangeBarChartField(_tmpMFieldId,_tmpMFieldTemplateId,_tmpMFormId,_tmpMFieldSkipEnabled,_tmpMIsBranchingField,_tmpMXfbEvaluatedVisibility,_tmpDFieldType,_tmpMDataFormat,_tmpFFieldNumber,_tmpFFieldOrdinal,_tmpFFieldOID,_tmpFHeader,_tmpFLabel,_tmpMOrientation,_tmpMMarkerStyle,_tmpMLabelPosition,_tmpMUseGroupingLines,_tmpMResponse,_tmpMResponseProblem,_tmpMSubjectEnteredAt,_tmpMSkippedBySubject,_tmpMVisible,_tmpMInitiallyVisible,_tmpMMaximumLabel,_tmpMMedianLabel,_tmpMMinimumLabel,_tmpMTitle,_tmpMSubtitle,_tmpMFooter,_tmpMTabletInstructionsAndQuestion,_tmpMPhoneInstructions,_tmpMPhoneQuestion,_tmpMBarStyle,_tmpMDisplay,_tmpMMinimumResponse,_tmpMMaximumResponse,_tmpMIncrement,_tmpFIsFieldLevelSkipEnabled,_tmpFRequiresLandscapeOrientation,_tmpFIsFieldReviewDisabled,_tmpFFieldVersion,_tmpMFieldLastResponse);
                // isEditCheckApplied is not a constructor argument, so it is applied after
                // construction. It is applied only when the query selects it. Unlike the other
                // booleans, no false fallback is forced here; the value the constructor leaves in
                // place is kept.
                if (_cursorIndexOfIsEditCheckApplied != -1) {
                    final boolean _tmpFIsEditCheckApplied;
                    _tmpFIsEditCheckApplied = _cursor.getInt(_cursorIndexOfIsEditCheckApplied) != 0;
                    _result.setEditCheckApplied(_tmpFIsEditCheckApplied);
                }
            } else {
                _result = null;
            }
        } finally {
            // Closing in finally releases the cursor even when a converter throws part way through
            // a row. The exception then reaches the caller, and no half-built field is returned.
            _cursor.close();
        }
        return _result;
    }

    /**
     * Builds a DateField from the first row of the query. Returns null when the query yields no
     * rows; later rows are ignored.
     */
    @Override
    public DateField queryDateTime(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        DateField _result = null;
        // The cursor is owned by this method and always closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            // Indexes are resolved by name up front, so only the presence of a column matters, not
            // its position. A misspelled column silently reads as its fallback.
            final int _cursorIndexOfResponse = CursorUtil.getColumnIndex(_cursor, "response");
            final int _cursorIndexOfFieldLastResponse = CursorUtil.getColumnIndex(_cursor, "fieldLastResponse");
            final int _cursorIndexOfResponseProblem = CursorUtil.getColumnIndex(_cursor, "responseProblem");
            final int _cursorIndexOfSkippedBySubject = CursorUtil.getColumnIndex(_cursor, "skippedBySubject");
            final int _cursorIndexOfSubjectEnteredAt = CursorUtil.getColumnIndex(_cursor, "subjectEnteredAt");
            final int _cursorIndexOfVisible = CursorUtil.getColumnIndex(_cursor, "visible");
            final int _cursorIndexOfInitiallyVisible = CursorUtil.getColumnIndex(_cursor, "initiallyVisible");
            final int _cursorIndexOfMinDate = CursorUtil.getColumnIndex(_cursor, "minDate");
            final int _cursorIndexOfMaxDate = CursorUtil.getColumnIndex(_cursor, "maxDate");
            final int _cursorIndexOfIsResponse24HourTime = CursorUtil.getColumnIndex(_cursor, "isResponse24HourTime");
            final int _cursorIndexOfIsResponseWithDate = CursorUtil.getColumnIndex(_cursor, "isResponseWithDate");
            final int _cursorIndexOfIsResponseWithTime = CursorUtil.getColumnIndex(_cursor, "isResponseWithTime");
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
            // Only the first row is used. An empty result returns null rather than a DateField
            // filled with fallbacks.
            if (_cursor.moveToFirst()) {
                final String _tmpMResponse;
                // An index of -1 means the column was not selected. Every read below follows this
                // rule, with null, 0 or false as the fallback.
                if (_cursorIndexOfResponse == -1) {
                    _tmpMResponse = null;
                } else {
                    // response comes back as a blob and is decoded to a String by the converter.
                    // fieldLastResponse is handled the same way.
                    final byte[] _tmp;
                    _tmp = _cursor.getBlob(_cursorIndexOfResponse);
                    _tmpMResponse = ModelConverters.decryptToString(_tmp);
                }
                final String _tmpMFieldLastResponse;
                if (_cursorIndexOfFieldLastResponse == -1) {
                    _tmpMFieldLastResponse = null;
                } else {
                    final byte[] _tmp_1;
                    _tmp_1 = _cursor.getBlob(_cursorIndexOfFieldLastResponse);
                    _tmpMFieldLastResponse = ModelConverters.decryptToString(_tmp_1);
                }
                final ResponseType _tmpMResponseProblem;
                if (_cursorIndexOfResponseProblem == -1) {
                    _tmpMResponseProblem = null;
                } else {
                    final String _tmp_2;
                    _tmp_2 = _cursor.getString(_cursorIndexOfResponseProblem);
                    _tmpMResponseProblem = ModelConverters.toFrequency(_tmp_2);
                }
                // Integer flags map nonzero to true, for example 1 to true and 0 to false.
                // Unselected flags read as false.
                final boolean _tmpMSkippedBySubject;
                if (_cursorIndexOfSkippedBySubject == -1) {
                    _tmpMSkippedBySubject = false;
                } else {
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfSkippedBySubject);
                    _tmpMSkippedBySubject = _tmp_3 != 0;
                }
                // subjectEnteredAt is parsed from text by the converter, while minDate and maxDate
                // below are kept as raw strings and not parsed here.
                final MDDateTime _tmpMSubjectEnteredAt;
                if (_cursorIndexOfSubjectEnteredAt == -1) {
                    _tmpMSubjectEnteredAt = null;
                } else {
                    final String _tmp_4;
                    _tmp_4 = _cursor.getString(_cursorIndexOfSubjectEnteredAt);
                    _tmpMSubjectEnteredAt = ModelConverters.toDateTimeValue(_tmp_4);
                }
                final boolean _tmpMVisible;
                if (_cursorIndexOfVisible == -1) {
                    _tmpMVisible = false;
                } else {
                    final int _tmp_5;
                    _tmp_5 = _cursor.getInt(_cursorIndexOfVisible);
                    _tmpMVisible = _tmp_5 != 0;
                }
                final boolean _tmpMInitiallyVisible;
                if (_cursorIndexOfInitiallyVisible == -1) {
                    _tmpMInitiallyVisible = false;
                } else {
                    final int _tmp_6;
                    _tmp_6 = _cursor.getInt(_cursorIndexOfInitiallyVisible);
                    _tmpMInitiallyVisible = _tmp_6 != 0;
                }
                // The date bounds are passed on unparsed. Each is null when not selected, which
                // the DateField receives as no bound given.
                final String _tmpMMinDate;
                if (_cursorIndexOfMinDate == -1) {
                    _tmpMMinDate = null;
                } else {
                    _tmpMMinDate = _cursor.getString(_cursorIndexOfMinDate);
                }
                final String _tmpMMaxDate;
                if (_cursorIndexOfMaxDate == -1) {
                    _tmpMMaxDate = null;
                } else {
                    _tmpMMaxDate = _cursor.getString(_cursorIndexOfMaxDate);
                }
                // Ids fall back to 0 when not selected, the same value as a stored 0.
                final int _tmpMFieldId;
                if (_cursorIndexOfFieldId == -1) {
                    _tmpMFieldId = 0;
                } else {
                    _tmpMFieldId = _cursor.getInt(_cursorIndexOfFieldId);
                }
                final int _tmpMFieldTemplateId;
                if (_cursorIndexOfFieldTemplateId == -1) {
                    _tmpMFieldTemplateId = 0;
                } else {
                    _tmpMFieldTemplateId = _cursor.getInt(_cursorIndexOfFieldTemplateId);
                }
                final int _tmpMFormId;
                if (_cursorIndexOfFormId == -1) {
                    _tmpMFormId = 0;
                } else {
                    _tmpMFormId = _cursor.getInt(_cursorIndexOfFormId);
                }
                final boolean _tmpMFieldSkipEnabled;
                if (_cursorIndexOfFieldSkipEnabled == -1) {
                    _tmpMFieldSkipEnabled = false;
                } else {
                    final int _tmp_7;
                    _tmp_7 = _cursor.getInt(_cursorIndexOfFieldSkipEnabled);
                    _tmpMFieldSkipEnabled = _tmp_7 != 0;
                }
                final boolean _tmpMIsBranchingField;
                if (_cursorIndexOfIsBranchingField == -1) {
                    _tmpMIsBranchingField = false;
                } else {
                    final int _tmp_8;
                    _tmp_8 = _cursor.getInt(_cursorIndexOfIsBranchingField);
                    _tmpMIsBranchingField = _tmp_8 != 0;
                }
                // Tri-state as in the header-scale read: NULL stays null, 0 is false, any other
                // integer is true, and an unselected column gives null.
                final Boolean _tmpMXfbEvaluatedVisibility;
                if (_cursorIndexOfXfbEvaluatedVisibility == -1) {
                    _tmpMXfbEvaluatedVisibility = null;
                } else {
                    final Integer _tmp_9;
                    if (_cursor.isNull(_cursorIndexOfXfbEvaluatedVisibility)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _cursor.getInt(_cursorIndexOfXfbEvaluatedVisibility);
                    }
                    final Boolean _tmp;
                    _tmp = _tmp_9 == null ? null : _tmp_9 != 0;
                    _tmpMXfbEvaluatedVisibility = _tmp;
                }
                // fieldType is converted from text to its enum, or is null when not selected.
                final FieldType _tmpDFieldType;
                if (_cursorIndexOfFieldType == -1) {
                    _tmpDFieldType = null;
                } else {
                    final String _tmp_10;
                    _tmp_10 = _cursor.getString(_cursorIndexOfFieldType);
                    _tmpDFieldType = ModelConverters.toAuditAction(_tmp_10);
                }
                final String _tmpMDataFormat;
                if (_cursorIndexOfDataFormat == -1) {
                    _tmpMDataFormat = null;
                } else {
                    _tmpMDataFormat = _cursor.getString(_cursorIndexOfDataFormat);
                }
                final String _tmpFFieldNumber;
                if (_cursorIndexOfFieldNumber == -1) {
                    _tmpFFieldNumber = null;
                } else {
                    _tmpFFieldNumber = _cursor.getString(_cursorIndexOfFieldNumber);
                }
                final int _tmpFFieldOrdinal;
                if (_cursorIndexOfFieldOrdinal == -1) {
                    _tmpFFieldOrdinal = 0;
                } else {
                    _tmpFFieldOrdinal = _cursor.getInt(_cursorIndexOfFieldOrdinal);
                }
                final String _tmpFFieldOID;
                if (_cursorIndexOfFieldOID == -1) {
                    _tmpFFieldOID = null;
                } else {
                    _tmpFFieldOID = _cursor.getString(_cursorIndexOfFieldOID);
                }
                final boolean _tmpFIsFieldLevelSkipEnabled;
                if (_cursorIndexOfIsFieldLevelSkipEnabled == -1) {
                    _tmpFIsFieldLevelSkipEnabled = false;
                } else {
                    final int _tmp_11;
                    _tmp_11 = _cursor.getInt(_cursorIndexOfIsFieldLevelSkipEnabled);
                    _tmpFIsFieldLevelSkipEnabled = _tmp_11 != 0;
                }
                final boolean _tmpFRequiresLandscapeOrientation;
                if (_cursorIndexOfRequiresLandscapeOrientation == -1) {
                    _tmpFRequiresLandscapeOrientation = false;
                } else {
                    final int _tmp_12;
                    _tmp_12 = _cursor.getInt(_cursorIndexOfRequiresLandscapeOrientation);
                    _tmpFRequiresLandscapeOrientation = _tmp_12 != 0;
                }
                final boolean _tmpFIsFieldReviewDisabled;
                if (_cursorIndexOfIsFieldReviewDisabled == -1) {
                    _tmpFIsFieldReviewDisabled = false;
                } else {
                    final int _tmp_13;
                    _tmp_13 = _cursor.getInt(_cursorIndexOfIsFieldReviewDisabled);
                    _tmpFIsFieldReviewDisabled = _tmp_13 != 0;
                }
                final String _tmpFFieldVersion;
                if (_cursorIndexOfFieldVersion == -1) {
                    _tmpFFieldVersion = null;
                } else {
                    _tmpFFieldVersion = _cursor.getString(_cursorIndexOfFieldVersion);
                }
                final String _tmpFHeader;
                if (_cursorIndexOfHeader == -1) {
                    _tmpFHeader = null;
                } else {
                    _tmpFHeader = _cursor.getString(_cursorIndexOfHeader);
                }
                final String _tmpFLabel;
                if (_cursorIndexOfLabel == -1) {
                    _tmpFLabel = null;
                } else {
                    _tmpFLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                // The DateField constructor is positional in the same way. Adjacent Strings and
                // booleans can be swapped without a compile error, so match this order against the
                // constructor, not against the reads above.
                _result = new DateField(_tmpMFieldId,_tmpMFieldTemplateId,_tmpMFormId,_tmpMFieldSkipEnabled,_tmpMIsBranchingField,_tmpMXfbEvaluatedVisibility,_tmpDFieldType,_tmpMDataFormat,_tmpFFieldNumber,_tmpFFieldOrdinal,_tmpFFieldOID,_tmpFHeader,_tmpFLabel,_tmpMResponse,_tmpMResponseProblem,_tmpMSkippedBySubject,_tmpMSubjectEnteredAt,_tmpMVisible,_tmpMInitiallyVisible,_tmpFIsFieldLevelSkipEnabled,_tmpFRequiresLandscapeOrientation,_tmpFIsFieldReviewDisabled,_tmpFFieldVersion,_tmpMMaxDate,_tmpMMinDate,_tmpMFieldLastResponse);
                // The three response-format flags are set after construction, and only when their
                // columns are selected. A query that omits them leaves the DateField's own values
                // untouched rather than resetting them to false.
                if (_cursorIndexOfIsResponse24HourTime != -1) {
                    final boolean _tmpGIsResponse24HourTime;
                    _tmpGIsResponse24HourTime = _cursor.getInt(_cursorIndexOfIsResponse24HourTime) != 0;
                    _result.setHourPart(_tmpGIsResponse24HourTime);
                }
                if (_cursorIndexOfIsResponseWithDate != -1) {
                    final boolean _tmpGIsResponseWithDate;
                    _tmpGIsResponseWithDate = _cursor.getInt(_cursorIndexOfIsResponseWithDate) != 0;
                    _result.setDatePart(_tmpGIsResponseWithDate);
                }
                if (_cursorIndexOfIsResponseWithTime != -1) {
                    final boolean _tmpGIsResponseWithTime;
                    _tmpGIsResponseWithTime = _cursor.getInt(_cursorIndexOfIsResponseWithTime) != 0;
                    _result.setTimePart(_tmpGIsResponseWithTime);
                }
                // isEditCheckApplied is applied only when selected. Otherwise the DateField keeps
                // whatever value it was constructed with.
                if (_cursorIndexOfIsEditCheckApplied != -1) {
                    final boolean _tmpGIsEditCheckApplied;
                    _tmpGIsEditCheckApplied = _cursor.getInt(_cursorIndexOfIsEditCheckApplied) != 0;
                    _result.setEditCheckApplied(_tmpGIsEditCheckApplied);
                }
            } else {
                _result = null;
            }
        } finally {
            // The cursor is released on every path, including when a converter throws. In that
            // case nothing is returned and the exception propagates.
            _cursor.close();
        }
        return _result;
    }



  /**
   * Builds a SliderField from the first row of the query. Scale settings, labels, texts, decrypted
   * responses and common field data are read column by column.
   */
  @Override
  public SliderField queryScaleTitle(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The cursor is owned by this method and must not escape it, because it is closed before
    // returning.
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      // Indices are resolved by exact column name once, before the row is read. A name missing
      // from the result gives -1, and every read below checks for that.
      final int indexBarStyle = CursorUtil.getColumnIndex(cursor, "barStyle");
      final int indexDisplay = CursorUtil.getColumnIndex(cursor, "display");
      final int indexMinimumResponse = CursorUtil.getColumnIndex(cursor, "minimumResponse");
      final int indexMaximumResponse = CursorUtil.getColumnIndex(cursor, "maximumResponse");
      final int indexIncrement = CursorUtil.getColumnIndex(cursor, "increment");
      final int indexOrientation = CursorUtil.getColumnIndex(cursor, "orientation");
      final int indexMarkerStyle = CursorUtil.getColumnIndex(cursor, "markerStyle");
      final int indexLabelPosition = CursorUtil.getColumnIndex(cursor, "labelPosition");
      final int indexUseGroupingLines = CursorUtil.getColumnIndex(cursor, "useGroupingLines");
      final int indexResponse = CursorUtil.getColumnIndex(cursor, "response");
      final int indexFieldLastResponse = CursorUtil.getColumnIndex(cursor, "fieldLastResponse");
      final int indexResponseProblem = CursorUtil.getColumnIndex(cursor, "responseProblem");
      final int indexSubjectEnteredAt = CursorUtil.getColumnIndex(cursor, "subjectEnteredAt");
      final int indexSkippedBySubject = CursorUtil.getColumnIndex(cursor, "skippedBySubject");
      final int indexVisible = CursorUtil.getColumnIndex(cursor, "visible");
      final int indexInitiallyVisible = CursorUtil.getColumnIndex(cursor, "initiallyVisible");
      final int indexMaximumLabel = CursorUtil.getColumnIndex(cursor, "maximumLabel");
      final int indexMedianLabel = CursorUtil.getColumnIndex(cursor, "medianLabel");
      final int indexMinimumLabel = CursorUtil.getColumnIndex(cursor, "minimumLabel");
      final int indexTitle = CursorUtil.getColumnIndex(cursor, "title");
      final int indexSubtitle = CursorUtil.getColumnIndex(cursor, "subtitle");
      final int indexFooter = CursorUtil.getColumnIndex(cursor, "footer");
      final int indexTabletInstructionsAndQuestion = CursorUtil.getColumnIndex(cursor, "tabletInstructionsAndQuestion");
      final int indexPhoneInstructions = CursorUtil.getColumnIndex(cursor, "phoneInstructions");
      final int indexPhoneQuestion = CursorUtil.getColumnIndex(cursor, "phoneQuestion");
      final int indexFieldId = CursorUtil.getColumnIndex(cursor, "fieldId");
      final int indexFieldTemplateId = CursorUtil.getColumnIndex(cursor, "fieldTemplateId");
      final int indexFormId = CursorUtil.getColumnIndex(cursor, "formId");
      final int indexFieldSkipEnabled = CursorUtil.getColumnIndex(cursor, "fieldSkipEnabled");
      final int indexIsBranchingField = CursorUtil.getColumnIndex(cursor, "isBranchingField");
      final int indexXfbEvaluatedVisibility = CursorUtil.getColumnIndex(cursor, "xfbEvaluatedVisibility");
      final int indexIsEditCheckApplied = CursorUtil.getColumnIndex(cursor, "isEditCheckApplied");
      final int indexFieldType = CursorUtil.getColumnIndex(cursor, "fieldType");
      final int indexDataFormat = CursorUtil.getColumnIndex(cursor, "dataFormat");
      final int indexFieldNumber = CursorUtil.getColumnIndex(cursor, "fieldNumber");
      final int indexFieldOrdinal = CursorUtil.getColumnIndex(cursor, "fieldOrdinal");
      // The lookup uses "fieldOID" with upper-case letters. The string must match the query's
      // column name exactly, or the value falls back to null.
      final int indexFieldOid = CursorUtil.getColumnIndex(cursor, "fieldOID");
      final int indexIsFieldLevelSkipEnabled = CursorUtil.getColumnIndex(cursor, "isFieldLevelSkipEnabled");
      final int indexRequiresLandscapeOrientation = CursorUtil.getColumnIndex(cursor, "requiresLandscapeOrientation");
      final int indexIsFieldReviewDisabled = CursorUtil.getColumnIndex(cursor, "isFieldReviewDisabled");
      final int indexFieldVersion = CursorUtil.getColumnIndex(cursor, "fieldVersion");
      final int indexHeader = CursorUtil.getColumnIndex(cursor, "header");
      final int indexLabel = CursorUtil.getColumnIndex(cursor, "label");
      final SliderField _result;
      // Only the first row is mapped; further rows are ignored, and an empty result returns null
      // instead of throwing.
      if (cursor.moveToFirst()) {
        final TableBorderStyle _tmpBarStyle;
        if (indexBarStyle == -1) {
          _tmpBarStyle = null;
        } else {
          // The column name and the target type differ here: barStyle is converted to a
          // TableBorderStyle.
          _tmpBarStyle = ModelConverters.toContentType(cursor.getString(indexBarStyle));
        }
        final ScaleType _tmpDisplay;
        if (indexDisplay == -1) {
          _tmpDisplay = null;
        } else {
          // The display column is converted to a ScaleType.
          _tmpDisplay = ModelConverters.toReportPeriod(cursor.getString(indexDisplay));
        }
        // Missing numeric columns default to 0.0. If all three are absent, the slider gets minimum
        // 0.0, maximum 0.0 and increment 0.0.
        final double _tmpMinimumResponse;
        if (indexMinimumResponse == -1) {
          _tmpMinimumResponse = 0.0;
        } else {
          _tmpMinimumResponse = cursor.getDouble(indexMinimumResponse);
        }
        final double _tmpMaximumResponse;
        if (indexMaximumResponse == -1) {
          _tmpMaximumResponse = 0.0;
        } else {
          _tmpMaximumResponse = cursor.getDouble(indexMaximumResponse);
        }
        final double _tmpIncrement;
        if (indexIncrement == -1) {
          _tmpIncrement = 0.0;
        } else {
          _tmpIncrement = cursor.getDouble(indexIncrement);
        }
        final Orientation _tmpOrientation;
        if (indexOrientation == -1) {
          _tmpOrientation = null;
        } else {
          _tmpOrientation = ModelConverters.toDataType(cursor.getString(indexOrientation));
        }
        final MarkerShape _tmpMarkerStyle;
        if (indexMarkerStyle == -1) {
          _tmpMarkerStyle = null;
        } else {
          // The markerStyle column is converted to a MarkerShape, and labelPosition below to a
          // VerticalPosition.
          _tmpMarkerStyle = ModelConverters.toConnectionType(cursor.getString(indexMarkerStyle));
        }
        final VerticalPosition _tmpLabelPosition;
        if (indexLabelPosition == -1) {
          _tmpLabelPosition = null;
        } else {
          _tmpLabelPosition = ModelConverters.toSubmissionStatus(cursor.getString(indexLabelPosition));
        }
        final boolean _tmpUseGroupingLines;
        if (indexUseGroupingLines == -1) {
          _tmpUseGroupingLines = false;
        } else {
          final int _tmp;
          _tmp = cursor.getInt(indexUseGroupingLines);
          // Booleans are stored as integers, and any nonzero value counts as true. For example, a
          // stored 1 or 2 gives true and 0 gives false. A missing column gives false.
          _tmpUseGroupingLines = _tmp != 0;
        }
        final String _tmpResponse;
        if (indexResponse == -1) {
          _tmpResponse = null;
        } else {
          byte[] _tmp_1;
          // The response is stored as a blob and turned into a String by decryptToString. The
          // column must be read with getBlob, not getString. A missing column gives null without
          // calling the converter.
          _tmp_1 = cursor.getBlob(indexResponse);
          _tmpResponse = ModelConverters.decryptToString(_tmp_1);
        }
        final String _tmpFieldLastResponse;
        if (indexFieldLastResponse == -1) {
          _tmpFieldLastResponse = null;
        } else {
          byte[] _tmp_2;
          // The last response is stored the same way as the response: a blob turned into a String
          // by decryptToString.
          _tmp_2 = cursor.getBlob(indexFieldLastResponse);
          _tmpFieldLastResponse = ModelConverters.decryptToString(_tmp_2);
        }
        final ResponseType _tmpResponseProblem;
        if (indexResponseProblem == -1) {
          _tmpResponseProblem = null;
        } else {
          // The responseProblem column is converted to a ResponseType, not to a value named after
          // the column.
          _tmpResponseProblem = ModelConverters.toFrequency(cursor.getString(indexResponseProblem));
        }
        final MDDateTime _tmpSubjectEnteredAt;
        if (indexSubjectEnteredAt == -1) {
          _tmpSubjectEnteredAt = null;
        } else {
          // subjectEnteredAt is stored as text and converted to a MDDateTime. A missing column
          // gives null without calling the converter.
          _tmpSubjectEnteredAt = ModelConverters.toDateTimeValue(cursor.getString(indexSubjectEnteredAt));
        }
        final boolean _tmpSkippedBySubject;
        if (indexSkippedBySubject == -1) {
          _tmpSkippedBySubject = false;
        } else {
          final int _tmp_3;
          _tmp_3 = cursor.getInt(indexSkippedBySubject);
          _tmpSkippedBySubject = _tmp_3 != 0;
        }
        final boolean _tmpVisible;
        if (indexVisible == -1) {
          _tmpVisible = false;
        } else {
          final int _tmp_4;
          _tmp_4 = cursor.getInt(indexVisible);
          _tmpVisible = _tmp_4 != 0;
        }
        final boolean _tmpInitiallyVisible;
        if (indexInitiallyVisible == -1) {
          _tmpInitiallyVisible = false;
        } else {
          final int _tmp_5;
          _tmp_5 = cursor.getInt(indexInitiallyVisible);
          _tmpInitiallyVisible = _tmp_5 != 0;
        }
        final String _tmpMaximumLabel;
        if (indexMaximumLabel == -1) {
          _tmpMaximumLabel = null;
        } else {
          // Plain text columns are read as they are stored, with no conversion. A missing column
          // leaves null.
          _tmpMaximumLabel = cursor.getString(indexMaximumLabel);
        }
        final String _tmpMedianLabel;
        if (indexMedianLabel == -1) {
          _tmpMedianLabel = null;
        } else {
          _tmpMedianLabel = cursor.getString(indexMedianLabel);
        }
        final String _tmpMinimumLabel;
        if (indexMinimumLabel == -1) {
          _tmpMinimumLabel = null;
        } else {
          _tmpMinimumLabel = cursor.getString(indexMinimumLabel);
        }
        final String _tmpTitle;
        if (indexTitle == -1) {
          _tmpTitle = null;
        } else {
          _tmpTitle = cursor.getString(indexTitle);
        }
        final String _tmpSubtitle;
        if (indexSubtitle == -1) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = cursor.getString(indexSubtitle);
        }
        final String _tmpFooter;
        if (indexFooter == -1) {
          _tmpFooter = null;
        } else {
          _tmpFooter = cursor.getString(indexFooter);
        }
        final String _tmpTabletInstructionsAndQuestion;
        if (indexTabletInstructionsAndQuestion == -1) {
          _tmpTabletInstructionsAndQuestion = null;
        } else {
          _tmpTabletInstructionsAndQuestion = cursor.getString(indexTabletInstructionsAndQuestion);
        }
        final String _tmpPhoneInstructions;
        if (indexPhoneInstructions == -1) {
          _tmpPhoneInstructions = null;
        } else {
          _tmpPhoneInstructions = cursor.getString(indexPhoneInstructions);
        }
        final String _tmpPhoneQuestion;
        if (indexPhoneQuestion == -1) {
          _tmpPhoneQuestion = null;
        } else {
          _tmpPhoneQuestion = cursor.getString(indexPhoneQuestion);
        }
        // Missing integer ids default to 0, so a result without fieldId still builds a field with
        // id 0 instead of failing.
        final int _tmpFieldId;
        if (indexFieldId == -1) {
          _tmpFieldId = 0;
        } else {
          _tmpFieldId = cursor.getInt(indexFieldId);
        }
        final int _tmpFieldTemplateId;
        if (indexFieldTemplateId == -1) {
          _tmpFieldTemplateId = 0;
        } else {
          _tmpFieldTemplateId = cursor.getInt(indexFieldTemplateId);
        }
        final int _tmpFormId;
        if (indexFormId == -1) {
          _tmpFormId = 0;
        } else {
          _tmpFormId = cursor.getInt(indexFormId);
        }
        final boolean _tmpFieldSkipEnabled;
        if (indexFieldSkipEnabled == -1) {
          _tmpFieldSkipEnabled = false;
        } else {
          final int _tmp_6;
          _tmp_6 = cursor.getInt(indexFieldSkipEnabled);
          _tmpFieldSkipEnabled = _tmp_6 != 0;
        }
        final boolean _tmpIsBranchingField;
        if (indexIsBranchingField == -1) {
          _tmpIsBranchingField = false;
        } else {
          final int _tmp_7;
          _tmp_7 = cursor.getInt(indexIsBranchingField);
          _tmpIsBranchingField = _tmp_7 != 0;
        }
        final Boolean _tmpXfbEvaluatedVisibility;
        if (indexXfbEvaluatedVisibility == -1) {
          _tmpXfbEvaluatedVisibility = null;
        } else {
          final Integer _tmp_8;
          // The NULL check must come before getInt, because a primitive read could not carry the
          // null state through to the Boolean.
          if (cursor.isNull(indexXfbEvaluatedVisibility)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getInt(indexXfbEvaluatedVisibility);
          }
          // This flag has three states: SQL NULL stays null, so "not evaluated" differs from
          // false. A missing column also yields null rather than false, unlike the other flags
          // here.
          _tmpXfbEvaluatedVisibility = _tmp_8 == null ? null : _tmp_8 != 0;
        }
        final FieldType _tmpFieldType;
        if (indexFieldType == -1) {
          _tmpFieldType = null;
        } else {
          // The field type is stored as text and converted to a FieldType. A missing column gives
          // null.
          _tmpFieldType = ModelConverters.toAuditAction(cursor.getString(indexFieldType));
        }
        final String _tmpDataFormat;
        if (indexDataFormat == -1) {
          _tmpDataFormat = null;
        } else {
          _tmpDataFormat = cursor.getString(indexDataFormat);
        }
        final String _tmpFieldNumber;
        if (indexFieldNumber == -1) {
          _tmpFieldNumber = null;
        } else {
          _tmpFieldNumber = cursor.getString(indexFieldNumber);
        }
        // A missing ordinal defaults to 0, the same as a stored 0, so the two cases cannot be told
        // apart.
        final int _tmpFieldOrdinal;
        if (indexFieldOrdinal == -1) {
          _tmpFieldOrdinal = 0;
        } else {
          _tmpFieldOrdinal = cursor.getInt(indexFieldOrdinal);
        }
        final String _tmpFieldOid;
        if (indexFieldOid == -1) {
          _tmpFieldOid = null;
        } else {
          _tmpFieldOid = cursor.getString(indexFieldOid);
        }
        final boolean _tmpIsFieldLevelSkipEnabled;
        if (indexIsFieldLevelSkipEnabled == -1) {
          _tmpIsFieldLevelSkipEnabled = false;
        } else {
          final int _tmp_9;
          _tmp_9 = cursor.getInt(indexIsFieldLevelSkipEnabled);
          _tmpIsFieldLevelSkipEnabled = _tmp_9 != 0;
        }
        final boolean _tmpRequiresLandscapeOrientation;
        if (indexRequiresLandscapeOrientation == -1) {
          _tmpRequiresLandscapeOrientation = false;
        } else {
          final int _tmp_10;
          _tmp_10 = cursor.getInt(indexRequiresLandscapeOrientation);
          _tmpRequiresLandscapeOrientation = _tmp_10 != 0;
        }
        final boolean _tmpIsFieldReviewDisabled;
        if (indexIsFieldReviewDisabled == -1) {
          _tmpIsFieldReviewDisabled = false;
        } else {
          final int _tmp_11;
          _tmp_11 = cursor.getInt(indexIsFieldReviewDisabled);
          _tmpIsFieldReviewDisabled = _tmp_11 != 0;
        }
        final String _tmpFieldVersion;
        if (indexFieldVersion == -1) {
          _tmpFieldVersion = null;
        } else {
          _tmpFieldVersion = cursor.getString(indexFieldVersion);
        }
        final String _tmpHeader;
        if (indexHeader == -1) {
          _tmpHeader = null;
        } else {
          _tmpHeader = cursor.getString(indexHeader);
        }
        final String _tmpLabel;
        if (indexLabel == -1) {
          _tmpLabel = null;
        } else {
          _tmpLabel = cursor.getString(indexLabel);
        }
        // The constructor arguments are positional and follow a different order from the reads
        // above. Reordering the reads is harmless, but any change to the SliderField constructor
        // must be matched here argument by argument. For example, barStyle and display come after
        // phoneQuestion, and fieldLastResponse comes last.
        _result = new SliderField(_tmpFieldId, _tmpFieldTemplateId, _tmpFormId, _tmpFieldSkipEnabled, _tmpIsBranchingField, _tmpXfbEvaluatedVisibility, _tmpFieldType, _tmpDataFormat, _tmpFieldNumber, _tmpFieldOrdinal, _tmpFieldOid, _tmpHeader, _tmpLabel, _tmpOrientation, _tmpMarkerStyle, _tmpLabelPosition, _tmpUseGroupingLines, _tmpResponse, _tmpResponseProblem, _tmpSubjectEnteredAt, _tmpSkippedBySubject, _tmpVisible, _tmpInitiallyVisible, _tmpMaximumLabel, _tmpMedianLabel, _tmpMinimumLabel, _tmpTitle, _tmpSubtitle, _tmpFooter, _tmpTabletInstructionsAndQuestion, _tmpPhoneInstructions, _tmpPhoneQuestion, _tmpBarStyle, _tmpDisplay, _tmpMinimumResponse, _tmpMaximumResponse, _tmpIncrement, _tmpIsFieldLevelSkipEnabled, _tmpRequiresLandscapeOrientation, _tmpIsFieldReviewDisabled, _tmpFieldVersion, _tmpFieldLastResponse);
        // The edit-check flag is set through setChanged after construction, not passed to the
        // constructor. When the column is absent, setChanged is never called and the field keeps
        // whatever value the constructor gave it.
        if (indexIsEditCheckApplied != -1) {
          final boolean _tmpIsChanged;
          final int _tmp_12;
          _tmp_12 = cursor.getInt(indexIsEditCheckApplied);
          _tmpIsChanged = _tmp_12 != 0;
          _result.setChanged(_tmpIsChanged);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed in finally, so it is released on every path, including when a
      // converter throws or no row exists.
      cursor.close();
    }
  }

  /**
   * Builds a SelectField from the first row of the query. It reads only the common field columns
   * plus the response columns, and has no scale or label columns.
   */
  @Override
  public SelectField queryExtended(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The cursor is owned by this method and is closed before returning.
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      final int indexResponse = CursorUtil.getColumnIndex(cursor, "response");
      final int indexFieldLastResponse = CursorUtil.getColumnIndex(cursor, "fieldLastResponse");
      final int indexResponseProblem = CursorUtil.getColumnIndex(cursor, "responseProblem");
      final int indexSkippedBySubject = CursorUtil.getColumnIndex(cursor, "skippedBySubject");
      final int indexSubjectEnteredAt = CursorUtil.getColumnIndex(cursor, "subjectEnteredAt");
      final int indexVisible = CursorUtil.getColumnIndex(cursor, "visible");
      final int indexInitiallyVisible = CursorUtil.getColumnIndex(cursor, "initiallyVisible");
      final int indexFieldId = CursorUtil.getColumnIndex(cursor, "fieldId");
      final int indexFieldTemplateId = CursorUtil.getColumnIndex(cursor, "fieldTemplateId");
      final int indexFormId = CursorUtil.getColumnIndex(cursor, "formId");
      final int indexFieldSkipEnabled = CursorUtil.getColumnIndex(cursor, "fieldSkipEnabled");
      final int indexIsBranchingField = CursorUtil.getColumnIndex(cursor, "isBranchingField");
      final int indexXfbEvaluatedVisibility = CursorUtil.getColumnIndex(cursor, "xfbEvaluatedVisibility");
      final int indexIsEditCheckApplied = CursorUtil.getColumnIndex(cursor, "isEditCheckApplied");
      final int indexFieldType = CursorUtil.getColumnIndex(cursor, "fieldType");
      final int indexDataFormat = CursorUtil.getColumnIndex(cursor, "dataFormat");
      final int indexFieldNumber = CursorUtil.getColumnIndex(cursor, "fieldNumber");
      final int indexFieldOrdinal = CursorUtil.getColumnIndex(cursor, "fieldOrdinal");
      final int indexFieldOid = CursorUtil.getColumnIndex(cursor, "fieldOID");
      final int indexIsFieldLevelSkipEnabled = CursorUtil.getColumnIndex(cursor, "isFieldLevelSkipEnabled");
      final int indexRequiresLandscapeOrientation = CursorUtil.getColumnIndex(cursor, "requiresLandscapeOrientation");
      final int indexIsFieldReviewDisabled = CursorUtil.getColumnIndex(cursor, "isFieldReviewDisabled");
      final int indexFieldVersion = CursorUtil.getColumnIndex(cursor, "fieldVersion");
      final int indexHeader = CursorUtil.getColumnIndex(cursor, "header");
      final int indexLabel = CursorUtil.getColumnIndex(cursor, "label");
      final SelectField _result;
      // As in queryScaleTitle, only the first row counts, and no row gives null.
      if (cursor.moveToFirst()) {
        final String _tmpResponse;
        if (indexResponse == -1) {
          _tmpResponse = null;
        } else {
          byte[] _tmp;
          _tmp = cursor.getBlob(indexResponse);
          // The response blob goes through decryptToString. A missing column gives null without
          // calling the converter.
          _tmpResponse = ModelConverters.decryptToString(_tmp);
        }
        final String _tmpFieldLastResponse;
        if (indexFieldLastResponse == -1) {
          _tmpFieldLastResponse = null;
        } else {
          byte[] _tmp_1;
          _tmp_1 = cursor.getBlob(indexFieldLastResponse);
          // The last response is decrypted the same way as the response.
          _tmpFieldLastResponse = ModelConverters.decryptToString(_tmp_1);
        }
        final ResponseType _tmpResponseProblem;
        if (indexResponseProblem == -1) {
          _tmpResponseProblem = null;
        } else {
          _tmpResponseProblem = ModelConverters.toFrequency(cursor.getString(indexResponseProblem));
        }
        final boolean _tmpSkippedBySubject;
        if (indexSkippedBySubject == -1) {
          _tmpSkippedBySubject = false;
        } else {
          final int _tmp_2;
          _tmp_2 = cursor.getInt(indexSkippedBySubject);
          _tmpSkippedBySubject = _tmp_2 != 0;
        }
        final MDDateTime _tmpSubjectEnteredAt;
        if (indexSubjectEnteredAt == -1) {
          _tmpSubjectEnteredAt = null;
        } else {
          // subjectEnteredAt is stored as text and converted to a MDDateTime.
          _tmpSubjectEnteredAt = ModelConverters.toDateTimeValue(cursor.getString(indexSubjectEnteredAt));
        }
        final boolean _tmpVisible;
        if (indexVisible == -1) {
          _tmpVisible = false;
        } else {
          final int _tmp_3;
          _tmp_3 = cursor.getInt(indexVisible);
          _tmpVisible = _tmp_3 != 0;
        }
        final boolean _tmpInitiallyVisible;
        if (indexInitiallyVisible == -1) {
          _tmpInitiallyVisible = false;
        } else {
          final int _tmp_4;
          _tmp_4 = cursor.getInt(indexInitiallyVisible);
          _tmpInitiallyVisible = _tmp_4 != 0;
        }
        final int _tmpFieldId;
        if (indexFieldId == -1) {
          _tmpFieldId = 0;
        } else {
          _tmpFieldId = cursor.getInt(indexFieldId);
        }
        final int _tmpFieldTemplateId;
        if (indexFieldTemplateId == -1) {
          _tmpFieldTemplateId = 0;
        } else {
          _tmpFieldTemplateId = cursor.getInt(indexFieldTemplateId);
        }
        final int _tmpFormId;
        if (indexFormId == -1) {
          _tmpFormId = 0;
        } else {
          _tmpFormId = cursor.getInt(indexFormId);
        }
        final boolean _tmpFieldSkipEnabled;
        if (indexFieldSkipEnabled == -1) {
          _tmpFieldSkipEnabled = false;
        } else {
          final int _tmp_5;
          _tmp_5 = cursor.getInt(indexFieldSkipEnabled);
          _tmpFieldSkipEnabled = _tmp_5 != 0;
        }
        final boolean _tmpIsBranchingField;
        if (indexIsBranchingField == -1) {
          _tmpIsBranchingField = false;
        } else {
          final int _tmp_6;
          _tmp_6 = cursor.getInt(indexIsBranchingField);
          _tmpIsBranchingField = _tmp_6 != 0;
        }
        final Boolean _tmpXfbEvaluatedVisibility;
        if (indexXfbEvaluatedVisibility == -1) {
          _tmpXfbEvaluatedVisibility = null;
        } else {
          final Integer _tmp_7;
          // This keeps SQL NULL as null, so the Boolean can hold true, false or null.
          if (cursor.isNull(indexXfbEvaluatedVisibility)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getInt(indexXfbEvaluatedVisibility);
          }
          _tmpXfbEvaluatedVisibility = _tmp_7 == null ? null : _tmp_7 != 0;
        }
        final FieldType _tmpFieldType;
        if (indexFieldType == -1) {
          _tmpFieldType = null;
        } else {
          _tmpFieldType = ModelConverters.toAuditAction(cursor.getString(indexFieldType));
        }
        final String _tmpDataFormat;
        if (indexDataFormat == -1) {
          _tmpDataFormat = null;
        } else {
          _tmpDataFormat = cursor.getString(indexDataFormat);
        }
        final String _tmpFieldNumber;
        if (indexFieldNumber == -1) {
          _tmpFieldNumber = null;
        } else {
          _tmpFieldNumber = cursor.getString(indexFieldNumber);
        }
        // A missing ordinal defaults to 0, the same as a stored 0.
        final int _tmpFieldOrdinal;
        if (indexFieldOrdinal == -1) {
          _tmpFieldOrdinal = 0;
        } else {
          _tmpFieldOrdinal = cursor.getInt(indexFieldOrdinal);
        }
        final String _tmpFieldOid;
        if (indexFieldOid == -1) {
          _tmpFieldOid = null;
        } else {
          _tmpFieldOid = cursor.getString(indexFieldOid);
        }
        final boolean _tmpIsFieldLevelSkipEnabled;
        if (indexIsFieldLevelSkipEnabled == -1) {
          _tmpIsFieldLevelSkipEnabled = false;
        } else {
          final int _tmp_8;
          _tmp_8 = cursor.getInt(indexIsFieldLevelSkipEnabled);
          _tmpIsFieldLevelSkipEnabled = _tmp_8 != 0;
        }
        final boolean _tmpRequiresLandscapeOrientation;
        if (indexRequiresLandscapeOrientation == -1) {
          _tmpRequiresLandscapeOrientation = false;
        } else {
          final int _tmp_9;
          _tmp_9 = cursor.getInt(indexRequiresLandscapeOrientation);
          _tmpRequiresLandscapeOrientation = _tmp_9 != 0;
        }
        final boolean _tmpIsFieldReviewDisabled;
        if (indexIsFieldReviewDisabled == -1) {
          _tmpIsFieldReviewDisabled = false;
        } else {
          final int _tmp_10;
          _tmp_10 = cursor.getInt(indexIsFieldReviewDisabled);
          _tmpIsFieldReviewDisabled = _tmp_10 != 0;
        }
        final String _tmpFieldVersion;
        if (indexFieldVersion == -1) {
          _tmpFieldVersion = null;
        } else {
          _tmpFieldVersion = cursor.getString(indexFieldVersion);
        }
        final String _tmpHeader;
        if (indexHeader == -1) {
          _tmpHeader = null;
        } else {
          _tmpHeader = cursor.getString(indexHeader);
        }
        final String _tmpLabel;
        if (indexLabel == -1) {
          _tmpLabel = null;
        } else {
          _tmpLabel = cursor.getString(indexLabel);
        }
        // The SelectField constructor takes skippedBySubject before subjectEnteredAt. This is the
        // reverse of the order SliderField uses, so the arguments must be checked against each
        // constructor separately.
        _result = new SelectField(_tmpFieldId, _tmpFieldTemplateId, _tmpFormId, _tmpFieldSkipEnabled, _tmpIsBranchingField, _tmpXfbEvaluatedVisibility, _tmpFieldType, _tmpDataFormat, _tmpFieldNumber, _tmpFieldOrdinal, _tmpFieldOid, _tmpHeader, _tmpLabel, _tmpResponse, _tmpResponseProblem, _tmpSkippedBySubject, _tmpSubjectEnteredAt, _tmpVisible, _tmpInitiallyVisible, _tmpIsFieldLevelSkipEnabled, _tmpRequiresLandscapeOrientation, _tmpIsFieldReviewDisabled, _tmpFieldVersion, _tmpFieldLastResponse);
        // The edit-check flag is applied after construction and only when the column exists.
        if (indexIsEditCheckApplied != -1) {
          final boolean _tmpIsChanged;
          final int _tmp_11;
          _tmp_11 = cursor.getInt(indexIsEditCheckApplied);
          _tmpIsChanged = _tmp_11 != 0;
          _result.setChanged(_tmpIsChanged);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor on every path.
      cursor.close();
    }
  }

  /**
   * Builds an OptionLabelField from the first row of the query. It adds six option labels to the
   * common field data.
   */
  @Override
  public OptionLabelField queryWongBakerWithLabels(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The cursor is owned by this method and is closed before returning.
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      // Only even-numbered options from 0 to 10 have label columns: six in all. Any label whose
      // column is absent stays null.
      final int indexOption0Label = CursorUtil.getColumnIndex(cursor, "option0Label");
      final int indexOption2Label = CursorUtil.getColumnIndex(cursor, "option2Label");
      final int indexOption4Label = CursorUtil.getColumnIndex(cursor, "option4Label");
      final int indexOption6Label = CursorUtil.getColumnIndex(cursor, "option6Label");
      final int indexOption8Label = CursorUtil.getColumnIndex(cursor, "option8Label");
      final int indexOption10Label = CursorUtil.getColumnIndex(cursor, "option10Label");
      final int indexResponse = CursorUtil.getColumnIndex(cursor, "response");
      final int indexFieldLastResponse = CursorUtil.getColumnIndex(cursor, "fieldLastResponse");
      final int indexResponseProblem = CursorUtil.getColumnIndex(cursor, "responseProblem");
      final int indexSkippedBySubject = CursorUtil.getColumnIndex(cursor, "skippedBySubject");
      final int indexSubjectEnteredAt = CursorUtil.getColumnIndex(cursor, "subjectEnteredAt");
      final int indexVisible = CursorUtil.getColumnIndex(cursor, "visible");
      final int indexInitiallyVisible = CursorUtil.getColumnIndex(cursor, "initiallyVisible");
      final int indexFieldId = CursorUtil.getColumnIndex(cursor, "fieldId");
      final int indexFieldTemplateId = CursorUtil.getColumnIndex(cursor, "fieldTemplateId");
      final int indexFormId = CursorUtil.getColumnIndex(cursor, "formId");
      final int indexFieldSkipEnabled = CursorUtil.getColumnIndex(cursor, "fieldSkipEnabled");
      final int indexIsBranchingField = CursorUtil.getColumnIndex(cursor, "isBranchingField");
      final int indexXfbEvaluatedVisibility = CursorUtil.getColumnIndex(cursor, "xfbEvaluatedVisibility");
      final int indexIsEditCheckApplied = CursorUtil.getColumnIndex(cursor, "isEditCheckApplied");
      final int indexFieldType = CursorUtil.getColumnIndex(cursor, "fieldType");
      final int indexDataFormat = CursorUtil.getColumnIndex(cursor, "dataFormat");
      final int indexFieldNumber = CursorUtil.getColumnIndex(cursor, "fieldNumber");
      final int indexFieldOrdinal = CursorUtil.getColumnIndex(cursor, "fieldOrdinal");
      final int indexFieldOid = CursorUtil.getColumnIndex(cursor, "fieldOID");
      final int indexIsFieldLevelSkipEnabled = CursorUtil.getColumnIndex(cursor, "isFieldLevelSkipEnabled");
      final int indexRequiresLandscapeOrientation = CursorUtil.getColumnIndex(cursor, "requiresLandscapeOrientation");
      final int indexIsFieldReviewDisabled = CursorUtil.getColumnIndex(cursor, "isFieldReviewDisabled");
      final int indexFieldVersion = CursorUtil.getColumnIndex(cursor, "fieldVersion");
      final int indexHeader = CursorUtil.getColumnIndex(cursor, "header");
      final int indexLabel = CursorUtil.getColumnIndex(cursor, "label");
      final OptionLabelField _result;
      if (cursor.moveToFirst()) {
        final String _tmpOption0Label;
        if (indexOption0Label == -1) {
          _tmpOption0Label = null;
        } else {
          _tmpOption0Label = cursor.getString(indexOption0Label);
        }
        final String _tmpOption2Label;
        if (indexOption2Label == -1) {
          _tmpOption2Label = null;
        } else {
          _tmpOption2Label = cursor.getString(indexOption2Label);
        }
        final String _tmpOption4Label;
        if (indexOption4Label == -1) {
          _tmpOption4Label = null;
        } else {
          _tmpOption4Label = cursor.getString(indexOption4Label);
        }
        final String _tmpOption6Label;
        if (indexOption6Label == -1) {
          _tmpOption6Label = null;
        } else {
          _tmpOption6Label = cursor.getString(indexOption6Label);
        }
        final String _tmpOption8Label;
        if (indexOption8Label == -1) {
          _tmpOption8Label = null;
        } else {
          _tmpOption8Label = cursor.getString(indexOption8Label);
        }
        final String _tmpOption10Label;
        if (indexOption10Label == -1) {
          _tmpOption10Label = null;
        } else {
          _tmpOption10Label = cursor.getString(indexOption10Label);
        }
        final String _tmpResponse;
        if (indexResponse == -1) {
          _tmpResponse = null;
        } else {
          byte[] _tmp;
          _tmp = cursor.getBlob(indexResponse);
          // The response blob is decrypted to a String. A missing column gives null.
          _tmpResponse = ModelConverters.decryptToString(_tmp);
        }
        final String _tmpFieldLastResponse;
        if (indexFieldLastResponse == -1) {
          _tmpFieldLastResponse = null;
        } else {
          byte[] _tmp_1;
          _tmp_1 = cursor.getBlob(indexFieldLastResponse);
          // The last response is decrypted the same way as the response.
          _tmpFieldLastResponse = ModelConverters.decryptToString(_tmp_1);
        }
        final ResponseType _tmpResponseProblem;
        if (indexResponseProblem == -1) {
          _tmpResponseProblem = null;
        } else {
          _tmpResponseProblem = ModelConverters.toFrequency(cursor.getString(indexResponseProblem));
        }
        final boolean _tmpSkippedBySubject;
        if (indexSkippedBySubject == -1) {
          _tmpSkippedBySubject = false;
        } else {
          final int _tmp_2;
          _tmp_2 = cursor.getInt(indexSkippedBySubject);
          _tmpSkippedBySubject = _tmp_2 != 0;
        }
        final MDDateTime _tmpSubjectEnteredAt;
        if (indexSubjectEnteredAt == -1) {
          _tmpSubjectEnteredAt = null;
        } else {
          // subjectEnteredAt is stored as text and converted to a MDDateTime.
          _tmpSubjectEnteredAt = ModelConverters.toDateTimeValue(cursor.getString(indexSubjectEnteredAt));
        }
        final boolean _tmpVisible;
        if (indexVisible == -1) {
          _tmpVisible = false;
        } else {
          final int _tmp_3;
          _tmp_3 = cursor.getInt(indexVisible);
          _tmpVisible = _tmp_3 != 0;
        }
        final boolean _tmpInitiallyVisible;
        if (indexInitiallyVisible == -1) {
          _tmpInitiallyVisible = false;
        } else {
          final int _tmp_4;
          _tmp_4 = cursor.getInt(indexInitiallyVisible);
          _tmpInitiallyVisible = _tmp_4 != 0;
        }
        final int _tmpFieldId;
        if (indexFieldId == -1) {
          _tmpFieldId = 0;
        } else {
          _tmpFieldId = cursor.getInt(indexFieldId);
        }
        final int _tmpFieldTemplateId;
        if (indexFieldTemplateId == -1) {
          _tmpFieldTemplateId = 0;
        } else {
          _tmpFieldTemplateId = cursor.getInt(indexFieldTemplateId);
        }
        final int _tmpFormId;
        if (indexFormId == -1) {
          _tmpFormId = 0;
        } else {
          _tmpFormId = cursor.getInt(indexFormId);
        }
        final boolean _tmpFieldSkipEnabled;
        if (indexFieldSkipEnabled == -1) {
          _tmpFieldSkipEnabled = false;
        } else {
          final int _tmp_5;
          _tmp_5 = cursor.getInt(indexFieldSkipEnabled);
          _tmpFieldSkipEnabled = _tmp_5 != 0;
        }
        final boolean _tmpIsBranchingField;
        if (indexIsBranchingField == -1) {
          _tmpIsBranchingField = false;
        } else {
          final int _tmp_6;
          _tmp_6 = cursor.getInt(indexIsBranchingField);
          _tmpIsBranchingField = _tmp_6 != 0;
        }
        final Boolean _tmpXfbEvaluatedVisibility;
        if (indexXfbEvaluatedVisibility == -1) {
          _tmpXfbEvaluatedVisibility = null;
        } else {
          final Integer _tmp_7;
          // The NULL check keeps the three-state Boolean: null, true or false.
          if (cursor.isNull(indexXfbEvaluatedVisibility)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getInt(indexXfbEvaluatedVisibility);
          }
          _tmpXfbEvaluatedVisibility = _tmp_7 == null ? null : _tmp_7 != 0;
        }
        final FieldType _tmpFieldType;
        if (indexFieldType == -1) {
          _tmpFieldType = null;
        } else {
          _tmpFieldType = ModelConverters.toAuditAction(cursor.getString(indexFieldType));
        }
        final String _tmpDataFormat;
        if (indexDataFormat == -1) {
          _tmpDataFormat = null;
        } else {
          _tmpDataFormat = cursor.getString(indexDataFormat);
        }
        final String _tmpFieldNumber;
        if (indexFieldNumber == -1) {
          _tmpFieldNumber = null;
        } else {
          _tmpFieldNumber = cursor.getString(indexFieldNumber);
        }
        // A missing ordinal defaults to 0, the same as a stored 0.
        final int _tmpFieldOrdinal;
        if (indexFieldOrdinal == -1) {
          _tmpFieldOrdinal = 0;
        } else {
          _tmpFieldOrdinal = cursor.getInt(indexFieldOrdinal);
        }
        final String _tmpFieldOid;
        if (indexFieldOid == -1) {
          _tmpFieldOid = null;
        } else {
          _tmpFieldOid = cursor.getString(indexFieldOid);
        }
        final boolean _tmpIsFieldLevelSkipEnabled;
        if (indexIsFieldLevelSkipEnabled == -1) {
          _tmpIsFieldLevelSkipEnabled = false;
        } else {
          final int _tmp_8;
          _tmp_8 = cursor.getInt(indexIsFieldLevelSkipEnabled);
          _tmpIsFieldLevelSkipEnabled = _tmp_8 != 0;
        }
        final boolean _tmpRequiresLandscapeOrientation;
        if (indexRequiresLandscapeOrientation == -1) {
          _tmpRequiresLandscapeOrientation = false;
        } else {
          final int _tmp_9;
          _tmp_9 = cursor.getInt(indexRequiresLandscapeOrientation);
          _tmpRequiresLandscapeOrientation = _tmp_9 != 0;
        }
        final boolean _tmpIsFieldReviewDisabled;
        if (indexIsFieldReviewDisabled == -1) {
          _tmpIsFieldReviewDisabled = false;
        } else {
          final int _tmp_10;
          _tmp_10 = cursor.getInt(indexIsFieldReviewDisabled);
          _tmpIsFieldReviewDisabled = _tmp_10 != 0;
        }
        final String _tmpFieldVersion;
        if (indexFieldVersion == -1) {
          _tmpFieldVersion = null;
        } else {
          _tmpFieldVersion = cursor.getString(indexFieldVersion);
        }
        final String _tmpHeader;
        if (indexHeader == -1) {
          _tmpHeader = null;
        } else {
          _tmpHeader = cursor.getString(indexHeader);
        }
        final String _tmpLabel;
        if (indexLabel == -1) {
          _tmpLabel = null;
        } else {
          _tmpLabel = cursor.getString(indexLabel);
        }
        // The six option labels go after fieldVersion and before fieldLastResponse, in ascending
        // order: 0, 2, 4, 6, 8, 10. Swapping two of them would silently attach labels to the wrong
        // options, because all are Strings.
        _result = new OptionLabelField(_tmpFieldId, _tmpFieldTemplateId, _tmpFormId, _tmpFieldSkipEnabled, _tmpIsBranchingField, _tmpXfbEvaluatedVisibility, _tmpFieldType, _tmpDataFormat, _tmpFieldNumber, _tmpFieldOrdinal, _tmpFieldOid, _tmpHeader, _tmpLabel, _tmpResponse, _tmpResponseProblem, _tmpSkippedBySubject, _tmpSubjectEnteredAt, _tmpVisible, _tmpInitiallyVisible, _tmpIsFieldLevelSkipEnabled, _tmpRequiresLandscapeOrientation, _tmpIsFieldReviewDisabled, _tmpFieldVersion, _tmpOption0Label, _tmpOption2Label, _tmpOption4Label, _tmpOption6Label, _tmpOption8Label, _tmpOption10Label, _tmpFieldLastResponse);
        // The edit-check flag is set after construction and only when its column is present.
        if (indexIsEditCheckApplied != -1) {
          final boolean _tmpIsChanged;
          final int _tmp_11;
          _tmp_11 = cursor.getInt(indexIsEditCheckApplied);
          _tmpIsChanged = _tmp_11 != 0;
          _result.setChanged(_tmpIsChanged);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor on every path, including an exception from a
      // converter.
      cursor.close();
    }
  }





  // Reads the first row of the given query as a FieldTemplate2, or returns null when the query
  // yields no rows. A column the query does not select is not an error: it falls back to null,
  // false or 0, depending on its Java type.
  @Override
  public FieldTemplate2 queryFormField(SupportSQLiteQuery _statement) {
    // Room throws here if this blocking call is made from inside a suspending (coroutine)
    // transaction. Such a call could otherwise block that transaction's thread.
    __db.assertNotSuspendingTransaction();
    FieldTemplate2 _result = null;
    // The cursor must be closed on every path, including a converter throwing partway through the
    // row. The finally block below does this.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the row is read. A result of -1 means the
      // query does not select that column, and every read below checks for it.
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
      // Only the first row is used and further rows are ignored, so the query is expected to
      // identify a single field.
      if(_cursor.moveToFirst()) {
        final String _tmpResponse;
        // When the column is not selected, the response is null rather than decrypted. That null
        // cannot be told apart from an unanswered field.
        if (_cursorIndexOfResponse == -1) {
          _tmpResponse = null;
        } else {
          // Responses are stored as encrypted blobs. They are decrypted here, while the cursor is
          // still open.
          _tmpResponse = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfResponse));
        }
        final String _tmpFieldLastResponse;
        if (_cursorIndexOfFieldLastResponse == -1) {
          _tmpFieldLastResponse = null;
        } else {
          _tmpFieldLastResponse = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfFieldLastResponse));
        }
        final ResponseType _tmpResponseProblem;
        if (_cursorIndexOfResponseProblem == -1) {
          _tmpResponseProblem = null;
        } else {
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfResponseProblem);
          _tmpResponseProblem = ModelConverters.toFrequency(_tmp);
        }
        final boolean _tmpSkippedBySubject;
        // Booleans are stored as integers, and any non-zero value counts as true. For example, 1
        // and 2 both become true, and 0 becomes false.
        if(_cursorIndexOfSkippedBySubject == -1) {
          _tmpSkippedBySubject = false;
        } else {
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfSkippedBySubject);
          _tmpSkippedBySubject = _tmp_1 != 0;
        }
        final MDDateTime _tmpSubjectEnteredAt;
        if (_cursorIndexOfSubjectEnteredAt == -1) {
          _tmpSubjectEnteredAt = null;
        } else {
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfSubjectEnteredAt);
          _tmpSubjectEnteredAt = ModelConverters.toDateTimeValue(_tmp_2);
        }
        final boolean _tmpVisible;
        if(_cursorIndexOfVisible == -1) {
          _tmpVisible = false;
        } else {
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfVisible);
          _tmpVisible = _tmp_3 != 0;
        }
        final boolean _tmpInitiallyVisible;
        if(_cursorIndexOfInitiallyVisible == -1) {
          _tmpInitiallyVisible = false;
        } else {
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfInitiallyVisible);
          _tmpInitiallyVisible = _tmp_4 != 0;
        }
        final int _tmpFieldId;
        // A missing id column yields 0. Callers cannot distinguish this from a stored id of 0.
        if(_cursorIndexOfFieldId == -1) {
          _tmpFieldId = 0;
        } else {
          _tmpFieldId = _cursor.getInt(_cursorIndexOfFieldId);
        }
        final int _tmpFieldTemplateId;
        if(_cursorIndexOfFieldTemplateId == -1) {
          _tmpFieldTemplateId = 0;
        } else {
          _tmpFieldTemplateId = _cursor.getInt(_cursorIndexOfFieldTemplateId);
        }
        final int _tmpFormId;
        if(_cursorIndexOfFormId == -1) {
          _tmpFormId = 0;
        } else {
          _tmpFormId = _cursor.getInt(_cursorIndexOfFormId);
        }
        final boolean _tmpFieldSkipEnabled;
        if(_cursorIndexOfFieldSkipEnabled == -1) {
          _tmpFieldSkipEnabled = false;
        } else {
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfFieldSkipEnabled);
          _tmpFieldSkipEnabled = _tmp_5 != 0;
        }
        final boolean _tmpIsBranchingField;
        if(_cursorIndexOfIsBranchingField == -1) {
          _tmpIsBranchingField = false;
        } else {
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsBranchingField);
          _tmpIsBranchingField = _tmp_6 != 0;
        }
        final Boolean _tmpXfbEvaluatedVisibility;
        // This flag is a nullable Boolean, so there are three states: column absent gives null,
        // SQL NULL gives null, and 0 or non-zero gives false or true.
        if (_cursorIndexOfXfbEvaluatedVisibility == -1) {
          _tmpXfbEvaluatedVisibility = null;
        } else {
          final Integer _tmp_7;
          // This is the only column tested with isNull, which keeps NULL from collapsing to false
          // the way the other boolean columns do.
          if (_cursor.isNull(_cursorIndexOfXfbEvaluatedVisibility)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getInt(_cursorIndexOfXfbEvaluatedVisibility);
          }
          _tmpXfbEvaluatedVisibility = _tmp_7 == null ? null : _tmp_7 != 0;
        }
        final FieldType _tmpFieldType;
        if (_cursorIndexOfFieldType == -1) {
          _tmpFieldType = null;
        } else {
          final String _tmp_8;
          _tmp_8 = _cursor.getString(_cursorIndexOfFieldType);
          _tmpFieldType = ModelConverters.toAuditAction(_tmp_8);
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
        if(_cursorIndexOfFieldOrdinal == -1) {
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
        if(_cursorIndexOfIsFieldLevelSkipEnabled == -1) {
          _tmpIsFieldLevelSkipEnabled = false;
        } else {
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsFieldLevelSkipEnabled);
          _tmpIsFieldLevelSkipEnabled = _tmp_9 != 0;
        }
        final boolean _tmpRequiresLandscapeOrientation;
        if(_cursorIndexOfRequiresLandscapeOrientation == -1) {
          _tmpRequiresLandscapeOrientation = false;
        } else {
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfRequiresLandscapeOrientation);
          _tmpRequiresLandscapeOrientation = _tmp_10 != 0;
        }
        final boolean _tmpIsFieldReviewDisabled;
        if(_cursorIndexOfIsFieldReviewDisabled == -1) {
          _tmpIsFieldReviewDisabled = false;
        } else {
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsFieldReviewDisabled);
          _tmpIsFieldReviewDisabled = _tmp_11 != 0;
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
        final String _tmpLabel;
        if (_cursorIndexOfLabel == -1) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        // The constructor order differs from the read order: header and label come before
        // response, and fieldLastResponse comes last. Many neighbouring parameters share a type
        // (String, boolean), so a swap would compile and silently misassign values.
        _result = new FieldTemplate2(_tmpFieldId,_tmpFieldTemplateId,_tmpFormId,_tmpFieldSkipEnabled,_tmpIsBranchingField,_tmpXfbEvaluatedVisibility,_tmpFieldType,_tmpDataFormat,_tmpFieldNumber,_tmpFieldOrdinal,_tmpFieldOID,_tmpHeader,_tmpLabel,_tmpResponse,_tmpResponseProblem,_tmpSkippedBySubject,_tmpSubjectEnteredAt,_tmpVisible,_tmpInitiallyVisible,_tmpIsFieldLevelSkipEnabled,_tmpRequiresLandscapeOrientation,_tmpIsFieldReviewDisabled,_tmpFieldVersion,_tmpFieldLastResponse);
        final int _tmp_12;
        // This flag is not a constructor argument. It is applied by a setter only when the column
        // is selected; otherwise the object keeps whatever value its constructor gave it.
        if(_cursorIndexOfIsEditCheckApplied != -1) {
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsEditCheckApplied);
          _result.setEditCheckApplied(_tmp_12 != 0);
        }
      } else {
        // No rows means null. Callers have to handle a null result.
        _result = null;
      }
    } finally {
      // Runs even when a decrypt or conversion above throws, so the cursor is never left open.
      _cursor.close();
    }
    return _result;
  }

  // Passes the field to __deletionAdapterOfField inside one transaction. If handle() throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the change back.
  public void insertFieldResponse(Field field) {
    __db.assertNotSuspendingTransaction();
    // Begun only after the suspending-transaction check passes, so this blocking transaction is
    // never nested inside a coroutine transaction.
    __db.beginTransaction();
    try {
      __deletionAdapterOfField.handle(field);
      // Must be the last step in the try block. Anything that throws after it would still be
      // committed by endTransaction.
      __db.setTransactionSuccessful();
    } finally {
      // Commits if the transaction was marked successful above, otherwise rolls back. It is in
      // finally so that a thrown exception cannot leave the transaction open.
      __db.endTransaction();
    }
  }

  // Inserts the field through __insertionAdapterOfField and returns the id the adapter reports, all within one
  // transaction. On failure nothing is committed and the exception propagates.
  public long insertFieldResponseForId(Field field) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is captured before the transaction is marked successful. A failure in the insert
      // therefore never reaches the commit.
      final long _result = __insertionAdapterOfField.insertAndReturnId(field);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs the finally block, so the commit happens before the
      // caller receives the id.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Reads the first row as a SimpleField, or returns null when there are no rows. Beyond the
  // shared columns, it also reads the date bounds and the date/time response flags, which are
  // applied through setters.
  @Override
  public app.model.SimpleField queryFormFieldDetail(SupportSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    app.model.SimpleField _result = null;
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same column set as queryFormField, plus minDate, maxDate and the three response-format
      // flags.
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndex(_cursor, "response");
      final int _cursorIndexOfFieldLastResponse = CursorUtil.getColumnIndex(_cursor, "fieldLastResponse");
      final int _cursorIndexOfResponseProblem = CursorUtil.getColumnIndex(_cursor, "responseProblem");
      final int _cursorIndexOfSkippedBySubject = CursorUtil.getColumnIndex(_cursor, "skippedBySubject");
      final int _cursorIndexOfSubjectEnteredAt = CursorUtil.getColumnIndex(_cursor, "subjectEnteredAt");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndex(_cursor, "visible");
      final int _cursorIndexOfInitiallyVisible = CursorUtil.getColumnIndex(_cursor, "initiallyVisible");
      final int _cursorIndexOfMinDate = CursorUtil.getColumnIndex(_cursor, "minDate");
      final int _cursorIndexOfMaxDate = CursorUtil.getColumnIndex(_cursor, "maxDate");
      final int _cursorIndexOfIsResponse24HourTime = CursorUtil.getColumnIndex(_cursor, "isResponse24HourTime");
      final int _cursorIndexOfIsResponseWithDate = CursorUtil.getColumnIndex(_cursor, "isResponseWithDate");
      final int _cursorIndexOfIsResponseWithTime = CursorUtil.getColumnIndex(_cursor, "isResponseWithTime");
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
      // As in the other queries, only the first row is read.
      if(_cursor.moveToFirst()) {
        final String _tmpResponse;
        if (_cursorIndexOfResponse == -1) {
          _tmpResponse = null;
        } else {
          // Stored encrypted, so the response is decrypted on read, just as in queryFormField.
          _tmpResponse = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfResponse));
        }
        final String _tmpFieldLastResponse;
        if (_cursorIndexOfFieldLastResponse == -1) {
          _tmpFieldLastResponse = null;
        } else {
          _tmpFieldLastResponse = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfFieldLastResponse));
        }
        final ResponseType _tmpResponseProblem;
        if (_cursorIndexOfResponseProblem == -1) {
          _tmpResponseProblem = null;
        } else {
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfResponseProblem);
          _tmpResponseProblem = ModelConverters.toFrequency(_tmp);
        }
        final boolean _tmpSkippedBySubject;
        if(_cursorIndexOfSkippedBySubject == -1) {
          _tmpSkippedBySubject = false;
        } else {
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfSkippedBySubject);
          _tmpSkippedBySubject = _tmp_1 != 0;
        }
        final MDDateTime _tmpSubjectEnteredAt;
        if (_cursorIndexOfSubjectEnteredAt == -1) {
          _tmpSubjectEnteredAt = null;
        } else {
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfSubjectEnteredAt);
          _tmpSubjectEnteredAt = ModelConverters.toDateTimeValue(_tmp_2);
        }
        final boolean _tmpVisible;
        if(_cursorIndexOfVisible == -1) {
          _tmpVisible = false;
        } else {
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfVisible);
          _tmpVisible = _tmp_3 != 0;
        }
        final boolean _tmpInitiallyVisible;
        if(_cursorIndexOfInitiallyVisible == -1) {
          _tmpInitiallyVisible = false;
        } else {
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfInitiallyVisible);
          _tmpInitiallyVisible = _tmp_4 != 0;
        }
        final int _tmpFieldId;
        if(_cursorIndexOfFieldId == -1) {
          _tmpFieldId = 0;
        } else {
          _tmpFieldId = _cursor.getInt(_cursorIndexOfFieldId);
        }
        final int _tmpFieldTemplateId;
        if(_cursorIndexOfFieldTemplateId == -1) {
          _tmpFieldTemplateId = 0;
        } else {
          _tmpFieldTemplateId = _cursor.getInt(_cursorIndexOfFieldTemplateId);
        }
        final int _tmpFormId;
        if(_cursorIndexOfFormId == -1) {
          _tmpFormId = 0;
        } else {
          _tmpFormId = _cursor.getInt(_cursorIndexOfFormId);
        }
        final boolean _tmpFieldSkipEnabled;
        if(_cursorIndexOfFieldSkipEnabled == -1) {
          _tmpFieldSkipEnabled = false;
        } else {
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfFieldSkipEnabled);
          _tmpFieldSkipEnabled = _tmp_5 != 0;
        }
        final boolean _tmpIsBranchingField;
        if(_cursorIndexOfIsBranchingField == -1) {
          _tmpIsBranchingField = false;
        } else {
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsBranchingField);
          _tmpIsBranchingField = _tmp_6 != 0;
        }
        // Same tri-state handling as in queryFormField: SQL NULL stays null rather than becoming
        // false.
        final Boolean _tmpXfbEvaluatedVisibility;
        if (_cursorIndexOfXfbEvaluatedVisibility == -1) {
          _tmpXfbEvaluatedVisibility = null;
        } else {
          final Integer _tmp_7;
          if (_cursor.isNull(_cursorIndexOfXfbEvaluatedVisibility)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getInt(_cursorIndexOfXfbEvaluatedVisibility);
          }
          _tmpXfbEvaluatedVisibility = _tmp_7 == null ? null : _tmp_7 != 0;
        }
        final FieldType _tmpFieldType;
        if (_cursorIndexOfFieldType == -1) {
          _tmpFieldType = null;
        } else {
          final String _tmp_8;
          _tmp_8 = _cursor.getString(_cursorIndexOfFieldType);
          _tmpFieldType = ModelConverters.toAuditAction(_tmp_8);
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
        if(_cursorIndexOfFieldOrdinal == -1) {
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
        if(_cursorIndexOfIsFieldLevelSkipEnabled == -1) {
          _tmpIsFieldLevelSkipEnabled = false;
        } else {
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsFieldLevelSkipEnabled);
          _tmpIsFieldLevelSkipEnabled = _tmp_9 != 0;
        }
        final boolean _tmpRequiresLandscapeOrientation;
        if(_cursorIndexOfRequiresLandscapeOrientation == -1) {
          _tmpRequiresLandscapeOrientation = false;
        } else {
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfRequiresLandscapeOrientation);
          _tmpRequiresLandscapeOrientation = _tmp_10 != 0;
        }
        final boolean _tmpIsFieldReviewDisabled;
        if(_cursorIndexOfIsFieldReviewDisabled == -1) {
          _tmpIsFieldReviewDisabled = false;
        } else {
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsFieldReviewDisabled);
          _tmpIsFieldReviewDisabled = _tmp_11 != 0;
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
        final String _tmpLabel;
        if (_cursorIndexOfLabel == -1) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        // The argument order matches FieldTemplate2's constructor exactly. The extra app.model.SimpleField
        // columns are not constructor parameters.
        _result = new app.model.SimpleField(_tmpFieldId,_tmpFieldTemplateId,_tmpFormId,_tmpFieldSkipEnabled,_tmpIsBranchingField,_tmpXfbEvaluatedVisibility,_tmpFieldType,_tmpDataFormat,_tmpFieldNumber,_tmpFieldOrdinal,_tmpFieldOID,_tmpHeader,_tmpLabel,_tmpResponse,_tmpResponseProblem,_tmpSkippedBySubject,_tmpSubjectEnteredAt,_tmpVisible,_tmpInitiallyVisible,_tmpIsFieldLevelSkipEnabled,_tmpRequiresLandscapeOrientation,_tmpIsFieldReviewDisabled,_tmpFieldVersion,_tmpFieldLastResponse);
        final String _tmp_12;
        // Each setter below runs only when its column is selected. A column the query omits leaves
        // the constructor's value untouched rather than forcing null or false.
        if(_cursorIndexOfMinDate != -1) {
          _tmp_12 = _cursor.getString(_cursorIndexOfMinDate);
          // The date bound is passed on as the stored string, without conversion.
          _result.setDateFormatValue(_tmp_12);
        }
        final String _tmp_13;
        if(_cursorIndexOfMaxDate != -1) {
          _tmp_13 = _cursor.getString(_cursorIndexOfMaxDate);
          _result.setDateFormatText(_tmp_13);
        }
        final int _tmp_14;
        // Stored as an integer like the other flags, with non-zero meaning true.
        if(_cursorIndexOfIsResponse24HourTime != -1) {
          _tmp_14 = _cursor.getInt(_cursorIndexOfIsResponse24HourTime);
          _result.setHourPart(_tmp_14 != 0);
        }
        final int _tmp_15;
        if(_cursorIndexOfIsResponseWithDate != -1) {
          _tmp_15 = _cursor.getInt(_cursorIndexOfIsResponseWithDate);
          _result.setDatePart(_tmp_15 != 0);
        }
        final int _tmp_16;
        if(_cursorIndexOfIsResponseWithTime != -1) {
          _tmp_16 = _cursor.getInt(_cursorIndexOfIsResponseWithTime);
          _result.setTimePart(_tmp_16 != 0);
        }
        final int _tmp_17;
        // This is applied last, after the date/time setters. Order does not matter here, because
        // each setter reads its own column.
        if(_cursorIndexOfIsEditCheckApplied != -1) {
          _tmp_17 = _cursor.getInt(_cursorIndexOfIsEditCheckApplied);
          _result.setEditCheckApplied(_tmp_17 != 0);
        }
      } else {
        // An empty result returns null, not an empty app.model.SimpleField.
        _result = null;
      }
    } finally {
      // Closed on every path, including a failed decrypt.
      _cursor.close();
    }
    return _result;
  }

  // Passes the field to the general adapter inside one transaction. A thrown exception skips the
  // success mark, so nothing is committed.
  public void insertDatedFieldResponse(Field field) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfField.handle(field);
      // Marked successful only after handle() returns normally.
      __db.setTransactionSuccessful();
    } finally {
      // Commits or rolls back depending on whether the success mark was reached, and always ends
      // the transaction.
      __db.endTransaction();
    }
  }

  // Reads the first row as a MultiSelectField, or returns null when there are no rows. The mapping
  // is the same as queryFormField's; only the constructed type differs.
  @Override
  public MultiSelectField queryParentFormField(SupportSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    MultiSelectField _result = null;
    // The same query utility and arguments are used as in the other read methods.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      // Rows after the first are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpResponse;
        if (_cursorIndexOfResponse == -1) {
          _tmpResponse = null;
        } else {
          _tmpResponse = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfResponse));
        }
        final String _tmpFieldLastResponse;
        if (_cursorIndexOfFieldLastResponse == -1) {
          _tmpFieldLastResponse = null;
        } else {
          _tmpFieldLastResponse = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfFieldLastResponse));
        }
        final ResponseType _tmpResponseProblem;
        if (_cursorIndexOfResponseProblem == -1) {
          _tmpResponseProblem = null;
        } else {
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfResponseProblem);
          _tmpResponseProblem = ModelConverters.toFrequency(_tmp);
        }
        final boolean _tmpSkippedBySubject;
        if(_cursorIndexOfSkippedBySubject == -1) {
          _tmpSkippedBySubject = false;
        } else {
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfSkippedBySubject);
          _tmpSkippedBySubject = _tmp_1 != 0;
        }
        final MDDateTime _tmpSubjectEnteredAt;
        if (_cursorIndexOfSubjectEnteredAt == -1) {
          _tmpSubjectEnteredAt = null;
        } else {
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfSubjectEnteredAt);
          _tmpSubjectEnteredAt = ModelConverters.toDateTimeValue(_tmp_2);
        }
        final boolean _tmpVisible;
        if(_cursorIndexOfVisible == -1) {
          _tmpVisible = false;
        } else {
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfVisible);
          _tmpVisible = _tmp_3 != 0;
        }
        final boolean _tmpInitiallyVisible;
        if(_cursorIndexOfInitiallyVisible == -1) {
          _tmpInitiallyVisible = false;
        } else {
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfInitiallyVisible);
          _tmpInitiallyVisible = _tmp_4 != 0;
        }
        final int _tmpFieldId;
        if(_cursorIndexOfFieldId == -1) {
          _tmpFieldId = 0;
        } else {
          _tmpFieldId = _cursor.getInt(_cursorIndexOfFieldId);
        }
        final int _tmpFieldTemplateId;
        if(_cursorIndexOfFieldTemplateId == -1) {
          _tmpFieldTemplateId = 0;
        } else {
          _tmpFieldTemplateId = _cursor.getInt(_cursorIndexOfFieldTemplateId);
        }
        final int _tmpFormId;
        if(_cursorIndexOfFormId == -1) {
          _tmpFormId = 0;
        } else {
          _tmpFormId = _cursor.getInt(_cursorIndexOfFormId);
        }
        final boolean _tmpFieldSkipEnabled;
        if(_cursorIndexOfFieldSkipEnabled == -1) {
          _tmpFieldSkipEnabled = false;
        } else {
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfFieldSkipEnabled);
          _tmpFieldSkipEnabled = _tmp_5 != 0;
        }
        final boolean _tmpIsBranchingField;
        if(_cursorIndexOfIsBranchingField == -1) {
          _tmpIsBranchingField = false;
        } else {
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsBranchingField);
          _tmpIsBranchingField = _tmp_6 != 0;
        }
        // Only this column keeps a null for SQL NULL. All the other flags read NULL through
        // getInt.
        final Boolean _tmpXfbEvaluatedVisibility;
        if (_cursorIndexOfXfbEvaluatedVisibility == -1) {
          _tmpXfbEvaluatedVisibility = null;
        } else {
          final Integer _tmp_7;
          if (_cursor.isNull(_cursorIndexOfXfbEvaluatedVisibility)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getInt(_cursorIndexOfXfbEvaluatedVisibility);
          }
          _tmpXfbEvaluatedVisibility = _tmp_7 == null ? null : _tmp_7 != 0;
        }
        final FieldType _tmpFieldType;
        if (_cursorIndexOfFieldType == -1) {
          _tmpFieldType = null;
        } else {
          final String _tmp_8;
          _tmp_8 = _cursor.getString(_cursorIndexOfFieldType);
          _tmpFieldType = ModelConverters.toAuditAction(_tmp_8);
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
        if(_cursorIndexOfFieldOrdinal == -1) {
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
        if(_cursorIndexOfIsFieldLevelSkipEnabled == -1) {
          _tmpIsFieldLevelSkipEnabled = false;
        } else {
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsFieldLevelSkipEnabled);
          _tmpIsFieldLevelSkipEnabled = _tmp_9 != 0;
        }
        final boolean _tmpRequiresLandscapeOrientation;
        if(_cursorIndexOfRequiresLandscapeOrientation == -1) {
          _tmpRequiresLandscapeOrientation = false;
        } else {
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfRequiresLandscapeOrientation);
          _tmpRequiresLandscapeOrientation = _tmp_10 != 0;
        }
        final boolean _tmpIsFieldReviewDisabled;
        if(_cursorIndexOfIsFieldReviewDisabled == -1) {
          _tmpIsFieldReviewDisabled = false;
        } else {
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsFieldReviewDisabled);
          _tmpIsFieldReviewDisabled = _tmp_11 != 0;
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
        final String _tmpLabel;
        if (_cursorIndexOfLabel == -1) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        // The argument order must match FieldTemplate2's. Several adjacent arguments share a type,
        // so a mismatch would compile.
        _result = new MultiSelectField(_tmpFieldId,_tmpFieldTemplateId,_tmpFormId,_tmpFieldSkipEnabled,_tmpIsBranchingField,_tmpXfbEvaluatedVisibility,_tmpFieldType,_tmpDataFormat,_tmpFieldNumber,_tmpFieldOrdinal,_tmpFieldOID,_tmpHeader,_tmpLabel,_tmpResponse,_tmpResponseProblem,_tmpSkippedBySubject,_tmpSubjectEnteredAt,_tmpVisible,_tmpInitiallyVisible,_tmpIsFieldLevelSkipEnabled,_tmpRequiresLandscapeOrientation,_tmpIsFieldReviewDisabled,_tmpFieldVersion,_tmpFieldLastResponse);
        final int _tmp_12;
        // Applied after construction and only when the column is selected.
        if(_cursorIndexOfIsEditCheckApplied != -1) {
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsEditCheckApplied);
          _result.setEditCheckApplied(_tmp_12 != 0);
        }
      } else {
        // No matching row gives null.
        _result = null;
      }
    } finally {
      _cursor.close();
    }
    return _result;
  }

  // Reads the first row as a NeutralScaleField, or returns null when there are no rows. It adds
  // scaleNumberRequired to the shared column set.
  @Override
  public NeutralScaleField queryImageScale(SupportSQLiteQuery _statement) {
    // Same guard as the other queries: no blocking read from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    NeutralScaleField _result = null;
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The extra column is looked up first and defaults to false when it is not selected.
      final int _cursorIndexOfScaleNumberRequired = CursorUtil.getColumnIndex(_cursor, "scaleNumberRequired");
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
      if(_cursor.moveToFirst()) {
        final boolean _tmpScaleNumberRequired;
        // Read first here, but passed to the constructor second-to-last, just before
        // fieldLastResponse.
        if(_cursorIndexOfScaleNumberRequired == -1) {
          _tmpScaleNumberRequired = false;
        } else {
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfScaleNumberRequired);
          _tmpScaleNumberRequired = _tmp != 0;
        }
        final String _tmpResponse;
        if (_cursorIndexOfResponse == -1) {
          _tmpResponse = null;
        } else {
          // Decrypted from its stored blob, as in the other queries.
          _tmpResponse = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfResponse));
        }
        final String _tmpFieldLastResponse;
        if (_cursorIndexOfFieldLastResponse == -1) {
          _tmpFieldLastResponse = null;
        } else {
          _tmpFieldLastResponse = ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfFieldLastResponse));
        }
        final ResponseType _tmpResponseProblem;
        if (_cursorIndexOfResponseProblem == -1) {
          _tmpResponseProblem = null;
        } else {
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfResponseProblem);
          _tmpResponseProblem = ModelConverters.toFrequency(_tmp_1);
        }
        final boolean _tmpSkippedBySubject;
        if(_cursorIndexOfSkippedBySubject == -1) {
          _tmpSkippedBySubject = false;
        } else {
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfSkippedBySubject);
          _tmpSkippedBySubject = _tmp_2 != 0;
        }
        final MDDateTime _tmpSubjectEnteredAt;
        if (_cursorIndexOfSubjectEnteredAt == -1) {
          _tmpSubjectEnteredAt = null;
        } else {
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfSubjectEnteredAt);
          _tmpSubjectEnteredAt = ModelConverters.toDateTimeValue(_tmp_3);
        }
        final boolean _tmpVisible;
        if(_cursorIndexOfVisible == -1) {
          _tmpVisible = false;
        } else {
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfVisible);
          _tmpVisible = _tmp_4 != 0;
        }
        final boolean _tmpInitiallyVisible;
        if(_cursorIndexOfInitiallyVisible == -1) {
          _tmpInitiallyVisible = false;
        } else {
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfInitiallyVisible);
          _tmpInitiallyVisible = _tmp_5 != 0;
        }
        final int _tmpFieldId;
        if(_cursorIndexOfFieldId == -1) {
          _tmpFieldId = 0;
        } else {
          _tmpFieldId = _cursor.getInt(_cursorIndexOfFieldId);
        }
        final int _tmpFieldTemplateId;
        if(_cursorIndexOfFieldTemplateId == -1) {
          _tmpFieldTemplateId = 0;
        } else {
          _tmpFieldTemplateId = _cursor.getInt(_cursorIndexOfFieldTemplateId);
        }
        final int _tmpFormId;
        if(_cursorIndexOfFormId == -1) {
          _tmpFormId = 0;
        } else {
          _tmpFormId = _cursor.getInt(_cursorIndexOfFormId);
        }
        final boolean _tmpFieldSkipEnabled;
        if(_cursorIndexOfFieldSkipEnabled == -1) {
          _tmpFieldSkipEnabled = false;
        } else {
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfFieldSkipEnabled);
          _tmpFieldSkipEnabled = _tmp_6 != 0;
        }
        final boolean _tmpIsBranchingField;
        if(_cursorIndexOfIsBranchingField == -1) {
          _tmpIsBranchingField = false;
        } else {
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsBranchingField);
          _tmpIsBranchingField = _tmp_7 != 0;
        }
        final Boolean _tmpXfbEvaluatedVisibility;
        if (_cursorIndexOfXfbEvaluatedVisibility == -1) {
          _tmpXfbEvaluatedVisibility = null;
        } else {
          // The temporaries shift names in this method (_tmp_8 here, _tmp_7 elsewhere) because
          // scaleNumberRequired takes _tmp. The logic is unchanged: NULL stays null.
          final Integer _tmp_8;
          if (_cursor.isNull(_cursorIndexOfXfbEvaluatedVisibility)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getInt(_cursorIndexOfXfbEvaluatedVisibility);
          }
          _tmpXfbEvaluatedVisibility = _tmp_8 == null ? null : _tmp_8 != 0;
        }
        final FieldType _tmpFieldType;
        if (_cursorIndexOfFieldType == -1) {
          _tmpFieldType = null;
        } else {
          final String _tmp_9;
          _tmp_9 = _cursor.getString(_cursorIndexOfFieldType);
          _tmpFieldType = ModelConverters.toAuditAction(_tmp_9);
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
        if(_cursorIndexOfFieldOrdinal == -1) {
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
        if(_cursorIndexOfIsFieldLevelSkipEnabled == -1) {
          _tmpIsFieldLevelSkipEnabled = false;
        } else {
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsFieldLevelSkipEnabled);
          _tmpIsFieldLevelSkipEnabled = _tmp_10 != 0;
        }
        final boolean _tmpRequiresLandscapeOrientation;
        if(_cursorIndexOfRequiresLandscapeOrientation == -1) {
          _tmpRequiresLandscapeOrientation = false;
        } else {
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfRequiresLandscapeOrientation);
          _tmpRequiresLandscapeOrientation = _tmp_11 != 0;
        }
        final boolean _tmpIsFieldReviewDisabled;
        if(_cursorIndexOfIsFieldReviewDisabled == -1) {
          _tmpIsFieldReviewDisabled = false;
        } else {
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsFieldReviewDisabled);
          _tmpIsFieldReviewDisabled = _tmp_12 != 0;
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
        final String _tmpLabel;
        if (_cursorIndexOfLabel == -1) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        // This constructor takes one more argument than the others. scaleNumberRequired sits
        // between fieldVersion and fieldLastResponse, and both neighbours accept a value that
        // would compile if swapped by mistake, so keep this order.
        _result = new NeutralScaleField(_tmpFieldId,_tmpFieldTemplateId,_tmpFormId,_tmpFieldSkipEnabled,_tmpIsBranchingField,_tmpXfbEvaluatedVisibility,_tmpFieldType,_tmpDataFormat,_tmpFieldNumber,_tmpFieldOrdinal,_tmpFieldOID,_tmpHeader,_tmpLabel,_tmpResponse,_tmpResponseProblem,_tmpSkippedBySubject,_tmpSubjectEnteredAt,_tmpVisible,_tmpInitiallyVisible,_tmpIsFieldLevelSkipEnabled,_tmpRequiresLandscapeOrientation,_tmpIsFieldReviewDisabled,_tmpFieldVersion,_tmpScaleNumberRequired,_tmpFieldLastResponse);
        final int _tmp_13;
        // Set after construction and only when the query selects the column.
        if(_cursorIndexOfIsEditCheckApplied != -1) {
          _tmp_13 = _cursor.getInt(_cursorIndexOfIsEditCheckApplied);
          _result.setEditCheckApplied(_tmp_13 != 0);
        }
      } else {
        // An empty result returns null.
        _result = null;
      }
    } finally {
      // The cursor is released whether the mapping succeeded or threw.
      _cursor.close();
    }
    return _result;
  }
}
