/*
 * Gives Room-style data access to the Identifier table and to queries that match identifiers
 * against a subject's forms and fields. Writes go through three statement adapters built once in
 * the constructor, and each insert, update or delete runs inside its own transaction on the shared
 * RoomDatabase. Reads acquire a pooled RoomSQLiteQuery or take a caller-built SupportSQLiteQuery,
 * bind parameters in placeholder order and map each cursor row to an Identifier, FieldMetaData,
 * ItemSource.FormSource or ItemSource.FieldSource. Every read and write first calls
 * assertNotSuspendingTransaction. Every read closes its cursor in a finally block.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.convert.ModelConverters;
import app.model.FieldType;
import app.model.Identifier;
import com.qualedex.mitosis.utilities.MDDateTime;
import form.field.FieldMetaData;
import form.field.ItemSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements the FormQueryDao contract for Identifier rows. The Object-typed insert, update and
 * delete overrides cast their argument and forward to the typed methods at the end of the class.
 */
public final class IdentifierDao extends FormQueryDao {
    /**
     * Finds forms of one subject that a branching-condition identifier points at. The placeholders
     * in order are subject id, identifier id, an extra allowed folder path and an extra allowed
     * record repeat. A form matches when the identifier's formOID equals the template's ignoring
     * case, its data page repeat equals the assignment's, and its record repeat is the form's own
     * value, the literal '-1', the bound value, or the CASE branch when uniqueRaveIdentifier is
     * non-empty. DISTINCT drops duplicate rows that the joins produce, and ORDER BY fo.id DESC
     * puts the highest form id first.
     */
    private static final String FORM_MATCH_QUERY = "SELECT DISTINCT " +
            "fo.id as formId, " +
            "fot.formOID as oid, " +
            "i.identifierId, " +
            "fa.folderPath, " +
            "fo.completedAt as formCompletedAt, " +
            "fo.closeAt as formCloseAt, " +
            "fo.uniqueRaveIdentifier, " +
            "fst.scheduleOrdinal, " +
            "fo.subjectId, " +
            "fo.missedBySubject, " +
            "fo.formAssignmentId, fot.isAnytimeForm " +
            "FROM Form fo " +
            "JOIN Subject s ON s.id = fo.subjectId " +
            "JOIN FormAssignment fa ON fa.id = fo.formAssignmentId " +
            "JOIN FormTemplate fot ON fot.id = fo.formTemplateId " +
            "JOIN BranchingCondition_Identifier bci ON bci.conditionIdentifierId " +
            "JOIN Identifier i ON i.identifierId = bci.conditionIdentifierId " +
            "JOIN BranchingCondition bc ON bc.conditionId = bci.branchingConditionId " +
            "LEFT JOIN FormSchedule fs ON fs.id = fo.formScheduleId " +
            "LEFT JOIN FormScheduleTemplate fst ON fst.id = fs.formScheduleTemplateId " +
            "WHERE s.studyConfigurationVersionId = fot.studyConfigurationVersionId " +
            "AND s.id = ? " +
            "AND bc.studyConfigurationVersionId = fot.studyConfigurationVersionId " +
            "AND i.identifierId = ? " +
            "AND i.formOID = fot.formOID COLLATE NOCASE " +
            "AND i.dataPageRepeat IN(fa.dataPageRepeat) " +
            "AND i.folderPath IN(fa.folderPath, ?) " +
            "AND i.recordRepeat IN(fo.recordRepeat, '-1', ?, " +
            "CASE WHEN fo.uniqueRaveIdentifier <> '' THEN CAST(i.recordRepeat AS UNSIGNED) END) " +
            "ORDER BY fo.id DESC";

    /**
     * Reads at most one field of a given form whose template fieldOID matches ignoring case. The
     * first placeholder is not a filter. Its value is echoed back as the folderPath column. The
     * second is the form id and the third the field OID. Because of LIMIT 1, a form holding
     * several matching fields yields only whichever row SQLite returns first.
     */
    private static final String FIELD_MATCH_QUERY = "SELECT " +
            "fd.id as fieldId, " +
            "fdt.fieldOID as oid, " +
            "? as folderPath, " +
            "fd.response, " +
            "fdt.fieldType, " +
            "fdt.dataFormat, " +
            "fo.completedAt as formCompletedAt, " +
            "fo.subjectId, " +
            "fo.uniqueRaveIdentifier, " +
            "fo.missedBySubject " +
            "FROM Field fd " +
            "JOIN FieldTemplate fdt ON fdt.id = fd.fieldTemplateId " +
            "JOIN Form fo ON fo.id = fd.formId " +
            "JOIN FormTemplate fot ON fot.id = fo.formTemplateId " +
            "WHERE fo.id = ? AND fdt.fieldOID = ? COLLATE NOCASE LIMIT 1";

