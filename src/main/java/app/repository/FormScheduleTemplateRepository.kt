/*
 * Reads form schedule templates through the DAO from AquilaDB, either one by id or as a list for
 * an id, with companion factories that each build a new repository.
 */
package app.repository

import app.dao.AbstractFormScheduleTemplateDao
import app.model.FormScheduleTemplate
import com.qualedex.mitosis.database.AquilaDB

class FormScheduleTemplateRepository(private val formScheduleTemplateDao: AbstractFormScheduleTemplateDao) :
    BaseRepository(formScheduleTemplateDao) {
    /**
     * The two finders call different DAO methods, getById and findById; findById gives null when
     * no template matches.
     */
    fun findScheduleTemplate(id: Int): FormScheduleTemplate = formScheduleTemplateDao.getById(id)

    fun findScheduleTemplateById(id: Int): FormScheduleTemplate? = formScheduleTemplateDao.findById(id)

    /**
     * The id is passed to the DAO's getList.
     */
    fun findScheduleTemplates(id: Int) = formScheduleTemplateDao.getList(id)

    companion object {
        fun getInstance() = create()
        // JvmName avoids a JVM name clash with getInstance.
        @get:JvmName("instance") val instance get() = create()
        fun create(): FormScheduleTemplateRepository {
            return FormScheduleTemplateRepository(AquilaDB.getInstance().formScheduleTemplateDao())
        }
    }
}
