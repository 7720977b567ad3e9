package app.dao;

import android.database.Cursor;

import app.model.NotificationFormAssignment;

/**
 * Room-style DAO for the link table between a custom notification form and a subject. Rows are
 * identified by the pair customNotificationFormOID and subjectID, as the delete and update WHERE
 * clauses show.
 */
public final class NotificationFormAssignmentDao extends NotificationFormQuery {
    private final androidx.room.h_2 database;

    private final m0.b_2 insertAdapter;

    private final m0.a_2 deleteAdapter;

    private final m0.a_2 updateAdapter;

    private final m0.e_2 deleteBySubjectStatement;

    public NotificationFormAssignmentDao(androidx.room.h_2 __db) {
        this.database = __db;
        this.insertAdapter = new m0.b_2(__db) {
            @Override
            public String d() {
                // There is no separate id column. OR REPLACE means inserting a pair that clashes
                // on a unique constraint replaces the existing row instead of failing.
                return "INSERT OR REPLACE INTO `NotificationFormAssignment` (`customNotificationFormOID`,`subjectID`) VALUES (?,?)";
            }

            @Override
            public void g(q0.f_2 stmt, Object value) {
                bind(stmt, (NotificationFormAssignment) value);
            }

            public void bind(q0.f_2 stmt, NotificationFormAssignment value) {
                if (value.getCustomNotificationFormOid() == null) {
                    stmt.A(1);
                } else {
                    stmt.f(1, value.getCustomNotificationFormOid());
                }
                stmt.k(2, value.getSubjectId());
            }
        };
        this.deleteAdapter = new m0.a_2(__db) {
            @Override
            public String d() {
                // Both key parts must match. A null OID is bound as NULL, and because = NULL is
                // never true, that call deletes nothing.
                return "DELETE FROM `NotificationFormAssignment` WHERE `customNotificationFormOID` = ? AND `subjectID` = ?";
            }

            @Override
            public void g(q0.f_2 stmt, Object value) {
                bind(stmt, (NotificationFormAssignment) value);
            }

            public void bind(q0.f_2 stmt, NotificationFormAssignment value) {
                if (value.getCustomNotificationFormOid() == null) {
                    stmt.A(1);
                } else {
                    stmt.f(1, value.getCustomNotificationFormOid());
                }
                stmt.k(2, value.getSubjectId());
            }
        };
        this.updateAdapter = new m0.a_2(__db) {
            @Override
            public String d() {
                // SET and WHERE receive the same two values, so this rewrites a row with its own
                // key and never moves it to another pair.
                return "UPDATE OR ABORT `NotificationFormAssignment` SET `customNotificationFormOID` = ?,`subjectID` = ? WHERE `customNotificationFormOID` = ? AND `subjectID` = ?";
            }

            @Override
            public void g(q0.f_2 stmt, Object value) {
                bind(stmt, (NotificationFormAssignment) value);
            }

            public void bind(q0.f_2 stmt, NotificationFormAssignment value) {
                if (value.getCustomNotificationFormOid() == null) {
                    stmt.A(1);
                } else {
                    stmt.f(1, value.getCustomNotificationFormOid());
                }
                stmt.k(2, value.getSubjectId());
                // WHERE clause key
                if (value.getCustomNotificationFormOid() == null) {
                    stmt.A(3);
                } else {
                    stmt.f(3, value.getCustomNotificationFormOid());
                }
                stmt.k(4, value.getSubjectId());
            }
        };
        this.deleteBySubjectStatement = new m0.e_2(__db) {
            @Override
            public String d() {
                // This removes every assignment of one subject, across all forms.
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

    /**
     * SELECT EXISTS always produces one row holding 0 or 1, so this normally yields false or true.
     * A null customNotificationFormOid matches no row and gives false.
     */
    @Override
    public Boolean existsForForm(final String customNotificationFormOid,
                                 final int subjectID) {
        final String _sql = "SELECT EXISTS(SELECT * FROM NotificationFormAssignment WHERE customNotificationFormOID = ? AND subjectID = ?)";
        final int _argCount = 2;
        final m0.d_2 _statement = m0.d_2.c(_sql, _argCount);
        int _argIndex = 1;
        if (customNotificationFormOid == null) {
            _statement.A(_argIndex);
        } else {
            _statement.f(_argIndex, customNotificationFormOid);
        }
        _argIndex = 2;
        _statement.k(_argIndex, subjectID);
        database.b();
        final Cursor _cursor = o0.c_2.b(database, _statement, false, null);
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
                    // Any non-zero value counts as true.
                    _result = _tmp != 0;
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.n();
        }
    }

    /**
     * Despite the name, the argument is compared with subjectID, so all assignments of that
     * subject are removed.
     */
    @Override
    public void deleteById(int id) {
        database.b();
        final q0.f_2 _stmt = deleteBySubjectStatement.a();
        int _argIndex = 1;
        _stmt.k(_argIndex, id);
        database.c();
        try {
            _stmt.T();
            database.t();
        } finally {
            database.h();
            deleteBySubjectStatement.f(_stmt);
        }
    }

    @Override
    public void delete(Object obj) {
        deleteAssignment((NotificationFormAssignment) obj);
    }

    public void deleteAssignment(NotificationFormAssignment query) {
        database.b();
        database.c();
        try {
            deleteAdapter.h(query);
            database.t();
        } finally {
            database.h();
        }
    }

    /**
     * Returns the value from insertAdapter.h unchanged. It is produced only if the insert and t
     * both complete normally, and h always runs in finally.
     */
    public long insertAssignment(NotificationFormAssignment assignment) {
        long _result;
        database.b();
        database.c();
        try {
            _result = insertAdapter.h(assignment);
            database.t();
        } finally {
            database.h();
        }
        return _result;
    }

    public void updateAssignment(NotificationFormAssignment assignment) {
        database.b();
        database.c();
        try {
            updateAdapter.h(assignment);
            database.t();
        } finally {
            database.h();
        }
    }
}
