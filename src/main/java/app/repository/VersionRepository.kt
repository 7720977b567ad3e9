/*
 * Reads study configuration versions through the version DAO from AquilaDB, by id or by version
 * string, and resets them all.
 */
package app.repository

import app.dao.StudyConfigurationVersionDao
import app.model.StudyConfigurationVersion
import com.qualedex.mitosis.database.AquilaDB

class VersionRepository(private val versionDao: StudyConfigurationVersionDao) :
    BaseRepository(versionDao) {
    /**
     * The int goes to findConfigurationById, and the result is declared nullable.
     */
    fun findVersion(version: Int): StudyConfigurationVersion? = versionDao.findConfigurationById(version)

    /**
     * No row with that version string gives null.
     */
    fun findVersionByConfig(configVersion: String): StudyConfigurationVersion? = versionDao.findConfigurationByVersion(configVersion)

    /**
     * Hands the reset to the DAO's resetConfigVersions; the repository holds no state of its own
     * to clear.
     */
    fun clearAll() {
        versionDao.resetConfigVersions()
    }

    companion object {
        fun getInstance() = create()
        fun get() = create()
        /**
         * Each call builds a new repository around the DAO that AquilaDB gives.
         */
        fun create(): VersionRepository = VersionRepository(AquilaDB.getInstance().versionDao())
    }
}
