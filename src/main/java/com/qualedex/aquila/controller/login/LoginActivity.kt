/*
 * Runs the sign-in screen: it picks a login, PIN or no-PII registration fragment for one container
 * and routes sign-in results to the next activity. It keeps typed credentials, the no-PII
 * registration model and a mode flag between lifecycle callbacks, fragments and EventBus handlers.
 * onCreate shows the first fragment, and onStart re-picks it from study settings and a sticky
 * logout event. After a successful login, the background enrollment lookup picks
 * TrainingModePanelActivity or MainActivity. Account recovery goes from a prompt to a security
 * question dialog, then a reset password dialog, with each step started by an event from the one
 * before.
 */
package com.qualedex.aquila.controller.login

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityOptionsCompat
import analytics.events.EventDispatcher
import app.analytics.formCreatedOrResumedPayload
import app.analytics.ExactAlarmDialogDisplayedEvent
import app.analytics.ExactAlarmPermissionDeniedEvent
import app.analytics.NotEnoughSpaceDialogDisplayedEvent
import app.analytics.NotificationPermissionAllowedEvent
import app.analytics.NotificationPermissionDeniedEvent
import app.analytics.PasswordResetSucceededEvent
import app.analytics.TrackedEvent
import app.controller.EventBusFacade
import app.event.LogOutCompletedEvent
import app.event.LoggingEvent
import app.event.ResetPasswordFragmentFinishedEvent
import app.event.SecurityQuestionFinishedEvent
import app.event.VerifyActivationCodeCompletedEvent
import app.forms.FileUtil
import app.forms.applyEnrollmentLocale
import app.forms.isActivityLocaleMatch
import app.forms.needsLocaleSelection
import app.forms.resetStoredLocale
import app.forms.usesSystemLocale
import app.mapping.resolveProfile
import app.model.Enrollment
import app.model.LocaleSource
import app.model.RegistrationResponse
import app.model.RegistrationState
import app.model.Subject
import app.model.VerificationMethod
import app.navigation.NavTransition
import app.navigation.findFragmentById
import app.navigation.hideKeyboard
import app.navigation.isTestRunning
import app.navigation.getLocalizedContext
import app.navigation.runCatchingSuspend
import app.navigation.removeFragment
import app.navigation.replaceFragment
import app.navigation.runInBackground
import registration.NoPiiDataModel
import registration.RegistrationChecks.isRegistered
import app.repository.EnrollmentRepository
import app.repository.SubjectRepository
import app.repository.UserRepository
import app.resources.AppConfig
import app.resources.AppUtils
import app.resources.ConfirmDialog
import com.qualedex.aquila.R
import app.resources.RichMessageDialog
import app.review.helpers.showLoadingDialog
import app.review.helpers.LoadingDialog
import app.review.helpers.SessionListener
import app.telemetry.DisplayEvent
import app.telemetry.LoginAttemptsWarningEvent
import app.telemetry.PinSavedEvent
import app.telemetry.PinSetupDeclinedEvent
import app.telemetry.UserValueRepository
import app.ui.binding.ImageFrameBinding
import app.user.UserRegistry
import com.qualedex.aquila.AppController
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.MDActivity
import com.qualedex.aquila.controller.MDFragment
import com.qualedex.aquila.controller.MainActivity
import com.qualedex.aquila.controller.RegistrationActivity
import com.qualedex.aquila.controller.form.FormDialogs
import com.qualedex.aquila.controller.login.nopii.ActivationCodeFragment
import com.qualedex.aquila.controller.login.nopii.ConfirmPINNoPIIFragment
import com.qualedex.aquila.controller.login.nopii.DeviceActivatedFragment
import com.qualedex.aquila.controller.login.nopii.ForgotPINFragment
import com.qualedex.aquila.controller.login.nopii.ForgotSecurityQuestionFragment
import com.qualedex.aquila.controller.login.nopii.PrivacyPolicyFragment
import com.qualedex.aquila.controller.login.nopii.RegisterSecurityQuestionFragment
import com.qualedex.aquila.controller.login.nopii.SetPINNoPIIFragment
import com.qualedex.aquila.controller.login.nopii.ThankYouFragment
import com.qualedex.aquila.controller.login.nopii.WelcomeScreenFragment
import com.qualedex.aquila.controller.recoverpassword.RecoverAccountActivity
import com.qualedex.aquila.controller.recoverpassword.ResetPasswordFragment
import com.qualedex.aquila.controller.recoverpassword.SecurityQuestionFragment
import com.qualedex.aquila.controller.trainingmode.TrainingModePanelActivity
import com.qualedex.aquila.dispatchEvents
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hosts the login and registration fragments in R.id.fragment_container and also works as the
 * SessionListener that shows and hides the loading dialog.
 */
class LoginActivity : MDActivity(), SessionListener {

    /**
     * The loginMode field only ever holds NORMAL or WEB_REGISTRATION; LOGOUT and TIMEOUT are only
     * used for the local mode that onStart derives from the sticky logout event.
     */
    private enum class LoginMode {
        NORMAL,
        LOGOUT,
        TIMEOUT,
        WEB_REGISTRATION
    }

    /**
     * Kept so the security question dialog can be dismissed once its finished event arrives.
     */
    private var securityQuestionFragment: SecurityQuestionFragment? = null

