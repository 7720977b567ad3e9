/*
 * Looks up diagnostic records for a user's data pulls and form pushes through
 * ActivityDiagnosticDao, with each finder passing its own fixed list of TrackedEvent values to
 * findLatestDiagnostic. The completed-or-failed finders pass two events and the started finders
 * pass one. Insert, update and delete come from BaseRepository.
 */
package app.repository

import app.analytics.TrackedEvent
import app.dao.ActivityDiagnosticDao
import app.model.ActivityDiagnostics
import com.qualedex.mitosis.database.AquilaDB

class ActivityDiagnosticsRepository(
  private val activityDiagnosticsDao: ActivityDiagnosticDao
) : BaseRepository(activityDiagnosticsDao) {

  companion object {
    /**
     * getInstance is only an alias for create, so every call builds a new repository around the
     * DAO from AquilaDB.getInstance().
     */
    fun getInstance() = create()
    fun create(): ActivityDiagnosticsRepository {
      return ActivityDiagnosticsRepository(AquilaDB.getInstance().activityDiagnosticsDao())
    }
  }

  fun findCompletedOrFailedDataPull(userUuid: String?): ActivityDiagnostics? {
    // A null user id returns null without querying, and the same guard opens all four finders.
    userUuid ?: return null
    return activityDiagnosticsDao.findLatestDiagnostic(
        userUuid, listOf(TrackedEvent.DataPullCompleted, TrackedEvent.DataPullFailure)
        )
  }

  fun findStartedDataPull(userUuid: String?): ActivityDiagnostics? {
    userUuid ?: return null
    return activityDiagnosticsDao.findLatestDiagnostic(
        userUuid, listOf(TrackedEvent.DataPullStarted)
    )
  }

  fun findCompletedOrFailedFormPush(userUuid: String?): ActivityDiagnostics? {
    userUuid ?: return null
    return activityDiagnosticsDao.findLatestDiagnostic(
        userUuid, listOf(TrackedEvent.FormPushCompleted, TrackedEvent.FormPushFailure)
        )
  }

  fun findStartedFormPush(userUuid: String?): ActivityDiagnostics? {
    userUuid ?: return null
    return activityDiagnosticsDao.findLatestDiagnostic(
        userUuid, listOf(TrackedEvent.FormPushStarted))
  }

}
