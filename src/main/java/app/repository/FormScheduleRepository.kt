/*
 * Reads form schedules through the FormScheduleDao from AquilaDB: by id, as a list for one id, or
 * by a template, enrollment and sample key.
 */
package app.repository

import app.dao.FormScheduleDao
import app.model.FormSchedule
import com.qualedex.mitosis.database.AquilaDB

class FormScheduleRepository(private val formScheduleDao: FormScheduleDao) :
    BaseRepository(formScheduleDao) {
    fun findFormSchedules(id: Int) = formScheduleDao.findAllByFormId(id)

    fun findFormSchedule(id: Int): FormSchedule = formScheduleDao.findById(id)

    /**
     * The three ids go to findByKeys in this order.
     */
    fun findFormScheduleFor(
        formTemplateId: Int,
        enrollmentId: Int,
        sampleId: Int
    ) =
        formScheduleDao.findByKeys(formTemplateId, enrollmentId, sampleId)

    companion object {
        fun getInstance() = create()
        fun get() = create()
        // JvmName makes this getter instance() to Java, apart from getInstance.
        @get:JvmName("instance") val instance get() = create()
        fun create(): FormScheduleRepository {
            return FormScheduleRepository(AquilaDB.getInstance().formScheduleDao())
        }
    }
}
