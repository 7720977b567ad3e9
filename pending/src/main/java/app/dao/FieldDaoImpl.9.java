package app.dao;

import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import app.convert.ModelConverters;
import app.model.FieldType;
import app.model.MarkerShape;
import app.model.Orientation;
import app.model.ResponseType;
import app.model.ScaleType;
import app.model.TableBorderStyle;
import app.model.VerticalPosition;
import com.qualedex.mitosis.utilities.MDDateTime;
import form.field.OptionLabelField;
import form.field.SelectField;
import form.field.SliderField;

// Each query method runs a query and maps the first cursor row onto a form field object,
// reading each column by index; a column missing from the result leaves its default value.
public final class FieldDaoImpl extends FieldDao3 {
  /**
   * This is the database every query method here runs against.
   */
  private final RoomDatabase database;

  private final RowAdapter adapter;

  /**
   * Builds a SliderField from the first row of the query. Scale settings, labels, texts, decrypted
   * responses and common field data are read column by column.
   */
  @Override
  public SliderField queryScaleTitle(final Query query) {
    this.database.assertNotSuspendingTransaction();
    // The cursor is owned by this method and must not escape it, because it is closed before
    // returning.
    final Cursor cursor = CursorQueryUtil.query(this.database, query, false, null);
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
          _tmpBarStyle = ModelConverters.toTableBorderStyle(cursor.getString(indexBarStyle));
        }
        final ScaleType _tmpDisplay;
        if (indexDisplay == -1) {
          _tmpDisplay = null;
        } else {
          // The display column is converted to a ScaleType.
          _tmpDisplay = ModelConverters.toScaleType(cursor.getString(indexDisplay));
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
          _tmpOrientation = ModelConverters.toOrientation(cursor.getString(indexOrientation));
        }
        final MarkerShape _tmpMarkerStyle;
        if (indexMarkerStyle == -1) {
          _tmpMarkerStyle = null;
        } else {
          // The markerStyle column is converted to a MarkerShape, and labelPosition below to a
          // VerticalPosition.
          _tmpMarkerStyle = ModelConverters.toMarkerShape(cursor.getString(indexMarkerStyle));
        }
        final VerticalPosition _tmpLabelPosition;
        if (indexLabelPosition == -1) {
          _tmpLabelPosition = null;
        } else {
          _tmpLabelPosition = ModelConverters.toVerticalPosition(cursor.getString(indexLabelPosition));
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
          _tmpResponseProblem = ModelConverters.toResponseType(cursor.getString(indexResponseProblem));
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
          _tmpFieldType = ModelConverters.toFieldType(cursor.getString(indexFieldType));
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
  public SelectField queryExtended(final Query query) {
    this.database.assertNotSuspendingTransaction();
    // The cursor is owned by this method and is closed before returning.
    final Cursor cursor = CursorQueryUtil.query(this.database, query, false, null);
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
          _tmpResponseProblem = ModelConverters.toResponseType(cursor.getString(indexResponseProblem));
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
          _tmpFieldType = ModelConverters.toFieldType(cursor.getString(indexFieldType));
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
  public OptionLabelField queryWongBakerWithLabels(final Query query) {
    this.database.assertNotSuspendingTransaction();
    // The cursor is owned by this method and is closed before returning.
    final Cursor cursor = CursorQueryUtil.query(this.database, query, false, null);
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
          _tmpResponseProblem = ModelConverters.toResponseType(cursor.getString(indexResponseProblem));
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
          _tmpFieldType = ModelConverters.toFieldType(cursor.getString(indexFieldType));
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
}
