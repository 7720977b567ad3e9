/*
 * Serves edit checks through an EntityQueryDao from AquilaDB, adding a lookup of checks by field
 * template id.
 */
package app.repository

import app.dao.EntityQueryDao
import com.qualedex.mitosis.database.AquilaDB

class EditCheckRepository(private val editCheckDao: EntityQueryDao) : BaseRepository(editCheckDao) {
    /**
     * The field template id goes straight to the DAO's findAll, with no filtering here.
     */
    fun findChecks(editCheckFieldTemplateId: Int) =
        editCheckDao.findAll(editCheckFieldTemplateId)

    companion object {
        fun getInstance() = create()
        fun create(): EditCheckRepository {
            return EditCheckRepository(AquilaDB.getInstance().editCheckDao())
        }
    }
}
