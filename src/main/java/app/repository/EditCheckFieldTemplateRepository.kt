package app.repository

import app.dao.EditCheckDaoBase
import com.qualedex.mitosis.database.AquilaDB

class EditCheckFieldTemplateRepository(private val editCheck_FieldTemplateDao: EditCheckDaoBase) :
    BaseRepository(editCheck_FieldTemplateDao) {
    /**
     * Declares no queries of its own, so callers use only what BaseRepository offers.
     */
    companion object {
        fun create(): EditCheckFieldTemplateRepository {
            return EditCheckFieldTemplateRepository(AquilaDB.getInstance().editCheckFieldTemplateDao())
        }
    }
}
