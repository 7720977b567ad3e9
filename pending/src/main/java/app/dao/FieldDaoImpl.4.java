package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteQuery;
import android.database.Cursor;
import androidx.room.RoomDatabase;
import com.qualedex.mitosis.utilities.MDDateTime;
import app.convert.ModelConverters;
import form.field.NumericField;
import form.field.TextField;
import form.field.TextField2;
import app.model.Field;
import app.model.FieldType;
import app.model.ResponseType;

/**
 * Maps query rows onto the form field models. Each query method finds its columns by name rather
 * than by position, so a query may select columns in any order or leave some out. A column that is
 * left out falls back to a default (false, 0 or null) instead of failing.
 */
public final class FieldDaoImpl extends FieldDao {
  /**
   * The database every query in this class runs against. It is also the target of the transaction
   * check made before each read.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfField;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfField;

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
          _tmpResponseProblem = ModelConverters.toResponseType(_tmp2);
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
          _tmpResponseProblem = ModelConverters.toResponseType(_tmp_2);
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
  public TextField2 queryOption(final SupportSQLiteQuery query) {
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
      final TextField2 _result;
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
          _tmpResponseProblem = ModelConverters.toResponseType(_tmp_2);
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
        // Positional arguments for TextField2. The list is the shared prefix used by the other two
        // constructors, with fieldLastResponse last. Check the TextField2 parameter order when
        // changing it.
        _result = new TextField2(_tmpFieldId,_tmpFieldTemplateId,_tmpBelongsToFormId,_tmpFieldSkipEnabled,_tmpIsBranchingField,_tmpXfbEvaluatedVisibility,_tmpFieldType,_tmpDataFormat,_tmpFieldNumber,_tmpFieldOrdinal,_tmpFieldOID,_tmpHeader,_tmpQuestion,_tmpResponse,_tmpResponseProblem,_tmpSkippedBySubject,_tmpSubjectEnteredAt,_tmpVisible,_tmpInitiallyVisible,_tmpIsFieldLevelSkipEnabled,_tmpRequiresLandscapeOrientation,_tmpIsFieldReviewDisabled,_tmpFieldVersion,_tmpFieldLastResponse);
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
}
