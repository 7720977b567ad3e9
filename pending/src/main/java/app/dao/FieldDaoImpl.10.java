package app.dao;

import androidx.room.util.CursorUtil;
import android.database.Cursor;
import androidx.room.RoomDatabase;
import app.convert.ModelConverters;
import app.model.Field;
import app.model.FieldTemplate2;
import app.model.FieldType;
import app.model.MultiSelectField;
import app.model.ResponseType;
import app.model.SimpleField;
import com.qualedex.mitosis.utilities.MDDateTime;
import form.field.NeutralScaleField;

/**
 * Room-style DAO implementation of FieldDao3. Each query method maps at most one cursor row onto a
 * field model, and each write method runs its adapter inside a single database transaction. The
 * four query methods share the same column-mapping rules, so a change to one mapping rule usually
 * has to be repeated in all four.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FieldDaoImpl extends FieldDao3 {
  // Every method uses this database both for transaction control and as the source of its cursors.
  private final RoomDatabase database;

  // Written through by insertDatedFieldResponse. It is typed the same as deleteAdapter, so passing
  // one where the other is meant would still compile.
  private final RowAdapter adapter;

  // The only adapter here that hands back a row id. insertFieldResponseForId returns that id to
  // its caller.
  private final InsertionAdapter insertAdapter;

  // Written through by insertFieldResponse, which passes the whole Field to handle().
  private final RowAdapter deleteAdapter;

  // Reads the first row of the given query as a FieldTemplate2, or returns null when the query
  // yields no rows. A column the query does not select is not an error: it falls back to null,
  // false or 0, depending on its Java type.
  @Override
  public FieldTemplate2 queryFormField(Query _statement) {
    // Room throws here if this blocking call is made from inside a suspending (coroutine)
    // transaction. Such a call could otherwise block that transaction's thread.
    database.assertNotSuspendingTransaction();
    FieldTemplate2 _result = null;
    // The cursor must be closed on every path, including a converter throwing partway through the
    // row. The finally block below does this.
    final Cursor _cursor = CursorQueryUtil.query(database, _statement, false, null);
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
          _tmpResponseProblem = ModelConverters.toResponseType(_tmp);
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

  // Passes the field to deleteAdapter inside one transaction. If handle() throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the change back.
  public void insertFieldResponse(Field field) {
    database.assertNotSuspendingTransaction();
    // Begun only after the suspending-transaction check passes, so this blocking transaction is
    // never nested inside a coroutine transaction.
    database.beginTransaction();
    try {
      deleteAdapter.handle(field);
      // Must be the last step in the try block. Anything that throws after it would still be
      // committed by endTransaction.
      database.setTransactionSuccessful();
    } finally {
      // Commits if the transaction was marked successful above, otherwise rolls back. It is in
      // finally so that a thrown exception cannot leave the transaction open.
      database.endTransaction();
    }
  }

  // Inserts the field through insertAdapter and returns the id the adapter reports, all within one
  // transaction. On failure nothing is committed and the exception propagates.
  public long insertFieldResponseForId(Field field) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The id is captured before the transaction is marked successful. A failure in the insert
      // therefore never reaches the commit.
      final long _result = insertAdapter.insertAndReturnId(field);
      database.setTransactionSuccessful();
      // Returning from inside try still runs the finally block, so the commit happens before the
      // caller receives the id.
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Reads the first row as a SimpleField, or returns null when there are no rows. Beyond the
  // shared columns, it also reads the date bounds and the date/time response flags, which are
  // applied through setters.
  @Override
  public SimpleField queryFormFieldDetail(Query _statement) {
    database.assertNotSuspendingTransaction();
    SimpleField _result = null;
    final Cursor _cursor = CursorQueryUtil.query(database, _statement, false, null);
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
          _tmpResponseProblem = ModelConverters.toResponseType(_tmp);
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
        // The argument order matches FieldTemplate2's constructor exactly. The extra SimpleField
        // columns are not constructor parameters.
        _result = new SimpleField(_tmpFieldId,_tmpFieldTemplateId,_tmpFormId,_tmpFieldSkipEnabled,_tmpIsBranchingField,_tmpXfbEvaluatedVisibility,_tmpFieldType,_tmpDataFormat,_tmpFieldNumber,_tmpFieldOrdinal,_tmpFieldOID,_tmpHeader,_tmpLabel,_tmpResponse,_tmpResponseProblem,_tmpSkippedBySubject,_tmpSubjectEnteredAt,_tmpVisible,_tmpInitiallyVisible,_tmpIsFieldLevelSkipEnabled,_tmpRequiresLandscapeOrientation,_tmpIsFieldReviewDisabled,_tmpFieldVersion,_tmpFieldLastResponse);
        final String _tmp_12;
        // Each setter below runs only when its column is selected. A column the query omits leaves
        // the constructor's value untouched rather than forcing null or false.
        if(_cursorIndexOfMinDate != -1) {
          _tmp_12 = _cursor.getString(_cursorIndexOfMinDate);
          // The date bound is passed on as the stored string, without conversion.
          _result.setMinDate(_tmp_12);
        }
        final String _tmp_13;
        if(_cursorIndexOfMaxDate != -1) {
          _tmp_13 = _cursor.getString(_cursorIndexOfMaxDate);
          _result.setMaxDate(_tmp_13);
        }
        final int _tmp_14;
        // Stored as an integer like the other flags, with non-zero meaning true.
        if(_cursorIndexOfIsResponse24HourTime != -1) {
          _tmp_14 = _cursor.getInt(_cursorIndexOfIsResponse24HourTime);
          _result.setResponse24HourTime(_tmp_14 != 0);
        }
        final int _tmp_15;
        if(_cursorIndexOfIsResponseWithDate != -1) {
          _tmp_15 = _cursor.getInt(_cursorIndexOfIsResponseWithDate);
          _result.setResponseWithDate(_tmp_15 != 0);
        }
        final int _tmp_16;
        if(_cursorIndexOfIsResponseWithTime != -1) {
          _tmp_16 = _cursor.getInt(_cursorIndexOfIsResponseWithTime);
          _result.setResponseWithTime(_tmp_16 != 0);
        }
        final int _tmp_17;
        // This is applied last, after the date/time setters. Order does not matter here, because
        // each setter reads its own column.
        if(_cursorIndexOfIsEditCheckApplied != -1) {
          _tmp_17 = _cursor.getInt(_cursorIndexOfIsEditCheckApplied);
          _result.setEditCheckApplied(_tmp_17 != 0);
        }
      } else {
        // An empty result returns null, not an empty SimpleField.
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
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      adapter.handle(field);
      // Marked successful only after handle() returns normally.
      database.setTransactionSuccessful();
    } finally {
      // Commits or rolls back depending on whether the success mark was reached, and always ends
      // the transaction.
      database.endTransaction();
    }
  }

  // Reads the first row as a MultiSelectField, or returns null when there are no rows. The mapping
  // is the same as queryFormField's; only the constructed type differs.
  @Override
  public MultiSelectField queryParentFormField(Query _statement) {
    database.assertNotSuspendingTransaction();
    MultiSelectField _result = null;
    // The same query utility and arguments are used as in the other read methods.
    final Cursor _cursor = CursorQueryUtil.query(database, _statement, false, null);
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
          _tmpResponseProblem = ModelConverters.toResponseType(_tmp);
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
  public NeutralScaleField queryImageScale(Query _statement) {
    // Same guard as the other queries: no blocking read from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    NeutralScaleField _result = null;
    final Cursor _cursor = CursorQueryUtil.query(database, _statement, false, null);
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
          _tmpResponseProblem = ModelConverters.toResponseType(_tmp_1);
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
