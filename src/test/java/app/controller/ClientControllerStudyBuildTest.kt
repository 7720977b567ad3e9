/*
 * Covers two effects of loading study data. First, a login whose user carries a fresh-build flag
 * wipes the local study rows, downloads them again and clears the flag on the server. Second, a
 * completed training is sent for an enrollment. There is no @Before: each test builds its own
 * session, because the first test needs a changed seed file. Results are checked both in the local
 * repositories and in the server's own records.
 */
package app.controller

import app.event.LoadDataCompletedEvent
import app.event.LoadDataEvent
import app.event.LoginCompletedEvent
import app.event.LoginRequestEvent
import app.event.UpdateEnrolledTrainingStatusCompletedEvent
import app.event.UpdateEnrolledTrainingStatusRequestEvent
import app.model.Study
import app.network.NetworkClient.ResultStatus
import app.repository.EnrollmentRepository
import app.repository.StudyRepository
import app.repository.UserRepository
import app.util.convert.Mitosis
import com.google.gson.JsonParser
import java.nio.file.Files
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ClientControllerStudyBuildTest {
    private lateinit var s: StudyServerSession

    @After
    fun stop() = s.stop()

    // A login flagged with a fresh study build wipes the study data, downloads it again and
    // acknowledges it; uploads resume.
    @Test
    fun freshStudyBuildIsWipedReloadedAndAcknowledged() {
        // Reads the default seed and sets the flag on its first user, the one the checks below
        // read back. The changed seed is then written to a temporary file that the session starts
        // from.
        val seed = JsonParser.parseString(Files.readString(Paths.get("stubs/studyserver/seed.json"))).asJsonObject
        seed.getAsJsonArray("users")[0].asJsonObject.addProperty("fresh_build_indicator_flag", true)
        val seedFile = Files.createTempFile("seed", ".json").also { Files.writeString(it, seed.toString()) }
        s = StudyServerSession(seedFile)
        // A study the server does not know is stored before login, so its absence afterwards shows
        // that the wipe happened.
        s.background { StudyRepository.getInstance().insert(Study(uuid = "stale-study", name = "Old build")) }

        // Only the login is posted. The data load is awaited without any LoadDataEvent, so it is
        // the flagged login that starts it.
        s.post(LoginRequestEvent("alice@example.com", "Sunrise#2026"))
        s.await(LoginCompletedEvent::class.java)
        assertEquals(ResultStatus.SUCCESS, s.await(LoadDataCompletedEvent::class.java, 60) { it.request.downloadUserData }.response?.resultStatus)
        assertNull(s.background { StudyRepository.getInstance().findStudyByUuid("stale-study") })
        assertTrue(s.background { StudyRepository.getInstance().findStudyByUuid("5f0c7a1e-3b2d-4c6e-9a1f-2d8b7c6e5a01") } != null)
        // On the server the flag is cleared and a token refresh time is recorded; this is how the
        // acknowledgement shows.
        assertFalse(s.server.user("alice@example.com")["fresh_build_indicator_flag"].asBoolean)
        assertTrue(s.server.user("alice@example.com").has("token_refreshed_at"))
        // Uploads are not left paused once the reload is done.
        assertFalse(Mitosis.isUploadsPaused)
    }

    // Training reported complete reaches the enrollment; the outage alert is kept.
    @Test
    fun trainingCompleteReachesEnrollmentAndOutageAlertIsKept() {
        s = StudyServerSession()
        s.post(LoginRequestEvent("pc-101-003", "k9V2mQ7xR4tL8wZp"))
        val userId = s.await(LoginCompletedEvent::class.java).userID
        s.post(LoadDataEvent(userId, true))
        s.await(LoadDataCompletedEvent::class.java, 60) { it.request.downloadUserData }
        // After the load, the outage alert start read from device preferences must equal the value
        // given in the seed.
        assertEquals("2027-01-10T02:00:00Z", app.forms.DevicePreferences.getOutageAlertStartDate(s.app))

        val enrollment = s.background { EnrollmentRepository.getInstance().findEnrollmentByUuid("e0000000-0000-4000-8000-000000000003")!! }
        val user = s.background { UserRepository.getInstance().findUser(userId) }
        // The enrollment and the user are looked up on background threads and sent with the
        // request. Afterwards the server's enrollment must hold a non-empty training_completed_at.
        s.post(UpdateEnrolledTrainingStatusRequestEvent(enrollment, user))
        assertEquals(ResultStatus.SUCCESS, s.await(UpdateEnrolledTrainingStatusCompletedEvent::class.java).response?.resultStatus)
        assertTrue(s.server.enrollment("e0000000-0000-4000-8000-000000000003")["training_completed_at"].asString.isNotEmpty())
    }
}
