/*
 * Exposes only BaseRepository's insert, update and delete over the image scale template DAO.
 */
package app.repository

import app.dao.ImageScaleTemplateDaoBase
import com.qualedex.mitosis.database.AquilaDB

class ImageScaleRepository(private val imageScaleDao: ImageScaleTemplateDaoBase) : BaseRepository(imageScaleDao) {
  companion object {
    fun create(): ImageScaleRepository {
      return ImageScaleRepository(AquilaDB.getInstance().imageScaleDao())
    }
  }
}
