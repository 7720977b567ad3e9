/*
 * Robolectric tests of the account flows. Each test posts request events through a
 * StudyServerSession, awaits the matching completed event, checks its ResultStatus, and then reads
 * the server's stored records through s.server to confirm the effect. A session is created before
 * every test and stopped after it, so each test runs in its own session.
 */
package app.controller

import app.event.ChangePasswordCompletedEvent
import app.event.ChangePasswordEvent
import app.event.LoadSecurityQuestionCompletedEvent
import app.event.LoadSecurityQuestionEvent
import app.event.LoadTOUCompletedEvent
import app.event.LoadTOURequestEvent
import app.event.RecoverPasswordCompletedEvent
import app.event.RecoverPasswordEvent
import app.event.RegisterSubjectNoPiiCompletedEvent
import app.event.RegisterSubjectNoPiiRequestEvent
import app.event.UpdateSecurityQuestionNoPiiCompletedEvent
import app.event.UpdateSecurityQuestionNoPiiRequestEvent
import app.event.VerifyActivationCodeCompletedEvent
import app.event.VerifyActivationCodeRequestEvent
import app.event.VerifySecurityAnswerCompletedEvent
import app.event.VerifySecurityAnswerRequestEvent
import app.model.TOUContract
import app.network.NetworkClient.ResultStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ClientControllerAccountTest {
    /**
     * lateinit and set in start before every test, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var s: StudyServerSession

    @Before
    fun start() { s = StudyServerSession() }

    @After
    fun stop() = s.stop()

    // A password change reaches the account; a recovery goes through the security question.
    @Test
    fun changePasswordAndRecoverThroughSecurityQuestion() {
        // The third argument is the password the server must end up storing.
        s.post(ChangePasswordEvent("alice@example.com", "Sunrise#2026", "Moonrise#2027"))
        assertEquals(ResultStatus.SUCCESS, s.await(ChangePasswordCompletedEvent::class.java).response.resultStatus)
        assertEquals("Moonrise#2027", s.server.user("alice@example.com")["password"].asString)

        s.post(LoadSecurityQuestionEvent("alice@example.com"))
        // The account's question id is expected to be 3 before any answer is checked.
        assertEquals(3, s.await(LoadSecurityQuestionCompletedEvent::class.java).response.securityQuestionId)
        s.post(VerifySecurityAnswerRequestEvent("alice@example.com", "Parrot"))
        // A wrong answer yields FAILURE, and the correct answer that follows still succeeds.
        assertEquals(ResultStatus.FAILURE, s.await(VerifySecurityAnswerCompletedEvent::class.java).response.resultStatus)
        s.post(VerifySecurityAnswerRequestEvent("alice@example.com", "Biscuit"))
        assertEquals(ResultStatus.SUCCESS, s.await(VerifySecurityAnswerCompletedEvent::class.java).response.resultStatus)
        s.post(RecoverPasswordEvent("alice@example.com"))
        assertEquals(ResultStatus.SUCCESS, s.await(RecoverPasswordCompletedEvent::class.java).response.resultStatus)
        // The recovery appears as exactly one recorded request, for the same account.
        assertEquals(listOf("alice@example.com"), s.server.recoveryRequests())
    }

    // An activation code is verified, the subject registers with a security question, and
    // the PIN is reset through the question.
    @Test
    fun activationCodeRegistrationAndPinReset() {
        // The same code is verified first and then used to register.
        s.post(VerifyActivationCodeRequestEvent("7K3M9Q"))
        assertEquals(ResultStatus.SUCCESS, s.await(VerifyActivationCodeCompletedEvent::class.java).response.resultStatus)
        s.post(RegisterSubjectNoPiiRequestEvent("e0000000-0000-4000-8000-000000000002", "7K3M9Q", 4, "Leeds"))
        assertEquals(ResultStatus.SUCCESS, s.await(RegisterSubjectNoPiiCompletedEvent::class.java).response.resultStatus)
        // Registration moves the code's stored state to used.
        assertEquals("used", s.server.activationCode("7K3M9Q")["state"].asString)
        // endsWith accepts any enrollment state whose name ends in registered.
        assertTrue(s.server.enrollment("e0000000-0000-4000-8000-000000000002")["state"].asString.endsWith("registered"))

        // The PIN reset posts a second code with a new answer. It counts as done when the password
        // has left its seeded value and the new answer is stored.
        s.post(UpdateSecurityQuestionNoPiiRequestEvent("R5T8W2", 5, "Rover"))
        assertEquals(ResultStatus.SUCCESS, s.await(UpdateSecurityQuestionNoPiiCompletedEvent::class.java).response.resultStatus)
        assertNotEquals("k9Y6mJ9gB4mU2jTf", s.server.user("pc-101-003")["password"].asString)
        assertEquals("Rover", s.server.user("pc-101-003")["security_answer"].asString)
    }

    // The terms of use of a language and privacy version.
    @Test
    fun loadsTermsOfUse() {
        // The request names a language code and a privacy version.
        s.post(LoadTOURequestEvent("eng", "v2"))
        val terms = s.await(LoadTOUCompletedEvent::class.java).response
        assertEquals(ResultStatus.SUCCESS, terms.resultStatus)
        // value must be a TOUContract, or the cast throws ClassCastException; the uuid identifies
        // the expected contract.
        assertEquals("7000a000-0000-4000-8000-000000000002", (terms.value as TOUContract).uuid)
    }
}
