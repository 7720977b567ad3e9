/*
 * Reads and deletes field templates through a SubjectLookup DAO from AquilaDB, by id, by id and
 * code, by form template and type, or as a list.
 */
package app.repository

import app.dao.SubjectLookup
import app.model.FieldTemplate
import app.model.FieldType
import com.qualedex.mitosis.database.AquilaDB

class FieldTemplateRepository(private val fieldTemplateDao: SubjectLookup) :
    BaseRepository(fieldTemplateDao) {
    fun findFieldTemplate(id: Int): FieldTemplate = fieldTemplateDao.getById(id)

    /**
     * The OID is passed to the DAO as the code in getByIdAndCode.
     */
    fun findFieldTemplateByOid(fieldTemplateId: Int, fieldOID: String) =
        fieldTemplateDao.getByIdAndCode(fieldTemplateId, fieldOID)

    /**
     * A null formTemplateId gives null with no query; otherwise the id and field type go to
     * getByIdAndStatus.
     */
    fun findFieldTemplateByType(formTemplateId: Int?, fieldType: FieldType): FieldTemplate? =
        formTemplateId?.let { fieldTemplateDao.getByIdAndStatus(it, fieldType) }

    /**
     * The subjectId argument is passed unchanged to getAllForId.
     */
    fun findFieldTemplates(subjectId: Int) = fieldTemplateDao.getAllForId(subjectId)

    /**
     * The OID is handed to the DAO's deleteByUuid as the key to delete.
     */
    fun deleteFieldTemplateByOid(fieldOID: String) {
        fieldTemplateDao.deleteByUuid(fieldOID)
    }

    fun deleteFieldTemplate(id: Int) {
        fieldTemplateDao.deleteById(id)
    }

    companion object {
        fun getInstance() = create()
        @get:JvmName("instance") val instance get() = create()
        fun create(): FieldTemplateRepository {
            return FieldTemplateRepository(AquilaDB.getInstance().fieldTemplateDao())
        }
    }
}
