/*
 * Implements the FormTemplate DAO over Room. The constructor builds insert, delete and update
 * adapters plus a shared delete-by-id statement, and each write runs one of them inside its own
 * transaction, which rolls back if it throws. Reads bind arguments into a pooled RoomSQLiteQuery,
 * map only the first cursor row into a new FormTemplate through its thirteen-argument constructor,
 * and release the query and cursor in finally. Booleans are stored as 1 or 0, and submitterType
 * and formType pass through ModelConverters as strings in both directions. The write binders and
 * the read mappers therefore have to agree column by column.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.convert.ModelConverters;
import app.model.FormTemplate;
import app.model.FormType;
import app.model.SubmitterType;

public final class FormTemplateDaoImpl extends FormTemplateDao {
	public FormTemplateDaoImpl(RoomDatabase __db) {
		super();
		this.__db = __db;
		// An id of 0 is stored as NULL so SQLite assigns a new row id.
		this.__insertionAdapter = new EntityInsertionAdapter<FormTemplate>(__db) {
			@Override
			public String createQuery() {
				// Thirteen columns take thirteen placeholders, and the order here fixes the
				// parameter indexes used in bind, so adding a column means changing both. OR
				// REPLACE lets an insert with an existing id replace that row.
				return "INSERT OR REPLACE INTO `FormTemplate` (`id`,`studyConfigurationVersionId`,`formOID`,`signatureOID`,`isAnytimeForm`,`submitterType`,`formType`,`fieldSkipEnabled`,`reviewDisabled`,`backButtonDisabled`,`formOrdinal`,`isLogLineForm`,`isSmartLabelEnabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, FormTemplate value) {
				stmt.bindLong(1, value.getId());
				stmt.bindLong(2, value.getStudyConfigurationVersionId());
				// Null strings are bound as SQL NULL because bindString does not accept null.
				if (value.getFormOID() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getFormOID());
				}
				if (value.getSignatureOID() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getSignatureOID());
				}
				final int _tmp;
				// Booleans are written as 1 for true and 0 for false; the readers treat any
				// nonzero value as true.
				_tmp = value.isAnytimeForm() ? 1 : 0;
				stmt.bindLong(5, _tmp);
				final String _tmp_1;
				// submitterType is written with logFormatToString and read back with toLogFormat.
				// The pair must round-trip, or stored rows will not map back to the same SubmitterType.
				// A null result binds NULL.
				_tmp_1 = ModelConverters.logFormatToString(value.getSubmitterType());
				if (_tmp_1 == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, _tmp_1);
				}
				final String _tmp_2;
				// formType uses the errorCodeToString and toErrorCode pair the same way, and a
				// null result is stored as NULL.
				_tmp_2 = ModelConverters.errorCodeToString(value.getFormType());
				if (_tmp_2 == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, _tmp_2);
				}
				final int _tmp_3;
				_tmp_3 = value.getFieldSkipEnabled() ? 1 : 0;
				stmt.bindLong(8, _tmp_3);
				final int _tmp_4;
				_tmp_4 = value.getReviewDisabled() ? 1 : 0;
				stmt.bindLong(9, _tmp_4);
				final int _tmp_5;
				_tmp_5 = value.getBackButtonDisabled() ? 1 : 0;
				stmt.bindLong(10, _tmp_5);
				// formOrdinal is an int column bound directly, with no null case.
				stmt.bindLong(11, value.getFormOrdinal());
				final int _tmp_6;
				_tmp_6 = value.isLogLineForm() ? 1 : 0;
				stmt.bindLong(12, _tmp_6);
				final int _tmp_7;
				_tmp_7 = value.isSmartLabelEnabled() ? 1 : 0;
				stmt.bindLong(13, _tmp_7);
			}
		};
		this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<FormTemplate>(__db) {
			@Override
			public String createQuery() {
				// Matches on id alone, so the other fields of the passed template have no effect.
				return "DELETE FROM `FormTemplate` WHERE `id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, FormTemplate value) {
				stmt.bindLong(1, value.getId());
			}
		};
		this.__updateAdapter = new EntityDeletionOrUpdateAdapter<FormTemplate>(__db) {
			@Override
			public String createQuery() {
				// Every column is rewritten from the entity, and WHERE id comes from the same
				// getter as SET id, so the key never changes. OR ABORT throws on a constraint
				// conflict, which rolls back the caller's transaction.
				return "UPDATE OR ABORT `FormTemplate` SET `id` = ?,`studyConfigurationVersionId` = ?,`formOID` = ?,`signatureOID` = ?,`isAnytimeForm` = ?,`submitterType` = ?,`formType` = ?,`fieldSkipEnabled` = ?,`reviewDisabled` = ?,`backButtonDisabled` = ?,`formOrdinal` = ?,`isLogLineForm` = ?,`isSmartLabelEnabled` = ? WHERE `id` = ?";
			}

			// Binds parameters 1 to 13 exactly as the insert binder does, then parameter 14 for
			// the WHERE clause; the two binders must be kept in step.
			@Override
			public void bind(SupportSQLiteStatement stmt, FormTemplate value) {
				stmt.bindLong(1, value.getId());
				stmt.bindLong(2, value.getStudyConfigurationVersionId());
				if (value.getFormOID() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getFormOID());
				}
				if (value.getSignatureOID() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getSignatureOID());
				}
				final int _tmp;
				_tmp = value.isAnytimeForm() ? 1 : 0;
				stmt.bindLong(5, _tmp);
				final String _tmp_1;
				_tmp_1 = ModelConverters.logFormatToString(value.getSubmitterType());
				if (_tmp_1 == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, _tmp_1);
				}
				final String _tmp_2;
				_tmp_2 = ModelConverters.errorCodeToString(value.getFormType());
				if (_tmp_2 == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, _tmp_2);
				}
				final int _tmp_3;
				_tmp_3 = value.getFieldSkipEnabled() ? 1 : 0;
				stmt.bindLong(8, _tmp_3);
				final int _tmp_4;
				_tmp_4 = value.getReviewDisabled() ? 1 : 0;
				stmt.bindLong(9, _tmp_4);
				final int _tmp_5;
				_tmp_5 = value.getBackButtonDisabled() ? 1 : 0;
				stmt.bindLong(10, _tmp_5);
				stmt.bindLong(11, value.getFormOrdinal());
				final int _tmp_6;
				_tmp_6 = value.isLogLineForm() ? 1 : 0;
				stmt.bindLong(12, _tmp_6);
				final int _tmp_7;
				_tmp_7 = value.isSmartLabelEnabled() ? 1 : 0;
				stmt.bindLong(13, _tmp_7);
				stmt.bindLong(14, value.getId());
			}
		};
		// Compiled once and reused; deleteById binds into it and must release it after each use.
		this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM FormTemplate WHERE id = ?";
				return _query;
			}
		};
	}

	/**
	 * This database is shared by all adapters and statements, and each operation below runs on it.
	 */
	private final RoomDatabase __db;

	private final EntityInsertionAdapter<FormTemplate> __insertionAdapter;

	private final EntityDeletionOrUpdateAdapter<FormTemplate> __deletionAdapter;

	private final EntityDeletionOrUpdateAdapter<FormTemplate> __updateAdapter;

	private final SharedSQLiteStatement __preparedStmtOfDeleteById;

	@Override
	public long insert(FormTemplate formTemplate) {
		// This is Room's guard against making this blocking call from inside a coroutine-based
		// transaction.
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// The returned row id is the one SQLite stored, so a template inserted with id 0
			// learns its new id only from this value.
			long _result = __insertionAdapter.insertAndReturnId(formTemplate);
			// Success is marked only after the insert returns, so an exception leaves it unset and
			// endTransaction rolls back.
			__db.setTransactionSuccessful();
			return _result;
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void delete(FormTemplate formTemplate) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// The affected-row count from handle is ignored, so deleting an unknown template does
			// nothing and reports nothing.
			__deletionAdapter.handle(formTemplate);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void update(FormTemplate formTemplate) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// An id with no stored row updates nothing, and this is not reported.
			__updateAdapter.handle(formTemplate);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void deleteById(int id) {
		__db.assertNotSuspendingTransaction();
		// The id is bound before the transaction begins, and release runs in finally after
		// endTransaction, so the statement is returned even on failure.
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
		_stmt.bindLong(1, id);
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteById.release(_stmt);
		}
	}

	@Override
	public FormTemplate findById(int id) {
		final String _sql = "SELECT * FROM FormTemplate WHERE id = ?";
		// Pooled query with one argument slot, released in finally.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, id);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			// Indexes are resolved by name once; a renamed or missing column throws instead of
			// mapping the wrong field.
			final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfStudyConfigurationVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyConfigurationVersionId");
			final int _cursorIndexOfFormOID = CursorUtil.getColumnIndexOrThrow(_cursor, "formOID");
			final int _cursorIndexOfSignatureOID = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureOID");
			final int _cursorIndexOfIsAnytimeForm = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnytimeForm");
			final int _cursorIndexOfSubmitterType = CursorUtil.getColumnIndexOrThrow(_cursor, "submitterType");
			final int _cursorIndexOfFormType = CursorUtil.getColumnIndexOrThrow(_cursor, "formType");
			final int _cursorIndexOfFieldSkipEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldSkipEnabled");
			final int _cursorIndexOfReviewDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewDisabled");
			final int _cursorIndexOfBackButtonDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "backButtonDisabled");
			final int _cursorIndexOfFormOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "formOrdinal");
			final int _cursorIndexOfIsLogLineForm = CursorUtil.getColumnIndexOrThrow(_cursor, "isLogLineForm");
			final int _cursorIndexOfIsSmartLabelEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSmartLabelEnabled");
			final FormTemplate _result;
			// At most one row is mapped, and no match returns null.
			if (_cursor.moveToFirst()) {
				final int _tmpId;
				_tmpId = _cursor.getInt(_cursorIndexOfRowId);
				final int _tmpStudyConfigurationVersionId;
				_tmpStudyConfigurationVersionId = _cursor.getInt(_cursorIndexOfStudyConfigurationVersionId);
				final String _tmpFormOID;
				// A NULL formOID or signatureOID comes back as null.
				_tmpFormOID = _cursor.getString(_cursorIndexOfFormOID);
				final String _tmpSignatureOID;
				_tmpSignatureOID = _cursor.getString(_cursorIndexOfSignatureOID);
				final boolean _tmpIsAnytimeForm;
				final int _tmp;
				// getInt returns the stored 1 or 0, and the != 0 test maps any nonzero value to
				// true.
				_tmp = _cursor.getInt(_cursorIndexOfIsAnytimeForm);
				_tmpIsAnytimeForm = (_tmp != 0);
				final SubmitterType _tmpSubmitterType;
				final String _tmp_1;
				_tmp_1 = _cursor.getString(_cursorIndexOfSubmitterType);
				// Reverses the logFormatToString used when writing.
				_tmpSubmitterType = ModelConverters.toLogFormat(_tmp_1);
				final FormType _tmpFormType;
				final String _tmp_2;
				_tmp_2 = _cursor.getString(_cursorIndexOfFormType);
				// Reverses the errorCodeToString used when writing.
				_tmpFormType = ModelConverters.toErrorCode(_tmp_2);
				final boolean _tmpFieldSkipEnabled;
				final int _tmp_3;
				_tmp_3 = _cursor.getInt(_cursorIndexOfFieldSkipEnabled);
				_tmpFieldSkipEnabled = (_tmp_3 != 0);
				final boolean _tmpReviewDisabled;
				final int _tmp_4;
				_tmp_4 = _cursor.getInt(_cursorIndexOfReviewDisabled);
				_tmpReviewDisabled = (_tmp_4 != 0);
				final boolean _tmpBackButtonDisabled;
				final int _tmp_5;
				_tmp_5 = _cursor.getInt(_cursorIndexOfBackButtonDisabled);
				_tmpBackButtonDisabled = (_tmp_5 != 0);
				final int _tmpFormOrdinal;
				_tmpFormOrdinal = _cursor.getInt(_cursorIndexOfFormOrdinal);
				final boolean _tmpIsLogLineForm;
				final int _tmp_6;
				_tmp_6 = _cursor.getInt(_cursorIndexOfIsLogLineForm);
				_tmpIsLogLineForm = (_tmp_6 != 0);
				final boolean _tmpIsSmartLabelEnabled;
				final int _tmp_7;
				_tmp_7 = _cursor.getInt(_cursorIndexOfIsSmartLabelEnabled);
				_tmpIsSmartLabelEnabled = (_tmp_7 != 0);
				// Argument order must match the FormTemplate constructor. Swapping two of the
				// adjacent booleans, such as reviewDisabled and backButtonDisabled, would still
				// compile but load the wrong flags.
				_result = new app.model.FormTemplate(_tmpId,_tmpStudyConfigurationVersionId,_tmpFormOID,_tmpSignatureOID,_tmpIsAnytimeForm,_tmpSubmitterType,_tmpFormType,_tmpFieldSkipEnabled,_tmpReviewDisabled,_tmpBackButtonDisabled,_tmpFormOrdinal,_tmpIsLogLineForm,_tmpIsSmartLabelEnabled);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public FormTemplate findByVersionAndOid(int studyConfigurationVersionId, String formOID) {
		final String _sql = "SELECT * FROM FormTemplate WHERE studyConfigurationVersionId = ? AND formOID = ?";
		// Two argument slots: the version id, then formOID.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, studyConfigurationVersionId);
		_argIndex = 2;
		// A null formOID binds NULL, and formOID = NULL is never true in SQL, so the query then
		// matches no row and the method returns null.
		if (formOID == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, formOID);
		}
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfStudyConfigurationVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyConfigurationVersionId");
			final int _cursorIndexOfFormOID = CursorUtil.getColumnIndexOrThrow(_cursor, "formOID");
			final int _cursorIndexOfSignatureOID = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureOID");
			final int _cursorIndexOfIsAnytimeForm = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnytimeForm");
			final int _cursorIndexOfSubmitterType = CursorUtil.getColumnIndexOrThrow(_cursor, "submitterType");
			final int _cursorIndexOfFormType = CursorUtil.getColumnIndexOrThrow(_cursor, "formType");
			final int _cursorIndexOfFieldSkipEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldSkipEnabled");
			final int _cursorIndexOfReviewDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewDisabled");
			final int _cursorIndexOfBackButtonDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "backButtonDisabled");
			final int _cursorIndexOfFormOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "formOrdinal");
			final int _cursorIndexOfIsLogLineForm = CursorUtil.getColumnIndexOrThrow(_cursor, "isLogLineForm");
			final int _cursorIndexOfIsSmartLabelEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSmartLabelEnabled");
			final FormTemplate _result;
			// Same mapping as findById. If several templates share the version and formOID, only
			// the first row is returned, in no guaranteed order.
			if (_cursor.moveToFirst()) {
				final int _tmpId;
				_tmpId = _cursor.getInt(_cursorIndexOfRowId);
				final int _tmpStudyConfigurationVersionId;
				_tmpStudyConfigurationVersionId = _cursor.getInt(_cursorIndexOfStudyConfigurationVersionId);
				final String _tmpFormOID;
				_tmpFormOID = _cursor.getString(_cursorIndexOfFormOID);
				final String _tmpSignatureOID;
				_tmpSignatureOID = _cursor.getString(_cursorIndexOfSignatureOID);
				final boolean _tmpIsAnytimeForm;
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfIsAnytimeForm);
				_tmpIsAnytimeForm = (_tmp != 0);
				final SubmitterType _tmpSubmitterType;
				final String _tmp_1;
				_tmp_1 = _cursor.getString(_cursorIndexOfSubmitterType);
				_tmpSubmitterType = ModelConverters.toLogFormat(_tmp_1);
				final FormType _tmpFormType;
				final String _tmp_2;
				_tmp_2 = _cursor.getString(_cursorIndexOfFormType);
				_tmpFormType = ModelConverters.toErrorCode(_tmp_2);
				final boolean _tmpFieldSkipEnabled;
				final int _tmp_3;
				_tmp_3 = _cursor.getInt(_cursorIndexOfFieldSkipEnabled);
				_tmpFieldSkipEnabled = (_tmp_3 != 0);
				final boolean _tmpReviewDisabled;
				final int _tmp_4;
				_tmp_4 = _cursor.getInt(_cursorIndexOfReviewDisabled);
				_tmpReviewDisabled = (_tmp_4 != 0);
				final boolean _tmpBackButtonDisabled;
				final int _tmp_5;
				_tmp_5 = _cursor.getInt(_cursorIndexOfBackButtonDisabled);
				_tmpBackButtonDisabled = (_tmp_5 != 0);
				final int _tmpFormOrdinal;
				_tmpFormOrdinal = _cursor.getInt(_cursorIndexOfFormOrdinal);
				final boolean _tmpIsLogLineForm;
				final int _tmp_6;
				_tmp_6 = _cursor.getInt(_cursorIndexOfIsLogLineForm);
				_tmpIsLogLineForm = (_tmp_6 != 0);
				final boolean _tmpIsSmartLabelEnabled;
				final int _tmp_7;
				_tmp_7 = _cursor.getInt(_cursorIndexOfIsSmartLabelEnabled);
				_tmpIsSmartLabelEnabled = (_tmp_7 != 0);
				_result = new app.model.FormTemplate(_tmpId,_tmpStudyConfigurationVersionId,_tmpFormOID,_tmpSignatureOID,_tmpIsAnytimeForm,_tmpSubmitterType,_tmpFormType,_tmpFieldSkipEnabled,_tmpReviewDisabled,_tmpBackButtonDisabled,_tmpFormOrdinal,_tmpIsLogLineForm,_tmpIsSmartLabelEnabled);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}
}
