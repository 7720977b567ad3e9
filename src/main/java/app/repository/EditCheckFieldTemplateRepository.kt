/*
 * Wraps the edit-check field template DAO from AquilaDB and adds nothing beyond BaseRepository,
 * with create as the companion's only factory.
 */
package app.repository

import app.dao.EditCheckFieldTemplateDao
import com.qualedex.mitosis.database.AquilaDB

class EditCheckFieldTemplateRepository(private val editCheck_FieldTemplateDao: EditCheckFieldTemplateDao) :
    BaseRepository(editCheck_FieldTemplateDao) {
    companion object {
        fun create(): EditCheckFieldTemplateRepository {
            return EditCheckFieldTemplateRepository(AquilaDB.getInstance().editCheckFieldTemplateDao())
        }
    }
}
