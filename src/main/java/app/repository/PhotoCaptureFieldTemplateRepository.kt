/*
 * Wraps the photo capture field template DAO, typed as AbstractPhotoResponseDao, in a
 * BaseRepository; create constructs a new repository on every call.
 */
package app.repository

import app.dao.AbstractPhotoResponseDao
import com.qualedex.mitosis.database.AquilaDB

class PhotoCaptureFieldTemplateRepository(private val photoCaptureFieldTemplateDao: AbstractPhotoResponseDao) : BaseRepository(photoCaptureFieldTemplateDao) {
    companion object Factory {
        fun create(): PhotoCaptureFieldTemplateRepository = PhotoCaptureFieldTemplateRepository(AquilaDB.getInstance().photoCaptureFieldTemplateDao())
    }
}
