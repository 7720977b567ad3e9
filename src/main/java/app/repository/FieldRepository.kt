/*
 * Reads and deletes fields through the FieldDao from AquilaDB: by id, by group and index, by form
 * or by OID, plus removal of one field or of all of a form's fields.
 */
package app.repository

import app.dao.FieldDao
import app.model.Field
import app.model.FieldType
import com.qualedex.mitosis.database.AquilaDB

class FieldRepository(private val fieldDao: FieldDao) : BaseRepository(fieldDao) {
    fun findFieldById(id: Int): Field = fieldDao.findById(id)

    /**
     * A null originalIndex gives null with no DAO call; otherwise the id and index go to
     * findByGroupAndOption.
     */
    fun findFieldByIdAndIndex(id: Int, originalIndex: Int?): Field? {
        return originalIndex?.let {
            fieldDao.findByGroupAndOption(id, it)
        }
    }

    fun findFieldsByForm(id: Int) = fieldDao.findAllByGroupId(id)

    /**
     * The type sent to the DAO is fixed at FieldType.FormAvailability; callers give only the id
     * and OID.
     */
    fun findFieldByOid(id: Int, fieldOID: String) =
        fieldDao.findByTypeAndName(id, FieldType.FormAvailability, fieldOID)

    fun findFields(id: Int) = fieldDao.findAllByFormId(id)

    fun removeField(id: Int) {
        fieldDao.deleteById(id)
    }

    fun removeFieldsForForm(id: Int) {
        fieldDao.deleteAllByFormId(id)
    }

    companion object {
        fun getInstance() = create()
        /**
         * JvmName keeps this getter from clashing on the JVM with the getInstance function.
         */
        @get:JvmName("instance") val instance get() = create()
        fun create(): FieldRepository {
            return FieldRepository(AquilaDB.getInstance().fieldDao())
        }
    }
}
