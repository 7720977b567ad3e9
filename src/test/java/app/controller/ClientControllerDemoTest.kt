/*
 * Drives the app's demo mode end to end through an AppSession. The demo user logs in and loads
 * data, the test checks which study, subject and form templates land in the database, and then one
 * open diary form is submitted and sent. A new session is made before each test and stopped after
 * it, so no state carries over between tests. Database reads go through rows, which gives one
 * string per row.
 */
package app.controller

import app.event.SendDataCompletedEvent
import app.event.SendDataRequestEvent
import app.forms.TestScenario
import app.network.NetworkClient.ResultStatus
import app.repository.FormRepository
import app.repository.UserRepository
import com.qualedex.mitosis.utilities.FormSubmissionUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Demo mode: the demo user's requests are answered by DemoURLConnection from the app's assets; no server runs. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ClientControllerDemoTest {
    private lateinit var s: AppSession

    @Before
    fun start() { s = AppSession() }

    @After
    fun stop() = s.stop()

    // The demo user logs in, loads the demo study, subject and forms, and submits a form.
    @Test
    fun demoUserLogsInLoadsDataAndSubmits() {
        val (name, password) = TestScenario.Demo.getCredentials()
        // logInAndLoad returns the load's completion. A null response fails the check, because
        // null never equals SUCCESS.
        assertEquals(ResultStatus.SUCCESS, s.logInAndLoad(name, password).response?.resultStatus)

        assertEquals(listOf("d0000000-0000-4000-8000-000000000002"), s.rows("SELECT uuid FROM Study"))
        assertEquals(listOf("d0000000-0000-4000-8000-000000000003"), s.rows("SELECT uuid FROM Subject"))
        assertEquals(listOf("DAILY_DIARY", "EVENT_REPORT"), s.rows("SELECT DISTINCT formOID FROM FormTemplate ORDER BY formOID"))

        // Takes the first DAILY_DIARY form that has not been completed. Its id comes back as text
        // and is turned into an Int for the events below.
        val formId = s.rows("SELECT f.id FROM Form f JOIN FormTemplate t ON t.id = f.formTemplateId " +
            "WHERE t.formOID = 'DAILY_DIARY' AND f.completedAt IS NULL").first().toInt()
        val user = s.background { UserRepository.getInstance().findUserByName(name)!! }
        // The form is completed on a background thread before the send request, and that request
        // names only this form.
        assertTrue(s.background { FormSubmissionUtil().submitFormAndCleanup(FormRepository.getInstance().findFormById(formId)!!, user) })
        s.post(SendDataRequestEvent(listOf(formId), user.id))
        // The completion event must list exactly the requested form id and nothing else.
        assertEquals(listOf(formId), s.await(SendDataCompletedEvent::class.java).formRIDs)
        // rows gives text, so a true lastUploadAttemptSuccessful reads back as "1".
        assertEquals(listOf("1"), s.rows("SELECT b.lastUploadAttemptSuccessful FROM FileBlob b JOIN Form f ON f.fileBlobId = b.id WHERE f.id = $formId"))
    }
}
