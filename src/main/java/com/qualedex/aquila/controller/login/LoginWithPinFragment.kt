/*
 * Shows a PIN sign-in screen in one of two layouts, picked by the verification method read from
 * AppController. When a full PIN is entered, a PinLoginRequest is built in the background: it
 * resolves the username and derives a secret from the PIN through UserRegistry, and UserController
 * then logs in with them. The result returns as a LoginCompletedEvent on the event bus and either
 * moves on or is sorted into dialogs, lockout or a failed attempt. Failed attempts shake and clear
 * the PIN view, and the fifth one leaves the screen. onCreateView must set the binding before
 * onViewCreated wires the listeners, because the binding getters use !! and throw when it is null.
 */
package com.qualedex.aquila.controller.login

import app.model.Subject
import app.analytics.RedirectToLoginScreenWithIncorrectPinsEvent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.controller.EventBusFacade
import com.qualedex.aquila.AppController
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.MDFragment
import com.qualedex.aquila.controller.ShakeAnimation
import com.qualedex.aquila.controller.login.nopii.StudyDetailsView
import com.qualedex.aquila.view.PINView
import com.qualedex.aquila.R
import app.resources.RichMessageDialog
import app.ui.binding.IconTextBinding
import app.ui.binding.PinEntryBinding2 as LoginWithPinFragmentBinding
import app.ui.binding.StudyPinBinding as LoginwithpinNopiiFragmentBinding
import app.event.LogOutCompletedEvent
import app.event.LoggingEvent
import app.event.LoginCompletedEvent
import java.io.IOException
import app.model.VerificationMethod
import app.network.Response
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.telemetry.NavigateBackEvent
import app.telemetry.PinLoginFailedEvent
import app.telemetry.PinLoginSucceededEvent
import analytics.events.EventDispatcher
import app.user.UserRegistry
import app.navigation.NavTransition
import app.navigation.applyRtlRotation
import app.navigation.dpToPx
import app.navigation.hideKeyboard
import app.navigation.runInBackground
import app.navigation.runCatchingSuspend
import app.navigation.showSoftInput

class LoginWithPinFragment : MDFragment() {

    companion object {
        /**
         * Apart from the username set here, every field starts empty and is filled by lifecycle
         * callbacks: onAttach, then onCreate, then onCreateView, then onViewCreated.
         */
        fun newInstance(username: String? = null) = LoginWithPinFragment().apply {
            this.username = username
        }
    }

    private var session: AppController? = null
    /**
     * Built in onCreate from loginActivity, so it depends on onAttach having already run.
     */
    private var pinHelper: UserRegistry? = null
    /**
     * Counts failed PIN logins and is reset only in onDetach, so it survives view recreation. The
     * redirect fires only when the count equals exactly 5, and later failures do not repeat it.
     */
    private var pinAttempts = 0

    private var pinView: PINView? = null
    private var forgotLink: TextView? = null
    private var messageText: TextView? = null
    private var studyDetailsContainer: ConstraintLayout? = null
    private var studyDetailsView: StudyDetailsView? = null

    /**
     * Holds whichever of the two binding types onCreateView inflated, so callers test the type
     * with `is` before casting.
     */
    private var _binding: Any? = null
    /**
     * Set only in the non-PIN layout, from its header include. The legacyBinding getter is
     * therefore reached only behind a LoginWithPinFragmentBinding check.
     */
    private var _legacyBinding: IconTextBinding? = null

    private var loginActivity: LoginActivity? = null

    /**
     * When null, the login requests fall back to pinHelper.loggedInUser.
     */
    private var username: String? = null
    private var loginMode: VerificationMethod? = null

    /**
     * The exception argument is ignored. A null request, or one missing either field, is counted
     * as a failed PIN. The success event is tracked before the server has confirmed the login.
     */
    private fun loginWithPin(pin: String) = (scope.runInBackground { PinLoginRequest(this@LoginWithPinFragment, pin) }).runCatchingSuspend { request: PinLoginRequest?, _: Exception? ->
        if (request?.username != null && request.encryptedPin != null) {
            loginActivity?.hideKeyboard()
            EventDispatcher.track(PinLoginSucceededEvent())
            loginWithCredentials(request.username, request.encryptedPin)
        } else {
            EventBusFacade.post(LoggingEvent("LoginWithPinFragment", "Username or Password null while logging in with pin"))
            onPinFailed()
        }
    }

