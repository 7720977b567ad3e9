/*
 * Maps Enrollment objects to rows of the Enrollment table through Room, and back. The constructor
 * builds three statement adapters, one each for insert, delete and update, on the one shared
 * RoomDatabase. The public insert, update and delete entry points cast their Object argument to
 * Enrollment. Each then hands it to a helper that runs the matching adapter inside its own
 * transaction. The finders acquire a pooled RoomSQLiteQuery, bind one argument and read the cursor
 * on the calling thread with the same column-to-field mapping. They close the cursor and release
 * the query before returning. Timestamps cross the database boundary as strings through
 * ModelConverters in both directions.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import com.qualedex.mitosis.utilities.MDDateTime;
import app.convert.ModelConverters;
import app.model.Enrollment;

import java.util.ArrayList;
import java.util.List;

public final class EnrollmentDaoImpl extends EnrollmentDao {
    /**
     * Handed to each adapter and used by each finder and transaction helper below.
     */
    private final RoomDatabase database;

    /**
     * Runs the INSERT OR REPLACE statement; only insertEnrollment uses it.
     */
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * Runs the delete-by-id statement; only deleteEnrollment uses it.
     */
    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    /**
     * Runs the UPDATE OR ABORT statement; only updateEnrollment uses it.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Building the adapters only captures their SQL text and binding code; no statement runs until
     * one of the write helpers calls an adapter.
     */
    public EnrollmentDaoImpl(final RoomDatabase database) {

        this.database = database;

        this.insertionAdapter = new EntityInsertionAdapter(database) {

            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that conflicts on a key or unique constraint is
                // removed and replaced instead of the insert failing. nullif(?, 0) turns a bound
                // id of 0 into NULL before it reaches the id column. The column names and ?
                // markers are positional: parameter N here is what bindValues binds at index N, so
                // adding or reordering a column means changing both together.
                return
                        "INSERT OR REPLACE INTO `Enrollment` (`id`,`uuid`,`languageCode`,`countryCode`,`touAcceptedAt`,`trainingCompletedAt`,`userId`,`subjectId`,`caregiverId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                bindValues(statement, (Enrollment) entity);
            }

            // Fills parameters 1 to 9 in the column order of the INSERT text. Each nullable field
            // is checked first so that a null goes through bindNull instead of bindString or
            // bindLong. For example, an Enrollment with id 0, a uuid and no userId binds 0 at
            // index 1 (turned into NULL by nullif), the uuid string at 2, and NULL at 7.
            public void bindValues(SupportSQLiteStatement statement, Enrollment enrollment) {
                statement.bindLong(1, enrollment.getId());
                if (enrollment.getUuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, enrollment.getUuid());
                }
                if (enrollment.getLanguageCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, enrollment.getLanguageCode());
                }
                if (enrollment.getCountryCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, enrollment.getCountryCode());
                }
                final String _tmp;
                // The timestamp goes through ModelConverters and is bound as its String result.
                // The null check applies to that result, not to the MDDateTime itself.
                _tmp = ModelConverters.dateTimeValueToString(enrollment.getTouAcceptedAt());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = ModelConverters.dateTimeValueToString(enrollment.getTrainingCompletedAt());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_1);
                }
                // An absent user, subject or caregiver reference is stored as SQL NULL rather than
                // 0, and the finders turn it back into null through their isNull checks.
                if (enrollment.getUserId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, enrollment.getUserId());
                }
                if (enrollment.getSubjectId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, enrollment.getSubjectId());
                }
                if (enrollment.getCaregiverId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, enrollment.getCaregiverId());
                }
            }
        };

        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {

            @Override
            public String createQuery() {
                // Matches on the id alone, so the other fields of the passed Enrollment have no
                // effect on which row is removed.
                return "DELETE FROM `Enrollment` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                bindValues(statement, (Enrollment) entity);
            }

            public void bindValues(SupportSQLiteStatement statement, Enrollment enrollment) {
                // An Enrollment whose id matches no row deletes nothing and raises no error here.
                statement.bindLong(1, enrollment.getId());
            }
        };

        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {

            @Override
            public String createQuery() {
                // The parameter list holds ten values: nine for SET, in the same order as the
                // INSERT columns, then the id again for WHERE. With OR ABORT, a constraint
                // violation stops this statement and surfaces as an exception, unlike the insert's
                // OR REPLACE.
                return
                        "UPDATE OR ABORT `Enrollment` SET `id` = ?,`uuid` = ?,`languageCode` = ?,`countryCode` = ?,`touAcceptedAt` = ?,`trainingCompletedAt` = ?,`userId` = ?,`subjectId` = ?,`caregiverId` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                bindValues(statement, (Enrollment) entity);
            }

            public void bindValues(SupportSQLiteStatement statement, Enrollment enrollment) {
                // The same id goes to index 1 and index 10. For example, id 7 gives `id` = 7 WHERE
                // `id` = 7, so the row keeps its key. Positions 2 to 9 mirror the insert binding
                // exactly.
                statement.bindLong(1, enrollment.getId());
                if (enrollment.getUuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, enrollment.getUuid());
                }
                if (enrollment.getLanguageCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, enrollment.getLanguageCode());
                }
                if (enrollment.getCountryCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, enrollment.getCountryCode());
                }
                final String _tmp;
                _tmp = ModelConverters.dateTimeValueToString(enrollment.getTouAcceptedAt());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = ModelConverters.dateTimeValueToString(enrollment.getTrainingCompletedAt());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_1);
                }
                if (enrollment.getUserId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, enrollment.getUserId());
                }
                if (enrollment.getSubjectId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, enrollment.getSubjectId());
                }
                if (enrollment.getCaregiverId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, enrollment.getCaregiverId());
                }
                // key for the WHERE clause
                statement.bindLong(10, enrollment.getId());
            }
        };
    }

    @Override
    public long insert(final Object enrollment) {
        // The cast comes before delegating, so anything other than an Enrollment fails with
        // ClassCastException before a transaction starts. The row id from insertEnrollment is
        // passed back.
        return this.insertEnrollment((Enrollment) enrollment);
    }

    @Override
    public void update(final Object enrollment) {
        // Same cast-then-delegate pattern; the write runs inside updateEnrollment's transaction.
        this.updateEnrollment((Enrollment) enrollment);
    }

    @Override
    public Enrollment findById(final int id) {
        // acquire takes the count of ? markers, here 1. It hands back a pooled query object that
        // must be released once the cursor is done, which the finally block below does.
        final RoomSQLiteQuery query_0 = RoomSQLiteQuery.acquire("SELECT * FROM Enrollment WHERE id = ?", 1);
        query_0.bindLong(1, id);
        // Room throws here if this is called inside a suspending transaction, because this finder
        // blocks the calling thread.
        this.database.assertNotSuspendingTransaction();
        final RoomDatabase database = this.database;
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal, so rows are read from the live cursor.
        final Cursor cursor = DBUtil.query(database, query_0, false, null);
        try {
            // Column positions are looked up by name once, before any row is read, so the order in
            // which SELECT * returns columns does not matter. A missing column throws
            // IllegalArgumentException instead of reading the wrong slot.
            final int id_col = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int uuid_col = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            final int languageCode_col = CursorUtil.getColumnIndexOrThrow(cursor, "languageCode");
            final int countryCode_col = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            final int touAcceptedAt_col = CursorUtil.getColumnIndexOrThrow(cursor, "touAcceptedAt");
            final int trainingCompletedAt_col = CursorUtil.getColumnIndexOrThrow(cursor, "trainingCompletedAt");
            final int userId_col = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int subjectId_col = CursorUtil.getColumnIndexOrThrow(cursor, "subjectId");
            final int caregiverId_col = CursorUtil.getColumnIndexOrThrow(cursor, "caregiverId");
            final Enrollment query;
            // Only the first row is mapped; with no match the method returns null rather than
            // throwing.
            if (cursor.moveToFirst()) {
                final int _tmpId;
                // The id is read with getInt and no null check, unlike the three reference columns
                // below.
                _tmpId = cursor.getInt(id_col);
                final String _tmpUuid;
                _tmpUuid = cursor.getString(uuid_col);
                final String _tmpLanguageCode;
                _tmpLanguageCode = cursor.getString(languageCode_col);
                final String _tmpCountryCode;
                _tmpCountryCode = cursor.getString(countryCode_col);
                final MDDateTime _tmpTouAcceptedAt;
                final String _tmp;
                _tmp = cursor.getString(touAcceptedAt_col);
                // The stored string goes back through ModelConverters, the reverse of the
                // conversion done when binding.
                _tmpTouAcceptedAt = ModelConverters.toDateTimeValue(_tmp);
                final MDDateTime _tmpTrainingCompletedAt;
                final String _tmp_1;
                _tmp_1 = cursor.getString(trainingCompletedAt_col);
                _tmpTrainingCompletedAt = ModelConverters.toDateTimeValue(_tmp_1);
                final Integer _tmpUserId;
                {
                    // getInt would return 0 for a NULL column, so isNull is checked first to keep
                    // an absent reference as null in the Integer.
                    if (cursor.isNull(userId_col)) {
                        _tmpUserId = null;
                    } else {
                        _tmpUserId = cursor.getInt(userId_col);
                    }
                }
                final Integer _tmpSubjectId;
                {
                    if (cursor.isNull(subjectId_col)) {
                        _tmpSubjectId = null;
                    } else {
                        _tmpSubjectId = cursor.getInt(subjectId_col);
                    }
                }
                final Integer _tmpCaregiverId;
                {
                    if (cursor.isNull(caregiverId_col)) {
                        _tmpCaregiverId = null;
                    } else {
                        _tmpCaregiverId = cursor.getInt(caregiverId_col);
                    }
                }
                // The arguments are passed in table-column order, the same order the adapters bind
                // them.
                query = new Enrollment(_tmpId,_tmpUuid,_tmpLanguageCode,_tmpCountryCode,_tmpTouAcceptedAt,_tmpTrainingCompletedAt,_tmpUserId,_tmpSubjectId,_tmpCaregiverId);
            } else query = null;
            return query;
        } finally {
            // Runs on every exit, including when a column lookup or a converter throws. The cursor
            // is closed before its query goes back to the pool.
            cursor.close();
            query_0.release();
        }
    }

    @Override
    public Enrollment findByKey(final String uuid) {
        // Same flow as findById, keyed on the uuid column instead of id.
        final RoomSQLiteQuery query_0 = RoomSQLiteQuery.acquire("SELECT * FROM Enrollment WHERE uuid = ?", 1);
        // A null uuid is bound as SQL NULL. Because uuid = NULL is never true in SQL, that lookup
        // finds no row and the method returns null.
        if (uuid == null) {
            query_0.bindNull(1);
        } else {
            query_0.bindString(1, uuid);
        }
        this.database.assertNotSuspendingTransaction();
        final RoomDatabase database = this.database;
        final Cursor cursor = DBUtil.query(database, query_0, false, null);
        try {
            final int id_col = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int uuid_col = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            final int languageCode_col = CursorUtil.getColumnIndexOrThrow(cursor, "languageCode");
            final int countryCode_col = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            final int touAcceptedAt_col = CursorUtil.getColumnIndexOrThrow(cursor, "touAcceptedAt");
            final int trainingCompletedAt_col = CursorUtil.getColumnIndexOrThrow(cursor, "trainingCompletedAt");
            final int userId_col = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int subjectId_col = CursorUtil.getColumnIndexOrThrow(cursor, "subjectId");
            final int caregiverId_col = CursorUtil.getColumnIndexOrThrow(cursor, "caregiverId");
            final Enrollment query;
            if (cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = cursor.getInt(id_col);
                final String _tmpUuid;
                _tmpUuid = cursor.getString(uuid_col);
                final String _tmpLanguageCode;
                _tmpLanguageCode = cursor.getString(languageCode_col);
                final String _tmpCountryCode;
                _tmpCountryCode = cursor.getString(countryCode_col);
                final MDDateTime _tmpTouAcceptedAt;
                final String _tmp;
                _tmp = cursor.getString(touAcceptedAt_col);
                _tmpTouAcceptedAt = ModelConverters.toDateTimeValue(_tmp);
                final MDDateTime _tmpTrainingCompletedAt;
                final String _tmp_1;
                _tmp_1 = cursor.getString(trainingCompletedAt_col);
                _tmpTrainingCompletedAt = ModelConverters.toDateTimeValue(_tmp_1);
                final Integer _tmpUserId;
                {
                    if (cursor.isNull(userId_col)) {
                        _tmpUserId = null;
                    } else {
                        _tmpUserId = cursor.getInt(userId_col);
                    }
                }
                final Integer _tmpSubjectId;
                {
                    if (cursor.isNull(subjectId_col)) {
                        _tmpSubjectId = null;
                    } else {
                        _tmpSubjectId = cursor.getInt(subjectId_col);
                    }
                }
                final Integer _tmpCaregiverId;
                {
                    if (cursor.isNull(caregiverId_col)) {
                        _tmpCaregiverId = null;
                    } else {
                        _tmpCaregiverId = cursor.getInt(caregiverId_col);
                    }
                }
                query = new Enrollment(_tmpId,_tmpUuid,_tmpLanguageCode,_tmpCountryCode,_tmpTouAcceptedAt,_tmpTrainingCompletedAt,_tmpUserId,_tmpSubjectId,_tmpCaregiverId);
            } else query = null;
            return query;
        } finally {
            cursor.close();
            query_0.release();
        }
    }

    @Override
    public void delete(final Object enrollment) {
        // Casts to Enrollment and removes the row with that id through deleteEnrollment's
        // transaction.
        this.deleteEnrollment((Enrollment) enrollment);
    }

    @Override
    public Enrollment findByCaregiverId(final int caregiverId) {
        // Filters on caregiverId. The SQL has no ORDER BY, so when several rows share a caregiver
        // it does not fix which one moveToFirst lands on, and only that one is returned.
        final RoomSQLiteQuery query_0 = RoomSQLiteQuery.acquire("SELECT * FROM Enrollment WHERE caregiverId = ?", 1);
        query_0.bindLong(1, caregiverId);
        this.database.assertNotSuspendingTransaction();
        final RoomDatabase database = this.database;
        final Cursor cursor = DBUtil.query(database, query_0, false, null);
        try {
            final int id_col = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int uuid_col = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            final int languageCode_col = CursorUtil.getColumnIndexOrThrow(cursor, "languageCode");
            final int countryCode_col = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            final int touAcceptedAt_col = CursorUtil.getColumnIndexOrThrow(cursor, "touAcceptedAt");
            final int trainingCompletedAt_col = CursorUtil.getColumnIndexOrThrow(cursor, "trainingCompletedAt");
            final int userId_col = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int subjectId_col = CursorUtil.getColumnIndexOrThrow(cursor, "subjectId");
            final int caregiverId_col = CursorUtil.getColumnIndexOrThrow(cursor, "caregiverId");
            final Enrollment query;
            if (cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = cursor.getInt(id_col);
                final String _tmpUuid;
                _tmpUuid = cursor.getString(uuid_col);
                final String _tmpLanguageCode;
                _tmpLanguageCode = cursor.getString(languageCode_col);
                final String _tmpCountryCode;
                _tmpCountryCode = cursor.getString(countryCode_col);
                final MDDateTime _tmpTouAcceptedAt;
                final String _tmp;
                _tmp = cursor.getString(touAcceptedAt_col);
                _tmpTouAcceptedAt = ModelConverters.toDateTimeValue(_tmp);
                final MDDateTime _tmpTrainingCompletedAt;
                final String _tmp_1;
                _tmp_1 = cursor.getString(trainingCompletedAt_col);
                _tmpTrainingCompletedAt = ModelConverters.toDateTimeValue(_tmp_1);
                final Integer _tmpUserId;
                {
                    if (cursor.isNull(userId_col)) {
                        _tmpUserId = null;
                    } else {
                        _tmpUserId = cursor.getInt(userId_col);
                    }
                }
                final Integer _tmpSubjectId;
                {
                    if (cursor.isNull(subjectId_col)) {
                        _tmpSubjectId = null;
                    } else {
                        _tmpSubjectId = cursor.getInt(subjectId_col);
                    }
                }
                final Integer _tmpCaregiverId;
                {
                    if (cursor.isNull(caregiverId_col)) {
                        _tmpCaregiverId = null;
                    } else {
                        _tmpCaregiverId = cursor.getInt(caregiverId_col);
                    }
                }
                query = new Enrollment(_tmpId,_tmpUuid,_tmpLanguageCode,_tmpCountryCode,_tmpTouAcceptedAt,_tmpTrainingCompletedAt,_tmpUserId,_tmpSubjectId,_tmpCaregiverId);
            } else query = null;
            return query;
        } finally {
            cursor.close();
            query_0.release();
        }
    }

    @Override
    public Enrollment findBySubjectId(final int subjectId) {
        // Same single-row mapping as findByCaregiverId, filtering on subjectId instead.
        final RoomSQLiteQuery query_0 = RoomSQLiteQuery.acquire("SELECT * FROM Enrollment WHERE subjectId = ?", 1);
        query_0.bindLong(1, subjectId);
        this.database.assertNotSuspendingTransaction();
        final RoomDatabase database = this.database;
        final Cursor cursor = DBUtil.query(database, query_0, false, null);
        try {
            final int id_col = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int uuid_col = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            final int languageCode_col = CursorUtil.getColumnIndexOrThrow(cursor, "languageCode");
            final int countryCode_col = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            final int touAcceptedAt_col = CursorUtil.getColumnIndexOrThrow(cursor, "touAcceptedAt");
            final int trainingCompletedAt_col = CursorUtil.getColumnIndexOrThrow(cursor, "trainingCompletedAt");
            final int userId_col = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int subjectId_col = CursorUtil.getColumnIndexOrThrow(cursor, "subjectId");
            final int caregiverId_col = CursorUtil.getColumnIndexOrThrow(cursor, "caregiverId");
            final Enrollment query;
            if (cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = cursor.getInt(id_col);
                final String _tmpUuid;
                _tmpUuid = cursor.getString(uuid_col);
                final String _tmpLanguageCode;
                _tmpLanguageCode = cursor.getString(languageCode_col);
                final String _tmpCountryCode;
                _tmpCountryCode = cursor.getString(countryCode_col);
                final MDDateTime _tmpTouAcceptedAt;
                final String _tmp;
                _tmp = cursor.getString(touAcceptedAt_col);
                _tmpTouAcceptedAt = ModelConverters.toDateTimeValue(_tmp);
                final MDDateTime _tmpTrainingCompletedAt;
                final String _tmp_1;
                _tmp_1 = cursor.getString(trainingCompletedAt_col);
                _tmpTrainingCompletedAt = ModelConverters.toDateTimeValue(_tmp_1);
                final Integer _tmpUserId;
                {
                    if (cursor.isNull(userId_col)) {
                        _tmpUserId = null;
                    } else {
                        _tmpUserId = cursor.getInt(userId_col);
                    }
                }
                final Integer _tmpSubjectId;
                {
                    if (cursor.isNull(subjectId_col)) {
                        _tmpSubjectId = null;
                    } else {
                        _tmpSubjectId = cursor.getInt(subjectId_col);
                    }
                }
                final Integer _tmpCaregiverId;
                {
                    if (cursor.isNull(caregiverId_col)) {
                        _tmpCaregiverId = null;
                    } else {
                        _tmpCaregiverId = cursor.getInt(caregiverId_col);
                    }
                }
                query = new Enrollment(_tmpId,_tmpUuid,_tmpLanguageCode,_tmpCountryCode,_tmpTouAcceptedAt,_tmpTrainingCompletedAt,_tmpUserId,_tmpSubjectId,_tmpCaregiverId);
            } else query = null;
            return query;
        } finally {
            cursor.close();
            query_0.release();
        }
    }

    @Override
    public List listByStudy(final int userId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Enrollment WHERE userId = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        this.database.assertNotSuspendingTransaction();
        final RoomDatabase database = this.database;
        final Cursor cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int id_col = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int uuid_col = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            final int languageCode_col = CursorUtil.getColumnIndexOrThrow(cursor, "languageCode");
            final int countryCode_col = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            final int touAcceptedAt_col = CursorUtil.getColumnIndexOrThrow(cursor, "touAcceptedAt");
            final int trainingCompletedAt_col = CursorUtil.getColumnIndexOrThrow(cursor, "trainingCompletedAt");
            final int userId_col = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int subjectId_col = CursorUtil.getColumnIndexOrThrow(cursor, "subjectId");
            final int caregiverId_col = CursorUtil.getColumnIndexOrThrow(cursor, "caregiverId");
            // Sized from the cursor's row count, so adding the rows does not grow the list.
            final List<Enrollment> _result = new ArrayList<Enrollment>(cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext visits each row once and the
            // loop body never runs when nothing matches.
            while (cursor.moveToNext()) {
                final Enrollment _item;
                final int _tmpId;
                _tmpId = cursor.getInt(id_col);
                final String _tmpUuid;
                _tmpUuid = cursor.getString(uuid_col);
                final String _tmpLanguageCode;
                _tmpLanguageCode = cursor.getString(languageCode_col);
                final String _tmpCountryCode;
                _tmpCountryCode = cursor.getString(countryCode_col);
                final MDDateTime _tmpTouAcceptedAt;
                final String _tmp;
                _tmp = cursor.getString(touAcceptedAt_col);
                _tmpTouAcceptedAt = ModelConverters.toDateTimeValue(_tmp);
                final MDDateTime _tmpTrainingCompletedAt;
                final String _tmp_1;
                _tmp_1 = cursor.getString(trainingCompletedAt_col);
                _tmpTrainingCompletedAt = ModelConverters.toDateTimeValue(_tmp_1);
                final Integer _tmpUserId;
                {
                    if (cursor.isNull(userId_col)) {
                        _tmpUserId = null;
                    } else {
                        _tmpUserId = cursor.getInt(userId_col);
                    }
                }
                final Integer _tmpSubjectId;
                {
                    if (cursor.isNull(subjectId_col)) {
                        _tmpSubjectId = null;
                    } else {
                        _tmpSubjectId = cursor.getInt(subjectId_col);
                    }
                }
                final Integer _tmpCaregiverId;
                {
                    if (cursor.isNull(caregiverId_col)) {
                        _tmpCaregiverId = null;
                    } else {
                        _tmpCaregiverId = cursor.getInt(caregiverId_col);
                    }
                }
                _item = new Enrollment(_tmpId,_tmpUuid,_tmpLanguageCode,_tmpCountryCode,_tmpTouAcceptedAt,_tmpTrainingCompletedAt,_tmpUserId,_tmpSubjectId,_tmpCaregiverId);
                _result.add(_item);
            }
            // No match yields an empty list, not null.
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the delete in its own transaction. If handle throws, setTransactionSuccessful is
     * skipped and endTransaction rolls the change back.
     */
    public void deleteEnrollment(final Enrollment enrollment) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle reports how many rows were affected, and that count is dropped here.
            this.deletionAdapter.handle(enrollment);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same transaction pattern as deleteEnrollment, but it keeps the insert's result.
     */
    public long insertEnrollment(final Enrollment enrollment) {
        long _result;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the rowid SQLite reports for the inserted or replacing row.
            _result = this.insertionAdapter.insertAndReturnId(enrollment);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        // Returned only after endTransaction has run.
        return _result;
    }

    /**
     * Same transaction pattern. An update whose WHERE id finds no row changes nothing and is not
     * reported, because handle's count is discarded.
     */
    public void updateEnrollment(final Enrollment enrollment) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(enrollment);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
