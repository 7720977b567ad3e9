/*
 * Checks whether a custom notification form is assigned for a version and deletes assignments by
 * id through NotificationFormQuery.
 */
package app.repository

import app.dao.NotificationFormQuery
import com.qualedex.mitosis.database.AquilaDB

class NotificationFormAssignmentRepository(
  private val notificationFormAssignmentDao: NotificationFormQuery
) : BaseRepository(notificationFormAssignmentDao) {

  companion object {
    fun getInstance() = create()
    fun create(): NotificationFormAssignmentRepository {
      return NotificationFormAssignmentRepository(
          AquilaDB.getInstance().notificationFormAssignmentDao()
      )
    }
  }

  /**
   * The DAO receives the form OID first and the version second, the reverse of this method's
   * parameter order, and a null answer counts as false.
   */
  fun isCustomNotificationAssigned(version: Int, customNotificationFormOID: String): Boolean =
    notificationFormAssignmentDao.existsForForm(customNotificationFormOID, version) ?: false

  fun deleteByAssignmentId(assignmentId: Int) {
    notificationFormAssignmentDao.deleteById(assignmentId)
  }

}
