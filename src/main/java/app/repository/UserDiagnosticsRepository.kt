/*
 * Fetches user diagnostics through a NotificationScheduleQuery DAO from AquilaDB, for one study
 * site and report type within a date window.
 */
package app.repository

import app.dao.NotificationScheduleQuery
import app.model.ReportType
import com.qualedex.mitosis.database.AquilaDB
import java.util.Calendar

class UserDiagnosticsRepository(private val userDiagnosticsDao: NotificationScheduleQuery) :
    BaseRepository(userDiagnosticsDao) {
    /**
     * The site id, report type and the start and end Calendars go to getDueNotifications in this
     * order.
     */
    fun findDiagnostics(
        studySiteId: Int,
        diagnosticsType: ReportType,
        startDate: Calendar,
        endDate: Calendar
    ) = userDiagnosticsDao.getDueNotifications(studySiteId, diagnosticsType, startDate, endDate)

    companion object {
        fun getInstance() = create()
        fun create(): UserDiagnosticsRepository {
            return UserDiagnosticsRepository(AquilaDB.getInstance().userDiagnosticsDao())
        }
    }
}
