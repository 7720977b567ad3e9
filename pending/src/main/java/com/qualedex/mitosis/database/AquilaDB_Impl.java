package com.qualedex.mitosis.database;

import com.newrelic.agent.android.instrumentation.Instrumented;

import app.dao.AbstractDictionaryResponseDao;
import app.dao.AbstractEventDao;
import app.dao.AbstractFieldTemplateDao;
import app.dao.AbstractFormScheduleTemplateDao;
import app.dao.AbstractFormTemplateDao;
import app.dao.AbstractPhotoResponseDao;
import app.dao.AbstractQueryDao;
import app.dao.AbstractSectionDao;
import app.dao.ActivityDiagnosticDao;
import app.dao.ActivityDiagnosticDaoImpl;
import app.dao.AutoAdvanceTemplateDaoBase;
import app.dao.BaseAssignmentDao;
import app.dao.BaseFileBlobDao;
import app.dao.BaseFormTemplateDao;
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
import app.dao.EditCheckDaoBase;
import app.dao.EditCheckFieldTemplateDaoImpl;
import app.dao.EditCheckStepDao;
import app.dao.EditCheckStepDaoBase;
import app.dao.EmptyEntityDao;
import app.dao.EntityDaoBase;
import app.dao.EntityQueryDao;
import app.dao.EnrollmentDaoImpl;
import app.dao.FieldDao;
import app.dao.FieldDao2;
import app.dao.FieldDao3;
import app.dao.FieldDaoImpl;
import app.dao.FieldTemplateDao;
import app.dao.FileBlobDao;
import app.dao.FormAssignmentDaoImpl;
import app.dao.FormDao;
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
import app.dao.LocaleDao;
import app.dao.LocalizedStringDao;
import app.dao.LocalizedStringDaoImpl;
import app.dao.LogInfoDao;
import app.dao.LookupDao;
import app.dao.MultiSelectOptionGroupRelationDao;
import app.dao.MultiSelectOptionGroupRelationDaoImpl;
import app.dao.NotificationDao;
import app.dao.NotificationFormAssignmentDao;
import app.dao.NotificationFormQuery;
import app.dao.NotificationScheduleQuery;
import app.dao.NotificationTemplateDao;
import dao.ReportDao;
import app.dao.ScheduleDao;
import app.dao.StudyConfigurationVersionDao;
import app.dao.StudyDaoBase;
import app.dao.StudyEnvironmentSiteDao;
import app.dao.SubjectDao;
import app.dao.SubjectLookup;

/**
 * Database that creates each DAO lazily on first request and keeps it for the life of this object,
 * so a given getter always returns the same instance.
 */
@Instrumented
public final class AquilaDB_Impl extends AquilaDB {
  /**
   * Every DAO field is volatile so the unlocked read in its getter sees a fully built object
   * published by another thread. Without it, the outer null check could see a reference before the
   * constructor's writes become visible.
   */
  private volatile StudyDaoBase settingsDao;

  private volatile CaregiverLookup caregiverLookup;

  private volatile AbstractQueryDao abstractQueryDao;

  private volatile NotificationDao auditDao;

  private volatile EmptyEntityDao noteDao;

  private volatile AbstractFormTemplateDao abstractFormTemplateDao;

  private volatile AbstractPhotoResponseDao abstractPhotoResponseDao;

  private volatile LocalizedStringDao localizedStringDao;

  private volatile EntityQueryDao entityQueryDao;

  private volatile EditCheckDaoBase editCheckDaoBase;

  private volatile EditCheckActionDao editCheckActionDao;

  private volatile EditCheckStepDaoBase editCheckStepDaoBase;

  private volatile AbstractSectionDao abstractSectionDao;

  private volatile FormQueryBuilder formQueryBuilder;

  private volatile FieldDao3 fieldDao3;

  private volatile DynamicListScheduleDao dynamicListScheduleDao;

