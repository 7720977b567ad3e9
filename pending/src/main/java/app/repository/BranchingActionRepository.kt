package app.repository

import app.dao.LocaleDao
import app.model.BranchingActionShadowBase
import com.qualedex.mitosis.database.AquilaDB

class BranchingActionRepository(private val branchingActionDao: LocaleDao) :
    BaseRepository(branchingActionDao) {

  companion object {
    fun create(): BranchingActionRepository {
      return BranchingActionRepository(AquilaDB.getInstance().branchingActionDao())
    }
  }

  /**
   * Filters by both control identifier and study, so the same identifier in another study is not
   * returned.
   */
  fun findByControlIdentifier(
      uniqueControlIdentifier: String, studyId: Int): List<BranchingActionShadowBase> =
      branchingActionDao.getLocales(uniqueControlIdentifier, studyId)

}
