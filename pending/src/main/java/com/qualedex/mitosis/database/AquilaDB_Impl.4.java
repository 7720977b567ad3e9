/*
 * Builds and caches one data-access object per DAO type, each constructed with this database
 * instance, so every caller of a given getter shares the same object. Each getter uses
 * double-checked locking: an unlocked read of a volatile field serves the common case, and only
 * the first calls enter a block synchronized on this database to create the instance. The getters
 * are independent of one another and need no call order, but they all lock the same monitor.
 */
package com.qualedex.mitosis.database;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dao.AlarmDao;
import dao.AuditDao;
import dao.CacheDao;
import dao.CacheDao_Impl;
import dao.ChartDao;
import dao.ChartDao_Impl;
import dao.EventDao;
import dao.EventDao_Impl;
import dao.ExportDao;
import dao.ExportDao_Impl;
import dao.ImportDao;
import dao.ImportDao_Impl;
import dao.LogDao;
import dao.LogDao_Impl;
import dao.NoteDao;
import dao.NoteDao_Impl;
import dao.ProjectDao;
import dao.ProjectDao_Impl;
import dao.ReportDao;
import dao.ReportDao_Impl;
import dao.SettingsDao;
import dao.SettingsDao_Impl;
import dao.SyncDao;
import dao.SyncDao_Impl;
import dao.TagDao;
import dao.TagDao_Impl;
import app.dao.UserDao;
import dao.UserDao_Impl;

/**
 * Each getter overrides an accessor declared in AquilaDB and is the only place its matching field
 * is assigned.
 */
@Instrumented
public final class AquilaDB_Impl extends AquilaDB {
    /**
     * Volatile makes a DAO created inside the lock visible, fully constructed, to threads that
     * read the field on the unlocked fast path. Without it, such a thread could see a non-null
     * reference to an object that is not yet fully initialised. Each field stays null until its
     * getter first runs.
     */
    private volatile SyncDao syncDao;
    private volatile ExportDao exportDao;
    private volatile ImportDao importDao;
    private volatile LogDao logDao;
    private volatile ProjectDao projectDao;
    private volatile AuditDao auditDao;
    private volatile UserDao userDao;
    private volatile ReportDao reportDao;
    private volatile ChartDao chartDao;
    private volatile SettingsDao settingsDao;
    private volatile CacheDao cacheDao;
    private volatile NoteDao noteDao;
    private volatile TagDao tagDao;
    private volatile AlarmDao alarmDao;
    private volatile EventDao eventDao;

    /**
     * Two threads calling this at once may both see null. One takes the lock and builds
     * NoteDao_Impl, and the other then finds it set and returns that same object. Later calls
     * never lock.
     */
    @Override
    public NoteDao getNoteDao() {
        // Holds the value read under the lock so the return after the block does not read the
        // volatile field again.
        NoteDao noteDao;
        if (this.noteDao != null) {
            return this.noteDao;
        }
        // Locks the database object itself, so creating any DAO waits on any other getter that is
        // creating one at the same time.
        synchronized (this) {
            // Rechecked because another thread may have set the field between the unlocked check
            // and getting the lock. Skipping this would build a second instance and replace the
            // one already returned.
            if (this.noteDao == null) {
                this.noteDao = new NoteDao_Impl(this);
            }
            noteDao = this.noteDao;
        }
        return noteDao;
    }

    /**
     * Same lazy, single-instance creation as getNoteDao. The cached TagDao is kept for the life of
     * this database object, since nothing here clears it.
     */
    @Override
    public TagDao getTagDao() {
        TagDao tagDao;
        if (this.tagDao != null) {
            return this.tagDao;
        }
        synchronized (this) {
            if (this.tagDao == null) {
                this.tagDao = new TagDao_Impl(this);
            }
            tagDao = this.tagDao;
        }
        return tagDao;
    }

    @Override
    public ReportDao getReportDao() {
        ReportDao reportDao;
        if (this.reportDao != null) {
            return this.reportDao;
        }
        synchronized (this) {
            if (this.reportDao == null) {
                this.reportDao = new ReportDao_Impl(this);
            }
            reportDao = this.reportDao;
        }
        return reportDao;
    }

