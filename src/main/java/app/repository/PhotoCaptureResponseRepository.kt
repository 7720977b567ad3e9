package app.repository

import app.dao.PhotoCaptureFieldResponseDao
import app.model.PhotoCaptureFieldResponse
import com.qualedex.mitosis.utilities.MDDateTime
import com.qualedex.mitosis.database.AquilaDB

/**
 * Insert and single delete keep every photo of a field labelled with its position in the series.
 */
class PhotoCaptureResponseRepository(private val photoCaptureFieldResponseDao: PhotoCaptureFieldResponseDao) : BaseRepository(photoCaptureFieldResponseDao) {
    companion object Factory {
        fun getInstance() = create()
        @get:JvmName("instance") val instance get() = create()
        fun create(): PhotoCaptureResponseRepository = PhotoCaptureResponseRepository(AquilaDB.getInstance().photoCaptureFieldResponseDao())
    }

    /**
     * Rewrites every photo of the field, numbered in the order getPhotosForForm returns them.
     */
    private fun renumberPhotos(formId: Int) {
        // Need to update all existing photos' set numbers
        val photos = getPhotosForForm(formId)

        var index = 1
        val total = photos.size

        photos.forEach {
            // With three photos the labels are "1of3", "2of3" and "3of3".
            val setNumber = "${index}of$total"
            this.update(it.copy(photoSeriesNumber = setNumber))
            index++
        }
    }

    /**
     * Inserts a new photo capture. It also updates the set numbers of the field's photos.
     *
     * @param formId The ID of the field this photo relates to.
     * @param photoPath The path of the captured photo.
     * @param createdAt The Timestamp for when this response was created.
     * @param photoCapturedTimestamp The Timestamp for when this photo was captured.
     */
    fun insertPhotoCapture(formId: Int, photoPath: String, createdAt: MDDateTime = MDDateTime.now(), photoCapturedTimestamp: MDDateTime = MDDateTime.now()): Long {
        // The series number starts empty and is filled in by renumberPhotos straight after.
        val id = photoCaptureFieldResponseDao.insertForm(PhotoCaptureFieldResponse(id = 0, fieldId = formId, photoPath = photoPath, photoSeriesNumber = "", createdAt = createdAt, photoCapturedTimestamp = photoCapturedTimestamp))
        // Must follow the insert so the new photo is counted in the total.
        renumberPhotos(formId)
        return id
    }

    /**
     * Deletes a particular photo captured for a given field.
     *
     * @param responseId The identifier for the photo being deleted
     * @param formId The identifier for the field the photo was captured for.
     */
    fun deletePhotoCapture(responseId: Int, formId: Int): Unit {
        photoCaptureFieldResponseDao.deleteById(responseId)
        // Runs after the delete so the remaining photos close the gap, e.g. removing "2of3" leaves
        // "1of2" and "2of2".
        renumberPhotos(formId)
    }

    /**
     * Deletes all photos captured for a given field.
     *
     * @param formId The identifier for the field the photos were captured for.
     */
    fun deletePhotosForForm(formId: Int): Unit = photoCaptureFieldResponseDao.deleteByStudyId(formId)
    fun clearResponse(fieldIndex: Int) = deletePhotosForForm(fieldIndex)

    /**
     * Counts the number of photos that have been captured for a given field.
     *
     * @param formId The identifier for the field the photos were captured for.
     * @return The number of photos captured for the field.
     */
    fun countPhotos(formId: Int): Int = photoCaptureFieldResponseDao.countById(formId)

    /**
     * Retrieves all captured photos for a given field.
     *
     * @param fieldIndex The identifier for the field the photos were captured for.
     * @return A list of all captured photos for the field of item.
     */
    fun getPhotosForForm(fieldIndex: Int): List<PhotoCaptureFieldResponse> {
        return photoCaptureFieldResponseDao.findAllByStudyId(fieldIndex)
    }

    /**
     * Retrieve all photo responses for particular subject
     *
     * @return All photo responses for particular subject
     */
    fun getPhotoResponses(subjectId: Int): List<PhotoCaptureFieldResponse> = photoCaptureFieldResponseDao.findAllBySubjectId(subjectId)


    /**
     * Retrieve all photo responses
     *
     * @return All photo responses
     */
    fun getAllPhotos(): List<PhotoCaptureFieldResponse> {
        return photoCaptureFieldResponseDao.findAll()
    }
}
