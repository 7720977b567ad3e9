/*
 * Maps branching conditions, their actions and their evaluated-state records between model objects
 * and SQLite tables through Room. Statement adapters are created once in the constructor and
 * reused to write single rows. Query methods run raw SQL, find columns by name and build model
 * objects from each row. Methods that return conditions with child lists work in two passes: the
 * first walks the cursor to collect distinct conditionIds, then fillActions and fillEvaluated load
 * the child rows with one IN query per batch of up to 999 keys, and the second pass attaches the
 * filled lists. Every write runs in its own transaction on the one shared RoomDatabase.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;

import app.convert.ModelConverters;
import app.model.BranchingAction;
import app.model.BranchingCondition;
import app.model.BranchingConditionEvaluated;
import app.model.BranchingConditionWithActions;
import app.model.BranchingConditionWithEvalStates;
import app.model.Identifier;


import java.util.ArrayList;
import java.util.List;

public final class BranchingConditionDao extends AbstractEventDao {

    /**
     * The one handle that every adapter, query and transaction in this class goes through. The
     * adapters are bound to it when they are constructed.
     */
    private final RoomDatabase __db;

    /**
     * Writes a BranchingCondition row with INSERT OR REPLACE. insertCondition uses it, and insert
     * reaches it through insertCondition.
     */
    private final EntityInsertionAdapter __insertionAdapterOfBranchingCondition;

    /**
     * Writes a BranchingConditionEvaluated row with INSERT OR IGNORE. insertRecord uses it.
     */
    private final EntityInsertionAdapter __insertionAdapterOfBranchingConditionEvaluated;

    /**
     * Deletes a BranchingCondition row matched only by conditionId. deleteCondition uses it, and
     * delete reaches it through deleteCondition.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBranchingCondition;

    /**
     * Deletes a BranchingConditionEvaluated row matched only by conditionStateId. Every other
     * field of the entity it is given is ignored.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBranchingConditionEvaluated;

    /**
     * Rewrites every column of the BranchingCondition row matched by conditionId, using UPDATE OR
     * ABORT. updateCondition uses it, and update reaches it through updateCondition.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfBranchingCondition;

    /**
     * Rewrites every column of the BranchingConditionEvaluated row matched by conditionStateId,
     * using UPDATE OR ABORT.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfBranchingConditionEvaluated;

    /**
     * Holds the compiled INSERT ... SELECT that updateStatusById reuses. Each call must acquire
     * the statement and release it afterwards, so that the cached copy is handed back for the next
     * caller.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

    /**
     * Only builds the seven statement helpers. None of them compiles SQL here: each calls its
     * createQuery when it is first acquired, so a SQL typo shows up on first use and not at
     * construction.
     */
    public BranchingConditionDao(final RoomDatabase __db) {
        this.__db = __db;
        // The column order in createQuery fixes the placeholder numbers that bindValues uses: 1
        // conditionId, 2 operator, 3 rhs, 4 the boolean flag column, 5 uniqueControlIdentifier, 6
        // executeUpon, 7 studyConfigurationVersionId. Adding or moving a column means changing the
        // SQL and the bind calls together.
        this.__insertionAdapterOfBranchingCondition = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a conditionId of 0 into NULL so the database picks the key,
                // and any other value is written as given. OR REPLACE means that a row already
                // holding that key, for example conditionId 42, is removed and written again
                // rather than rejected.
                return "INSERT OR REPLACE INTO `BranchingCondition` (`conditionId`,`operator`,`rhs`,`downloadFromRave`,`uniqueControlIdentifier`,`executeUpon`,`studyConfigurationVersionId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                // Room passes the entity as an Object. The cast makes anything that is not a
                // BranchingCondition fail with ClassCastException before any value is bound.
                bindValues(statement, (BranchingCondition) entity);
            }

            // Nullable reference values go through an explicit null check, because they must be
            // bound with bindNull instead of bindString. Primitive values are bound directly.
            public void bindValues(final SupportSQLiteStatement statement, final BranchingCondition entity) {
                // The int id is widened to long. A value of 0 is exactly what the nullif in the
                // SQL looks for.
                statement.bindLong(1, entity.getConditionId());
                // The operator enum is converted with ModelConverters.syncModeToString, and every
                // reader below turns it back with ModelConverters.toSyncMode, so the two must stay
                // inverse. A null from the converter is stored as SQL NULL.
                final String _tmp = ModelConverters.syncModeToString(entity.getOperator());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (entity.getRhs() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getRhs());
                }
                // The boolean is stored as 1 or 0. Readers rebuild it with getInt(...) != 0, so
                // any nonzero stored value comes back as true.
                statement.bindLong(4, entity.getDownloadFromRave() ? 1L : 0L);
                if (entity.getUniqueControlIdentifier() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getUniqueControlIdentifier());
                }
                // executeUpon goes out through syncDirectionToString here and comes back through
                // toSyncDirection in every reader.
                final String _tmp_1 = ModelConverters.syncDirectionToString(entity.getExecuteUpon());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_1);
                }
                // studyConfigurationVersionId is a primitive int, so it is always bound as a
                // number and never as NULL.
                statement.bindLong(7, entity.getStudyConfigurationVersionId());
            }
        };
        // The same placeholder-order rule applies to the evaluated-state table: 1
        // conditionStateId, 2 folderPath, 3 payload, 4 subjectId, 5 branchingConditionId, 6
        // recordRepeat, 7 scheduleOrdinal.
        this.__insertionAdapterOfBranchingConditionEvaluated = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE leaves an existing conflicting row unchanged instead of replacing it,
                // unlike the condition insert. nullif(?, 0) again lets a conditionStateId of 0
                // become a key picked by the database.
                return "INSERT OR IGNORE INTO `BranchingConditionEvaluated` (`conditionStateId`,`folderPath`,`payload`,`subjectId`,`branchingConditionId`,`recordRepeat`,`scheduleOrdinal`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                bindValues(statement, (BranchingConditionEvaluated) entity);
            }

            // Same binding pattern as the condition adapter. Here two of the values are nullable
            // Integers and one is turned into a blob.
            public void bindValues(final SupportSQLiteStatement statement, final BranchingConditionEvaluated entity) {
                statement.bindLong(1, entity.getConditionStateId());
                if (entity.getFolderPath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFolderPath());
                }
                // The payload string is turned into bytes by ModelConverters.encryptToBytes and
                // stored as a blob. fillEvaluated reads it back with
                // decryptToString(getBlob(...)), so the two converters must change together or
                // stored payloads will not read back.
                final byte[] _tmp = ModelConverters.encryptToBytes(entity.getPayload());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindBlob(3, _tmp);
                }
                statement.bindLong(4, entity.getSubjectId());
                statement.bindLong(5, entity.getBranchingConditionId());
                // recordRepeat and scheduleOrdinal are nullable Integers. A null is stored as
                // NULL, and fillEvaluated checks isNull so it gives back null instead of a number.
                if (entity.getRecordRepeat() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getRecordRepeat());
                }
                if (entity.getScheduleOrdinal() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getScheduleOrdinal());
                }
            }
        };
        this.__deletionAdapterOfBranchingCondition = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // Only the key is bound, so an entity whose other fields are out of date still
                // deletes the row that has its conditionId. If no row matches, nothing is deleted
                // and no error is raised.
                return "DELETE FROM `BranchingCondition` WHERE `conditionId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                bindValues(statement, (BranchingCondition) entity);
            }

            // Binds the single WHERE placeholder. Changing the SQL to match on more columns would
            // also need more bind calls here.
            public void bindValues(final SupportSQLiteStatement statement, final BranchingCondition entity) {
                statement.bindLong(1, entity.getConditionId());
            }
        };
        this.__deletionAdapterOfBranchingConditionEvaluated = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // The same key-only delete for the evaluated-state table, matched on
                // conditionStateId.
                return "DELETE FROM `BranchingConditionEvaluated` WHERE `conditionStateId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                bindValues(statement, (BranchingConditionEvaluated) entity);
            }

            public void bindValues(final SupportSQLiteStatement statement, final BranchingConditionEvaluated entity) {
                statement.bindLong(1, entity.getConditionStateId());
            }
        };
        this.__updateAdapterOfBranchingCondition = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // The SET list repeats the key column, so placeholders 1 and 8 both carry
                // conditionId. Both are read from the same getter, so this statement never changes
                // a row's key. OR ABORT makes a constraint violation fail the statement with an
                // exception instead of skipping the row.
                return "UPDATE OR ABORT `BranchingCondition` SET `conditionId` = ?,`operator` = ?,`rhs` = ?,`downloadFromRave` = ?,`uniqueControlIdentifier` = ?,`executeUpon` = ?,`studyConfigurationVersionId` = ? WHERE `conditionId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                bindValues(statement, (BranchingCondition) entity);
            }

            // Binds the seven SET values in the same order and with the same converters as the
            // insert adapter, then binds the key once more for the WHERE clause.
            public void bindValues(final SupportSQLiteStatement statement, final BranchingCondition entity) {
                statement.bindLong(1, entity.getConditionId());
                final String _tmp = ModelConverters.syncModeToString(entity.getOperator());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (entity.getRhs() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getRhs());
                }
                statement.bindLong(4, entity.getDownloadFromRave() ? 1L : 0L);
                if (entity.getUniqueControlIdentifier() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getUniqueControlIdentifier());
                }
                final String _tmp_1 = ModelConverters.syncDirectionToString(entity.getExecuteUpon());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_1);
                }
                statement.bindLong(7, entity.getStudyConfigurationVersionId());
                // Placeholder 8 feeds the WHERE clause and must carry the same id as placeholder
                // 1.
                statement.bindLong(8, entity.getConditionId());
            }
        };
        this.__updateAdapterOfBranchingConditionEvaluated = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // The evaluated-state version of the condition update: eight placeholders, with
                // the last one selecting the row by conditionStateId.
                return "UPDATE OR ABORT `BranchingConditionEvaluated` SET `conditionStateId` = ?,`folderPath` = ?,`payload` = ?,`subjectId` = ?,`branchingConditionId` = ?,`recordRepeat` = ?,`scheduleOrdinal` = ? WHERE `conditionStateId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                bindValues(statement, (BranchingConditionEvaluated) entity);
            }

            // Uses the same payload converter as the insert adapter, so an updated payload reads
            // back through decryptToString exactly like an inserted one.
            public void bindValues(final SupportSQLiteStatement statement, final BranchingConditionEvaluated entity) {
                statement.bindLong(1, entity.getConditionStateId());
                if (entity.getFolderPath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFolderPath());
                }
                final byte[] _tmp = ModelConverters.encryptToBytes(entity.getPayload());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindBlob(3, _tmp);
                }
                statement.bindLong(4, entity.getSubjectId());
                statement.bindLong(5, entity.getBranchingConditionId());
                if (entity.getRecordRepeat() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getRecordRepeat());
                }
                if (entity.getScheduleOrdinal() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getScheduleOrdinal());
                }
                // The WHERE key matches placeholder 1, so conditionStateId is never rewritten.
                statement.bindLong(8, entity.getConditionStateId());
            }
        };
        this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Copies each BranchingConditionEvaluated row that belongs to another condition
                // with the given uniqueControlIdentifier and attaches the copies to the target
                // condition. Placeholder 1 is the target conditionId written into
                // branchingConditionId, placeholder 2 is the uniqueControlIdentifier to match, and
                // placeholder 3 is the target id again, left out so that the target's own rows are
                // not copied. conditionStateId and scheduleOrdinal are not in the column list, so
                // the copies do not take them from the source rows.
                final String _query = "INSERT INTO BranchingConditionEvaluated (folderPath, payload, subjectId, branchingConditionId, recordRepeat) SELECT folderPath, payload, subjectId, ?, recordRepeat FROM BranchingConditionEvaluated old WHERE old.branchingConditionId IN(SELECT bc.conditionId FROM BranchingCondition bc WHERE bc.uniqueControlIdentifier = ? AND bc.conditionId != ?)";
                return _query;
            }
        };
    }

    /**
     * Fills, in place, the lists already stored in _map with the BranchingAction rows whose
     * branchingConditionId equals each key. Callers store one empty list per distinct conditionId
     * before calling. A key with no matching action keeps its empty list, and a row whose key is
     * not in the map is skipped. Nothing is returned: callers go on using the same list objects.
     */
    private void fillActions(final LongSparseArray<ArrayList<BranchingAction>> _map) {
        // With no keys there is nothing to look up, so no query is run.
        if (_map.isEmpty()) {
            return;
        }
        // Query in batches of at most 999 keys
        if (_map.size() > 999) {
            // A large map is split into new sub-maps of 999 entries that hold the caller's own
            // list objects, so the recursive calls fill the same lists. For 2500 keys the loop
            // calls fillActions with 999 entries, then 999, then the remaining 502 through the
            // check after the loop. The long-standing default limit on bound parameters per SQLite
            // statement is 999.
            LongSparseArray<ArrayList<BranchingAction>> _tmpInnerMap = new LongSparseArray<ArrayList<BranchingAction>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A full batch is sent off and a new sub-map is started. Resetting _tmpIndex to 0
                // keeps every full batch at exactly 999 entries.
                if (_tmpIndex == 999) {
                    fillActions(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<BranchingAction>>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the last partial batch. When the size is an exact multiple of 999, _tmpIndex
            // is 0 here and no empty call is made; 1998 keys give exactly two calls.
            if (_tmpIndex > 0) {
                fillActions(_tmpInnerMap);
            }
            return;
        }
        // The IN list is built at run time because the number of keys changes from call to call,
        // and a fixed SQL string cannot hold a variable count of placeholders.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `actionId`,`typeBranching`,`payload`,`delay`,`interval`,`uniqueControlIdentifier`,`studyConfigurationVersionId`,`branchingConditionId`,`targetIdentifierId` FROM `BranchingAction` WHERE `branchingConditionId` IN (");
        final int _inputSize = _map.size();
        // appendPlaceholders writes one ? per key, separated by commas. For 3 keys the clause
        // reads IN (?,?,?), and exactly _inputSize arguments are bound below.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // acquire returns a query sized for _inputSize arguments. Binding starts at index 1
        // because SQLite numbers its parameters from 1.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        // Keys are bound in the map's own order, which LongSparseArray keeps sorted in ascending
        // order. The order does not affect the result, because each row is routed back to its list
        // by key.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // The cursor is read once, front to back, and the finally block closes it even if a
        // converter throws part way through.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "branchingConditionId");
            // Without a branchingConditionId column no row can be routed to a list, so the method
            // stops and every list stays empty.
            if (_itemKeyIndex == -1) {
                return;
            }
            // These lookups use getColumnIndex rather than the OrThrow version. A missing column
            // reads as -1, and the field below then falls back to 0 or null instead of failing.
            final int _cursorIndexOfActionId = CursorUtil.getColumnIndex(_cursor, "actionId");
            final int _cursorIndexOfTypeBranching = CursorUtil.getColumnIndex(_cursor, "typeBranching");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndex(_cursor, "payload");
            final int _cursorIndexOfDelay = CursorUtil.getColumnIndex(_cursor, "delay");
            final int _cursorIndexOfInterval = CursorUtil.getColumnIndex(_cursor, "interval");
            final int _cursorIndexOfUniqueControlIdentifier = CursorUtil.getColumnIndex(_cursor, "uniqueControlIdentifier");
            final int _cursorIndexOfStudyConfigurationVersionId = CursorUtil.getColumnIndex(_cursor, "studyConfigurationVersionId");
            final int _cursorIndexOfBranchingConditionId = CursorUtil.getColumnIndex(_cursor, "branchingConditionId");
            final int _cursorIndexOfTargetIdentifierId = CursorUtil.getColumnIndex(_cursor, "targetIdentifierId");
            // Each row is handled on its own. Rows for the same key are appended in the order the
            // cursor returns them, and with no ORDER BY in the SQL that order is whatever SQLite
            // produces.
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Looks up the list for the row's condition key. A null result means the row
                // belongs to no requested key and it is dropped.
                final ArrayList<BranchingAction> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final BranchingAction _item_1;
                    final int _tmpActionId;
                    // Each value is read only when its column index is not -1; otherwise it takes
                    // the default of 0 for ints or null for references.
                    _tmpActionId = _cursorIndexOfActionId == -1 ? 0 : _cursor.getInt(_cursorIndexOfActionId);
                    final BranchingAction.BranchingType _tmpTypeBranching;
                    // typeBranching is converted by ModelConverters.toEventType. A missing column
                    // gives null without calling the converter.
                    _tmpTypeBranching = _cursorIndexOfTypeBranching == -1 ? null : ModelConverters.toEventType(_cursor.getString(_cursorIndexOfTypeBranching));
                    final String _tmpPayload;
                    _tmpPayload = _cursorIndexOfPayload == -1 ? null : _cursor.getString(_cursorIndexOfPayload);
                    final String _tmpDelay;
                    _tmpDelay = _cursorIndexOfDelay == -1 ? null : _cursor.getString(_cursorIndexOfDelay);
                    final String _tmpInterval;
                    _tmpInterval = _cursorIndexOfInterval == -1 ? null : _cursor.getString(_cursorIndexOfInterval);
                    final String _tmpUniqueControlIdentifier;
                    _tmpUniqueControlIdentifier = _cursorIndexOfUniqueControlIdentifier == -1 ? null : _cursor.getString(_cursorIndexOfUniqueControlIdentifier);
                    final int _tmpStudyConfigurationVersionId;
                    _tmpStudyConfigurationVersionId = _cursorIndexOfStudyConfigurationVersionId == -1 ? 0 : _cursor.getInt(_cursorIndexOfStudyConfigurationVersionId);
                    final int _tmpBranchingConditionId;
                    _tmpBranchingConditionId = _cursorIndexOfBranchingConditionId == -1 ? 0 : _cursor.getInt(_cursorIndexOfBranchingConditionId);
                    final int _tmpTargetIdentifierId;
                    _tmpTargetIdentifierId = _cursorIndexOfTargetIdentifierId == -1 ? 0 : _cursor.getInt(_cursorIndexOfTargetIdentifierId);
                    // The arguments are passed by position, so their order has to follow
                    // BranchingAction's constructor parameters. A swapped pair of ints would still
                    // compile and put values into the wrong fields.
                    _item_1 = new BranchingAction(_tmpActionId,_tmpTypeBranching,_tmpPayload,_tmpDelay,_tmpInterval,_tmpUniqueControlIdentifier,_tmpStudyConfigurationVersionId,_tmpBranchingConditionId,_tmpTargetIdentifierId);
                    // Appending to the shared list is what makes the action visible in the
                    // caller's result; nothing else is written back.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Works like fillActions but for BranchingConditionEvaluated rows. Each of the caller's lists,
     * keyed by conditionId, receives every evaluated-state row whose branchingConditionId matches.
     * Lists for keys with no rows stay empty and are never replaced.
     */
    private void fillEvaluated(
            final LongSparseArray<ArrayList<BranchingConditionEvaluated>> _map) {
        // With no keys there is nothing to load, so no query is issued.
        if (_map.isEmpty()) {
            return;
        }
        // Query in batches of at most 999 keys
        if (_map.size() > 999) {
            // Uses the same 999-key batching as fillActions. 1200 keys give one call with 999
            // entries and one with 201, all writing into the same list objects.
            LongSparseArray<ArrayList<BranchingConditionEvaluated>> _tmpInnerMap = new LongSparseArray<ArrayList<BranchingConditionEvaluated>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    fillEvaluated(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<BranchingConditionEvaluated>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                fillEvaluated(_tmpInnerMap);
            }
            return;
        }
        // The column list matches the seven fields read below. The IN list is then completed with
        // one placeholder per key.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `conditionStateId`,`folderPath`,`payload`,`subjectId`,`branchingConditionId`,`recordRepeat`,`scheduleOrdinal` FROM `BranchingConditionEvaluated` WHERE `branchingConditionId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One argument slot per key; keys are bound from index 1 in the map's ascending key order.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // A read-only query with no transaction of its own. Callers run it while their own cursor
        // is still open, between its two passes.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "branchingConditionId");
            // With no key column nothing can be matched, so every list stays as the caller made
            // it.
            if (_itemKeyIndex == -1) {
                return;
            }
            // Missing columns read as -1 here and lead to defaults below rather than an exception,
            // as in fillActions.
            final int _cursorIndexOfConditionStateId = CursorUtil.getColumnIndex(_cursor, "conditionStateId");
            final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndex(_cursor, "folderPath");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndex(_cursor, "payload");
            final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndex(_cursor, "subjectId");
            final int _cursorIndexOfBranchingConditionId = CursorUtil.getColumnIndex(_cursor, "branchingConditionId");
            final int _cursorIndexOfRecordRepeat = CursorUtil.getColumnIndex(_cursor, "recordRepeat");
            final int _cursorIndexOfScheduleOrdinal = CursorUtil.getColumnIndex(_cursor, "scheduleOrdinal");
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // A null lookup means the row's key was not requested in this batch, and the row
                // is skipped.
                final ArrayList<BranchingConditionEvaluated> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final BranchingConditionEvaluated _item_1;
                    final int _tmpConditionStateId;
                    _tmpConditionStateId = _cursorIndexOfConditionStateId == -1 ? 0 : _cursor.getInt(_cursorIndexOfConditionStateId);
                    final String _tmpFolderPath;
                    _tmpFolderPath = _cursorIndexOfFolderPath == -1 ? null : _cursor.getString(_cursorIndexOfFolderPath);
                    final String _tmpPayload;
                    // The stored blob is turned back into a string by
                    // ModelConverters.decryptToString, the inverse of what the insert and update
                    // adapters use. A missing payload column skips the converter and gives null.
                    _tmpPayload = _cursorIndexOfPayload == -1 ? null : ModelConverters.decryptToString(_cursor.getBlob(_cursorIndexOfPayload));
                    final int _tmpSubjectId;
                    _tmpSubjectId = _cursorIndexOfSubjectId == -1 ? 0 : _cursor.getInt(_cursorIndexOfSubjectId);
                    final int _tmpBranchingConditionId;
                    _tmpBranchingConditionId = _cursorIndexOfBranchingConditionId == -1 ? 0 : _cursor.getInt(_cursorIndexOfBranchingConditionId);
                    final Integer _tmpRecordRepeat;
                    // The nullable columns check both that the column exists and that the value is
                    // not NULL, so a stored NULL comes back as null rather than a number.
                    if (_cursorIndexOfRecordRepeat == -1 || _cursor.isNull(_cursorIndexOfRecordRepeat)) {
                        _tmpRecordRepeat = null;
                    } else {
                        _tmpRecordRepeat = _cursor.getInt(_cursorIndexOfRecordRepeat);
                    }
                    final Integer _tmpScheduleOrdinal;
                    if (_cursorIndexOfScheduleOrdinal == -1 || _cursor.isNull(_cursorIndexOfScheduleOrdinal)) {
                        _tmpScheduleOrdinal = null;
                    } else {
                        _tmpScheduleOrdinal = _cursor.getInt(_cursorIndexOfScheduleOrdinal);
                    }
                    // Arguments are positional and must follow the BranchingConditionEvaluated
                    // constructor, as with BranchingAction above.
                    _item_1 = new BranchingConditionEvaluated(_tmpConditionStateId,_tmpFolderPath,_tmpPayload,_tmpSubjectId,_tmpBranchingConditionId,_tmpRecordRepeat,_tmpScheduleOrdinal);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * The generic entry point: casts and hands over to insertCondition, returning its row id. An
     * object of any other type throws ClassCastException.
     */
    @Override
    public long insert(final Object entity) {
        return insertCondition((BranchingCondition) entity);
    }

    /**
     * Casts and hands over to updateCondition. Any type other than BranchingCondition throws
     * before the database is touched.
     */
    @Override
    public void update(final Object entity) {
        updateCondition((BranchingCondition) entity);
    }

    /**
     * Inserts one evaluated-state row in its own transaction and returns the id that
     * insertAndReturnId reports. Because the statement is INSERT OR IGNORE, a row that clashes
     * with an existing key is not written.
     */
    @Override
    public long insertRecord(final BranchingConditionEvaluated entity) {
        // Room's check that no suspending transaction is active. It runs before any statement, so
        // misuse fails before data is touched.
        this.__db.assertNotSuspendingTransaction();
        // beginTransaction nests inside any transaction the caller already holds; in that case the
        // outer transaction decides whether this insert is kept.
        this.__db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfBranchingConditionEvaluated.insertAndReturnId(entity);
            // Marking success before the return is what lets endTransaction in finally commit. If
            // insertAndReturnId throws, this line is skipped and the insert is rolled back.
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Binds conditionId into placeholders 1 and 3 and status into placeholder 2 of the shared
     * INSERT ... SELECT, so status is compared with the uniqueControlIdentifier of other
     * conditions. For example, conditionId 7 with status X copies the evaluated rows of each
     * condition other than 7 whose uniqueControlIdentifier is X, and every copy points at
     * condition 7. A null status binds NULL, and = NULL matches no row, so nothing is copied.
     */
    @Override
    public void updateStatusById(final int conditionId, final String status) {
        this.__db.assertNotSuspendingTransaction();
        // acquire hands out the cached statement, or a new one if another caller is holding it.
        // The statement is given back in finally after the transaction ends.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        // The argument indexes follow the placeholder order in the SQL, not the parameter order of
        // this method.
        _stmt.bindLong(_argIndex, conditionId);
        _argIndex = 2;
        if (status == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex,status);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, conditionId);
        // The transaction makes the INSERT ... SELECT all or nothing: either every copied row is
        // written or none is.
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows written, and that number is discarded
            // here.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The release comes after endTransaction and runs even on failure, so the shared
            // statement is always handed back for the next call.
            this.__preparedStmtOfUpdateStatus.release(_stmt);
        }
    }

    /**
     * Casts and hands over to deleteCondition.
     */
    @Override
    public void delete(final Object entity) {
        deleteCondition((BranchingCondition) entity);
    }

    @Override
    public void updateRecord(final BranchingConditionEvaluated entity) {
        this.__db.assertNotSuspendingTransaction();
        // The adapter call runs in its own transaction. If handle throws, setTransactionSuccessful
        // is never reached and endTransaction rolls the change back.
        this.__db.beginTransaction();
        try {
            __deletionAdapterOfBranchingConditionEvaluated.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns one BranchingConditionWithActions per joined row for the condition whose conditionId
     * equals id, pairing it with each Identifier linked to it through
     * BranchingCondition_Identifier. A condition linked to three identifiers gives three items
     * that share the same action and evaluated-state list objects. If no such condition exists or
     * it has no linked identifier, the result is an empty list.
     */
    @Override
    public List findListByStudy(final int id) {
        // DISTINCT applies to the whole joined row, so it removes only rows that are identical in
        // every column.
        final String _sql = "SELECT DISTINCT * FROM BranchingCondition bc JOIN BranchingCondition_Identifier bci ON bci.branchingConditionId = bc.conditionId JOIN Identifier ON identifierId = bci.conditionIdentifierId WHERE bc.conditionId=?";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            // The OrThrow lookups treat a missing column as a schema mismatch and raise an
            // exception, instead of quietly reading defaults as fillActions does.
            final int _cursorIndexOfConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionId");
            final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
            final int _cursorIndexOfRhs = CursorUtil.getColumnIndexOrThrow(_cursor, "rhs");
            final int _cursorIndexOfDownloadFromRave = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFromRave");
            final int _cursorIndexOfUniqueControlIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueControlIdentifier");
            final int _cursorIndexOfExecuteUpon = CursorUtil.getColumnIndexOrThrow(_cursor, "executeUpon");
            final int _cursorIndexOfStudyConfigurationVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyConfigurationVersionId");
            final int _cursorIndexOfIdentifierId = CursorUtil.getColumnIndexOrThrow(_cursor, "identifierId");
            final int _cursorIndexOfFieldOID = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOID");
            // Two maps keyed by conditionId collect one empty list per distinct condition during
            // the first pass. fillActions and fillEvaluated then fill those same lists in place.
            final LongSparseArray<ArrayList<BranchingAction>> _collectionBranchingAction = new LongSparseArray<ArrayList<BranchingAction>>();
            final LongSparseArray<ArrayList<BranchingConditionEvaluated>> _collectionStates = new LongSparseArray<ArrayList<BranchingConditionEvaluated>>();
            // The first pass only gathers keys; no model objects are built yet.
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfConditionId);
                // The null check lets repeated rows for the same condition reuse one list instead
                // of replacing it, so every result item for that condition later points at the
                // same list.
                if (_collectionBranchingAction.get(_tmpKey) == null) {
                    _collectionBranchingAction.put(_tmpKey, new ArrayList<BranchingAction>());
                }
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfConditionId);
                if (_collectionStates.get(_tmpKey_1) == null) {
                    _collectionStates.put(_tmpKey_1, new ArrayList<BranchingConditionEvaluated>());
                }
            }
            // Rewinds to before the first row so that the second moveToNext loop starts again at
            // row 0. Without it the building loop would see no rows.
            _cursor.moveToPosition(-1);
            // Both loads run while this cursor stays open, each as a separate query. With N
            // distinct conditions the method issues one main query plus one IN query per 999
            // conditions for each child table.
            fillActions(_collectionBranchingAction);
            fillEvaluated(_collectionStates);
            // getCount is used only as the starting capacity; one result item is added per cursor
            // row.
            final List<BranchingConditionWithActions> _result = new ArrayList<BranchingConditionWithActions>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BranchingConditionWithActions _item;
                final BranchingCondition _tmpCond;
                // The condition is set to null only when all seven of its columns are NULL. A
                // single non-null column is enough for a BranchingCondition to be built from the
                // row.
                final boolean _tmpRelationNull =
                        (_cursor.isNull(_cursorIndexOfConditionId)
                                && _cursor.isNull(_cursorIndexOfOperator)
                                && _cursor.isNull(_cursorIndexOfRhs)
                                && _cursor.isNull(_cursorIndexOfDownloadFromRave)
                                && _cursor.isNull(_cursorIndexOfUniqueControlIdentifier)
                                && _cursor.isNull(_cursorIndexOfExecuteUpon)
                                && _cursor.isNull(_cursorIndexOfStudyConfigurationVersionId));
                if (_tmpRelationNull) {
                    _tmpCond = null;
                } else {
                    final int _tmpConditionId;
                    _tmpConditionId = _cursor.getInt(_cursorIndexOfConditionId);
                    final BranchingCondition.Operator _tmpOperator;
                    // toSyncMode and toSyncDirection are the read-side partners of the converters
                    // the adapters use when binding.
                    _tmpOperator = ModelConverters.toSyncMode(_cursor.getString(_cursorIndexOfOperator));
                    final String _tmpRhs;
                    _tmpRhs = _cursor.getString(_cursorIndexOfRhs);
                    final boolean _tmpDownloadFromRave;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfDownloadFromRave);
                    _tmpDownloadFromRave = _tmp != 0;
                    final String _tmpUniqueControlIdentifier;
                    _tmpUniqueControlIdentifier = _cursor.getString(_cursorIndexOfUniqueControlIdentifier);
                    final BranchingCondition.ExecuteUpon _tmpExecuteUpon;
                    _tmpExecuteUpon = ModelConverters.toSyncDirection(_cursor.getString(_cursorIndexOfExecuteUpon));
                    final int _tmpStudyConfigurationVersionId;
                    _tmpStudyConfigurationVersionId = _cursor.getInt(_cursorIndexOfStudyConfigurationVersionId);
                    _tmpCond = new BranchingCondition(_tmpConditionId,_tmpOperator,_tmpRhs,_tmpDownloadFromRave,_tmpUniqueControlIdentifier,_tmpExecuteUpon,_tmpStudyConfigurationVersionId);
                }
                final int _tmpIdentifierId;
                _tmpIdentifierId = _cursor.getInt(_cursorIndexOfIdentifierId);
                final String _tmpFieldOID;
                _tmpFieldOID = _cursor.getString(_cursorIndexOfFieldOID);
                ArrayList<BranchingAction> _tmpActionsCollection = null;
                final long _tmpKey_2;
                _tmpKey_2 = _cursor.getLong(_cursorIndexOfConditionId);
                // The list is looked up by the same key the first pass used, so after that pass
                // every row's key already has a list and the empty fallback does not replace it.
                _tmpActionsCollection = _collectionBranchingAction.get(_tmpKey_2);
                if (_tmpActionsCollection == null) {
                    _tmpActionsCollection = new ArrayList<BranchingAction>();
                }
                ArrayList<BranchingConditionEvaluated> _tmpStatesCollection = null;
                final long _tmpKey_3;
                _tmpKey_3 = _cursor.getLong(_cursorIndexOfConditionId);
                _tmpStatesCollection = _collectionStates.get(_tmpKey_3);
                if (_tmpStatesCollection == null) {
                    _tmpStatesCollection = new ArrayList<BranchingConditionEvaluated>();
                }
                // The identifier id and fieldOID come from the joined Identifier row, so items for
                // the same condition differ only in these two values.
                _item = new BranchingConditionWithActions(_tmpIdentifierId,_tmpFieldOID,_tmpCond,_tmpActionsCollection,_tmpStatesCollection);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Treats id as a conditionId. It finds the BranchingCondition rows linked to at least one of
     * the same conditionIdentifierId values as that condition, leaves that condition out, and
     * keeps only rows whose operator column holds COMPOSITE. For example, if condition 5 links to
     * identifiers 10 and 11, and condition 8 links to 11 with operator COMPOSITE, passing 5
     * returns condition 8 only. No actions or evaluated states are loaded.
     */
    @Override
    public List listByStudy(final int id) {
        // The operator is compared with the stored text, which is whatever syncModeToString wrote.
        // Changing that converter's output would change which rows match here.
        final String _sql = "SELECT * from BranchingCondition WHERE conditionId IN (SELECT branchingConditionId FROM BranchingCondition_Identifier WHERE conditionIdentifierId IN (SELECT conditionIdentifierId from BranchingCondition_Identifier WHERE branchingConditionId = ?) AND branchingConditionId != ?) AND operator = 'COMPOSITE'";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        // The same id fills both placeholders: the inner lookup of identifiers and the exclusion
        // of the starting condition.
        _stmt.bindLong(_argIndex, id);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _cursorIndexOfConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionId");
            final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
            final int _cursorIndexOfRhs = CursorUtil.getColumnIndexOrThrow(_cursor, "rhs");
            final int _cursorIndexOfDownloadFromRave = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFromRave");
            final int _cursorIndexOfUniqueControlIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueControlIdentifier");
            final int _cursorIndexOfExecuteUpon = CursorUtil.getColumnIndexOrThrow(_cursor, "executeUpon");
            final int _cursorIndexOfStudyConfigurationVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyConfigurationVersionId");
            // Returned as a raw List of BranchingCondition, empty when nothing matches.
            final List<BranchingCondition> _result = new ArrayList<BranchingCondition>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BranchingCondition _item;
                final int _tmpConditionId;
                _tmpConditionId = _cursor.getInt(_cursorIndexOfConditionId);
                final BranchingCondition.Operator _tmpOperator;
                _tmpOperator = ModelConverters.toSyncMode(_cursor.getString(_cursorIndexOfOperator));
                final String _tmpRhs;
                _tmpRhs = _cursor.getString(_cursorIndexOfRhs);
                final boolean _tmpDownloadFromRave;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDownloadFromRave);
                _tmpDownloadFromRave = _tmp != 0;
                final String _tmpUniqueControlIdentifier;
                _tmpUniqueControlIdentifier = _cursor.getString(_cursorIndexOfUniqueControlIdentifier);
                final BranchingCondition.ExecuteUpon _tmpExecuteUpon;
                _tmpExecuteUpon = ModelConverters.toSyncDirection(_cursor.getString(_cursorIndexOfExecuteUpon));
                final int _tmpStudyConfigurationVersionId;
                _tmpStudyConfigurationVersionId = _cursor.getInt(_cursorIndexOfStudyConfigurationVersionId);
                _item = new BranchingCondition(_tmpConditionId,_tmpOperator,_tmpRhs,_tmpDownloadFromRave,_tmpUniqueControlIdentifier,_tmpExecuteUpon,_tmpStudyConfigurationVersionId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Looks up one BranchingCondition by conditionId and returns null when no row matches. Only
     * the first row is read.
     */
    @Override
    public BranchingCondition findEntityById(final int id) {
        final String _sql = "SELECT * FROM BranchingCondition WHERE conditionId = ?";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _cursorIndexOfConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionId");
            final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
            final int _cursorIndexOfRhs = CursorUtil.getColumnIndexOrThrow(_cursor, "rhs");
            final int _cursorIndexOfDownloadFromRave = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFromRave");
            final int _cursorIndexOfUniqueControlIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueControlIdentifier");
            final int _cursorIndexOfExecuteUpon = CursorUtil.getColumnIndexOrThrow(_cursor, "executeUpon");
            final int _cursorIndexOfStudyConfigurationVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyConfigurationVersionId");
            final BranchingCondition _result;
            // moveToFirst returns false on an empty result, which is the only way to the null
            // return.
            if (_cursor.moveToFirst()) {
                final int _tmpConditionId;
                _tmpConditionId = _cursor.getInt(_cursorIndexOfConditionId);
                final BranchingCondition.Operator _tmpOperator;
                _tmpOperator = ModelConverters.toSyncMode(_cursor.getString(_cursorIndexOfOperator));
                final String _tmpRhs;
                _tmpRhs = _cursor.getString(_cursorIndexOfRhs);
                final boolean _tmpDownloadFromRave;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDownloadFromRave);
                _tmpDownloadFromRave = _tmp != 0;
                final String _tmpUniqueControlIdentifier;
                _tmpUniqueControlIdentifier = _cursor.getString(_cursorIndexOfUniqueControlIdentifier);
                final BranchingCondition.ExecuteUpon _tmpExecuteUpon;
                _tmpExecuteUpon = ModelConverters.toSyncDirection(_cursor.getString(_cursorIndexOfExecuteUpon));
                final int _tmpStudyConfigurationVersionId;
                _tmpStudyConfigurationVersionId = _cursor.getInt(_cursorIndexOfStudyConfigurationVersionId);
                _result = new BranchingCondition(_tmpConditionId,_tmpOperator,_tmpRhs,_tmpDownloadFromRave,_tmpUniqueControlIdentifier,_tmpExecuteUpon,_tmpStudyConfigurationVersionId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Returns the BranchingCondition with the given uniqueControlIdentifier and
     * studyConfigurationVersionId that has the highest conditionId, or null if none matches. For
     * example, if rows 3 and 9 both match, row 9 is returned because of ORDER BY conditionId DESC
     * LIMIT 1.
     */
    @Override
    public BranchingCondition findEntityByKeyAndStudy(final String key, final int id) {
        final String _sql = "SELECT * FROM BranchingCondition WHERE uniqueControlIdentifier = ? AND studyConfigurationVersionId = ? ORDER BY conditionId DESC LIMIT 1";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null key binds NULL, and uniqueControlIdentifier = NULL is never true in SQL, so a
        // null key always returns null, even when rows with a NULL identifier exist.
        if (key == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, key);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _cursorIndexOfConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionId");
            final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
            final int _cursorIndexOfRhs = CursorUtil.getColumnIndexOrThrow(_cursor, "rhs");
            final int _cursorIndexOfDownloadFromRave = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFromRave");
            final int _cursorIndexOfUniqueControlIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueControlIdentifier");
            final int _cursorIndexOfExecuteUpon = CursorUtil.getColumnIndexOrThrow(_cursor, "executeUpon");
            final int _cursorIndexOfStudyConfigurationVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyConfigurationVersionId");
            final BranchingCondition _result;
            // Only the single row that LIMIT 1 allows is read.
            if (_cursor.moveToFirst()) {
                final int _tmpConditionId;
                _tmpConditionId = _cursor.getInt(_cursorIndexOfConditionId);
                final BranchingCondition.Operator _tmpOperator;
                _tmpOperator = ModelConverters.toSyncMode(_cursor.getString(_cursorIndexOfOperator));
                final String _tmpRhs;
                _tmpRhs = _cursor.getString(_cursorIndexOfRhs);
                final boolean _tmpDownloadFromRave;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDownloadFromRave);
                _tmpDownloadFromRave = _tmp != 0;
                final String _tmpUniqueControlIdentifier;
                _tmpUniqueControlIdentifier = _cursor.getString(_cursorIndexOfUniqueControlIdentifier);
                final BranchingCondition.ExecuteUpon _tmpExecuteUpon;
                _tmpExecuteUpon = ModelConverters.toSyncDirection(_cursor.getString(_cursorIndexOfExecuteUpon));
                final int _tmpStudyConfigurationVersionId;
                _tmpStudyConfigurationVersionId = _cursor.getInt(_cursorIndexOfStudyConfigurationVersionId);
                _result = new BranchingCondition(_tmpConditionId,_tmpOperator,_tmpRhs,_tmpDownloadFromRave,_tmpUniqueControlIdentifier,_tmpExecuteUpon,_tmpStudyConfigurationVersionId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Loads the condition with this conditionId together with every evaluated-state row that
     * points at it, or returns null when no condition row exists. Unlike the list methods it
     * builds at most one result, from the first row, and loads no actions.
     */
    @Override
    public BranchingConditionWithEvalStates findHeaderById(final int id) {
        final String _sql = "SELECT * FROM BranchingCondition WHERE conditionId = ?";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            final int _cursorIndexOfConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionId");
            final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
            final int _cursorIndexOfRhs = CursorUtil.getColumnIndexOrThrow(_cursor, "rhs");
            final int _cursorIndexOfDownloadFromRave = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFromRave");
            final int _cursorIndexOfUniqueControlIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueControlIdentifier");
            final int _cursorIndexOfExecuteUpon = CursorUtil.getColumnIndexOrThrow(_cursor, "executeUpon");
            final int _cursorIndexOfStudyConfigurationVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyConfigurationVersionId");
            // Uses the same two-pass scheme as the list methods but with a single map: the first
            // pass collects the key, fillEvaluated loads the states for it, and the cursor is then
            // rewound.
            final LongSparseArray<ArrayList<BranchingConditionEvaluated>> _collectionStates = new LongSparseArray<ArrayList<BranchingConditionEvaluated>>();
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfConditionId);
                if (_collectionStates.get(_tmpKey) == null) {
                    _collectionStates.put(_tmpKey, new ArrayList<BranchingConditionEvaluated>());
                }
            }
            // The rewind is needed before moveToFirst only as part of the shared pattern;
            // moveToFirst would also reposition the cursor on its own.
            _cursor.moveToPosition(-1);
            fillEvaluated(_collectionStates);
            final BranchingConditionWithEvalStates _result;
            // The second pass reads only the first row; there is no loop.
            if (_cursor.moveToFirst()) {
                final BranchingCondition _tmpCond;
                // The inverted form of the null test used elsewhere: the condition is built unless
                // all seven columns are NULL.
                final boolean _tmpRelationNotNull =
                        !(_cursor.isNull(_cursorIndexOfConditionId)
                                && _cursor.isNull(_cursorIndexOfOperator)
                                && _cursor.isNull(_cursorIndexOfRhs)
                                && _cursor.isNull(_cursorIndexOfDownloadFromRave)
                                && _cursor.isNull(_cursorIndexOfUniqueControlIdentifier)
                                && _cursor.isNull(_cursorIndexOfExecuteUpon)
                                && _cursor.isNull(_cursorIndexOfStudyConfigurationVersionId));
                if (_tmpRelationNotNull) {
                    final int _tmpConditionId;
                    _tmpConditionId = _cursor.getInt(_cursorIndexOfConditionId);
                    final BranchingCondition.Operator _tmpOperator;
                    _tmpOperator = ModelConverters.toSyncMode(_cursor.getString(_cursorIndexOfOperator));
                    final String _tmpRhs;
                    _tmpRhs = _cursor.getString(_cursorIndexOfRhs);
                    final boolean _tmpDownloadFromRave;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfDownloadFromRave);
                    _tmpDownloadFromRave = _tmp != 0;
                    final String _tmpUniqueControlIdentifier;
                    _tmpUniqueControlIdentifier = _cursor.getString(_cursorIndexOfUniqueControlIdentifier);
                    final BranchingCondition.ExecuteUpon _tmpExecuteUpon;
                    _tmpExecuteUpon = ModelConverters.toSyncDirection(_cursor.getString(_cursorIndexOfExecuteUpon));
                    final int _tmpStudyConfigurationVersionId;
                    _tmpStudyConfigurationVersionId = _cursor.getInt(_cursorIndexOfStudyConfigurationVersionId);
                    _tmpCond = new BranchingCondition(_tmpConditionId,_tmpOperator,_tmpRhs,_tmpDownloadFromRave,_tmpUniqueControlIdentifier,_tmpExecuteUpon,_tmpStudyConfigurationVersionId);
                } else {
                    _tmpCond = null;
                }
                ArrayList<BranchingConditionEvaluated> _tmpStatesCollection = null;
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfConditionId);
                _tmpStatesCollection = _collectionStates.get(_tmpKey_1);
                if (_tmpStatesCollection == null) {
                    _tmpStatesCollection = new ArrayList<BranchingConditionEvaluated>();
                }
                // The states list is empty, not null, when the condition has no evaluated rows.
                _result = new BranchingConditionWithEvalStates(_tmpCond,_tmpStatesCollection);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Finds the conditions of one study configuration version that are linked to an Identifier
     * matching all five filters. It returns one BranchingConditionWithActions per distinct joined
     * row, each with its actions and evaluated states loaded through the same two-pass scheme as
     * findListByStudy.
     */
    @Override
    public List listByFilters(
            final String formOid,
            final String fieldOid, final String dataPageRepeat,
            final String folderPath, final String recordRepeat,
            final int scvId) {
        // formOID and fieldOID are compared without regard to case through COLLATE NOCASE. The
        // other three filters use IN with a single placeholder, which acts as plain equality, so a
        // value such as '1,2' is compared as one string and not split into a list.
        final String _sql = "SELECT DISTINCT * FROM BranchingCondition bc JOIN BranchingCondition_Identifier bci ON bci.branchingConditionId = bc.conditionId JOIN Identifier ON identifierId = bci.conditionIdentifierId WHERE bc.studyConfigurationVersionId = ? AND formOID = ? COLLATE NOCASE AND dataPageRepeat IN(?) AND folderPath IN(?) AND recordRepeat IN(?) AND fieldOID = ? COLLATE NOCASE";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 6);
        int _argIndex = 1;
        // The binding order follows the placeholders in the SQL, not the method's parameter order:
        // scvId, formOid, dataPageRepeat, folderPath, recordRepeat, and fieldOid last even though
        // it is the second parameter.
        _stmt.bindLong(_argIndex, scvId);
        _argIndex = 2;
        // A null filter binds NULL, and a comparison with NULL is never true, so a null argument
        // empties the whole result instead of dropping that filter.
        if (formOid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, formOid);
        }
        _argIndex = 3;
        if (dataPageRepeat == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, dataPageRepeat);
        }
        _argIndex = 4;
        if (folderPath == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, folderPath);
        }
        _argIndex = 5;
        if (recordRepeat == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, recordRepeat);
        }
        _argIndex = 6;
        if (fieldOid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fieldOid);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            final int _cursorIndexOfConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionId");
            final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
            final int _cursorIndexOfRhs = CursorUtil.getColumnIndexOrThrow(_cursor, "rhs");
            final int _cursorIndexOfDownloadFromRave = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFromRave");
            final int _cursorIndexOfUniqueControlIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueControlIdentifier");
            final int _cursorIndexOfExecuteUpon = CursorUtil.getColumnIndexOrThrow(_cursor, "executeUpon");
            final int _cursorIndexOfStudyConfigurationVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyConfigurationVersionId");
            final int _cursorIndexOfIdentifierId = CursorUtil.getColumnIndexOrThrow(_cursor, "identifierId");
            final int _cursorIndexOfFieldOID = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOID");
            // Per-condition child lists; as in findListByStudy, every row for the same condition
            // shares them.
            final LongSparseArray<ArrayList<BranchingAction>> _collectionBranchingAction = new LongSparseArray<ArrayList<BranchingAction>>();
            final LongSparseArray<ArrayList<BranchingConditionEvaluated>> _collectionStates = new LongSparseArray<ArrayList<BranchingConditionEvaluated>>();
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfConditionId);
                if (_collectionBranchingAction.get(_tmpKey) == null) {
                    _collectionBranchingAction.put(_tmpKey, new ArrayList<BranchingAction>());
                }
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfConditionId);
                if (_collectionStates.get(_tmpKey_1) == null) {
                    _collectionStates.put(_tmpKey_1, new ArrayList<BranchingConditionEvaluated>());
                }
            }
            _cursor.moveToPosition(-1);
            // Child rows are loaded for every distinct condition found, in batches of up to 999
            // keys.
            fillActions(_collectionBranchingAction);
            fillEvaluated(_collectionStates);
            final List<BranchingConditionWithActions> _result = new ArrayList<BranchingConditionWithActions>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BranchingConditionWithActions _item;
                final BranchingCondition _tmpCond;
                final boolean _tmpRelationNull =
                        (_cursor.isNull(_cursorIndexOfConditionId)
                                && _cursor.isNull(_cursorIndexOfOperator)
                                && _cursor.isNull(_cursorIndexOfRhs)
                                && _cursor.isNull(_cursorIndexOfDownloadFromRave)
                                && _cursor.isNull(_cursorIndexOfUniqueControlIdentifier)
                                && _cursor.isNull(_cursorIndexOfExecuteUpon)
                                && _cursor.isNull(_cursorIndexOfStudyConfigurationVersionId));
                if (_tmpRelationNull) {
                    _tmpCond = null;
                } else {
                    final int _tmpConditionId;
                    _tmpConditionId = _cursor.getInt(_cursorIndexOfConditionId);
                    final BranchingCondition.Operator _tmpOperator;
                    _tmpOperator = ModelConverters.toSyncMode(_cursor.getString(_cursorIndexOfOperator));
                    final String _tmpRhs;
                    _tmpRhs = _cursor.getString(_cursorIndexOfRhs);
                    final boolean _tmpDownloadFromRave;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfDownloadFromRave);
                    _tmpDownloadFromRave = _tmp != 0;
                    final String _tmpUniqueControlIdentifier;
                    _tmpUniqueControlIdentifier = _cursor.getString(_cursorIndexOfUniqueControlIdentifier);
                    final BranchingCondition.ExecuteUpon _tmpExecuteUpon;
                    _tmpExecuteUpon = ModelConverters.toSyncDirection(_cursor.getString(_cursorIndexOfExecuteUpon));
                    final int _tmpStudyConfigurationVersionId;
                    _tmpStudyConfigurationVersionId = _cursor.getInt(_cursorIndexOfStudyConfigurationVersionId);
                    _tmpCond = new BranchingCondition(_tmpConditionId,_tmpOperator,_tmpRhs,_tmpDownloadFromRave,_tmpUniqueControlIdentifier,_tmpExecuteUpon,_tmpStudyConfigurationVersionId);
                }
                final int _tmpIdentifierId;
                _tmpIdentifierId = _cursor.getInt(_cursorIndexOfIdentifierId);
                final String _tmpFieldOID;
                _tmpFieldOID = _cursor.getString(_cursorIndexOfFieldOID);
                ArrayList<BranchingAction> _tmpActionsCollection = null;
                final long _tmpKey_2;
                _tmpKey_2 = _cursor.getLong(_cursorIndexOfConditionId);
                _tmpActionsCollection = _collectionBranchingAction.get(_tmpKey_2);
                if (_tmpActionsCollection == null) {
                    _tmpActionsCollection = new ArrayList<BranchingAction>();
                }
                ArrayList<BranchingConditionEvaluated> _tmpStatesCollection = null;
                final long _tmpKey_3;
                _tmpKey_3 = _cursor.getLong(_cursorIndexOfConditionId);
                _tmpStatesCollection = _collectionStates.get(_tmpKey_3);
                if (_tmpStatesCollection == null) {
                    _tmpStatesCollection = new ArrayList<BranchingConditionEvaluated>();
                }
                // Each item pairs the condition with the Identifier columns of its own joined row.
                _item = new BranchingConditionWithActions(_tmpIdentifierId,_tmpFieldOID,_tmpCond,_tmpActionsCollection,_tmpStatesCollection);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * The same query and result shape as listByFilters without the fieldOID filter, so identifiers
     * with any fieldOID, or with none, can match.
     */
    @Override
    public List listByFilterCriteria(
            final String formOid,
            final String dataPageRepeat, final String folderPath,
            final String recordRepeat, final int scvId) {
        final String _sql = "SELECT DISTINCT * FROM BranchingCondition bc JOIN BranchingCondition_Identifier bci ON bci.branchingConditionId = bc.conditionId JOIN Identifier ON identifierId = bci.conditionIdentifierId WHERE bc.studyConfigurationVersionId = ? AND formOID = ? COLLATE NOCASE AND dataPageRepeat IN(?) AND folderPath IN(?) AND recordRepeat IN(?)";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        // The placeholders are bound as scvId, formOid, dataPageRepeat, folderPath, recordRepeat.
        // A null in any of the four strings matches nothing.
        _stmt.bindLong(_argIndex, scvId);
        _argIndex = 2;
        if (formOid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, formOid);
        }
        _argIndex = 3;
        if (dataPageRepeat == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, dataPageRepeat);
        }
        _argIndex = 4;
        if (folderPath == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, folderPath);
        }
        _argIndex = 5;
        if (recordRepeat == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, recordRepeat);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            final int _cursorIndexOfConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionId");
            final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
            final int _cursorIndexOfRhs = CursorUtil.getColumnIndexOrThrow(_cursor, "rhs");
            final int _cursorIndexOfDownloadFromRave = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFromRave");
            final int _cursorIndexOfUniqueControlIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueControlIdentifier");
            final int _cursorIndexOfExecuteUpon = CursorUtil.getColumnIndexOrThrow(_cursor, "executeUpon");
            final int _cursorIndexOfStudyConfigurationVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyConfigurationVersionId");
            final int _cursorIndexOfIdentifierId = CursorUtil.getColumnIndexOrThrow(_cursor, "identifierId");
            final int _cursorIndexOfFieldOID = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOID");
            final LongSparseArray<ArrayList<BranchingAction>> _collectionBranchingAction = new LongSparseArray<ArrayList<BranchingAction>>();
            final LongSparseArray<ArrayList<BranchingConditionEvaluated>> _collectionStates = new LongSparseArray<ArrayList<BranchingConditionEvaluated>>();
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfConditionId);
                if (_collectionBranchingAction.get(_tmpKey) == null) {
                    _collectionBranchingAction.put(_tmpKey, new ArrayList<BranchingAction>());
                }
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfConditionId);
                if (_collectionStates.get(_tmpKey_1) == null) {
                    _collectionStates.put(_tmpKey_1, new ArrayList<BranchingConditionEvaluated>());
                }
            }
            // Rewinds after the key pass so the building loop sees every row again.
            _cursor.moveToPosition(-1);
            fillActions(_collectionBranchingAction);
            fillEvaluated(_collectionStates);
            final List<BranchingConditionWithActions> _result = new ArrayList<BranchingConditionWithActions>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BranchingConditionWithActions _item;
                final BranchingCondition _tmpCond;
                final boolean _tmpRelationNull =
                        (_cursor.isNull(_cursorIndexOfConditionId)
                                && _cursor.isNull(_cursorIndexOfOperator)
                                && _cursor.isNull(_cursorIndexOfRhs)
                                && _cursor.isNull(_cursorIndexOfDownloadFromRave)
                                && _cursor.isNull(_cursorIndexOfUniqueControlIdentifier)
                                && _cursor.isNull(_cursorIndexOfExecuteUpon)
                                && _cursor.isNull(_cursorIndexOfStudyConfigurationVersionId));
                if (_tmpRelationNull) {
                    _tmpCond = null;
                } else {
                    final int _tmpConditionId;
                    _tmpConditionId = _cursor.getInt(_cursorIndexOfConditionId);
                    final BranchingCondition.Operator _tmpOperator;
                    _tmpOperator = ModelConverters.toSyncMode(_cursor.getString(_cursorIndexOfOperator));
                    final String _tmpRhs;
                    _tmpRhs = _cursor.getString(_cursorIndexOfRhs);
                    final boolean _tmpDownloadFromRave;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfDownloadFromRave);
                    _tmpDownloadFromRave = _tmp != 0;
                    final String _tmpUniqueControlIdentifier;
                    _tmpUniqueControlIdentifier = _cursor.getString(_cursorIndexOfUniqueControlIdentifier);
                    final BranchingCondition.ExecuteUpon _tmpExecuteUpon;
                    _tmpExecuteUpon = ModelConverters.toSyncDirection(_cursor.getString(_cursorIndexOfExecuteUpon));
                    final int _tmpStudyConfigurationVersionId;
                    _tmpStudyConfigurationVersionId = _cursor.getInt(_cursorIndexOfStudyConfigurationVersionId);
                    _tmpCond = new BranchingCondition(_tmpConditionId,_tmpOperator,_tmpRhs,_tmpDownloadFromRave,_tmpUniqueControlIdentifier,_tmpExecuteUpon,_tmpStudyConfigurationVersionId);
                }
                final int _tmpIdentifierId;
                _tmpIdentifierId = _cursor.getInt(_cursorIndexOfIdentifierId);
                final String _tmpFieldOID;
                _tmpFieldOID = _cursor.getString(_cursorIndexOfFieldOID);
                ArrayList<BranchingAction> _tmpActionsCollection = null;
                final long _tmpKey_2;
                _tmpKey_2 = _cursor.getLong(_cursorIndexOfConditionId);
                _tmpActionsCollection = _collectionBranchingAction.get(_tmpKey_2);
                if (_tmpActionsCollection == null) {
                    _tmpActionsCollection = new ArrayList<BranchingAction>();
                }
                ArrayList<BranchingConditionEvaluated> _tmpStatesCollection = null;
                final long _tmpKey_3;
                _tmpKey_3 = _cursor.getLong(_cursorIndexOfConditionId);
                _tmpStatesCollection = _collectionStates.get(_tmpKey_3);
                if (_tmpStatesCollection == null) {
                    _tmpStatesCollection = new ArrayList<BranchingConditionEvaluated>();
                }
                _item = new BranchingConditionWithActions(_tmpIdentifierId,_tmpFieldOID,_tmpCond,_tmpActionsCollection,_tmpStatesCollection);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Joins each condition to its actions, its linked identifiers and the Form whose id is the
     * given id. It keeps rows where the identifier's formOID matches the form template's formOID
     * without regard to case, the dataPageRepeat matches the form assignment, and the template and
     * the condition share a study configuration version. BranchingAction is joined directly and
     * there is no DISTINCT, so a condition with 2 actions and 3 matching identifiers yields 6
     * items.
     */
    @Override
    public List listByStudyAndName(final int id,
            final String name,
            final Integer repeatOrdinal) {
        // Form f is joined without an ON clause, so it is a cross join narrowed to one form by
        // f.id = ? in WHERE. The IN lists add accepted values: folderPath may equal the
        // assignment's folderPath or placeholder 2, and recordRepeat may equal the form's
        // recordRepeat, the text '-1', placeholder 3 or placeholder 4.
        final String _sql = "SELECT * FROM BranchingCondition bc JOIN BranchingAction ba ON ba.branchingConditionId = bc.conditionId JOIN BranchingCondition_Identifier bci ON bci.branchingConditionId = bc.conditionId JOIN Identifier i ON i.identifierId = bci.conditionIdentifierId JOIN Form f JOIN FormAssignment fa ON f.formAssignmentId = fa.id JOIN FormTemplate ft ON ft.id = f.formTemplateId WHERE ft.studyConfigurationVersionId = bc.studyConfigurationVersionId AND f.id = ? AND i.formOID = ft.formOID COLLATE NOCASE AND i.dataPageRepeat = fa.dataPageRepeat AND i.folderPath IN(fa.folderPath, ?) AND i.recordRepeat IN(f.recordRepeat, '-1', ?, ?)";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // Placeholder 1 is the form id, placeholders 2 and 3 are both name, and placeholder 4 is
        // repeatOrdinal, so name is offered both as a folderPath and as a recordRepeat value. For
        // example, id 12, name 'A' and repeatOrdinal 2 accept recordRepeat values f.recordRepeat,
        // '-1', 'A' and 2. A null argument only adds NULL to an IN list, which never matches, and
        // the other alternatives still apply.
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 3;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 4;
        if (repeatOrdinal == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, repeatOrdinal);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            final int _cursorIndexOfConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionId");
            final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
            final int _cursorIndexOfRhs = CursorUtil.getColumnIndexOrThrow(_cursor, "rhs");
            final int _cursorIndexOfDownloadFromRave = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFromRave");
            final int _cursorIndexOfUniqueControlIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueControlIdentifier");
            final int _cursorIndexOfExecuteUpon = CursorUtil.getColumnIndexOrThrow(_cursor, "executeUpon");
            final int _cursorIndexOfStudyConfigurationVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyConfigurationVersionId");
            final int _cursorIndexOfUniqueControlIdentifier_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueControlIdentifier");
            final int _cursorIndexOfStudyConfigurationVersionId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "studyConfigurationVersionId");
            final int _cursorIndexOfIdentifierId = CursorUtil.getColumnIndexOrThrow(_cursor, "identifierId");
            final int _cursorIndexOfFieldOID = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOID");
            final int _cursorIndexOfStudyConfigurationVersionId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "studyConfigurationVersionId");
            final LongSparseArray<ArrayList<BranchingAction>> _collectionBranchingAction = new LongSparseArray<ArrayList<BranchingAction>>();
            final LongSparseArray<ArrayList<BranchingConditionEvaluated>> _collectionStates = new LongSparseArray<ArrayList<BranchingConditionEvaluated>>();
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfConditionId);
                if (_collectionBranchingAction.get(_tmpKey) == null) {
                    _collectionBranchingAction.put(_tmpKey, new ArrayList<BranchingAction>());
                }
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfConditionId);
                if (_collectionStates.get(_tmpKey_1) == null) {
                    _collectionStates.put(_tmpKey_1, new ArrayList<BranchingConditionEvaluated>());
                }
            }
            // The second pass starts from the top, after both child tables have been loaded for
            // every condition key gathered in the first pass.
            _cursor.moveToPosition(-1);
            fillActions(_collectionBranchingAction);
            fillEvaluated(_collectionStates);
            final List<BranchingConditionWithActions> _result = new ArrayList<BranchingConditionWithActions>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BranchingConditionWithActions _item;
                final BranchingCondition _tmpCond;
                final boolean _tmpRelationNull =
                        (_cursor.isNull(_cursorIndexOfConditionId)
                                && _cursor.isNull(_cursorIndexOfOperator)
                                && _cursor.isNull(_cursorIndexOfRhs)
                                && _cursor.isNull(_cursorIndexOfDownloadFromRave)
                                && _cursor.isNull(_cursorIndexOfUniqueControlIdentifier)
                                && _cursor.isNull(_cursorIndexOfExecuteUpon)
                                && _cursor.isNull(_cursorIndexOfStudyConfigurationVersionId)
                                && _cursor.isNull(_cursorIndexOfUniqueControlIdentifier_1)
                                && _cursor.isNull(_cursorIndexOfStudyConfigurationVersionId_1)
                                && _cursor.isNull(_cursorIndexOfStudyConfigurationVersionId_2));
                if (_tmpRelationNull) {
                    _tmpCond = null;
                } else {
                    final int _tmpConditionId;
                    _tmpConditionId = _cursor.getInt(_cursorIndexOfConditionId);
                    final BranchingCondition.Operator _tmpOperator;
                    _tmpOperator = ModelConverters.toSyncMode(_cursor.getString(_cursorIndexOfOperator));
                    final String _tmpRhs;
                    _tmpRhs = _cursor.getString(_cursorIndexOfRhs);
                    final boolean _tmpDownloadFromRave;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfDownloadFromRave);
                    _tmpDownloadFromRave = _tmp != 0;
                    final String _tmpUniqueControlIdentifier;
                    _tmpUniqueControlIdentifier = _cursor.getString(_cursorIndexOfUniqueControlIdentifier);
                    final BranchingCondition.ExecuteUpon _tmpExecuteUpon;
                    _tmpExecuteUpon = ModelConverters.toSyncDirection(_cursor.getString(_cursorIndexOfExecuteUpon));
                    final int _tmpStudyConfigurationVersionId;
                    _tmpStudyConfigurationVersionId = _cursor.getInt(_cursorIndexOfStudyConfigurationVersionId);
                    final String _tmpUniqueControlIdentifier_1;
                    _tmpUniqueControlIdentifier_1 = _cursor.getString(_cursorIndexOfUniqueControlIdentifier_1);
                    final int _tmpStudyConfigurationVersionId_1;
                    _tmpStudyConfigurationVersionId_1 = _cursor.getInt(_cursorIndexOfStudyConfigurationVersionId_1);
                    final int _tmpStudyConfigurationVersionId_2;
                    _tmpStudyConfigurationVersionId_2 = _cursor.getInt(_cursorIndexOfStudyConfigurationVersionId_2);
                    _tmpCond = new BranchingCondition(_tmpConditionId,_tmpOperator,_tmpRhs,_tmpDownloadFromRave,_tmpUniqueControlIdentifier,_tmpExecuteUpon,_tmpStudyConfigurationVersionId);
                }
                final int _tmpIdentifierId;
                _tmpIdentifierId = _cursor.getInt(_cursorIndexOfIdentifierId);
                final String _tmpFieldOID;
                _tmpFieldOID = _cursor.getString(_cursorIndexOfFieldOID);
                ArrayList<BranchingAction> _tmpActionsCollection = null;
                final long _tmpKey_2;
                _tmpKey_2 = _cursor.getLong(_cursorIndexOfConditionId);
                _tmpActionsCollection = _collectionBranchingAction.get(_tmpKey_2);
                if (_tmpActionsCollection == null) {
                    _tmpActionsCollection = new ArrayList<BranchingAction>();
                }
                ArrayList<BranchingConditionEvaluated> _tmpStatesCollection = null;
                final long _tmpKey_3;
                _tmpKey_3 = _cursor.getLong(_cursorIndexOfConditionId);
                _tmpStatesCollection = _collectionStates.get(_tmpKey_3);
                if (_tmpStatesCollection == null) {
                    _tmpStatesCollection = new ArrayList<BranchingConditionEvaluated>();
                }
                // With no DISTINCT, each joined row produces its own item, and all items for a
                // condition share that condition's child lists.
                _item = new BranchingConditionWithActions(_tmpIdentifierId,_tmpFieldOID,_tmpCond,_tmpActionsCollection,_tmpStatesCollection);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Like listByStudyAndName, but it reaches Identifier through
     * BranchingAction.targetIdentifierId rather than through the condition's identifier link, so
     * rows match on the identifiers that actions point at. Each item still carries the condition
     * with its full action and evaluated-state lists, one item per joined row.
     */
    @Override
    public List listByStudyNameAndCode(final int id,
            final String name,
            final String code,
            final Integer repeatOrdinal) {
        // branchingcondition in the WHERE clause refers to the BranchingCondition table, because
        // SQLite matches table names without regard to case. Form f is again a cross join narrowed
        // by f.id = ?.
        final String _sql = "SELECT * FROM BranchingCondition JOIN BranchingAction ON BranchingCondition.conditionId = BranchingAction.branchingConditionId JOIN Identifier i ON i.identifierId = BranchingAction.targetIdentifierId JOIN Form f JOIN FormAssignment fa ON f.formAssignmentId = fa.id JOIN FormTemplate ft ON ft.id = f.formTemplateId WHERE ft.studyConfigurationVersionId = branchingcondition.studyConfigurationVersionId AND f.id = ? AND i.formOID = ft.formOID COLLATE NOCASE AND i.dataPageRepeat IN(fa.dataPageRepeat, ?) AND i.folderPath IN(fa.folderPath, ?, ?) AND i.recordRepeat IN(f.recordRepeat, ?, ?, ?)";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 7);
        int _argIndex = 1;
        // Placeholder map: 1 is the form id; 2 is code as an extra dataPageRepeat; 3 is name and 4
        // is code as extra folderPath values; 5 is code, 6 is name and 7 is repeatOrdinal as extra
        // recordRepeat values. For example, name 'N', code 'C' and repeatOrdinal 3 let
        // recordRepeat be f.recordRepeat, 'C', 'N' or 3. A null argument only removes its own
        // alternative.
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        if (code == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, code);
        }
        _argIndex = 3;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 4;
        if (code == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, code);
        }
        _argIndex = 5;
        if (code == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, code);
        }
        _argIndex = 6;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 7;
        if (repeatOrdinal == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, repeatOrdinal);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            final int _cursorIndexOfConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionId");
            final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
            final int _cursorIndexOfRhs = CursorUtil.getColumnIndexOrThrow(_cursor, "rhs");
            final int _cursorIndexOfDownloadFromRave = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFromRave");
            final int _cursorIndexOfUniqueControlIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueControlIdentifier");
            final int _cursorIndexOfExecuteUpon = CursorUtil.getColumnIndexOrThrow(_cursor, "executeUpon");
            final int _cursorIndexOfStudyConfigurationVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyConfigurationVersionId");
            final int _cursorIndexOfUniqueControlIdentifier_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueControlIdentifier");
            final int _cursorIndexOfStudyConfigurationVersionId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "studyConfigurationVersionId");
            final int _cursorIndexOfIdentifierId = CursorUtil.getColumnIndexOrThrow(_cursor, "identifierId");
            final int _cursorIndexOfFieldOID = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOID");
            final int _cursorIndexOfStudyConfigurationVersionId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "studyConfigurationVersionId");
            final LongSparseArray<ArrayList<BranchingAction>> _collectionBranchingAction = new LongSparseArray<ArrayList<BranchingAction>>();
            final LongSparseArray<ArrayList<BranchingConditionEvaluated>> _collectionStates = new LongSparseArray<ArrayList<BranchingConditionEvaluated>>();
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfConditionId);
                if (_collectionBranchingAction.get(_tmpKey) == null) {
                    _collectionBranchingAction.put(_tmpKey, new ArrayList<BranchingAction>());
                }
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfConditionId);
                if (_collectionStates.get(_tmpKey_1) == null) {
                    _collectionStates.put(_tmpKey_1, new ArrayList<BranchingConditionEvaluated>());
                }
            }
            // The rewind comes after the key pass, before the child loads and the building loop.
            _cursor.moveToPosition(-1);
            fillActions(_collectionBranchingAction);
            fillEvaluated(_collectionStates);
            final List<BranchingConditionWithActions> _result = new ArrayList<BranchingConditionWithActions>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BranchingConditionWithActions _item;
                final BranchingCondition _tmpCond;
                final boolean _tmpRelationNull =
                        (_cursor.isNull(_cursorIndexOfConditionId)
                                && _cursor.isNull(_cursorIndexOfOperator)
                                && _cursor.isNull(_cursorIndexOfRhs)
                                && _cursor.isNull(_cursorIndexOfDownloadFromRave)
                                && _cursor.isNull(_cursorIndexOfUniqueControlIdentifier)
                                && _cursor.isNull(_cursorIndexOfExecuteUpon)
                                && _cursor.isNull(_cursorIndexOfStudyConfigurationVersionId)
                                && _cursor.isNull(_cursorIndexOfUniqueControlIdentifier_1)
                                && _cursor.isNull(_cursorIndexOfStudyConfigurationVersionId_1)
                                && _cursor.isNull(_cursorIndexOfStudyConfigurationVersionId_2));
                if (_tmpRelationNull) {
                    _tmpCond = null;
                } else {
                    final int _tmpConditionId;
                    _tmpConditionId = _cursor.getInt(_cursorIndexOfConditionId);
                    final BranchingCondition.Operator _tmpOperator;
                    _tmpOperator = ModelConverters.toSyncMode(_cursor.getString(_cursorIndexOfOperator));
                    final String _tmpRhs;
                    _tmpRhs = _cursor.getString(_cursorIndexOfRhs);
                    final boolean _tmpDownloadFromRave;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfDownloadFromRave);
                    _tmpDownloadFromRave = _tmp != 0;
                    final String _tmpUniqueControlIdentifier;
                    _tmpUniqueControlIdentifier = _cursor.getString(_cursorIndexOfUniqueControlIdentifier);
                    final BranchingCondition.ExecuteUpon _tmpExecuteUpon;
                    _tmpExecuteUpon = ModelConverters.toSyncDirection(_cursor.getString(_cursorIndexOfExecuteUpon));
                    final int _tmpStudyConfigurationVersionId;
                    _tmpStudyConfigurationVersionId = _cursor.getInt(_cursorIndexOfStudyConfigurationVersionId);
                    final String _tmpUniqueControlIdentifier_1;
                    _tmpUniqueControlIdentifier_1 = _cursor.getString(_cursorIndexOfUniqueControlIdentifier_1);
                    final int _tmpStudyConfigurationVersionId_1;
                    _tmpStudyConfigurationVersionId_1 = _cursor.getInt(_cursorIndexOfStudyConfigurationVersionId_1);
                    final int _tmpStudyConfigurationVersionId_2;
                    _tmpStudyConfigurationVersionId_2 = _cursor.getInt(_cursorIndexOfStudyConfigurationVersionId_2);
                    _tmpCond = new BranchingCondition(_tmpConditionId,_tmpOperator,_tmpRhs,_tmpDownloadFromRave,_tmpUniqueControlIdentifier,_tmpExecuteUpon,_tmpStudyConfigurationVersionId);
                }
                final int _tmpIdentifierId;
                _tmpIdentifierId = _cursor.getInt(_cursorIndexOfIdentifierId);
                final String _tmpFieldOID;
                _tmpFieldOID = _cursor.getString(_cursorIndexOfFieldOID);
                ArrayList<BranchingAction> _tmpActionsCollection = null;
                final long _tmpKey_2;
                _tmpKey_2 = _cursor.getLong(_cursorIndexOfConditionId);
                _tmpActionsCollection = _collectionBranchingAction.get(_tmpKey_2);
                if (_tmpActionsCollection == null) {
                    _tmpActionsCollection = new ArrayList<BranchingAction>();
                }
                ArrayList<BranchingConditionEvaluated> _tmpStatesCollection = null;
                final long _tmpKey_3;
                _tmpKey_3 = _cursor.getLong(_cursorIndexOfConditionId);
                _tmpStatesCollection = _collectionStates.get(_tmpKey_3);
                if (_tmpStatesCollection == null) {
                    _tmpStatesCollection = new ArrayList<BranchingConditionEvaluated>();
                }
                // A condition with two actions whose targets both match yields two items that
                // point at the same child lists.
                _item = new BranchingConditionWithActions(_tmpIdentifierId,_tmpFieldOID,_tmpCond,_tmpActionsCollection,_tmpStatesCollection);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Returns the BranchingCondition rows of study configuration version id that are linked to an
     * Identifier whose formOID equals key, ignoring case. Only condition columns are read, so no
     * actions or states are loaded.
     */
    @Override
    public List listByStudyAndKey(final int id, final String key) {
        // DISTINCT compares whole joined rows, identifier columns included, so a condition linked
        // to two matching identifiers appears twice in the result.
        final String _sql = "SELECT DISTINCT * FROM BranchingCondition bc JOIN BranchingCondition_Identifier bci ON bci.branchingConditionId = bc.conditionId JOIN Identifier ON identifierId = bci.conditionIdentifierId WHERE bc.studyConfigurationVersionId = ? AND formOID = ? COLLATE NOCASE";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        // A null key binds NULL and gives an empty list.
        if (key == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, key);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _cursorIndexOfConditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionId");
            final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
            final int _cursorIndexOfRhs = CursorUtil.getColumnIndexOrThrow(_cursor, "rhs");
            final int _cursorIndexOfDownloadFromRave = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFromRave");
            final int _cursorIndexOfUniqueControlIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueControlIdentifier");
            final int _cursorIndexOfExecuteUpon = CursorUtil.getColumnIndexOrThrow(_cursor, "executeUpon");
            final int _cursorIndexOfStudyConfigurationVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyConfigurationVersionId");
            // Each joined row becomes its own BranchingCondition; rows for the same condition are
            // not merged.
            final List<BranchingCondition> _result = new ArrayList<BranchingCondition>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BranchingCondition _item;
                final int _tmpConditionId;
                _tmpConditionId = _cursor.getInt(_cursorIndexOfConditionId);
                final BranchingCondition.Operator _tmpOperator;
                _tmpOperator = ModelConverters.toSyncMode(_cursor.getString(_cursorIndexOfOperator));
                final String _tmpRhs;
                _tmpRhs = _cursor.getString(_cursorIndexOfRhs);
                final boolean _tmpDownloadFromRave;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDownloadFromRave);
                _tmpDownloadFromRave = _tmp != 0;
                final String _tmpUniqueControlIdentifier;
                _tmpUniqueControlIdentifier = _cursor.getString(_cursorIndexOfUniqueControlIdentifier);
                final BranchingCondition.ExecuteUpon _tmpExecuteUpon;
                _tmpExecuteUpon = ModelConverters.toSyncDirection(_cursor.getString(_cursorIndexOfExecuteUpon));
                final int _tmpStudyConfigurationVersionId;
                _tmpStudyConfigurationVersionId = _cursor.getInt(_cursorIndexOfStudyConfigurationVersionId);
                _item = new BranchingCondition(_tmpConditionId,_tmpOperator,_tmpRhs,_tmpDownloadFromRave,_tmpUniqueControlIdentifier,_tmpExecuteUpon,_tmpStudyConfigurationVersionId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Returns Identifier rows, not conditions: identifiers that a BranchingAction targets, that
     * have no fieldOID, and that belong to the form given by id, where the action and the form
     * template share a study configuration version. Rows are not merged, so an identifier targeted
     * by two actions appears twice.
     */
    @Override
    public List listByStudyAndFilters(final int id,
            final String folderPath,
            final String formOid,
            final Integer repeatOrdinal) {
        // The last IN alternative is CASE WHEN ? IS NOT NULL THEN ? END, which gives repeatOrdinal
        // when it is set and NULL otherwise. A NULL alternative never matches, so a missing
        // repeatOrdinal contributes nothing.
        final String _sql = "SELECT i.* FROM Identifier i JOIN BranchingAction ON i.identifierId = BranchingAction.targetIdentifierId JOIN Form f JOIN FormAssignment fa ON f.formAssignmentId = fa.id JOIN FormTemplate ft ON ft.id = f.formTemplateId WHERE ft.studyConfigurationVersionId = branchingaction.studyConfigurationVersionId AND f.id = ? AND i.fieldOID IS NULL AND i.formOID = ft.formOID COLLATE NOCASE AND i.dataPageRepeat IN(fa.dataPageRepeat, ?) AND i.folderPath IN(fa.folderPath, ?, ?) AND i.recordRepeat IN(f.recordRepeat, ?, ?, CASE WHEN ? IS NOT NULL THEN ? END)";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 8);
        int _argIndex = 1;
        // Placeholder map: 1 is the form id; 2 is formOid as an extra dataPageRepeat; 3 is
        // folderPath and 4 is formOid as extra folderPath values; 5 is formOid and 6 is folderPath
        // as extra recordRepeat values; 7 and 8 are both repeatOrdinal, for the CASE test and its
        // result. For example, folderPath 'F', formOid 'M' and repeatOrdinal 1 accept recordRepeat
        // f.recordRepeat, 'M', 'F' or 1.
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        if (formOid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, formOid);
        }
        _argIndex = 3;
        if (folderPath == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, folderPath);
        }
        _argIndex = 4;
        if (formOid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, formOid);
        }
        _argIndex = 5;
        if (formOid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, formOid);
        }
        _argIndex = 6;
        if (folderPath == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, folderPath);
        }
        _argIndex = 7;
        if (repeatOrdinal == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, repeatOrdinal);
        }
        _argIndex = 8;
        if (repeatOrdinal == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, repeatOrdinal);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // These columns come from i.* only, so each name maps to the Identifier table without
            // a clash from other joined tables.
            final int _cursorIndexOfIdentifierId = CursorUtil.getColumnIndexOrThrow(_cursor, "identifierId");
            final int _cursorIndexOfDataPageRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dataPageRepeat");
            final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folderPath");
            final int _cursorIndexOfFormOID = CursorUtil.getColumnIndexOrThrow(_cursor, "formOID");
            final int _cursorIndexOfRecordRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "recordRepeat");
            final int _cursorIndexOfFieldOID = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOID");
            final int _cursorIndexOfInitialVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "initialVisibility");
            // Each row becomes an Identifier built by position, and the list is returned as a raw
            // List.
            final List<Identifier> _result = new ArrayList<Identifier>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Identifier _item;
                final int _tmpIdentifierId;
                _tmpIdentifierId = _cursor.getInt(_cursorIndexOfIdentifierId);
                final String _tmpDataPageRepeat;
                _tmpDataPageRepeat = _cursor.getString(_cursorIndexOfDataPageRepeat);
                final String _tmpFolderPath;
                _tmpFolderPath = _cursor.getString(_cursorIndexOfFolderPath);
                final String _tmpFormOID;
                _tmpFormOID = _cursor.getString(_cursorIndexOfFormOID);
                final String _tmpRecordRepeat;
                _tmpRecordRepeat = _cursor.getString(_cursorIndexOfRecordRepeat);
                final String _tmpFieldOID;
                _tmpFieldOID = _cursor.getString(_cursorIndexOfFieldOID);
                final boolean _tmpInitialVisibility;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfInitialVisibility);
                // initialVisibility is stored as an integer and read back as true for any nonzero
                // value.
                _tmpInitialVisibility = _tmp != 0;
                _item = new Identifier(_tmpIdentifierId,_tmpDataPageRepeat,_tmpFolderPath,_tmpFormOID,_tmpRecordRepeat,_tmpFieldOID,_tmpInitialVisibility);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    @Override
    public void deleteRecord(final BranchingConditionEvaluated eventData) {
        this.__db.assertNotSuspendingTransaction();
        // Same single-statement transaction wrapper as the other writes: the adapter call either
        // finishes and commits or throws and is rolled back.
        this.__db.beginTransaction();
        try {
            __updateAdapterOfBranchingConditionEvaluated.handle(eventData);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes one BranchingCondition by its conditionId in a transaction of its own. The
     * argument's other fields play no part.
     */
    public void deleteCondition(final BranchingCondition entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows affected, and that number is dropped, so deleting
            // an id that does not exist fails silently.
            __deletionAdapterOfBranchingCondition.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Writes one BranchingCondition with INSERT OR REPLACE and returns the row id from
     * insertAndReturnId. This method never writes that id back into the entity, so when
     * conditionId is 0 the returned value is the only place the key picked by the database shows
     * up.
     */
    public long insertCondition(final BranchingCondition entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Running inside the transaction makes the REPLACE's removal and rewrite of a clashing
            // row commit as one step.
            final long _result = __insertionAdapterOfBranchingCondition.insertAndReturnId(entity);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Rewrites all columns of the row whose conditionId matches the entity. A missing row is not
     * created; the update simply changes nothing.
     */
    public void updateCondition(final BranchingCondition entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // A constraint failure from UPDATE OR ABORT surfaces here as an exception and is
            // rolled back through the finally block.
            __updateAdapterOfBranchingCondition.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