    @Override
    public SettingsDao getSettingsDao() {
        SettingsDao settingsDao;
        if (this.settingsDao != null) {
            return this.settingsDao;
        }
        synchronized (this) {
            if (this.settingsDao == null) {
                this.settingsDao = new SettingsDao_Impl(this);
            }
            settingsDao = this.settingsDao;
        }
        return settingsDao;
    }

    /**
     * The instance is created only when first requested, so building this database does not
     * construct UserDao_Impl.
     */
    @Override
    public UserDao getUserDao() {
        UserDao userDao;
        if (this.userDao != null) {
            return this.userDao;
        }
        synchronized (this) {
            if (this.userDao == null) {
                this.userDao = new UserDao_Impl(this);
            }
            userDao = this.userDao;
        }
        return userDao;
    }

    /**
     * The fast path returns without locking once syncDao is set, so steady-state calls cost one
     * volatile read.
     */
    @Override
    public SyncDao getSyncDao() {
        SyncDao syncDao;
        if (this.syncDao != null) {
            return this.syncDao;
        }
        synchronized (this) {
            if (this.syncDao == null) {
                this.syncDao = new SyncDao_Impl(this);
            }
            syncDao = this.syncDao;
        }
        return syncDao;
    }

    @Override
    public ProjectDao getProjectDao() {
        ProjectDao projectDao;
        if (this.projectDao != null) {
            return this.projectDao;
        }
        synchronized (this) {
            if (this.projectDao == null) {
                this.projectDao = new ProjectDao_Impl(this);
            }
            projectDao = this.projectDao;
        }
        return projectDao;
    }

    @Override
    public ChartDao getChartDao() {
        ChartDao chartDao;
        if (this.chartDao != null) {
            return this.chartDao;
        }
        synchronized (this) {
            if (this.chartDao == null) {
                this.chartDao = new ChartDao_Impl(this);
            }
            chartDao = this.chartDao;
        }
        return chartDao;
    }

    /**
     * Under contention, a caller may wait on the shared lock while another getter is building an
     * unrelated DAO.
     */
    @Override
    public EventDao getEventDao() {
        EventDao eventDao;
        if (this.eventDao != null) {
            return this.eventDao;
        }
        synchronized (this) {
            if (this.eventDao == null) {
                this.eventDao = new EventDao_Impl(this);
            }
            eventDao = this.eventDao;
        }
        return eventDao;
    }

    @Override
    public CacheDao getCacheDao() {
        CacheDao cacheDao;
        if (this.cacheDao != null) {
            return this.cacheDao;
        }
        synchronized (this) {
            if (this.cacheDao == null) {
                this.cacheDao = new CacheDao_Impl(this);
            }
            cacheDao = this.cacheDao;
        }
        return cacheDao;
    }

    @Override
    public ExportDao getExportDao() {
        ExportDao exportDao;
        if (this.exportDao != null) {
            return this.exportDao;
        }
        synchronized (this) {
            if (this.exportDao == null) {
                this.exportDao = new ExportDao_Impl(this);
            }
            exportDao = this.exportDao;
        }
        return exportDao;
    }

    @Override
    public ImportDao getImportDao() {
        ImportDao importDao;
        if (this.importDao != null) {
            return this.importDao;
        }
        synchronized (this) {
            if (this.importDao == null) {
                this.importDao = new ImportDao_Impl(this);
            }
            importDao = this.importDao;
        }
        return importDao;
    }

    /**
     * Like every getter here, this never returns null: the lock block assigns the field before
     * copying it to the local.
     */
    @Override
    public LogDao getLogDao() {
        LogDao logDao;
        if (this.logDao != null) {
            return this.logDao;
        }
        synchronized (this) {
            if (this.logDao == null) {
                this.logDao = new LogDao_Impl(this);
            }
            logDao = this.logDao;
        }
        return logDao;
    }
}
