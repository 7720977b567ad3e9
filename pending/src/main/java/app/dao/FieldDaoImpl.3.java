package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import android.database.Cursor;
import app.convert.ModelConverters;
import app.model.FieldType;
import app.model.MarkerShape;
import app.model.Orientation;
import app.model.ResponseType;
import app.model.ScaleType;
import app.model.SelectOptionAction;
import app.model.TableBorderStyle;
import app.model.VerticalPosition;
import com.qualedex.mitosis.utilities.MDDateTime;
import form.field.FieldItem;
import form.field.ScaleField;

// Raw queries may not return every column: a column whose index is -1 falls back to null, 0 or false.
public final class FieldDaoImpl extends FieldDao3 {
  private final RoomDatabase database;
  private final EntityDeletionOrUpdateAdapter rowAdapter;

  /**
   * Maps the first row of the caller's query to a FieldItem, or returns null when the query yields
   * no row. Columns the query does not select take the fallbacks described on the class.
   */
  @Override
  public FieldItem queryChoice(final SupportSQLiteQuery _query) {
    database.assertNotSuspendingTransaction();
    FieldItem _result = null;
    // Every index below is taken once from this cursor before the row is read. A value of -1
    // selects the fallback branch for that column.
    final Cursor _cursor = DBUtil.query(database, _query, false, null);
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
          _tmpResponse = ModelConverters.blobToString(_cursor.getBlob(_cursorIndexOfResponse));
        }
        final String _tmpFieldLastResponse;
        if (_cursorIndexOfFieldLastResponse == -1) {
          _tmpFieldLastResponse = null;
        } else {
          // fieldLastResponse uses the same blob-to-String conversion as response, so the two
          // columns must keep the same storage form.
          _tmpFieldLastResponse = ModelConverters.blobToString(_cursor.getBlob(_cursorIndexOfFieldLastResponse));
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
          _tmpSubjectEnteredAt = ModelConverters.toDateTime(_cursor.getString(_cursorIndexOfSubjectEnteredAt));
        }
        final SelectOptionAction _tmpMultiselectDisplayOption;
        if (_cursorIndexOfMultiselectDisplayOption == -1) {
          _tmpMultiselectDisplayOption = null;
        } else {
          // The display option is stored as text and mapped to a SelectOptionAction. A missing
          // column gives null without calling the converter.
          _tmpMultiselectDisplayOption = ModelConverters.toSelectOptionAction(_cursor.getString(_cursorIndexOfMultiselectDisplayOption));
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
          _tmpFieldType = ModelConverters.toFieldType(_cursor.getString(_cursorIndexOfFieldType));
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
    database.assertNotSuspendingTransaction();
    FieldItem _result = null;
    final Cursor _cursor = DBUtil.query(database, _query, false, null);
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
          _tmpResponse = ModelConverters.blobToString(_cursor.getBlob(_cursorIndexOfResponse));
        }
        final String _tmpFieldLastResponse;
        if (_cursorIndexOfFieldLastResponse == -1) {
          _tmpFieldLastResponse = null;
        } else {
          _tmpFieldLastResponse = ModelConverters.blobToString(_cursor.getBlob(_cursorIndexOfFieldLastResponse));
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
          _tmpSubjectEnteredAt = ModelConverters.toDateTime(_cursor.getString(_cursorIndexOfSubjectEnteredAt));
        }
        final SelectOptionAction _tmpMultiselectDisplayOption;
        if (_cursorIndexOfMultiselectDisplayOption == -1) {
          _tmpMultiselectDisplayOption = null;
        } else {
          _tmpMultiselectDisplayOption = ModelConverters.toSelectOptionAction(_cursor.getString(_cursorIndexOfMultiselectDisplayOption));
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
    database.assertNotSuspendingTransaction();
    ScaleField _result = null;
    // Indices are taken from this cursor before moveToFirst. Each -1 result selects the null, 0,
    // 0.0 or false branch for its column.
    final Cursor _cursor = DBUtil.query(database, _query, false, null);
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
          _tmpBarStyle = ModelConverters.toTableBorderStyle(_cursor.getString(_cursorIndexOfBarStyle));
        }
        final ScaleType _tmpDisplay;
        if (_cursorIndexOfDisplay == -1) {
          _tmpDisplay = null;
        } else {
          // display picks the ScaleType; it is null when the query does not select it.
          _tmpDisplay = ModelConverters.toScaleType(_cursor.getString(_cursorIndexOfDisplay));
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
          _tmpOrientation = ModelConverters.toOrientation(_cursor.getString(_cursorIndexOfOrientation));
        }
        final MarkerShape _tmpMarkerStyle;
        if (_cursorIndexOfMarkerStyle == -1) {
          _tmpMarkerStyle = null;
        } else {
          _tmpMarkerStyle = ModelConverters.toMarkerShape(_cursor.getString(_cursorIndexOfMarkerStyle));
        }
        final VerticalPosition _tmpLabelPosition;
        if (_cursorIndexOfLabelPosition == -1) {
          _tmpLabelPosition = null;
        } else {
          _tmpLabelPosition = ModelConverters.toVerticalPosition(_cursor.getString(_cursorIndexOfLabelPosition));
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
          _tmpResponse = ModelConverters.blobToString(_cursor.getBlob(_cursorIndexOfResponse));
        }
        final String _tmpFieldLastResponse;
        if (_cursorIndexOfFieldLastResponse == -1) {
          _tmpFieldLastResponse = null;
        } else {
          _tmpFieldLastResponse = ModelConverters.blobToString(_cursor.getBlob(_cursorIndexOfFieldLastResponse));
        }
        final ResponseType _tmpResponseProblem;
        if (_cursorIndexOfResponseProblem == -1) {
          _tmpResponseProblem = null;
        } else {
          // responseProblem is read into a ResponseType. A missing column gives null.
          _tmpResponseProblem = ModelConverters.toResponseType(_cursor.getString(_cursorIndexOfResponseProblem));
        }
        final MDDateTime _tmpSubjectEnteredAt;
        if (_cursorIndexOfSubjectEnteredAt == -1) {
          _tmpSubjectEnteredAt = null;
        } else {
          _tmpSubjectEnteredAt = ModelConverters.toDateTime(_cursor.getString(_cursorIndexOfSubjectEnteredAt));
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

}
