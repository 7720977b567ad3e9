/*
 * Lists the option-group relations for a group by passing the group id to
 * findAllByGroupFieldTemplateId, alongside the inherited BaseRepository writes. Its companion's
 * create builds it from the DAO of AquilaDB.getInstance().
 */
package app.repository

import app.dao.MultiSelectOptionGroupRelationDao
import app.model.MultiSelectOptionGroupRelation
import com.qualedex.mitosis.database.AquilaDB

class MultiSelectOptionGroupRelationRepository(
  private val multiSelectOptionGroupRelationDao: MultiSelectOptionGroupRelationDao) :
    BaseRepository(multiSelectOptionGroupRelationDao) {

  companion object {
    fun create(): MultiSelectOptionGroupRelationRepository {
      return MultiSelectOptionGroupRelationRepository(
          AquilaDB.getInstance().multiSelectOptionGroupRelationDao()
      )
    }
  }

  fun findByGroupId(groupId: Int): List<MultiSelectOptionGroupRelation> {
    return multiSelectOptionGroupRelationDao.findAllByGroupFieldTemplateId(groupId)
  }

}
