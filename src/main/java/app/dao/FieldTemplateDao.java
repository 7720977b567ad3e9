/*
 * Maps FieldTemplate objects to and from rows of the FieldTemplate table through a RoomDatabase,
 * covering thirteen columns. The constructor prepares insert, delete and update adapters and two
 * reusable delete statements. Each write method runs one of these inside its own transaction. The
 * read methods bind arguments into a pooled query, walk the cursor and rebuild each object field
 * by field. Enum columns pass through ModelConverters in both directions, and boolean columns are
 * stored as 1 or 0. The untyped insert, update and delete overrides cast their argument to
 * FieldTemplate and hand it to the typed methods.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import app.convert.ModelConverters;
import app.model.FieldTemplate;
import app.model.FieldType;
import app.model.SelectOptionAction;

import java.util.ArrayList;
import java.util.List;

public final class FieldTemplateDao extends SubjectLookup {
    /**
     * Every adapter, shared statement and query in this class runs against this database, and the
     * write methods take their transactions from it.
     */
    private final RoomDatabase database;

    /**
     * Upserting insert used by insertFieldTemplate: a row that collides with an existing unique
     * key replaces that row instead of failing.
     */
    private final EntityInsertionAdapter insertAdapter;

    /**
     * Deletes a single row matched on id alone; every other field of the template passed in is
     * ignored.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    /**
     * Rewrites all thirteen columns of the row matched on id; used by updateFieldTemplate.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Shared statement that deletes every template belonging to one formTemplateId; used by
     * deleteById.
     */
    private final SharedSQLiteStatement deleteByFormTemplateStatement;

    /**
     * Shared statement that deletes templates by their fieldOID value; used by deleteByUuid.
     */
    private final SharedSQLiteStatement deleteByFieldOidStatement;

    /**
     * Creates all adapters and statements once for the given database, so each call reuses the
     * same SQL instead of building it again.
     */
    public FieldTemplateDao(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL. A template built with id 0 is therefore
                // written with a NULL id, which lets SQLite choose one if id is an integer primary
                // key. A template with id 7 is written as 7 and replaces any row already keyed 7.
                return "INSERT OR REPLACE INTO `FieldTemplate` (`id`,`formTemplateId`,`fieldType`,`dataFormat`,`fieldNumber`,`fieldOrdinal`,`fieldOID`,`initiallyVisible`,`isFieldLevelSkipEnabled`,`requiresLandscapeOrientation`,`isFieldReviewDisabled`,`fieldVersion`,`multiselectDisplayOption`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                // The adapter calls this untyped bind; the cast means any object other than a
                // FieldTemplate fails with ClassCastException before anything is bound.
                bind(stmt, (FieldTemplate) value);
            }

            // Placeholder numbers 1 to 13 follow the column list in createQuery exactly. Adding,
            // removing or reordering a column means renumbering every bind after it, or values
            // land in the wrong columns.
            public void bind(SupportSQLiteStatement stmt, FieldTemplate value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getFormTemplateId());
                // fieldType is stored as the text ModelConverters produces for it; when the
                // converter gives null, the column is written as SQL NULL.
                String _tmp = ModelConverters.auditActionToString(value.getFieldType());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                // Nullable strings are bound with bindNull when absent, because the SQLite binding
                // API rejects a null string passed to bindString.
                if (value.getDataFormat() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDataFormat());
                }
                if (value.getFieldNumber() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFieldNumber());
                }
                // fieldOrdinal is a primitive int, so it is always bound as a number and never as
                // NULL.
                stmt.bindLong(6, value.getFieldOrdinal());
                if (value.getFieldOID() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFieldOID());
                }
                // Booleans become integers, true as 1 and false as 0, matching the nonzero test
                // the read methods use to turn them back.
                final int _tmp_1 = value.getInitiallyVisible() ? 1 : 0 ;
                stmt.bindLong(8, _tmp_1);
                final int _tmp_2 = value.isFieldLevelSkipEnabled() ? 1 : 0 ;
                stmt.bindLong(9, _tmp_2);
                final int _tmp_3 = value.getRequiresLandscapeOrientation() ? 1 : 0 ;
                stmt.bindLong(10, _tmp_3);
                final int _tmp_4 = value.isFieldReviewDisabled() ? 1 : 0 ;
                stmt.bindLong(11, _tmp_4);
                if (value.getFieldVersion() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getFieldVersion());
                }
                // multiselectDisplayOption is converted to text the same way as fieldType, with a
                // null conversion result stored as NULL.
                String _tmp_5 = ModelConverters.multiselectDisplayOptionToString(value.getMultiselectDisplayOption());
                if (_tmp_5 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_5);
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // Only the id identifies the row, so deleting a template whose id is in no row
                // changes nothing and raises no error.
                return "DELETE FROM `FieldTemplate` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                // Same cast as in the insert adapter: only FieldTemplate values may reach this
                // adapter.
                bind(stmt, (FieldTemplate) value);
            }

            public void bind(SupportSQLiteStatement stmt, FieldTemplate value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT stops the statement on a constraint conflict instead of
                // replacing other rows. Placeholders 1 to 13 set the columns and placeholder 14 is
                // the id in the WHERE clause.
                return "UPDATE OR ABORT `FieldTemplate` SET `id` = ?,`formTemplateId` = ?,`fieldType` = ?,`dataFormat` = ?,`fieldNumber` = ?,`fieldOrdinal` = ?,`fieldOID` = ?,`initiallyVisible` = ?,`isFieldLevelSkipEnabled` = ?,`requiresLandscapeOrientation` = ?,`isFieldReviewDisabled` = ?,`fieldVersion` = ?,`multiselectDisplayOption` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                bind(stmt, (FieldTemplate) value);
            }

            public void bind(SupportSQLiteStatement stmt, FieldTemplate value) {
                // The bindings mirror the insert adapter one for one. Because id is set to the
                // same value it is matched on, the row keeps its key.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getFormTemplateId());
                String _tmp = ModelConverters.auditActionToString(value.getFieldType());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                if (value.getDataFormat() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDataFormat());
                }
                if (value.getFieldNumber() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFieldNumber());
                }
                stmt.bindLong(6, value.getFieldOrdinal());
                if (value.getFieldOID() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFieldOID());
                }
                final int _tmp_1 = value.getInitiallyVisible() ? 1 : 0 ;
                stmt.bindLong(8, _tmp_1);
                final int _tmp_2 = value.isFieldLevelSkipEnabled() ? 1 : 0 ;
                stmt.bindLong(9, _tmp_2);
                final int _tmp_3 = value.getRequiresLandscapeOrientation() ? 1 : 0 ;
                stmt.bindLong(10, _tmp_3);
                final int _tmp_4 = value.isFieldReviewDisabled() ? 1 : 0 ;
                stmt.bindLong(11, _tmp_4);
                if (value.getFieldVersion() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getFieldVersion());
                }
                String _tmp_5 = ModelConverters.multiselectDisplayOptionToString(value.getMultiselectDisplayOption());
                if (_tmp_5 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_5);
                }
                // WHERE clause key
                stmt.bindLong(14, value.getId());
            }
        };
        this.deleteByFormTemplateStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // One statement removes all templates of a form template; matching zero rows is
                // not an error.
                final String _query = "DELETE FROM FieldTemplate WHERE formTemplateId = ?";
                return _query;
            }
        };
        this.deleteByFieldOidStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A NULL argument matches no rows here, because fieldOID = NULL is never true in
                // SQL.
                final String _query = "DELETE FROM FieldTemplate WHERE fieldOID = ?";
                return _query;
            }
        };
    }

    @Override
    public long insert(Object obj) {
        // Returns the row id from insertFieldTemplate; a non-FieldTemplate argument throws
        // ClassCastException.
        return insertFieldTemplate((FieldTemplate) obj);
    }

    @Override
    public void update(Object obj) {
        // Casts and delegates to updateFieldTemplate, which runs the id-keyed update in a
        // transaction.
        updateFieldTemplate((FieldTemplate) obj);
    }

    @Override
    public FieldTemplate getById(final int id) {
        // Returns the template with the given id, or null when no row has it. SQLite compares
        // table names case-insensitively, so fieldTemplate names the same table as FieldTemplate.
        final String _sql = "SELECT * FROM fieldTemplate WHERE id = ?";
        final int _argCount = 1;
        // The query object comes from a shared pool; the finally block releases it after the
        // cursor is closed so the pool can hand it out again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Every read first asserts that it is not inside a suspending transaction, so the blocking
        // query is not run from that context.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read;
            // getColumnIndexOrThrow throws if the result lacks a named column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
            final int _cursorIndexOfFieldType = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldType");
            final int _cursorIndexOfDataFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "dataFormat");
            final int _cursorIndexOfFieldNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldNumber");
            final int _cursorIndexOfFieldOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOrdinal");
            final int _cursorIndexOfFieldOid = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOID");
            final int _cursorIndexOfInitiallyVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "initiallyVisible");
            final int _cursorIndexOfIsFieldLevelSkipEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFieldLevelSkipEnabled");
            final int _cursorIndexOfRequiresLandscapeOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresLandscapeOrientation");
            final int _cursorIndexOfIsFieldReviewDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFieldReviewDisabled");
            final int _cursorIndexOfFieldVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldVersion");
            final int _cursorIndexOfMultiselectDisplayOption = CursorUtil.getColumnIndexOrThrow(_cursor, "multiselectDisplayOption");
            final FieldTemplate _result;
            // moveToFirst is false on an empty result, which leads to the null return. If several
            // rows matched, only the first would be read.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpFormTemplateId;
                _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
                final FieldType _tmpFieldType;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfFieldType);
                // The stored text, possibly null, is turned back into a FieldType by
                // ModelConverters, the inverse of the conversion used when binding.
                _tmpFieldType = ModelConverters.toAuditAction(_tmp);
                final String _tmpDataFormat;
                _tmpDataFormat = _cursor.getString(_cursorIndexOfDataFormat);
                final String _tmpFieldNumber;
                _tmpFieldNumber = _cursor.getString(_cursorIndexOfFieldNumber);
                final int _tmpFieldOrdinal;
                _tmpFieldOrdinal = _cursor.getInt(_cursorIndexOfFieldOrdinal);
                final String _tmpFieldOid;
                _tmpFieldOid = _cursor.getString(_cursorIndexOfFieldOid);
                final boolean _tmpInitiallyVisible;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfInitiallyVisible);
                // Any nonzero value reads as true, so the 1 written by the adapters comes back as
                // true and 0 as false.
                _tmpInitiallyVisible = _tmp_1 != 0;
                final boolean _tmpIsFieldLevelSkipEnabled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFieldLevelSkipEnabled);
                _tmpIsFieldLevelSkipEnabled = _tmp_2 != 0;
                final boolean _tmpRequiresLandscapeOrientation;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfRequiresLandscapeOrientation);
                _tmpRequiresLandscapeOrientation = _tmp_3 != 0;
                final boolean _tmpIsFieldReviewDisabled;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFieldReviewDisabled);
                _tmpIsFieldReviewDisabled = _tmp_4 != 0;
                final String _tmpFieldVersion;
                _tmpFieldVersion = _cursor.getString(_cursorIndexOfFieldVersion);
                final SelectOptionAction _tmpMultiselectDisplayOption;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfMultiselectDisplayOption);
                _tmpMultiselectDisplayOption = ModelConverters.toMultiselectDisplayOption(_tmp_5);
                // Arguments follow the constructor's parameter order, which matches the table's
                // column order; a change to that constructor must be mirrored in every read
                // method.
                _result = new FieldTemplate(_tmpId,_tmpFormTemplateId,_tmpFieldType,_tmpDataFormat,_tmpFieldNumber,_tmpFieldOrdinal,_tmpFieldOid,_tmpInitiallyVisible,_tmpIsFieldLevelSkipEnabled,_tmpRequiresLandscapeOrientation,_tmpIsFieldReviewDisabled,_tmpFieldVersion,_tmpMultiselectDisplayOption);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and then releasing the query runs even when reading a row throws,
            // so neither resource is leaked.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public FieldTemplate getByIdAndCode(final int formTemplateId,
                                        final String fieldOid) {
        // Finds the template of one form template that has the given fieldOID; returns null when
        // none matches and only the first row when several do.
        final String _sql = "SELECT * from fieldTemplate WHERE formTemplateId = ? AND fieldOID = ?";
        final int _argCount = 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, formTemplateId);
        _argIndex = 2;
        // A null fieldOid is bound as NULL; fieldOID = NULL matches nothing, so the method then
        // returns null.
        if (fieldOid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fieldOid);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
            final int _cursorIndexOfFieldType = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldType");
            final int _cursorIndexOfDataFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "dataFormat");
            final int _cursorIndexOfFieldNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldNumber");
            final int _cursorIndexOfFieldOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOrdinal");
            final int _cursorIndexOfFieldOid = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOID");
            final int _cursorIndexOfInitiallyVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "initiallyVisible");
            final int _cursorIndexOfIsFieldLevelSkipEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFieldLevelSkipEnabled");
            final int _cursorIndexOfRequiresLandscapeOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresLandscapeOrientation");
            final int _cursorIndexOfIsFieldReviewDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFieldReviewDisabled");
            final int _cursorIndexOfFieldVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldVersion");
            final int _cursorIndexOfMultiselectDisplayOption = CursorUtil.getColumnIndexOrThrow(_cursor, "multiselectDisplayOption");
            final FieldTemplate _result;
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpFormTemplateId;
                _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
                final FieldType _tmpFieldType;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfFieldType);
                _tmpFieldType = ModelConverters.toAuditAction(_tmp);
                final String _tmpDataFormat;
                _tmpDataFormat = _cursor.getString(_cursorIndexOfDataFormat);
                final String _tmpFieldNumber;
                _tmpFieldNumber = _cursor.getString(_cursorIndexOfFieldNumber);
                final int _tmpFieldOrdinal;
                _tmpFieldOrdinal = _cursor.getInt(_cursorIndexOfFieldOrdinal);
                final String _tmpFieldOid;
                _tmpFieldOid = _cursor.getString(_cursorIndexOfFieldOid);
                final boolean _tmpInitiallyVisible;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfInitiallyVisible);
                _tmpInitiallyVisible = _tmp_1 != 0;
                final boolean _tmpIsFieldLevelSkipEnabled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFieldLevelSkipEnabled);
                _tmpIsFieldLevelSkipEnabled = _tmp_2 != 0;
                final boolean _tmpRequiresLandscapeOrientation;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfRequiresLandscapeOrientation);
                _tmpRequiresLandscapeOrientation = _tmp_3 != 0;
                final boolean _tmpIsFieldReviewDisabled;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFieldReviewDisabled);
                _tmpIsFieldReviewDisabled = _tmp_4 != 0;
                final String _tmpFieldVersion;
                _tmpFieldVersion = _cursor.getString(_cursorIndexOfFieldVersion);
                final SelectOptionAction _tmpMultiselectDisplayOption;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfMultiselectDisplayOption);
                _tmpMultiselectDisplayOption = ModelConverters.toMultiselectDisplayOption(_tmp_5);
                _result = new FieldTemplate(_tmpId,_tmpFormTemplateId,_tmpFieldType,_tmpDataFormat,_tmpFieldNumber,_tmpFieldOrdinal,_tmpFieldOid,_tmpInitiallyVisible,_tmpIsFieldLevelSkipEnabled,_tmpRequiresLandscapeOrientation,_tmpIsFieldReviewDisabled,_tmpFieldVersion,_tmpMultiselectDisplayOption);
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
    public void delete(Object obj) {
        // Casts and delegates to deleteFieldTemplate, which deletes by id only.
        deleteFieldTemplate((FieldTemplate) obj);
    }

    @Override
    public FieldTemplate getByIdAndStatus(final int formTemplateId,
                                          final FieldType fieldType) {
        // Looks up a template by form template and fieldType. The argument is converted with the
        // same ModelConverters call used when rows are written, so the bound text can match the
        // stored text.
        final String _sql = "SELECT * from fieldTemplate WHERE formTemplateId = ? AND fieldType = ? ";
        final int _argCount = 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, formTemplateId);
        _argIndex = 2;
        final String _tmp = ModelConverters.auditActionToString(fieldType);
        // If the converter yields null, NULL is bound, no row can match, and the method returns
        // null.
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
            final int _cursorIndexOfFieldType = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldType");
            final int _cursorIndexOfDataFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "dataFormat");
            final int _cursorIndexOfFieldNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldNumber");
            final int _cursorIndexOfFieldOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOrdinal");
            final int _cursorIndexOfFieldOid = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOID");
            final int _cursorIndexOfInitiallyVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "initiallyVisible");
            final int _cursorIndexOfIsFieldLevelSkipEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFieldLevelSkipEnabled");
            final int _cursorIndexOfRequiresLandscapeOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresLandscapeOrientation");
            final int _cursorIndexOfIsFieldReviewDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFieldReviewDisabled");
            final int _cursorIndexOfFieldVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldVersion");
            final int _cursorIndexOfMultiselectDisplayOption = CursorUtil.getColumnIndexOrThrow(_cursor, "multiselectDisplayOption");
            final FieldTemplate _result;
            // Only the first matching row is read; with no match the result is null.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpFormTemplateId;
                _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
                final FieldType _tmpFieldType;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfFieldType);
                _tmpFieldType = ModelConverters.toAuditAction(_tmp_1);
                final String _tmpDataFormat;
                _tmpDataFormat = _cursor.getString(_cursorIndexOfDataFormat);
                final String _tmpFieldNumber;
                _tmpFieldNumber = _cursor.getString(_cursorIndexOfFieldNumber);
                final int _tmpFieldOrdinal;
                _tmpFieldOrdinal = _cursor.getInt(_cursorIndexOfFieldOrdinal);
                final String _tmpFieldOid;
                _tmpFieldOid = _cursor.getString(_cursorIndexOfFieldOid);
                final boolean _tmpInitiallyVisible;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfInitiallyVisible);
                _tmpInitiallyVisible = _tmp_2 != 0;
                final boolean _tmpIsFieldLevelSkipEnabled;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsFieldLevelSkipEnabled);
                _tmpIsFieldLevelSkipEnabled = _tmp_3 != 0;
                final boolean _tmpRequiresLandscapeOrientation;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfRequiresLandscapeOrientation);
                _tmpRequiresLandscapeOrientation = _tmp_4 != 0;
                final boolean _tmpIsFieldReviewDisabled;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsFieldReviewDisabled);
                _tmpIsFieldReviewDisabled = _tmp_5 != 0;
                final String _tmpFieldVersion;
                _tmpFieldVersion = _cursor.getString(_cursorIndexOfFieldVersion);
                final SelectOptionAction _tmpMultiselectDisplayOption;
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfMultiselectDisplayOption);
                _tmpMultiselectDisplayOption = ModelConverters.toMultiselectDisplayOption(_tmp_6);
                _result = new FieldTemplate(_tmpId,_tmpFormTemplateId,_tmpFieldType,_tmpDataFormat,_tmpFieldNumber,_tmpFieldOrdinal,_tmpFieldOid,_tmpInitiallyVisible,_tmpIsFieldLevelSkipEnabled,_tmpRequiresLandscapeOrientation,_tmpIsFieldReviewDisabled,_tmpFieldVersion,_tmpMultiselectDisplayOption);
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
    public List getAllForId(final int formTemplateId) {
        // Returns every template of one form template. Without an ORDER BY the row order is
        // whatever SQLite produces. When nothing matches, the result is an empty list, never null.
        final String _sql = "SELECT * FROM fieldTemplate WHERE formTemplateId = ?";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, formTemplateId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateId");
            final int _cursorIndexOfFieldType = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldType");
            final int _cursorIndexOfDataFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "dataFormat");
            final int _cursorIndexOfFieldNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldNumber");
            final int _cursorIndexOfFieldOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOrdinal");
            final int _cursorIndexOfFieldOid = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOID");
            final int _cursorIndexOfInitiallyVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "initiallyVisible");
            final int _cursorIndexOfIsFieldLevelSkipEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFieldLevelSkipEnabled");
            final int _cursorIndexOfRequiresLandscapeOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresLandscapeOrientation");
            final int _cursorIndexOfIsFieldReviewDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFieldReviewDisabled");
            final int _cursorIndexOfFieldVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldVersion");
            final int _cursorIndexOfMultiselectDisplayOption = CursorUtil.getColumnIndexOrThrow(_cursor, "multiselectDisplayOption");
            // The list is sized to the cursor's row count up front; for example, 12 matching rows
            // give capacity 12, so adding them never grows the list.
            final List<FieldTemplate> _result = new ArrayList<FieldTemplate>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once,
            // from first to last, and an empty result skips the loop.
            while (_cursor.moveToNext()) {
                final FieldTemplate _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpFormTemplateId;
                _tmpFormTemplateId = _cursor.getInt(_cursorIndexOfFormTemplateId);
                final FieldType _tmpFieldType;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfFieldType);
                _tmpFieldType = ModelConverters.toAuditAction(_tmp);
                final String _tmpDataFormat;
                _tmpDataFormat = _cursor.getString(_cursorIndexOfDataFormat);
                final String _tmpFieldNumber;
                _tmpFieldNumber = _cursor.getString(_cursorIndexOfFieldNumber);
                final int _tmpFieldOrdinal;
                _tmpFieldOrdinal = _cursor.getInt(_cursorIndexOfFieldOrdinal);
                final String _tmpFieldOid;
                _tmpFieldOid = _cursor.getString(_cursorIndexOfFieldOid);
                final boolean _tmpInitiallyVisible;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfInitiallyVisible);
                _tmpInitiallyVisible = _tmp_1 != 0;
                final boolean _tmpIsFieldLevelSkipEnabled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFieldLevelSkipEnabled);
                _tmpIsFieldLevelSkipEnabled = _tmp_2 != 0;
                final boolean _tmpRequiresLandscapeOrientation;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfRequiresLandscapeOrientation);
                _tmpRequiresLandscapeOrientation = _tmp_3 != 0;
                final boolean _tmpIsFieldReviewDisabled;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFieldReviewDisabled);
                _tmpIsFieldReviewDisabled = _tmp_4 != 0;
                final String _tmpFieldVersion;
                _tmpFieldVersion = _cursor.getString(_cursorIndexOfFieldVersion);
                final SelectOptionAction _tmpMultiselectDisplayOption;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfMultiselectDisplayOption);
                _tmpMultiselectDisplayOption = ModelConverters.toMultiselectDisplayOption(_tmp_5);
                _item = new FieldTemplate(_tmpId,_tmpFormTemplateId,_tmpFieldType,_tmpDataFormat,_tmpFieldNumber,_tmpFieldOrdinal,_tmpFieldOid,_tmpInitiallyVisible,_tmpIsFieldLevelSkipEnabled,_tmpRequiresLandscapeOrientation,_tmpIsFieldReviewDisabled,_tmpFieldVersion,_tmpMultiselectDisplayOption);
                // Rows are added in cursor order, so the list keeps the order SQLite returned.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteByUuid(String uuid) {
        // Deletes every template whose fieldOID equals the given value; a null value deletes
        // nothing.
        database.assertNotSuspendingTransaction();
        // acquire hands out the shared statement; the finally block releases it so later calls can
        // reuse it.
        final SupportSQLiteStatement _stmt = deleteByFieldOidStatement.acquire();
        int _argIndex = 1;
        if (uuid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uuid);
        }
        // The delete runs in its own transaction. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the change back.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByFieldOidStatement.release(_stmt);
        }
    }

    @Override
    public void deleteById(int formTemplateId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByFormTemplateStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, formTemplateId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByFormTemplateStatement.release(_stmt);
        }
    }

    /**
     * Deletes one template by id in a transaction; if the adapter throws, the transaction ends
     * without success and the delete is rolled back.
     */
    public void deleteFieldTemplate(FieldTemplate fieldTemplate) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteAdapter.handle(fieldTemplate);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Inserts or replaces the template and returns the row id the insert reports. If the insert
     * throws, endTransaction still runs and the exception propagates with no value returned.
     */
    public long insertFieldTemplate(FieldTemplate fieldTemplate) {
        long _result;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            _result = insertAdapter.insertAndReturnId(fieldTemplate);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return _result;
    }

    /**
     * Rewrites all columns of the row whose id matches. A template whose id is in no row leaves
     * the table unchanged without an error.
     */
    public void updateFieldTemplate(FieldTemplate fieldTemplate) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(fieldTemplate);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
