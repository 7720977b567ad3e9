/*
 * Queries notification templates for anytime forms through ConditionDao. It offers an enabled
 * check by form OID and version, schedule lists by three ids, and a single-template lookup by six
 * keys. getInstance simply calls create.
 */
package app.repository

import app.dao.ConditionDao
import app.model.NotificationAnyTimeFormTemplate
import com.qualedex.mitosis.database.AquilaDB

class NotificationAnyTimeFormTemplateRepository(
  private val notificationAnyTimeFormTemplateDao: ConditionDao
): BaseRepository(notificationAnyTimeFormTemplateDao) {

  companion object {
    fun getInstance() = create()
    fun create(): NotificationAnyTimeFormTemplateRepository {
      return NotificationAnyTimeFormTemplateRepository(
          AquilaDB.getInstance().notificationAnyTimeFormTemplateDao()
      )
    }
  }

  fun isCustomNotificationEnabled(customNotificationFormOID: String, version: Int): Boolean {
    // A null result from findByCodeAndVersion counts as not enabled.
    return notificationAnyTimeFormTemplateDao.findByCodeAndVersion(
        customNotificationFormOID, version) ?: false
  }

  fun findSchedules(
    studyConfigVersionId: Int, formTemplateId: Int, scheduleOrdinal: Int): List<NotificationAnyTimeFormTemplate> {
    return notificationAnyTimeFormTemplateDao
        .listByThreeIds(studyConfigVersionId, formTemplateId, scheduleOrdinal)
  }

  fun findNotificationTemplate(
    studyConfigVersionId: Int,
    formTemplateId: Int,
    formOID: String,
    weekDayRecurrences: String,
    deliveryTime: String,
    customNotificationFormOID: String): NotificationAnyTimeFormTemplate {
    // Forwards all six keys to findByKeys in their declared order and returns the row it gives as
    // non-null.
    return notificationAnyTimeFormTemplateDao.findByKeys(
      studyConfigVersionId,
      formTemplateId,
      formOID,
      weekDayRecurrences,
      deliveryTime,
      customNotificationFormOID
    )
  }

}
