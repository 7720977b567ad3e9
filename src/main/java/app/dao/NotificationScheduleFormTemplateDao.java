/*
 * Abstract DAO for NotificationScheduleFormTemplate rows: a list lookup by user, study config
 * version and form template, a single lookup on five criteria, and a name-and-version existence
 * check.
 */
package app.dao;

import app.model.NotificationScheduleFormTemplate;

import java.util.List;

public abstract class NotificationScheduleFormTemplateDao implements EntityDao {

    public abstract List<NotificationScheduleFormTemplate> getFormTemplates(int userId, int studyConfigVersionId, int formTemplateId);

    public abstract NotificationScheduleFormTemplate getFormTemplate(int formTemplateId, int versionUserId, String name, String frequency, String templateMode);

    /**
     * Boxed return, so implementations may answer null as well as true or false.
     */
    public abstract Boolean existsByNameAndVersion(String name, int studyVersionId);
}