    /**
     * Kept so the reset password dialog can be dismissed when its finished event arrives.
     */
    private var resetPasswordFragment: ResetPasswordFragment? = null

    /**
     * The PIN dialog that is currently showing, if any; showRecoverAccountPrompt dismisses it, and
     * resetLogin and onPinCreated clear it.
     */
    private var pinFragment: PINFragment? = null
    /**
     * Read from the study settings in onResume and onStart, and falls back to EMAIL when there are
     * no settings; PIN turns on the hidden logo tap and the PIN-first routing.
     */
    private var loginType: VerificationMethod? = null
    private var osType: LocaleSource? = null
    private lateinit var binding: ImageFrameBinding
    private var loadingDialog: LoadingDialog? = null
    /**
     * The enrollment passed to onEnrollmentFound, kept so the web-registration result branch can
     * run onSubjectLoaded on it.
     */
    private var subject: Enrollment? = null

    /**
     * lateinit and replaced by each showLoginFragment call; getTypedUsername, username and
     * password check isInitialized before they read it, because a start with a registered user
     * never creates it.
     */
    private lateinit var loginFragment: LoginFragment
    /**
     * Registered in a property initializer so it exists before the activity reaches STARTED, which
     * the Activity Result API requires; it branches on the "OnActivityResultRequestCode" extra and
     * ignores results that carry no data Intent.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        val arguments = result.data
        if (arguments != null) {
            // A missing extra reads as 0, which matches none of the branches below, so the result
            // is dropped.
            val requestCode: Int? = arguments.getIntExtra("OnActivityResultRequestCode", 0)

            // Sign in with the credentials handed back by account recovery
            if ((requestCode != null) && (requestCode == 10)) {
                if (result.resultCode == RESULT_OK) {
                    val username = result.data?.getStringExtra(KEY_USERNAME)
                    val password = result.data?.getStringExtra(KEY_PASSWORD)
                    if (username != null && password != null) {
                        // The credentials go to whichever login form is on screen; if neither is
                        // visible, nothing happens.
                        if (loginFragment.isVisible) {
                            loginFragment.signIn(username, password)
                        } else if (passwordFragment.isVisible) {
                            passwordFragment.signIn(username, password)
                        }
                    }
                }
            } else if ((requestCode != null) && (requestCode == 100)) {
                // MainActivity is started with 100 in this class; when it returns, an email-flow
                // study resets a stored locale, and a PIN-flow study recreates the activity if its
                // locale no longer matches.
                if (!usesSystemLocale() && loginType === VerificationMethod.EMAIL) {
                    resetStoredLocale()
                } else if (!isActivityLocaleMatch(this) && loginType === VerificationMethod.PIN) {
                    recreate()
                }
            } else if ((requestCode != null) && (requestCode == 101)) {
                if (result.resultCode == RESULT_OK) {
                    // Setting this makes the next onStart skip its fragment routing once, so the
                    // login fragment shown below is not replaced.
                    loginMode = LoginMode.WEB_REGISTRATION

                    showLoginFragment(NavTransition.NONE)

                    // Restarts the coroutine job if it was cancelled, so the background enrollment
                    // work below can run.
                    renewJobIfCancelled()
                    scope.runInBackground {
                        onSubjectLoaded(subject)
                    }.runCatchingSuspend { _, _ ->
                        val dialog = RichMessageDialog(this@LoginActivity)
                        dialog.setMessage(R.string.subject_load_message)
                        dialog.setNegativeText(R.string.ok)
                        dialog.setOnNegative {
                            resetStoredLocale()
                        }
                        dialog.create()
                        dialog.show()
                    }
                }
            } else if ((requestCode != null) && (requestCode == 3)) {
                if (result.resultCode == RESULT_OK) {
                    // Request code 3 with RESULT_OK goes straight on to MainActivity, using the
                    // same 100 code that the locale branch above handles.
                    MainActivity.start(this, 100)
                }
            }
        }
    }

    // -- LIFECYCLE
    //region LIFECYCLE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImageFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Fires the screen-shown event first, before any permission request or dialog, with the
        // created flag set to true.
        dispatchEvents(
            TrackedEvent.LoginActivityScreenShown, formCreatedOrResumedPayload(true)
        )

        // Request for Notification Permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The request is skipped under instrumentation tests so that the system dialog does
            // not block them; 111 is matched again in onRequestPermissionsResult.
            if (!isTestRunning) {
                requestPermissions(
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    111,
                )
            }
        }

        // The storage warning is skipped after recreation, so rotating the screen does not show it
        // again, and also when the launch extra equals 112.
        val skipStorageWarning =
            savedInstanceState != null || intent.getIntExtra("LoginActivity.environment", -1) == 112

        // Warn when there is not enough free storage.
        if (!FileUtil().hasSpaceFor(AppConfig.INSTANCE.timeoutMillis) &&
            !skipStorageWarning
        ) {
            // The dialog's positive button only closes it; login goes on whatever storage is free.
            val dialog = FormDialogs.createLowStorageDialog(this@LoginActivity)
            EventDispatcher.post(NotEnoughSpaceDialogDisplayedEvent())
            dialog.setOnPositive {
                dialog.dismiss()
            }
            dialog.create()
            dialog.show()
        }
        // Created here and not in an initializer because UserRegistry needs the activity as a
        // Context.
        credentialStore = UserRegistry(this)

        val fragment: MDFragment
        // A fresh launch with a registered stored user opens on the PIN login fragment with that
        // username preloaded; every other case, recreation included, builds a new LoginFragment.
        if (credentialStore?.isRegistered(credentialStore?.loggedInUser) == true &&
            savedInstanceState == null
        ) {
            fragment = pinLoginFragment
            credentials.username = credentialStore?.loggedInUser
        } else {
            loginFragment = LoginFragment.newInstance()
            fragment = loginFragment
        }
        replaceFragment(
            fragment,
            R.id.fragment_container,
            navTransition = NavTransition.NONE,
        )
        // The callback is always enabled, so the system back action never finishes this activity
        // by default; it only asks the current MDFragment to handle the session, and does nothing
        // for other fragment types.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
                    (fragment as? MDFragment)?.requiresSession()
                }
            },
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 111) {
            // An empty grantResults (an interrupted request) counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EventDispatcher.post(NotificationPermissionAllowedEvent())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // After notifications are granted, the exact-alarm dialog appears only when
                    // the AlarmManager exists and exact alarms are not yet allowed.
                    val alarmManager = getSystemService(Context.ALARM_SERVICE) as? AlarmManager
                    if (alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
                        showExactAlarmDialog()
                    }
                }
            } else {
                EventDispatcher.post(NotificationPermissionDeniedEvent())
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_USERNAME, credentials.username)
        outState.putString(KEY_PASSWORD, credentials.password)
        // noPiiData is saved only once it has an enrollment UUID, so the plain model that
        // showPinLogin sets up is not kept across recreation.
        if (noPiiData?.subjectEnrollmentUUID != null) {
            outState.putSerializable(KEY_NO_PII, noPiiData)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        credentials.username = savedInstanceState.getString(KEY_USERNAME)
        credentials.password = savedInstanceState.getString(KEY_PASSWORD)
        (savedInstanceState.getSerializable(KEY_NO_PII) as? NoPiiDataModel)?.let {
            this.noPiiData = it
            // The flag is cleared before routing so that a later restore of the same state does
            // not route a second time; Android calls this after onStart, so routeNoPii overrides
            // whatever onStart chose.
            if (it.shouldContinueNoPiiFlowAfterLocaleChange) {
                noPiiData?.shouldContinueNoPiiFlowAfterLocaleChange = false
                routeNoPii()
            }
        }

        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        (AppController.getInstance())?.studySettings?.let { status ->
            loginType = status.registrationFlow
            osType = status.localeSource
            // Runs on every resume, which installs a new listener with its own counter, so
            // unfinished logo taps reset when the activity comes back.
            setupPinTapListener()
        }
    }

    override fun onStart() {
        super.onStart()
        // Set by the web-registration result branch: this skips routing for one start and returns
        // to NORMAL, so later starts route as usual.
        if (loginMode == LoginMode.WEB_REGISTRATION) {
            loginMode = LoginMode.NORMAL
            return
        } else {
            val eventBus = EventBusFacade

            // read the sticky logout event to tell a timeout from a logout
            val sticky = eventBus.getStickyEvent(
                LogOutCompletedEvent::class.java,
            )
            // A sticky logout event with timedOut gives TIMEOUT, one without it gives LOGOUT, and
            // no event gives NORMAL.
            val mode = if (sticky != null) {
                if (sticky.timedOut) LoginMode.TIMEOUT else LoginMode.LOGOUT
            } else {
                LoginMode.NORMAL
            }

            // Nullable Boolean: it stays null until onCreate has set credentialStore, which is why
            // the checks below compare with true.
            val isRegistered = credentialStore?.isRegistered(credentialStore?.loggedInUser)

            val visibleFragment = findFragmentById(R.id.fragment_container)

            (AppController.getInstance())?.studySettings?.let { status ->

                loginType = status.registrationFlow
                osType = status.localeSource

                // select which screen to display on the login screen based on study settings
                val wasLogoFlippedAway = ((visibleFragment != null) &&
                    (visibleFragment !is LoginWithPinFragment) &&
                    (visibleFragment !is LoginFragment) &&
                    (noPiiData != null))

                // Checks run in priority order: a no-PII screen already on show is kept; a PIN
                // study with a registered user gets a new PIN login; a timeout with a registered
                // user returns to the shared PIN fragment; and a visible password step, or a
                // logout after a finished PIN, falls back to the plain login form.
                if (wasLogoFlippedAway) {
                    replaceFragment(
                        visibleFragment!!,
                        R.id.fragment_container,
                        navTransition = NavTransition.NONE,
                    )
                } else if (loginType === VerificationMethod.PIN && isRegistered == true) {
                    showPinLogin(NavTransition.NONE)
                } else if (mode == LoginMode.TIMEOUT && isRegistered == true) {
                    showLoginWithPin(NavTransition.NONE)
                } else if (passwordFragment.isVisible || (mode == LoginMode.LOGOUT && pinLoginFragment.isPinComplete())) {
                    showLoginFragment(NavTransition.NONE)
                }

                // Runs after whichever branch was taken, so the shared PIN fragment never shows
                // digits from an earlier session.
                pinLoginFragment.clearPin()
            } ?: run {
                // With no study settings the screen stays as it is, the gap is logged, and email
                // login on the device locale becomes the default.
                eventBus.post(LoggingEvent("LoginActivity", "No Study Settings found"))
                loginType = VerificationMethod.EMAIL
                osType = LocaleSource.DEVICE_OS
            }
        }
    }

    /**
     * Closes the loading dialog so that it does not stay on screen after another activity has
     * taken over.
     */
    override fun onStop() {
        hideLoading()
        super.onStop()
    }
    //endregion