    /**
     * Lists identifiers that are the target of a branching action in one study configuration
     * version. There is no DISTINCT, so an identifier targeted by several actions in that version
     * comes back once per action.
     */
    private static final String FORM_MATCH_QUERY_NO_SUBJECT =
            "SELECT i.* " +
                    "FROM Identifier i " +
                    "JOIN BranchingAction ba ON i.identifierId = ba.targetIdentifierId " +
                    "WHERE ba.studyConfigurationVersionId = ?";

    /**
     * Finds incomplete forms (completedAt IS NULL) of one subject that match a branching-action
     * target identifier in the same configuration version as the form template. The seven
     * placeholders in order are subject id, identifier id, one extra data page repeat, two extra
     * folder paths and two extra record repeats. The shape of the recordRepeat test is the same as
     * in FORM_MATCH_QUERY. The query has no ORDER BY, so row order is up to SQLite.
     */
    private static final String FORM_SUBJECT_MATCH_QUERY =
            "SELECT fo.id as formId, " +
                    "fot.formOID as oid, " +
                    "i.identifierId, " +
                    "fa.folderPath, " +
                    "fo.completedAt as formCompletedAt, " +
                    "fo.closeAt as formCloseAt, " +
                    "fo.uniqueRaveIdentifier, " +
                    "fst.scheduleOrdinal, " +
                    "fo.subjectId, " +
                    "fo.missedBySubject, " +
                    "fo.formAssignmentId," +
                    "fot.isAnytimeForm " +
                    "FROM Identifier i " +
                    "JOIN BranchingAction ba ON i.identifierId = ba.targetIdentifierId " +
                    "JOIN Form fo " +
                    "JOIN FormAssignment fa ON fa.id = fo.formAssignmentId " +
                    "JOIN FormTemplate fot ON fot.id = fo.formTemplateId " +
                    "JOIN Subject s ON s.id = fo.subjectId AND s.studyConfigurationVersionId = fot.studyConfigurationVersionId " +
                    "LEFT JOIN FormSchedule fs ON fs.id = fo.formScheduleId " +
                    "LEFT JOIN FormScheduleTemplate fst ON fst.id = fs.formScheduleTemplateId " +
                    "WHERE s.id = ? AND fot.studyConfigurationVersionId = ba.studyConfigurationVersionId " +
                    "AND i.identifierId = ? AND fo.completedAt IS NULL AND i.formOID = fot.formOID COLLATE NOCASE " +
                    "AND i.dataPageRepeat IN(fa.dataPageRepeat, ?) AND i.folderPath IN(fa.folderPath, ?, ?) " +
                    "AND i.recordRepeat IN(fo.recordRepeat, ?, ?, " +
                    "CASE WHEN fo.uniqueRaveIdentifier <> '' THEN CAST(i.recordRepeat AS UNSIGNED) END " +
                    ")";

    /**
     * Returns the location columns of each identifier tied to a branching condition that has
     * downloadFromRave = 1 in the given configuration version. It yields one row per
     * condition-identifier link, carrying the condition id so callers can group identifiers by
     * condition.
     */
    private static final String QUERY_BRANCHING_FORM_WHEN_NO_SUBJECT_SPECIFIC =
            "SELECT i.formOID, i.fieldOID, i.recordRepeat, i.dataPageRepeat, i.folderPath, bci.branchingConditionId " +
                    "FROM BranchingCondition bc " +
                    "JOIN BranchingCondition_Identifier bci ON bci.branchingConditionId = bc.conditionId " +
                    "JOIN Identifier i ON i.identifierId = bci.conditionIdentifierId " +
                    "WHERE bc.downloadFromRave = 1 AND studyConfigurationVersionId = ?";

    /**
     * Reads every field of one form. The first placeholder is only echoed back as the folderPath
     * column of each row. The second selects the form id.
     */
    private static final String QUERY_IDENTIFIER_FIELD_MATCH =
            "SELECT fd.id as fieldId, " +
                    "fdt.fieldOID as oid, " +
                    "? as folderPath, " +
                    "fd.response, " +
                    "fdt.fieldType, " +
                    "fdt.dataFormat, " +
                    "fo.completedAt as formCompletedAt, " +
                    "fo.subjectId, " +
                    "fo.uniqueRaveIdentifier, " +
                    "fo.missedBySubject " +
                    " FROM Field fd " +
                    "JOIN FieldTemplate fdt ON fdt.id = fd.fieldTemplateId " +
                    "JOIN Form fo ON fo.id = fd.formId " +
                    "JOIN FormTemplate fot ON fot.id = fo.formTemplateId " +
                    "WHERE fo.id = ?";

