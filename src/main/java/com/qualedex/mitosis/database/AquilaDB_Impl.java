/*
 * Room database subclass that hands out this app's data-access objects and owns its whole SQLite
 * schema. Each accessor builds its DAO on first call under a lock on this object, passes this
 * database to the DAO's constructor, and caches the result in a volatile field. createOpenHelper
 * wraps a schema callback in a RoomOpenHelper at version 22; that callback creates, drops, opens
 * and validates 45 tables. clearAllTables empties the same tables in one transaction, and
 * createInvalidationTracker registers them for change tracking. The table list recurs in five
 * places, so a schema change must update all five together.
 */
package com.qualedex.mitosis.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import app.dao.AbstractDictionaryResponseDao;
import app.dao.AbstractEventDao;
import app.dao.FormScheduleDao;
import app.dao.AbstractFormScheduleTemplateDao;
import app.dao.PhotoCaptureFieldResponseDao;
import app.dao.AbstractPhotoResponseDao;
import app.dao.EnrollmentDao;
import app.dao.AbstractSectionDao;
import app.dao.ActivityDiagnosticDao;
import app.dao.ActivityDiagnosticDaoImpl;
import app.dao.AutoAdvanceTemplateDaoBase;
import app.dao.BaseAssignmentDao;
import app.dao.BaseFileBlobDao;
import app.dao.NotificationScheduleFormTemplateDao;
import app.dao.BaseNotificationTemplateDao;
import app.dao.BranchingConditionIdentifierDao;
import app.dao.CaregiverDao;
import app.dao.CaregiverLookup;
import app.dao.CommonDao;
import app.dao.ConditionDao;
import app.dao.DateTimeFieldTemplateDao;
import app.dao.DictionaryResponseDao;
import app.dao.DynamicListFormTemplateDao;
import app.dao.DynamicListScheduleDao;
import app.dao.DynamicListScheduleDaoImpl;
import app.dao.EditCheckActionDao;
import app.dao.EditCheckActionDaoImpl;
import app.dao.EditCheckDao;
import app.dao.EditCheckFieldTemplateDao;
import app.dao.EditCheckFieldTemplateDaoImpl;
import app.dao.EditCheckStepDao;
import app.dao.EditCheckStepDaoBase;
import app.dao.EmptyEntityDao;
import app.dao.EntityDaoBase;
import app.dao.EntityQueryDao;
import app.dao.EnrollmentDaoImpl;
import app.dao.FieldDao;
import app.dao.FieldDao2;
import app.dao.CompositeFieldDao;
import app.dao.FieldDaoImpl;
import app.dao.FieldTemplateDao;
import app.dao.FileBlobDao;
import app.dao.FormAssignmentDaoImpl;
import app.dao.StudySettingsDao;
import app.dao.FormDao2;
import app.dao.FormDaoImpl;
import app.dao.FormQueryBuilder;
import app.dao.FormQueryDao;
import app.dao.FormScheduleDaoImpl;
import app.dao.FormScheduleTemplateDao;
import app.dao.FormTemplateDao;
import app.dao.FormTemplateDaoImpl;
import app.dao.IdentifierDao;
import app.dao.ImageScaleTemplateDao;
import app.dao.ImageScaleTemplateDaoBase;
import app.dao.BranchingActionDao;
import app.dao.LocalizedStringDao;
import app.dao.LocalizedStringDaoImpl;
import app.dao.LogInfoDaoImpl;
import app.dao.LogInfoDao;
import app.dao.MultiSelectOptionGroupRelationDao;
import app.dao.MultiSelectOptionGroupRelationDaoImpl;
import app.dao.NotificationDao;
import app.dao.NotificationFormAssignmentDao;
import app.dao.NotificationFormQuery;
import app.dao.NotificationScheduleQuery;
import app.dao.NotificationTemplateDao;
import app.dao.ScheduleDao;
import app.dao.StudyConfigurationVersionDao;
import app.dao.StudyDaoBase;
import app.dao.StudyEnvironmentSiteDao;
import app.dao.SubjectDao;
import app.dao.SubjectLookup;
import app.dao.AutoAdvanceTemplateDao;
import app.dao.BranchingActionDaoImpl;
import app.dao.BranchingConditionDao;
import app.dao.ItemDao;
import app.dao.NotificationAnyTimeFormTemplateDao;
import app.dao.NotificationScheduleDaoImpl;
import app.dao.NumericFieldTemplateDao;
import app.dao.PhotoCaptureFieldResponseDaoImpl;
import app.dao.PhotoCaptureFieldTemplateDao;
import app.dao.ScaleFieldTemplateDao;
import app.dao.StudyConfigurationVersionDaoImpl;
import app.dao.StudyDao;
import app.dao.StudyEnvironmentSiteDaoImpl;
import app.dao.StudySettingsDaoImpl;
import app.dao.SubjectDaoImpl;
import app.dao.UserDao;
import app.dao.UserDiagnosticsDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final, so none of these accessors or schema callbacks can be overridden again. The class extends
 * AquilaDB and overrides its DAO accessors and the RoomDatabase hooks clearAllTables,
 * createInvalidationTracker, getRequiredTypeConverters and createOpenHelper. The annotation comes
 * from the same instrumentation package as SQLiteInstrumentation, which the SQL dispatch below
 * calls whenever the connection is a framework SQLiteDatabase.
 */
@Instrumented
public final class AquilaDB_Impl extends AquilaDB {
  /**
   * Cache for studyDao(), which fills it with a StudyDao. Every DAO field in this class is
   * volatile. The unlocked first read in each accessor depends on that to see a fully constructed
   * object written by another thread. Without it, a reader could get the reference before the
   * constructor's own writes became visible.
   */
  private volatile StudyDaoBase settingsDao;

  /**
   * Cache for caregiverDao(), which stores a CaregiverDao here. Callers receive it through the
   * CaregiverLookup type.
   */
  private volatile CaregiverLookup caregiverLookup;

  /**
   * Cache for enrollmentDao(), which fills it with an EnrollmentDaoImpl. It is null until that
   * accessor first runs, and this class never sets it back to null.
   */
  private volatile EnrollmentDao enrollmentDao;

  /**
   * Cache for scaleFieldTemplateDao(), which stores a ScaleFieldTemplateDao here under the
   * EmptyEntityDao type.
   */
  private volatile EmptyEntityDao noteDao;

  /**
   * Cache for localizedStringDao(), which holds a LocalizedStringDaoImpl once created.
   */
  private volatile LocalizedStringDao localizedStringDao;

  /**
   * Cache for editCheckDao(), which stores an EditCheckDao here, typed as EntityQueryDao.
   */
  private volatile EntityQueryDao entityQueryDao;

  /**
   * Cache for editCheckFieldTemplateDao(), which fills it with an EditCheckFieldTemplateDaoImpl.
   */
  private volatile EditCheckFieldTemplateDao editCheckFieldTemplateDao;

  /**
   * Cache for editCheckActionDao(), which fills it with an EditCheckActionDaoImpl.
   */
  private volatile EditCheckActionDao editCheckActionDao;

  /**
   * Cache for editCheckStepDao(), which stores an EditCheckStepDao here under the
   * EditCheckStepDaoBase type.
   */
  private volatile EditCheckStepDaoBase editCheckStepDaoBase;

  /**
   * Cache for dynamicListFormTemplateDao(), which stores a DynamicListFormTemplateDao here, typed
   * as AbstractSectionDao.
   */
  private volatile AbstractSectionDao abstractSectionDao;

  /**
   * Cache for compositeFormDao(), which stores a FormDaoImpl here, typed as FormQueryBuilder.
   */
  private volatile FormQueryBuilder formQueryBuilder;

  /**
   * Cache for compositeFieldDao(), which fills it with a FieldDaoImpl.
   */
  private volatile CompositeFieldDao compositeFieldDao;

  /**
   * Cache for dynamicListScheduleDao(), which fills it with a DynamicListScheduleDaoImpl.
   */
  private volatile DynamicListScheduleDao dynamicListScheduleDao;

  /**
   * Cache for notificationAnyTimeFormTemplateDao(), which stores a
   * NotificationAnyTimeFormTemplateDao here, typed as ConditionDao.
   */
  private volatile ConditionDao conditionDao;

  /**
   * Cache for activityDiagnosticsDao(), which fills it with an ActivityDiagnosticDaoImpl. That is
   * also the class whose converter list getRequiredTypeConverters reports.
   */
  private volatile ActivityDiagnosticDao activityDiagnosticDao;

  /**
   * Cache for notificationScheduleFormTemplateDao(), which stores a NotificationScheduleDaoImpl
   * here.
   */
  private volatile NotificationScheduleFormTemplateDao notificationScheduleFormTemplateDao;

  /**
   * Cache for formQueryDao(), which stores an IdentifierDao here, typed as FormQueryDao.
   */
  private volatile FormQueryDao formQueryDao;

  /**
   * Cache for branchingActionDao(), which stores a BranchingActionDaoImpl here. No other accessor
   * reads or writes this field.
   */
  private volatile BranchingActionDao localeDao;

  /**
   * Cache for branchingConditionDao(), which stores a BranchingConditionDao here, typed as
   * AbstractEventDao.
   */
  private volatile AbstractEventDao abstractEventDao;

  /**
   * Cache for branchingConditionIdentifierDao(), which stores a BranchingConditionIdentifierDao
   * here, typed as EntityDaoBase.
   */
  private volatile EntityDaoBase entityDaoBase;

  /**
   * Cache for notificationFormCompletionTemplateDao(), which stores a NotificationTemplateDao
   * here, typed as BaseNotificationTemplateDao.
   */
  private volatile BaseNotificationTemplateDao baseNotificationTemplateDao;

  /**
   * Cache for notificationFormAssignmentDao(), which stores a NotificationFormAssignmentDao here,
   * typed as NotificationFormQuery.
   */
  private volatile NotificationFormQuery notificationFormQuery;

  /**
   * Cache for autoAdvanceTemplateDao(), which fills it with an AutoAdvanceTemplateDao.
   */
  private volatile AutoAdvanceTemplateDaoBase autoAdvanceTemplateDaoBase;

  /**
   * Cache for userDiagnosticsDao(), which stores a UserDiagnosticsDao here, typed as
   * NotificationScheduleQuery.
   */
  private volatile NotificationScheduleQuery notificationScheduleQuery;

  /**
   * Cache for imageScaleDao(), which fills it with an ImageScaleTemplateDao.
   */
  private volatile ImageScaleTemplateDaoBase imageScaleTemplateDaoBase;

  /**
   * Cache for logInfoDao(), which stores a LogInfoDaoImpl here. No other accessor uses this field.
   */
  private volatile LogInfoDao lookupDao;

  /**
   * Cache for studySiteDao(), which fills it with a StudyEnvironmentSiteDaoImpl.
   */
  private volatile StudyEnvironmentSiteDao studyEnvironmentSiteDao;

  /**
   * Cache for versionDao(), which fills it with a StudyConfigurationVersionDaoImpl.
   */
  private volatile StudyConfigurationVersionDao studyConfigurationVersionDao;

  /**
   * Cache for dictionaryResponseDao(), which stores a DictionaryResponseDao here.
   */
  private volatile AbstractDictionaryResponseDao scheduleDao;

  /**
   * Cache for fieldDao(), which fills it with a FieldDao2.
   */
  private volatile FieldDao fieldDao;

  /**
   * Cache for fieldTemplateDao(), which stores a FieldTemplateDao here, typed as SubjectLookup.
   */
  private volatile SubjectLookup subjectLookup;

  /**
   * Cache for fileBlobDao(), which fills it with a FileBlobDao.
   */
  private volatile BaseFileBlobDao baseFileBlobDao;

  /**
   * Cache for formDao(), which stores a FormDao2 here, typed as ScheduleDao.
   */
  private volatile ScheduleDao scheduleQueryDao;

  /**
   * Cache for formAssignmentDao(), which fills it with a FormAssignmentDaoImpl.
   */
  private volatile BaseAssignmentDao baseAssignmentDao;

  /**
   * Cache for formScheduleDao(), which fills it with a FormScheduleDaoImpl.
   */
  private volatile FormScheduleDao formScheduleDao;

  /**
   * Cache for formScheduleTemplateDao(), which fills it with a FormScheduleTemplateDao.
   */
  private volatile AbstractFormScheduleTemplateDao abstractFormScheduleTemplateDao;

  /**
   * Cache for formTemplateDao(), which fills it with a FormTemplateDaoImpl.
   */
  private volatile FormTemplateDao formTemplateDao;

  /**
   * Cache for multiSelectOptionGroupRelationDao(), which stores a
   * MultiSelectOptionGroupRelationDaoImpl here.
   */
  private volatile MultiSelectOptionGroupRelationDao alarmDao;

  /**
   * Cache for settingsDao(), which stores a StudySettingsDaoImpl here. The accessor named
   * formDao() does not touch this field; it uses scheduleQueryDao.
   */
  private volatile StudySettingsDao formDao;

  /**
   * Cache for subjectDao(), which fills it with a SubjectDaoImpl.
   */
  private volatile SubjectDao subjectDao;

  /**
   * Cache for userDao(), which stores a UserDao here, typed as ItemDao.
   */
  private volatile ItemDao itemDao;

  /**
   * Returns the one BranchingConditionIdentifierDao for this database and creates it on the first
   * call. After that, the unlocked null check returns the cached object without taking any lock.
   * Only while the field is still null does a thread lock this database and check again, because
   * another thread may have built the DAO while this one waited. The constructor receives this
   * database, so a second AquilaDB_Impl instance gets its own DAOs.
   */
  @Override
  public EntityDaoBase branchingConditionIdentifierDao() {
    // Fast path. A non-null volatile read means some thread has already finished construction, so
    // the object can be returned without locking.
    if (entityDaoBase != null) {
      return entityDaoBase;
    } else {
      // The monitor is this database object, and every accessor here locks the same one. So two
      // threads creating two different DAOs at the same moment also wait on each other, but only
      // for one constructor call.
      synchronized(this) {
        // Second check, made under the lock. Trace: threads A and B both see null at the first
        // check. A takes the lock, builds the DAO and leaves. B then enters, sees the field is
        // set, skips construction and returns A's object. Without this check, B would build a
        // second instance and the two threads would hold different DAOs.
        if(entityDaoBase == null) {
          // If the constructor throws, nothing is assigned and the exception propagates out of the
          // lock. The field stays null, so the next call simply tries again.
          entityDaoBase = new BranchingConditionIdentifierDao(this);
        }
        // Reads the field again while still holding the lock. It returns either the object built
        // just now or the one another thread built first.
        return entityDaoBase;
      }
    }
  }

  /**
   * Returns the cached CaregiverDao, typed as CaregiverLookup, and creates it under the lock on
   * first use. This class never clears the field, so the same object serves for as long as this
   * database object lives. Callers that compare references across calls always get the same
   * instance.
   */
  @Override
  public CaregiverLookup caregiverDao() {
    if (caregiverLookup != null) {
      return caregiverLookup;
    } else {
      synchronized(this) {
        if(caregiverLookup == null) {
          caregiverLookup = new CaregiverDao(this);
        }
        return caregiverLookup;
      }
    }
  }

  /**
   * Creates a FieldDaoImpl lazily and returns it as a CompositeFieldDao. Creation and the second
   * check both happen inside synchronized(this), and the field is volatile. So a thread that sees
   * a non-null value at the first check also sees every field the FieldDaoImpl constructor set.
   */
  @Override
  public CompositeFieldDao compositeFieldDao() {
    if (compositeFieldDao != null) {
      return compositeFieldDao;
    } else {
      synchronized(this) {
        if(compositeFieldDao == null) {
          compositeFieldDao = new FieldDaoImpl(this);
        }
        return compositeFieldDao;
      }
    }
  }

  /**
   * Returns a FormDaoImpl through the FormQueryBuilder type and creates it once. The method name
   * and the field name formQueryBuilder differ, and only this accessor links them. Renaming either
   * must keep the null checks, the assignment and both returns pointed at the same field.
   */
  @Override
  public FormQueryBuilder compositeFormDao() {
    if (formQueryBuilder != null) {
      return formQueryBuilder;
    } else {
      synchronized(this) {
        if(formQueryBuilder == null) {
          formQueryBuilder = new FormDaoImpl(this);
        }
        return formQueryBuilder;
      }
    }
  }

  /**
   * Creates a NotificationFormAssignmentDao on the first call and returns it as a
   * NotificationFormQuery afterwards. Every later call costs one volatile read and a return. The
   * lock is taken only while the field is still null and threads are racing on the first call.
   */
  @Override
  public NotificationFormQuery notificationFormAssignmentDao() {
    if (notificationFormQuery != null) {
      return notificationFormQuery;
    } else {
      synchronized(this) {
        if(notificationFormQuery == null) {
          notificationFormQuery = new NotificationFormAssignmentDao(this);
        }
        return notificationFormQuery;
      }
    }
  }

  /**
   * Returns the cached DateTimeFieldTemplateDao as a CommonDao. Its field, commonDao, is declared
   * further down next to the photo and numeric fields. Declaration order does not matter here: the
   * field starts as null either way and only this accessor writes it.
   */
  @Override
  public CommonDao dateTimeFieldTemplateDao() {
    if (commonDao != null) {
      return commonDao;
    } else {
      synchronized(this) {
        if(commonDao == null) {
          commonDao = new DateTimeFieldTemplateDao(this);
        }
        return commonDao;
      }
    }
  }

  /**
   * Builds an ActivityDiagnosticDaoImpl lazily. getRequiredTypeConverters takes its converter list
   * from this same implementation class, so the converters Room expects for ActivityDiagnosticDao
   * come from the class created here.
   */
  @Override
  public ActivityDiagnosticDao activityDiagnosticsDao() {
    if (activityDiagnosticDao != null) {
      return activityDiagnosticDao;
    } else {
      synchronized(this) {
        if(activityDiagnosticDao == null) {
          activityDiagnosticDao = new ActivityDiagnosticDaoImpl(this);
        }
        return activityDiagnosticDao;
      }
    }
  }
  /**
   * AbstractDictionaryResponseDao is backed by DictionaryResponseDao; the ScheduleDao type comes
   * from formDao.
   */
  @Override
  public AbstractDictionaryResponseDao dictionaryResponseDao() {
    // Uses the same double-checked creation as the other accessors. A DictionaryResponseDao is
    // built at most once per database object and kept in the field named scheduleDao; only this
    // accessor reads or writes that field.
    if (scheduleDao != null) {
      return scheduleDao;
    } else {
      synchronized(this) {
        if(scheduleDao == null) {
          scheduleDao = new DictionaryResponseDao(this);
        }
        return scheduleDao;
      }
    }
  }

  /**
   * Returns a DynamicListFormTemplateDao typed as AbstractSectionDao and creates it on first use.
   * Two calls from one thread always return the same reference, because the first call's
   * assignment is visible to that thread's later reads.
   */
  @Override
  public AbstractSectionDao dynamicListFormTemplateDao() {
    if (abstractSectionDao != null) {
      return abstractSectionDao;
    } else {
      synchronized(this) {
        if(abstractSectionDao == null) {
          abstractSectionDao = new DynamicListFormTemplateDao(this);
        }
        return abstractSectionDao;
      }
    }
  }

  /**
   * Creates a DynamicListScheduleDaoImpl lazily. The lock is held across the constructor call, so
   * a slow constructor delays any other thread that is creating a DAO from this database at the
   * same moment. Threads whose DAO already exists are not affected, because they never reach the
   * lock.
   */
  @Override
  public DynamicListScheduleDao dynamicListScheduleDao() {
    if (dynamicListScheduleDao != null) {
      return dynamicListScheduleDao;
    } else {
      synchronized(this) {
        if(dynamicListScheduleDao == null) {
          dynamicListScheduleDao = new DynamicListScheduleDaoImpl(this);
        }
        return dynamicListScheduleDao;
      }
    }
  }

  /**
   * Returns the EditCheckActionDaoImpl for this database. The declared return type is the
   * EditCheckActionDao interface, so callers depend only on that interface. The implementation
   * class appears in just one place, the constructor call inside the lock.
   */
  @Override
  public EditCheckActionDao editCheckActionDao() {
    if (editCheckActionDao != null) {
      return editCheckActionDao;
    } else {
      synchronized(this) {
        if(editCheckActionDao == null) {
          editCheckActionDao = new EditCheckActionDaoImpl(this);
        }
        return editCheckActionDao;
      }
    }
  }

  /**
   * EntityQueryDao is backed by EditCheckDao, while EditCheckFieldTemplateDao has its own getter below with
   * a different implementation.
   */
  @Override
  public EntityQueryDao editCheckDao() {
    // Builds the EditCheckDao at most once. The read outside the lock and the reread inside it
    // both use entityQueryDao, the field this accessor owns.
    if (entityQueryDao != null) {
      return entityQueryDao;
    } else {
      synchronized(this) {
        if(entityQueryDao == null) {
          entityQueryDao = new EditCheckDao(this);
        }
        return entityQueryDao;
      }
    }
  }

  /**
   * Creates an EditCheckFieldTemplateDaoImpl lazily. If its constructor throws, the exception
   * reaches the caller and the field stays null. A failed first call therefore leaves nothing
   * behind, and each later call retries the construction.
   */
  @Override
  public EditCheckFieldTemplateDao editCheckFieldTemplateDao() {
    if (editCheckFieldTemplateDao != null) {
      return editCheckFieldTemplateDao;
    } else {
      synchronized(this) {
        if(editCheckFieldTemplateDao == null) {
          editCheckFieldTemplateDao = new EditCheckFieldTemplateDaoImpl(this);
        }
        return editCheckFieldTemplateDao;
      }
    }
  }

  /**
   * Returns an EditCheckStepDao typed as EditCheckStepDaoBase. The instance is created under the
   * lock on this database and reused afterwards. Nothing in this class replaces it, so a reference
   * kept by a caller stays identical to what later calls return.
   */
  @Override
  public EditCheckStepDaoBase editCheckStepDao() {
    if (editCheckStepDaoBase != null) {
      return editCheckStepDaoBase;
    } else {
      synchronized(this) {
        if(editCheckStepDaoBase == null) {
          editCheckStepDaoBase = new EditCheckStepDao(this);
        }
        return editCheckStepDaoBase;
      }
    }
  }

  /**
   * EnrollmentDao is backed by EnrollmentDaoImpl.
   */
  @Override
  public EnrollmentDao enrollmentDao() {
    // Double-checked creation of the EnrollmentDaoImpl. Once the volatile field is set, concurrent
    // callers return it without locking.
    if (enrollmentDao != null) {
      return enrollmentDao;
    } else {
      synchronized(this) {
        if(enrollmentDao == null) {
          enrollmentDao = new EnrollmentDaoImpl(this);
        }
        return enrollmentDao;
      }
    }
  }

  /**
   * FieldDao and CompositeFieldDao have separate getters and separate instances: FieldDao2 here,
   * FieldDaoImpl for CompositeFieldDao.
   */
  @Override
  public FieldDao fieldDao() {
    // Creates the FieldDao2 once per database object. The first call pays for the lock; later
    // calls only read the volatile field.
    if (fieldDao != null) {
      return fieldDao;
    } else {
      synchronized(this) {
        if(fieldDao == null) {
          fieldDao = new FieldDao2(this);
        }
        return fieldDao;
      }
    }
  }

  /**
   * Returns a FieldTemplateDao typed as SubjectLookup. The accessor name, the field name
   * subjectLookup and the interface name do not match each other. The constructor call inside the
   * lock is the one place that shows which class this accessor hands out.
   */
  @Override
  public SubjectLookup fieldTemplateDao() {
    if (subjectLookup != null) {
      return subjectLookup;
    } else {
      synchronized(this) {
        if(subjectLookup == null) {
          subjectLookup = new FieldTemplateDao(this);
        }
        return subjectLookup;
      }
    }
  }

  /**
   * Creates a FileBlobDao on the first call and returns it as a BaseFileBlobDao after that. If two
   * threads call at once, at most one FileBlobDao is built: the second thread rereads the field
   * under the lock before deciding whether to build.
   */
  @Override
  public BaseFileBlobDao fileBlobDao() {
    if (baseFileBlobDao != null) {
      return baseFileBlobDao;
    } else {
      synchronized(this) {
        if(baseFileBlobDao == null) {
          baseFileBlobDao = new FileBlobDao(this);
        }
        return baseFileBlobDao;
      }
    }
  }

  /**
   * Returns the FormAssignmentDaoImpl, typed as BaseAssignmentDao. Like every accessor here, it
   * passes this database object to the constructor, not a SupportSQLiteDatabase connection.
   */
  @Override
  public BaseAssignmentDao formAssignmentDao() {
    if (baseAssignmentDao != null) {
      return baseAssignmentDao;
    } else {
      synchronized(this) {
        if(baseAssignmentDao == null) {
          baseAssignmentDao = new FormAssignmentDaoImpl(this);
        }
        return baseAssignmentDao;
      }
    }
  }