    // -- PUBLIC UTILS
    //region PUBLIC UTILS
    var credentialStore: UserRegistry? = null
        private set

    /**
     * Holds the username and password between the dialog steps of recovery and PIN setup, and
     * across recreation through the saved state.
     */
    private val credentials: CredentialsDataModel = CredentialsDataModel()
    private var loginMode: LoginMode = LoginMode.NORMAL
    //endregion

    // -- FRAGMENT MANAGEMENT
    //region FRAGMENT MANAGEMENT
    fun showEnterPin() {
        // Removes any earlier dialog with the same tag before showing this one.
        dismissPinFragments()
        val fm = supportFragmentManager
        val fragment = EnterPINFragment()
        fragment.show(fm, PIN_FRAGMENT_TAG)
        pinFragment = fragment
    }

    fun showConfirmPin(setPin: String) {
        dismissPinFragments()
        val fm = supportFragmentManager
        val fragment = ConfirmPINFragment()
        // The PIN from the first step is handed to the confirm dialog so it can check the second
        // entry against it.
        fragment.pinHint = setPin
        fragment.show(fm, PIN_FRAGMENT_TAG)
        pinFragment = fragment
    }

    fun showSecurityQuestion(username: String?, password: String?) {
        securityQuestionFragment = SecurityQuestionFragment()
        // The password stored here is later passed as the reset token when the security question
        // finishes.
        credentials.password = password
        securityQuestionFragment?.setUsername(username)
        val fm = supportFragmentManager
        securityQuestionFragment?.show(fm, "SecurityQuestionFragment")
    }

