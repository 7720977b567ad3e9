/*
 * Reads and deletes form templates through the FormTemplateDao from AquilaDB, by id or by OID
 * within a given id.
 */
package app.repository

import app.dao.FormTemplateDao
import app.model.FormTemplate
import com.qualedex.mitosis.database.AquilaDB

class FormTemplateRepository(private val formTemplateDao: FormTemplateDao) :
    BaseRepository(formTemplateDao) {
    fun findFormTemplate(id: Int): FormTemplate = formTemplateDao.findById(id)
    /**
     * Alias that calls findFormTemplate, so both give the same result.
     */
    fun findFormTemplateById(id: Int) = findFormTemplate(id)

    /**
     * A null fieldTemplateId gives null with no query; otherwise it goes to findByVersionAndOid as
     * the first argument.
     */
    fun findFormTemplateByOid(fieldTemplateId: Int?, formOID: String): FormTemplate? {
        return fieldTemplateId?.let { formTemplateDao.findByVersionAndOid(fieldTemplateId, formOID) }
    }

    fun deleteFormTemplate(id: Int) {
        formTemplateDao.deleteById(id)
    }

    companion object {
        fun getInstance() = create()
        /**
         * JvmName keeps this getter apart from getInstance on the JVM.
         */
        @get:JvmName("instance") val instance get() = create()
        fun create(): FormTemplateRepository {
            return FormTemplateRepository(AquilaDB.getInstance().formTemplateDao())
        }
    }
}
