/*
 * Wraps the date-time field template DAO from AquilaDB.getInstance() in a BaseRepository, and
 * create builds a new repository on each call.
 */
package app.repository

import app.dao.CommonDao
import com.qualedex.mitosis.database.AquilaDB

class DateTimeFieldTemplateRepository(private val dateTimeFieldTemplateDao: CommonDao) : BaseRepository(dateTimeFieldTemplateDao) {
    companion object Factory {
        fun create(): DateTimeFieldTemplateRepository = DateTimeFieldTemplateRepository(AquilaDB.getInstance().dateTimeFieldTemplateDao())
    }
}
