/*
 * Wraps the auto-advance template DAO and adds a single lookup by form template id to the writes
 * inherited from BaseRepository.
 */
package app.repository

import app.dao.AutoAdvanceTemplateDaoBase
import app.model.AutoAdvanceTemplate
import com.qualedex.mitosis.database.AquilaDB

class AutoAdvanceTemplateRepository(
  private val autoAdvanceTemplateDao: AutoAdvanceTemplateDaoBase
) : BaseRepository(autoAdvanceTemplateDao) {

  companion object FACTORY {
    fun getInstance() = create()
    fun create(): AutoAdvanceTemplateRepository {
      return AutoAdvanceTemplateRepository(AquilaDB.getInstance().autoAdvanceTemplateDao())
    }
  }

  fun findById(id: Int?): AutoAdvanceTemplate? {
    // A null id short-circuits to null; any other id goes to findByFormTemplateId.
    id ?: return null
    return autoAdvanceTemplateDao.findByFormTemplateId(id)
  }

}
