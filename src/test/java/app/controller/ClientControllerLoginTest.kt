/*
 * Exercises login through the event bus against the session's study server. An online login stores
 * the user, and an offline login is checked against the cached password. Repeated wrong passwords
 * lock the account, and an expired account is refused. Every login goes through the helper below,
 * which posts a request and waits for its completion, so the logins run one after another.
 */
package app.controller

import android.content.Context
import android.net.ConnectivityManager
import app.event.LoginCompletedEvent
import app.event.LoginRequestEvent
import app.model.User
import app.network.NetworkClient.ResultStatus
import app.network.Response.ErrorType
import app.repository.UserRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ClientControllerLoginTest {
    private lateinit var s: StudyServerSession

    @Before
    fun start() { s = StudyServerSession() }

    @After
    fun stop() = s.stop()

    /**
     * The request is posted before the wait, so the completion received belongs to this request as
     * long as logins never overlap.
     */
    private fun login(name: String, password: String): LoginCompletedEvent {
        s.post(LoginRequestEvent(name, password))
        return s.await(LoginCompletedEvent::class.java)
    }

    // A login stores the user; offline, the same password logs in from the cache, another does not.
    @Test
    fun loginThenOfflineLoginFromCachedPassword() {
        val online = login("alice@example.com", "Sunrise#2026")
        assertEquals(ResultStatus.SUCCESS, online.response.resultStatus)
        val stored = s.background { UserRepository.getInstance().findUserByName("alice@example.com") }!!
        assertEquals("a11ce000-0000-4000-8000-000000000001", stored.uuid)
        // The event's userID is the local row id, not the server's uuid.
        assertEquals(stored.id, online.userID)

        val network = s.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the app treats the device as offline. It then checks the password
        // against what the first login stored.
        shadowOf(network).setActiveNetworkInfo(null)
        val offline = login("alice@example.com", "Sunrise#2026")
        assertEquals(ResultStatus.SUCCESS, offline.response.resultStatus)
        assertEquals(stored.id, (offline.response.value as User).id)
        // Offline, a password other than the cached one is answered with OFFLINE rather than an
        // authentication error.
        assertEquals(ResultStatus.OFFLINE, login("alice@example.com", "wrong").response.resultStatus)
    }

    // Wrong passwords count down to a lock-out; an expired account says so.
    @Test
    fun wrongPasswordLocksOutAndExpiredAccountIsRefused() {
        val wrong = login("alice@example.com", "Sunset#2025").response
        assertEquals(ErrorType.AUTHENTICATION_FAILURE, wrong.errorType)
        // One wrong attempt leaves 2 more. The next wrong login uses one, and the third brings the
        // lock-out with a lockoutTime of 30.
        assertEquals(2, wrong.getAttempts())
        login("alice@example.com", "Sunset#2025")
        val locked = login("alice@example.com", "Sunset#2025").response
        assertEquals(ErrorType.LOCKED_OUT, locked.errorType)
        assertEquals(30, locked.lockoutTime)
        // Once the account is locked, even the right password is refused.
        assertEquals(ErrorType.LOCKED_OUT, login("alice@example.com", "Sunrise#2026").response.errorType)
        assertEquals(ErrorType.EXPIRED, login("bob@example.com", "Harbor#2026").response.errorType)
    }
}