    /**
     * Built once when the activity is constructed and reused, so its isVisible can be checked at
     * any time; it opens straight at the password step.
     */
    private val passwordFragment: LoginFragment = LoginFragment.newInstance(
        LoginFormState.LoginStep.PASSWORD,
    )

    /**
     * A single shared instance, reused by onCreate and showLoginWithPin and cleared in onStart;
     * showPinLogin builds a separate new instance.
     */
    private val pinLoginFragment: LoginWithPinFragment = LoginWithPinFragment.newInstance()

    /**
     * Clears noPiiData, so onStart's check for a no-PII screen on show fails, and builds a new
     * form so that loginFragment points at the one on screen.
     */
    fun showLoginFragment(transition: NavTransition) {
        noPiiData = null
        loginFragment = LoginFragment.newInstance()
        replaceFragment(loginFragment, R.id.fragment_container, navTransition = transition)
    }

    fun showLoginWithPin(transition: NavTransition, username: String? = null) {
        pinLoginFragment.setUsername(username)
        replaceFragment(pinLoginFragment, R.id.fragment_container, navTransition = transition)
    }

    fun showPasswordLogin(transition: NavTransition, username: String?) {
        passwordFragment.setUsernameFromInput(username)
        replaceFragment(passwordFragment, R.id.fragment_container, navTransition = transition)
    }

    /**
     * Starts a new no-PII model for this flow; its presence is what lets onStart keep the
     * registration screens that follow.
     */
    fun showPinLogin(transition: NavTransition) {
        noPiiData = NoPiiDataModel()
        replaceFragment(LoginWithPinFragment.newInstance(), R.id.fragment_container, navTransition = transition)
    }

    fun showLearnMore() {
        replaceFragment(
            LearnMoreFragment.newInstance(),
            R.id.fragment_container,
            LearnMoreFragment.getTag(),
        )
    }

    fun showActivationCode(transition: NavTransition) {
        replaceFragment(ActivationCodeFragment.newInstance(), R.id.fragment_container, navTransition = transition)
    }

    fun showConfirmPinNoPii(pin: String) {
        replaceFragment(ConfirmPINNoPIIFragment.newInstance(pin), R.id.fragment_container)
    }

    fun showDeviceActivated() {
        replaceFragment(DeviceActivatedFragment.newInstance(), R.id.fragment_container)
    }

    fun showForgotPin(transition: NavTransition) {
        replaceFragment(ForgotPINFragment.newInstance(), R.id.fragment_container, navTransition = transition)
    }

    fun showForgotSecurityQuestion(value: Boolean) {
        replaceFragment(ForgotSecurityQuestionFragment.newInstance(value), R.id.fragment_container)
    }

    fun showPrivacyPolicy() {
        replaceFragment(PrivacyPolicyFragment(), R.id.fragment_container)
    }

    fun showRegisterSecurityQuestion() {
        replaceFragment(RegisterSecurityQuestionFragment.newInstance(), R.id.fragment_container)
    }

