/*
 * Reads file blobs by id through the blob DAO from AquilaDB, with three companion entry points
 * that each build a new repository.
 */
package app.repository

import app.dao.BaseFileBlobDao
import app.model.FileBlob
import com.qualedex.mitosis.database.AquilaDB

class FileBlobRepository(private val fileBlobDao: BaseFileBlobDao) : BaseRepository(fileBlobDao) {
    fun findFileBlob(id: Int): FileBlob = fileBlobDao.getFileBlob(id)

    companion object {
        fun getInstance() = create()
        fun get() = create()
        // JvmName avoids a JVM name clash with the getInstance function.
        @get:JvmName("instance") val instance get() = create()
        fun create(): FileBlobRepository {
            return FileBlobRepository(AquilaDB.getInstance().fileBlobDao())
        }
    }
}
