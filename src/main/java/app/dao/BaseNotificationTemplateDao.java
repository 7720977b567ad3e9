/*
 * Abstract store for NotificationFormCompletionTemplate rows that declares lookups by form
 * template, study version and subject, by a full set of field values, and an existence test on a
 * custom form OID. The Object-taking EntityDao insert, update and delete cast their argument to
 * the template type and call the typed abstract methods, so a subclass implements only the typed
 * ones and a wrong type throws ClassCastException.
 */
package app.dao;

import app.model.NotificationFormCompletionTemplate;

import java.util.List;

public abstract class BaseNotificationTemplateDao implements EntityDao {

    public abstract List<NotificationFormCompletionTemplate> getTemplates(int formTemplateId, int studyConfigurationVersionId, int subjectId);

    public abstract NotificationFormCompletionTemplate getTemplate(int formTemplateId, int studyConfigurationVersionId, int subjectId);

    public abstract NotificationFormCompletionTemplate getTemplateByFields(
            int formTemplateId,
            int studyVersionId,
            String formOid,
            String repeatInterval,
            int occurrence,
            String customNotificationFormOid
    );

    /**
     * The boxed Boolean return type allows null as well as true or false.
     */
    public abstract Boolean existsByCustomFormOid(int studyConfigVersionId, String customNotificationFormOid);

  public abstract long insert(NotificationFormCompletionTemplate entity);

  public abstract void update(NotificationFormCompletionTemplate entity);

  public abstract void delete(NotificationFormCompletionTemplate entity);

  @Override
  public long insert(Object entity) {
    return insert((NotificationFormCompletionTemplate) entity);
  }

  @Override
  public void update(Object entity) {
    update((NotificationFormCompletionTemplate) entity);
  }

  @Override
  public void delete(Object entity) {
    delete((NotificationFormCompletionTemplate) entity);
  }
}