  private volatile ConditionDao conditionDao;

  private volatile ActivityDiagnosticDao activityDiagnosticDao;

  private volatile BaseFormTemplateDao baseFormTemplateDao;

  private volatile FormQueryDao formQueryDao;

  private volatile LocaleDao localeDao;

  private volatile AbstractEventDao abstractEventDao;

  private volatile EntityDaoBase entityDaoBase;

  private volatile BaseNotificationTemplateDao baseNotificationTemplateDao;

  private volatile NotificationFormQuery notificationFormQuery;

  private volatile AutoAdvanceTemplateDaoBase autoAdvanceTemplateDaoBase;

  private volatile NotificationScheduleQuery notificationScheduleQuery;

  private volatile ImageScaleTemplateDaoBase imageScaleTemplateDaoBase;

  private volatile LookupDao lookupDao;

  private volatile StudyEnvironmentSiteDao studyEnvironmentSiteDao;

  private volatile StudyConfigurationVersionDao studyConfigurationVersionDao;

  private volatile CommonDao commonDao;

  private volatile AbstractDictionaryResponseDao scheduleDao;

  private volatile FieldDao fieldDao;

  private volatile SubjectLookup subjectLookup;

  private volatile BaseFileBlobDao baseFileBlobDao;

  private volatile ScheduleDao scheduleQueryDao;

  private volatile BaseAssignmentDao baseAssignmentDao;

  private volatile AbstractFieldTemplateDao abstractFieldTemplateDao;

  private volatile AbstractFormScheduleTemplateDao abstractFormScheduleTemplateDao;

  private volatile FormTemplateDao formTemplateDao;

  private volatile MultiSelectOptionGroupRelationDao alarmDao;

  private volatile FormDao formDao;

  private volatile SubjectDao subjectDao;

  private volatile ReportDao reportDao;

  /**
   * EntityDaoBase is backed by BranchingConditionIdentifierDao.
   */
  @Override
  public EntityDaoBase getEntityDaoBase() {
    // Lock-free fast path once the DAO exists. Nothing in this class sets the field back to null,
    // so after the first call this getter never takes the lock again.
    if (entityDaoBase != null) {
      return entityDaoBase;
    } else {
      // Every getter locks on this same object, so building one DAO blocks building any other
      // until it finishes. If a DAO constructor calls another getter here on the same thread,
      // Java's reentrant monitors let it through.
      synchronized(this) {
        // Check again under the lock: two threads can both see null at the outer check. Only the
        // first to get here creates the DAO; the second returns that same instance instead of
        // building a second one.
        if(entityDaoBase == null) {
          // Each DAO gets this database instance, so all DAOs from one database share it.
          entityDaoBase = new BranchingConditionIdentifierDao(this);
        }
        // Return from inside the block so the caller gets the value checked and written under the
        // lock.
        return entityDaoBase;
      }
    }
  }