    fun showSetPin(transition: NavTransition = NavTransition.NORMAL) {
        replaceFragment(
            SetPINNoPIIFragment.newInstance(SetPINNoPIIFragment.Mode.SET_PIN),
            R.id.fragment_container,
            navTransition = transition,
        )
    }

    fun showThankYou() {
        replaceFragment(ThankYouFragment.newInstance(), R.id.fragment_container)
    }

    fun showWelcome() {
        replaceFragment(WelcomeScreenFragment.newInstance(), R.id.fragment_container)
    }

    fun showWrongPin(transition: NavTransition) {
        replaceFragment(
            SetPINNoPIIFragment.newInstance(SetPINNoPIIFragment.Mode.WRONG_PIN),
            R.id.fragment_container,
            navTransition = transition,
        )
    }
    //endregion

    fun loadSubjectAndNavigate() {
        // Clears no-PII state first, since from here on the user is treated as signed in and not
        // as registering a device.
        noPiiData = null
        scope.runInBackground {
            val subject: Enrollment? = EnrollmentRepository.getInstance().findEnrollments(
                UserController.getInstance().getRequestId(),
            ).firstOrNull()
            onSubjectLoaded(subject)
            SubjectLoadResult(subject)
        }.runCatchingSuspend { subjectLoadResult: SubjectLoadResult?, error: Exception? ->
            if (error != null) {
                EventBusFacade.post(
                    LoggingEvent(
                        "LoginActivity",
                        "Failed to load enrollment or subject upon successful login",
                        error,
                    ),
                )
            } else {
                // Only an enrollment with a pending assignment, a resolved profile and an id goes
                // to training mode; a null enrollment, for example, gives a null device profile
                // and leads to MainActivity.
                if (subjectLoadResult != null &&
                    subjectLoadResult.isActive() &&
                    subjectLoadResult.getDeviceInfo() != null &&
                    subjectLoadResult.getSubjectId() != null
                ) {
                    // The subject id is stored before training mode starts; the null check above
                    // makes the !! safe from throwing.
                    UserController.getInstance()
                        .setStatus(subjectLoadResult.getSubjectId()!!)
                    TrainingModePanelActivity.start(this@LoginActivity)
                } else {
                    // PIN dialogs are removed before MainActivity starts, so they are not left
                    // over the logo transition.
                    dismissPinFragments()

                    // The logo view is the shared element under LOGO_TRANSITION_IDENTIFIER, so
                    // MainActivity can animate it across from this screen.
                    val flipperView = binding.imageView
                    val activityOptions =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            this@LoginActivity,
                            flipperView,
                            LOGO_TRANSITION_IDENTIFIER,
                        )
                    MainActivity.start(
                        this@LoginActivity,
                        100,
                        activityOptions.toBundle(),
                    )
                }
            }
        }
    }

    /**
     * Drops the PIN dialog, stores the current username with an empty second value, and goes on to
     * the post-login enrollment lookup.
     */
    fun resetLogin() {
        EventDispatcher.post(UserValueRepository())
        pinFragment = null
        credentialStore?.updateLoggedInUser(credentials.username, "")
        loadSubjectAndNavigate()
    }

    /**
     * The username is written first with NO_VALUE and then again with the password, so the stored
     * pair ends up as username and password.
     */
    fun saveCredentials(
        password: String?,
        username: String?,
    ) {
        saveUsername(username)
        credentialStore?.updateLoggedInUser(username, password)
    }

    fun saveUsername(username: String?) {
        // A null username keeps the stored logged-in user and only resets its stored value to
        // NO_VALUE; nothing happens when the registry is not yet built.
        credentialStore?.let {
            it.updateLoggedInUser(username ?: it.loggedInUser, UserRegistry.NO_VALUE)
        }
    }

    /**
     * The new PIN is stored as the stored value for credentials.username, so that name must
     * already be set, as showPinOffer does.
     */
    fun onPinCreated(pin: String) {
        hideKeyboard()
        EventDispatcher.post(PinSavedEvent())
        credentialStore?.updateLoggedInUser(credentials.username, pin)
        val dialog = RichMessageDialog(this)
        dialog.setStyle(R.style.successDialog)
        dialog.setMessage(R.string.pin_saved_message)
        dialog.setNegativeText(R.string.ok)
        // Navigation waits for the user to close the success dialog; the loading dialog shown here
        // is closed by onStop or by the next showLoading.
        dialog.setOnNegative {
            showLoading()
            pinFragment = null
            dialog.dismiss()
            loadSubjectAndNavigate()
        }
        dialog.create()
        dialog.show()
    }

    fun applyLogoTransition(isExpanded: Boolean) {
        // Both constraint sets start from the activity_login layout; the expanded one only changes
        // the logo's width, height and top margin.
        val smallerConstraints = ConstraintSet()
        smallerConstraints.clone(this, R.layout.activity_login)

        val newConstraints = ConstraintSet()
        newConstraints.clone(smallerConstraints)

        newConstraints.constrainWidth(R.id.logo, resources.getDimension(R.dimen.logoSize).toInt())
        newConstraints.constrainHeight(R.id.logo, resources.getDimension(R.dimen.logoSizeBig).toInt())

        newConstraints.setMargin(
            R.id.logo,
            ConstraintSet.TOP,
            resources.getDimension(R.dimen.logoStartMarginBig).toInt(),
        )

        val transition = AutoTransition()
        // The fragment container is excluded, so only the logo area animates and the fragment swap
        // is not animated.
        transition.excludeTarget(R.id.fragment_container, true)

        // This has to come before applyTo so that the change of constraints is recorded and
        // animated rather than applied at once.
        TransitionManager.beginDelayedTransition(binding.contentLayout, transition)

        if (isExpanded) {
            newConstraints.applyTo(binding.contentLayout)
        } else {
            smallerConstraints.applyTo(binding.contentLayout)
        }
    }

    fun getTypedUsername(): String {
        // When the password step is hidden, this falls back to loginFragment, or to the stored
        // user when no login form has been created.
        if (!passwordFragment.isVisible && !::loginFragment.isInitialized) {
            // Returns an empty string when nobody is logged in.
            return credentialStore?.loggedInUser ?: ""
        }
        // The password step wins when both forms exist, because only one of them can be visible at
        // a time.
        val fragment = if (passwordFragment.isVisible) passwordFragment else loginFragment
        return fragment.username
    }

    fun onEnrollmentFound(enrollment: Enrollment?) {
        subject = enrollment
        // With web registration on, RegistrationActivity starts; otherwise the not-registered
        // dialog is shown.
        if (UserController.getInstance().isWebRegistrationEnabled()) {
            RegistrationActivity.start(this)
        } else {
            showNotRegistered()
        }
    }

    // -- PRIVATE UTILS

    //region PRIVATE UTILS
    private fun dismissPinFragments() {
        // Looks up any dialog fragment with the PIN tag and removes it through the fragment
        // manager.
        var fragmentToDismiss = supportFragmentManager.findFragmentByTag(PIN_FRAGMENT_TAG)
        if (fragmentToDismiss != null) {
            removeFragment(fragmentToDismiss)
        }

        fragmentToDismiss = supportFragmentManager.findFragmentByTag(PIN_FRAGMENT_TAG)
        if (fragmentToDismiss != null) {
            removeFragment(fragmentToDismiss)
        }
    }

    val username: String?
        get() = when {
            // Nullable: unlike getTypedUsername it returns the stored user, or null, when no form
            // is visible, and it needs the login form to be both created and visible.
            passwordFragment.isVisible -> passwordFragment.username

            ::loginFragment.isInitialized && loginFragment.isVisible -> loginFragment.username

            else -> credentialStore?.loggedInUser
        }

    private val password: String
        get() {
            // Returns an empty string when no form has been created, so showPinOffer and the
            // recovery prompt never read a lateinit that was never set.
            if (!passwordFragment.isVisible && !::loginFragment.isInitialized) return ""
            val fragment = if (passwordFragment.isVisible) passwordFragment else loginFragment
            return fragment.password
        }

    private fun showExactAlarmDialog() {
        EventDispatcher.post(ExactAlarmDialogDisplayedEvent())
        val dialog = ConfirmDialog(this)
        dialog.setTitleText(getString(R.string.exact_alarm_title))
        dialog.setMessageText(getString(R.string.exact_alarm_message))
        // A ConfirmDialog shows only the buttons that have a label.
        dialog.setConfirmText(getString(R.string.ok))
        dialog.setNeutralText(getString(R.string.not_now))
        // The permission is checked again before the settings screen opens, because the user may
        // have granted it while the dialog was showing.
        dialog.setOnConfirm {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val alarmManager = dialog.context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
                if (alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
                    Intent()
                    startActivity(Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM"))
                }
            }
            dialog.dismiss()
        }
        // Only this path reports a denial; confirming without changing anything posts nothing.
        dialog.setOnCancel {
            EventDispatcher.post(ExactAlarmPermissionDeniedEvent())
            dialog.dismiss()
        }
        dialog.create()
        dialog.show()
    }

    //endregion

    // region Logo tap handling
    private fun setupPinTapListener() {
        if (loginType === VerificationMethod.PIN) {
            // The counter is shared by the click lambda through an IntRef, so it persists between
            // taps.
            val tapCount = Ref.IntRef()
            val thisActivity = this
            binding.imageView.setOnClickListener { view ->
                if (++tapCount.element > 5) {
                    // The pre-increment makes the sixth tap the first to pass the check (taps one
                    // to five give 1 to 5, which are not above 5); the counter then resets, so six
                    // more taps are needed to trigger it again.
                    tapCount.element = 0
                    thisActivity.showLoginFragment(NavTransition.NORMAL)
                }
            }
        }
    }

    fun onSubjectLoaded(subject: Enrollment?) {
        if (subject != null) {
            // The locale source comes from the product profile of the enrollment's study, and
            // falls back to the device OS when there is no profile.
            val storeLocale =
                subject.resolveProfile()?.let { AppUtils.getProductProfile(it.studyId) }
                    ?: LocaleSource.DEVICE_OS
            val isLoginWithCreds = UserController.getInstance().isValidInput(this.username)
            // The enrollment locale is applied only when the username check fails and
            // needsLocaleSelection says a switch is needed; a null enrollment changes nothing.
            if (!isLoginWithCreds && needsLocaleSelection(subject, storeLocale)) {
                applyEnrollmentLocale(subject, storeLocale)
            }
        }
    }
    // endregion

    class SubjectLoadResult(subject: Enrollment?) {
        /**
         * These values are all computed once, in the constructor, from the enrollment; a null
         * enrollment gives a null profile and a null id.
         */
        private val active: Boolean = AppUtils.isAssignmentPending(subject)
        /**
         * The profile is resolved only for a pending assignment, so an inactive result always
         * carries a null device profile.
         */
        private val deviceInfo: Subject? = if (active && subject != null) {
            subject.resolveProfile()
        } else {
            null
        }

        private val subjectId: Int? = subject?.id

        fun isActive(): Boolean {
            return active
        }

        fun getDeviceInfo(): Subject? {
            return deviceInfo
        }

        fun getSubjectId(): Int? {
            return subjectId
        }
    }


    // -- UI EVENTS
    //region UI EVENTS

    // region NoPii Routing
    var noPiiData: NoPiiDataModel? = null
        /**
         * Writable only inside this class; it is set by showPinLogin, by the activation-code
         * handler and by state restore, and cleared by showLoginFragment and
         * loadSubjectAndNavigate.
         */
        private set

    fun routeNoPii() {
        val data = noPiiData
        // A model that is missing or not registered goes to the device-activated screen; only a
        // registered model goes to PIN setup.
        if (data != null && data.isRegistered()) {
            showSetPin()
        } else {
            showDeviceActivated()
        }
    }
    // endregion

    // region SECURITY HANDLING
    fun showMessage(text: String?) {
        val dialog = RichMessageDialog(this)
        dialog.setTitle(R.string.error_title)
        dialog.setMessageText(text)
        dialog.setPositiveText(R.string.ok)
        dialog.setTextAlignment(5)
        dialog.create()
        dialog.show()
    }

    fun showRecoverAccountPrompt() {
        pinFragment?.dismiss()
        // The username is taken from the form when the prompt opens and reused after Continue, so
        // what gets recovered does not change if the form is edited later.
        credentials.username = getTypedUsername()
        val dialog = RichMessageDialog(this)
        val username = credentials.username
        // The username string is formatted in with String.format, so the resource needs a
        // placeholder that accepts a string.
        val message = getLocalizedContext().getString(R.string.recover_account_message)
            .format(username.toString())
        dialog.setMessageText(message)
        dialog.setTextAlignment(5)
        dialog.setPositiveText(R.string.continue_button)
        // The password here comes from the current form, and the security-question flow keeps it
        // as the reset token.
        dialog.setOnPositive {
            showSecurityQuestion(credentials.username, password)
        }
        dialog.create()
        dialog.show()
    }

    fun showLoginAttemptsWarning(attemptsLeft: Int, completionHandler: () -> Unit = {}) {
        EventDispatcher.post(LoginAttemptsWarningEvent())
        val dialog = RichMessageDialog(this)
        dialog.setTitle(R.string.login_attempts_title)
        // One attempt left uses the singular string; otherwise the count is formatted in as text,
        // so 3 fills the attempts_left placeholder with "3".
        val message = if (attemptsLeft == 1) {
            getString(R.string.one_attempt_left)
        } else {
            getString(R.string.attempts_left).format(attemptsLeft.toString())
        }
        dialog.setMessageText(message)
        dialog.setPositiveText(R.string.ok)
        dialog.setOnPositive {
            completionHandler()
        }
        dialog.create()
        dialog.show()
    }

    fun showPinOffer() {
        // The typed credentials are captured now, because onPinCreated and resetLogin read
        // credentials.username after the form may have gone away.
        credentials.username = getTypedUsername()
        credentials.password = password
        val dialog = RichMessageDialog(this)
        dialog.setStyle(R.style.pinDialog)
        dialog.setTitle(R.string.pin_offer_title)
        dialog.setMessage(R.string.pin_offer_message)
        dialog.setTextAlignment(5)
        dialog.setPositiveText(R.string.not_now)
        dialog.setNegativeText(R.string.set_pin)
        // Declining skips PIN setup and goes straight on to the post-login flow through
        // resetLogin.
        dialog.setOnPositive {
            EventDispatcher.post(PinSetupDeclinedEvent())
            resetLogin()
        }
        dialog.setOnNegative {
            showEnterPin()
        }
        dialog.create()
        dialog.show()
    }

    fun showNoAccessDialog() {
        val dialog = RichMessageDialog(this)
        dialog.setTitle(R.string.no_access_title)
        dialog.setMessage(R.string.please_contact_an_administrator)
        dialog.setPositiveText(R.string.ok)
        dialog.setTextAlignment(5)
        dialog.create()
        dialog.show()
    }

    /**
     * The server locked the account; lockoutTime is the wait it reported, formatted into the
     * message.
     */
    fun showLockedOut(lockoutTime: Int, completionHandler: () -> Unit = {}) {
        val dialog = RichMessageDialog(this)
        dialog.setTitle(R.string.locked_out_title)
        // The wait is turned into a string before formatting, so the locked_out_message
        // placeholder must accept a string.
        dialog.setMessageText(getString(R.string.locked_out_message).format(lockoutTime.toString()))
        dialog.setPositiveText(R.string.ok)
        dialog.setOnPositive {
            completionHandler()
        }
        dialog.create()
        dialog.show()
    }

    fun showNotRegistered() {
        val dialog = RichMessageDialog(this)
        dialog.setTitle(R.string.not_registered_title)
        dialog.setMessage(R.string.not_registered_message)
        dialog.setPositiveText(R.string.ok)
        dialog.setTextAlignment(5)
        dialog.create()
        dialog.show()
    }
    // endregion
    //endregion

    // -- RESULTS

    //region RESULTS
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: SecurityQuestionFinishedEvent) {
        // On cancel the security question dialog is not dismissed here and no reset dialog opens.
        if (event.canceled) {
            return
        }

        // The stored password goes to the reset dialog as its token, with the username saved when
        // recovery started.
        resetPasswordFragment = ResetPasswordFragment()
        resetPasswordFragment?.username = credentials.username
        resetPasswordFragment?.token = credentials.password
        // The question dialog is dismissed before the reset dialog opens, so only one of them is
        // on screen.
        securityQuestionFragment?.dismiss()
        val fm = supportFragmentManager
        resetPasswordFragment?.show(fm, "ResetPasswordFragment")
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: ResetPasswordFragmentFinishedEvent) {
        // The reset dialog closes whether or not the reset succeeded; the success message and its
        // event appear only when it was not cancelled.
        resetPasswordFragment?.dismiss()
        if (!event.canceled) {
            val dialog = RichMessageDialog(this)
            dialog.setMessage(R.string.password_reset_success)
            dialog.setTextAlignment(5)
            dialog.setPositiveText(R.string.ok)
            dialog.setOnPositive {
                hideLoading()
                dialog.dismiss()
            }
            dialog.create()
            dialog.show()
            EventDispatcher.post(PasswordResetSucceededEvent())
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: VerifyActivationCodeCompletedEvent) {
        // Runs on an EventBus background thread so the subject lookup does not block the UI; it
        // only fills noPiiData and does not navigate.
        val data = event.response.data as? RegistrationResponse
        data?.enrollment?.subjectId?.toInt()?.let { subjectId ->

            val state = data?.registrationState?.registrationCodeState

            // Only an ACTIVE registration code with a subject the repository can find creates a
            // new no-PII model; in any other case the existing value is left as it is.
            if (state == RegistrationState.RegistrationCodeState.ACTIVE) {

                SubjectRepository.getInstance().findSubject(subjectId)?.let {
                    // The model holds the study's registration flow, terms-of-use flag, subject
                    // id, enrollment UUID and both code states; the UUID is what decides whether
                    // onSaveInstanceState saves it.
                    noPiiData = NoPiiDataModel().apply {
                        registrationFlow = AppUtils.getProductDetails(it.studyId)
                        isTouEnabled = AppUtils.getProductFlag(it.studyId)
                        this.subjectId = it.id
                        data?.registrationState?.let { registrationState ->
                            subjectEnrollmentUUID = data?.enrollment?.uuid
                            registrationCodeState = registrationState.registrationCodeState
                            subjectRegistrationCodeState = registrationState.subjectRegistrationState
                        }
                    }
                }
            }
        }
    }
    //endregion

    override fun showLoading() {
        // An open loading dialog is closed first, so there is never more than one and the field
        // always points at the one on screen.
        hideLoading()
        loadingDialog = showLoadingDialog()
    }

    override fun hideLoading() {
        loadingDialog?.let {
            it.dismissSafely()
        }
        loadingDialog = null
    }

    fun loadSubjectForPin() {
        scope.runInBackground {
            val enrollmentRepository: EnrollmentRepository = EnrollmentRepository.getInstance()
            val userRepository: UserRepository = UserRepository.getInstance()
            // Finds the stored user, then its first enrollment; the !! throws when no user matches
            // that name, so the work does not complete normally.
            val subject: Enrollment? = enrollmentRepository.findEnrollments(
                userRepository.findUserByName(
                    credentialStore?.loggedInUser,
                )?.id!!,
            ).firstOrNull()
            onSubjectLoaded(subject)
        }.runCatchingSuspend { _, _ ->
            EventDispatcher.post(DisplayEvent())
            // Request code 10 is the one the result launcher handles by signing in with the
            // returned username and password.
            RecoverAccountActivity.start(this@LoginActivity, 10, getTypedUsername())
        }
    }

    companion object {
        private const val KEY_USERNAME = "usernamekey"
        private const val KEY_PASSWORD = "passwordkey"
        private const val KEY_NO_PII = "nopiikey"
        /**
         * One tag is shared by both the enter and confirm PIN dialogs, so dismissPinFragments can
         * find either of them.
         */
        private const val PIN_FRAGMENT_TAG = "EnterPinFragmentTag"
        private const val LOGO_TRANSITION_IDENTIFIER = "logo_transition_identifier"

        fun start(context: Context, clearTask: Boolean = false) {
            val intent: Intent = Intent(context, LoginActivity::class.java)
            // With clearTask, the flags start a new task and clear the old one, so after logout
            // this activity is the only screen in the back stack.
            if (clearTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Nested in the companion and mutable, so its fields can be filled step by step during
         * recovery and PIN setup.
         */
        data class CredentialsDataModel(
            var username: String? = null,
            var password: String? = null,
        )
    }
}
