/*
 * Wraps the numeric field template DAO, typed as NotificationDao, in a BaseRepository; create
 * builds a new repository on each call.
 */
package app.repository

import app.dao.NotificationDao
import com.qualedex.mitosis.database.AquilaDB

class NumericFieldTemplateRepository (private val numericFieldTemplateDao: NotificationDao) :BaseRepository(numericFieldTemplateDao){
    companion object Factory {
        fun create(): NumericFieldTemplateRepository = NumericFieldTemplateRepository(AquilaDB.getInstance().numericFieldTemplateDao())
    }
}
