/*
 * Drives a two-step sign-in form. The username step either submits the credentials or routes to
 * the PIN or password screen of the hosting LoginActivity, and the password step submits them.
 * Input flows through text watchers into the LoginFormState, and the fragment copies that state's
 * flags and visibility values onto the inflated EditFormBinding. A login goes through
 * UserController, and the fragment handles the outcome when a LoginCompletedEvent arrives on the
 * main thread. The binding exists only between onCreateView and onDestroyView, so every binding!!
 * call depends on that window.
 */
package com.qualedex.aquila.controller.login

import analytics.events.EventDispatcher
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.MDFragment
import app.ui.binding.EditFormBinding
import app.ui.binding.IconTextBinding
import app.diagnostics.DiagnosticMonitor
import app.event.LogOutCompletedEvent
import app.event.LoginCompletedEvent
import app.navigation.hideKeyboard
import app.navigation.NavTransition
import app.navigation.addOnTextChanged
import app.network.Response
import app.network.NetworkClient
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.telemetry.LockedOutEvent
import app.user.UserRegistry
import java.io.IOException

class LoginFragment : MDFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below assumes the view is
     * alive.
     */
    private var binding: EditFormBinding? = null
    /**
     * Kept so removeListeners can detach exactly the watchers that setupTextWatchers attached;
     * reading them before onViewCreated has run would throw.
     */
    private lateinit var usernameTextWatcher: TextWatcher
    private lateinit var passwordTextWatcher: TextWatcher

    private var authManager: UserRegistry? = null
    private var toolbarBinding: IconTextBinding? = null
    /**
     * Holds the step, the input and the flags; newInstance writes its step before the fragment is
     * attached.
     */
    private var viewModel = LoginFormState()

    val username: String
        get() = viewModel.username

    val password: String
        get() = viewModel.password

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        authManager = UserRegistry(activity)
    }

    override fun onResume() {
        // The registry's session state is read again on every resume, and the form is reset each
        // time.
        refreshScreen()
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Watchers are detached before clearFields so that emptying the fields doesn't feed back
        // into the form state, and binding is nulled last because both calls dereference it.
        removeListeners()
        clearFields()
        binding = null
        toolbarBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        focusInput()
        setupTextWatchers()
        setupLoginListener()
        setupCancelListener()
        setupHelpListener()
        setupForgotListener()
        setupRegisterListener()
        setupBackListener()
        refreshScreen()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        val login = activity as? LoginActivity
        login?.applyLogoTransition(false)

        DiagnosticMonitor.requireMonitor().setEnabled(false)

        binding = EditFormBinding.inflate(inflater, container, false)
        // The header binding is kept separately for the back icon and the title text.
        toolbarBinding = binding!!.headerBinding
        return binding!!.root
    }

    private fun onUsernameEdited() {
        setErrorVisible(false)
        updateLoginButton()
    }

    private fun onPasswordEdited() {
        updateEndIcon()
        setErrorVisible(false)
        updateLoginButton()
    }

    private fun focusInput() {
        binding!!.contentLayout.requestFocus()
    }

    private fun clearFields() {
        viewModel.password = ""
        binding!!.nameInput.setText("")

        // The password is always cleared, but the username only while isValid is true. signIn and
        // setUsernameFromInput set it to false so a chosen username survives, and resetLoginFlags
        // sets it back to true.
        if (viewModel.isValid) {
            binding!!.emailInput.setText("")
            viewModel.username = ""
        }
    }

    private fun updateViews() {
        // Visibility comes straight from the form state, so the step held in LoginFormState
        // decides which views show.
        binding!!.passwordLayout.visibility = viewModel.usernameVisibility
        binding!!.nameLabel.visibility = viewModel.usernameVisibility
        binding!!.errorText.visibility = viewModel.usernameVisibility

        binding!!.emailLayout.visibility = viewModel.passwordGroupVisibility
        binding!!.saveButton.text = getString(viewModel.actionRes)

        binding!!.headerBinding.root.visibility = viewModel.passwordVisibility
        toolbarBinding!!.titleView.text = viewModel.username
        binding!!.errorText.text = getString(viewModel.labelRes)
    }

    private fun handleLoginResult() {
        // isBusy is set only by signIn, so a result for a sign-in started that way navigates at
        // once and resets the flags without checking the registry.
        if (viewModel.isBusy) {
            (activity as? LoginActivity)?.loadSubjectAndNavigate()
            resetLoginFlags()
            return
        }
        // hasError here holds isRegistered(username) from signIn or submitLogin, so a registered
        // user's name is saved on the activity.
        if (viewModel.hasError) {
            (activity as? LoginActivity)?.saveUsername((activity as? LoginActivity)?.username)
        }
        // Proceeds only when the registry has a value for this username; otherwise loading ends
        // and the PIN offer is shown.
        if (authManager?.isValueSet(username) == true) {
            (activity as? LoginActivity)?.loadSubjectAndNavigate()
            // Clears the password; the username is cleared only if isValid is still true.
            clearFields()
        } else {
            (activity as? LoginActivity)?.hideLoading()
            (activity as? LoginActivity)?.showPinOffer()
        }
    }

    private fun updateProgress() {
        // cancelButton, which opens PIN login, and firstDivider share errorVisibility, so they
        // appear and hide together.
        binding!!.cancelButton.visibility = viewModel.errorVisibility
        binding!!.firstDivider.visibility = viewModel.errorVisibility
    }

    fun signIn(username: String, password: String) {
        // isBusy marks this sign-in for handleLoginResult, and isValid = false keeps clearFields
        // from wiping the username until resetLoginFlags runs.
        viewModel.hasError = authManager?.isRegistered(username) == true
        viewModel.isBusy = true;
        viewModel.isValid = false;
        viewModel.username = username;
        (activity as? LoginActivity)?.showLoading()
        // Nothing here waits for the result; the fragment reacts when a LoginCompletedEvent
        // reaches onEvent.
        UserController.getInstance().logIn(username, password)
    }

    private fun submitLogin() {
        activity?.hideKeyboard()
        // A null registry counts as not registered.
        viewModel.hasError = authManager?.isRegistered(username) ?: false;

        val login = activity as? LoginActivity

        // Example: on the username step with no active session (editable false), a registered name
        // opens the PIN screen and an unregistered one opens the password screen. With an active
        // session, or on the password step, the credentials are submitted directly.
        if (viewModel.editable || viewModel.step == LoginFormState.LoginStep.PASSWORD) {
            login?.showLoading()
            UserController.getInstance().logIn(username, password)
        } else if (viewModel.hasError) {
            login?.showLoginWithPin(NavTransition.NORMAL, username)
        } else {
            login?.showPasswordLogin(NavTransition.NORMAL, username)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: LogOutCompletedEvent) {
        // Only a logout with userId -1 resets the form; any other userId is ignored here.
        if (event.userId == -1) {
            (activity as? LoginActivity)?.hideLoading()
            clearFields()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    @Throws(IOException::class)
    fun onEvent(event: LoginCompletedEvent) {
        val errorType: Response.ErrorType = event.response.errorType
        // The error text is reset to the normal label first, so an earlier service-down hint
        // doesn't linger.
        binding!!.errorText.text = getString(viewModel.labelRes)

        // Branch order decides overlaps: service-down wins over EXPIRED, and EXPIRED wins over a
        // -1 or 404 status or a timeout.
        if (event.response.resultStatus == NetworkClient.ResultStatus.EPRO_SERVICE_DOWN) {
            binding!!.errorText.text = getString(viewModel.hintRes)
            (activity as? LoginActivity)?.hideLoading()
            showError()
        } else if (errorType === Response.ErrorType.EXPIRED) {
            (activity as? LoginActivity)?.hideLoading()
            (activity as? LoginActivity)?.showRecoverAccountPrompt()
        } else if (event.response.statusCode == -1 || event.response.statusCode == 404 || event.response.isTimeout) {
            (activity as? LoginActivity)?.hideLoading()
            (activity as? LoginActivity)?.showNoAccessDialog()
        } else {
            // A userID other than -1 is treated as success. Returning here skips the
            // resetLoginFlags below, because handleLoginResult resets the flags itself on its busy
            // path.
            if (event.userID != -1) {
                handleLoginResult()
                return
            }

            (activity as? LoginActivity)?.hideLoading()
            showError();
            // The server counts the wrong passwords and says how many tries are left.
            if (errorType === Response.ErrorType.AUTHENTICATION_FAILURE && event.response.getAttempts() > 0) {
                (activity as? LoginActivity)?.showLoginAttemptsWarning(event.response.getAttempts())
            }

            // A lockout shows its duration from the response and also dispatches a LockedOutEvent.
            if (errorType === Response.ErrorType.LOCKED_OUT) {

                val lockOutTime: Int = event.response.lockoutTime
                (activity as? LoginActivity)?.showLockedOut(
                    lockOutTime
                )
                EventDispatcher.dispatch(LockedOutEvent())
            }
        }

        // Every failure branch reaches this call, but it changes state only when signIn had set
        // isBusy.
        resetLoginFlags()
    }

    private fun removeListeners() {
        // emailInput carries the username and nameInput the password, as wired in
        // setupTextWatchers.
        binding!!.emailInput.removeTextChangedListener(usernameTextWatcher)
        binding!!.nameInput.removeTextChangedListener(passwordTextWatcher)
        binding!!.saveButton.setOnClickListener(null)
    }

    fun setUsernameFromInput(s: String?) {
        // A null value is ignored; otherwise isValid = false protects the new username from the
        // next clearFields.
        if (s != null) {
            viewModel.username = s
            viewModel.isValid = false;
        }
    }

    private fun resetLoginFlags() {
        // Restores the defaults of a form-started login; isValid = true lets clearFields clear the
        // username again.
        if (viewModel.isBusy) {
            viewModel.username = ""
            viewModel.hasError = false
            viewModel.isBusy = false
            viewModel.isValid = true
        }
    }

    private fun refreshScreen() {
        // determine last logged in user
        authManager?.let { user->
            viewModel.editable = user.isSessionActive
            // hasError is computed here for the last logged-in user, and submitLogin recomputes it
            // for the typed name before using it.
            viewModel.hasError = user.isRegistered(user.loggedInUser)
        }

        // setup views
        clearFields()
        updateProgress()
        updateViews()
        setErrorVisible(false)
    }

    private fun setupCancelListener() {
        binding!!.firstText.setOnClickListener {
            (activity as? LoginActivity)?.showLearnMore()
        }
    }

    private fun setupRegisterListener() {
        binding!!.secondText.setOnClickListener {
            (activity as? LoginActivity)?.showActivationCode(
                NavTransition.NORMAL
            )
        }
    }

    private fun setupBackListener() {
        toolbarBinding!!.iconView.setOnClickListener {
            // The header icon behaves like the system back action.
            activity?.onBackPressed()
        }
    }

    private fun setupForgotListener() {
        binding!!.nameLabel.setOnClickListener {
            (activity as? LoginActivity)?.loadSubjectForPin()
        }
    }

    private fun setupLoginListener() {
        binding!!.saveButton.setOnClickListener {
            submitLogin()
        }
    }

    private fun setupHelpListener() {
        binding!!.cancelButton.setOnClickListener {
            (activity as? LoginActivity)?.showLoginWithPin(
                NavTransition.NORMAL
            )
        }
    }

    /////////////////////////////////////////////////////////////////////////
    //			Error Display
    /////////////////////////////////////////////////////////////////////////

    // On the password step, goes back to the username step and reports it as handled
    override fun requiresSession(): Boolean {
        // Returns false on any step other than PASSWORD, without navigating.
        if (viewModel.step == LoginFormState.LoginStep.PASSWORD) {
            (activity as? LoginActivity)?.showLoginFragment(NavTransition.REVERSE)
            return true
        }
        return false
    }

    private fun showError() {
        setErrorVisible(true)
    }

    private fun setErrorVisible(visible: Boolean) {
        // When usernameVisibility is GONE, the error line keeps the state updateViews gave it.
        // Otherwise it toggles between VISIBLE and INVISIBLE, and INVISIBLE keeps its layout
        // space.
        if (viewModel.usernameVisibility == View.GONE) return
        if (visible) binding!!.errorText.visibility = View.VISIBLE else binding!!.errorText.visibility =
            View.INVISIBLE
    }

    /////////////////////////////////////////////////////////////////////////
    //			Text Listeners
    /////////////////////////////////////////////////////////////////////////

    private fun updateLoginButton() {
        // Re-evaluated after each real change to either field.
        binding!!.saveButton.isEnabled = viewModel.isFormValid
    }

    private fun updateEndIcon() {
        val layout = binding!!.passwordLayout
        // Writes and redraws only when the mode differs, so keystrokes that keep the same mode do
        // no work.
        if (layout.endIconMode != viewModel.passwordFilled) {
            layout.endIconMode = viewModel.passwordFilled
            layout.refreshDrawableState()
        }
    }

    private fun setupTextWatchers() {
        val emailField = binding!!.emailInput
        val passwordField = binding!!.nameInput

        usernameTextWatcher = emailField.addOnTextChanged { value ->
            if (viewModel.step == LoginFormState.LoginStep.PASSWORD) return@addOnTextChanged
            val text = value.toString()
            // Callbacks run only on a real change. Example: with state "" and the field set to ""
            // by clearFields, nothing fires; typing "a" gives changed = true, which hides the
            // error and re-checks the button.
            val changed: Boolean = text != viewModel.username
            viewModel.username = text
            if (changed) {
                onUsernameEdited()
            }
        }

        passwordTextWatcher = passwordField.addOnTextChanged { value ->
            val text = value.toString()
            val changed: Boolean = text != viewModel.password
            viewModel.password = text
            if (changed) {
                onPasswordEdited()
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Factory
    ///////////////////////////////////////////////////////////////////////////

    companion object {
        fun newInstance(mode: LoginFormState.LoginStep = LoginFormState.LoginStep.USERNAME): LoginFragment {
            val fragment = LoginFragment()
            // The step is written before the fragment is attached, so onViewCreated and
            // refreshScreen already see it; USERNAME is the default.
            fragment.viewModel.step = mode
            return fragment
        }
    }
}
