/*
 * Stores NotificationFormCompletionTemplate rows through Room and answers the lookups declared by
 * its base class. The constructor builds insert, update and delete adapters, and each typed write
 * runs one adapter inside its own transaction. The four reads bind their arguments to pooled
 * RoomSQLiteQuery objects, map cursor columns by name back into templates, and close the cursor
 * and release the query in a finally block. getTemplate and getTemplates join against
 * NotificationFormAssignment to pick templates linked to a subject through a shared
 * customNotificationFormOID, while existsByCustomFormOid and getTemplateByFields filter the
 * template table alone.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.NotificationFormCompletionTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO implementation for {@link NotificationFormCompletionTemplate} rows.
 */
public final class NotificationTemplateDao extends BaseNotificationTemplateDao {
    /**
     * Shared by the three adapters and all four queries; each method runs Room's guard against a
     * suspending transaction before touching it.
     */
    private final RoomDatabase db;
    private final EntityInsertionAdapter<NotificationFormCompletionTemplate> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<NotificationFormCompletionTemplate> deleteAdapter;
    private final EntityDeletionOrUpdateAdapter<NotificationFormCompletionTemplate> updateAdapter;

    public NotificationTemplateDao(RoomDatabase database) {
        db = database;
        // INSERT OR REPLACE with nullif(?, 0): an id of 0 is written as NULL so a key can be
        // generated, and a non-zero id overwrites any existing row with that id.
        insertAdapter = new EntityInsertionAdapter<NotificationFormCompletionTemplate>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `NotificationFormCompletionTemplate` (`id`,`formTemplateId`,`studyConfigVersionID`,`formOID`,`repeatInterval`,`occurrence`,`customNotificationFormOID`,`notificationHash`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotificationFormCompletionTemplate entity) {
                stmt.bindLong(1, entity.getId());
                // formTemplateId, studyConfigVersionID and occurrence are bound as numbers with no
                // null check; only the four string fields can become NULL.
                stmt.bindLong(2, entity.getFormTemplateId());
                stmt.bindLong(3, entity.getStudyConfigVersionID());
                if (entity.getFormOID() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getFormOID());
                }
                if (entity.getRepeatInterval() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getRepeatInterval());
                }
                stmt.bindLong(6, entity.getOccurrence());
                if (entity.getCustomNotificationFormOID() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getCustomNotificationFormOID());
                }
                // notificationHash is stored and read back as a plain string; none of the queries
                // in this class filter on it.
                if (entity.getNotificationHash() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getNotificationHash());
                }
            }
        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter<NotificationFormCompletionTemplate>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `NotificationFormCompletionTemplate` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotificationFormCompletionTemplate entity) {
                stmt.bindLong(1, entity.getId());
            }
        };
        // Rewrites every column of the row whose id equals the entity's id; OR ABORT turns a
        // constraint failure into an exception that rolls back the transaction opened by update.
        updateAdapter = new EntityDeletionOrUpdateAdapter<NotificationFormCompletionTemplate>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `NotificationFormCompletionTemplate` SET `id` = ?,`formTemplateId` = ?,`studyConfigVersionID` = ?,`formOID` = ?,`repeatInterval` = ?,`occurrence` = ?,`customNotificationFormOID` = ?,`notificationHash` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotificationFormCompletionTemplate entity) {
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getFormTemplateId());
                stmt.bindLong(3, entity.getStudyConfigVersionID());
                if (entity.getFormOID() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getFormOID());
                }
                if (entity.getRepeatInterval() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getRepeatInterval());
                }
                stmt.bindLong(6, entity.getOccurrence());
                if (entity.getCustomNotificationFormOID() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getCustomNotificationFormOID());
                }
                if (entity.getNotificationHash() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getNotificationHash());
                }
                // The WHERE parameter reads the same getter as parameter 1, so the id column keeps
                // its value and an id not in the table updates no row.
                stmt.bindLong(9, entity.getId());
            }
        };
    }

    @Override
    public long insert(NotificationFormCompletionTemplate entity) {
        // The transaction is marked successful only after the insert returns, so an exception
        // skips setTransactionSuccessful and endTransaction rolls the insert back.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        long id;
        try {
            // Returns the SQLite row id of the inserted or replacing row, which is the generated
            // id when the entity's id was 0.
            id = insertAdapter.insertAndReturnId(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return id;
    }

    @Override
    public void update(NotificationFormCompletionTemplate entity) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The affected-row count from handle is dropped, so callers cannot tell whether any
            // row matched.
            updateAdapter.handle(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(NotificationFormCompletionTemplate entity) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Matches by id only; when no row matches, nothing is deleted and no error is raised.
            deleteAdapter.handle(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Tests whether any template in the given study configuration version uses the custom form
     * OID. SELECT EXISTS yields a single row holding 0 or 1, so the result is false or true, and
     * the null result applies only if no row or a NULL value comes back. A null OID is bound as
     * NULL, and since a comparison with NULL is never true in SQL, that call returns false.
     */
    @Override
    public Boolean existsByCustomFormOid(int studyConfigVersionId, String customNotificationFormOid) {
        // Parameter order follows the SQL rather than the method signature: the OID is parameter 1
        // and the version id parameter 2.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM NotificationFormCompletionTemplate WHERE customNotificationFormOID = ? AND studyConfigVersionID = ? LIMIT 1)",
                2);
        if (customNotificationFormOid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, customNotificationFormOid);
        }
        query.bindLong(2, studyConfigVersionId);
        db.assertNotSuspendingTransaction();
        Boolean exists = null;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                Integer value;
                if (cursor.isNull(0)) {
                    value = null;
                } else {
                    value = cursor.getInt(0);
                }
                if (value != null) {
                    exists = value.intValue() != 0;
                }
            }
        } finally {
            cursor.close();
            query.release();
        }
        return exists;
    }

    /**
     * Returns one template linked to the subject through a NotificationFormAssignment row with the
     * same customNotificationFormOID, limited to the form template and study configuration
     * version, or null when none match. With no ORDER BY, SQLite decides which match comes first.
     */
    @Override
    public NotificationFormCompletionTemplate getTemplate(int formTemplateId, int studyConfigurationVersionId, int subjectId) {
        // Because of the INNER JOIN, a template whose customNotificationFormOID is NULL, or that
        // has no assignment row for this subject, is never returned; subjectId filters the
        // assignment table and the other two arguments filter the template table.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT nct.* FROM NotificationFormCompletionTemplate nct INNER JOIN NotificationFormAssignment nfa  ON nct.customNotificationFormOID=nfa.customNotificationFormOID WHERE nct.formTemplateId = ? AND nct.studyConfigVersionID = ? AND nfa.subjectId = ?",
                3);
        query.bindLong(1, formTemplateId);
        query.bindLong(2, studyConfigurationVersionId);
        query.bindLong(3, subjectId);
        db.assertNotSuspendingTransaction();
        NotificationFormCompletionTemplate template = null;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // Indices are resolved by name against nct.*, so only template columns are mapped even
            // though the join also reads assignments.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int formTemplateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formTemplateId");
            int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "studyConfigVersionID");
            int formOidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formOID");
            int repeatIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repeatInterval");
            int occurrenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "occurrence");
            int customFormOidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customNotificationFormOID");
            int hashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notificationHash");
            // Only the first row is mapped; any further joined rows are ignored.
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(idIndex);
                int rowFormTemplateId = cursor.getInt(formTemplateIdIndex);
                int version = cursor.getInt(versionIndex);
                String formOid = cursor.getString(formOidIndex);
                String repeatInterval = cursor.getString(repeatIntervalIndex);
                int occurrence = cursor.getInt(occurrenceIndex);
                String customFormOid = cursor.getString(customFormOidIndex);
                String hash = cursor.getString(hashIndex);
                template = new NotificationFormCompletionTemplate(id, rowFormTemplateId, version, formOid, repeatInterval, occurrence, customFormOid, hash);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return template;
    }

    /**
     * Uses the same join and filters as getTemplate but maps every row. A template matched by more
     * than one assignment row appears once per match: a template with customNotificationFormOID X
     * and two assignment rows with X for subject 7 gives two equal entries for subject 7. No match
     * yields an empty list, never null.
     */
    @Override
    public List<NotificationFormCompletionTemplate> getTemplates(int formTemplateId, int studyConfigurationVersionId, int subjectId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT nct.* FROM NotificationFormCompletionTemplate nct INNER JOIN NotificationFormAssignment nfa  ON nct.customNotificationFormOID=nfa.customNotificationFormOID WHERE nct.formTemplateId = ? AND nct.studyConfigVersionID = ? AND nfa.subjectId = ?",
                3);
        query.bindLong(1, formTemplateId);
        query.bindLong(2, studyConfigurationVersionId);
        query.bindLong(3, subjectId);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        List<NotificationFormCompletionTemplate> list;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int formTemplateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formTemplateId");
            int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "studyConfigVersionID");
            int formOidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formOID");
            int repeatIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repeatInterval");
            int occurrenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "occurrence");
            int customFormOidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customNotificationFormOID");
            int hashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notificationHash");
            // Sized from the cursor's row count so the list does not grow while it is filled.
            list = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once.
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                int rowFormTemplateId = cursor.getInt(formTemplateIdIndex);
                int version = cursor.getInt(versionIndex);
                String formOid = cursor.getString(formOidIndex);
                String repeatInterval = cursor.getString(repeatIntervalIndex);
                int occurrence = cursor.getInt(occurrenceIndex);
                String customFormOid = cursor.getString(customFormOidIndex);
                String hash = cursor.getString(hashIndex);
                list.add(new NotificationFormCompletionTemplate(id, rowFormTemplateId, version, formOid, repeatInterval, occurrence, customFormOid, hash));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Finds a template whose six columns all equal the arguments and returns the first such row,
     * or null. Each comparison uses =, so a null formOid, repeatInterval or
     * customNotificationFormOid binds NULL and matches no row, not even one storing NULL in that
     * column.
     */
    @Override
    public NotificationFormCompletionTemplate getTemplateByFields(
            int formTemplateId,
            int studyVersionId,
            String formOid,
            String repeatInterval,
            int occurrence,
            String customNotificationFormOid
    ) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM NotificationFormCompletionTemplate where formTemplateId = ?  AND studyConfigVersionID = ? AND formOID = ? AND repeatInterval = ? AND occurrence = ? AND customNotificationFormOID = ?",
                6);
        query.bindLong(1, formTemplateId);
        query.bindLong(2, studyVersionId);
        if (formOid == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, formOid);
        }
        if (repeatInterval == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, repeatInterval);
        }
        query.bindLong(5, occurrence);
        if (customNotificationFormOid == null) {
            query.bindNull(6);
        } else {
            query.bindString(6, customNotificationFormOid);
        }
        db.assertNotSuspendingTransaction();
        NotificationFormCompletionTemplate template = null;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int formTemplateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formTemplateId");
            int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "studyConfigVersionID");
            int formOidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formOID");
            int repeatIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repeatInterval");
            int occurrenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "occurrence");
            int customFormOidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customNotificationFormOID");
            int hashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notificationHash");
            // Only the first match is mapped; with duplicate rows and no ORDER BY, which one is
            // returned is not defined.
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(idIndex);
                int rowFormTemplateId = cursor.getInt(formTemplateIdIndex);
                int version = cursor.getInt(versionIndex);
                // Separate names are needed because Java forbids locals that reuse the parameter
                // names formOid, repeatInterval and occurrence.
                String rowFormOid = cursor.getString(formOidIndex);
                String rowRepeatInterval = cursor.getString(repeatIntervalIndex);
                int rowOccurrence = cursor.getInt(occurrenceIndex);
                String customFormOid = cursor.getString(customFormOidIndex);
                String hash = cursor.getString(hashIndex);
                template = new NotificationFormCompletionTemplate(id, rowFormTemplateId, version, rowFormOid, rowRepeatInterval, rowOccurrence, customFormOid, hash);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return template;
    }

}
