/*
 * Offers only the inherited insert, update and delete, backed by the branching condition
 * identifier DAO, and create is its only factory.
 */
package app.repository

import app.dao.EntityDaoBase
import com.qualedex.mitosis.database.AquilaDB

class BranchingConditionIdentifierRepository(
    private val branchingCondition_IdentifierDao: EntityDaoBase) :
    BaseRepository(branchingCondition_IdentifierDao) {

  companion object FACTORY {
    fun create(): BranchingConditionIdentifierRepository {
      return BranchingConditionIdentifierRepository(
          AquilaDB.getInstance().branchingConditionIdentifierDao()
      )
    }
  }

}
