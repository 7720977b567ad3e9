/*
 * Implements the DynamicListSchedule DAO over a RoomDatabase. The constructor builds an insert
 * adapter, a delete adapter, an update adapter and a shared delete-by-assignment statement, and
 * each write method runs one of them inside its own transaction. The reads bind an int argument
 * into a pooled RoomSQLiteQuery, map only the first cursor row, and release the query and cursor
 * in finally. openAt and closeAt pass through ModelConverters between Calendar and a nullable long
 * column in both directions.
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
import app.model.DynamicListSchedule;

import java.util.Calendar;

public final class DynamicListScheduleDaoImpl extends DynamicListScheduleDao {
	public DynamicListScheduleDaoImpl(RoomDatabase __db) {
		super();
		this.__db = __db;
		// An id of 0 is stored as NULL so SQLite assigns a new row id.
		this.__insertionAdapter = new EntityInsertionAdapter<DynamicListSchedule>(__db) {
			@Override
			public String createQuery() {
				// OR REPLACE means an insert whose id already exists replaces that row instead of
				// failing.
				return "INSERT OR REPLACE INTO `DynamicListSchedule` (`id`,`formAssignmentId`,`openAt`,`closeAt`) VALUES (nullif(?, 0),?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, DynamicListSchedule value) {
				stmt.bindLong(1, value.getId());
				stmt.bindLong(2, value.getFormAssignmentId());
				final Long _tmp;
				// A null Long from calendarToLong binds SQL NULL, so openAt stays a nullable
				// column; closeAt repeats the same pattern at parameter 4.
				_tmp = ModelConverters.calendarToLong(value.getOpenAt());
				if (_tmp == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindLong(3, _tmp);
				}
				final Long _tmp_1;
				_tmp_1 = ModelConverters.calendarToLong(value.getCloseAt());
				if (_tmp_1 == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindLong(4, _tmp_1);
				}
			}
		};
		this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<DynamicListSchedule>(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM `DynamicListSchedule` WHERE `id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, DynamicListSchedule value) {
				// Deletion matches on the primary key only, so the other fields of the passed
				// entity are ignored.
				stmt.bindLong(1, value.getId());
			}
		};
		this.__updateAdapter = new EntityDeletionOrUpdateAdapter<DynamicListSchedule>(__db) {
			@Override
			public String createQuery() {
				// SET id and WHERE id are bound from the same getter, so an update never changes
				// the key, and an id with no stored row updates nothing. OR ABORT makes a
				// constraint conflict throw, which rolls back the surrounding transaction.
				return "UPDATE OR ABORT `DynamicListSchedule` SET `id` = ?,`formAssignmentId` = ?,`openAt` = ?,`closeAt` = ? WHERE `id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, DynamicListSchedule value) {
				stmt.bindLong(1, value.getId());
				stmt.bindLong(2, value.getFormAssignmentId());
				final Long _tmp;
				_tmp = ModelConverters.calendarToLong(value.getOpenAt());
				if (_tmp == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindLong(3, _tmp);
				}
				final Long _tmp_1;
				_tmp_1 = ModelConverters.calendarToLong(value.getCloseAt());
				if (_tmp_1 == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindLong(4, _tmp_1);
				}
				stmt.bindLong(5, value.getId());
			}
		};
		// One compiled statement is reused across calls, so acquire and release in
		// deleteByFormAssignmentId must stay paired.
		this.__preparedStmtOfDeleteByFormAssignmentId = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM DynamicListSchedule WHERE formAssignmentId = ?";
				return _query;
			}
		};
	}

	/**
	 * This database is shared by every adapter and statement above, and each method below runs
	 * against it.
	 */
	private final RoomDatabase __db;

	private final EntityInsertionAdapter<DynamicListSchedule> __insertionAdapter;

	private final EntityDeletionOrUpdateAdapter<DynamicListSchedule> __deletionAdapter;

	private final EntityDeletionOrUpdateAdapter<DynamicListSchedule> __updateAdapter;

	private final SharedSQLiteStatement __preparedStmtOfDeleteByFormAssignmentId;

	@Override
	public long insert(DynamicListSchedule schedule) {
		// This is Room's guard against making this blocking call from inside a coroutine-based
		// transaction.
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// Returns the row id that SQLite stored; for an entity with id 0 this is the newly
			// generated id.
			long _result = __insertionAdapter.insertAndReturnId(schedule);
			// Success is marked only after the insert returns, so an exception skips this line and
			// endTransaction in finally rolls the transaction back.
			__db.setTransactionSuccessful();
			return _result;
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void delete(DynamicListSchedule schedule) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// The count of affected rows from handle is dropped, so deleting a schedule that isn't
			// stored passes silently.
			__deletionAdapter.handle(schedule);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void update(DynamicListSchedule schedule) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__updateAdapter.handle(schedule);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void deleteByFormAssignmentId(int formAssignmentId) {
		__db.assertNotSuspendingTransaction();
		// The argument is bound before the transaction opens. The statement is released after
		// endTransaction, even on failure, so the next caller can reuse it.
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFormAssignmentId.acquire();
		_stmt.bindLong(1, formAssignmentId);
		__db.beginTransaction();
		try {
			// Removes every schedule for the assignment; finding zero matches is not an error.
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteByFormAssignmentId.release(_stmt);
		}
	}

	@Override
	public DynamicListSchedule findByFormAssignmentId(int formAssignmentId) {
		final String _sql = "SELECT * FROM DynamicListSchedule WHERE formAssignmentId = ?";
		// Pooled query with one argument slot; it is released in finally together with the cursor.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, formAssignmentId);
		__db.assertNotSuspendingTransaction();
		// false skips copying the cursor into memory, and null means no cancellation signal.
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			// Column indexes are looked up by name once; a missing column throws
			// IllegalArgumentException instead of mapping the wrong field.
			final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfFormAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "formAssignmentId");
			final int _cursorIndexOfOpenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "openAt");
			final int _cursorIndexOfCloseAt = CursorUtil.getColumnIndexOrThrow(_cursor, "closeAt");
			final DynamicListSchedule _result;
			// Only the first row is mapped; with no match the method returns null rather than
			// throwing.
			if (_cursor.moveToFirst()) {
				final int _tmpRowId;
				_tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
				final int _tmpFormAssignmentId;
				_tmpFormAssignmentId = _cursor.getInt(_cursorIndexOfFormAssignmentId);
				final Calendar _tmpOpenAt;
				final Long _tmp;
				// The isNull check passes a NULL openAt to longToCalendar as null instead of the 0
				// that getLong would give.
				if (_cursor.isNull(_cursorIndexOfOpenAt)) {
					_tmp = null;
				} else {
					_tmp = _cursor.getLong(_cursorIndexOfOpenAt);
				}
				_tmpOpenAt = ModelConverters.longToCalendar(_tmp);
				final Calendar _tmpCloseAt;
				final Long _tmp_1;
				if (_cursor.isNull(_cursorIndexOfCloseAt)) {
					_tmp_1 = null;
				} else {
					_tmp_1 = _cursor.getLong(_cursorIndexOfCloseAt);
				}
				_tmpCloseAt = ModelConverters.longToCalendar(_tmp_1);
				_result = new app.model.DynamicListSchedule(_tmpRowId,_tmpFormAssignmentId,_tmpOpenAt,_tmpCloseAt);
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
	public Calendar getCloseAt(int subjectId) {
		final String _sql = "SELECT dls.closeAt FROM DynamicListSchedule dls JOIN FormAssignment fa on dls.formAssignmentId = fa.id JOIN FormTemplate ft ON fa.formTemplateId = ft.id JOIN StudyConfigurationVersion scv ON ft.studyConfigurationVersionId = scv.id JOIN Subject s ON s.studyConfigurationVersionId = scv.id WHERE fa.subjectId = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, subjectId);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final Calendar _result;
			// Only the first joined row is read. The query has no ORDER BY, so when a subject has
			// several schedules, SQLite decides which one is returned. When there is no row, the
			// method returns null.
			if (_cursor.moveToFirst()) {
				final Long _tmp;
				// Index 0 is the single selected column, closeAt.
				if (_cursor.isNull(0)) {
					_tmp = null;
				} else {
					_tmp = _cursor.getLong(0);
				}
				_result = ModelConverters.longToCalendar(_tmp);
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
	public Calendar getOpenAt(int subjectId) {
		final String _sql = "SELECT dls.openAt FROM DynamicListSchedule dls JOIN FormAssignment fa on dls.formAssignmentId = fa.id JOIN FormTemplate ft ON fa.formTemplateId = ft.id JOIN StudyConfigurationVersion scv ON ft.studyConfigurationVersionId = scv.id JOIN Subject s ON s.studyConfigurationVersionId = scv.id WHERE fa.subjectId = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, subjectId);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final Calendar _result;
			// Same mapping as getCloseAt, applied to the openAt column.
			if (_cursor.moveToFirst()) {
				final Long _tmp;
				if (_cursor.isNull(0)) {
					_tmp = null;
				} else {
					_tmp = _cursor.getLong(0);
				}
				_result = ModelConverters.longToCalendar(_tmp);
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
