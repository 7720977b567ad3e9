/*
 * Holds the signed-in user's id and a status value in a process-wide singleton, and turns UI calls
 * into bus requests. Login, security-answer and password-reset calls post request events. The
 * LoginCompletedEvent handler stores the returned user id, and logOut clears it and announces the
 * logout. A SearchStartedEvent, which TimeoutManager posts after inactivity, forces that logout.
 * handleResult turns results for the current user into form-availability events.
 */
package com.qualedex.aquila

import app.controller.EventBusFacade
import app.event.AuthenticateRequestEvent
import app.event.ClientState
import app.event.FormAvailabilityClosedEvent
import app.event.FormAvailabilityOpenedEvent
import app.event.LogOutCompletedEvent
import app.event.LoggingEvent
import app.event.LoginCompletedEvent
import app.event.LoginRequestEvent
import app.event.RecoverPasswordEvent
import app.event.SearchStartedEvent
import app.event.SubjectLoadedEvent
import app.event.VerifySecurityAnswerRequestEvent
import app.model.User
import app.network.RequestBuilder
import app.util.convert.Mitosis
import java.net.URL
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserController {
    /**
     * Values of 0 or below mean no user, because hasPendingRequest tests for > 0.
     */
    private var requestId: Int = -1
    private var status = -1

    companion object {
        private var instance: UserController? = null

        fun getInstance(): UserController {
            if (null == instance) {
                instance = UserController()
                // Registration happens only on first creation, so the bus handlers below act on
                // this single instance.
                EventBusFacade.register(instance!!)
            }
            return instance!!
        }
    }

    fun authenticate(username: String, password: String, environment: String) {
        EventBusFacade.post(AuthenticateRequestEvent(username, password, environment))
    }

    fun getRequestId(): Int {
        return requestId
    }

    fun getStatus(): Int {
        return status
    }

    fun getServerUrl(): URL? {
        // Null until a ClientState has been posted sticky.
        val state = EventBusFacade.getStickyEvent(ClientState::class.java)
        return if (null == state) null else state.url
    }

    /** Web registration shows the study server's page, so it needs the server address. */
    fun isWebRegistrationEnabled(): Boolean = getServerUrl() != null

    fun getAuthToken(): String? {
        val state: ClientState? = EventBusFacade.getStickyEvent(ClientState::class.java)
        return if (null == state) null else state.userAgent
    }

    fun isNetworkAvailable(): Boolean {
        return Mitosis.helpers.requireInstance().eventTracker.isOnline()
    }

    fun hasPendingRequest(): Boolean {
        return this.requestId > 0
    }

    /** The logged-in user's id (the request id), -1 when nobody is logged in. */
    val currentUserId: Int get() = requestId
    val isSignedIn: Boolean get() = hasPendingRequest()
    /** The status holds the id of the enrollment whose attributes were pushed last. */
    val currentEnrollmentId: Int get() = status

    fun isValidInput(value: String?): Boolean {
        return RequestBuilder.validator.isValid(value)
    }

    fun logIn(username: String?, password: String?) {
        // A null username or password is only logged, and a login while a user id is held is
        // dropped.
        if (username !is String || password !is String)
            EventBusFacade.post(LoggingEvent("UserController", "logIn: Username or password is not a string."))
        else if (!hasPendingRequest())
            EventBusFacade.post(LoginRequestEvent(username, password))
    }

    fun logOut(forced: Boolean) {
        if (hasPendingRequest()) {
            // Sticky, so the login screen can tell a logout from a timeout when it starts.
            EventBusFacade.postSticky(LogOutCompletedEvent(
                this.requestId,
                forced
            ))
            // Cleared after the post, so the event carries the id of the user leaving.
            // setStatus(-1) then pushes -1 and posts SubjectLoadedEvent(-1).
            this.requestId = -1
            setStatus(-1)
        }
    }

    fun setStatus(value: Int) {
        this.status = value
        pushAttributes(value)
        EventBusFacade.post(SubjectLoadedEvent(value))
    }

    fun handleResult(id: Int, code: Int, success: Boolean) {
        // Results for other ids are ignored. With id 42 held, handleResult(42, 7, true) posts
        // FormAvailabilityOpenedEvent(7), and handleResult(41, 7, true) posts nothing.
        if (getRequestId() == id) {
            if (success)
                postSuccess(code)
            else
                postFailure(code)
        }
    }

    private fun postFailure(formId: Int) {
        EventBusFacade.post(FormAvailabilityClosedEvent(formId.toLong()))
    }

    private fun postSuccess(formId: Int) {
        EventBusFacade.post(FormAvailabilityOpenedEvent(formId.toLong()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: LoginCompletedEvent) {
        // A response without a user leaves -1, so the app stays signed out.
        val user = event.response.user as User?
        this.requestId = user?.id ?: -1
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: LogOutCompletedEvent?) {
        // Also runs for the event that logOut posts itself, which resets the id a second time.
        this.requestId = -1
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: SearchStartedEvent?) {
        this.logOut(true)
    }

    fun verifySecurityAnswer(email: String?, answer: String?) {
        if (email !is String || answer !is String)
            EventBusFacade.post(LoggingEvent("UserController", "verifySecurityAnswer: Email or answer is not a string."))
        else
            EventBusFacade.post(VerifySecurityAnswerRequestEvent(email, answer))
    }

    fun requestPasswordReset(email: String) {
        EventBusFacade.post(RecoverPasswordEvent(email))
    }
}
