/*
 * Stores UserDiagnostics rows through Room and returns a user's rows of one report type whose
 * updatedAt lies within a range. The constructor builds insert, update and delete adapters, and
 * each write runs one adapter inside its own transaction. ReportType values pass through
 * ModelConverters.visitStatusToString on the way in and toVisitStatus on the way out, and Calendar
 * values through calendarToLong and longToCalendar. Because writes and the range query's
 * parameters use the same converters, the query compares like with like.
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

import app.convert.ModelConverters;
import app.model.ReportType;
import app.model.UserDiagnostics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * DAO implementation for {@link UserDiagnostics} rows.
 */
public final class UserDiagnosticsDao extends NotificationScheduleQuery {
    /**
     * Shared by the three adapters and by getDueNotifications.
     */
    private final RoomDatabase db;
    private final EntityInsertionAdapter<UserDiagnostics> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<UserDiagnostics> deleteAdapter;
    private final EntityDeletionOrUpdateAdapter<UserDiagnostics> updateAdapter;

    public UserDiagnosticsDao(RoomDatabase database) {
        db = database;
        // nullif(?, 0) writes an id of 0 as NULL so a key can be generated, and OR REPLACE lets a
        // non-zero id overwrite the existing row with that id.
        insertAdapter = new EntityInsertionAdapter<UserDiagnostics>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `UserDiagnostics` (`id`,`userId`,`diagnosticsType`,`content`,`formSubmissionTitle`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserDiagnostics entity) {
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getUserId());
                // The type is stored as the converter's string. A null string is stored as NULL,
                // and such a row is never found by getDueNotifications, because its = comparison
                // never matches NULL.
                String type = ModelConverters.visitStatusToString(entity.getDiagnosticsType());
                if (type == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, type);
                }
                if (entity.getContent() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getContent());
                }
                if (entity.getFormSubmissionTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getFormSubmissionTitle());
                }
                Long updatedAt = ModelConverters.calendarToLong(entity.getUpdatedAt());
                if (updatedAt == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, updatedAt);
                }
            }
        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter<UserDiagnostics>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `UserDiagnostics` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserDiagnostics entity) {
                stmt.bindLong(1, entity.getId());
            }
        };
        // Rewrites all six columns of the row with the entity's id; OR ABORT makes a constraint
        // failure throw, so the transaction opened by update rolls back.
        updateAdapter = new EntityDeletionOrUpdateAdapter<UserDiagnostics>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `UserDiagnostics` SET `id` = ?,`userId` = ?,`diagnosticsType` = ?,`content` = ?,`formSubmissionTitle` = ?,`updatedAt` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserDiagnostics entity) {
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getUserId());
                String type = ModelConverters.visitStatusToString(entity.getDiagnosticsType());
                if (type == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, type);
                }
                if (entity.getContent() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getContent());
                }
                if (entity.getFormSubmissionTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getFormSubmissionTitle());
                }
                Long updatedAt = ModelConverters.calendarToLong(entity.getUpdatedAt());
                if (updatedAt == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, updatedAt);
                }
                // The WHERE id reads the same getter as the SET id, so the id never changes and an
                // unknown id updates nothing.
                stmt.bindLong(7, entity.getId());
            }
        };
    }

    @Override
    public long insert(UserDiagnostics entity) {
        // The insert commits only if insertAndReturnId returns; any exception leaves the
        // transaction unmarked and endTransaction rolls it back. The result is the row id, the
        // generated one when the entity's id was 0.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        long id;
        try {
            id = insertAdapter.insertAndReturnId(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return id;
    }

    @Override
    public void update(UserDiagnostics entity) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The affected-row count is discarded, so an update that finds no row is not reported.
            updateAdapter.handle(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns every row for the user and type whose updatedAt lies between from and to, with both
     * ends included. If from converts to 1000 and to converts to 2000, rows at 1000 and 2000 are
     * returned and a row at 2001 is not. If from is after to, or if either bound or the type
     * converts to null, nothing matches and the list is empty; rows come back in no defined order.
     */
    @Override
    public List<UserDiagnostics> getDueNotifications(int userId, ReportType diagnosticsType, Calendar from, Calendar to) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM UserDiagnostics WHERE userId = ? AND diagnosticsType = ? AND updatedAt BETWEEN ? AND ?",
                4);
        query.bindLong(1, userId);
        String type = ModelConverters.visitStatusToString(diagnosticsType);
        if (type == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, type);
        }
        Long fromMillis = ModelConverters.calendarToLong(from);
        if (fromMillis == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, fromMillis);
        }
        Long toMillis = ModelConverters.calendarToLong(to);
        if (toMillis == null) {
            query.bindNull(4);
        } else {
            query.bindLong(4, toMillis);
        }
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        List<UserDiagnostics> list;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "diagnosticsType");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formSubmissionTitle");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            // Sized from the row count; the returned list is never null, only possibly empty.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                int rowUserId = cursor.getInt(userIdIndex);
                // toVisitStatus turns the stored string back into a ReportType, reversing the
                // conversion used when binding.
                ReportType rowType = ModelConverters.toVisitStatus(cursor.getString(typeIndex));
                String content = cursor.getString(contentIndex);
                String title = cursor.getString(titleIndex);
                Calendar updatedAt = ModelConverters.longToCalendar(cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex)));
                list.add(new UserDiagnostics(id, rowUserId, rowType, content, title, updatedAt));
            }
        } finally {
            // The cursor and the pooled query are released even if mapping throws.
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public void delete(UserDiagnostics entity) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Deletes by id only; the other fields are ignored and a missing id raises no error.
            deleteAdapter.handle(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
