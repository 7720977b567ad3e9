/*
 * Wraps the scale field template DAO from AquilaDB and adds nothing beyond BaseRepository; create
 * is the companion's only factory.
 */
package app.repository

import app.dao.EmptyEntityDao
import com.qualedex.mitosis.database.AquilaDB

class ScaleFieldTemplateRepository(private val scaleFieldTemplateDao: EmptyEntityDao) :
    BaseRepository(scaleFieldTemplateDao) {
    companion object {
        fun create(): ScaleFieldTemplateRepository {
            return ScaleFieldTemplateRepository(AquilaDB.getInstance().scaleFieldTemplateDao())
        }
    }
}