  /**
   * Creates a NotificationTemplateDao lazily and returns it as a BaseNotificationTemplateDao. The
   * field is written only inside the synchronized block, and only when it is null. So it is
   * assigned at most once, and no other NotificationTemplateDao can ever replace the first one.
   */
  @Override
  public BaseNotificationTemplateDao notificationFormCompletionTemplateDao() {
    if (baseNotificationTemplateDao != null) {
      return baseNotificationTemplateDao;
    } else {
      synchronized(this) {
        if(baseNotificationTemplateDao == null) {
          baseNotificationTemplateDao = new NotificationTemplateDao(this);
        }
        return baseNotificationTemplateDao;
      }
    }
  }

  /**
   * Returns a FormDao2 typed as ScheduleDao and keeps it in scheduleQueryDao. The
   * StudySettingsDaoImpl lives in the field named formDao, which settingsDao() owns. Each of these
   * two accessors must keep reading and writing only its own field, or they would hand out each
   * other's objects.
   */
  @Override
  public ScheduleDao formDao() {
    if (scheduleQueryDao != null) {
      return scheduleQueryDao;
    } else {
      synchronized(this) {
        if(scheduleQueryDao == null) {
          scheduleQueryDao = new FormDao2(this);
        }
        return scheduleQueryDao;
      }
    }
  }

  /**
   * FormScheduleDao is backed by FormScheduleDaoImpl.
   */
  @Override
  public FormScheduleDao formScheduleDao() {
    // Creates the FormScheduleDaoImpl under the lock on first use and returns the cached object on
    // every later call.
    if (formScheduleDao != null) {
      return formScheduleDao;
    } else {
      synchronized(this) {
        if(formScheduleDao == null) {
          formScheduleDao = new FormScheduleDaoImpl(this);
        }
        return formScheduleDao;
      }
    }
  }

  /**
   * Returns a FormScheduleTemplateDao typed as AbstractFormScheduleTemplateDao and creates it
   * once. Every read goes through the volatile field, so a thread never returns a reference to an
   * object whose constructor has not finished on another thread.
   */
  @Override
  public AbstractFormScheduleTemplateDao formScheduleTemplateDao() {
    if (abstractFormScheduleTemplateDao != null) {
      return abstractFormScheduleTemplateDao;
    } else {
      synchronized(this) {
        if(abstractFormScheduleTemplateDao == null) {
          abstractFormScheduleTemplateDao = new FormScheduleTemplateDao(this);
        }
        return abstractFormScheduleTemplateDao;
      }
    }
  }

  /**
   * Builds the FormTemplateDaoImpl lazily. The field and the return type are both FormTemplateDao;
   * the implementation class is named only in the constructor call.
   */
  @Override
  public FormTemplateDao formTemplateDao() {
    if (formTemplateDao != null) {
      return formTemplateDao;
    } else {
      synchronized(this) {
        if(formTemplateDao == null) {
          formTemplateDao = new FormTemplateDaoImpl(this);
        }
        return formTemplateDao;
      }
    }
  }

  /**
   * Returns an IdentifierDao typed as FormQueryDao and creates it on the first call. The accessor
   * and the field follow the interface name, while the constructor names the class that is
   * actually built.
   */
  @Override
  public FormQueryDao formQueryDao() {
    if (formQueryDao != null) {
      return formQueryDao;
    } else {
      synchronized(this) {
        if(formQueryDao == null) {
          formQueryDao = new IdentifierDao(this);
        }
        return formQueryDao;
      }
    }
  }

  /**
   * Creates an ImageScaleTemplateDao on demand and returns it as an ImageScaleTemplateDaoBase.
   * After the first successful call this method never blocks, because the non-null branch returns
   * before synchronized is reached.
   */
  @Override
  public ImageScaleTemplateDaoBase imageScaleDao() {
    if (imageScaleTemplateDaoBase != null) {
      return imageScaleTemplateDaoBase;
    } else {
      synchronized(this) {
        if(imageScaleTemplateDaoBase == null) {
          imageScaleTemplateDaoBase = new ImageScaleTemplateDao(this);
        }
        return imageScaleTemplateDaoBase;
      }
    }
  }

  /**
   * Returns the LocalizedStringDaoImpl for this database. The cache is an instance field, not a
   * static one, so a second database object gets its own LocalizedStringDaoImpl.
   */
  @Override
  public LocalizedStringDao localizedStringDao() {
    if (localizedStringDao != null) {
      return localizedStringDao;
    } else {
      synchronized(this) {
        if(localizedStringDao == null) {
          localizedStringDao = new LocalizedStringDaoImpl(this);
        }
        return localizedStringDao;
      }
    }
  }

  /**
   * LogInfoDao is backed by LogInfoDaoImpl.
   */
  @Override
  public LogInfoDao logInfoDao() {
    // Builds the LogInfoDaoImpl once and keeps it in the field named lookupDao.
    if (lookupDao != null) {
      return lookupDao;
    } else {
      synchronized(this) {
        if(lookupDao == null) {
          lookupDao = new LogInfoDaoImpl(this);
        }
        return lookupDao;
      }
    }
  }

  /**
   * Creates a MultiSelectOptionGroupRelationDaoImpl lazily and caches it in the field named
   * alarmDao. No other accessor reads or writes that field.
   */
  @Override
  public MultiSelectOptionGroupRelationDao multiSelectOptionGroupRelationDao() {
    if (alarmDao != null) {
      return alarmDao;
    } else {
      synchronized(this) {
        if(alarmDao == null) {
          alarmDao = new MultiSelectOptionGroupRelationDaoImpl(this);
        }
        return alarmDao;
      }
    }
  }

  /**
   * Returns a UserDiagnosticsDao typed as NotificationScheduleQuery and creates it once. Callers
   * get the NotificationScheduleQuery type, so without a cast they can reach only that interface's
   * methods.
   */
  @Override
  public NotificationScheduleQuery userDiagnosticsDao() {
    if (notificationScheduleQuery != null) {
      return notificationScheduleQuery;
    } else {
      synchronized(this) {
        if(notificationScheduleQuery == null) {
          notificationScheduleQuery = new UserDiagnosticsDao(this);
        }
        return notificationScheduleQuery;
      }
    }
  }

  /**
   * Creates a NotificationAnyTimeFormTemplateDao on the first call and returns it as a
   * ConditionDao. Threads contend only before the field is set; after that, every caller takes the
   * unlocked branch.
   */
  @Override
  public ConditionDao notificationAnyTimeFormTemplateDao() {
    if (conditionDao != null) {
      return conditionDao;
    } else {
      synchronized(this) {
        if(conditionDao == null) {
          conditionDao = new NotificationAnyTimeFormTemplateDao(this);
        }
        return conditionDao;
      }
    }
  }

  /**
   * Returns the StudySettingsDaoImpl, which is stored in the field named formDao. The field is
   * volatile and is set only inside the synchronized block. A thread reading it without the lock
   * therefore sees either null, and falls into the lock, or a complete object.
   */
  @Override
  public StudySettingsDao settingsDao() {
    if (formDao != null) {
      return formDao;
    } else {
      synchronized(this) {
        if(formDao == null) {
          formDao = new StudySettingsDaoImpl(this);
        }
        return formDao;
      }
    }
  }

  /**
   * Creates a BranchingConditionDao lazily and returns it as an AbstractEventDao. The recheck
   * inside the lock means the DAO is created once even when many threads make their first call
   * together.
   */
  @Override
  public AbstractEventDao branchingConditionDao() {
    if (abstractEventDao != null) {
      return abstractEventDao;
    } else {
      synchronized(this) {
        if(abstractEventDao == null) {
          abstractEventDao = new BranchingConditionDao(this);
        }
        return abstractEventDao;
      }
    }
  }

  /**
   * Returns a ScaleFieldTemplateDao typed as EmptyEntityDao, held in the field named noteDao. The
   * object is built once, and every later call returns the cached reference.
   */
  @Override
  public EmptyEntityDao scaleFieldTemplateDao() {
    if (noteDao != null) {
      return noteDao;
    } else {
      synchronized(this) {
        if(noteDao == null) {
          noteDao = new ScaleFieldTemplateDao(this);
        }
        return noteDao;
      }
    }
  }

  /**
   * Creates a StudyConfigurationVersionDaoImpl on the first call. The short accessor name and the
   * long field name refer to the same cache, and only this method touches
   * studyConfigurationVersionDao.
   */
  @Override
  public StudyConfigurationVersionDao versionDao() {
    if (studyConfigurationVersionDao != null) {
      return studyConfigurationVersionDao;
    } else {
      synchronized(this) {
        if(studyConfigurationVersionDao == null) {
          studyConfigurationVersionDao = new StudyConfigurationVersionDaoImpl(this);
        }
        return studyConfigurationVersionDao;
      }
    }
  }

  /**
   * Returns an AutoAdvanceTemplateDao typed as AutoAdvanceTemplateDaoBase. It is created under the
   * lock the first time and cached afterwards.
   */
  @Override
  public AutoAdvanceTemplateDaoBase autoAdvanceTemplateDao() {
    if (autoAdvanceTemplateDaoBase != null) {
      return autoAdvanceTemplateDaoBase;
    } else {
      synchronized(this) {
        if(autoAdvanceTemplateDaoBase == null) {
          autoAdvanceTemplateDaoBase = new AutoAdvanceTemplateDao(this);
        }
        return autoAdvanceTemplateDaoBase;
      }
    }
  }

  /**
   * Creates a NotificationScheduleDaoImpl lazily. Callers see it through the
   * NotificationScheduleFormTemplateDao interface type.
   */
  @Override
  public NotificationScheduleFormTemplateDao notificationScheduleFormTemplateDao() {
    if (notificationScheduleFormTemplateDao != null) {
      return notificationScheduleFormTemplateDao;
    } else {
      synchronized(this) {
        if(notificationScheduleFormTemplateDao == null) {
          notificationScheduleFormTemplateDao = new NotificationScheduleDaoImpl(this);
        }
        return notificationScheduleFormTemplateDao;
      }
    }
  }

  /**
   * Builds the SubjectDaoImpl once per database object and returns the same reference on every
   * call, from any thread.
   */
  @Override
  public SubjectDao subjectDao() {
    if (subjectDao != null) {
      return subjectDao;
    } else {
      synchronized(this) {
        if(subjectDao == null) {
          subjectDao = new SubjectDaoImpl(this);
        }
        return subjectDao;
      }
    }
  }

  /**
   * Returns a UserDao typed as ItemDao and creates it once. The field itemDao is the only place
   * this object is kept.
   */
  @Override
  public ItemDao userDao() {
    if (itemDao != null) {
      return itemDao;
    } else {
      synchronized(this) {
        if(itemDao == null) {
          itemDao = new UserDao(this);
        }
        return itemDao;
      }
    }
  }

  /**
   * Creates a StudyEnvironmentSiteDaoImpl on first use and returns it as a StudyEnvironmentSiteDao
   * from then on.
   */
  @Override
  public StudyEnvironmentSiteDao studySiteDao() {
    if (studyEnvironmentSiteDao != null) {
      return studyEnvironmentSiteDao;
    } else {
      synchronized(this) {
        if(studyEnvironmentSiteDao == null) {
          studyEnvironmentSiteDao = new StudyEnvironmentSiteDaoImpl(this);
        }
        return studyEnvironmentSiteDao;
      }
    }
  }

  /**
   * Returns the BranchingActionDaoImpl held in the field named localeDao and creates it on the
   * first call.
   */
  @Override
  public BranchingActionDao branchingActionDao() {
    if (localeDao != null) {
      return localeDao;
    } else {
      synchronized(this) {
        if(localeDao == null) {
          localeDao = new BranchingActionDaoImpl(this);
        }
        return localeDao;
      }
    }
  }

  /**
   * Returns a StudyDao typed as StudyDaoBase, held in the field named settingsDao. The accessor
   * settingsDao() uses a different field, formDao, for a different class.
   */
  @Override
  public StudyDaoBase studyDao() {
    if (settingsDao != null) {
      return settingsDao;
    } else {
      synchronized(this) {
        if(settingsDao == null) {
          settingsDao = new StudyDao(this);
        }
        return settingsDao;
      }
    }
  }

    /**
     * Cache for photoCaptureFieldTemplateDao(), which stores a PhotoCaptureFieldTemplateDao here,
     * typed as AbstractPhotoResponseDao.
     */
    private volatile AbstractPhotoResponseDao photoCaptureFieldTemplateDao;
    /**
     * Cache for photoCaptureFieldResponseDao(), which fills it with a
     * PhotoCaptureFieldResponseDaoImpl.
     */
    private volatile PhotoCaptureFieldResponseDao photoCaptureFieldResponseDao;
    /**
     * Cache for dateTimeFieldTemplateDao(), which stores a DateTimeFieldTemplateDao here, typed as
     * CommonDao. Java lets that accessor, higher up in the class, refer to a field declared here.
     */
    private volatile CommonDao commonDao;
    /**
     * Cache for numericFieldTemplateDao(), which stores a NumericFieldTemplateDao here, typed as
     * NotificationDao.
     */
    private volatile NotificationDao auditDao;

    /**
     * Returns a NumericFieldTemplateDao typed as NotificationDao, held in auditDao. This accessor
     * and the two after it use the same double-checked creation as those above, locking the same
     * database object.
     */
    @Override
    public NotificationDao numericFieldTemplateDao() {
        if (auditDao != null) {
            return auditDao;
        } else {
            synchronized (this) {
                if (auditDao == null) {
                    auditDao = new NumericFieldTemplateDao(this);
                }
                return auditDao;
            }
        }
    }

    /**
     * Creates the PhotoCaptureFieldTemplateDao lazily and returns it typed as
     * AbstractPhotoResponseDao. Its field is declared next to the other late fields and is touched
     * only here.
     */
    @Override
    public AbstractPhotoResponseDao photoCaptureFieldTemplateDao() {
        if (photoCaptureFieldTemplateDao != null) {
            return photoCaptureFieldTemplateDao;
        } else {
            // This follows the same double-checked pattern as numericFieldTemplateDao. The instance is created
            // once per database object and reused afterwards.
            synchronized (this) {
                if (photoCaptureFieldTemplateDao == null) {
                    photoCaptureFieldTemplateDao = new PhotoCaptureFieldTemplateDao(this);
                }
                return photoCaptureFieldTemplateDao;
            }
        }
    }

    /**
     * Creates a PhotoCaptureFieldResponseDaoImpl on the first call. Later calls return the cached
     * object without taking the lock.
     */
    @Override
    public PhotoCaptureFieldResponseDao photoCaptureFieldResponseDao() {
        if (photoCaptureFieldResponseDao != null) {
            return photoCaptureFieldResponseDao;
        } else {
            synchronized (this) {
                if (photoCaptureFieldResponseDao == null) {
                    photoCaptureFieldResponseDao = new PhotoCaptureFieldResponseDaoImpl(this);
                }
                return photoCaptureFieldResponseDao;
            }
        }
    }

