package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import android.database.Cursor;
import app.convert.ModelConverters;
import app.model.ResponseType;
import app.model.FieldType;
import app.model.TableBorderStyle;
import app.model.Orientation;
import app.model.ScaleType;
import app.model.VerticalPosition;
import app.model.MarkerShape;
import com.qualedex.mitosis.utilities.MDDateTime;
import form.field.RangeBarChartField;
import form.field.DateField;

/**
 * Reads single form fields out of the database as typed field objects. Columns are matched by
 * name, so the SQL inside the passed query decides which properties get filled. A column the query
 * leaves out gets a fixed fallback (null, 0, 0.0 or false) instead of raising an error.
 */
public final class FieldDaoImpl extends FieldDao {

    private final RoomDatabase database;
    private final EntityDeletionOrUpdateAdapter adapter;

    /**
     * Builds a RangeBarChartField from the first row of the query. Returns null when the query
     * yields no rows; any rows after the first are ignored.
     */
    @Override
    public RangeBarChartField queryHeaderScale(SupportSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        RangeBarChartField _result = null;
        Boolean _tmp;
        // The cursor is owned by this method and closed in the finally block below. It must not
        // escape through the returned object.
        final Cursor _cursor = DBUtil.query(this.database, query, false, null);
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
                    _tmpMBarStyle = ModelConverters.toTableBorderStyle(_tmp_1);
                }
                final ScaleType _tmpMDisplay;
                if (_cursorIndexOfDisplay == -1) {
                    _tmpMDisplay = null;
                } else {
                    final String _tmp_2;
                    _tmp_2 = _cursor.getString(_cursorIndexOfDisplay);
                    _tmpMDisplay = ModelConverters.toScaleType(_tmp_2);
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
                    _tmpMOrientation = ModelConverters.toOrientation(_tmp_3);
                }
                final MarkerShape _tmpMMarkerStyle;
                if (_cursorIndexOfMarkerStyle == -1) {
                    _tmpMMarkerStyle = null;
                } else {
                    final String _tmp_4;
                    _tmp_4 = _cursor.getString(_cursorIndexOfMarkerStyle);
                    _tmpMMarkerStyle = ModelConverters.toMarkerShape(_tmp_4);
                }
                final VerticalPosition _tmpMLabelPosition;
                if (_cursorIndexOfLabelPosition == -1) {
                    _tmpMLabelPosition = null;
                } else {
                    final String _tmp_5;
                    _tmp_5 = _cursor.getString(_cursorIndexOfLabelPosition);
                    _tmpMLabelPosition = ModelConverters.toVerticalPosition(_tmp_5);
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
                    _tmpMResponse = ModelConverters.bytesToString(_tmp_7);
                }
                final String _tmpMFieldLastResponse;
                if (_cursorIndexOfFieldLastResponse == -1) {
                    _tmpMFieldLastResponse = null;
                } else {
                    final byte[] _tmp_8;
                    _tmp_8 = _cursor.getBlob(_cursorIndexOfFieldLastResponse);
                    _tmpMFieldLastResponse = ModelConverters.bytesToString(_tmp_8);
                }
                final ResponseType _tmpMResponseProblem;
                if (_cursorIndexOfResponseProblem == -1) {
                    _tmpMResponseProblem = null;
                } else {
                    final String _tmp_9;
                    _tmp_9 = _cursor.getString(_cursorIndexOfResponseProblem);
                    _tmpMResponseProblem = ModelConverters.toResponseType(_tmp_9);
                }
                // subjectEnteredAt is stored as text and parsed into an MDDateTime by the
                // converter. An unselected column gives null.
                final MDDateTime _tmpMSubjectEnteredAt;
                if (_cursorIndexOfSubjectEnteredAt == -1) {
                    _tmpMSubjectEnteredAt = null;
                } else {
                    final String _tmp_10;
                    _tmp_10 = _cursor.getString(_cursorIndexOfSubjectEnteredAt);
                    _tmpMSubjectEnteredAt = ModelConverters.toMDDateTime(_tmp_10);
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
                    _tmpDFieldType = ModelConverters.toFieldType(_tmp_17);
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
        this.database.assertNotSuspendingTransaction();
        DateField _result = null;
        // The cursor is owned by this method and always closed in the finally block below.
        final Cursor _cursor = DBUtil.query(this.database, query, false, null);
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
                    _tmpMResponse = ModelConverters.bytesToString(_tmp);
                }
                final String _tmpMFieldLastResponse;
                if (_cursorIndexOfFieldLastResponse == -1) {
                    _tmpMFieldLastResponse = null;
                } else {
                    final byte[] _tmp_1;
                    _tmp_1 = _cursor.getBlob(_cursorIndexOfFieldLastResponse);
                    _tmpMFieldLastResponse = ModelConverters.bytesToString(_tmp_1);
                }
                final ResponseType _tmpMResponseProblem;
                if (_cursorIndexOfResponseProblem == -1) {
                    _tmpMResponseProblem = null;
                } else {
                    final String _tmp_2;
                    _tmp_2 = _cursor.getString(_cursorIndexOfResponseProblem);
                    _tmpMResponseProblem = ModelConverters.toResponseType(_tmp_2);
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
                    _tmpMSubjectEnteredAt = ModelConverters.toMDDateTime(_tmp_4);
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
                    _tmpDFieldType = ModelConverters.toFieldType(_tmp_10);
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
                _result = new DateField(_tmpMFieldId,_tmpMFieldTemplateId,_tmpMFormId,_tmpMFieldSkipEnabled,_tmpMIsBranchingField,_tmpMXfbEvaluatedVisibility,_tmpDFieldType,_tmpMDataFormat,_tmpFFieldNumber,_tmpFFieldOrdinal,_tmpFFieldOID,_tmpFHeader,_tmpFLabel,_tmpMResponse,_tmpMResponseProblem,_tmpMSkippedBySubject,_tmpMSubjectEnteredAt,_tmpMVisible,_tmpMInitiallyVisible,_tmpFIsFieldLevelSkipEnabled,_tmpFRequiresLandscapeOrientation,_tmpFIsFieldReviewDisabled,_tmpFFieldVersion,_tmpMMinDate,_tmpMMaxDate,_tmpMFieldLastResponse);
                // The three response-format flags are set after construction, and only when their
                // columns are selected. A query that omits them leaves the DateField's own values
                // untouched rather than resetting them to false.
                if (_cursorIndexOfIsResponse24HourTime != -1) {
                    final boolean _tmpGIsResponse24HourTime;
                    _tmpGIsResponse24HourTime = _cursor.getInt(_cursorIndexOfIsResponse24HourTime) != 0;
                    _result.setResponse24HourTime(_tmpGIsResponse24HourTime);
                }
                if (_cursorIndexOfIsResponseWithDate != -1) {
                    final boolean _tmpGIsResponseWithDate;
                    _tmpGIsResponseWithDate = _cursor.getInt(_cursorIndexOfIsResponseWithDate) != 0;
                    _result.setResponseWithDate(_tmpGIsResponseWithDate);
                }
                if (_cursorIndexOfIsResponseWithTime != -1) {
                    final boolean _tmpGIsResponseWithTime;
                    _tmpGIsResponseWithTime = _cursor.getInt(_cursorIndexOfIsResponseWithTime) != 0;
                    _result.setResponseWithTime(_tmpGIsResponseWithTime);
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

}
