/*
 * Reads study settings through the StudySettingsDao from AquilaDB, by id, for a whole study, or
 * for a study and app name.
 */
package app.repository

import app.dao.StudySettingsDao
import com.qualedex.mitosis.database.AquilaDB

class SettingsRepository(private val settingsDao: StudySettingsDao) : BaseRepository(settingsDao) {
    /**
     * Takes the first of the settings rows named "Patient Cloud Android" for the study, or null
     * when there are none.
     */
    fun findAppSettings(studyId: Int) = settingsDao.findByStudyIdAndName(studyId, "Patient Cloud Android").firstOrNull()

    fun findSettings(id: Int) = settingsDao.findById(id)

    fun findAllSettings(studyId: Int) = settingsDao.findAllByStudyId(studyId)

    /**
     * Gives the whole list for the study and app name, not just its first row.
     */
    fun findSettingsForApp(studyId: Int, appName: String) = settingsDao.findByStudyIdAndName(studyId, appName)

    companion object {
        fun getInstance() = create()
        fun get() = create()
        fun create(): SettingsRepository {
            return SettingsRepository(AquilaDB.getInstance().settingsDao())
        }
    }
}