    /**
     * Removes every row from all 45 tables but keeps the tables, the indexes and
     * room_master_table. The DELETEs run inside one Room transaction on the writable connection.
     * Either every table ends up empty, or an exception makes endTransaction roll all of them
     * back. The finally block then checkpoints the write-ahead log and vacuums. It runs on both
     * paths, including after a rollback, and a DELETE's exception still propagates after that
     * cleanup.
     */
    @Override
    public void clearAllTables() {
        // Room's guard against blocking work on the main thread. It throws there unless the
        // database was built to allow main-thread queries, so callers must run clearAllTables on a
        // background thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Plain SQLiteDatabase statements go through New Relic's instrumentation; other databases run them directly.
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "PRAGMA defer_foreign_keys = TRUE"); };
            // With foreign keys deferred, a constraint only has to hold at commit. By then every
            // table listed here is empty, so the order of the DELETEs cannot cause a violation. ON
            // DELETE CASCADE still fires immediately. DictionaryResponse comes first and nothing
            // references it, so its DELETE cascades nowhere. DELETE leaves SQLite's AUTOINCREMENT
            // counters alone, so ids issued after a clear continue above the largest id used
            // before it.
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `DictionaryResponse`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `DictionaryResponse`"); };
            // Deleting Field rows cascades to PhotoCaptureFieldResponse through its fieldId key.
            // That table is therefore already empty when its own DELETE runs near the end.
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `Field`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `Field`"); };
            // FieldTemplate is the parent of DictionaryResponse, Field, FormScheduleTemplate,
            // MultiSelectOptionGroupRelation (both keys), ScaleFieldTemplate,
            // EditCheck_FieldTemplate, NumericFieldTemplate, ImageScaleTemplate,
            // PhotoCaptureFieldTemplate and DateTimeFieldTemplate. Each of those keys cascades on
            // delete, so this one statement can empty rows across all of those tables.
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `FieldTemplate`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `FieldTemplate`"); };
            // Form.fileBlobId cascades from FileBlob, so Form rows go here through the cascade
            // before the Form DELETE itself runs. That later DELETE catches any Form row the
            // cascade missed.
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `FileBlob`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `FileBlob`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `Form`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `Form`"); };
            // FormAssignment is the parent of Form, FormSchedule and DynamicListSchedule, so
            // emptying it also clears any rows still left in those three tables that point at an
            // assignment.
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `FormAssignment`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `FormAssignment`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `FormSchedule`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `FormSchedule`"); };
            // Deleting FormScheduleTemplate cascades to FormSchedule through
            // formScheduleTemplateId, and from FormSchedule on to any Form rows whose
            // formScheduleId pointed at the removed schedules.
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `FormScheduleTemplate`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `FormScheduleTemplate`"); };
            // FormTemplate has the widest fan-out of any table. It cascades to FieldTemplate,
            // Form, FormAssignment, FormScheduleTemplate, EditCheck, DynamicListFormTemplate,
            // AutoAdvanceTemplate and the three notification template tables. For example, an
            // EditCheck row for template 3 disappears at this step, and the later DELETE FROM
            // EditCheck finds nothing left for it.
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `FormTemplate`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `FormTemplate`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `MultiSelectOptionGroupRelation`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `MultiSelectOptionGroupRelation`"); };
            // No foreign key in this schema references User, and User declares none, so this
            // DELETE cascades nowhere. RoleAssignment.userId, Enrollment.userId,
            // UserDiagnostics.userId and Form.submitterUserId are plain columns, not keys. They
            // keep their values until their own tables are cleared.
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `User`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `User`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `RoleAssignment`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `RoleAssignment`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `ScaleFieldTemplate`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `ScaleFieldTemplate`"); };
            // Study is the root of the study-side keys. Deleting it cascades to Subject,
            // StudyConfigurationVersion, StudyEnvironmentSite and StudySettings. From Subject it
            // cascades on to Form, FormAssignment, FormSchedule, Caregiver, Enrollment and
            // BranchingConditionEvaluated; from StudyConfigurationVersion, to FormTemplate and
            // BranchingCondition.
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
            // EditCheck's three children, EditCheck_FieldTemplate, EditCheckAction and
            // EditCheckStep, lose every row that points at an existing EditCheck through the
            // cascade here. The three DELETEs that follow then remove whatever is left.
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
            // Identifier is referenced by BranchingAction.targetIdentifierId and
            // BranchingCondition_Identifier.conditionIdentifierId. Both keys use ON DELETE
            // CASCADE, so rows in those two tables can go here as well.
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `Identifier`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `Identifier`"); };
            // BranchingCondition is the parent of BranchingAction, BranchingCondition_Identifier
            // and BranchingConditionEvaluated. Each of those references conditionId with a
            // cascade, so all three can lose rows at this step.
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
            // NotificationFormAssignment declares no foreign key and nothing references it. During
            // a clear, only this statement removes its rows.
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `NotificationFormAssignment`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `NotificationFormAssignment`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `ImageScaleTemplate`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `ImageScaleTemplate`"); };
            // LogInfo stands alone, like UserDiagnostics, ActivityDiagnostics and LocalizedString:
            // it has no keys in either direction. Only its own DELETE removes its rows, so its
            // position in this list has no effect on the others.
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `LogInfo`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `LogInfo`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `PhotoCaptureFieldTemplate`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `PhotoCaptureFieldTemplate`"); };
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `PhotoCaptureFieldResponse`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `PhotoCaptureFieldResponse`"); };
            // Last of the 45 tables. A table added to the schema must also be added here, or its
            // rows would survive a clear. The same applies to createAllTables, dropAllTables,
            // onValidateSchema and the invalidation tracker list.
            if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("DELETE FROM `DateTimeFieldTemplate`");
            } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `DateTimeFieldTemplate`"); };
            // Reached only when every statement above has succeeded. Marking the transaction
            // successful here is what makes endTransaction commit instead of rolling back.
            super.setTransactionSuccessful();
        } finally {
            // Commits or rolls back, depending on whether setTransactionSuccessful ran, and SQLite
            // turns defer_foreign_keys off again at that point. If the caller already had a
            // transaction open, this ends only the nested level.
            super.endTransaction();
            // Checkpoint the write-ahead log, then compact the file when no transaction is open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while one is still open.
            // Trace: a caller begins a transaction and calls clearAllTables. endTransaction above
            // closes only the inner level, inTransaction() stays true, and the file is not
            // compacted. The checkpoint just before runs in every case; its cursor is closed at
            // once because only the checkpoint's side effect is wanted.
            if (!_db.inTransaction()) {
                if (!((Object) _db instanceof SQLiteDatabase)) { _db.execSQL("VACUUM");
                } else { SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM"); };
            }
        }
    }

    /**
     * Builds Room's InvalidationTracker over all 45 tables, so observers registered on these names
     * are told when writes change them. A table left out of this list could still be written, but
     * its changes would never reach observers. The names must match the CREATE TABLE names
     * exactly.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No table in this schema is an FTS table backed by another table, so the shadow-table map
        // is empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // No database views are declared, so no view name maps to underlying tables.
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DictionaryResponse", "Field", "FieldTemplate", "FileBlob", "Form", "FormAssignment", "FormSchedule", "FormScheduleTemplate", "FormTemplate", "MultiSelectOptionGroupRelation", "User", "RoleAssignment", "ScaleFieldTemplate", "Study", "Subject", "Caregiver", "Enrollment", "StudyConfigurationVersion", "StudyEnvironmentSite", "StudySettings", "LocalizedString", "EditCheck", "EditCheck_FieldTemplate", "EditCheckAction", "EditCheckStep", "NumericFieldTemplate", "DynamicListFormTemplate", "DynamicListSchedule", "UserDiagnostics", "ActivityDiagnostics", "AutoAdvanceTemplate", "Identifier", "BranchingCondition", "BranchingAction", "BranchingCondition_Identifier", "BranchingConditionEvaluated", "NotificationFormCompletionTemplate", "NotificationScheduleFormTemplate", "NotificationAnyTimeFormTemplate", "NotificationFormAssignment", "ImageScaleTemplate", "LogInfo", "PhotoCaptureFieldTemplate", "PhotoCaptureFieldResponse", "DateTimeFieldTemplate");
    }

  /**
   * Tells Room which converter classes each DAO interface needs. Only ActivityDiagnosticDao has an
   * entry, so no other DAO type is listed. Its list comes from
   * ActivityDiagnosticDaoImpl.getRequiredConverters(), the same class that
   * activityDiagnosticsDao() instantiates.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ActivityDiagnosticDao.class, ActivityDiagnosticDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Room calls this while building the database. It wraps the schema callback below in a
   * RoomOpenHelper at schema version 22 with two identity hashes. It then puts that helper into a
   * SupportSQLiteOpenHelper configuration with the context and database name, and has the
   * configured factory create the real helper. Nothing is opened here; the callbacks run when a
   * database connection is first requested.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The anonymous callback holds the whole schema: createAllTables creates it, dropAllTables
    // drops it, onOpen switches on foreign keys and onValidateSchema validates it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(22) {
      // Writes the full schema to a new file: each table followed by its indexes, then
      // room_master_table and the identity hash. Some tables reference tables created later;
      // DictionaryResponse, for example, points at FieldTemplate, which is created two tables
      // further down. SQLite accepts that, because a foreign key's target is looked up only when
      // rows change, not when the table is created. Every statement has two branches, chosen by
      // isFrameworkDb, with identical SQL text.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The cast through Object is required. SQLiteDatabase is a final class that does not
        // implement SupportSQLiteDatabase, so the compiler would reject a direct instanceof
        // between the two types. The result is computed once and reused by every statement below.
        final boolean isFrameworkDb = (Object) _db instanceof SQLiteDatabase;
        // IF NOT EXISTS turns each statement into a no-op when the table is already present, even
        // if that table's columns differ from this text. Such a difference is not repaired here;
        // it only shows up as a failed comparison in onValidateSchema.
        if (!isFrameworkDb) {
          // Every DictionaryResponse row needs a FieldTemplate. Deleting that FieldTemplate
          // removes its responses through ON DELETE CASCADE. ON UPDATE NO ACTION means that
          // changing the id of a FieldTemplate that rows still point to is reported as a violation
          // rather than passed on to them. codedValue is NOT NULL, so an insert without it fails.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `DictionaryResponse` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `codedValue` TEXT NOT NULL, `fieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `DictionaryResponse` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `codedValue` TEXT NOT NULL, `fieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        // Index on the child key. Without it, each FieldTemplate delete would make SQLite scan all
        // of DictionaryResponse to find the rows to cascade.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DictionaryResponse_fieldTemplateId` ON `DictionaryResponse` (`fieldTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_DictionaryResponse_fieldTemplateId` ON `DictionaryResponse` (`fieldTemplateId`)");
        }
        // A Field row links one FieldTemplate and one Form and cascades from both: removing either
        // parent removes the field. response and fieldLastResponse are nullable BLOBs and
        // xfbEvaluatedVisibility is a nullable INTEGER. visible, skippedBySubject,
        // isEditCheckApplied and responseProblem must always be present.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `Field` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fieldTemplateId` INTEGER NOT NULL, `formId` INTEGER NOT NULL, `response` BLOB, `responseProblem` TEXT NOT NULL, `skippedBySubject` INTEGER NOT NULL, `subjectEnteredAt` TEXT, `visible` INTEGER NOT NULL, `xfbEvaluatedVisibility` INTEGER, `isEditCheckApplied` INTEGER NOT NULL, `fieldLastResponse` BLOB, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`formId`) REFERENCES `Form`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `Field` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fieldTemplateId` INTEGER NOT NULL, `formId` INTEGER NOT NULL, `response` BLOB, `responseProblem` TEXT NOT NULL, `skippedBySubject` INTEGER NOT NULL, `subjectEnteredAt` TEXT, `visible` INTEGER NOT NULL, `xfbEvaluatedVisibility` INTEGER, `isEditCheckApplied` INTEGER NOT NULL, `fieldLastResponse` BLOB, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`formId`) REFERENCES `Form`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        // Both child keys of Field are indexed, so cascades from FieldTemplate and from Form each
        // find the affected fields through an index rather than a full table scan.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Field_fieldTemplateId` ON `Field` (`fieldTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Field_fieldTemplateId` ON `Field` (`fieldTemplateId`)");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Field_formId` ON `Field` (`formId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Field_formId` ON `Field` (`formId`)");
        }
        // FieldTemplate belongs to a FormTemplate and is deleted with it. fieldNumber is the only
        // column besides the key that may be null. Every flag column, such as initiallyVisible or
        // requiresLandscapeOrientation, is an INTEGER NOT NULL holding the stored boolean.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `FieldTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `fieldType` TEXT NOT NULL, `dataFormat` TEXT NOT NULL, `fieldNumber` TEXT, `fieldOrdinal` INTEGER NOT NULL, `fieldOID` TEXT NOT NULL, `initiallyVisible` INTEGER NOT NULL, `isFieldLevelSkipEnabled` INTEGER NOT NULL, `requiresLandscapeOrientation` INTEGER NOT NULL, `isFieldReviewDisabled` INTEGER NOT NULL, `fieldVersion` TEXT NOT NULL, `multiselectDisplayOption` TEXT NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `FieldTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `fieldType` TEXT NOT NULL, `dataFormat` TEXT NOT NULL, `fieldNumber` TEXT, `fieldOrdinal` INTEGER NOT NULL, `fieldOID` TEXT NOT NULL, `initiallyVisible` INTEGER NOT NULL, `isFieldLevelSkipEnabled` INTEGER NOT NULL, `requiresLandscapeOrientation` INTEGER NOT NULL, `isFieldReviewDisabled` INTEGER NOT NULL, `fieldVersion` TEXT NOT NULL, `multiselectDisplayOption` TEXT NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldTemplate_formTemplateId` ON `FieldTemplate` (`formTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_FieldTemplate_formTemplateId` ON `FieldTemplate` (`formTemplateId`)");
        }
        // FileBlob declares no foreign key. Every column except id and lastUploadAttemptSuccessful
        // may be null, so a row can be inserted with only the success flag set. Form.fileBlobId is
        // NOT NULL and cascades from here, so each Form depends on one FileBlob row.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `FileBlob` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePath` TEXT, `createdAt` INTEGER, `lastModifiedAt` INTEGER, `lastUploadAttemptAt` INTEGER, `lastUploadAttemptSuccessful` INTEGER NOT NULL, `lastUploadAttemptMessage` TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `FileBlob` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePath` TEXT, `createdAt` INTEGER, `lastModifiedAt` INTEGER, `lastUploadAttemptAt` INTEGER, `lastUploadAttemptSuccessful` INTEGER NOT NULL, `lastUploadAttemptMessage` TEXT)");
        }
        // Form has five parents, all with cascades. formScheduleId and submitterUserId are
        // nullable. A null formScheduleId satisfies its key with no FormSchedule row, because
        // SQLite skips the check for null child keys. Deleting one Subject removes its Form rows
        // directly, and again through FormAssignment and FormSchedule.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `Form` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileBlobId` INTEGER NOT NULL, `formAssignmentId` INTEGER NOT NULL, `formScheduleId` INTEGER, `formTemplateId` INTEGER NOT NULL, `subjectId` INTEGER NOT NULL, `recordRepeat` INTEGER NOT NULL, `uniqueRaveIdentifier` TEXT, `missedBySubject` INTEGER NOT NULL, `openAt` INTEGER, `closeAt` INTEGER, `completedAt` TEXT, `startedAt` TEXT, `visible` INTEGER NOT NULL, `submitterUserId` INTEGER, FOREIGN KEY(`fileBlobId`) REFERENCES `FileBlob`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`formAssignmentId`) REFERENCES `FormAssignment`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`formScheduleId`) REFERENCES `FormSchedule`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `Form` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileBlobId` INTEGER NOT NULL, `formAssignmentId` INTEGER NOT NULL, `formScheduleId` INTEGER, `formTemplateId` INTEGER NOT NULL, `subjectId` INTEGER NOT NULL, `recordRepeat` INTEGER NOT NULL, `uniqueRaveIdentifier` TEXT, `missedBySubject` INTEGER NOT NULL, `openAt` INTEGER, `closeAt` INTEGER, `completedAt` TEXT, `startedAt` TEXT, `visible` INTEGER NOT NULL, `submitterUserId` INTEGER, FOREIGN KEY(`fileBlobId`) REFERENCES `FileBlob`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`formAssignmentId`) REFERENCES `FormAssignment`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`formScheduleId`) REFERENCES `FormSchedule`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Form_fileBlobId` ON `Form` (`fileBlobId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Form_fileBlobId` ON `Form` (`fileBlobId`)");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Form_formAssignmentId` ON `Form` (`formAssignmentId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Form_formAssignmentId` ON `Form` (`formAssignmentId`)");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Form_formScheduleId` ON `Form` (`formScheduleId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Form_formScheduleId` ON `Form` (`formScheduleId`)");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Form_formTemplateId` ON `Form` (`formTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Form_formTemplateId` ON `Form` (`formTemplateId`)");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Form_subjectId` ON `Form` (`subjectId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Form_subjectId` ON `Form` (`subjectId`)");
        }
        // submitterUserId is indexed but has no FOREIGN KEY. Its values need no matching User row,
        // and deleting a User leaves them in place.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Form_submitterUserId` ON `Form` (`submitterUserId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Form_submitterUserId` ON `Form` (`submitterUserId`)");
        }
        // FormAssignment cascades from FormTemplate and Subject, and all nine of its columns are
        // NOT NULL. It is the parent of Form, FormSchedule and DynamicListSchedule, so removing
        // one assignment removes those rows too.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `FormAssignment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `subjectId` INTEGER NOT NULL, `folderPath` TEXT NOT NULL, `folderOrdinal` INTEGER NOT NULL, `dataPageRepeat` INTEGER NOT NULL, `folderOID` TEXT NOT NULL, `folderName` TEXT NOT NULL, `instanceRepeat` INTEGER NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `FormAssignment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `subjectId` INTEGER NOT NULL, `folderPath` TEXT NOT NULL, `folderOrdinal` INTEGER NOT NULL, `dataPageRepeat` INTEGER NOT NULL, `folderOID` TEXT NOT NULL, `folderName` TEXT NOT NULL, `instanceRepeat` INTEGER NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FormAssignment_formTemplateId` ON `FormAssignment` (`formTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_FormAssignment_formTemplateId` ON `FormAssignment` (`formTemplateId`)");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FormAssignment_subjectId` ON `FormAssignment` (`subjectId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_FormAssignment_subjectId` ON `FormAssignment` (`subjectId`)");
        }
        // FormSchedule has three cascading parents: FormAssignment, FormScheduleTemplate and
        // Subject. startDate and endDate are nullable INTEGERs. Form.formScheduleId points back
        // here, so deleting a schedule removes its forms.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `FormSchedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formAssignmentId` INTEGER NOT NULL, `formScheduleTemplateId` INTEGER NOT NULL, `subjectId` INTEGER NOT NULL, `startDate` INTEGER, `endDate` INTEGER, FOREIGN KEY(`formAssignmentId`) REFERENCES `FormAssignment`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`formScheduleTemplateId`) REFERENCES `FormScheduleTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `FormSchedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formAssignmentId` INTEGER NOT NULL, `formScheduleTemplateId` INTEGER NOT NULL, `subjectId` INTEGER NOT NULL, `startDate` INTEGER, `endDate` INTEGER, FOREIGN KEY(`formAssignmentId`) REFERENCES `FormAssignment`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`formScheduleTemplateId`) REFERENCES `FormScheduleTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FormSchedule_formAssignmentId` ON `FormSchedule` (`formAssignmentId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_FormSchedule_formAssignmentId` ON `FormSchedule` (`formAssignmentId`)");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FormSchedule_formScheduleTemplateId` ON `FormSchedule` (`formScheduleTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_FormSchedule_formScheduleTemplateId` ON `FormSchedule` (`formScheduleTemplateId`)");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FormSchedule_subjectId` ON `FormSchedule` (`subjectId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_FormSchedule_subjectId` ON `FormSchedule` (`subjectId`)");
        }
        // FormScheduleTemplate has twenty columns. scheduleDuration, frequency and manualSchedule
        // are the only nullable ones. It cascades from both FormTemplate and FieldTemplate.
        // Deleting a FieldTemplate therefore removes the schedule templates keyed to it, then
        // their FormSchedule rows, then the Form rows that referenced those schedules.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `FormScheduleTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `fieldTemplateId` INTEGER NOT NULL, `startFolderOID` TEXT NOT NULL, `startFormOID` TEXT NOT NULL, `startFieldOID` TEXT NOT NULL, `startInstanceRepeat` INTEGER NOT NULL, `startRecordRepeat` INTEGER NOT NULL, `endFolderOID` TEXT NOT NULL, `endFormOID` TEXT NOT NULL, `endFieldOID` TEXT NOT NULL, `endInstanceRepeat` INTEGER NOT NULL, `endRecordRepeat` INTEGER NOT NULL, `timeOfDay` TEXT NOT NULL, `openOffset` TEXT NOT NULL, `scheduleDuration` TEXT, `formDuration` TEXT NOT NULL, `frequency` TEXT, `manualSchedule` TEXT, `scheduleOrdinal` INTEGER NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `FormScheduleTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `fieldTemplateId` INTEGER NOT NULL, `startFolderOID` TEXT NOT NULL, `startFormOID` TEXT NOT NULL, `startFieldOID` TEXT NOT NULL, `startInstanceRepeat` INTEGER NOT NULL, `startRecordRepeat` INTEGER NOT NULL, `endFolderOID` TEXT NOT NULL, `endFormOID` TEXT NOT NULL, `endFieldOID` TEXT NOT NULL, `endInstanceRepeat` INTEGER NOT NULL, `endRecordRepeat` INTEGER NOT NULL, `timeOfDay` TEXT NOT NULL, `openOffset` TEXT NOT NULL, `scheduleDuration` TEXT, `formDuration` TEXT NOT NULL, `frequency` TEXT, `manualSchedule` TEXT, `scheduleOrdinal` INTEGER NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FormScheduleTemplate_formTemplateId` ON `FormScheduleTemplate` (`formTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_FormScheduleTemplate_formTemplateId` ON `FormScheduleTemplate` (`formTemplateId`)");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FormScheduleTemplate_fieldTemplateId` ON `FormScheduleTemplate` (`fieldTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_FormScheduleTemplate_fieldTemplateId` ON `FormScheduleTemplate` (`fieldTemplateId`)");
        }
        // FormTemplate belongs to a StudyConfigurationVersion, and signatureOID is its only
        // nullable column. Chain: deleting one StudyConfigurationVersion removes its
        // FormTemplates, which removes their FieldTemplates, Forms, assignments and edit checks in
        // turn.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `FormTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `studyConfigurationVersionId` INTEGER NOT NULL, `formOID` TEXT NOT NULL, `signatureOID` TEXT, `isAnytimeForm` INTEGER NOT NULL, `submitterType` TEXT NOT NULL, `formType` TEXT NOT NULL, `fieldSkipEnabled` INTEGER NOT NULL, `reviewDisabled` INTEGER NOT NULL, `backButtonDisabled` INTEGER NOT NULL, `formOrdinal` INTEGER NOT NULL, `isLogLineForm` INTEGER NOT NULL, `isSmartLabelEnabled` INTEGER NOT NULL, FOREIGN KEY(`studyConfigurationVersionId`) REFERENCES `StudyConfigurationVersion`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `FormTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `studyConfigurationVersionId` INTEGER NOT NULL, `formOID` TEXT NOT NULL, `signatureOID` TEXT, `isAnytimeForm` INTEGER NOT NULL, `submitterType` TEXT NOT NULL, `formType` TEXT NOT NULL, `fieldSkipEnabled` INTEGER NOT NULL, `reviewDisabled` INTEGER NOT NULL, `backButtonDisabled` INTEGER NOT NULL, `formOrdinal` INTEGER NOT NULL, `isLogLineForm` INTEGER NOT NULL, `isSmartLabelEnabled` INTEGER NOT NULL, FOREIGN KEY(`studyConfigurationVersionId`) REFERENCES `StudyConfigurationVersion`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FormTemplate_studyConfigurationVersionId` ON `FormTemplate` (`studyConfigurationVersionId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_FormTemplate_studyConfigurationVersionId` ON `FormTemplate` (`studyConfigurationVersionId`)");
        }
        // Both columns point at FieldTemplate. Deleting either the group template or the option
        // template removes the relation row. No unique constraint covers the pair, so two rows
        // with the same group and option are both accepted.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `MultiSelectOptionGroupRelation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupFieldTemplateId` INTEGER NOT NULL, `optionFieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`groupFieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`optionFieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `MultiSelectOptionGroupRelation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupFieldTemplateId` INTEGER NOT NULL, `optionFieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`groupFieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`optionFieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MultiSelectOptionGroupRelation_groupFieldTemplateId` ON `MultiSelectOptionGroupRelation` (`groupFieldTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_MultiSelectOptionGroupRelation_groupFieldTemplateId` ON `MultiSelectOptionGroupRelation` (`groupFieldTemplateId`)");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MultiSelectOptionGroupRelation_optionFieldTemplateId` ON `MultiSelectOptionGroupRelation` (`optionFieldTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_MultiSelectOptionGroupRelation_optionFieldTemplateId` ON `MultiSelectOptionGroupRelation` (`optionFieldTemplateId`)");
        }
        // User has no foreign keys and no indexes. userName is a BLOB NOT NULL, not TEXT, so it is
        // compared and stored as bytes. uuid is nullable.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userName` BLOB NOT NULL, `uuid` TEXT, `origin` TEXT NOT NULL, `iMedidataAccountNumber` TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userName` BLOB NOT NULL, `uuid` TEXT, `origin` TEXT NOT NULL, `iMedidataAccountNumber` TEXT)");
        }
        // RoleAssignment cascades only from StudyEnvironmentSite. userId is a plain NOT NULL
        // integer with no key, so no User row has to exist for it.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `RoleAssignment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `oid` TEXT NOT NULL, `name` TEXT NOT NULL, `userId` INTEGER NOT NULL, `studyEnvironmentSiteId` INTEGER NOT NULL, FOREIGN KEY(`studyEnvironmentSiteId`) REFERENCES `StudyEnvironmentSite`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `RoleAssignment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `oid` TEXT NOT NULL, `name` TEXT NOT NULL, `userId` INTEGER NOT NULL, `studyEnvironmentSiteId` INTEGER NOT NULL, FOREIGN KEY(`studyEnvironmentSiteId`) REFERENCES `StudyEnvironmentSite`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RoleAssignment_studyEnvironmentSiteId` ON `RoleAssignment` (`studyEnvironmentSiteId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_RoleAssignment_studyEnvironmentSiteId` ON `RoleAssignment` (`studyEnvironmentSiteId`)");
        }
        // ScaleFieldTemplate belongs to a FieldTemplate. increment, maximumResponse and
        // minimumResponse are REAL NOT NULL, so fractional values such as an increment of 0.5 are
        // stored exactly as given. Every other setting column is NOT NULL text or a flag.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `ScaleFieldTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `barStyle` TEXT NOT NULL, `display` TEXT NOT NULL, `useGroupingLines` INTEGER NOT NULL, `labelPosition` TEXT NOT NULL, `increment` REAL NOT NULL, `maximumResponse` REAL NOT NULL, `minimumResponse` REAL NOT NULL, `markerStyle` TEXT NOT NULL, `orientation` TEXT NOT NULL, `fieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `ScaleFieldTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `barStyle` TEXT NOT NULL, `display` TEXT NOT NULL, `useGroupingLines` INTEGER NOT NULL, `labelPosition` TEXT NOT NULL, `increment` REAL NOT NULL, `maximumResponse` REAL NOT NULL, `minimumResponse` REAL NOT NULL, `markerStyle` TEXT NOT NULL, `orientation` TEXT NOT NULL, `fieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ScaleFieldTemplate_fieldTemplateId` ON `ScaleFieldTemplate` (`fieldTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_ScaleFieldTemplate_fieldTemplateId` ON `ScaleFieldTemplate` (`fieldTemplateId`)");
        }
        // Study is a root table: it declares no foreign key, and many tables cascade from it. name
        // is a BLOB NOT NULL, uuid is required, and baseURL and the protocol columns may be null.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `Study` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `baseURL` TEXT, `name` BLOB NOT NULL, `uuid` TEXT NOT NULL, `protocolId` TEXT, `protocolName` TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `Study` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `baseURL` TEXT, `name` BLOB NOT NULL, `uuid` TEXT NOT NULL, `protocolId` TEXT, `protocolName` TEXT)");
        }
        // Subject requires a study. Its site and configuration-version keys are nullable, so a
        // subject can exist with only studyId set. Deleting any of its three parents removes the
        // subject and everything that cascades from it.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `Subject` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` BLOB NOT NULL, `uuid` TEXT NOT NULL, `studySiteNumber` TEXT, `studyId` INTEGER NOT NULL, `studyEnvironmentSiteId` INTEGER, `studyConfigurationVersionId` INTEGER, FOREIGN KEY(`studyId`) REFERENCES `Study`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`studyEnvironmentSiteId`) REFERENCES `StudyEnvironmentSite`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`studyConfigurationVersionId`) REFERENCES `StudyConfigurationVersion`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `Subject` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` BLOB NOT NULL, `uuid` TEXT NOT NULL, `studySiteNumber` TEXT, `studyId` INTEGER NOT NULL, `studyEnvironmentSiteId` INTEGER, `studyConfigurationVersionId` INTEGER, FOREIGN KEY(`studyId`) REFERENCES `Study`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`studyEnvironmentSiteId`) REFERENCES `StudyEnvironmentSite`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`studyConfigurationVersionId`) REFERENCES `StudyConfigurationVersion`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Subject_studyId` ON `Subject` (`studyId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Subject_studyId` ON `Subject` (`studyId`)");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Subject_studyEnvironmentSiteId` ON `Subject` (`studyEnvironmentSiteId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Subject_studyEnvironmentSiteId` ON `Subject` (`studyEnvironmentSiteId`)");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Subject_studyConfigurationVersionId` ON `Subject` (`studyConfigurationVersionId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Subject_studyConfigurationVersionId` ON `Subject` (`studyConfigurationVersionId`)");
        }
        // Caregiver belongs to one Subject and is deleted with it. name is a nullable BLOB and
        // personalRelationship is nullable text.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `Caregiver` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` BLOB, `uuid` TEXT NOT NULL, `personalRelationship` TEXT, `subjectId` INTEGER NOT NULL, FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `Caregiver` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` BLOB, `uuid` TEXT NOT NULL, `personalRelationship` TEXT, `subjectId` INTEGER NOT NULL, FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Caregiver_subjectId` ON `Caregiver` (`subjectId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Caregiver_subjectId` ON `Caregiver` (`subjectId`)");
        }
        // Every Enrollment column except id is nullable, including both key columns. A row with
        // subjectId and caregiverId both null is accepted, since null keys are never checked.
        // Deleting either parent removes the enrollment.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `Enrollment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `languageCode` TEXT, `countryCode` TEXT, `touAcceptedAt` TEXT, `trainingCompletedAt` TEXT, `userId` INTEGER, `subjectId` INTEGER, `caregiverId` INTEGER, FOREIGN KEY(`caregiverId`) REFERENCES `Caregiver`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `Enrollment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `languageCode` TEXT, `countryCode` TEXT, `touAcceptedAt` TEXT, `trainingCompletedAt` TEXT, `userId` INTEGER, `subjectId` INTEGER, `caregiverId` INTEGER, FOREIGN KEY(`caregiverId`) REFERENCES `Caregiver`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Enrollment_caregiverId` ON `Enrollment` (`caregiverId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Enrollment_caregiverId` ON `Enrollment` (`caregiverId`)");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Enrollment_subjectId` ON `Enrollment` (`subjectId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Enrollment_subjectId` ON `Enrollment` (`subjectId`)");
        }
        // StudyConfigurationVersion belongs to a Study. It is the parent of FormTemplate and
        // BranchingCondition and of the nullable Subject.studyConfigurationVersionId, so deleting
        // one version removes all of those rows.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `StudyConfigurationVersion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `configVersion` TEXT NOT NULL, `studyId` INTEGER NOT NULL, FOREIGN KEY(`studyId`) REFERENCES `Study`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `StudyConfigurationVersion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `configVersion` TEXT NOT NULL, `studyId` INTEGER NOT NULL, FOREIGN KEY(`studyId`) REFERENCES `Study`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_StudyConfigurationVersion_studyId` ON `StudyConfigurationVersion` (`studyId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_StudyConfigurationVersion_studyId` ON `StudyConfigurationVersion` (`studyId`)");
        }
        // StudyEnvironmentSite belongs to a Study and is the parent of RoleAssignment and Subject.
        // name is a BLOB NOT NULL, and phone and address may be null.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `StudyEnvironmentSite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` BLOB NOT NULL, `phone` TEXT, `address` TEXT, `uuid` TEXT NOT NULL, `studyEnvironmentSiteUUID` TEXT NOT NULL, `modality` TEXT NOT NULL, `studyId` INTEGER NOT NULL, FOREIGN KEY(`studyId`) REFERENCES `Study`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `StudyEnvironmentSite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` BLOB NOT NULL, `phone` TEXT, `address` TEXT, `uuid` TEXT NOT NULL, `studyEnvironmentSiteUUID` TEXT NOT NULL, `modality` TEXT NOT NULL, `studyId` INTEGER NOT NULL, FOREIGN KEY(`studyId`) REFERENCES `Study`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_StudyEnvironmentSite_studyId` ON `StudyEnvironmentSite` (`studyId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_StudyEnvironmentSite_studyId` ON `StudyEnvironmentSite` (`studyId`)");
        }
        // StudySettings belongs to a Study, and every column is NOT NULL. Its studyId index is not
        // unique, so the schema accepts several settings rows for the same study.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `StudySettings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appName` TEXT NOT NULL, `minVersion` TEXT NOT NULL, `clinroEnabled` INTEGER NOT NULL, `siteModeEnabled` INTEGER NOT NULL, `touRequired` INTEGER NOT NULL, `trainingModeEnabled` INTEGER NOT NULL, `localeSource` TEXT NOT NULL, `registrationFlow` TEXT NOT NULL, `privacyVersion` TEXT NOT NULL, `studyId` INTEGER NOT NULL, FOREIGN KEY(`studyId`) REFERENCES `Study`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `StudySettings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appName` TEXT NOT NULL, `minVersion` TEXT NOT NULL, `clinroEnabled` INTEGER NOT NULL, `siteModeEnabled` INTEGER NOT NULL, `touRequired` INTEGER NOT NULL, `trainingModeEnabled` INTEGER NOT NULL, `localeSource` TEXT NOT NULL, `registrationFlow` TEXT NOT NULL, `privacyVersion` TEXT NOT NULL, `studyId` INTEGER NOT NULL, FOREIGN KEY(`studyId`) REFERENCES `Study`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_StudySettings_studyId` ON `StudySettings` (`studyId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_StudySettings_studyId` ON `StudySettings` (`studyId`)");
        }
        // LocalizedString identifies its owner by ownerType and ownerId with no foreign key and no
        // index. Its rows are not removed when an owner row is deleted, and any lookup by owner
        // scans the whole table.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalizedString` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `locale` TEXT NOT NULL, `ownerType` TEXT NOT NULL, `ownerId` INTEGER NOT NULL, `localizationKey` TEXT NOT NULL, `value` TEXT NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `LocalizedString` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `locale` TEXT NOT NULL, `ownerType` TEXT NOT NULL, `ownerId` INTEGER NOT NULL, `localizationKey` TEXT NOT NULL, `value` TEXT NOT NULL)");
        }
        // EditCheck belongs to a FormTemplate and cascades from it. It is the parent of
        // EditCheck_FieldTemplate, EditCheckAction and EditCheckStep.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `EditCheck` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `checkName` TEXT NOT NULL, `checkOID` TEXT NOT NULL, `folderOID` TEXT NOT NULL, `formTemplateId` INTEGER NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `EditCheck` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `checkName` TEXT NOT NULL, `checkOID` TEXT NOT NULL, `folderOID` TEXT NOT NULL, `formTemplateId` INTEGER NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_EditCheck_formTemplateId` ON `EditCheck` (`formTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_EditCheck_formTemplateId` ON `EditCheck` (`formTemplateId`)");
        }
        // The composite primary key rejects a repeated pair: inserting (5, 9) twice fails on the
        // second insert. Both columns cascade, so deleting either the EditCheck or the
        // FieldTemplate removes the link row.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `EditCheck_FieldTemplate` (`editCheckId` INTEGER NOT NULL, `fieldTemplateId` INTEGER NOT NULL, PRIMARY KEY(`editCheckId`, `fieldTemplateId`), FOREIGN KEY(`editCheckId`) REFERENCES `EditCheck`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `EditCheck_FieldTemplate` (`editCheckId` INTEGER NOT NULL, `fieldTemplateId` INTEGER NOT NULL, PRIMARY KEY(`editCheckId`, `fieldTemplateId`), FOREIGN KEY(`editCheckId`) REFERENCES `EditCheck`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_EditCheck_FieldTemplate_editCheckId` ON `EditCheck_FieldTemplate` (`editCheckId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_EditCheck_FieldTemplate_editCheckId` ON `EditCheck_FieldTemplate` (`editCheckId`)");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_EditCheck_FieldTemplate_fieldTemplateId` ON `EditCheck_FieldTemplate` (`fieldTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_EditCheck_FieldTemplate_fieldTemplateId` ON `EditCheck_FieldTemplate` (`fieldTemplateId`)");
        }
        // EditCheckAction belongs to one EditCheck. All five columns are NOT NULL, so
        // actionOptions must be present even when it holds no options.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `EditCheckAction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `actionName` TEXT NOT NULL, `actionFieldOID` TEXT NOT NULL, `actionOptions` TEXT NOT NULL, `editCheckId` INTEGER NOT NULL, FOREIGN KEY(`editCheckId`) REFERENCES `EditCheck`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `EditCheckAction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `actionName` TEXT NOT NULL, `actionFieldOID` TEXT NOT NULL, `actionOptions` TEXT NOT NULL, `editCheckId` INTEGER NOT NULL, FOREIGN KEY(`editCheckId`) REFERENCES `EditCheck`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_EditCheckAction_editCheckId` ON `EditCheckAction` (`editCheckId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_EditCheckAction_editCheckId` ON `EditCheckAction` (`editCheckId`)");
        }
        // EditCheckStep belongs to one EditCheck. stepOrdinal is required, but nothing makes it
        // unique per check, so two steps with ordinal 1 are both stored. checkFunction,
        // compareValue and stepFieldOID may be null.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `EditCheckStep` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `checkFunction` TEXT, `compareValue` TEXT, `stepFieldOID` TEXT, `stepOrdinal` INTEGER NOT NULL, `editCheckId` INTEGER NOT NULL, FOREIGN KEY(`editCheckId`) REFERENCES `EditCheck`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `EditCheckStep` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `checkFunction` TEXT, `compareValue` TEXT, `stepFieldOID` TEXT, `stepOrdinal` INTEGER NOT NULL, `editCheckId` INTEGER NOT NULL, FOREIGN KEY(`editCheckId`) REFERENCES `EditCheck`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_EditCheckStep_editCheckId` ON `EditCheckStep` (`editCheckId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_EditCheckStep_editCheckId` ON `EditCheckStep` (`editCheckId`)");
        }
        // NumericFieldTemplate belongs to a FieldTemplate. The four soft-stop and hard-stop bounds
        // are nullable REALs, so a missing bound is stored as null rather than as a number. The
        // count and flag columns are required.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `NumericFieldTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `maximumResponseIntegerCount` INTEGER NOT NULL, `isMaximumIntegerCountRequired` INTEGER NOT NULL, `maximumResponseDecimalCount` INTEGER NOT NULL, `isMaximumDecimalCountRequired` INTEGER NOT NULL, `isManualDecimalEntryRequired` INTEGER NOT NULL, `lowerBoundOfSoftStop` REAL, `upperBoundOfSoftStop` REAL, `lowerBoundOfHardStop` REAL, `upperBoundOfHardStop` REAL, `fieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `NumericFieldTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `maximumResponseIntegerCount` INTEGER NOT NULL, `isMaximumIntegerCountRequired` INTEGER NOT NULL, `maximumResponseDecimalCount` INTEGER NOT NULL, `isMaximumDecimalCountRequired` INTEGER NOT NULL, `isManualDecimalEntryRequired` INTEGER NOT NULL, `lowerBoundOfSoftStop` REAL, `upperBoundOfSoftStop` REAL, `lowerBoundOfHardStop` REAL, `upperBoundOfHardStop` REAL, `fieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_NumericFieldTemplate_fieldTemplateId` ON `NumericFieldTemplate` (`fieldTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_NumericFieldTemplate_fieldTemplateId` ON `NumericFieldTemplate` (`fieldTemplateId`)");
        }
        // DynamicListFormTemplate belongs to a FormTemplate. hoursAvailable, openHour and
        // openMinute are INTEGER NOT NULL, and SQLite puts no range on them.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `DynamicListFormTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hoursAvailable` INTEGER NOT NULL, `openHour` INTEGER NOT NULL, `openMinute` INTEGER NOT NULL, `displayFormat` TEXT NOT NULL, `entryFormOID` TEXT NOT NULL, `formTemplateId` INTEGER NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `DynamicListFormTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hoursAvailable` INTEGER NOT NULL, `openHour` INTEGER NOT NULL, `openMinute` INTEGER NOT NULL, `displayFormat` TEXT NOT NULL, `entryFormOID` TEXT NOT NULL, `formTemplateId` INTEGER NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DynamicListFormTemplate_formTemplateId` ON `DynamicListFormTemplate` (`formTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_DynamicListFormTemplate_formTemplateId` ON `DynamicListFormTemplate` (`formTemplateId`)");
        }
        // DynamicListSchedule belongs to a FormAssignment and is deleted with it. openAt and
        // closeAt are nullable INTEGERs.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `DynamicListSchedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formAssignmentId` INTEGER NOT NULL, `openAt` INTEGER, `closeAt` INTEGER, FOREIGN KEY(`formAssignmentId`) REFERENCES `FormAssignment`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `DynamicListSchedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formAssignmentId` INTEGER NOT NULL, `openAt` INTEGER, `closeAt` INTEGER, FOREIGN KEY(`formAssignmentId`) REFERENCES `FormAssignment`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DynamicListSchedule_formAssignmentId` ON `DynamicListSchedule` (`formAssignmentId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_DynamicListSchedule_formAssignmentId` ON `DynamicListSchedule` (`formAssignmentId`)");
        }
        // UserDiagnostics has no keys and no indexes. userId is a required plain integer, not a
        // reference to User.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `UserDiagnostics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `diagnosticsType` TEXT NOT NULL, `content` TEXT NOT NULL, `formSubmissionTitle` TEXT, `updatedAt` INTEGER)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `UserDiagnostics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `diagnosticsType` TEXT NOT NULL, `content` TEXT NOT NULL, `formSubmissionTitle` TEXT, `updatedAt` INTEGER)");
        }
        // ActivityDiagnostics is standalone: no keys and no indexes. userUUID, event and
        // recordedAt are required text, and metaData may be null.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `ActivityDiagnostics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userUUID` TEXT NOT NULL, `metaData` TEXT, `event` TEXT NOT NULL, `recordedAt` TEXT NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `ActivityDiagnostics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userUUID` TEXT NOT NULL, `metaData` TEXT, `event` TEXT NOT NULL, `recordedAt` TEXT NOT NULL)");
        }
        // AutoAdvanceTemplate belongs to a FormTemplate. folderPath, formOID, recordRepeat and
        // autoAdvanceDeepSearchCounter may be null; autoAdvanceFieldVersion may not.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `AutoAdvanceTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `folderPath` TEXT, `formOID` TEXT, `recordRepeat` INTEGER, `autoAdvanceFieldVersion` TEXT NOT NULL, `autoAdvanceDeepSearchCounter` INTEGER, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `AutoAdvanceTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `folderPath` TEXT, `formOID` TEXT, `recordRepeat` INTEGER, `autoAdvanceFieldVersion` TEXT NOT NULL, `autoAdvanceDeepSearchCounter` INTEGER, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_AutoAdvanceTemplate_formTemplateId` ON `AutoAdvanceTemplate` (`formTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_AutoAdvanceTemplate_formTemplateId` ON `AutoAdvanceTemplate` (`formTemplateId`)");
        }
        // Identifier's primary key is named identifierId, not id, and the foreign keys that point
        // here name that column. dataPageRepeat and recordRepeat are TEXT NOT NULL here, while the
        // columns with the same names in Form and FormAssignment are INTEGER.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `Identifier` (`identifierId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dataPageRepeat` TEXT NOT NULL, `folderPath` TEXT NOT NULL, `formOID` TEXT NOT NULL, `recordRepeat` TEXT NOT NULL, `fieldOID` TEXT, `initialVisibility` INTEGER NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `Identifier` (`identifierId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dataPageRepeat` TEXT NOT NULL, `folderPath` TEXT NOT NULL, `formOID` TEXT NOT NULL, `recordRepeat` TEXT NOT NULL, `fieldOID` TEXT, `initialVisibility` INTEGER NOT NULL)");
        }
        // The composite index column order is dataPageRepeat, folderPath, recordRepeat, formOID,
        // which differs from the table's column order. A lookup can seek into this index only when
        // it constrains dataPageRepeat; a query on folderPath alone cannot use it.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Identifier_dataPageRepeat_folderPath_recordRepeat_formOID` ON `Identifier` (`dataPageRepeat`, `folderPath`, `recordRepeat`, `formOID`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Identifier_dataPageRepeat_folderPath_recordRepeat_formOID` ON `Identifier` (`dataPageRepeat`, `folderPath`, `recordRepeat`, `formOID`)");
        }
        // BranchingCondition's key is conditionId. The table belongs to a
        // StudyConfigurationVersion and is the parent of BranchingAction,
        // BranchingCondition_Identifier and BranchingConditionEvaluated.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `BranchingCondition` (`conditionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `operator` TEXT NOT NULL, `rhs` TEXT NOT NULL, `downloadFromRave` INTEGER NOT NULL, `uniqueControlIdentifier` TEXT NOT NULL, `executeUpon` TEXT NOT NULL, `studyConfigurationVersionId` INTEGER NOT NULL, FOREIGN KEY(`studyConfigurationVersionId`) REFERENCES `StudyConfigurationVersion`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `BranchingCondition` (`conditionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `operator` TEXT NOT NULL, `rhs` TEXT NOT NULL, `downloadFromRave` INTEGER NOT NULL, `uniqueControlIdentifier` TEXT NOT NULL, `executeUpon` TEXT NOT NULL, `studyConfigurationVersionId` INTEGER NOT NULL, FOREIGN KEY(`studyConfigurationVersionId`) REFERENCES `StudyConfigurationVersion`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BranchingCondition_studyConfigurationVersionId` ON `BranchingCondition` (`studyConfigurationVersionId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_BranchingCondition_studyConfigurationVersionId` ON `BranchingCondition` (`studyConfigurationVersionId`)");
        }
        // BranchingAction references Identifier(identifierId) and BranchingCondition(conditionId),
        // and both keys cascade. studyConfigurationVersionId is a required plain column without a
        // key, so deleting a configuration version reaches these rows only through their
        // BranchingCondition.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `BranchingAction` (`actionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeBranching` TEXT NOT NULL, `payload` TEXT, `delay` TEXT, `interval` TEXT, `uniqueControlIdentifier` TEXT NOT NULL, `studyConfigurationVersionId` INTEGER NOT NULL, `branchingConditionId` INTEGER NOT NULL, `targetIdentifierId` INTEGER NOT NULL, FOREIGN KEY(`targetIdentifierId`) REFERENCES `Identifier`(`identifierId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`branchingConditionId`) REFERENCES `BranchingCondition`(`conditionId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `BranchingAction` (`actionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeBranching` TEXT NOT NULL, `payload` TEXT, `delay` TEXT, `interval` TEXT, `uniqueControlIdentifier` TEXT NOT NULL, `studyConfigurationVersionId` INTEGER NOT NULL, `branchingConditionId` INTEGER NOT NULL, `targetIdentifierId` INTEGER NOT NULL, FOREIGN KEY(`targetIdentifierId`) REFERENCES `Identifier`(`identifierId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`branchingConditionId`) REFERENCES `BranchingCondition`(`conditionId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BranchingAction_branchingConditionId` ON `BranchingAction` (`branchingConditionId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_BranchingAction_branchingConditionId` ON `BranchingAction` (`branchingConditionId`)");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BranchingAction_targetIdentifierId` ON `BranchingAction` (`targetIdentifierId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_BranchingAction_targetIdentifierId` ON `BranchingAction` (`targetIdentifierId`)");
        }
        // Link table between BranchingCondition and Identifier. The composite key rejects a
        // repeated pair, and deleting either side removes the link.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `BranchingCondition_Identifier` (`branchingConditionId` INTEGER NOT NULL, `conditionIdentifierId` INTEGER NOT NULL, PRIMARY KEY(`branchingConditionId`, `conditionIdentifierId`), FOREIGN KEY(`branchingConditionId`) REFERENCES `BranchingCondition`(`conditionId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`conditionIdentifierId`) REFERENCES `Identifier`(`identifierId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `BranchingCondition_Identifier` (`branchingConditionId` INTEGER NOT NULL, `conditionIdentifierId` INTEGER NOT NULL, PRIMARY KEY(`branchingConditionId`, `conditionIdentifierId`), FOREIGN KEY(`branchingConditionId`) REFERENCES `BranchingCondition`(`conditionId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`conditionIdentifierId`) REFERENCES `Identifier`(`identifierId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BranchingCondition_Identifier_branchingConditionId` ON `BranchingCondition_Identifier` (`branchingConditionId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_BranchingCondition_Identifier_branchingConditionId` ON `BranchingCondition_Identifier` (`branchingConditionId`)");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BranchingCondition_Identifier_conditionIdentifierId` ON `BranchingCondition_Identifier` (`conditionIdentifierId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_BranchingCondition_Identifier_conditionIdentifierId` ON `BranchingCondition_Identifier` (`conditionIdentifierId`)");
        }
        // BranchingConditionEvaluated uses conditionStateId as its key. It cascades from both
        // BranchingCondition and Subject. payload is a nullable BLOB, and recordRepeat and
        // scheduleOrdinal may be null.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `BranchingConditionEvaluated` (`conditionStateId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `folderPath` TEXT NOT NULL, `payload` BLOB, `subjectId` INTEGER NOT NULL, `branchingConditionId` INTEGER NOT NULL, `recordRepeat` INTEGER, `scheduleOrdinal` INTEGER, FOREIGN KEY(`branchingConditionId`) REFERENCES `BranchingCondition`(`conditionId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `BranchingConditionEvaluated` (`conditionStateId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `folderPath` TEXT NOT NULL, `payload` BLOB, `subjectId` INTEGER NOT NULL, `branchingConditionId` INTEGER NOT NULL, `recordRepeat` INTEGER, `scheduleOrdinal` INTEGER, FOREIGN KEY(`branchingConditionId`) REFERENCES `BranchingCondition`(`conditionId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BranchingConditionEvaluated_branchingConditionId` ON `BranchingConditionEvaluated` (`branchingConditionId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_BranchingConditionEvaluated_branchingConditionId` ON `BranchingConditionEvaluated` (`branchingConditionId`)");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BranchingConditionEvaluated_subjectId` ON `BranchingConditionEvaluated` (`subjectId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_BranchingConditionEvaluated_subjectId` ON `BranchingConditionEvaluated` (`subjectId`)");
        }
        // Composite, non-unique index over folderPath, subjectId, branchingConditionId and
        // recordRepeat. Rows sharing all four values are all kept. Lookups must constrain
        // folderPath first to use it.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BranchingConditionEvaluated_folderPath_subjectId_branchingConditionId_recordRepeat` ON `BranchingConditionEvaluated` (`folderPath`, `subjectId`, `branchingConditionId`, `recordRepeat`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_BranchingConditionEvaluated_folderPath_subjectId_branchingConditionId_recordRepeat` ON `BranchingConditionEvaluated` (`folderPath`, `subjectId`, `branchingConditionId`, `recordRepeat`)");
        }
        // NotificationFormCompletionTemplate belongs to a FormTemplate. studyConfigVersionID is a
        // required plain integer without a key, and every column is NOT NULL.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationFormCompletionTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `studyConfigVersionID` INTEGER NOT NULL, `formOID` TEXT NOT NULL, `repeatInterval` TEXT NOT NULL, `occurrence` INTEGER NOT NULL, `customNotificationFormOID` TEXT NOT NULL, `notificationHash` TEXT NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `NotificationFormCompletionTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `studyConfigVersionID` INTEGER NOT NULL, `formOID` TEXT NOT NULL, `repeatInterval` TEXT NOT NULL, `occurrence` INTEGER NOT NULL, `customNotificationFormOID` TEXT NOT NULL, `notificationHash` TEXT NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_NotificationFormCompletionTemplate_formTemplateId` ON `NotificationFormCompletionTemplate` (`formTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_NotificationFormCompletionTemplate_formTemplateId` ON `NotificationFormCompletionTemplate` (`formTemplateId`)");
        }
        // NotificationScheduleFormTemplate belongs to a FormTemplate and cascades from it.
        // studyConfigVersionID is not a foreign key.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationScheduleFormTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `studyConfigVersionID` INTEGER NOT NULL, `formOID` TEXT NOT NULL, `frequency` TEXT NOT NULL, `customNotificationFormOID` TEXT NOT NULL, `notificationHash` TEXT NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `NotificationScheduleFormTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `studyConfigVersionID` INTEGER NOT NULL, `formOID` TEXT NOT NULL, `frequency` TEXT NOT NULL, `customNotificationFormOID` TEXT NOT NULL, `notificationHash` TEXT NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_NotificationScheduleFormTemplate_formTemplateId` ON `NotificationScheduleFormTemplate` (`formTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_NotificationScheduleFormTemplate_formTemplateId` ON `NotificationScheduleFormTemplate` (`formTemplateId`)");
        }
        // NotificationAnyTimeFormTemplate belongs to a FormTemplate. weekDayRecurrences and
        // deliveryTime are required text.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationAnyTimeFormTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `studyConfigVersionID` INTEGER NOT NULL, `formOID` TEXT NOT NULL, `weekDayRecurrences` TEXT NOT NULL, `deliveryTime` TEXT NOT NULL, `customNotificationFormOID` TEXT NOT NULL, `notificationHash` TEXT NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `NotificationAnyTimeFormTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `studyConfigVersionID` INTEGER NOT NULL, `formOID` TEXT NOT NULL, `weekDayRecurrences` TEXT NOT NULL, `deliveryTime` TEXT NOT NULL, `customNotificationFormOID` TEXT NOT NULL, `notificationHash` TEXT NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_NotificationAnyTimeFormTemplate_formTemplateId` ON `NotificationAnyTimeFormTemplate` (`formTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_NotificationAnyTimeFormTemplate_formTemplateId` ON `NotificationAnyTimeFormTemplate` (`formTemplateId`)");
        }
        // The composite key of text OID and subject id rejects a repeated pair. There is no
        // foreign key, so subjectID needs no Subject row, and deleting a subject leaves these rows
        // in place.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationFormAssignment` (`customNotificationFormOID` TEXT NOT NULL, `subjectID` INTEGER NOT NULL, PRIMARY KEY(`customNotificationFormOID`, `subjectID`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `NotificationFormAssignment` (`customNotificationFormOID` TEXT NOT NULL, `subjectID` INTEGER NOT NULL, PRIMARY KEY(`customNotificationFormOID`, `subjectID`))");
        }
        // ImageScaleTemplate belongs to a FieldTemplate and holds a single required flag besides
        // its key.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `ImageScaleTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scaleNumberRequired` INTEGER NOT NULL, `fieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `ImageScaleTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scaleNumberRequired` INTEGER NOT NULL, `fieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ImageScaleTemplate_fieldTemplateId` ON `ImageScaleTemplate` (`fieldTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_ImageScaleTemplate_fieldTemplateId` ON `ImageScaleTemplate` (`fieldTemplateId`)");
        }
        // LogInfo is standalone. createdAt is nullable text, and every other column is required.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `LogInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdAt` TEXT, `uuid` TEXT NOT NULL, `logLevel` TEXT NOT NULL, `syncStatus` TEXT NOT NULL, `eventName` TEXT NOT NULL, `attributes` TEXT NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `LogInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdAt` TEXT, `uuid` TEXT NOT NULL, `logLevel` TEXT NOT NULL, `syncStatus` TEXT NOT NULL, `eventName` TEXT NOT NULL, `attributes` TEXT NOT NULL)");
        }
        // PhotoCaptureFieldTemplate belongs to a FieldTemplate. maxNumberOfPhotos is a required
        // integer with no range constraint.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `PhotoCaptureFieldTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `maxNumberOfPhotos` INTEGER NOT NULL, `fieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `PhotoCaptureFieldTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `maxNumberOfPhotos` INTEGER NOT NULL, `fieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PhotoCaptureFieldTemplate_fieldTemplateId` ON `PhotoCaptureFieldTemplate` (`fieldTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_PhotoCaptureFieldTemplate_fieldTemplateId` ON `PhotoCaptureFieldTemplate` (`fieldTemplateId`)");
        }
        // PhotoCaptureFieldResponse belongs to a Field row, not to a FieldTemplate. Deleting a
        // Form removes its Field rows, and those removals take their photo responses with them.
        // photoSeriesNumber is required; the path and timestamp columns may be null.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `PhotoCaptureFieldResponse` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fieldId` INTEGER NOT NULL, `photoPath` TEXT, `photoSeriesNumber` TEXT NOT NULL, `createdAt` TEXT, `uploadedAt` TEXT, `photoCapturedTimestamp` TEXT, FOREIGN KEY(`fieldId`) REFERENCES `Field`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `PhotoCaptureFieldResponse` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fieldId` INTEGER NOT NULL, `photoPath` TEXT, `photoSeriesNumber` TEXT NOT NULL, `createdAt` TEXT, `uploadedAt` TEXT, `photoCapturedTimestamp` TEXT, FOREIGN KEY(`fieldId`) REFERENCES `Field`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PhotoCaptureFieldResponse_fieldId` ON `PhotoCaptureFieldResponse` (`fieldId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_PhotoCaptureFieldResponse_fieldId` ON `PhotoCaptureFieldResponse` (`fieldId`)");
        }
        // DateTimeFieldTemplate belongs to a FieldTemplate. minDate and maxDate are nullable text,
        // so an unbounded side is stored as null.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `DateTimeFieldTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `minDate` TEXT, `maxDate` TEXT, `fieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `DateTimeFieldTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `minDate` TEXT, `maxDate` TEXT, `fieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DateTimeFieldTemplate_fieldTemplateId` ON `DateTimeFieldTemplate` (`fieldTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_DateTimeFieldTemplate_fieldTemplateId` ON `DateTimeFieldTemplate` (`fieldTemplateId`)");
        }
        // room_master_table is Room's own table, not one of the 45 schema tables. clearAllTables,
        // dropAllTables and the invalidation tracker leave it out, so the identity hash survives a
        // clear.
        if (!isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!isFrameworkDb) {
          // The hash literal written here is the same string as the first literal passed to the
          // RoomOpenHelper constructor after this callback, so changing one means changing the other. INSERT
          // OR REPLACE on a fixed id keeps room_master_table at a single row. Running this method
          // on a file that already has the row overwrites it instead of failing on the primary
          // key.
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0fd39ab23f06d5a730a86a0a7116df50')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0fd39ab23f06d5a730a86a0a7116df50')");
        }
      }

      // Drops all 45 tables in the same order that createAllTables creates them.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Same dispatch as in createAllTables: a framework SQLiteDatabase goes through
        // SQLiteInstrumentation.execSQL, anything else through _db.S, and the two strings in each
        // pair must stay identical.
        final boolean isFrameworkDb = (Object) _db instanceof SQLiteDatabase;
        // IF EXISTS keeps each DROP from failing on a file that lacks some tables, so the
        // remaining drops still run. room_master_table is not dropped. When the tables are
        // recreated afterwards, the INSERT OR REPLACE at the end of createAllTables overwrites its
        // single row.
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `DictionaryResponse`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `DictionaryResponse`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `Field`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `Field`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `FieldTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `FieldTemplate`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `FileBlob`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `FileBlob`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `Form`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `Form`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `FormAssignment`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `FormAssignment`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `FormSchedule`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `FormSchedule`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `FormScheduleTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `FormScheduleTemplate`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `FormTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `FormTemplate`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `MultiSelectOptionGroupRelation`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `MultiSelectOptionGroupRelation`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `User`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `User`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `RoleAssignment`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `RoleAssignment`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `ScaleFieldTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `ScaleFieldTemplate`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `Study`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `Study`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `Subject`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `Subject`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `Caregiver`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `Caregiver`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `Enrollment`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `Enrollment`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `StudyConfigurationVersion`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `StudyConfigurationVersion`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `StudyEnvironmentSite`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `StudyEnvironmentSite`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `StudySettings`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `StudySettings`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `LocalizedString`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `LocalizedString`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `EditCheck`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `EditCheck`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `EditCheck_FieldTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `EditCheck_FieldTemplate`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `EditCheckAction`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `EditCheckAction`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `EditCheckStep`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `EditCheckStep`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `NumericFieldTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `NumericFieldTemplate`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `DynamicListFormTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `DynamicListFormTemplate`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `DynamicListSchedule`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `DynamicListSchedule`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `UserDiagnostics`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `UserDiagnostics`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `ActivityDiagnostics`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `ActivityDiagnostics`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `AutoAdvanceTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `AutoAdvanceTemplate`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `Identifier`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `Identifier`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `BranchingCondition`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `BranchingCondition`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `BranchingAction`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `BranchingAction`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `BranchingCondition_Identifier`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `BranchingCondition_Identifier`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `BranchingConditionEvaluated`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `BranchingConditionEvaluated`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `NotificationFormCompletionTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `NotificationFormCompletionTemplate`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `NotificationScheduleFormTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `NotificationScheduleFormTemplate`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `NotificationAnyTimeFormTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `NotificationAnyTimeFormTemplate`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `NotificationFormAssignment`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `NotificationFormAssignment`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `ImageScaleTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `ImageScaleTemplate`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `LogInfo`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `LogInfo`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `PhotoCaptureFieldTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `PhotoCaptureFieldTemplate`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `PhotoCaptureFieldResponse`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `PhotoCaptureFieldResponse`");
        }
        if (!isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `DateTimeFieldTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `DateTimeFieldTemplate`");
        }
        // After every table is gone, each registered callback receives onDestructiveMigration with
        // the same connection. mCallbacks comes from RoomDatabase and may be null; the check then
        // skips the loop.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // RoomOpenHelper calls this for a brand-new file. Each registered callback's onCreate
        // receives the connection. With no callbacks, nothing happens.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      // Stores _db in mDatabase, then enables foreign keys before anything else runs on the connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set first so that anything below that reaches the database through this RoomDatabase
        // finds the connection now being opened.
        mDatabase = _db;
        // SQLite foreign key enforcement is off by default and is set per connection, so it must
        // be switched on at every open. Every ON DELETE CASCADE in this schema depends on it.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("PRAGMA foreign_keys = ON");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "PRAGMA foreign_keys = ON");
        }
        // Runs after foreign keys are on and before the callbacks. It prepares the tracker from
        // createInvalidationTracker on this connection, so later writes to the listed tables can
        // be reported.
        internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      // Empty: no work is needed once migrations have finished.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes the triggers Room keeps for FTS tables before migration steps run. No table here
        // is an FTS table, so there are normally none to remove.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the schema table by table, in the same order that createAllTables creates it. For each table it
      // builds the expected columns, foreign keys and indexes and compares them with the value
      // TableInfo.a returns for _db and the table name. On the first difference it returns a failing
      // result whose message prints both shapes, and tables after that one are not examined. Every
      // CREATE statement in createAllTables has a twin here, and changing one without the other makes this check
      // fail for every database that statement creates.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of DictionaryResponse: three columns, one foreign key, one index,
        // matching its CREATE statement. The HashMap and HashSet capacities equal the entry
        // counts, so they should change when a column, key or index is added; a wrong capacity
        // affects only sizing, not the result.
        final HashMap<String, TableInfo.Column> _columnsDictionaryResponse = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are the name, the SQL type, the NOT NULL flag, the primary-key
        // position, the default value and a trailing value that is 1 for every column in this
        // schema. Position 1 marks id as the only key column; 0 means the column is not part of
        // the key.
        _columnsDictionaryResponse.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDictionaryResponse.put("codedValue", new TableInfo.Column("codedValue", "TEXT", true, 0, null, 1));
        _columnsDictionaryResponse.put("fieldTemplateId", new TableInfo.Column("fieldTemplateId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDictionaryResponse = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the target table, the ON DELETE action, the ON UPDATE action,
        // then the local and target columns. The SQL text lists ON UPDATE first, so the "CASCADE"
        // here matches ON DELETE CASCADE.
        _foreignKeysDictionaryResponse.add(new TableInfo.ForeignKey("FieldTemplate", "CASCADE", "NO ACTION", Arrays.asList("fieldTemplateId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDictionaryResponse = new HashSet<TableInfo.Index>(1);
        // Index arguments are the name, the unique flag and the ordered column list. The flag is
        // false for every index in this schema, and the name must equal the CREATE INDEX name
        // exactly.
        _indicesDictionaryResponse.add(new TableInfo.Index("index_DictionaryResponse_fieldTemplateId", false, Arrays.asList("fieldTemplateId")));
        final TableInfo _infoDictionaryResponse = new TableInfo("DictionaryResponse", _columnsDictionaryResponse, _foreignKeysDictionaryResponse, _indicesDictionaryResponse);
        // Reads the live table's columns, foreign keys and indexes from this connection. If the
        // table is missing, the result has no columns and cannot equal the expected shape, so a
        // missing table fails here.
        final TableInfo _existingDictionaryResponse = TableInfo.read(_db, "DictionaryResponse");
        if (!_infoDictionaryResponse.equals(_existingDictionaryResponse)) {
          // The message names the table and its model class, then prints the expected and found
          // shapes. RoomOpenHelper turns a false result into an error that carries this text.
          return new RoomOpenHelper.ValidationResult(false, "DictionaryResponse(com.qualedex.mitosis.model.DictionaryResponse).\n"
                  + " Expected:\n" + _infoDictionaryResponse + "\n"
                  + " Found:\n" + _existingDictionaryResponse);
        }
        // Field expects eleven columns. response, subjectEnteredAt, xfbEvaluatedVisibility and
        // fieldLastResponse have the NOT NULL flag false, matching the columns declared without
        // NOT NULL. It also expects keys to FieldTemplate and Form and an index on each.
        final HashMap<String, TableInfo.Column> _columnsField = new HashMap<String, TableInfo.Column>(11);
        _columnsField.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsField.put("fieldTemplateId", new TableInfo.Column("fieldTemplateId", "INTEGER", true, 0, null, 1));
        _columnsField.put("formId", new TableInfo.Column("formId", "INTEGER", true, 0, null, 1));
        _columnsField.put("response", new TableInfo.Column("response", "BLOB", false, 0, null, 1));
        _columnsField.put("responseProblem", new TableInfo.Column("responseProblem", "TEXT", true, 0, null, 1));
        _columnsField.put("skippedBySubject", new TableInfo.Column("skippedBySubject", "INTEGER", true, 0, null, 1));
        _columnsField.put("subjectEnteredAt", new TableInfo.Column("subjectEnteredAt", "TEXT", false, 0, null, 1));
        _columnsField.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0, null, 1));
        _columnsField.put("xfbEvaluatedVisibility", new TableInfo.Column("xfbEvaluatedVisibility", "INTEGER", false, 0, null, 1));
        _columnsField.put("isEditCheckApplied", new TableInfo.Column("isEditCheckApplied", "INTEGER", true, 0, null, 1));
        _columnsField.put("fieldLastResponse", new TableInfo.Column("fieldLastResponse", "BLOB", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysField = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysField.add(new TableInfo.ForeignKey("FieldTemplate", "CASCADE", "NO ACTION", Arrays.asList("fieldTemplateId"), Arrays.asList("id")));
        _foreignKeysField.add(new TableInfo.ForeignKey("Form", "CASCADE", "NO ACTION", Arrays.asList("formId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesField = new HashSet<TableInfo.Index>(2);
        _indicesField.add(new TableInfo.Index("index_Field_fieldTemplateId", false, Arrays.asList("fieldTemplateId")));
        _indicesField.add(new TableInfo.Index("index_Field_formId", false, Arrays.asList("formId")));
        final TableInfo _infoField = new TableInfo("Field", _columnsField, _foreignKeysField, _indicesField);
        final TableInfo _existingField = TableInfo.read(_db, "Field");
        if (!_infoField.equals(_existingField)) {
          return new RoomOpenHelper.ValidationResult(false, "Field(com.qualedex.mitosis.model.Field).\n"
                  + " Expected:\n" + _infoField + "\n"
                  + " Found:\n" + _existingField);
        }
        // FieldTemplate expects thirteen columns; only fieldNumber has the NOT NULL flag false.
        // One cascading key to FormTemplate and its index complete the shape.
        final HashMap<String, TableInfo.Column> _columnsFieldTemplate = new HashMap<String, TableInfo.Column>(13);
        _columnsFieldTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFieldTemplate.put("formTemplateId", new TableInfo.Column("formTemplateId", "INTEGER", true, 0, null, 1));
        _columnsFieldTemplate.put("fieldType", new TableInfo.Column("fieldType", "TEXT", true, 0, null, 1));
        _columnsFieldTemplate.put("dataFormat", new TableInfo.Column("dataFormat", "TEXT", true, 0, null, 1));
        _columnsFieldTemplate.put("fieldNumber", new TableInfo.Column("fieldNumber", "TEXT", false, 0, null, 1));
        _columnsFieldTemplate.put("fieldOrdinal", new TableInfo.Column("fieldOrdinal", "INTEGER", true, 0, null, 1));
        _columnsFieldTemplate.put("fieldOID", new TableInfo.Column("fieldOID", "TEXT", true, 0, null, 1));
        _columnsFieldTemplate.put("initiallyVisible", new TableInfo.Column("initiallyVisible", "INTEGER", true, 0, null, 1));
        _columnsFieldTemplate.put("isFieldLevelSkipEnabled", new TableInfo.Column("isFieldLevelSkipEnabled", "INTEGER", true, 0, null, 1));
        _columnsFieldTemplate.put("requiresLandscapeOrientation", new TableInfo.Column("requiresLandscapeOrientation", "INTEGER", true, 0, null, 1));
        _columnsFieldTemplate.put("isFieldReviewDisabled", new TableInfo.Column("isFieldReviewDisabled", "INTEGER", true, 0, null, 1));
        _columnsFieldTemplate.put("fieldVersion", new TableInfo.Column("fieldVersion", "TEXT", true, 0, null, 1));
        _columnsFieldTemplate.put("multiselectDisplayOption", new TableInfo.Column("multiselectDisplayOption", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFieldTemplate = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFieldTemplate.add(new TableInfo.ForeignKey("FormTemplate", "CASCADE", "NO ACTION", Arrays.asList("formTemplateId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFieldTemplate = new HashSet<TableInfo.Index>(1);
        _indicesFieldTemplate.add(new TableInfo.Index("index_FieldTemplate_formTemplateId", false, Arrays.asList("formTemplateId")));
        final TableInfo _infoFieldTemplate = new TableInfo("FieldTemplate", _columnsFieldTemplate, _foreignKeysFieldTemplate, _indicesFieldTemplate);
        final TableInfo _existingFieldTemplate = TableInfo.read(_db, "FieldTemplate");
        if (!_infoFieldTemplate.equals(_existingFieldTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "FieldTemplate(com.qualedex.mitosis.model.FieldTemplate).\n"
                  + " Expected:\n" + _infoFieldTemplate + "\n"
                  + " Found:\n" + _existingFieldTemplate);
        }
        // FileBlob expects empty key and index sets. The live table must also have no foreign keys
        // and no indexes, so an index added to FileBlob outside createAllTables would fail this
        // comparison.
        final HashMap<String, TableInfo.Column> _columnsFileBlob = new HashMap<String, TableInfo.Column>(7);
        _columnsFileBlob.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFileBlob.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
        _columnsFileBlob.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, 1));
        _columnsFileBlob.put("lastModifiedAt", new TableInfo.Column("lastModifiedAt", "INTEGER", false, 0, null, 1));
        _columnsFileBlob.put("lastUploadAttemptAt", new TableInfo.Column("lastUploadAttemptAt", "INTEGER", false, 0, null, 1));
        _columnsFileBlob.put("lastUploadAttemptSuccessful", new TableInfo.Column("lastUploadAttemptSuccessful", "INTEGER", true, 0, null, 1));
        _columnsFileBlob.put("lastUploadAttemptMessage", new TableInfo.Column("lastUploadAttemptMessage", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileBlob = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileBlob = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileBlob = new TableInfo("FileBlob", _columnsFileBlob, _foreignKeysFileBlob, _indicesFileBlob);
        final TableInfo _existingFileBlob = TableInfo.read(_db, "FileBlob");
        if (!_infoFileBlob.equals(_existingFileBlob)) {
          return new RoomOpenHelper.ValidationResult(false, "FileBlob(com.qualedex.mitosis.model.FileBlob).\n"
                  + " Expected:\n" + _infoFileBlob + "\n"
                  + " Found:\n" + _existingFileBlob);
        }
        // Form expects fifteen columns, five foreign keys and six indexes. The index on
        // submitterUserId is expected even though no foreign key covers that column.
        final HashMap<String, TableInfo.Column> _columnsForm = new HashMap<String, TableInfo.Column>(15);
        _columnsForm.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsForm.put("fileBlobId", new TableInfo.Column("fileBlobId", "INTEGER", true, 0, null, 1));
        _columnsForm.put("formAssignmentId", new TableInfo.Column("formAssignmentId", "INTEGER", true, 0, null, 1));
        _columnsForm.put("formScheduleId", new TableInfo.Column("formScheduleId", "INTEGER", false, 0, null, 1));
        _columnsForm.put("formTemplateId", new TableInfo.Column("formTemplateId", "INTEGER", true, 0, null, 1));
        _columnsForm.put("subjectId", new TableInfo.Column("subjectId", "INTEGER", true, 0, null, 1));
        _columnsForm.put("recordRepeat", new TableInfo.Column("recordRepeat", "INTEGER", true, 0, null, 1));
        _columnsForm.put("uniqueRaveIdentifier", new TableInfo.Column("uniqueRaveIdentifier", "TEXT", false, 0, null, 1));
        _columnsForm.put("missedBySubject", new TableInfo.Column("missedBySubject", "INTEGER", true, 0, null, 1));
        _columnsForm.put("openAt", new TableInfo.Column("openAt", "INTEGER", false, 0, null, 1));
        _columnsForm.put("closeAt", new TableInfo.Column("closeAt", "INTEGER", false, 0, null, 1));
        _columnsForm.put("completedAt", new TableInfo.Column("completedAt", "TEXT", false, 0, null, 1));
        _columnsForm.put("startedAt", new TableInfo.Column("startedAt", "TEXT", false, 0, null, 1));
        _columnsForm.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0, null, 1));
        _columnsForm.put("submitterUserId", new TableInfo.Column("submitterUserId", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysForm = new HashSet<TableInfo.ForeignKey>(5);
        _foreignKeysForm.add(new TableInfo.ForeignKey("FileBlob", "CASCADE", "NO ACTION", Arrays.asList("fileBlobId"), Arrays.asList("id")));
        _foreignKeysForm.add(new TableInfo.ForeignKey("FormAssignment", "CASCADE", "NO ACTION", Arrays.asList("formAssignmentId"), Arrays.asList("id")));
        _foreignKeysForm.add(new TableInfo.ForeignKey("FormSchedule", "CASCADE", "NO ACTION", Arrays.asList("formScheduleId"), Arrays.asList("id")));
        _foreignKeysForm.add(new TableInfo.ForeignKey("FormTemplate", "CASCADE", "NO ACTION", Arrays.asList("formTemplateId"), Arrays.asList("id")));
        _foreignKeysForm.add(new TableInfo.ForeignKey("Subject", "CASCADE", "NO ACTION", Arrays.asList("subjectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesForm = new HashSet<TableInfo.Index>(6);
        _indicesForm.add(new TableInfo.Index("index_Form_fileBlobId", false, Arrays.asList("fileBlobId")));
        _indicesForm.add(new TableInfo.Index("index_Form_formAssignmentId", false, Arrays.asList("formAssignmentId")));
        _indicesForm.add(new TableInfo.Index("index_Form_formScheduleId", false, Arrays.asList("formScheduleId")));
        _indicesForm.add(new TableInfo.Index("index_Form_formTemplateId", false, Arrays.asList("formTemplateId")));
        _indicesForm.add(new TableInfo.Index("index_Form_subjectId", false, Arrays.asList("subjectId")));
        _indicesForm.add(new TableInfo.Index("index_Form_submitterUserId", false, Arrays.asList("submitterUserId")));
        final TableInfo _infoForm = new TableInfo("Form", _columnsForm, _foreignKeysForm, _indicesForm);
        final TableInfo _existingForm = TableInfo.read(_db, "Form");
        if (!_infoForm.equals(_existingForm)) {
          return new RoomOpenHelper.ValidationResult(false, "Form(com.qualedex.mitosis.model.Form).\n"
                  + " Expected:\n" + _infoForm + "\n"
                  + " Found:\n" + _existingForm);
        }
        // FormAssignment expects nine columns, all with the NOT NULL flag true, plus keys and
        // indexes on formTemplateId and subjectId.
        final HashMap<String, TableInfo.Column> _columnsFormAssignment = new HashMap<String, TableInfo.Column>(9);
        _columnsFormAssignment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFormAssignment.put("formTemplateId", new TableInfo.Column("formTemplateId", "INTEGER", true, 0, null, 1));
        _columnsFormAssignment.put("subjectId", new TableInfo.Column("subjectId", "INTEGER", true, 0, null, 1));
        _columnsFormAssignment.put("folderPath", new TableInfo.Column("folderPath", "TEXT", true, 0, null, 1));
        _columnsFormAssignment.put("folderOrdinal", new TableInfo.Column("folderOrdinal", "INTEGER", true, 0, null, 1));
        _columnsFormAssignment.put("dataPageRepeat", new TableInfo.Column("dataPageRepeat", "INTEGER", true, 0, null, 1));
        _columnsFormAssignment.put("folderOID", new TableInfo.Column("folderOID", "TEXT", true, 0, null, 1));
        _columnsFormAssignment.put("folderName", new TableInfo.Column("folderName", "TEXT", true, 0, null, 1));
        _columnsFormAssignment.put("instanceRepeat", new TableInfo.Column("instanceRepeat", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFormAssignment = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysFormAssignment.add(new TableInfo.ForeignKey("FormTemplate", "CASCADE", "NO ACTION", Arrays.asList("formTemplateId"), Arrays.asList("id")));
        _foreignKeysFormAssignment.add(new TableInfo.ForeignKey("Subject", "CASCADE", "NO ACTION", Arrays.asList("subjectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFormAssignment = new HashSet<TableInfo.Index>(2);
        _indicesFormAssignment.add(new TableInfo.Index("index_FormAssignment_formTemplateId", false, Arrays.asList("formTemplateId")));
        _indicesFormAssignment.add(new TableInfo.Index("index_FormAssignment_subjectId", false, Arrays.asList("subjectId")));
        final TableInfo _infoFormAssignment = new TableInfo("FormAssignment", _columnsFormAssignment, _foreignKeysFormAssignment, _indicesFormAssignment);
        final TableInfo _existingFormAssignment = TableInfo.read(_db, "FormAssignment");
        if (!_infoFormAssignment.equals(_existingFormAssignment)) {
          return new RoomOpenHelper.ValidationResult(false, "FormAssignment(com.qualedex.mitosis.model.FormAssignment).\n"
                  + " Expected:\n" + _infoFormAssignment + "\n"
                  + " Found:\n" + _existingFormAssignment);
        }
        // FormSchedule expects six columns, with startDate and endDate nullable, and three keys
        // each paired with an index.
        final HashMap<String, TableInfo.Column> _columnsFormSchedule = new HashMap<String, TableInfo.Column>(6);
        _columnsFormSchedule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFormSchedule.put("formAssignmentId", new TableInfo.Column("formAssignmentId", "INTEGER", true, 0, null, 1));
        _columnsFormSchedule.put("formScheduleTemplateId", new TableInfo.Column("formScheduleTemplateId", "INTEGER", true, 0, null, 1));
        _columnsFormSchedule.put("subjectId", new TableInfo.Column("subjectId", "INTEGER", true, 0, null, 1));
        _columnsFormSchedule.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, 1));
        _columnsFormSchedule.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFormSchedule = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysFormSchedule.add(new TableInfo.ForeignKey("FormAssignment", "CASCADE", "NO ACTION", Arrays.asList("formAssignmentId"), Arrays.asList("id")));
        _foreignKeysFormSchedule.add(new TableInfo.ForeignKey("FormScheduleTemplate", "CASCADE", "NO ACTION", Arrays.asList("formScheduleTemplateId"), Arrays.asList("id")));
        _foreignKeysFormSchedule.add(new TableInfo.ForeignKey("Subject", "CASCADE", "NO ACTION", Arrays.asList("subjectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFormSchedule = new HashSet<TableInfo.Index>(3);
        _indicesFormSchedule.add(new TableInfo.Index("index_FormSchedule_formAssignmentId", false, Arrays.asList("formAssignmentId")));
        _indicesFormSchedule.add(new TableInfo.Index("index_FormSchedule_formScheduleTemplateId", false, Arrays.asList("formScheduleTemplateId")));
        _indicesFormSchedule.add(new TableInfo.Index("index_FormSchedule_subjectId", false, Arrays.asList("subjectId")));
        final TableInfo _infoFormSchedule = new TableInfo("FormSchedule", _columnsFormSchedule, _foreignKeysFormSchedule, _indicesFormSchedule);
        final TableInfo _existingFormSchedule = TableInfo.read(_db, "FormSchedule");
        if (!_infoFormSchedule.equals(_existingFormSchedule)) {
          return new RoomOpenHelper.ValidationResult(false, "FormSchedule(com.qualedex.mitosis.model.FormSchedule).\n"
                  + " Expected:\n" + _infoFormSchedule + "\n"
                  + " Found:\n" + _existingFormSchedule);
        }
        // FormScheduleTemplate expects twenty columns. scheduleDuration, frequency and
        // manualSchedule have the NOT NULL flag false, and the two keys match the two indexes.
        final HashMap<String, TableInfo.Column> _columnsFormScheduleTemplate = new HashMap<String, TableInfo.Column>(20);
        _columnsFormScheduleTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFormScheduleTemplate.put("formTemplateId", new TableInfo.Column("formTemplateId", "INTEGER", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("fieldTemplateId", new TableInfo.Column("fieldTemplateId", "INTEGER", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("startFolderOID", new TableInfo.Column("startFolderOID", "TEXT", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("startFormOID", new TableInfo.Column("startFormOID", "TEXT", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("startFieldOID", new TableInfo.Column("startFieldOID", "TEXT", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("startInstanceRepeat", new TableInfo.Column("startInstanceRepeat", "INTEGER", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("startRecordRepeat", new TableInfo.Column("startRecordRepeat", "INTEGER", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("endFolderOID", new TableInfo.Column("endFolderOID", "TEXT", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("endFormOID", new TableInfo.Column("endFormOID", "TEXT", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("endFieldOID", new TableInfo.Column("endFieldOID", "TEXT", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("endInstanceRepeat", new TableInfo.Column("endInstanceRepeat", "INTEGER", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("endRecordRepeat", new TableInfo.Column("endRecordRepeat", "INTEGER", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("timeOfDay", new TableInfo.Column("timeOfDay", "TEXT", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("openOffset", new TableInfo.Column("openOffset", "TEXT", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("scheduleDuration", new TableInfo.Column("scheduleDuration", "TEXT", false, 0, null, 1));
        _columnsFormScheduleTemplate.put("formDuration", new TableInfo.Column("formDuration", "TEXT", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("frequency", new TableInfo.Column("frequency", "TEXT", false, 0, null, 1));
        _columnsFormScheduleTemplate.put("manualSchedule", new TableInfo.Column("manualSchedule", "TEXT", false, 0, null, 1));
        _columnsFormScheduleTemplate.put("scheduleOrdinal", new TableInfo.Column("scheduleOrdinal", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFormScheduleTemplate = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysFormScheduleTemplate.add(new TableInfo.ForeignKey("FormTemplate", "CASCADE", "NO ACTION", Arrays.asList("formTemplateId"), Arrays.asList("id")));
        _foreignKeysFormScheduleTemplate.add(new TableInfo.ForeignKey("FieldTemplate", "CASCADE", "NO ACTION", Arrays.asList("fieldTemplateId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFormScheduleTemplate = new HashSet<TableInfo.Index>(2);
        _indicesFormScheduleTemplate.add(new TableInfo.Index("index_FormScheduleTemplate_formTemplateId", false, Arrays.asList("formTemplateId")));
        _indicesFormScheduleTemplate.add(new TableInfo.Index("index_FormScheduleTemplate_fieldTemplateId", false, Arrays.asList("fieldTemplateId")));
        final TableInfo _infoFormScheduleTemplate = new TableInfo("FormScheduleTemplate", _columnsFormScheduleTemplate, _foreignKeysFormScheduleTemplate, _indicesFormScheduleTemplate);
        final TableInfo _existingFormScheduleTemplate = TableInfo.read(_db, "FormScheduleTemplate");
        if (!_infoFormScheduleTemplate.equals(_existingFormScheduleTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "FormScheduleTemplate(com.qualedex.mitosis.model.FormScheduleTemplate).\n"
                  + " Expected:\n" + _infoFormScheduleTemplate + "\n"
                  + " Found:\n" + _existingFormScheduleTemplate);
        }
        // FormTemplate expects thirteen columns, with signatureOID the only nullable one. One key
        // to StudyConfigurationVersion and its index complete the shape.
        final HashMap<String, TableInfo.Column> _columnsFormTemplate = new HashMap<String, TableInfo.Column>(13);
        _columnsFormTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFormTemplate.put("studyConfigurationVersionId", new TableInfo.Column("studyConfigurationVersionId", "INTEGER", true, 0, null, 1));
        _columnsFormTemplate.put("formOID", new TableInfo.Column("formOID", "TEXT", true, 0, null, 1));
        _columnsFormTemplate.put("signatureOID", new TableInfo.Column("signatureOID", "TEXT", false, 0, null, 1));
        _columnsFormTemplate.put("isAnytimeForm", new TableInfo.Column("isAnytimeForm", "INTEGER", true, 0, null, 1));
        _columnsFormTemplate.put("submitterType", new TableInfo.Column("submitterType", "TEXT", true, 0, null, 1));
        _columnsFormTemplate.put("formType", new TableInfo.Column("formType", "TEXT", true, 0, null, 1));
        _columnsFormTemplate.put("fieldSkipEnabled", new TableInfo.Column("fieldSkipEnabled", "INTEGER", true, 0, null, 1));
        _columnsFormTemplate.put("reviewDisabled", new TableInfo.Column("reviewDisabled", "INTEGER", true, 0, null, 1));
        _columnsFormTemplate.put("backButtonDisabled", new TableInfo.Column("backButtonDisabled", "INTEGER", true, 0, null, 1));
        _columnsFormTemplate.put("formOrdinal", new TableInfo.Column("formOrdinal", "INTEGER", true, 0, null, 1));
        _columnsFormTemplate.put("isLogLineForm", new TableInfo.Column("isLogLineForm", "INTEGER", true, 0, null, 1));
        _columnsFormTemplate.put("isSmartLabelEnabled", new TableInfo.Column("isSmartLabelEnabled", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFormTemplate = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFormTemplate.add(new TableInfo.ForeignKey("StudyConfigurationVersion", "CASCADE", "NO ACTION", Arrays.asList("studyConfigurationVersionId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFormTemplate = new HashSet<TableInfo.Index>(1);
        _indicesFormTemplate.add(new TableInfo.Index("index_FormTemplate_studyConfigurationVersionId", false, Arrays.asList("studyConfigurationVersionId")));
        final TableInfo _infoFormTemplate = new TableInfo("FormTemplate", _columnsFormTemplate, _foreignKeysFormTemplate, _indicesFormTemplate);
        final TableInfo _existingFormTemplate = TableInfo.read(_db, "FormTemplate");
        if (!_infoFormTemplate.equals(_existingFormTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "FormTemplate(com.qualedex.mitosis.model.FormTemplate).\n"
                  + " Expected:\n" + _infoFormTemplate + "\n"
                  + " Found:\n" + _existingFormTemplate);
        }
        // Both keys target FieldTemplate(id) from different local columns. The set keeps two
        // separate entries because the foreign keys differ in their column lists.
        final HashMap<String, TableInfo.Column> _columnsMultiSelectOptionGroupRelation = new HashMap<String, TableInfo.Column>(3);
        _columnsMultiSelectOptionGroupRelation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMultiSelectOptionGroupRelation.put("groupFieldTemplateId", new TableInfo.Column("groupFieldTemplateId", "INTEGER", true, 0, null, 1));
        _columnsMultiSelectOptionGroupRelation.put("optionFieldTemplateId", new TableInfo.Column("optionFieldTemplateId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMultiSelectOptionGroupRelation = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysMultiSelectOptionGroupRelation.add(new TableInfo.ForeignKey("FieldTemplate", "CASCADE", "NO ACTION", Arrays.asList("groupFieldTemplateId"), Arrays.asList("id")));
        _foreignKeysMultiSelectOptionGroupRelation.add(new TableInfo.ForeignKey("FieldTemplate", "CASCADE", "NO ACTION", Arrays.asList("optionFieldTemplateId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMultiSelectOptionGroupRelation = new HashSet<TableInfo.Index>(2);
        _indicesMultiSelectOptionGroupRelation.add(new TableInfo.Index("index_MultiSelectOptionGroupRelation_groupFieldTemplateId", false, Arrays.asList("groupFieldTemplateId")));
        _indicesMultiSelectOptionGroupRelation.add(new TableInfo.Index("index_MultiSelectOptionGroupRelation_optionFieldTemplateId", false, Arrays.asList("optionFieldTemplateId")));
        final TableInfo _infoMultiSelectOptionGroupRelation = new TableInfo("MultiSelectOptionGroupRelation", _columnsMultiSelectOptionGroupRelation, _foreignKeysMultiSelectOptionGroupRelation, _indicesMultiSelectOptionGroupRelation);
        final TableInfo _existingMultiSelectOptionGroupRelation = TableInfo.read(_db, "MultiSelectOptionGroupRelation");
        if (!_infoMultiSelectOptionGroupRelation.equals(_existingMultiSelectOptionGroupRelation)) {
          return new RoomOpenHelper.ValidationResult(false, "MultiSelectOptionGroupRelation(com.qualedex.mitosis.model.MultiSelectOptionGroupRelation).\n"
                  + " Expected:\n" + _infoMultiSelectOptionGroupRelation + "\n"
                  + " Found:\n" + _existingMultiSelectOptionGroupRelation);
        }
        // User expects five columns and no keys or indexes. The declared type of userName must
        // read back as BLOB, not TEXT.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(5);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("userName", new TableInfo.Column("userName", "BLOB", true, 0, null, 1));
        _columnsUser.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
        _columnsUser.put("origin", new TableInfo.Column("origin", "TEXT", true, 0, null, 1));
        _columnsUser.put("iMedidataAccountNumber", new TableInfo.Column("iMedidataAccountNumber", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(com.qualedex.mitosis.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // RoleAssignment expects one key to StudyEnvironmentSite. userId is a required column with
        // no key.
        final HashMap<String, TableInfo.Column> _columnsRoleAssignment = new HashMap<String, TableInfo.Column>(5);
        _columnsRoleAssignment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRoleAssignment.put("oid", new TableInfo.Column("oid", "TEXT", true, 0, null, 1));
        _columnsRoleAssignment.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRoleAssignment.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        _columnsRoleAssignment.put("studyEnvironmentSiteId", new TableInfo.Column("studyEnvironmentSiteId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoleAssignment = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRoleAssignment.add(new TableInfo.ForeignKey("StudyEnvironmentSite", "CASCADE", "NO ACTION", Arrays.asList("studyEnvironmentSiteId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRoleAssignment = new HashSet<TableInfo.Index>(1);
        _indicesRoleAssignment.add(new TableInfo.Index("index_RoleAssignment_studyEnvironmentSiteId", false, Arrays.asList("studyEnvironmentSiteId")));
        final TableInfo _infoRoleAssignment = new TableInfo("RoleAssignment", _columnsRoleAssignment, _foreignKeysRoleAssignment, _indicesRoleAssignment);
        final TableInfo _existingRoleAssignment = TableInfo.read(_db, "RoleAssignment");
        if (!_infoRoleAssignment.equals(_existingRoleAssignment)) {
          return new RoomOpenHelper.ValidationResult(false, "RoleAssignment(com.qualedex.mitosis.model.RoleAssignment).\n"
                  + " Expected:\n" + _infoRoleAssignment + "\n"
                  + " Found:\n" + _existingRoleAssignment);
        }
        // ScaleFieldTemplate expects REAL as the type string for increment, maximumResponse and
        // minimumResponse; an INTEGER or NUMERIC declaration would not match.
        final HashMap<String, TableInfo.Column> _columnsScaleFieldTemplate = new HashMap<String, TableInfo.Column>(11);
        _columnsScaleFieldTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsScaleFieldTemplate.put("barStyle", new TableInfo.Column("barStyle", "TEXT", true, 0, null, 1));
        _columnsScaleFieldTemplate.put("display", new TableInfo.Column("display", "TEXT", true, 0, null, 1));
        _columnsScaleFieldTemplate.put("useGroupingLines", new TableInfo.Column("useGroupingLines", "INTEGER", true, 0, null, 1));
        _columnsScaleFieldTemplate.put("labelPosition", new TableInfo.Column("labelPosition", "TEXT", true, 0, null, 1));
        _columnsScaleFieldTemplate.put("increment", new TableInfo.Column("increment", "REAL", true, 0, null, 1));
        _columnsScaleFieldTemplate.put("maximumResponse", new TableInfo.Column("maximumResponse", "REAL", true, 0, null, 1));
        _columnsScaleFieldTemplate.put("minimumResponse", new TableInfo.Column("minimumResponse", "REAL", true, 0, null, 1));
        _columnsScaleFieldTemplate.put("markerStyle", new TableInfo.Column("markerStyle", "TEXT", true, 0, null, 1));
        _columnsScaleFieldTemplate.put("orientation", new TableInfo.Column("orientation", "TEXT", true, 0, null, 1));
        _columnsScaleFieldTemplate.put("fieldTemplateId", new TableInfo.Column("fieldTemplateId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScaleFieldTemplate = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysScaleFieldTemplate.add(new TableInfo.ForeignKey("FieldTemplate", "CASCADE", "NO ACTION", Arrays.asList("fieldTemplateId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesScaleFieldTemplate = new HashSet<TableInfo.Index>(1);
        _indicesScaleFieldTemplate.add(new TableInfo.Index("index_ScaleFieldTemplate_fieldTemplateId", false, Arrays.asList("fieldTemplateId")));
        final TableInfo _infoScaleFieldTemplate = new TableInfo("ScaleFieldTemplate", _columnsScaleFieldTemplate, _foreignKeysScaleFieldTemplate, _indicesScaleFieldTemplate);
        final TableInfo _existingScaleFieldTemplate = TableInfo.read(_db, "ScaleFieldTemplate");
        if (!_infoScaleFieldTemplate.equals(_existingScaleFieldTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "ScaleFieldTemplate(com.qualedex.mitosis.model.ScaleFieldTemplate).\n"
                  + " Expected:\n" + _infoScaleFieldTemplate + "\n"
                  + " Found:\n" + _existingScaleFieldTemplate);
        }
        // Study expects six columns and empty key and index sets. name must be a BLOB NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsStudy = new HashMap<String, TableInfo.Column>(6);
        _columnsStudy.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsStudy.put("baseURL", new TableInfo.Column("baseURL", "TEXT", false, 0, null, 1));
        _columnsStudy.put("name", new TableInfo.Column("name", "BLOB", true, 0, null, 1));
        _columnsStudy.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        _columnsStudy.put("protocolId", new TableInfo.Column("protocolId", "TEXT", false, 0, null, 1));
        _columnsStudy.put("protocolName", new TableInfo.Column("protocolName", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudy = new TableInfo("Study", _columnsStudy, _foreignKeysStudy, _indicesStudy);
        final TableInfo _existingStudy = TableInfo.read(_db, "Study");
        if (!_infoStudy.equals(_existingStudy)) {
          return new RoomOpenHelper.ValidationResult(false, "Study(com.qualedex.mitosis.model.Study).\n"
                  + " Expected:\n" + _infoStudy + "\n"
                  + " Found:\n" + _existingStudy);
        }
        // Subject expects three keys and three indexes. studyEnvironmentSiteId and
        // studyConfigurationVersionId have the NOT NULL flag false.
        final HashMap<String, TableInfo.Column> _columnsSubject = new HashMap<String, TableInfo.Column>(7);
        _columnsSubject.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSubject.put("name", new TableInfo.Column("name", "BLOB", true, 0, null, 1));
        _columnsSubject.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        _columnsSubject.put("studySiteNumber", new TableInfo.Column("studySiteNumber", "TEXT", false, 0, null, 1));
        _columnsSubject.put("studyId", new TableInfo.Column("studyId", "INTEGER", true, 0, null, 1));
        _columnsSubject.put("studyEnvironmentSiteId", new TableInfo.Column("studyEnvironmentSiteId", "INTEGER", false, 0, null, 1));
        _columnsSubject.put("studyConfigurationVersionId", new TableInfo.Column("studyConfigurationVersionId", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubject = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysSubject.add(new TableInfo.ForeignKey("Study", "CASCADE", "NO ACTION", Arrays.asList("studyId"), Arrays.asList("id")));
        _foreignKeysSubject.add(new TableInfo.ForeignKey("StudyEnvironmentSite", "CASCADE", "NO ACTION", Arrays.asList("studyEnvironmentSiteId"), Arrays.asList("id")));
        _foreignKeysSubject.add(new TableInfo.ForeignKey("StudyConfigurationVersion", "CASCADE", "NO ACTION", Arrays.asList("studyConfigurationVersionId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSubject = new HashSet<TableInfo.Index>(3);
        _indicesSubject.add(new TableInfo.Index("index_Subject_studyId", false, Arrays.asList("studyId")));
        _indicesSubject.add(new TableInfo.Index("index_Subject_studyEnvironmentSiteId", false, Arrays.asList("studyEnvironmentSiteId")));
        _indicesSubject.add(new TableInfo.Index("index_Subject_studyConfigurationVersionId", false, Arrays.asList("studyConfigurationVersionId")));
        final TableInfo _infoSubject = new TableInfo("Subject", _columnsSubject, _foreignKeysSubject, _indicesSubject);
        final TableInfo _existingSubject = TableInfo.read(_db, "Subject");
        if (!_infoSubject.equals(_existingSubject)) {
          return new RoomOpenHelper.ValidationResult(false, "Subject(com.qualedex.mitosis.model.Subject).\n"
                  + " Expected:\n" + _infoSubject + "\n"
                  + " Found:\n" + _existingSubject);
        }
        // Caregiver expects a nullable BLOB name and one key to Subject with its index.
        final HashMap<String, TableInfo.Column> _columnsCaregiver = new HashMap<String, TableInfo.Column>(5);
        _columnsCaregiver.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCaregiver.put("name", new TableInfo.Column("name", "BLOB", false, 0, null, 1));
        _columnsCaregiver.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        _columnsCaregiver.put("personalRelationship", new TableInfo.Column("personalRelationship", "TEXT", false, 0, null, 1));
        _columnsCaregiver.put("subjectId", new TableInfo.Column("subjectId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCaregiver = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCaregiver.add(new TableInfo.ForeignKey("Subject", "CASCADE", "NO ACTION", Arrays.asList("subjectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCaregiver = new HashSet<TableInfo.Index>(1);
        _indicesCaregiver.add(new TableInfo.Index("index_Caregiver_subjectId", false, Arrays.asList("subjectId")));
        final TableInfo _infoCaregiver = new TableInfo("Caregiver", _columnsCaregiver, _foreignKeysCaregiver, _indicesCaregiver);
        final TableInfo _existingCaregiver = TableInfo.read(_db, "Caregiver");
        if (!_infoCaregiver.equals(_existingCaregiver)) {
          return new RoomOpenHelper.ValidationResult(false, "Caregiver(com.qualedex.mitosis.model.Caregiver).\n"
                  + " Expected:\n" + _infoCaregiver + "\n"
                  + " Found:\n" + _existingCaregiver);
        }
        // Enrollment expects every column except id to be nullable, including both key columns.
        final HashMap<String, TableInfo.Column> _columnsEnrollment = new HashMap<String, TableInfo.Column>(9);
        _columnsEnrollment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEnrollment.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
        _columnsEnrollment.put("languageCode", new TableInfo.Column("languageCode", "TEXT", false, 0, null, 1));
        _columnsEnrollment.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
        _columnsEnrollment.put("touAcceptedAt", new TableInfo.Column("touAcceptedAt", "TEXT", false, 0, null, 1));
        _columnsEnrollment.put("trainingCompletedAt", new TableInfo.Column("trainingCompletedAt", "TEXT", false, 0, null, 1));
        _columnsEnrollment.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, 1));
        _columnsEnrollment.put("subjectId", new TableInfo.Column("subjectId", "INTEGER", false, 0, null, 1));
        _columnsEnrollment.put("caregiverId", new TableInfo.Column("caregiverId", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEnrollment = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysEnrollment.add(new TableInfo.ForeignKey("Caregiver", "CASCADE", "NO ACTION", Arrays.asList("caregiverId"), Arrays.asList("id")));
        _foreignKeysEnrollment.add(new TableInfo.ForeignKey("Subject", "CASCADE", "NO ACTION", Arrays.asList("subjectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesEnrollment = new HashSet<TableInfo.Index>(2);
        _indicesEnrollment.add(new TableInfo.Index("index_Enrollment_caregiverId", false, Arrays.asList("caregiverId")));
        _indicesEnrollment.add(new TableInfo.Index("index_Enrollment_subjectId", false, Arrays.asList("subjectId")));
        final TableInfo _infoEnrollment = new TableInfo("Enrollment", _columnsEnrollment, _foreignKeysEnrollment, _indicesEnrollment);
        final TableInfo _existingEnrollment = TableInfo.read(_db, "Enrollment");
        if (!_infoEnrollment.equals(_existingEnrollment)) {
          return new RoomOpenHelper.ValidationResult(false, "Enrollment(com.qualedex.mitosis.model.Enrollment).\n"
                  + " Expected:\n" + _infoEnrollment + "\n"
                  + " Found:\n" + _existingEnrollment);
        }
        // StudyConfigurationVersion expects three columns and one key to Study with its index.
        final HashMap<String, TableInfo.Column> _columnsStudyConfigurationVersion = new HashMap<String, TableInfo.Column>(3);
        _columnsStudyConfigurationVersion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsStudyConfigurationVersion.put("configVersion", new TableInfo.Column("configVersion", "TEXT", true, 0, null, 1));
        _columnsStudyConfigurationVersion.put("studyId", new TableInfo.Column("studyId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudyConfigurationVersion = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysStudyConfigurationVersion.add(new TableInfo.ForeignKey("Study", "CASCADE", "NO ACTION", Arrays.asList("studyId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesStudyConfigurationVersion = new HashSet<TableInfo.Index>(1);
        _indicesStudyConfigurationVersion.add(new TableInfo.Index("index_StudyConfigurationVersion_studyId", false, Arrays.asList("studyId")));
        final TableInfo _infoStudyConfigurationVersion = new TableInfo("StudyConfigurationVersion", _columnsStudyConfigurationVersion, _foreignKeysStudyConfigurationVersion, _indicesStudyConfigurationVersion);
        final TableInfo _existingStudyConfigurationVersion = TableInfo.read(_db, "StudyConfigurationVersion");
        if (!_infoStudyConfigurationVersion.equals(_existingStudyConfigurationVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "StudyConfigurationVersion(com.qualedex.mitosis.model.StudyConfigurationVersion).\n"
                  + " Expected:\n" + _infoStudyConfigurationVersion + "\n"
                  + " Found:\n" + _existingStudyConfigurationVersion);
        }
        // StudyEnvironmentSite expects eight columns, with phone and address nullable, and one key
        // to Study.
        final HashMap<String, TableInfo.Column> _columnsStudyEnvironmentSite = new HashMap<String, TableInfo.Column>(8);
        _columnsStudyEnvironmentSite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsStudyEnvironmentSite.put("name", new TableInfo.Column("name", "BLOB", true, 0, null, 1));
        _columnsStudyEnvironmentSite.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsStudyEnvironmentSite.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsStudyEnvironmentSite.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        _columnsStudyEnvironmentSite.put("studyEnvironmentSiteUUID", new TableInfo.Column("studyEnvironmentSiteUUID", "TEXT", true, 0, null, 1));
        _columnsStudyEnvironmentSite.put("modality", new TableInfo.Column("modality", "TEXT", true, 0, null, 1));
        _columnsStudyEnvironmentSite.put("studyId", new TableInfo.Column("studyId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudyEnvironmentSite = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysStudyEnvironmentSite.add(new TableInfo.ForeignKey("Study", "CASCADE", "NO ACTION", Arrays.asList("studyId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesStudyEnvironmentSite = new HashSet<TableInfo.Index>(1);
        _indicesStudyEnvironmentSite.add(new TableInfo.Index("index_StudyEnvironmentSite_studyId", false, Arrays.asList("studyId")));
        final TableInfo _infoStudyEnvironmentSite = new TableInfo("StudyEnvironmentSite", _columnsStudyEnvironmentSite, _foreignKeysStudyEnvironmentSite, _indicesStudyEnvironmentSite);
        final TableInfo _existingStudyEnvironmentSite = TableInfo.read(_db, "StudyEnvironmentSite");
        if (!_infoStudyEnvironmentSite.equals(_existingStudyEnvironmentSite)) {
          return new RoomOpenHelper.ValidationResult(false, "StudyEnvironmentSite(com.qualedex.mitosis.model.StudyEnvironmentSite).\n"
                  + " Expected:\n" + _infoStudyEnvironmentSite + "\n"
                  + " Found:\n" + _existingStudyEnvironmentSite);
        }
        // StudySettings expects eleven required columns and one non-unique index on studyId.
        final HashMap<String, TableInfo.Column> _columnsStudySettings = new HashMap<String, TableInfo.Column>(11);
        _columnsStudySettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsStudySettings.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, 1));
        _columnsStudySettings.put("minVersion", new TableInfo.Column("minVersion", "TEXT", true, 0, null, 1));
        _columnsStudySettings.put("clinroEnabled", new TableInfo.Column("clinroEnabled", "INTEGER", true, 0, null, 1));
        _columnsStudySettings.put("siteModeEnabled", new TableInfo.Column("siteModeEnabled", "INTEGER", true, 0, null, 1));
        _columnsStudySettings.put("touRequired", new TableInfo.Column("touRequired", "INTEGER", true, 0, null, 1));
        _columnsStudySettings.put("trainingModeEnabled", new TableInfo.Column("trainingModeEnabled", "INTEGER", true, 0, null, 1));
        _columnsStudySettings.put("localeSource", new TableInfo.Column("localeSource", "TEXT", true, 0, null, 1));
        _columnsStudySettings.put("registrationFlow", new TableInfo.Column("registrationFlow", "TEXT", true, 0, null, 1));
        _columnsStudySettings.put("privacyVersion", new TableInfo.Column("privacyVersion", "TEXT", true, 0, null, 1));
        _columnsStudySettings.put("studyId", new TableInfo.Column("studyId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudySettings = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysStudySettings.add(new TableInfo.ForeignKey("Study", "CASCADE", "NO ACTION", Arrays.asList("studyId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesStudySettings = new HashSet<TableInfo.Index>(1);
        _indicesStudySettings.add(new TableInfo.Index("index_StudySettings_studyId", false, Arrays.asList("studyId")));
        final TableInfo _infoStudySettings = new TableInfo("StudySettings", _columnsStudySettings, _foreignKeysStudySettings, _indicesStudySettings);
        final TableInfo _existingStudySettings = TableInfo.read(_db, "StudySettings");
        if (!_infoStudySettings.equals(_existingStudySettings)) {
          return new RoomOpenHelper.ValidationResult(false, "StudySettings(com.qualedex.mitosis.model.StudySettings).\n"
                  + " Expected:\n" + _infoStudySettings + "\n"
                  + " Found:\n" + _existingStudySettings);
        }
        // LocalizedString expects six required columns and empty key and index sets.
        final HashMap<String, TableInfo.Column> _columnsLocalizedString = new HashMap<String, TableInfo.Column>(6);
        _columnsLocalizedString.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLocalizedString.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsLocalizedString.put("ownerType", new TableInfo.Column("ownerType", "TEXT", true, 0, null, 1));
        _columnsLocalizedString.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 0, null, 1));
        _columnsLocalizedString.put("localizationKey", new TableInfo.Column("localizationKey", "TEXT", true, 0, null, 1));
        _columnsLocalizedString.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalizedString = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalizedString = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalizedString = new TableInfo("LocalizedString", _columnsLocalizedString, _foreignKeysLocalizedString, _indicesLocalizedString);
        final TableInfo _existingLocalizedString = TableInfo.read(_db, "LocalizedString");
        if (!_infoLocalizedString.equals(_existingLocalizedString)) {
          return new RoomOpenHelper.ValidationResult(false, "LocalizedString(com.qualedex.mitosis.model.LocalizedString).\n"
                  + " Expected:\n" + _infoLocalizedString + "\n"
                  + " Found:\n" + _existingLocalizedString);
        }
        // EditCheck expects five required columns and one key to FormTemplate with its index.
        final HashMap<String, TableInfo.Column> _columnsEditCheck = new HashMap<String, TableInfo.Column>(5);
        _columnsEditCheck.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEditCheck.put("checkName", new TableInfo.Column("checkName", "TEXT", true, 0, null, 1));
        _columnsEditCheck.put("checkOID", new TableInfo.Column("checkOID", "TEXT", true, 0, null, 1));
        _columnsEditCheck.put("folderOID", new TableInfo.Column("folderOID", "TEXT", true, 0, null, 1));
        _columnsEditCheck.put("formTemplateId", new TableInfo.Column("formTemplateId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEditCheck = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysEditCheck.add(new TableInfo.ForeignKey("FormTemplate", "CASCADE", "NO ACTION", Arrays.asList("formTemplateId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesEditCheck = new HashSet<TableInfo.Index>(1);
        _indicesEditCheck.add(new TableInfo.Index("index_EditCheck_formTemplateId", false, Arrays.asList("formTemplateId")));
        final TableInfo _infoEditCheck = new TableInfo("EditCheck", _columnsEditCheck, _foreignKeysEditCheck, _indicesEditCheck);
        final TableInfo _existingEditCheck = TableInfo.read(_db, "EditCheck");
        if (!_infoEditCheck.equals(_existingEditCheck)) {
          return new RoomOpenHelper.ValidationResult(false, "EditCheck(com.qualedex.mitosis.model.EditCheck).\n"
                  + " Expected:\n" + _infoEditCheck + "\n"
                  + " Found:\n" + _existingEditCheck);
        }
        // Key positions 1 and 2 give the composite key's order: editCheckId first, then
        // fieldTemplateId. Swapping the columns in the CREATE statement's PRIMARY KEY would fail
        // this comparison.
        final HashMap<String, TableInfo.Column> _columnsEditCheckFieldTemplate = new HashMap<String, TableInfo.Column>(2);
        _columnsEditCheckFieldTemplate.put("editCheckId", new TableInfo.Column("editCheckId", "INTEGER", true, 1, null, 1));
        _columnsEditCheckFieldTemplate.put("fieldTemplateId", new TableInfo.Column("fieldTemplateId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEditCheckFieldTemplate = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysEditCheckFieldTemplate.add(new TableInfo.ForeignKey("EditCheck", "CASCADE", "NO ACTION", Arrays.asList("editCheckId"), Arrays.asList("id")));
        _foreignKeysEditCheckFieldTemplate.add(new TableInfo.ForeignKey("FieldTemplate", "CASCADE", "NO ACTION", Arrays.asList("fieldTemplateId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesEditCheckFieldTemplate = new HashSet<TableInfo.Index>(2);
        _indicesEditCheckFieldTemplate.add(new TableInfo.Index("index_EditCheck_FieldTemplate_editCheckId", false, Arrays.asList("editCheckId")));
        _indicesEditCheckFieldTemplate.add(new TableInfo.Index("index_EditCheck_FieldTemplate_fieldTemplateId", false, Arrays.asList("fieldTemplateId")));
        final TableInfo _infoEditCheckFieldTemplate = new TableInfo("EditCheck_FieldTemplate", _columnsEditCheckFieldTemplate, _foreignKeysEditCheckFieldTemplate, _indicesEditCheckFieldTemplate);
        final TableInfo _existingEditCheckFieldTemplate = TableInfo.read(_db, "EditCheck_FieldTemplate");
        if (!_infoEditCheckFieldTemplate.equals(_existingEditCheckFieldTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "EditCheck_FieldTemplate(com.qualedex.mitosis.model.EditCheck_FieldTemplate).\n"
                  + " Expected:\n" + _infoEditCheckFieldTemplate + "\n"
                  + " Found:\n" + _existingEditCheckFieldTemplate);
        }
        // EditCheckAction expects five required columns and one key to EditCheck.
        final HashMap<String, TableInfo.Column> _columnsEditCheckAction = new HashMap<String, TableInfo.Column>(5);
        _columnsEditCheckAction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEditCheckAction.put("actionName", new TableInfo.Column("actionName", "TEXT", true, 0, null, 1));
        _columnsEditCheckAction.put("actionFieldOID", new TableInfo.Column("actionFieldOID", "TEXT", true, 0, null, 1));
        _columnsEditCheckAction.put("actionOptions", new TableInfo.Column("actionOptions", "TEXT", true, 0, null, 1));
        _columnsEditCheckAction.put("editCheckId", new TableInfo.Column("editCheckId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEditCheckAction = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysEditCheckAction.add(new TableInfo.ForeignKey("EditCheck", "CASCADE", "NO ACTION", Arrays.asList("editCheckId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesEditCheckAction = new HashSet<TableInfo.Index>(1);
        _indicesEditCheckAction.add(new TableInfo.Index("index_EditCheckAction_editCheckId", false, Arrays.asList("editCheckId")));
        final TableInfo _infoEditCheckAction = new TableInfo("EditCheckAction", _columnsEditCheckAction, _foreignKeysEditCheckAction, _indicesEditCheckAction);
        final TableInfo _existingEditCheckAction = TableInfo.read(_db, "EditCheckAction");
        if (!_infoEditCheckAction.equals(_existingEditCheckAction)) {
          return new RoomOpenHelper.ValidationResult(false, "EditCheckAction(com.qualedex.mitosis.model.EditCheckAction).\n"
                  + " Expected:\n" + _infoEditCheckAction + "\n"
                  + " Found:\n" + _existingEditCheckAction);
        }
        // EditCheckStep expects only stepOrdinal and editCheckId to be required, plus one key to
        // EditCheck.
        final HashMap<String, TableInfo.Column> _columnsEditCheckStep = new HashMap<String, TableInfo.Column>(6);
        _columnsEditCheckStep.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEditCheckStep.put("checkFunction", new TableInfo.Column("checkFunction", "TEXT", false, 0, null, 1));
        _columnsEditCheckStep.put("compareValue", new TableInfo.Column("compareValue", "TEXT", false, 0, null, 1));
        _columnsEditCheckStep.put("stepFieldOID", new TableInfo.Column("stepFieldOID", "TEXT", false, 0, null, 1));
        _columnsEditCheckStep.put("stepOrdinal", new TableInfo.Column("stepOrdinal", "INTEGER", true, 0, null, 1));
        _columnsEditCheckStep.put("editCheckId", new TableInfo.Column("editCheckId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEditCheckStep = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysEditCheckStep.add(new TableInfo.ForeignKey("EditCheck", "CASCADE", "NO ACTION", Arrays.asList("editCheckId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesEditCheckStep = new HashSet<TableInfo.Index>(1);
        _indicesEditCheckStep.add(new TableInfo.Index("index_EditCheckStep_editCheckId", false, Arrays.asList("editCheckId")));
        final TableInfo _infoEditCheckStep = new TableInfo("EditCheckStep", _columnsEditCheckStep, _foreignKeysEditCheckStep, _indicesEditCheckStep);
        final TableInfo _existingEditCheckStep = TableInfo.read(_db, "EditCheckStep");
        if (!_infoEditCheckStep.equals(_existingEditCheckStep)) {
          return new RoomOpenHelper.ValidationResult(false, "EditCheckStep(com.qualedex.mitosis.model.EditCheckStep).\n"
                  + " Expected:\n" + _infoEditCheckStep + "\n"
                  + " Found:\n" + _existingEditCheckStep);
        }
        // NumericFieldTemplate expects the four bound columns as nullable REALs and one key to
        // FieldTemplate.
        final HashMap<String, TableInfo.Column> _columnsNumericFieldTemplate = new HashMap<String, TableInfo.Column>(11);
        _columnsNumericFieldTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNumericFieldTemplate.put("maximumResponseIntegerCount", new TableInfo.Column("maximumResponseIntegerCount", "INTEGER", true, 0, null, 1));
        _columnsNumericFieldTemplate.put("isMaximumIntegerCountRequired", new TableInfo.Column("isMaximumIntegerCountRequired", "INTEGER", true, 0, null, 1));
        _columnsNumericFieldTemplate.put("maximumResponseDecimalCount", new TableInfo.Column("maximumResponseDecimalCount", "INTEGER", true, 0, null, 1));
        _columnsNumericFieldTemplate.put("isMaximumDecimalCountRequired", new TableInfo.Column("isMaximumDecimalCountRequired", "INTEGER", true, 0, null, 1));
        _columnsNumericFieldTemplate.put("isManualDecimalEntryRequired", new TableInfo.Column("isManualDecimalEntryRequired", "INTEGER", true, 0, null, 1));
        _columnsNumericFieldTemplate.put("lowerBoundOfSoftStop", new TableInfo.Column("lowerBoundOfSoftStop", "REAL", false, 0, null, 1));
        _columnsNumericFieldTemplate.put("upperBoundOfSoftStop", new TableInfo.Column("upperBoundOfSoftStop", "REAL", false, 0, null, 1));
        _columnsNumericFieldTemplate.put("lowerBoundOfHardStop", new TableInfo.Column("lowerBoundOfHardStop", "REAL", false, 0, null, 1));
        _columnsNumericFieldTemplate.put("upperBoundOfHardStop", new TableInfo.Column("upperBoundOfHardStop", "REAL", false, 0, null, 1));
        _columnsNumericFieldTemplate.put("fieldTemplateId", new TableInfo.Column("fieldTemplateId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNumericFieldTemplate = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysNumericFieldTemplate.add(new TableInfo.ForeignKey("FieldTemplate", "CASCADE", "NO ACTION", Arrays.asList("fieldTemplateId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesNumericFieldTemplate = new HashSet<TableInfo.Index>(1);
        _indicesNumericFieldTemplate.add(new TableInfo.Index("index_NumericFieldTemplate_fieldTemplateId", false, Arrays.asList("fieldTemplateId")));
        final TableInfo _infoNumericFieldTemplate = new TableInfo("NumericFieldTemplate", _columnsNumericFieldTemplate, _foreignKeysNumericFieldTemplate, _indicesNumericFieldTemplate);
        final TableInfo _existingNumericFieldTemplate = TableInfo.read(_db, "NumericFieldTemplate");
        if (!_infoNumericFieldTemplate.equals(_existingNumericFieldTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "NumericFieldTemplate(com.qualedex.mitosis.model.NumericFieldTemplate).\n"
                  + " Expected:\n" + _infoNumericFieldTemplate + "\n"
                  + " Found:\n" + _existingNumericFieldTemplate);
        }
        // DynamicListFormTemplate expects seven required columns and one key to FormTemplate.
        final HashMap<String, TableInfo.Column> _columnsDynamicListFormTemplate = new HashMap<String, TableInfo.Column>(7);
        _columnsDynamicListFormTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDynamicListFormTemplate.put("hoursAvailable", new TableInfo.Column("hoursAvailable", "INTEGER", true, 0, null, 1));
        _columnsDynamicListFormTemplate.put("openHour", new TableInfo.Column("openHour", "INTEGER", true, 0, null, 1));
        _columnsDynamicListFormTemplate.put("openMinute", new TableInfo.Column("openMinute", "INTEGER", true, 0, null, 1));
        _columnsDynamicListFormTemplate.put("displayFormat", new TableInfo.Column("displayFormat", "TEXT", true, 0, null, 1));
        _columnsDynamicListFormTemplate.put("entryFormOID", new TableInfo.Column("entryFormOID", "TEXT", true, 0, null, 1));
        _columnsDynamicListFormTemplate.put("formTemplateId", new TableInfo.Column("formTemplateId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamicListFormTemplate = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDynamicListFormTemplate.add(new TableInfo.ForeignKey("FormTemplate", "CASCADE", "NO ACTION", Arrays.asList("formTemplateId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDynamicListFormTemplate = new HashSet<TableInfo.Index>(1);
        _indicesDynamicListFormTemplate.add(new TableInfo.Index("index_DynamicListFormTemplate_formTemplateId", false, Arrays.asList("formTemplateId")));
        final TableInfo _infoDynamicListFormTemplate = new TableInfo("DynamicListFormTemplate", _columnsDynamicListFormTemplate, _foreignKeysDynamicListFormTemplate, _indicesDynamicListFormTemplate);
        final TableInfo _existingDynamicListFormTemplate = TableInfo.read(_db, "DynamicListFormTemplate");
        if (!_infoDynamicListFormTemplate.equals(_existingDynamicListFormTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "DynamicListFormTemplate(com.qualedex.mitosis.model.DynamicListFormTemplate).\n"
                  + " Expected:\n" + _infoDynamicListFormTemplate + "\n"
                  + " Found:\n" + _existingDynamicListFormTemplate);
        }
        // DynamicListSchedule expects nullable openAt and closeAt and one key to FormAssignment.
        final HashMap<String, TableInfo.Column> _columnsDynamicListSchedule = new HashMap<String, TableInfo.Column>(4);
        _columnsDynamicListSchedule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDynamicListSchedule.put("formAssignmentId", new TableInfo.Column("formAssignmentId", "INTEGER", true, 0, null, 1));
        _columnsDynamicListSchedule.put("openAt", new TableInfo.Column("openAt", "INTEGER", false, 0, null, 1));
        _columnsDynamicListSchedule.put("closeAt", new TableInfo.Column("closeAt", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamicListSchedule = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDynamicListSchedule.add(new TableInfo.ForeignKey("FormAssignment", "CASCADE", "NO ACTION", Arrays.asList("formAssignmentId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDynamicListSchedule = new HashSet<TableInfo.Index>(1);
        _indicesDynamicListSchedule.add(new TableInfo.Index("index_DynamicListSchedule_formAssignmentId", false, Arrays.asList("formAssignmentId")));
        final TableInfo _infoDynamicListSchedule = new TableInfo("DynamicListSchedule", _columnsDynamicListSchedule, _foreignKeysDynamicListSchedule, _indicesDynamicListSchedule);
        final TableInfo _existingDynamicListSchedule = TableInfo.read(_db, "DynamicListSchedule");
        if (!_infoDynamicListSchedule.equals(_existingDynamicListSchedule)) {
          return new RoomOpenHelper.ValidationResult(false, "DynamicListSchedule(com.qualedex.mitosis.model.DynamicListSchedule).\n"
                  + " Expected:\n" + _infoDynamicListSchedule + "\n"
                  + " Found:\n" + _existingDynamicListSchedule);
        }
        // UserDiagnostics expects six columns, with formSubmissionTitle and updatedAt nullable,
        // and no keys or indexes.
        final HashMap<String, TableInfo.Column> _columnsUserDiagnostics = new HashMap<String, TableInfo.Column>(6);
        _columnsUserDiagnostics.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUserDiagnostics.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        _columnsUserDiagnostics.put("diagnosticsType", new TableInfo.Column("diagnosticsType", "TEXT", true, 0, null, 1));
        _columnsUserDiagnostics.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsUserDiagnostics.put("formSubmissionTitle", new TableInfo.Column("formSubmissionTitle", "TEXT", false, 0, null, 1));
        _columnsUserDiagnostics.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserDiagnostics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserDiagnostics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserDiagnostics = new TableInfo("UserDiagnostics", _columnsUserDiagnostics, _foreignKeysUserDiagnostics, _indicesUserDiagnostics);
        final TableInfo _existingUserDiagnostics = TableInfo.read(_db, "UserDiagnostics");
        if (!_infoUserDiagnostics.equals(_existingUserDiagnostics)) {
          return new RoomOpenHelper.ValidationResult(false, "UserDiagnostics(com.qualedex.mitosis.model.UserDiagnostics).\n"
                  + " Expected:\n" + _infoUserDiagnostics + "\n"
                  + " Found:\n" + _existingUserDiagnostics);
        }
        // ActivityDiagnostics expects five columns, with only metaData nullable, and no keys or
        // indexes.
        final HashMap<String, TableInfo.Column> _columnsActivityDiagnostics = new HashMap<String, TableInfo.Column>(5);
        _columnsActivityDiagnostics.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsActivityDiagnostics.put("userUUID", new TableInfo.Column("userUUID", "TEXT", true, 0, null, 1));
        _columnsActivityDiagnostics.put("metaData", new TableInfo.Column("metaData", "TEXT", false, 0, null, 1));
        _columnsActivityDiagnostics.put("event", new TableInfo.Column("event", "TEXT", true, 0, null, 1));
        _columnsActivityDiagnostics.put("recordedAt", new TableInfo.Column("recordedAt", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivityDiagnostics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivityDiagnostics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivityDiagnostics = new TableInfo("ActivityDiagnostics", _columnsActivityDiagnostics, _foreignKeysActivityDiagnostics, _indicesActivityDiagnostics);
        final TableInfo _existingActivityDiagnostics = TableInfo.read(_db, "ActivityDiagnostics");
        if (!_infoActivityDiagnostics.equals(_existingActivityDiagnostics)) {
          return new RoomOpenHelper.ValidationResult(false, "ActivityDiagnostics(com.qualedex.mitosis.model.ActivityDiagnostics).\n"
                  + " Expected:\n" + _infoActivityDiagnostics + "\n"
                  + " Found:\n" + _existingActivityDiagnostics);
        }
        // AutoAdvanceTemplate expects seven columns, four of them nullable, and one key to
        // FormTemplate.
        final HashMap<String, TableInfo.Column> _columnsAutoAdvanceTemplate = new HashMap<String, TableInfo.Column>(7);
        _columnsAutoAdvanceTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAutoAdvanceTemplate.put("formTemplateId", new TableInfo.Column("formTemplateId", "INTEGER", true, 0, null, 1));
        _columnsAutoAdvanceTemplate.put("folderPath", new TableInfo.Column("folderPath", "TEXT", false, 0, null, 1));
        _columnsAutoAdvanceTemplate.put("formOID", new TableInfo.Column("formOID", "TEXT", false, 0, null, 1));
        _columnsAutoAdvanceTemplate.put("recordRepeat", new TableInfo.Column("recordRepeat", "INTEGER", false, 0, null, 1));
        _columnsAutoAdvanceTemplate.put("autoAdvanceFieldVersion", new TableInfo.Column("autoAdvanceFieldVersion", "TEXT", true, 0, null, 1));
        _columnsAutoAdvanceTemplate.put("autoAdvanceDeepSearchCounter", new TableInfo.Column("autoAdvanceDeepSearchCounter", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAutoAdvanceTemplate = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAutoAdvanceTemplate.add(new TableInfo.ForeignKey("FormTemplate", "CASCADE", "NO ACTION", Arrays.asList("formTemplateId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAutoAdvanceTemplate = new HashSet<TableInfo.Index>(1);
        _indicesAutoAdvanceTemplate.add(new TableInfo.Index("index_AutoAdvanceTemplate_formTemplateId", false, Arrays.asList("formTemplateId")));
        final TableInfo _infoAutoAdvanceTemplate = new TableInfo("AutoAdvanceTemplate", _columnsAutoAdvanceTemplate, _foreignKeysAutoAdvanceTemplate, _indicesAutoAdvanceTemplate);
        final TableInfo _existingAutoAdvanceTemplate = TableInfo.read(_db, "AutoAdvanceTemplate");
        if (!_infoAutoAdvanceTemplate.equals(_existingAutoAdvanceTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "AutoAdvanceTemplate(com.qualedex.mitosis.model.AutoAdvanceTemplate).\n"
                  + " Expected:\n" + _infoAutoAdvanceTemplate + "\n"
                  + " Found:\n" + _existingAutoAdvanceTemplate);
        }
        // Identifier's key column is identifierId at position 1. There are no foreign keys, and
        // the four-column index is expected in its declared order.
        final HashMap<String, TableInfo.Column> _columnsIdentifier = new HashMap<String, TableInfo.Column>(7);
        _columnsIdentifier.put("identifierId", new TableInfo.Column("identifierId", "INTEGER", true, 1, null, 1));
        _columnsIdentifier.put("dataPageRepeat", new TableInfo.Column("dataPageRepeat", "TEXT", true, 0, null, 1));
        _columnsIdentifier.put("folderPath", new TableInfo.Column("folderPath", "TEXT", true, 0, null, 1));
        _columnsIdentifier.put("formOID", new TableInfo.Column("formOID", "TEXT", true, 0, null, 1));
        _columnsIdentifier.put("recordRepeat", new TableInfo.Column("recordRepeat", "TEXT", true, 0, null, 1));
        _columnsIdentifier.put("fieldOID", new TableInfo.Column("fieldOID", "TEXT", false, 0, null, 1));
        _columnsIdentifier.put("initialVisibility", new TableInfo.Column("initialVisibility", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIdentifier = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIdentifier = new HashSet<TableInfo.Index>(1);
        // The list order must match the CREATE INDEX column order. The same four columns in a
        // different order count as a different index.
        _indicesIdentifier.add(new TableInfo.Index("index_Identifier_dataPageRepeat_folderPath_recordRepeat_formOID", false, Arrays.asList("dataPageRepeat", "folderPath", "recordRepeat", "formOID")));
        final TableInfo _infoIdentifier = new TableInfo("Identifier", _columnsIdentifier, _foreignKeysIdentifier, _indicesIdentifier);
        final TableInfo _existingIdentifier = TableInfo.read(_db, "Identifier");
        if (!_infoIdentifier.equals(_existingIdentifier)) {
          return new RoomOpenHelper.ValidationResult(false, "Identifier(com.qualedex.mitosis.model.Identifier).\n"
                  + " Expected:\n" + _infoIdentifier + "\n"
                  + " Found:\n" + _existingIdentifier);
        }
        // BranchingCondition's key column is conditionId. It expects one key to
        // StudyConfigurationVersion.
        final HashMap<String, TableInfo.Column> _columnsBranchingCondition = new HashMap<String, TableInfo.Column>(7);
        _columnsBranchingCondition.put("conditionId", new TableInfo.Column("conditionId", "INTEGER", true, 1, null, 1));
        _columnsBranchingCondition.put("operator", new TableInfo.Column("operator", "TEXT", true, 0, null, 1));
        _columnsBranchingCondition.put("rhs", new TableInfo.Column("rhs", "TEXT", true, 0, null, 1));
        _columnsBranchingCondition.put("downloadFromRave", new TableInfo.Column("downloadFromRave", "INTEGER", true, 0, null, 1));
        _columnsBranchingCondition.put("uniqueControlIdentifier", new TableInfo.Column("uniqueControlIdentifier", "TEXT", true, 0, null, 1));
        _columnsBranchingCondition.put("executeUpon", new TableInfo.Column("executeUpon", "TEXT", true, 0, null, 1));
        _columnsBranchingCondition.put("studyConfigurationVersionId", new TableInfo.Column("studyConfigurationVersionId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBranchingCondition = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBranchingCondition.add(new TableInfo.ForeignKey("StudyConfigurationVersion", "CASCADE", "NO ACTION", Arrays.asList("studyConfigurationVersionId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBranchingCondition = new HashSet<TableInfo.Index>(1);
        _indicesBranchingCondition.add(new TableInfo.Index("index_BranchingCondition_studyConfigurationVersionId", false, Arrays.asList("studyConfigurationVersionId")));
        final TableInfo _infoBranchingCondition = new TableInfo("BranchingCondition", _columnsBranchingCondition, _foreignKeysBranchingCondition, _indicesBranchingCondition);
        final TableInfo _existingBranchingCondition = TableInfo.read(_db, "BranchingCondition");
        if (!_infoBranchingCondition.equals(_existingBranchingCondition)) {
          return new RoomOpenHelper.ValidationResult(false, "BranchingCondition(com.qualedex.mitosis.model.BranchingCondition).\n"
                  + " Expected:\n" + _infoBranchingCondition + "\n"
                  + " Found:\n" + _existingBranchingCondition);
        }
        // The two keys point at identifierId and conditionId, not at id. Target columns must match
        // exactly for equality.
        final HashMap<String, TableInfo.Column> _columnsBranchingAction = new HashMap<String, TableInfo.Column>(9);
        _columnsBranchingAction.put("actionId", new TableInfo.Column("actionId", "INTEGER", true, 1, null, 1));
        _columnsBranchingAction.put("typeBranching", new TableInfo.Column("typeBranching", "TEXT", true, 0, null, 1));
        _columnsBranchingAction.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, 1));
        _columnsBranchingAction.put("delay", new TableInfo.Column("delay", "TEXT", false, 0, null, 1));
        _columnsBranchingAction.put("interval", new TableInfo.Column("interval", "TEXT", false, 0, null, 1));
        _columnsBranchingAction.put("uniqueControlIdentifier", new TableInfo.Column("uniqueControlIdentifier", "TEXT", true, 0, null, 1));
        _columnsBranchingAction.put("studyConfigurationVersionId", new TableInfo.Column("studyConfigurationVersionId", "INTEGER", true, 0, null, 1));
        _columnsBranchingAction.put("branchingConditionId", new TableInfo.Column("branchingConditionId", "INTEGER", true, 0, null, 1));
        _columnsBranchingAction.put("targetIdentifierId", new TableInfo.Column("targetIdentifierId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBranchingAction = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysBranchingAction.add(new TableInfo.ForeignKey("Identifier", "CASCADE", "NO ACTION", Arrays.asList("targetIdentifierId"), Arrays.asList("identifierId")));
        _foreignKeysBranchingAction.add(new TableInfo.ForeignKey("BranchingCondition", "CASCADE", "NO ACTION", Arrays.asList("branchingConditionId"), Arrays.asList("conditionId")));
        final HashSet<TableInfo.Index> _indicesBranchingAction = new HashSet<TableInfo.Index>(2);
        _indicesBranchingAction.add(new TableInfo.Index("index_BranchingAction_branchingConditionId", false, Arrays.asList("branchingConditionId")));
        _indicesBranchingAction.add(new TableInfo.Index("index_BranchingAction_targetIdentifierId", false, Arrays.asList("targetIdentifierId")));
        final TableInfo _infoBranchingAction = new TableInfo("BranchingAction", _columnsBranchingAction, _foreignKeysBranchingAction, _indicesBranchingAction);
        final TableInfo _existingBranchingAction = TableInfo.read(_db, "BranchingAction");
        if (!_infoBranchingAction.equals(_existingBranchingAction)) {
          return new RoomOpenHelper.ValidationResult(false, "BranchingAction(com.qualedex.mitosis.model.BranchingAction).\n"
                  + " Expected:\n" + _infoBranchingAction + "\n"
                  + " Found:\n" + _existingBranchingAction);
        }
        // Composite key: branchingConditionId is at position 1 and conditionIdentifierId at
        // position 2, with a cascading key and an index for each.
        final HashMap<String, TableInfo.Column> _columnsBranchingConditionIdentifier = new HashMap<String, TableInfo.Column>(2);
        _columnsBranchingConditionIdentifier.put("branchingConditionId", new TableInfo.Column("branchingConditionId", "INTEGER", true, 1, null, 1));
        _columnsBranchingConditionIdentifier.put("conditionIdentifierId", new TableInfo.Column("conditionIdentifierId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBranchingConditionIdentifier = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysBranchingConditionIdentifier.add(new TableInfo.ForeignKey("BranchingCondition", "CASCADE", "NO ACTION", Arrays.asList("branchingConditionId"), Arrays.asList("conditionId")));
        _foreignKeysBranchingConditionIdentifier.add(new TableInfo.ForeignKey("Identifier", "CASCADE", "NO ACTION", Arrays.asList("conditionIdentifierId"), Arrays.asList("identifierId")));
        final HashSet<TableInfo.Index> _indicesBranchingConditionIdentifier = new HashSet<TableInfo.Index>(2);
        _indicesBranchingConditionIdentifier.add(new TableInfo.Index("index_BranchingCondition_Identifier_branchingConditionId", false, Arrays.asList("branchingConditionId")));
        _indicesBranchingConditionIdentifier.add(new TableInfo.Index("index_BranchingCondition_Identifier_conditionIdentifierId", false, Arrays.asList("conditionIdentifierId")));
        final TableInfo _infoBranchingConditionIdentifier = new TableInfo("BranchingCondition_Identifier", _columnsBranchingConditionIdentifier, _foreignKeysBranchingConditionIdentifier, _indicesBranchingConditionIdentifier);
        final TableInfo _existingBranchingConditionIdentifier = TableInfo.read(_db, "BranchingCondition_Identifier");
        if (!_infoBranchingConditionIdentifier.equals(_existingBranchingConditionIdentifier)) {
          return new RoomOpenHelper.ValidationResult(false, "BranchingCondition_Identifier(com.qualedex.mitosis.model.BranchingCondition_Identifier).\n"
                  + " Expected:\n" + _infoBranchingConditionIdentifier + "\n"
                  + " Found:\n" + _existingBranchingConditionIdentifier);
        }
        // BranchingConditionEvaluated expects three indexes: one per key column and the
        // four-column composite.
        final HashMap<String, TableInfo.Column> _columnsBranchingConditionEvaluated = new HashMap<String, TableInfo.Column>(7);
        _columnsBranchingConditionEvaluated.put("conditionStateId", new TableInfo.Column("conditionStateId", "INTEGER", true, 1, null, 1));
        _columnsBranchingConditionEvaluated.put("folderPath", new TableInfo.Column("folderPath", "TEXT", true, 0, null, 1));
        _columnsBranchingConditionEvaluated.put("payload", new TableInfo.Column("payload", "BLOB", false, 0, null, 1));
        _columnsBranchingConditionEvaluated.put("subjectId", new TableInfo.Column("subjectId", "INTEGER", true, 0, null, 1));
        _columnsBranchingConditionEvaluated.put("branchingConditionId", new TableInfo.Column("branchingConditionId", "INTEGER", true, 0, null, 1));
        _columnsBranchingConditionEvaluated.put("recordRepeat", new TableInfo.Column("recordRepeat", "INTEGER", false, 0, null, 1));
        _columnsBranchingConditionEvaluated.put("scheduleOrdinal", new TableInfo.Column("scheduleOrdinal", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBranchingConditionEvaluated = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysBranchingConditionEvaluated.add(new TableInfo.ForeignKey("BranchingCondition", "CASCADE", "NO ACTION", Arrays.asList("branchingConditionId"), Arrays.asList("conditionId")));
        _foreignKeysBranchingConditionEvaluated.add(new TableInfo.ForeignKey("Subject", "CASCADE", "NO ACTION", Arrays.asList("subjectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBranchingConditionEvaluated = new HashSet<TableInfo.Index>(3);
        _indicesBranchingConditionEvaluated.add(new TableInfo.Index("index_BranchingConditionEvaluated_branchingConditionId", false, Arrays.asList("branchingConditionId")));
        _indicesBranchingConditionEvaluated.add(new TableInfo.Index("index_BranchingConditionEvaluated_subjectId", false, Arrays.asList("subjectId")));
        _indicesBranchingConditionEvaluated.add(new TableInfo.Index("index_BranchingConditionEvaluated_folderPath_subjectId_branchingConditionId_recordRepeat", false, Arrays.asList("folderPath", "subjectId", "branchingConditionId", "recordRepeat")));
        final TableInfo _infoBranchingConditionEvaluated = new TableInfo("BranchingConditionEvaluated", _columnsBranchingConditionEvaluated, _foreignKeysBranchingConditionEvaluated, _indicesBranchingConditionEvaluated);
        final TableInfo _existingBranchingConditionEvaluated = TableInfo.read(_db, "BranchingConditionEvaluated");
        if (!_infoBranchingConditionEvaluated.equals(_existingBranchingConditionEvaluated)) {
          return new RoomOpenHelper.ValidationResult(false, "BranchingConditionEvaluated(com.qualedex.mitosis.model.BranchingConditionEvaluated).\n"
                  + " Expected:\n" + _infoBranchingConditionEvaluated + "\n"
                  + " Found:\n" + _existingBranchingConditionEvaluated);
        }
        // NotificationFormCompletionTemplate expects eight required columns and one key to
        // FormTemplate.
        final HashMap<String, TableInfo.Column> _columnsNotificationFormCompletionTemplate = new HashMap<String, TableInfo.Column>(8);
        _columnsNotificationFormCompletionTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNotificationFormCompletionTemplate.put("formTemplateId", new TableInfo.Column("formTemplateId", "INTEGER", true, 0, null, 1));
        _columnsNotificationFormCompletionTemplate.put("studyConfigVersionID", new TableInfo.Column("studyConfigVersionID", "INTEGER", true, 0, null, 1));
        _columnsNotificationFormCompletionTemplate.put("formOID", new TableInfo.Column("formOID", "TEXT", true, 0, null, 1));
        _columnsNotificationFormCompletionTemplate.put("repeatInterval", new TableInfo.Column("repeatInterval", "TEXT", true, 0, null, 1));
        _columnsNotificationFormCompletionTemplate.put("occurrence", new TableInfo.Column("occurrence", "INTEGER", true, 0, null, 1));
        _columnsNotificationFormCompletionTemplate.put("customNotificationFormOID", new TableInfo.Column("customNotificationFormOID", "TEXT", true, 0, null, 1));
        _columnsNotificationFormCompletionTemplate.put("notificationHash", new TableInfo.Column("notificationHash", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationFormCompletionTemplate = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysNotificationFormCompletionTemplate.add(new TableInfo.ForeignKey("FormTemplate", "CASCADE", "NO ACTION", Arrays.asList("formTemplateId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesNotificationFormCompletionTemplate = new HashSet<TableInfo.Index>(1);
        _indicesNotificationFormCompletionTemplate.add(new TableInfo.Index("index_NotificationFormCompletionTemplate_formTemplateId", false, Arrays.asList("formTemplateId")));
        final TableInfo _infoNotificationFormCompletionTemplate = new TableInfo("NotificationFormCompletionTemplate", _columnsNotificationFormCompletionTemplate, _foreignKeysNotificationFormCompletionTemplate, _indicesNotificationFormCompletionTemplate);
        final TableInfo _existingNotificationFormCompletionTemplate = TableInfo.read(_db, "NotificationFormCompletionTemplate");
        if (!_infoNotificationFormCompletionTemplate.equals(_existingNotificationFormCompletionTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "NotificationFormCompletionTemplate(com.qualedex.mitosis.model.NotificationFormCompletionTemplate).\n"
                  + " Expected:\n" + _infoNotificationFormCompletionTemplate + "\n"
                  + " Found:\n" + _existingNotificationFormCompletionTemplate);
        }
        // NotificationScheduleFormTemplate expects seven required columns and one key to
        // FormTemplate.
        final HashMap<String, TableInfo.Column> _columnsNotificationScheduleFormTemplate = new HashMap<String, TableInfo.Column>(7);
        _columnsNotificationScheduleFormTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNotificationScheduleFormTemplate.put("formTemplateId", new TableInfo.Column("formTemplateId", "INTEGER", true, 0, null, 1));
        _columnsNotificationScheduleFormTemplate.put("studyConfigVersionID", new TableInfo.Column("studyConfigVersionID", "INTEGER", true, 0, null, 1));
        _columnsNotificationScheduleFormTemplate.put("formOID", new TableInfo.Column("formOID", "TEXT", true, 0, null, 1));
        _columnsNotificationScheduleFormTemplate.put("frequency", new TableInfo.Column("frequency", "TEXT", true, 0, null, 1));
        _columnsNotificationScheduleFormTemplate.put("customNotificationFormOID", new TableInfo.Column("customNotificationFormOID", "TEXT", true, 0, null, 1));
        _columnsNotificationScheduleFormTemplate.put("notificationHash", new TableInfo.Column("notificationHash", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationScheduleFormTemplate = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysNotificationScheduleFormTemplate.add(new TableInfo.ForeignKey("FormTemplate", "CASCADE", "NO ACTION", Arrays.asList("formTemplateId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesNotificationScheduleFormTemplate = new HashSet<TableInfo.Index>(1);
        _indicesNotificationScheduleFormTemplate.add(new TableInfo.Index("index_NotificationScheduleFormTemplate_formTemplateId", false, Arrays.asList("formTemplateId")));
        final TableInfo _infoNotificationScheduleFormTemplate = new TableInfo("NotificationScheduleFormTemplate", _columnsNotificationScheduleFormTemplate, _foreignKeysNotificationScheduleFormTemplate, _indicesNotificationScheduleFormTemplate);
        final TableInfo _existingNotificationScheduleFormTemplate = TableInfo.read(_db, "NotificationScheduleFormTemplate");
        if (!_infoNotificationScheduleFormTemplate.equals(_existingNotificationScheduleFormTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "NotificationScheduleFormTemplate(com.qualedex.mitosis.model.NotificationScheduleFormTemplate).\n"
                  + " Expected:\n" + _infoNotificationScheduleFormTemplate + "\n"
                  + " Found:\n" + _existingNotificationScheduleFormTemplate);
        }
        // NotificationAnyTimeFormTemplate expects eight required columns and one key to
        // FormTemplate.
        final HashMap<String, TableInfo.Column> _columnsNotificationAnyTimeFormTemplate = new HashMap<String, TableInfo.Column>(8);
        _columnsNotificationAnyTimeFormTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNotificationAnyTimeFormTemplate.put("formTemplateId", new TableInfo.Column("formTemplateId", "INTEGER", true, 0, null, 1));
        _columnsNotificationAnyTimeFormTemplate.put("studyConfigVersionID", new TableInfo.Column("studyConfigVersionID", "INTEGER", true, 0, null, 1));
        _columnsNotificationAnyTimeFormTemplate.put("formOID", new TableInfo.Column("formOID", "TEXT", true, 0, null, 1));
        _columnsNotificationAnyTimeFormTemplate.put("weekDayRecurrences", new TableInfo.Column("weekDayRecurrences", "TEXT", true, 0, null, 1));
        _columnsNotificationAnyTimeFormTemplate.put("deliveryTime", new TableInfo.Column("deliveryTime", "TEXT", true, 0, null, 1));
        _columnsNotificationAnyTimeFormTemplate.put("customNotificationFormOID", new TableInfo.Column("customNotificationFormOID", "TEXT", true, 0, null, 1));
        _columnsNotificationAnyTimeFormTemplate.put("notificationHash", new TableInfo.Column("notificationHash", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationAnyTimeFormTemplate = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysNotificationAnyTimeFormTemplate.add(new TableInfo.ForeignKey("FormTemplate", "CASCADE", "NO ACTION", Arrays.asList("formTemplateId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesNotificationAnyTimeFormTemplate = new HashSet<TableInfo.Index>(1);
        _indicesNotificationAnyTimeFormTemplate.add(new TableInfo.Index("index_NotificationAnyTimeFormTemplate_formTemplateId", false, Arrays.asList("formTemplateId")));
        final TableInfo _infoNotificationAnyTimeFormTemplate = new TableInfo("NotificationAnyTimeFormTemplate", _columnsNotificationAnyTimeFormTemplate, _foreignKeysNotificationAnyTimeFormTemplate, _indicesNotificationAnyTimeFormTemplate);
        final TableInfo _existingNotificationAnyTimeFormTemplate = TableInfo.read(_db, "NotificationAnyTimeFormTemplate");
        if (!_infoNotificationAnyTimeFormTemplate.equals(_existingNotificationAnyTimeFormTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "NotificationAnyTimeFormTemplate(com.qualedex.mitosis.model.NotificationAnyTimeFormTemplate).\n"
                  + " Expected:\n" + _infoNotificationAnyTimeFormTemplate + "\n"
                  + " Found:\n" + _existingNotificationAnyTimeFormTemplate);
        }
        // Composite key with the text OID at position 1 and subjectID at position 2. No keys or
        // indexes are expected.
        final HashMap<String, TableInfo.Column> _columnsNotificationFormAssignment = new HashMap<String, TableInfo.Column>(2);
        _columnsNotificationFormAssignment.put("customNotificationFormOID", new TableInfo.Column("customNotificationFormOID", "TEXT", true, 1, null, 1));
        _columnsNotificationFormAssignment.put("subjectID", new TableInfo.Column("subjectID", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationFormAssignment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationFormAssignment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationFormAssignment = new TableInfo("NotificationFormAssignment", _columnsNotificationFormAssignment, _foreignKeysNotificationFormAssignment, _indicesNotificationFormAssignment);
        final TableInfo _existingNotificationFormAssignment = TableInfo.read(_db, "NotificationFormAssignment");
        if (!_infoNotificationFormAssignment.equals(_existingNotificationFormAssignment)) {
          return new RoomOpenHelper.ValidationResult(false, "NotificationFormAssignment(com.qualedex.mitosis.model.NotificationFormAssignment).\n"
                  + " Expected:\n" + _infoNotificationFormAssignment + "\n"
                  + " Found:\n" + _existingNotificationFormAssignment);
        }
        // ImageScaleTemplate expects three required columns and one key to FieldTemplate.
        final HashMap<String, TableInfo.Column> _columnsImageScaleTemplate = new HashMap<String, TableInfo.Column>(3);
        _columnsImageScaleTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsImageScaleTemplate.put("scaleNumberRequired", new TableInfo.Column("scaleNumberRequired", "INTEGER", true, 0, null, 1));
        _columnsImageScaleTemplate.put("fieldTemplateId", new TableInfo.Column("fieldTemplateId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageScaleTemplate = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysImageScaleTemplate.add(new TableInfo.ForeignKey("FieldTemplate", "CASCADE", "NO ACTION", Arrays.asList("fieldTemplateId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesImageScaleTemplate = new HashSet<TableInfo.Index>(1);
        _indicesImageScaleTemplate.add(new TableInfo.Index("index_ImageScaleTemplate_fieldTemplateId", false, Arrays.asList("fieldTemplateId")));
        final TableInfo _infoImageScaleTemplate = new TableInfo("ImageScaleTemplate", _columnsImageScaleTemplate, _foreignKeysImageScaleTemplate, _indicesImageScaleTemplate);
        final TableInfo _existingImageScaleTemplate = TableInfo.read(_db, "ImageScaleTemplate");
        if (!_infoImageScaleTemplate.equals(_existingImageScaleTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "ImageScaleTemplate(com.qualedex.mitosis.model.ImageScaleTemplate).\n"
                  + " Expected:\n" + _infoImageScaleTemplate + "\n"
                  + " Found:\n" + _existingImageScaleTemplate);
        }
        // LogInfo expects seven columns, with only createdAt nullable, and no keys or indexes.
        final HashMap<String, TableInfo.Column> _columnsLogInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsLogInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLogInfo.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        _columnsLogInfo.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("logLevel", new TableInfo.Column("logLevel", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("eventName", new TableInfo.Column("eventName", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("attributes", new TableInfo.Column("attributes", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogInfo = new TableInfo("LogInfo", _columnsLogInfo, _foreignKeysLogInfo, _indicesLogInfo);
        final TableInfo _existingLogInfo = TableInfo.read(_db, "LogInfo");
        if (!_infoLogInfo.equals(_existingLogInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "LogInfo(com.qualedex.mitosis.model.LogInfo).\n"
                  + " Expected:\n" + _infoLogInfo + "\n"
                  + " Found:\n" + _existingLogInfo);
        }
        // PhotoCaptureFieldTemplate expects three required columns and one key to FieldTemplate.
        final HashMap<String, TableInfo.Column> _columnsPhotoCaptureFieldTemplate = new HashMap<String, TableInfo.Column>(3);
        _columnsPhotoCaptureFieldTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPhotoCaptureFieldTemplate.put("maxNumberOfPhotos", new TableInfo.Column("maxNumberOfPhotos", "INTEGER", true, 0, null, 1));
        _columnsPhotoCaptureFieldTemplate.put("fieldTemplateId", new TableInfo.Column("fieldTemplateId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhotoCaptureFieldTemplate = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPhotoCaptureFieldTemplate.add(new TableInfo.ForeignKey("FieldTemplate", "CASCADE", "NO ACTION", Arrays.asList("fieldTemplateId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPhotoCaptureFieldTemplate = new HashSet<TableInfo.Index>(1);
        _indicesPhotoCaptureFieldTemplate.add(new TableInfo.Index("index_PhotoCaptureFieldTemplate_fieldTemplateId", false, Arrays.asList("fieldTemplateId")));
        final TableInfo _infoPhotoCaptureFieldTemplate = new TableInfo("PhotoCaptureFieldTemplate", _columnsPhotoCaptureFieldTemplate, _foreignKeysPhotoCaptureFieldTemplate, _indicesPhotoCaptureFieldTemplate);
        final TableInfo _existingPhotoCaptureFieldTemplate = TableInfo.read(_db, "PhotoCaptureFieldTemplate");
        if (!_infoPhotoCaptureFieldTemplate.equals(_existingPhotoCaptureFieldTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "PhotoCaptureFieldTemplate(com.qualedex.mitosis.model.PhotoCaptureFieldTemplate).\n"
                  + " Expected:\n" + _infoPhotoCaptureFieldTemplate + "\n"
                  + " Found:\n" + _existingPhotoCaptureFieldTemplate);
        }
        // PhotoCaptureFieldResponse's single key targets Field(id), not FieldTemplate.
        final HashMap<String, TableInfo.Column> _columnsPhotoCaptureFieldResponse = new HashMap<String, TableInfo.Column>(7);
        _columnsPhotoCaptureFieldResponse.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPhotoCaptureFieldResponse.put("fieldId", new TableInfo.Column("fieldId", "INTEGER", true, 0, null, 1));
        _columnsPhotoCaptureFieldResponse.put("photoPath", new TableInfo.Column("photoPath", "TEXT", false, 0, null, 1));
        _columnsPhotoCaptureFieldResponse.put("photoSeriesNumber", new TableInfo.Column("photoSeriesNumber", "TEXT", true, 0, null, 1));
        _columnsPhotoCaptureFieldResponse.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        _columnsPhotoCaptureFieldResponse.put("uploadedAt", new TableInfo.Column("uploadedAt", "TEXT", false, 0, null, 1));
        _columnsPhotoCaptureFieldResponse.put("photoCapturedTimestamp", new TableInfo.Column("photoCapturedTimestamp", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhotoCaptureFieldResponse = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPhotoCaptureFieldResponse.add(new TableInfo.ForeignKey("Field", "CASCADE", "NO ACTION", Arrays.asList("fieldId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPhotoCaptureFieldResponse = new HashSet<TableInfo.Index>(1);
        _indicesPhotoCaptureFieldResponse.add(new TableInfo.Index("index_PhotoCaptureFieldResponse_fieldId", false, Arrays.asList("fieldId")));
        final TableInfo _infoPhotoCaptureFieldResponse = new TableInfo("PhotoCaptureFieldResponse", _columnsPhotoCaptureFieldResponse, _foreignKeysPhotoCaptureFieldResponse, _indicesPhotoCaptureFieldResponse);
        final TableInfo _existingPhotoCaptureFieldResponse = TableInfo.read(_db, "PhotoCaptureFieldResponse");
        if (!_infoPhotoCaptureFieldResponse.equals(_existingPhotoCaptureFieldResponse)) {
          return new RoomOpenHelper.ValidationResult(false, "PhotoCaptureFieldResponse(com.qualedex.mitosis.model.PhotoCaptureFieldResponse).\n"
                  + " Expected:\n" + _infoPhotoCaptureFieldResponse + "\n"
                  + " Found:\n" + _existingPhotoCaptureFieldResponse);
        }
        // DateTimeFieldTemplate expects nullable minDate and maxDate and one key to FieldTemplate.
        final HashMap<String, TableInfo.Column> _columnsDateTimeFieldTemplate = new HashMap<String, TableInfo.Column>(4);
        _columnsDateTimeFieldTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDateTimeFieldTemplate.put("minDate", new TableInfo.Column("minDate", "TEXT", false, 0, null, 1));
        _columnsDateTimeFieldTemplate.put("maxDate", new TableInfo.Column("maxDate", "TEXT", false, 0, null, 1));
        _columnsDateTimeFieldTemplate.put("fieldTemplateId", new TableInfo.Column("fieldTemplateId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDateTimeFieldTemplate = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDateTimeFieldTemplate.add(new TableInfo.ForeignKey("FieldTemplate", "CASCADE", "NO ACTION", Arrays.asList("fieldTemplateId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDateTimeFieldTemplate = new HashSet<TableInfo.Index>(1);
        _indicesDateTimeFieldTemplate.add(new TableInfo.Index("index_DateTimeFieldTemplate_fieldTemplateId", false, Arrays.asList("fieldTemplateId")));
        final TableInfo _infoDateTimeFieldTemplate = new TableInfo("DateTimeFieldTemplate", _columnsDateTimeFieldTemplate, _foreignKeysDateTimeFieldTemplate, _indicesDateTimeFieldTemplate);
        final TableInfo _existingDateTimeFieldTemplate = TableInfo.read(_db, "DateTimeFieldTemplate");
        if (!_infoDateTimeFieldTemplate.equals(_existingDateTimeFieldTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "DateTimeFieldTemplate(com.qualedex.mitosis.model.DateTimeFieldTemplate).\n"
                  + " Expected:\n" + _infoDateTimeFieldTemplate + "\n"
                  + " Found:\n" + _existingDateTimeFieldTemplate);
        }
        // Reached only when all 45 tables have matched. room_master_table is not part of this
        // check.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0fd39ab23f06d5a730a86a0a7116df50", "0ae32221c4ef17db751afd08214b8b3c");
    // When the file is opened, the RoomOpenHelper above compares the hash stored in
    // room_master_table with the two strings passed after the callback. With version 22 it also
    // decides whether the configured migrations run. The builder itself carries only the context,
    // the name and that callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the Room configuration decides which SupportSQLiteOpenHelper implementation
    // wraps the file. That choice also decides whether the connection is a framework
    // SQLiteDatabase, which selects the branch in every SQL dispatch above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
