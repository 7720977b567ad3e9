package com.qualedex.mitosis.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.dao.AbstractFormTemplateDao;
import app.dao.AbstractPhotoResponseDao;
import app.dao.CommonDao;
import app.dao.NotificationDao;
import app.dao.NumericFieldTemplateDao;
import app.dao.PhotoCaptureFieldResponseDaoImpl;
import app.dao.PhotoCaptureFieldTemplateDao;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import java.util.HashMap;
import java.util.Set;

/**
 * This implementation of AquilaDB hands out one lazily created DAO instance per getter and can
 * wipe and compact the whole database.
 */
@Instrumented
public final class AquilaDB_Impl extends AquilaDB {
    /**
     * These fields are volatile so that the unlocked null checks in the getters see a fully
     * constructed DAO. Without volatile, another thread could see the reference before the
     * constructor's writes.
     */
    private volatile AbstractPhotoResponseDao photoCaptureFieldTemplateDao;
    private volatile AbstractFormTemplateDao photoCaptureFieldResponseDao;
    private volatile CommonDao commonDao;
    private volatile NotificationDao auditDao;

    @Override
    public NotificationDao getAuditDao() {
        // This is double-checked locking. The fast path reads the volatile field without a lock,
        // and only the first callers contend on the monitor.
        if (auditDao != null) {
            return auditDao;
        } else {
            // All getters lock on this same object. Creating one DAO therefore briefly blocks the
            // first-time creation of the others, but never calls that are already initialized.
            synchronized (this) {
                // This is checked again under the lock because another thread may have created the
                // DAO between the first check and acquiring the monitor. Without it, two instances
                // could be built and one returned to some callers only.
                if (auditDao == null) {
                    auditDao = new NumericFieldTemplateDao(this);
                }
                return auditDao;
            }
        }
    }

    @Override
    public AbstractPhotoResponseDao getPhotoCaptureFieldTemplateDao() {
        if (photoCaptureFieldTemplateDao != null) {
            return photoCaptureFieldTemplateDao;
        } else {
            // This follows the same double-checked pattern as getAuditDao. The instance is created
            // once per database object and reused afterwards.
            synchronized (this) {
                if (photoCaptureFieldTemplateDao == null) {
                    photoCaptureFieldTemplateDao = new PhotoCaptureFieldTemplateDao(this);
                }
                return photoCaptureFieldTemplateDao;
            }
        }
    }

