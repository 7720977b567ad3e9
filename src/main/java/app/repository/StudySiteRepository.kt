/*
 * Reads study sites through the site DAO from AquilaDB, by id, by uuid, by environment-site uuid,
 * or as the first site of a study.
 */
package app.repository

import app.dao.StudyEnvironmentSiteDao
import com.qualedex.mitosis.database.AquilaDB

class StudySiteRepository(private val studySiteDao: StudyEnvironmentSiteDao) :
    BaseRepository(studySiteDao) {
    fun findSite(id: Int) = studySiteDao.getById(id)

    fun findSiteByEnvironmentUuid(studyEnvironmentSiteUUID: String) =
        studySiteDao.getByStudyEnvironmentSiteUuid(studyEnvironmentSiteUUID)

    fun findSiteByUuid(uuid: String) = studySiteDao.getByUuid(uuid)

    /**
     * Gives the first site the DAO lists for the study, or null when the study has none.
     */
    fun findFirstSite(studyId: Int) = studySiteDao.getByStudyId(studyId).firstOrNull()

    companion object {
        fun getInstance() = create()
        fun get() = create()
        fun create(): StudySiteRepository {
            return StudySiteRepository(AquilaDB.getInstance().studySiteDao())
        }
    }
}