    /**
     * Shared by every read and write here. It owns the connection, the transaction state and the
     * query pool that RoomSQLiteQuery.acquire draws from.
     */
    private final RoomDatabase database;
    /**
     * Built once in the constructor and reused for each insert, so its compiled statement is not
     * rebuilt per call.
     */
    private final EntityInsertionAdapter<Identifier> insertionAdapterOfIdentifier;
    /**
     * Deletes purely by identifierId. The other fields of the passed entity are never bound.
     */
    private final EntityDeletionOrUpdateAdapter<Identifier> deletionAdapterOfIdentifier;
    /**
     * Rewrites all columns of the row whose identifierId equals the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<Identifier> updateAdapterOfIdentifier;

    /**
     * Creates the three write adapters up front. Their SQL and bind order must stay in step with
     * the Identifier table's column list, because values are bound by position.
     */
    public IdentifierDao(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE means that inserting an entity whose id already exists replaces that
        // row instead of failing.
        insertionAdapterOfIdentifier = new EntityInsertionAdapter<Identifier>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) lets SQLite assign a new id when the entity has none yet
                return "INSERT OR REPLACE INTO `Identifier` (`identifierId`,`dataPageRepeat`,`folderPath`,`formOID`,`recordRepeat`,`fieldOID`,`initialVisibility`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Identifier identifier) {
                // Positions 1 to 7 follow the column list in createQuery exactly. Reordering
                // either side would store values in the wrong columns.
                statement.bindLong(1, identifier.getIdentifierId());
                // Each nullable string needs its own null branch because bindString takes a
                // non-null value. Null fields are stored as SQL NULL.
                if (identifier.getDataPageRepeat() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, identifier.getDataPageRepeat());
                }
                if (identifier.getFolderPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, identifier.getFolderPath());
                }
                if (identifier.getFormOID() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, identifier.getFormOID());
                }
                if (identifier.getRecordRepeat() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, identifier.getRecordRepeat());
                }
                if (identifier.getFieldOID() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, identifier.getFieldOID());
                }
                // The boolean is stored as an integer, 1 for true and 0 for false. The readers
                // below map any non-zero value back to true.
                statement.bindLong(7, (long) (identifier.getInitialVisibility() ? 1 : 0));
            }
        };
        // The handle call returns the number of rows removed. It is 0 when no row has that id, and
        // that case does not throw.
        deletionAdapterOfIdentifier = new EntityDeletionOrUpdateAdapter<Identifier>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Identifier` WHERE `identifierId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Identifier identifier) {
                statement.bindLong(1, identifier.getIdentifierId());
            }
        };
        // UPDATE OR ABORT stops the statement with an error on a constraint conflict, for example
        // if the new key collides with another row.
        updateAdapterOfIdentifier = new EntityDeletionOrUpdateAdapter<Identifier>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Identifier` SET `identifierId` = ?,`dataPageRepeat` = ?,`folderPath` = ?,`formOID` = ?,`recordRepeat` = ?,`fieldOID` = ?,`initialVisibility` = ? WHERE `identifierId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Identifier identifier) {
                // Position 1 writes the id back into identifierId. Since position 8 uses the same
                // value in the WHERE clause, the key never changes. For example, an entity with id
                // 12 updates only row 12 and leaves its id at 12.
                statement.bindLong(1, identifier.getIdentifierId());
                if (identifier.getDataPageRepeat() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, identifier.getDataPageRepeat());
                }
                if (identifier.getFolderPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, identifier.getFolderPath());
                }
                if (identifier.getFormOID() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, identifier.getFormOID());
                }
                if (identifier.getRecordRepeat() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, identifier.getRecordRepeat());
                }
                if (identifier.getFieldOID() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, identifier.getFieldOID());
                }
                statement.bindLong(7, (long) (identifier.getInitialVisibility() ? 1 : 0));
                // This is the WHERE key, not a column value. It must be the last binding to match
                // the final placeholder.
                statement.bindLong(8, identifier.getIdentifierId());
            }
        };
    }

    /**
     * The cast throws ClassCastException for anything that is not an Identifier. The result is the
     * id returned by insertIdentifier.
     */
    @Override
    public long insert(Object identifier) {
        return insertIdentifier((Identifier) identifier);
    }

    /**
     * The cast throws ClassCastException for a non-Identifier argument. A missing row updates
     * nothing and raises no error.
     */
    @Override
    public void update(Object identifier) {
        updateIdentifier((Identifier) identifier);
    }

    /**
     * Returns one FieldSource per field of the given form. The folderPath argument does not filter
     * rows. It is copied into every result's folder path via the query's first placeholder. An
     * unknown form id gives an empty list.
     */
    @Override
    public List<ItemSource.FieldSource> findByIdAndName(int formId, String folderPath) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(QUERY_IDENTIFIER_FIELD_MATCH, 2);
        // Placeholder 1 sits in the select list, so a null folderPath simply makes every row's
        // folderPath column NULL.
        if (folderPath == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, folderPath);
        }
        query.bindLong(2, formId);
        // Room's check against running this blocking query inside a suspending transaction. It
        // happens before any cursor is opened.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<ItemSource.FieldSource> list;
        try {
            int fieldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldId");
            int oidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "oid");
            int folderPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderPath");
            int responseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "response");
            int fieldTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldType");
            int dataFormatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dataFormat");
            int formCompletedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formCompletedAt");
            int uniqueRaveIdentifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueRaveIdentifier");
            int missedBySubjectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "missedBySubject");
            // The list is pre-sized to the row count. An empty cursor gives an empty list, never
            // null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int fieldId = cursor.getInt(fieldIdIndex);
                String oid = cursor.getString(oidIndex);
                String itemFolderPath = cursor.getString(folderPathIndex);
                // The stored response is a blob. It is turned into a String by
                // ModelConverters.decryptToString before it reaches the FieldSource.
                String response = ModelConverters.decryptToString(cursor.getBlob(responseIndex));
                // The stored field type text is mapped to the FieldType enum by
                // ModelConverters.toAuditAction.
                FieldType fieldType = ModelConverters.toAuditAction(cursor.getString(fieldTypeIndex));
                String dataFormat = cursor.getString(dataFormatIndex);
                MDDateTime formCompletedAt = ModelConverters.toDateTimeValue(cursor.getString(formCompletedAtIndex));
                String uniqueRaveIdentifier = cursor.getString(uniqueRaveIdentifierIndex);
                boolean missedBySubject = cursor.getInt(missedBySubjectIndex) != 0;
                // The ninth FieldSource argument is always null here, while the query's subjectId
                // column is selected but never read.
                list.add(new ItemSource.FieldSource(oid, fieldId, itemFolderPath, response, fieldType, dataFormat, formCompletedAt, uniqueRaveIdentifier, null, missedBySubject));
            }
        } finally {
            // Closing the cursor before release returns the pooled query object for reuse. Both
            // run even when a column lookup throws.
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Returns one FieldMetaData per identifier linked to a downloadFromRave condition in the given
     * configuration version. An identifier linked to two conditions appears twice, once with each
     * condition id.
     */
    @Override
    public List<FieldMetaData> findByIdOnly(int studyConfigurationVersionId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(QUERY_BRANCHING_FORM_WHEN_NO_SUBJECT_SPECIFIC, 1);
        query.bindLong(1, studyConfigurationVersionId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<FieldMetaData> list;
        try {
            int formOidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formOID");
            int fieldOidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldOID");
            int recordRepeatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recordRepeat");
            int dataPageRepeatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dataPageRepeat");
            int folderPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderPath");
            int branchingConditionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "branchingConditionId");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String formOid = cursor.getString(formOidIndex);
                String fieldOid = cursor.getString(fieldOidIndex);
                String recordRepeat = cursor.getString(recordRepeatIndex);
                String dataPageRepeat = cursor.getString(dataPageRepeatIndex);
                String folderPath = cursor.getString(folderPathIndex);
                int branchingConditionId = cursor.getInt(branchingConditionIdIndex);
                // The arguments follow the select-list order of the query, with the condition id
                // last.
                list.add(new FieldMetaData(formOid, fieldOid, recordRepeat, dataPageRepeat, folderPath, branchingConditionId));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * The cast throws ClassCastException for a non-Identifier argument. Deleting an id with no row
     * is a silent no-op.
     */
    @Override
    public void delete(Object identifier) {
        deleteIdentifier((Identifier) identifier);
    }

    /**
     * Maps the rows of a caller-built query to FormSource objects. The query belongs to the
     * caller, which is why only the cursor is closed here and nothing is released.
     */
    @Override
    public List<ItemSource.FormSource> findByQuery(SupportSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<ItemSource.FormSource> list;
        try {
            // raw query: every column is optional
            int oidIndex = CursorUtil.getColumnIndex(cursor, "oid");
            int formIdIndex = CursorUtil.getColumnIndex(cursor, "formId");
            int folderPathIndex = CursorUtil.getColumnIndex(cursor, "folderPath");
            int formCompletedAtIndex = CursorUtil.getColumnIndex(cursor, "formCompletedAt");
            int formCloseAtIndex = CursorUtil.getColumnIndex(cursor, "formCloseAt");
            int formAssignmentIdIndex = CursorUtil.getColumnIndex(cursor, "formAssignmentId");
            int isAnytimeFormIndex = CursorUtil.getColumnIndex(cursor, "isAnytimeForm");
            int uniqueRaveIdentifierIndex = CursorUtil.getColumnIndex(cursor, "uniqueRaveIdentifier");
            int scheduleOrdinalIndex = CursorUtil.getColumnIndex(cursor, "scheduleOrdinal");
            int missedBySubjectIndex = CursorUtil.getColumnIndex(cursor, "missedBySubject");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String oid = oidIndex == -1 ? null : cursor.getString(oidIndex);
                // A missing formId column yields 0, and so does a NULL value, because getInt reads
                // NULL as 0.
                int formId = formIdIndex == -1 ? 0 : cursor.getInt(formIdIndex);
                String folderPath = folderPathIndex == -1 ? null : cursor.getString(folderPathIndex);
                MDDateTime formCompletedAt = formCompletedAtIndex == -1 ? null : ModelConverters.toDateTimeValue(cursor.getString(formCompletedAtIndex));
                // A NULL close time is passed to longToCalendar as a null Long rather than 0, so
                // an unset close time stays distinct from the epoch.
                Calendar formCloseAt = formCloseAtIndex == -1 ? null
                        : ModelConverters.longToCalendar(cursor.isNull(formCloseAtIndex) ? null : Long.valueOf(cursor.getLong(formCloseAtIndex)));
                int formAssignmentId = formAssignmentIdIndex == -1 ? 0 : cursor.getInt(formAssignmentIdIndex);
                // Starts as true and is cleared when the column is absent or holds 0. The result
                // is true only when the column exists and is non-zero. For example, a value of 1
                // keeps true, a value of 0 gives false, and a query without the column gives
                // false.
                boolean missedBySubject = true;
                boolean isAnytimeForm = isAnytimeFormIndex == -1 ? false : cursor.getInt(isAnytimeFormIndex) != 0;
                String uniqueRaveIdentifier = uniqueRaveIdentifierIndex == -1 ? null : cursor.getString(uniqueRaveIdentifierIndex);
                // The isNull check is reached only when the column exists, so a missing or NULL
                // schedule ordinal both give null rather than 0.
                Integer scheduleOrdinal = scheduleOrdinalIndex == -1 || cursor.isNull(scheduleOrdinalIndex) ? null : Integer.valueOf(cursor.getInt(scheduleOrdinalIndex));
                if (missedBySubjectIndex == -1) {
                    missedBySubject = false;
                } else if (cursor.getInt(missedBySubjectIndex) == 0) {
                    missedBySubject = false;
                }
                list.add(new ItemSource.FormSource(oid, formId, folderPath, formCompletedAt, formCloseAt, formAssignmentId, isAnytimeForm, uniqueRaveIdentifier, scheduleOrdinal, missedBySubject));
            }
        } finally {
            // The caller may reuse or release the passed query, so it is not released here.
            cursor.close();
        }
        return list;
    }

    /**
     * Reads the Identifier row with the given id. It returns null when no row exists.
     */
    @Override
    public Identifier getIdentifier(int identifierId) {
        // This acquires a pooled query with one placeholder, bound to the requested id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Identifier WHERE identifierId = ?", 1);
        query.bindLong(1, identifierId);
        database.assertNotSuspendingTransaction();
        Identifier result = null;
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int identifierIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifierId");
            int dataPageRepeatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dataPageRepeat");
            int folderPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderPath");
            int formOidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formOID");
            int recordRepeatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recordRepeat");
            int fieldOidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldOID");
            int initialVisibilityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "initialVisibility");
            // identifierId is the key used by the update and delete statements, so at most one row
            // is expected. Only the first row is read.
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(identifierIdIndex);
                String dataPageRepeat = cursor.getString(dataPageRepeatIndex);
                String folderPath = cursor.getString(folderPathIndex);
                String formOid = cursor.getString(formOidIndex);
                String recordRepeat = cursor.getString(recordRepeatIndex);
                String fieldOid = cursor.getString(fieldOidIndex);
                // Any non-zero stored value reads as visible. For example, 1 gives true and 0
                // gives false.
                boolean initialVisibility = cursor.getInt(initialVisibilityIndex) != 0;
                result = new Identifier(id, dataPageRepeat, folderPath, formOid, recordRepeat, fieldOid, initialVisibility);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    /**
     * Reads the identifiers linked to the given branching condition through the
     * BranchingCondition_Identifier join table. Despite the parameter being a condition id, no
     * subject or form is involved. A condition with no links gives an empty list.
     */
    @Override
    public List<Identifier> findFormsBySubject(int branchingConditionId) {
        // SELECT * also returns the join table's columns. Only the Identifier column names are
        // looked up below, so those extra columns are ignored.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Identifier JOIN BranchingCondition_Identifier ON conditionIdentifierId = identifierId WHERE branchingConditionId = ?",
                1);
        query.bindLong(1, branchingConditionId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<Identifier> list;
        try {
            int identifierIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifierId");
            int dataPageRepeatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dataPageRepeat");
            int folderPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderPath");
            int formOidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formOID");
            int recordRepeatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recordRepeat");
            int fieldOidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldOID");
            int initialVisibilityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "initialVisibility");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(identifierIdIndex);
                String dataPageRepeat = cursor.getString(dataPageRepeatIndex);
                String folderPath = cursor.getString(folderPathIndex);
                String formOid = cursor.getString(formOidIndex);
                String recordRepeat = cursor.getString(recordRepeatIndex);
                String fieldOid = cursor.getString(fieldOidIndex);
                boolean initialVisibility = cursor.getInt(initialVisibilityIndex) != 0;
                list.add(new Identifier(id, dataPageRepeat, folderPath, formOid, recordRepeat, fieldOid, initialVisibility));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Applies the same tolerant column mapping as findByQuery to a caller-built query. Absent
     * columns fall back to null, 0 or false, and the caller keeps ownership of the query.
     */
    @Override
    public List<ItemSource.FormSource> findOccurrencesByQuery(SupportSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<ItemSource.FormSource> list;
        try {
            // raw query: every column is optional
            int oidIndex = CursorUtil.getColumnIndex(cursor, "oid");
            int formIdIndex = CursorUtil.getColumnIndex(cursor, "formId");
            int folderPathIndex = CursorUtil.getColumnIndex(cursor, "folderPath");
            int formCompletedAtIndex = CursorUtil.getColumnIndex(cursor, "formCompletedAt");
            int formCloseAtIndex = CursorUtil.getColumnIndex(cursor, "formCloseAt");
            int formAssignmentIdIndex = CursorUtil.getColumnIndex(cursor, "formAssignmentId");
            int isAnytimeFormIndex = CursorUtil.getColumnIndex(cursor, "isAnytimeForm");
            int uniqueRaveIdentifierIndex = CursorUtil.getColumnIndex(cursor, "uniqueRaveIdentifier");
            int scheduleOrdinalIndex = CursorUtil.getColumnIndex(cursor, "scheduleOrdinal");
            int missedBySubjectIndex = CursorUtil.getColumnIndex(cursor, "missedBySubject");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String oid = oidIndex == -1 ? null : cursor.getString(oidIndex);
                int formId = formIdIndex == -1 ? 0 : cursor.getInt(formIdIndex);
                String folderPath = folderPathIndex == -1 ? null : cursor.getString(folderPathIndex);
                MDDateTime formCompletedAt = formCompletedAtIndex == -1 ? null : ModelConverters.toDateTimeValue(cursor.getString(formCompletedAtIndex));
                Calendar formCloseAt = formCloseAtIndex == -1 ? null
                        : ModelConverters.longToCalendar(cursor.isNull(formCloseAtIndex) ? null : Long.valueOf(cursor.getLong(formCloseAtIndex)));
                int formAssignmentId = formAssignmentIdIndex == -1 ? 0 : cursor.getInt(formAssignmentIdIndex);
                // As in findByQuery, this ends true only when the missedBySubject column exists
                // and holds a non-zero value.
                boolean missedBySubject = true;
                boolean isAnytimeForm = isAnytimeFormIndex == -1 ? false : cursor.getInt(isAnytimeFormIndex) != 0;
                String uniqueRaveIdentifier = uniqueRaveIdentifierIndex == -1 ? null : cursor.getString(uniqueRaveIdentifierIndex);
                Integer scheduleOrdinal = scheduleOrdinalIndex == -1 || cursor.isNull(scheduleOrdinalIndex) ? null : Integer.valueOf(cursor.getInt(scheduleOrdinalIndex));
                if (missedBySubjectIndex == -1) {
                    missedBySubject = false;
                } else if (cursor.getInt(missedBySubjectIndex) == 0) {
                    missedBySubject = false;
                }
                list.add(new ItemSource.FormSource(oid, formId, folderPath, formCompletedAt, formCloseAt, formAssignmentId, isAnytimeForm, uniqueRaveIdentifier, scheduleOrdinal, missedBySubject));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Returns the single field of the given form whose fieldOID matches ignoring case, or null
     * when none does. The folderPath argument is only echoed into the result's folder path and
     * plays no part in the match.
     */
    @Override
    public ItemSource.FieldSource getIdentifierMatch(int formId, String fieldOid, String folderPath) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(FIELD_MATCH_QUERY, 3);
        // Positions follow FIELD_MATCH_QUERY. Position 1 is the echoed folder path, 2 the form id
        // and 3 the field OID.
        if (folderPath == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, folderPath);
        }
        query.bindLong(2, formId);
        // A null fieldOid binds NULL, and since NULL equals nothing in SQL, no row matches and the
        // method returns null.
        if (fieldOid == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, fieldOid);
        }
        database.assertNotSuspendingTransaction();
        ItemSource.FieldSource result = null;
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int fieldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldId");
            int oidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "oid");
            int folderPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderPath");
            int responseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "response");
            int fieldTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldType");
            int dataFormatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dataFormat");
            int formCompletedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formCompletedAt");
            int uniqueRaveIdentifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueRaveIdentifier");
            int missedBySubjectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "missedBySubject");
            // moveToFirst is false on an empty cursor, which leaves result null.
            if (cursor.moveToFirst()) {
                int fieldId = cursor.getInt(fieldIdIndex);
                String oid = cursor.getString(oidIndex);
                String itemFolderPath = cursor.getString(folderPathIndex);
                String response = ModelConverters.decryptToString(cursor.getBlob(responseIndex));
                FieldType fieldType = ModelConverters.toAuditAction(cursor.getString(fieldTypeIndex));
                String dataFormat = cursor.getString(dataFormatIndex);
                MDDateTime formCompletedAt = ModelConverters.toDateTimeValue(cursor.getString(formCompletedAtIndex));
                String uniqueRaveIdentifier = cursor.getString(uniqueRaveIdentifierIndex);
                boolean missedBySubject = cursor.getInt(missedBySubjectIndex) != 0;
                result = new ItemSource.FieldSource(oid, fieldId, itemFolderPath, response, fieldType, dataFormat, formCompletedAt, uniqueRaveIdentifier, null, missedBySubject);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    /**
     * Returns forms of the subject matched by FORM_MATCH_QUERY, highest form id first. The one
     * repeatKey value is accepted both as an alternative folder path and as an alternative record
     * repeat.
     */
    @Override
    public List<ItemSource.FormSource> findBranchingMatches(int identifierId, String repeatKey, int subjectId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(FORM_MATCH_QUERY, 4);
        // Subject id goes first and identifier id second, matching the order of the "s.id = ?" and
        // "i.identifierId = ?" placeholders in the WHERE clause.
        query.bindLong(1, subjectId);
        query.bindLong(2, identifierId);
        // When repeatKey is null, both IN lists contain a NULL that never compares equal. Only the
        // assignment's folder path, or the form's record repeat, '-1' or the CASE value, can then
        // match.
        if (repeatKey == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, repeatKey);
        }
        if (repeatKey == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, repeatKey);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<ItemSource.FormSource> list;
        try {
            int formIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formId");
            int oidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "oid");
            int folderPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderPath");
            int formCompletedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formCompletedAt");
            int formCloseAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formCloseAt");
            int uniqueRaveIdentifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueRaveIdentifier");
            int scheduleOrdinalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scheduleOrdinal");
            int missedBySubjectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "missedBySubject");
            int formAssignmentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formAssignmentId");
            int isAnytimeFormIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAnytimeForm");
            // Every column is looked up with getColumnIndexOrThrow, because this fixed query is
            // known to select all of them.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int formId = cursor.getInt(formIdIndex);
                String oid = cursor.getString(oidIndex);
                String folderPath = cursor.getString(folderPathIndex);
                MDDateTime formCompletedAt = ModelConverters.toDateTimeValue(cursor.getString(formCompletedAtIndex));
                // A NULL closeAt reaches longToCalendar as null rather than being read as 0.
                Calendar formCloseAt = ModelConverters.longToCalendar(cursor.isNull(formCloseAtIndex) ? null : Long.valueOf(cursor.getLong(formCloseAtIndex)));
                String uniqueRaveIdentifier = cursor.getString(uniqueRaveIdentifierIndex);
                // The schedule columns come from LEFT JOINs, so a form without a schedule has a
                // NULL ordinal, which is kept as null rather than 0.
                Integer scheduleOrdinal = cursor.isNull(scheduleOrdinalIndex) ? null : Integer.valueOf(cursor.getInt(scheduleOrdinalIndex));
                boolean missedBySubject = cursor.getInt(missedBySubjectIndex) != 0;
                int formAssignmentId = cursor.getInt(formAssignmentIdIndex);
                boolean isAnytimeForm = cursor.getInt(isAnytimeFormIndex) != 0;
                list.add(new ItemSource.FormSource(oid, formId, folderPath, formCompletedAt, formCloseAt, formAssignmentId, isAnytimeForm, uniqueRaveIdentifier, scheduleOrdinal, missedBySubject));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Returns all identifiers targeted by branching actions in the given configuration version. No
     * subject or form filtering applies, and duplicates are possible as noted on
     * FORM_MATCH_QUERY_NO_SUBJECT.
     */
    @Override
    public List<Identifier> findFormsForStudy(int studyConfigurationVersionId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(FORM_MATCH_QUERY_NO_SUBJECT, 1);
        query.bindLong(1, studyConfigurationVersionId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<Identifier> list;
        try {
            int identifierIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifierId");
            int dataPageRepeatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dataPageRepeat");
            int folderPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderPath");
            int formOidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formOID");
            int recordRepeatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recordRepeat");
            int fieldOidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldOID");
            int initialVisibilityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "initialVisibility");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(identifierIdIndex);
                String dataPageRepeat = cursor.getString(dataPageRepeatIndex);
                String folderPath = cursor.getString(folderPathIndex);
                String formOid = cursor.getString(formOidIndex);
                String recordRepeat = cursor.getString(recordRepeatIndex);
                String fieldOid = cursor.getString(fieldOidIndex);
                boolean initialVisibility = cursor.getInt(initialVisibilityIndex) != 0;
                list.add(new Identifier(id, dataPageRepeat, folderPath, formOid, recordRepeat, fieldOid, initialVisibility));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Returns the subject's incomplete forms matched by FORM_SUBJECT_MATCH_QUERY for one
     * identifier. wildcard and folderPath each fill several placeholders, so the identifier's
     * stored repeat or path values may equal either the form's own value or one of these
     * arguments.
     */
    @Override
    public List<ItemSource.FormSource> findFormsByCriteria(int identifierId, String folderPath, String wildcard, int subjectId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(FORM_SUBJECT_MATCH_QUERY, 7);
        // Positions 1 and 2 are the subject id and identifier id, in the order of "s.id = ?" and
        // "i.identifierId = ?".
        query.bindLong(1, subjectId);
        query.bindLong(2, identifierId);
        // Position 3 is the extra value allowed for dataPageRepeat.
        if (wildcard == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, wildcard);
        }
        // Positions 4 and 5 are the two extra values allowed for folderPath, folderPath first and
        // wildcard second.
        if (folderPath == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, folderPath);
        }
        if (wildcard == null) {
            query.bindNull(5);
        } else {
            query.bindString(5, wildcard);
        }
        // Positions 6 and 7 are the two extra values allowed for recordRepeat, wildcard first and
        // folderPath second. Swapping these bindings would change which rows match.
        if (wildcard == null) {
            query.bindNull(6);
        } else {
            query.bindString(6, wildcard);
        }
        if (folderPath == null) {
            query.bindNull(7);
        } else {
            query.bindString(7, folderPath);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<ItemSource.FormSource> list;
        try {
            int formIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formId");
            int oidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "oid");
            int folderPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderPath");
            int formCompletedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formCompletedAt");
            int formCloseAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formCloseAt");
            int uniqueRaveIdentifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueRaveIdentifier");
            int scheduleOrdinalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scheduleOrdinal");
            int missedBySubjectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "missedBySubject");
            int formAssignmentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formAssignmentId");
            int isAnytimeFormIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAnytimeForm");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int formId = cursor.getInt(formIdIndex);
                String oid = cursor.getString(oidIndex);
                // This is the assignment's folder path from the row, not the folderPath argument.
                String itemFolderPath = cursor.getString(folderPathIndex);
                MDDateTime formCompletedAt = ModelConverters.toDateTimeValue(cursor.getString(formCompletedAtIndex));
                // A NULL closeAt maps through longToCalendar from a null Long rather than from 0.
                Calendar formCloseAt = ModelConverters.longToCalendar(cursor.isNull(formCloseAtIndex) ? null : Long.valueOf(cursor.getLong(formCloseAtIndex)));
                String uniqueRaveIdentifier = cursor.getString(uniqueRaveIdentifierIndex);
                Integer scheduleOrdinal = cursor.isNull(scheduleOrdinalIndex) ? null : Integer.valueOf(cursor.getInt(scheduleOrdinalIndex));
                boolean missedBySubject = cursor.getInt(missedBySubjectIndex) != 0;
                int formAssignmentId = cursor.getInt(formAssignmentIdIndex);
                boolean isAnytimeForm = cursor.getInt(isAnytimeFormIndex) != 0;
                list.add(new ItemSource.FormSource(oid, formId, itemFolderPath, formCompletedAt, formCloseAt, formAssignmentId, isAnytimeForm, uniqueRaveIdentifier, scheduleOrdinal, missedBySubject));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Runs the delete in its own transaction. If handle throws, setTransactionSuccessful is
     * skipped and endTransaction rolls the change back.
     */
    public void deleteIdentifier(Identifier identifier) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Any row count returned by handle is discarded, so a missing row is not reported.
            deletionAdapterOfIdentifier.handle(identifier);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Inserts or replaces the row in a transaction and returns the id reported by
     * insertAndReturnId. When the entity's id is 0, that is the newly assigned row id.
     */
    public long insertIdentifier(Identifier identifier) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long id;
        try {
            // id is assigned only on success. If the insert throws, the exception leaves the
            // method after endTransaction and nothing is returned.
            id = insertionAdapterOfIdentifier.insertAndReturnId(identifier);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return id;
    }

    /**
     * Runs the update in its own transaction, committing only when handle completes without
     * throwing.
     */
    public void updateIdentifier(Identifier identifier) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // A conflict under UPDATE OR ABORT throws from here. The finally block then ends the
            // transaction without marking it successful, so nothing is kept.
            updateAdapterOfIdentifier.handle(identifier);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
