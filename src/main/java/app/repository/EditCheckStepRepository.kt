/*
 * Serves edit-check steps through the step DAO from AquilaDB, adding a lookup of the steps that
 * belong to one edit check.
 */
package app.repository

import app.dao.EditCheckStepDaoBase
import com.qualedex.mitosis.database.AquilaDB

class EditCheckStepRepository(private val editCheckStepDao: EditCheckStepDaoBase) :
    BaseRepository(editCheckStepDao) {
    fun findSteps(editCheckId: Int) = editCheckStepDao.findByEditCheckId(editCheckId)

    companion object {
        // getInstance calls create each time, so it builds a new repository on every call.
        fun getInstance() = create()
        fun create(): EditCheckStepRepository {
            return EditCheckStepRepository(AquilaDB.getInstance().editCheckStepDao())
        }
    }
}