  /**
   * CaregiverLookup is backed by CaregiverDao.
   */
  @Override
  public CaregiverLookup getCaregiverLookup() {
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

  @Override
  public FieldDao3 getFieldDao3() {
    if (fieldDao3 != null) {
      return fieldDao3;
    } else {
      synchronized(this) {
        if(fieldDao3 == null) {
          fieldDao3 = new FieldDaoImpl(this);
        }
        return fieldDao3;
      }
    }
  }

  /**
   * FormQueryBuilder is backed by FormDaoImpl.
   */
  @Override
  public FormQueryBuilder getFormQueryBuilder() {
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

  @Override
  public NotificationFormQuery getNotificationFormQuery() {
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
   * CommonDao is backed by DateTimeFieldTemplateDao.
   */
  @Override
  public CommonDao getCommonDao() {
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

  @Override
  public ActivityDiagnosticDao getActivityDiagnosticDao() {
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
   * getScheduleDao returns a DictionaryResponseDao typed as AbstractDictionaryResponseDao, not the
   * ScheduleDao type; that one comes from getScheduleQueryDao.
   */
  @Override
  public AbstractDictionaryResponseDao getScheduleDao() {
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
   * AbstractSectionDao is backed by DynamicListFormTemplateDao.
   */
  @Override
  public AbstractSectionDao getAbstractSectionDao() {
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

  @Override
  public DynamicListScheduleDao getDynamicListScheduleDao() {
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

  @Override
  public EditCheckActionDao getEditCheckActionDao() {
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
   * EntityQueryDao is backed by EditCheckDao, while EditCheckDaoBase has its own getter below with
   * a different implementation.
   */
  @Override
  public EntityQueryDao getEntityQueryDao() {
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

  @Override
  public EditCheckDaoBase getEditCheckDaoBase() {
    if (editCheckDaoBase != null) {
      return editCheckDaoBase;
    } else {
      synchronized(this) {
        if(editCheckDaoBase == null) {
          editCheckDaoBase = new EditCheckFieldTemplateDaoImpl(this);
        }
        return editCheckDaoBase;
      }
    }
  }

  @Override
  public EditCheckStepDaoBase getEditCheckStepDaoBase() {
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
   * AbstractQueryDao is backed by EnrollmentDaoImpl.
   */
  @Override
  public AbstractQueryDao getAbstractQueryDao() {
    if (abstractQueryDao != null) {
      return abstractQueryDao;
    } else {
      synchronized(this) {
        if(abstractQueryDao == null) {
          abstractQueryDao = new EnrollmentDaoImpl(this);
        }
        return abstractQueryDao;
      }
    }
  }

  /**
   * FieldDao and FieldDao3 have separate getters and separate instances: FieldDao2 here,
   * FieldDaoImpl for FieldDao3.
   */
  @Override
  public FieldDao getFieldDao() {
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
   * SubjectLookup is backed by FieldTemplateDao, not SubjectDao.
   */
  @Override
  public SubjectLookup getSubjectLookup() {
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

  @Override
  public BaseFileBlobDao getBaseFileBlobDao() {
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

  @Override
  public BaseAssignmentDao getBaseAssignmentDao() {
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

  @Override
  public BaseNotificationTemplateDao getBaseNotificationTemplateDao() {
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
   * The ScheduleDao type is backed here by FormDao2.
   */
  @Override
  public ScheduleDao getScheduleQueryDao() {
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
   * AbstractFieldTemplateDao is backed by FormScheduleDaoImpl.
   */
  @Override
  public AbstractFieldTemplateDao getAbstractFieldTemplateDao() {
    if (abstractFieldTemplateDao != null) {
      return abstractFieldTemplateDao;
    } else {
      synchronized(this) {
        if(abstractFieldTemplateDao == null) {
          abstractFieldTemplateDao = new FormScheduleDaoImpl(this);
        }
        return abstractFieldTemplateDao;
      }
    }
  }

  @Override
  public AbstractFormScheduleTemplateDao getAbstractFormScheduleTemplateDao() {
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

  @Override
  public FormTemplateDao getFormTemplateDao() {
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
   * FormQueryDao is backed by IdentifierDao.
   */
  @Override
  public FormQueryDao getFormQueryDao() {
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

  @Override
  public ImageScaleTemplateDaoBase getImageScaleTemplateDaoBase() {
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

  @Override
  public LocalizedStringDao getLocalizedStringDao() {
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
   * LookupDao is backed by LogInfoDao.
   */
  @Override
  public LookupDao getLookupDao() {
    if (lookupDao != null) {
      return lookupDao;
    } else {
      synchronized(this) {
        if(lookupDao == null) {
          lookupDao = new LogInfoDao(this);
        }
        return lookupDao;
      }
    }
  }

  /**
   * getAlarmDao returns the multi-select option group relation implementation.
   */
  @Override
  public MultiSelectOptionGroupRelationDao getAlarmDao() {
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

}
