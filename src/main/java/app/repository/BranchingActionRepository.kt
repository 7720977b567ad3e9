/*
 * Lists the branching actions for one control identifier within a study by delegating to
 * BranchingActionDao. The FACTORY companion builds the repository from the database's DAO.
 */
package app.repository

import app.dao.BranchingActionDao
import app.model.BranchingAction
import com.qualedex.mitosis.database.AquilaDB

class BranchingActionRepository(private val branchingActionDao: BranchingActionDao) :
    BaseRepository(branchingActionDao) {

  companion object FACTORY {
    /**
     * Each call builds a new repository.
     */
    fun getInstance() = create()
    fun create(): BranchingActionRepository {
      return BranchingActionRepository(AquilaDB.getInstance().branchingActionDao())
    }
  }

  fun findByControlIdentifier(
      uniqueControlIdentifier: String, studyId: Int): List<BranchingAction> =
      branchingActionDao.findByControlIdentifier(uniqueControlIdentifier, studyId)

}