    @Override
    public AbstractFormTemplateDao getPhotoCaptureFieldResponseDao() {
        if (photoCaptureFieldResponseDao != null) {
            return photoCaptureFieldResponseDao;
        } else {
            // This follows the same double-checked pattern. The second null check under the lock
            // keeps this to a single instance across threads.
            synchronized (this) {
                if (photoCaptureFieldResponseDao == null) {
                    photoCaptureFieldResponseDao = new PhotoCaptureFieldResponseDaoImpl(this);
                }
                return photoCaptureFieldResponseDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Room rejects this call on the main thread, because deleting every table and vacuuming
        // can block for a long time.
        super.assertNotMainThread();
        // The writable database is opened before the try block. If opening fails, no transaction
        // has begun and the finally block does not run.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Plain SQLiteDatabase statements go through New Relic's instrumentation; other databases run them directly.
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "PRAGMA defer_foreign_keys = TRUE"); };
            // The tables cleared here must match the table names given to the InvalidationTracker
            // below. When an entity is added or removed, both lists have to change together.
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `DictionaryResponse`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `DictionaryResponse`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `Field`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `Field`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `FieldTemplate`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `FieldTemplate`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `FileBlob`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `FileBlob`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `Form`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `Form`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `FormAssignment`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `FormAssignment`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `FormSchedule`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `FormSchedule`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `FormScheduleTemplate`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `FormScheduleTemplate`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `FormTemplate`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `FormTemplate`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `MultiSelectOptionGroupRelation`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `MultiSelectOptionGroupRelation`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `User`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `User`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `RoleAssignment`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `RoleAssignment`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `ScaleFieldTemplate`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `ScaleFieldTemplate`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `Study`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `Study`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `Subject`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `Subject`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `Caregiver`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `Caregiver`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `Enrollment`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `Enrollment`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `StudyConfigurationVersion`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `StudyConfigurationVersion`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `StudyEnvironmentSite`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `StudyEnvironmentSite`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `StudySettings`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `StudySettings`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `LocalizedString`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `LocalizedString`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `EditCheck`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `EditCheck`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `EditCheck_FieldTemplate`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `EditCheck_FieldTemplate`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `EditCheckAction`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `EditCheckAction`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `EditCheckStep`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `EditCheckStep`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `NumericFieldTemplate`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `NumericFieldTemplate`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `DynamicListFormTemplate`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `DynamicListFormTemplate`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `DynamicListSchedule`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `DynamicListSchedule`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `UserDiagnostics`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `UserDiagnostics`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `ActivityDiagnostics`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `ActivityDiagnostics`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `AutoAdvanceTemplate`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `AutoAdvanceTemplate`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `Identifier`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `Identifier`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `BranchingCondition`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `BranchingCondition`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `BranchingAction`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `BranchingAction`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `BranchingCondition_Identifier`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `BranchingCondition_Identifier`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `BranchingConditionEvaluated`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `BranchingConditionEvaluated`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `NotificationFormCompletionTemplate`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `NotificationFormCompletionTemplate`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `NotificationScheduleFormTemplate`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `NotificationScheduleFormTemplate`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `NotificationAnyTimeFormTemplate`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `NotificationAnyTimeFormTemplate`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `NotificationFormAssignment`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `NotificationFormAssignment`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `ImageScaleTemplate`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `ImageScaleTemplate`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `LogInfo`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `LogInfo`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `PhotoCaptureFieldTemplate`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `PhotoCaptureFieldTemplate`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `PhotoCaptureFieldResponse`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `PhotoCaptureFieldResponse`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `DateTimeFieldTemplate`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `DateTimeFieldTemplate`"); };
            // This is reached only if every DELETE succeeded. If any statement throws,
            // endTransaction rolls the whole clear back, so no table is left half cleared.
            super.setTransactionSuccessful();
        } finally {
            // This runs on both success and failure, so the transaction opened above is always
            // closed, even when the checkpoint or VACUUM below throws.
            super.endTransaction();
            // Checkpoint the write-ahead log, then compact the file when no transaction is open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. When this call is nested in a caller's
            // transaction, the database is still in a transaction after endTransaction, so the
            // compaction is skipped rather than failing.
            if (!_db.inTransaction()) {
                if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("VACUUM");
                } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM"); };
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, at capacity 0, because this schema declares no shadow tables and no
        // database views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers are notified only about tables named here. A table missing from this list
        // would change without invalidating queries that read it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DictionaryResponse", "Field", "FieldTemplate", "FileBlob", "Form", "FormAssignment", "FormSchedule", "FormScheduleTemplate", "FormTemplate", "MultiSelectOptionGroupRelation", "User", "RoleAssignment", "ScaleFieldTemplate", "Study", "Subject", "Caregiver", "Enrollment", "StudyConfigurationVersion", "StudyEnvironmentSite", "StudySettings", "LocalizedString", "EditCheck", "EditCheck_FieldTemplate", "EditCheckAction", "EditCheckStep", "NumericFieldTemplate", "DynamicListFormTemplate", "DynamicListSchedule", "UserDiagnostics", "ActivityDiagnostics", "AutoAdvanceTemplate", "Identifier", "BranchingCondition", "BranchingAction", "BranchingCondition_Identifier", "BranchingConditionEvaluated", "NotificationFormCompletionTemplate", "NotificationScheduleFormTemplate", "NotificationAnyTimeFormTemplate", "NotificationFormAssignment", "ImageScaleTemplate", "LogInfo", "PhotoCaptureFieldTemplate", "PhotoCaptureFieldResponse", "DateTimeFieldTemplate");
    }
}
