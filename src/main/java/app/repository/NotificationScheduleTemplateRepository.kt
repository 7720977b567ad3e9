package app.repository

import app.dao.NotificationScheduleFormTemplateDao
import app.model.NotificationScheduleFormTemplate
import com.qualedex.mitosis.database.AquilaDB

/**
 * Wraps the notification schedule template DAO. create() takes it from the AquilaDB instance.
 */
class NotificationScheduleTemplateRepository(private val notificationScheduleTemplateDao: NotificationScheduleFormTemplateDao) : BaseRepository(notificationScheduleTemplateDao) {
    companion object FACTORY {
        fun getInstance() = create()
        fun create(): NotificationScheduleTemplateRepository = NotificationScheduleTemplateRepository(AquilaDB.getInstance().notificationScheduleFormTemplateDao())
    }

    /**
     * Check if a notification has been scheduled for a custom form
     *
     * @param customNotificationFormOID The form oid of the custom notification form to check
     * @param version The version of the form schedule to check
     *
     * @return value Whether the form has a notification scheduled
     */
    fun isCustomNotificationEnabled(customNotificationFormOID: String, version: Int): Boolean {
        // A null answer from the DAO counts as not scheduled.
        return notificationScheduleTemplateDao.existsByNameAndVersion(customNotificationFormOID, version) ?: false
    }

    /**
     * Finds the notification schedule template for the given form, frequency and custom notification form.
     */
    fun findNotificationSchedule(configurationVersion: Int, formId: Int, formOID: String, frequency: String, customNotificationFormOID: String): NotificationScheduleFormTemplate {
        // All five values identify the template together. The return type is non-null.
        return notificationScheduleTemplateDao.getFormTemplate(configurationVersion, formId, formOID, frequency, customNotificationFormOID)
    }

    /**
     * Returns the templates for the form, version and card, possibly empty.
     */
    fun getNotificationSchedules(formId: Int, version: Int, cardId: Int): List<NotificationScheduleFormTemplate> {
        return notificationScheduleTemplateDao.getFormTemplates(formId, version, cardId)
    }
}
