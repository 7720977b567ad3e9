/*
 * Fetches a user's log entries between a start date and an end date, both passed as strings
 * straight to LogInfoDao.getValues; create is the only factory.
 */
package app.repository

import app.dao.LogInfoDao
import app.model.LogInfo
import com.qualedex.mitosis.database.AquilaDB

class LogInfoRepository(private val logInfoDao: LogInfoDao) :
  BaseRepository(logInfoDao) {

  companion object {
    fun create(): LogInfoRepository {
      return LogInfoRepository(AquilaDB.getInstance().logInfoDao())
    }
  }

  fun findByUserAndDateRange(
    userUUID: String,
    startDate: String,
    endDate: String
  ): List<LogInfo> = logInfoDao.getValues(userUUID, startDate, endDate)

}
