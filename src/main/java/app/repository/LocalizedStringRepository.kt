/*
 * Stores and reads localized strings keyed by owner type, owner id, localization key and locale,
 * with a FieldColumn supplying the owner type and key. The companion also builds SQL text so that
 * other queries can select a localized value as a column.
 */
package app.repository

import app.dao.LocalizedStringDao
import app.model.LocalizedString
import com.qualedex.mitosis.database.AquilaDB

class LocalizedStringRepository(
  private val localizedStringDao: LocalizedStringDao
) : BaseRepository(localizedStringDao) {

  companion object FACTORY {
    fun getInstance() = create()
    /**
     * The getter calls create on every access, so instance is never cached.
     */
    @get:JvmName("instance") val instance get() = create()

    private fun buildOwnerSubquery(locale: String, type: FieldColumn, ownerId: String): String {
      // The locale and FieldColumn values are wrapped in quotes, but ownerId is inserted bare, so
      // a caller can pass either a number or a column expression.
      return "SELECT value FROM LocalizedString" +
          " WHERE ownerType = '${type.ownerType}'" +
          " AND localizationKey = '${type.localizationKey}'" +
          " AND locale = '${locale}' AND ownerId = $ownerId"
    }

    // Column expression yielding the localized value, or an empty string when none exists
    fun buildLocalizedValueColumn(
      locale: String,
      type: FieldColumn,
      resultPropertyName: String,
      ownerId: String
    ): String {
      val query = buildOwnerSubquery(locale,type, ownerId)
      // For locale "en", result name "title" and ownerId "f.id", the output is IFNULL((SELECT
      // value ... AND locale = 'en' AND ownerId = f.id), '') AS title.
      return "IFNULL((${query}), '') AS $resultPropertyName"
    }

    fun create(): LocalizedStringRepository {
      return LocalizedStringRepository(AquilaDB.getInstance().localizedStringDao())
    }

  }

  fun findByOwnerType(ownerType: String, ownerId: Int) =
      localizedStringDao.getLocales(ownerType, ownerId)

  fun findByKey(key: FieldColumn, ownerId: Int, locale: String) =
      localizedStringDao.getByKey(key.ownerType, key.localizationKey, ownerId, locale)

  fun saveValue(value: String, key: FieldColumn, ownerId: Int, locale: String) {
    // Goes through BaseRepository.insert, passing 0 as the first LocalizedString argument.
    insert(
      LocalizedString(0, locale, key.ownerType, ownerId, key.localizationKey, value)
    )
  }

  fun exists(ownerId: Int, locale: String): Boolean {
    return localizedStringDao.exists(ownerId, locale)
  }

  fun deleteByOwner(ownerId: Int, ownerType: String, locale: String) {
    localizedStringDao.deleteByOwner(ownerId, ownerType, locale)
  }


}
