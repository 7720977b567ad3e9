/*
 * Writes PhotoCaptureFieldTemplate rows through three Room adapters built in the constructor, one
 * each for insert, delete and update. Each operation runs inside its own transaction, which rolls
 * back if the adapter throws. The class overrides the typed write methods of
 * AbstractPhotoResponseDao and declares no queries.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.PhotoCaptureFieldTemplate;

public final class PhotoCaptureFieldTemplateDao extends AbstractPhotoResponseDao {
	public PhotoCaptureFieldTemplateDao(RoomDatabase __db) {
		super();
		this.__db = __db;
		// An id of 0 is stored as NULL so SQLite assigns a new row id.
		this.__insertionAdapter = new EntityInsertionAdapter<PhotoCaptureFieldTemplate>(__db) {
			@Override
			public String createQuery() {
				// OR REPLACE lets an existing id overwrite its row, and the resulting row id is
				// what insert returns.
				return "INSERT OR REPLACE INTO `PhotoCaptureFieldTemplate` (`id`,`maxNumberOfPhotos`,`fieldTemplateId`) VALUES (nullif(?, 0),?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, PhotoCaptureFieldTemplate value) {
				stmt.bindLong(1, value.getId());
				stmt.bindLong(2, value.getMaxNumberOfPhotos());
				stmt.bindLong(3, value.getFieldTemplateId());
			}
		};
		this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<PhotoCaptureFieldTemplate>(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM `PhotoCaptureFieldTemplate` WHERE `id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, PhotoCaptureFieldTemplate value) {
				// Deletion matches on the id alone, so maxNumberOfPhotos and fieldTemplateId are
				// ignored.
				stmt.bindLong(1, value.getId());
			}
		};
		this.__updateAdapter = new EntityDeletionOrUpdateAdapter<PhotoCaptureFieldTemplate>(__db) {
			@Override
			public String createQuery() {
				// The key is bound from the same getter in SET and WHERE, so an update never moves
				// a row to a new id. OR ABORT throws on a constraint conflict.
				return "UPDATE OR ABORT `PhotoCaptureFieldTemplate` SET `id` = ?,`maxNumberOfPhotos` = ?,`fieldTemplateId` = ? WHERE `id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, PhotoCaptureFieldTemplate value) {
				stmt.bindLong(1, value.getId());
				stmt.bindLong(2, value.getMaxNumberOfPhotos());
				stmt.bindLong(3, value.getFieldTemplateId());
				stmt.bindLong(4, value.getId());
			}
		};
	}

	/**
	 * This database is shared by all three adapters, and each write method below opens its
	 * transaction on it.
	 */
	private final RoomDatabase __db;

	private final EntityInsertionAdapter<PhotoCaptureFieldTemplate> __insertionAdapter;

	private final EntityDeletionOrUpdateAdapter<PhotoCaptureFieldTemplate> __deletionAdapter;

	private final EntityDeletionOrUpdateAdapter<PhotoCaptureFieldTemplate> __updateAdapter;

	@Override
	public long insert(PhotoCaptureFieldTemplate entity) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// Success is marked after the insert returns, so an exception leaves the transaction
			// to roll back in finally.
			long _result = __insertionAdapter.insertAndReturnId(entity);
			__db.setTransactionSuccessful();
			return _result;
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void delete(PhotoCaptureFieldTemplate entity) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// The affected-row count from handle is not returned, so deleting a missing row is not
			// reported.
			__deletionAdapter.handle(entity);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void update(PhotoCaptureFieldTemplate entity) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// Like delete, an entity whose id matches no row changes nothing and raises no error.
			__updateAdapter.handle(entity);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}
}
