/*
 * Wraps a notification template DAO and forwards each query to it with the study, field template
 * and config version keys it receives. The class keeps no state of its own beyond that DAO.
 */
package app.repository

import app.dao.BaseNotificationTemplateDao
import com.qualedex.mitosis.database.AquilaDB

class NotificationTemplateService(
        private val notificationFormCompletionTemplateDao: BaseNotificationTemplateDao) :
        BaseRepository(notificationFormCompletionTemplateDao) {

    companion object Factory {
        fun getInstance() = create()
        fun create() = NotificationTemplateService(AquilaDB.getInstance().notificationFormCompletionTemplateDao())
    }

    /**
     * The DAO takes studyId first, reversing this method's parameter order, and ?: false turns a
     * null answer into false so callers never see null.
     */
    fun hasCustomNotification(customNotificationFormOID: String, studyId: Int) =
            notificationFormCompletionTemplateDao.existsByCustomFormOid(studyId, customNotificationFormOID) ?: false

    fun createNotification(studyId: Int, fieldTemplateId: Int, studyConfigVersionId: Int) =
            notificationFormCompletionTemplateDao.getTemplate(studyId, fieldTemplateId, studyConfigVersionId)

    fun listNotifications(studyId: Int, fieldTemplateId: Int, studyConfigVersionId: Int) =
            notificationFormCompletionTemplateDao.getTemplates(studyId, fieldTemplateId, studyConfigVersionId)

    /**
     * The arguments go to getTemplateByFields in the same order they arrive.
     */
    fun createRepeatingNotification(studyId: Int, availabilityToOid: Int, formOID: String, repeatInterval: String, numberOfVisits: Int, customNotificationFormOID: String) =
            notificationFormCompletionTemplateDao.getTemplateByFields(studyId, availabilityToOid, formOID, repeatInterval, numberOfVisits, customNotificationFormOID)
}
