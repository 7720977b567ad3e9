/*
 * Reads dynamic list form templates through AbstractSectionDao, either by template id or by form
 * id. The companion offers three ways to get a repository, and each one builds a new repository
 * from the AquilaDB DAO.
 */
package app.repository

import app.dao.AbstractSectionDao
import app.model.DynamicListFormTemplate
import com.qualedex.mitosis.database.AquilaDB

class DynamicListFormTemplateRepository(private val dynamicListFormTemplateDao: AbstractSectionDao) : BaseRepository(dynamicListFormTemplateDao) {
    companion object Factory {
        fun getInstance() = create()
        /**
         * Java code sees this as a getter named instance, and each access constructs a new
         * repository.
         */
        @get:JvmName("instance") val instance get() = create()
        fun create(): DynamicListFormTemplateRepository = DynamicListFormTemplateRepository(AquilaDB.getInstance().dynamicListFormTemplateDao())
    }

    fun getTemplateById(id: Int): DynamicListFormTemplate {
        return  dynamicListFormTemplateDao.getById(id)
    }

    /**
     * Uses the DAO's getByKey with the form id; null when the form has no dynamic list.
     */
    fun getTemplateByFormId(id: Int): DynamicListFormTemplate? {
        return  dynamicListFormTemplateDao.getByKey(id)
    }
}
