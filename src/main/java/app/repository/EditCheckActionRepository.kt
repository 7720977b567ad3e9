/*
 * Wraps the edit-check action DAO taken from AquilaDB, adding a lookup of actions by step id to
 * what BaseRepository gives.
 */
package app.repository

import app.dao.EditCheckActionDao
import com.qualedex.mitosis.database.AquilaDB

class EditCheckActionRepository(private val editCheckActionDao: EditCheckActionDao) : BaseRepository(editCheckActionDao) {
    fun findActions(editCheckStepId: Int) = editCheckActionDao.getActions(editCheckStepId)

    companion object {
        // Each call goes through create, so every caller gets a new repository object.
        fun getInstance() = create()
        fun create(): EditCheckActionRepository {
            return EditCheckActionRepository(AquilaDB.getInstance().editCheckActionDao())
        }
    }
}
