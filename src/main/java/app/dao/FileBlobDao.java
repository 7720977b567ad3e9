/*
 * Stores FileBlob rows in a Room database: the constructor builds one prepared-statement adapter
 * each for insert, update and delete, and each typed write method runs its adapter inside its own
 * transaction. getFileBlob reads a single row by id back into a FileBlob. Calendar fields pass
 * through ModelConverters to long values on the way in and back to Calendar on the way out; a NULL
 * column is handed to the converter as null. The upload-success flag is stored as 1 or 0.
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
import app.model.FileBlob;

import java.util.Calendar;

/**
 * DAO implementation for {@link FileBlob} rows.
 */
public final class FileBlobDao extends BaseFileBlobDao {
    /**
     * Shared by all three adapters and by getFileBlob; every method runs Room's guard against a
     * suspending transaction before using it.
     */
    private final RoomDatabase db;
    private final EntityInsertionAdapter<FileBlob> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<FileBlob> deleteAdapter;
    private final EntityDeletionOrUpdateAdapter<FileBlob> updateAdapter;

    public FileBlobDao(RoomDatabase database) {
        db = database;
        // INSERT OR REPLACE with nullif(?, 0) on the id: an entity whose id is 0 is written with a
        // NULL id so the database can generate one, while a non-zero id replaces any existing row
        // holding that id instead of failing on the conflict.
        insertAdapter = new EntityInsertionAdapter<FileBlob>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `FileBlob` (`id`,`filePath`,`createdAt`,`lastModifiedAt`,`lastUploadAttemptAt`,`lastUploadAttemptSuccessful`,`lastUploadAttemptMessage`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileBlob entity) {
                stmt.bindLong(1, entity.getId());
                if (entity.getFilePath() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getFilePath());
                }
                // The converter's result decides between a number and NULL, so a Calendar that
                // calendarToLong maps to null is stored as NULL.
                Long createdAt = ModelConverters.calendarToLong(entity.getCreatedAt());
                if (createdAt == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, createdAt);
                }
                Long lastModifiedAt = ModelConverters.calendarToLong(entity.getLastModifiedAt());
                if (lastModifiedAt == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, lastModifiedAt);
                }
                Long lastUploadAttemptAt = ModelConverters.calendarToLong(entity.getLastUploadAttemptAt());
                if (lastUploadAttemptAt == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, lastUploadAttemptAt);
                }
                // True becomes 1 and false 0; getFileBlob reverses this by treating any non-zero
                // value as true.
                stmt.bindLong(6, (long) (entity.getLastUploadAttemptSuccessful() ? 1 : 0));
                if (entity.getLastUploadAttemptMessage() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getLastUploadAttemptMessage());
                }
            }
        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter<FileBlob>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `FileBlob` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileBlob entity) {
                stmt.bindLong(1, entity.getId());
            }
        };
        // Rewrites every column, id included, of the row whose id matches; OR ABORT makes a
        // constraint violation throw, so the transaction opened by update rolls back.
        updateAdapter = new EntityDeletionOrUpdateAdapter<FileBlob>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `FileBlob` SET `id` = ?,`filePath` = ?,`createdAt` = ?,`lastModifiedAt` = ?,`lastUploadAttemptAt` = ?,`lastUploadAttemptSuccessful` = ?,`lastUploadAttemptMessage` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileBlob entity) {
                stmt.bindLong(1, entity.getId());
                if (entity.getFilePath() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getFilePath());
                }
                Long createdAt = ModelConverters.calendarToLong(entity.getCreatedAt());
                if (createdAt == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, createdAt);
                }
                Long lastModifiedAt = ModelConverters.calendarToLong(entity.getLastModifiedAt());
                if (lastModifiedAt == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, lastModifiedAt);
                }
                Long lastUploadAttemptAt = ModelConverters.calendarToLong(entity.getLastUploadAttemptAt());
                if (lastUploadAttemptAt == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, lastUploadAttemptAt);
                }
                stmt.bindLong(6, (long) (entity.getLastUploadAttemptSuccessful() ? 1 : 0));
                if (entity.getLastUploadAttemptMessage() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getLastUploadAttemptMessage());
                }
                // The WHERE parameter reads the same getter as parameter 1, so the id column is
                // set to its current value and an entity whose id is not in the table updates no
                // row.
                stmt.bindLong(8, entity.getId());
            }
        };
    }

    @Override
    public long insert(FileBlob entity) {
        // Runs the insert in its own transaction; setTransactionSuccessful is reached only when
        // insertAndReturnId returns normally, so on any exception endTransaction in the finally
        // block rolls the insert back.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        long id;
        try {
            // The returned row id is the generated one when the entity's id was 0.
            id = insertAdapter.insertAndReturnId(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return id;
    }

    @Override
    public void update(FileBlob entity) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // handle returns the affected-row count, which is discarded, so an update that matches
            // no row completes without any signal.
            updateAdapter.handle(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(FileBlob entity) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Matches by id only; the entity's other fields are ignored and a missing id deletes
            // nothing without error.
            deleteAdapter.handle(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns null when no row has the given id; only the first row of the cursor is mapped.
     */
    @Override
    public FileBlob getFileBlob(int fileId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FileBlob WHERE id = ?", 1);
        query.bindLong(1, fileId);
        db.assertNotSuspendingTransaction();
        FileBlob fileBlob = null;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // Column positions are resolved by name before reading, so the SELECT * column order
            // does not matter and a missing column throws instead of reading the wrong one.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int lastModifiedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedAt");
            int lastUploadAttemptAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUploadAttemptAt");
            int successfulIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUploadAttemptSuccessful");
            int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUploadAttemptMessage");
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(idIndex);
                String filePath = cursor.getString(filePathIndex);
                // A NULL timestamp is handed to longToCalendar as null rather than read as a
                // number.
                Calendar createdAt = ModelConverters.longToCalendar(cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex)));
                Calendar lastModifiedAt = ModelConverters.longToCalendar(cursor.isNull(lastModifiedAtIndex) ? null : Long.valueOf(cursor.getLong(lastModifiedAtIndex)));
                Calendar lastUploadAttemptAt = ModelConverters.longToCalendar(cursor.isNull(lastUploadAttemptAtIndex) ? null : Long.valueOf(cursor.getLong(lastUploadAttemptAtIndex)));
                boolean successful = cursor.getInt(successfulIndex) != 0;
                String message = cursor.getString(messageIndex);
                fileBlob = new FileBlob(id, filePath, createdAt, lastModifiedAt, lastUploadAttemptAt, successful, message);
            }
        } finally {
            // Closes the cursor and releases the pooled query even when reading throws; the query
            // must not be used after release.
            cursor.close();
            query.release();
        }
        return fileBlob;
    }

}
