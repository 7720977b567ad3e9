/*
 * Checks two upload paths against the session's study server. A submitted form is sent and marked
 * sent locally, and a photo answer is sent after a sync and marked uploaded. Both tests start from
 * loggedInWithForms, which logs in, loads data and finds the subject's open PAIN form. Local state
 * is read with number through the app database; server state is read from the server's lists of
 * what it received.
 */
package app.controller

import app.event.SendDataCompletedEvent
import app.event.SendDataRequestEvent
import app.event.SyncCompletedEvent
import app.event.UploadPhotoRequestCompletedEvent
import app.event.UploadPhotosRequestCompletedEvent
import app.repository.FormRepository
import app.repository.PhotoCaptureResponseRepository
import app.repository.UserRepository
import com.qualedex.mitosis.database.AquilaDB
import com.qualedex.mitosis.utilities.FormSubmissionUtil
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ClientControllerUploadTest {
    private lateinit var s: StudyServerSession
    /**
     * The seeded subject's uuid. It is used both to find the subject's form and to match what the
     * server received.
     */
    private val subjectUuid = "0b1c2d3e-4f50-4a61-9b72-8c93d4e5f611"

    @Before
    fun start() { s = StudyServerSession() }

    @After
    fun stop() = s.stop()

    /**
     * Gives the first column of the first row as an Int, or -1 when the query returns no rows.
     * Like the other database calls, it runs on a background thread.
     */
    private fun number(sql: String): Int = s.background {
        AquilaDB.getInstance().openHelper.readableDatabase.query(sql).use { c -> if (c.moveToNext()) c.getInt(0) else -1 }
    }

    /** Logs alice in and downloads her data; the id of the subject's open PAIN form. */
    private fun loggedInWithForms(): Int {
        s.logInAndLoad("alice@example.com", "Sunrise#2026")
        // Only forms not yet completed count. If several match, the id in the first row is used.
        return number("SELECT f.id FROM Form f JOIN FormTemplate t ON t.id = f.formTemplateId JOIN Subject s ON s.id = f.subjectId " +
            "WHERE t.formOID = 'PAIN' AND s.uuid = '$subjectUuid' AND f.completedAt IS NULL")
    }

    // A completed form is sent as its encrypted envelope; the server keeps it and the app marks it sent.
    @Test
    fun completedFormIsUploadedAndMarkedSent() {
        val formId = loggedInWithForms()
        val user = s.background { UserRepository.getInstance().findUserByName("alice@example.com")!! }
        // The form must be completed before the send request, which names just this form.
        assertTrue(s.background { FormSubmissionUtil().submitFormAndCleanup(FormRepository.getInstance().findFormById(formId)!!, user) })

        s.post(SendDataRequestEvent(listOf(formId), user.id))
        assertEquals(listOf(formId), s.await(SendDataCompletedEvent::class.java).formRIDs)
        // The server's received forms are matched by subject uuid only.
        assertEquals(listOf(subjectUuid), s.server.receivedForms().map { it.subjectUuid() })
        // 1 is the stored true of lastUploadAttemptSuccessful on the form's blob.
        assertEquals(1, number("SELECT b.lastUploadAttemptSuccessful FROM FileBlob b JOIN Form f ON f.fileBlobId = b.id WHERE f.id = $formId"))
    }

    // After a sync the photos not yet uploaded are sent; the server keeps them and the app marks them uploaded.
    @Test
    fun photoIsUploadedAfterSyncAndMarkedUploaded() {
        val formId = loggedInWithForms()
        // Takes the form's first field to hang the photo answer on.
        val fieldId = number("SELECT id FROM Field WHERE formId = $formId")
        // Writes a short fixed byte array to the app's files directory; the server's copy is
        // compared with it byte for byte below.
        val photo = File(s.app.filesDir, "pain.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3)) }
        val photoId = s.background { PhotoCaptureResponseRepository.getInstance().insertPhotoCapture(fieldId, photo.path) }

        // Posting a sync completion starts the photo upload. The single-photo event and then the
        // batch event are awaited, in that order.
        s.post(SyncCompletedEvent())
        s.await(UploadPhotoRequestCompletedEvent::class.java)
        s.await(UploadPhotosRequestCompletedEvent::class.java)
        assertEquals(listOf(subjectUuid), s.server.receivedPhotos().map { it.subjectUuid() })
        assertTrue(s.server.receivedPhotos()[0].body().contentEquals(byteArrayOf(-1, -40, -1, -32, 1, 2, 3)))
        // The completion events can arrive before the row's uploadedAt is written, so the test
        // polls every 100 ms for up to 10 seconds. The assertion after the loop then reports the
        // real count.
        val end = System.currentTimeMillis() + 10_000
        while (number("SELECT count(*) FROM PhotoCaptureFieldResponse WHERE id = $photoId AND uploadedAt IS NOT NULL") != 1 &&
            System.currentTimeMillis() < end) Thread.sleep(100)
        assertEquals(1, number("SELECT count(*) FROM PhotoCaptureFieldResponse WHERE id = $photoId AND uploadedAt IS NOT NULL"))
    }
}
