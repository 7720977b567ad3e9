package app.repository

import app.dao.AutoAdvanceTemplateDaoBase
import app.model.AutoAdvanceTemplateShadow
import com.qualedex.mitosis.database.AquilaDB

class AutoAdvanceTemplateRepository(
  private val autoAdvanceTemplateDao: AutoAdvanceTemplateDaoBase
) : BaseRepository(autoAdvanceTemplateDao) {

  companion object {
    fun create(): AutoAdvanceTemplateRepository {
      return AutoAdvanceTemplateRepository(AquilaDB.getInstance().autoAdvanceTemplateDao())
    }
  }

  /**
   * A null id returns null. The id is matched as a form template id.
   */
  fun findById(id: Int?): AutoAdvanceTemplateShadow? {
    id ?: return null
    return autoAdvanceTemplateDao.findByFormTemplateId(id)
  }

}