    /**
     * In PIN mode this opens the forgot-PIN screen. Otherwise it goes back to the password login
     * with the known username, or to the general login fragment when there is none. Only this
     * second branch checks isVisible.
     */
    private fun navigateBackOrLogin() {
        if (loginMode == VerificationMethod.PIN) {
            loginActivity?.showForgotPin(NavTransition.NORMAL)
        } else {
            EventDispatcher.track(NavigateBackEvent())
            if (!isVisible) return
            username?.let { loginActivity?.showPasswordLogin(NavTransition.REVERSE, it) } ?: loginActivity?.showLoginFragment(NavTransition.REVERSE)
        }
    }

    private val binding: Any
        get() {
            return _binding!!
        }

    private val legacyBinding: IconTextBinding
        get() {
            return _legacyBinding!!
        }

    private fun updateUsernameUi() {
        // Shows the container only when a username is known. The title text exists only in the
        // legacy layout.
        studyDetailsContainer?.setVisibility(if (isUsernameMissing) {
            View.GONE
        } else {
            View.VISIBLE
        })
        if (binding is LoginWithPinFragmentBinding) {
            legacyBinding.titleView.setText(username)
        }
    }

    private val isUsernameMissing: Boolean
        get() {
            return username == null
        }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    @Throws(IOException::class)
    fun onEvent(event: LoginCompletedEvent) {
        // On success, loadSubjectAndNavigate on the activity takes over navigation. Loading is
        // hidden only on the failure path.
        if (event.response.isSuccess) {
            loginActivity?.let {
                it.loadSubjectAndNavigate()
            }
        } else {
            handleLoginResult(event)
        }
    }

