/*
 * Reads studies by id or uuid through the study DAO from AquilaDB, with three companion entry
 * points that each call create.
 */
package app.repository

import app.dao.StudyDaoBase
import com.qualedex.mitosis.database.AquilaDB

class StudyRepository(private val studyDao: StudyDaoBase) : BaseRepository(studyDao) {
    fun findStudy(studyId: Int) = studyDao.findById(studyId)

    fun findStudyByUuid(uuid: String) = studyDao.findByUuid(uuid)

    companion object {
        fun getInstance() = create()
        fun get() = create()
        // JvmName makes this getter instance() to Java, apart from getInstance.
        @get:JvmName("instance") val instance get() = create()
        fun create(): StudyRepository {
            return StudyRepository(AquilaDB.getInstance().studyDao())
        }
    }
}
