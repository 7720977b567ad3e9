/*
 * Maps NotificationFormAssignment objects to rows that pair a customNotificationFormOID with a
 * subjectID, and the delete and update adapters match on both. Writes go through an adapter or a
 * shared statement, each inside its own transaction. existsForForm answers one EXISTS query. The
 * untyped insert, update and delete overrides cast their argument and hand it to the typed
 * methods.
 */
package app.dao;

import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import app.model.NotificationFormAssignment;

public final class NotificationFormAssignmentDao extends NotificationFormQuery {
    private final RoomDatabase database;

    /**
     * Upserting insert: a row colliding on an existing unique key is replaced rather than
     * rejected.
     */
    private final EntityInsertionAdapter insertAdapter;

    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    private final EntityDeletionOrUpdateAdapter updateAdapter;

    private final SharedSQLiteStatement deleteBySubjectStatement;

    public NotificationFormAssignmentDao(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the form OID, bound as NULL when absent, and placeholder 2 is
                // the subject id.
                return "INSERT OR REPLACE INTO `NotificationFormAssignment` (`customNotificationFormOID`,`subjectID`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                bind(stmt, (NotificationFormAssignment) value);
            }

            public void bind(SupportSQLiteStatement stmt, NotificationFormAssignment value) {
                if (value.getCustomNotificationFormOID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCustomNotificationFormOID());
                }
                stmt.bindLong(2, value.getSubjectID());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // Both key columns must match. A null OID binds NULL, which equals nothing in SQL,
                // so such an assignment is not deleted here.
                return "DELETE FROM `NotificationFormAssignment` WHERE `customNotificationFormOID` = ? AND `subjectID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                bind(stmt, (NotificationFormAssignment) value);
            }

            public void bind(SupportSQLiteStatement stmt, NotificationFormAssignment value) {
                if (value.getCustomNotificationFormOID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCustomNotificationFormOID());
                }
                stmt.bindLong(2, value.getSubjectID());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // Placeholders 3 and 4 repeat the values of 1 and 2, so the row is matched on the
                // same pair it is set to.
                return "UPDATE OR ABORT `NotificationFormAssignment` SET `customNotificationFormOID` = ?,`subjectID` = ? WHERE `customNotificationFormOID` = ? AND `subjectID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                bind(stmt, (NotificationFormAssignment) value);
            }

            public void bind(SupportSQLiteStatement stmt, NotificationFormAssignment value) {
                if (value.getCustomNotificationFormOID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCustomNotificationFormOID());
                }
                stmt.bindLong(2, value.getSubjectID());
                // WHERE clause key
                if (value.getCustomNotificationFormOID() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCustomNotificationFormOID());
                }
                stmt.bindLong(4, value.getSubjectID());
            }
        };
        this.deleteBySubjectStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every assignment of one subject in a single statement; zero matches is
                // not an error.
                final String _query = "DELETE FROM NotificationFormAssignment  WHERE subjectID = ?";
                return _query;
            }
        };
    }

    @Override
    public long insert(Object obj) {
        return insertAssignment((NotificationFormAssignment) obj);
    }

    @Override
    public void update(Object obj) {
        updateAssignment((NotificationFormAssignment) obj);
    }

    @Override
    public Boolean existsForForm(final String customNotificationFormOid,
                                 final int subjectID) {
        // EXISTS always returns exactly one row holding 0 or 1, so the result is normally true or
        // false. The null branches only cover an empty cursor or a NULL value.
        final String _sql = "SELECT EXISTS(SELECT * FROM NotificationFormAssignment WHERE customNotificationFormOID = ? AND subjectID = ?)";
        final int _argCount = 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null OID binds NULL, so no row matches and EXISTS yields 0, giving false.
        if (customNotificationFormOid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, customNotificationFormOid);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, subjectID);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final Boolean _result;
            if (_cursor.moveToFirst()) {
                // a NULL column yields a null result
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                if (_tmp == null) {
                    _result = null;
                } else {
                    // For example, 1 becomes true and 0 becomes false.
                    _result = _tmp != 0;
                }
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
    public void deleteById(int id) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteBySubjectStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // If the delete throws, the transaction is not marked successful and endTransaction rolls
        // it back; the statement is released either way.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteBySubjectStatement.release(_stmt);
        }
    }

    @Override
    public void delete(Object obj) {
        deleteAssignment((NotificationFormAssignment) obj);
    }

    /**
     * Deletes the single row matched on both OID and subjectID inside a transaction.
     */
    public void deleteAssignment(NotificationFormAssignment query) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteAdapter.handle(query);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Inserts or replaces the assignment and returns the row id the insert reports; a failure
     * rolls back and propagates.
     */
    public long insertAssignment(NotificationFormAssignment assignment) {
        long _result;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            _result = insertAdapter.insertAndReturnId(assignment);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return _result;
    }

    /**
     * Runs the key-matched update in a transaction; a pair that exists in no row leaves the table
     * unchanged.
     */
    public void updateAssignment(NotificationFormAssignment assignment) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(assignment);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
