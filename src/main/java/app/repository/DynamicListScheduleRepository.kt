/*
 * Fetches and deletes dynamic list schedules keyed by form assignment id, and each method
 * delegates to DynamicListScheduleDao. The start and end lookups return the DAO's Calendar values
 * directly, without building a DynamicListSchedule object.
 */
package app.repository

import app.dao.DynamicListScheduleDao
import app.model.DynamicListSchedule
import com.qualedex.mitosis.database.AquilaDB
import java.util.Calendar

class DynamicListScheduleRepository(private val dynamicListScheduleDao: DynamicListScheduleDao) : BaseRepository(dynamicListScheduleDao) {
    companion object Factory {
        fun getInstance() = create()
        @get:JvmName("instance") val instance get() = create()
        fun create(): DynamicListScheduleRepository = DynamicListScheduleRepository(AquilaDB.getInstance().dynamicListScheduleDao())
    }

    fun getSchedule(formId: Int?): DynamicListSchedule? {

        // A null formId returns null without querying; a non-null one is looked up as a form
        // assignment id.
        return formId?.let {
            dynamicListScheduleDao.findByFormAssignmentId(formId)
        }
    }

    fun getScheduleStart(formId: Int): Calendar {
        return dynamicListScheduleDao.getOpenAt(formId)
    }

    fun getScheduleEnd(formId: Int): Calendar {
        return dynamicListScheduleDao.getCloseAt(formId)
    }

    fun deleteSchedule(formId: Int) {
        return dynamicListScheduleDao.deleteByFormAssignmentId(formId)
    }
}
