/*
 * Looks up caregivers by numeric id or by uuid through CaregiverLookup. getInstance and get both
 * just call create, so each call yields a new repository.
 */
package app.repository

import app.dao.CaregiverLookup
import app.model.Caregiver
import com.qualedex.mitosis.database.AquilaDB

class CaregiverRepository(
  private val caregiverDao: CaregiverLookup
): BaseRepository(caregiverDao) {

  companion object {
    fun getInstance() = create()
    fun get() = create()
    fun create(): CaregiverRepository {
      return CaregiverRepository(AquilaDB.getInstance().caregiverDao())
    }
  }

  fun findCaregiverById(id: Int): Caregiver {
    return caregiverDao.getById(id)
  }

  fun findCaregiverByUuid(uuid: String): Caregiver? {
    return caregiverDao.getByUuid(uuid)
  }

}
