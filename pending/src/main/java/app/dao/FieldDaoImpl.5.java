package app.dao;

import androidx.room.util.CursorUtil;
import android.database.Cursor;
import androidx.room.RoomDatabase;
import app.convert.ModelConverters;
import app.model.FieldType;
import app.model.ResponseType;
import com.qualedex.mitosis.utilities.MDDateTime;
import form.field.EditableFormField;
import form.field.SevenDescriptionField;
import form.field.SimpleField;
import form.field.ThreeLabelField;

// Maps single-row query results to field models; a column index of -1 means the column is not in the result.
public final class FieldDaoImpl extends FieldDao {
  /**
   * The database that every query in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Runs the query and builds one ThreeLabelField from the first row, or returns null when the
   * result has no rows. Later rows are never read. If a query matches several fields, the result
   * is whichever row the database yields first, so any filtering or ordering has to be done in the
   * query itself.
   */
  @Override
  public ThreeLabelField queryLabelled(Query query) {
    __db.assertNotSuspendingTransaction();
    // The query is opened outside the try, so if opening it throws there is no cursor to close.
    // Everything after this point runs inside the try, so the cursor is closed on every exit path.
    // That includes the no-row case and a converter throwing.
    final Cursor _cursor = CursorQueryUtil.query(__db, query, false, null);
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
          _tmpResponse = ModelConverters.fromBlob(_cursor.getBlob(_cursorIndexOfResponse));
        }
        final String _tmpFieldLastResponse;
        if (_cursorIndexOfFieldLastResponse == -1) {
          _tmpFieldLastResponse = null;
        } else {
          _tmpFieldLastResponse = ModelConverters.fromBlob(_cursor.getBlob(_cursorIndexOfFieldLastResponse));
        }
        final ResponseType _tmpResponseProblem;
        if (_cursorIndexOfResponseProblem == -1) {
          _tmpResponseProblem = null;
        } else {
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfResponseProblem);
          // ModelConverters.toResponseType maps the stored text to a ResponseType. How unknown or
          // NULL text is handled is decided there, not here.
          _tmpResponseProblem = ModelConverters.toResponseType(_tmp);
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
          _tmpSubjectEnteredAt = ModelConverters.toDateTime(_tmp_2);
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
          _tmpFieldType = ModelConverters.toFieldType(_tmp_8);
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
  public SevenDescriptionField queryBss(Query query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = CursorQueryUtil.query(__db, query, false, null);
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
          _tmpResponse = ModelConverters.fromBlob(_cursor.getBlob(_cursorIndexOfResponse));
        }
        final String _tmpFieldLastResponse;
        if (_cursorIndexOfFieldLastResponse == -1) {
          _tmpFieldLastResponse = null;
        } else {
          _tmpFieldLastResponse = ModelConverters.fromBlob(_cursor.getBlob(_cursorIndexOfFieldLastResponse));
        }
        final ResponseType _tmpResponseProblem;
        if (_cursorIndexOfResponseProblem == -1) {
          _tmpResponseProblem = null;
        } else {
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfResponseProblem);
          _tmpResponseProblem = ModelConverters.toResponseType(_tmp);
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
          _tmpSubjectEnteredAt = ModelConverters.toDateTime(_tmp_2);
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
          _tmpFieldType = ModelConverters.toFieldType(_tmp_8);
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
  public EditableFormField queryHeaderOnly(Query query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = CursorQueryUtil.query(__db, query, false, null);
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
          _tmpResponse = ModelConverters.fromBlob(_cursor.getBlob(_cursorIndexOfResponse));
        }
        final String _tmpFieldLastResponse;
        if (_cursorIndexOfFieldLastResponse == -1) {
          _tmpFieldLastResponse = null;
        } else {
          _tmpFieldLastResponse = ModelConverters.fromBlob(_cursor.getBlob(_cursorIndexOfFieldLastResponse));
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
          _tmpSubjectEnteredAt = ModelConverters.toDateTime(_tmp_1);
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
          _tmpFieldType = ModelConverters.toFieldType(_tmp_5);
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
  public SimpleField queryWongBaker(Query query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = CursorQueryUtil.query(__db, query, false, null);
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
          _tmpResponse = ModelConverters.fromBlob(_cursor.getBlob(_cursorIndexOfResponse));
        }
        final String _tmpFieldLastResponse;
        if (_cursorIndexOfFieldLastResponse == -1) {
          _tmpFieldLastResponse = null;
        } else {
          _tmpFieldLastResponse = ModelConverters.fromBlob(_cursor.getBlob(_cursorIndexOfFieldLastResponse));
        }
        final ResponseType _tmpResponseProblem;
        if (_cursorIndexOfResponseProblem == -1) {
          _tmpResponseProblem = null;
        } else {
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfResponseProblem);
          _tmpResponseProblem = ModelConverters.toResponseType(_tmp);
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
          _tmpSubjectEnteredAt = ModelConverters.toDateTime(_tmp_2);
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
          _tmpFieldType = ModelConverters.toFieldType(_tmp_8);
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
}