    @Throws(IOException::class)
    private fun handleLoginResult(event: LoginCompletedEvent) {
        loginActivity?.hideLoading()
        // The first matching branch wins. A response carrying a message always gets the generic
        // error dialog, whatever its type. A response that matches no branch only has its loading
        // indicator hidden.
        when {
            // The dialog text includes the logged-in user. Pressing OK starts the expired-password
            // flow.
            event.response.type == Response.ErrorType.EXPIRED -> showDialog(getString(R.string.pin_login_password_expired).format(pinHelper?.loggedInUser.toString()))
            { startExpiredPasswordFlow() }

            event.response.hasMessage() -> showDialog(getString(R.string.pin_login_error))

            event.response.type == Response.ErrorType.AUTHENTICATION_FAILURE -> showDialog(getString(R.string.pin_login_authentication_failed))
            { loginActivity?.showLoginFragment(NavTransition.REVERSE) }

            event.response.type == Response.ErrorType.LOCKED_OUT -> loginActivity?.showLockedOut(
                event.response.errorCode
            ) { loginActivity?.showLoginFragment(NavTransition.REVERSE) }

            // Forbidden responses, and 404s that are not EXPIRED, are treated as a wrong PIN and
            // count toward the five attempts.
            event.response.isForbidden ||
                (event.response.httpStatus == 404 && event.response.type != Response.ErrorType.EXPIRED) ||
                event.response.type == Response.ErrorType.LOCKED_OUT -> onPinFailed()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity is not a LoginActivity.
        loginActivity = context as LoginActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        session = AppController.getInstance()
        loginMode = session?.currentFormInfo

        pinHelper = UserRegistry(loginActivity)
    }

    /**
     * PIN mode inflates the layout without the header include, so _legacyBinding stays null there.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loginActivity?.applyLogoTransition(false)
        var view: ViewGroup? = null
        if (loginMode == VerificationMethod.PIN) {
            _binding = LoginwithpinNopiiFragmentBinding.inflate(inflater, container, false)
            view = (binding as LoginwithpinNopiiFragmentBinding).root
        } else {
            _binding = LoginWithPinFragmentBinding.inflate(inflater, container, false)
            _legacyBinding = (binding as LoginWithPinFragmentBinding).headerInclude
            view = (binding as LoginWithPinFragmentBinding).root
        }
        return view
    }

    override fun onDestroy() {
        // The listener is unregistered in onDestroy, not onDestroyView, matching pinHelper's
        // creation in onCreate.
        pinHelper?.unregisterListener()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loginActivity?.hideKeyboard()
        // Clearing the bindings drops view references once the view is gone. Any binding access
        // after this point throws.
        _binding = null
        _legacyBinding = null
    }

    override fun onDetach() {
        super.onDetach()
        loginActivity = null
        pinAttempts = 0
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen starts with an empty PIN and no error text.
        clearPin()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pinView = view.findViewById(R.id.pinView)
        forgotLink = view.findViewById(R.id.tvForgot)
        messageText = view.findViewById(R.id.tvMessage)
        studyDetailsContainer = view.findViewById(R.id.siteDetailsContainer)
        studyDetailsView = view.findViewById(R.id.studyDetailsView)
        view.findViewById<ImageView>(R.id.imageBack)?.applyRtlRotation()
        // These setup calls read `binding`, so they must run after onCreateView has set it.
        setupCancelButton()
        setupForgotListener()
        setupPinListener()
        setupBackButton()
        updateUsernameUi()
        // The soft keyboard is raised only when the activity holds no activation code.
        pinView?.let {
            val activationCode = loginActivity?.noPiiData?.activationCode
            if (activationCode == null) {
                loginActivity?.showSoftInput(it)
            }
        }

        (scope.runInBackground { session?.findCurrentForm() }).runCatchingSuspend { subject: Subject?, throwable: Exception? ->
            if (throwable != null)
                // A failed load is logged, and bindSubject is still called with a subject that may
                // be null.
                EventBusFacade.post(LoggingEvent("LoginWithPinFragment", "Unable to load subject to update study details UI"))
            studyDetailsView?.bindSubject(subject, scope)
        }
    }

    override fun requiresSession(): Boolean {
        // EMAIL mode redirects to the login fragment and reports true. Every other mode reports
        // false.
        if (loginMode == VerificationMethod.EMAIL) {
            loginActivity?.showLoginFragment(NavTransition.REVERSE);
            return true
        }
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: LogOutCompletedEvent) {
        // Only logout events with userId -1 reset this screen.
        if (event.userId == -1) {
            loginActivity?.hideLoading()
            clearPin()
        }
    }

    fun clearPin() {
        pinView?.setPIN(null)
        messageText?.setText("")
    }

    private fun loginWithCredentials(username: String, password: String) {
        // The loading indicator stays up until a LoginCompletedEvent arrives.
        loginActivity?.showLoading()
        UserController.getInstance().logIn(username, password)
    }

    /**
     * Re-derives the secret from the PIN still held in the view, not from a passed value.
     */
    private fun startExpiredPasswordFlow() {
        (scope.runInBackground { ExpiredPasswordRequest(this@LoginWithPinFragment) }).runCatchingSuspend { request: ExpiredPasswordRequest?, _: Exception? ->
            if (request?.username != null && request.encryptedPin != null) {
                // Navigation happens first, and the security question is shown afterwards.
                navigateBackOrLogin()
                (loginActivity as? LoginActivity)?.showSecurityQuestion(request.username, request.encryptedPin)
            } else {
                EventBusFacade.post(LoggingEvent("LoginWithPinFragment", "Username or Password null while starting expired password flow"))
            }
        }
    }

    private fun onPinFailed() {
        EventDispatcher.track(PinLoginFailedEvent())
        pinAttempts++
        // After the fifth failed attempt the username is saved and the PIN screen is left
        if (pinAttempts == 5) {
            // Saves the fragment's username, or the logged-in user when it has none, before
            // redirecting.
            loginActivity?.saveUsername(username ?: pinHelper?.loggedInUser)
            EventDispatcher.track(RedirectToLoginScreenWithIncorrectPinsEvent())
            navigateBackOrLogin()
        }
        // Runs on every failure, including the fifth.
        shakePinAndClear()
    }

    private fun setupCancelButton() {
        // Only the PIN-mode layout has this title; tapping it returns to the activation code
        // screen.
        if (binding is LoginwithpinNopiiFragmentBinding) {
            (binding as LoginwithpinNopiiFragmentBinding).titleText.setOnClickListener { onCancelClicked(it) }
        }
    }

    private fun onCancelClicked(v: View) {
        loginActivity?.showActivationCode(NavTransition.NORMAL)
    }

    private fun setupBackButton() {
        // Only the legacy layout wires back navigation, through the header's divider.
        if (binding is LoginWithPinFragmentBinding) {
            legacyBinding.divider.setOnClickListener { onBackClicked(it) }
        }
    }

    private fun onBackClicked(v: View) {
        loginActivity?.onBackPressed()
    }

    private fun setupForgotListener() {
        forgotLink?.setOnClickListener { onForgotClicked(it) }
    }

    private fun onForgotClicked(v: View) {
        navigateBackOrLogin()
    }

    private fun setupPinListener() {
        pinView?.setOnPINEnteredListener(object : PINView.OnPINEnteredListener {
            override fun onPINChanged(pinView: PINView) {}
            // Login starts only when the view reports a finished PIN; changes in between are
            // ignored.
            override fun onPINEntered(pinView: PINView) {
                loginWithPin(pinView.getPIN().toString())
            }
        })
    }

    private fun shakePinAndClear() {
        // Returns without shaking or showing a message once the fragment is detached from its
        // context.
        val ctx = context ?: return
        val resources = ctx.resources ?: return
        val metrics = resources.displayMetrics ?: return
        // The shake distance is 10 dp converted to pixels for the current screen density.
        val animation: Animation = ShakeAnimation(metrics.dpToPx(10.0f))
        animation.setAnimationListener(object : ShakeAnimation.AnimationEndListener() {
            override fun onAnimationEnd() {
                // The PIN is cleared when the animation ends, so the digits stay visible while it
                // shakes.
                pinView?.setPIN(null)
            }
        })
        pinView?.startAnimation(animation)
        messageText?.setText(context?.getString(R.string.incorrect_pin))
    }

    /**
     * Runs the action only after dismissing the dialog through its positive button. The default
     * action does nothing.
     */
    private fun showDialog(text: String, action: () -> Unit = { }) {
        val dialog = RichMessageDialog(requireActivity())
        dialog.setMessageText(text)
        dialog.setTextAlignment(5)
        dialog.setPositiveTextValue(getString(R.string.ok))
        dialog.setOnPositive {
            dialog.dismiss()
            action.invoke()
        }
        dialog.create()
        dialog.show()
    }

    fun getLoginActivity(): LoginActivity? {
        return loginActivity
    }

    fun getUsername(): String? {
        return username
    }

    /**
     * True only when the entered PIN has exactly PINView.PIN_LENGTH characters.
     */
    fun isPinComplete(): Boolean {
        val pin = pinView?.getPIN()
        return pin != null && pin.length == PINView.PIN_LENGTH
    }

    fun setUsername(username: String?) {
        this.username = username
    }

    /**
     * Built inside the background block, so deriving the secret stays off the calling thread.
     * encryptedPin is null whenever pinHelper is null.
     */
    class PinLoginRequest(fragment: LoginWithPinFragment, pin: String) {
        val username: String?
        val encryptedPin: String?

        init {
            username = fragment.getUsername() ?: fragment.pinHelper?.loggedInUser
            encryptedPin = fragment.pinHelper?.getSecretValue(username, pin)
        }
    }

    class ExpiredPasswordRequest(fragment: LoginWithPinFragment) {
        val username: String?
        val encryptedPin: String?

        init {
            username = fragment.getUsername() ?: fragment.pinHelper?.loggedInUser
            // Unlike PinLoginRequest, this reads the PIN straight from the fragment's PIN view.
            encryptedPin = fragment.pinHelper?.getSecretValue(username, fragment.pinView?.getPIN().toString())
        }
    }
}
