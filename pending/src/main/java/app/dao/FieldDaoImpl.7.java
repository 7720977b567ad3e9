package app.dao;

import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import app.convert.ModelConverters;
import app.model.MarkerShape;
import app.model.Orientation;
import app.model.ResponseType;
import app.model.ScaleType;
import app.model.FieldType;
import app.model.TableBorderStyle;
import app.model.VerticalPosition;
import com.qualedex.mitosis.utilities.MDDateTime;
import form.field.PromptedField;
import form.field.SliderBarChartField;

/**
 * Maps single query rows into field models. Every column is looked up by name, so the queries
 * passed in may select any subset of the columns read here.
 */
public final class FieldDaoImpl extends FieldDao {
  private final RoomDatabase database;
  private final RowAdapter rowAdapter;

  /**
   * Reads the first row of the query as a slider or bar-chart field with its scale, labels and
   * instructions. Returns null when the query yields no rows.
   */
  @Override
  public SliderBarChartField queryScaleWithLabelsAndInstructions(final Query query) {
    database.assertNotSuspendingTransaction();
    final Cursor cursor = CursorQueryUtil.query(database, query, false, null);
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
          _tmpBarStyle = ModelConverters.toTableBorderStyle(cursor.getString(barStyleIndex));
        }
        final ScaleType _tmpDisplay;
        if (displayIndex == -1) {
          _tmpDisplay = null;
        } else {
          _tmpDisplay = ModelConverters.toScaleType(cursor.getString(displayIndex));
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
          _tmpOrientation = ModelConverters.toOrientation(cursor.getString(orientationIndex));
        }
        final MarkerShape _tmpMarkerStyle;
        if (markerStyleIndex == -1) {
          _tmpMarkerStyle = null;
        } else {
          _tmpMarkerStyle = ModelConverters.toMarkerShape(cursor.getString(markerStyleIndex));
        }
        final VerticalPosition _tmpLabelPosition;
        if (labelPositionIndex == -1) {
          _tmpLabelPosition = null;
        } else {
          _tmpLabelPosition = ModelConverters.toVerticalPosition(cursor.getString(labelPositionIndex));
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
          _tmpProblemType = ModelConverters.toResponseType(cursor.getString(responseProblemIndex));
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
          _tmpFieldClass = ModelConverters.toFieldType(cursor.getString(fieldTypeIndex));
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
  public PromptedField querySimpleText(final Query query) {
    database.assertNotSuspendingTransaction();
    final Cursor cursor = CursorQueryUtil.query(database, query, false, null);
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
          _tmpFieldClass = ModelConverters.toFieldType(cursor.getString(fieldTypeIndex));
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
}
