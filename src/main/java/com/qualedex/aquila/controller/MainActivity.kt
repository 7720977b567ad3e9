/*
 * Main screen that keeps a status bar in the left panel and swaps the right panel between a study
 * list and the form list of one enrollment. On creation it loads the current user in the
 * background, then either shows a blocking dialog or restores or loads the user's enrollments;
 * exactly one valid enrollment opens its form list directly, anything else shows the study list.
 * Selecting a subject loads its study settings, posts them as a sticky event, and then opens
 * either the training mode panel or the form list. The open enrollment is tracked twice, as
 * currentEnrollment and as the UserController status, which showStudyList resets to -1, and its id
 * is saved across recreation. A scheduled-outage banner is built from dates in DevicePreferences
 * and re-checked every 30 seconds until it is closed.
 */
package com.qualedex.aquila.controller

import app.model.LocaleSource
import app.review.helpers.showLoadingDialog
import app.navigation.findPrimaryEnrollment
import app.navigation.enrollmentSites
import app.navigation.sortedEnrollments
import app.navigation.isTestRunning
import app.navigation.showWelcomeDialog
import app.navigation.resetEnrollment
import app.navigation.showHelpDialog
import app.navigation.showEnvironmentDialog
import app.navigation.replaceFragment
import app.navigation.findFragmentById
import app.navigation.runCatchingSuspend
import app.navigation.runInBackground
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import app.controller.EventBusFacade
import app.event.CurrentStudySettingsEvent
import app.event.LoadSubjectsCompletedEvent
import app.event.LoggingEvent
import app.event.SubjectAddedEvent
import app.event.SubjectWillBeRemovedEvent
import app.event.UpdateEnrolledTrainingStatusCompletedEvent
import app.forms.DevicePreferences
import app.forms.localeFor
import app.forms.wrapContextWithLocale
import app.mapping.resolveProfile
import app.medication.MedicationListCache
import app.model.Enrollment
import app.model.StudySettings
import app.model.Subject
import app.model.SubjectWithStudy
import app.model.User
import app.navigation.NavTransition
import app.navigation.SubjectChecks
import app.navigation.getLocalizedContext
import app.navigation.mirrorForLocale
import app.repository.EnrollmentRepository
import app.repository.SettingsRepository
import app.repository.UserRepository
import app.resources.AppUtils
import com.qualedex.aquila.R
import app.resources.RichMessageDialog
import app.review.helpers.LoadingDialog
import app.review.helpers.SessionListener
import app.text.HtmlUtils
import app.ui.binding.ScannerPanelBinding
import com.qualedex.aquila.AppController
import com.qualedex.aquila.FormReminder
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.formlist.FormListFragment
import com.qualedex.aquila.controller.login.LoginActivity
import com.qualedex.aquila.controller.statusbar.StatusBarFragment
import com.qualedex.aquila.controller.trainingmode.TrainingModePanelActivity
import com.qualedex.mitosis.utilities.MDDateTime
import java.text.DateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.PassThroughContract

/**
 * Main screen hosting the study list and the form list panels.
 */
class MainActivity : SessionActivity(), StudyListFragment.NavigationHandler, SessionListener {

    /**
     * The request code is read from an extra of the returned intent, not from the contract.
     * Request code 1 with result code 2 goes to returnToHome. Request code 3 with RESULT_OK
     * reloads the enrollment whose id is held as the UserController status and opens its form
     * list, unless that status is -1 as set by showStudyList.
     */
    val enrollmentLauncher = registerForActivityResult(PassThroughContract()) { result ->

        val requestCode = result.data?.getIntExtra("OnActivityResultRequestCode", 0)

        // requestCode is null only when the result carries no intent; a missing extra yields 0,
        // which falls to the else branch.
        if (requestCode != null) {
            when (requestCode) {
                1 -> {

                    if (result.resultCode == 2) {
                        returnToHome()
                    }

                }
                3 -> {
                    if (result.resultCode == Activity.RESULT_OK && UserController.getInstance().getStatus() != -1 )
                    {
                        (this.scope.runInBackground
                        { EnrollmentRepository.getInstance().findEnrollmentById(UserController.getInstance().getStatus()) }).runCatchingSuspend { enrollment: Enrollment?, exception: Exception? ->
                            if (enrollment != null && exception == null) {
                                // Uses NavTransition.NONE, so returning from training mode swaps
                                // the panel with no transition.
                                navigateToEnrollmentInstance(
                                    enrollment, NavTransition.NONE
                                )
                            } else {
                                // A null enrollment with no exception is logged too, with a null
                                // exception passed along.
                                EventBusFacade.post(
                                    LoggingEvent(
                                        "MainActivity",
                                        "Failed to load enrollment after training mode activity result",
                                        exception
                                    )
                                )
                            }
                        }
                    }
                }

                else -> {
                    // Do nothing
                }
            }
        }
    }

    /**
     * Set only after the background user load in onCreate succeeds; until then
     * onRestoreInstanceState does only the base restore, and form lists built earlier get no user
     * id.
     */
    private var currentUser: User? = null
    /**
     * The enrollment whose form list is open, null while the study list shows; its id is saved
     * under selectedEnrollmentKey so a recreated activity can reopen it.
     */
    private var currentEnrollment: Enrollment? = null
    /**
     * The loading dialog now shown, kept so hideLoading can dismiss it and showLoading never
     * stacks two.
     */
    private var subscription: LoadingDialog? = null

    // Flag tracking that the user has manually dismissed the outage banner.
    private var outageBannerClosed = false

    // Re-checks the outage banner every `BANNER_POLL_INTERVAL_MILLIS` until the user closes it.
    private var pollRunnable: Runnable? = null

    /**
     * Assigned in onCreate before any view access; the banner, animation and click code all need
     * it, so none of them may run earlier.
     */
    private lateinit var binding: ScannerPanelBinding

    /**
     * Bundle key for the open enrollment's id; its presence decides whether onRestoreInstanceState
     * reloads an enrollment.
     */
    private val selectedEnrollmentKey = "selectedEnrollmentID"

    /**
     * The delay before the entry slide animations in showLoadingAnimation.
     */
    private val ENTRY_ANIMATION_DELAY_MILLIS = 200L
    /**
     * Main-thread handler that carries the polling loop; onDestroy removes the poll runnable from
     * it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * TimeUnit converts 30 seconds to 30000 ms.
     */
    private val BANNER_POLL_INTERVAL_MILLIS: Long = TimeUnit.SECONDS.toMillis(30)

    /**
     * Each run shows the banner again and posts itself another interval later; the chain ends on
     * the first run after outageBannerClosed becomes true. The first check comes one interval
     * after the call, because onCreate already shows the banner at once.
     */
    private fun startPolling() {

        val runnable = object : Runnable {
            override fun run() {
                if (!outageBannerClosed) {
                    showOutageBanner()
                    mainHandler.postDelayed(this, BANNER_POLL_INTERVAL_MILLIS)
                }
            }
        }

        // Kept so onDestroy can remove the pending post and end the loop.
        pollRunnable = runnable
        mainHandler.postDelayed(runnable, BANNER_POLL_INTERVAL_MILLIS)
    }

    /**
     * The enrollment id is always passed; the user id only when the user has loaded, otherwise the
     * userID key is absent from the arguments.
     */
    private fun createFormListFragment(enrollment: Enrollment): FormListFragment {
        val fragment = FormListFragment()
        fragment.setArguments(Bundle().also {
            if (currentUser != null)
                it.putInt("userID", currentUser!!.id)
            it.putInt("enrollmentID", enrollment.id)
        })
        return fragment
    }

    /**
     * Arguments are set only when there is a user id, otherwise the fragment gets none. The
     * activity registers as navigation handler so taps reach onSubjectSelected.
     */
    private fun createStudyListFragment(): StudyListFragment {
        return StudyListFragment().apply {
            currentUser?.id?.let { userId: Int ->
                arguments = Bundle().also { args: Bundle ->
                    args.putInt("userID", userId)
                }
            }

            setNavigationHandler(this@MainActivity)
        }
    }

    /**
     * Help is opened for whatever fragment fills the right panel, passing that fragment's class to
     * HelpActivity; with no fragment there, nothing happens.
     */
    private fun openHelp() {
        val frag = findFragmentById(R.id.main_right_panel_container)
        if (frag != null) {
            val intent = HelpActivity.createIntent(getLocalizedContext(), frag.javaClass)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_up, R.anim.stay_in_place)
        }
    }

    /**
     * Dismisses any previous dialog first, so at most one loading dialog exists.
     */
    override fun showLoading() {
        hideLoading()
        subscription = showLoadingDialog()
    }

    override fun hideLoading() {
        // Does nothing when no dialog is shown; clearing the field makes repeated calls harmless.
        subscription?.dismissSafely()
        subscription = null
    }


    /**
     * Clears the open enrollment both here and in the UserController status, so a later save
     * stores no enrollment id and the request code 3 result path skips reloading, then puts a new
     * study list in the right panel.
     */
    fun showStudyList(
        transition: NavTransition
    ) {
        currentEnrollment = null
        UserController.getInstance().setStatus(-1)
        replaceFragment(
            createStudyListFragment(),
            R.id.main_right_panel_container,
            navTransition = transition
        )
    }

    /**
     * Builds the layout and starts the background user load; dialogs and enrollment loading wait
     * for that result, while back handling, the entry animation, the banner and its polling are
     * set up at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        binding = ScannerPanelBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // The status bar fills the left panel.
        if (savedInstanceState == null)
            // Only on first creation; after recreation the fragment manager brings back the
            // existing status bar fragment.
            supportFragmentManager.beginTransaction().replace(R.id.resLeftPanel, StatusBarFragment()).commit()

        // FormReminder receives a context wrapped with the app locale rather than the raw
        // activity.
        com.qualedex.aquila.FormReminder.getInstance()?.setContextValue(
            wrapContextWithLocale(this)
        )

        binding.dividerView.setOnClickListener {
            // Keep the menu button from being tapped repeatedly; it is re-enabled a second later
            it.isClickable = false
            AppController.getInstance()?.openMenu(this@MainActivity, 1)
            it.postDelayed({
                binding.dividerView.isClickable = true
            }, 1000)
        }

        binding.closeImage.setOnClickListener { _ -> openHelp() }
        binding.closeImage.mirrorForLocale()

        (scope.runInBackground { UserSnapshot() }).runCatchingSuspend { snapshot: UserSnapshot?, exception: Exception? ->
            if (snapshot?.user == null || exception != null) {
                // A missing user is logged, with a null exception when the load itself did not
                // fail; no panel is loaded in that case.
                EventBusFacade.post(
                    LoggingEvent(
                        "MainActivity",
                        "Failed to load user on create",
                        exception
                    )
                )
            } else {
                currentUser = snapshot.user
                // Treats missing sites as an empty list.
                val subjectSites = snapshot.studies ?: emptyList()
                // Checked in order: a non-empty site list for which SubjectChecks.hasSubjects
                // holds shows the environment dialog; otherwise, an upgrade required for this user
                // name shows the help dialog. Only when neither applies does startup go on to load
                // enrollments.
                if (subjectSites.isNotEmpty() && SubjectChecks.hasSubjects(subjectSites)) {
                    showEnvironmentDialog(
                        getString(R.string.study_out_of_date_message)
                    )
                } else if (DevicePreferences
                        .isUpgradeRequired(getLocalizedContext(), currentUser!!.userName)
                ) {
                    showHelpDialog()
                } else {
                    // After recreation the saved bundle is fed back through onRestoreInstanceState
                    // now that currentUser is set, so the saved enrollment reloads; a fresh start
                    // loads the enrollment list instead.
                    if (savedInstanceState != null) {
                        onRestoreInstanceState(savedInstanceState)
                    } else {
                        loadSubjectsWithStudy()
                    }
                }
            }
        }

        // Back never pops fragments or closes the screen; it always goes to returnToHome.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                returnToHome()
            }
        })
        // Plays only while AppController reports it is not yet initialized.
        showLoadingAnimation()
        if (savedInstanceState != null) {
            // Restores the flag before the first check, so a banner dismissed before recreation
            // stays hidden.
            outageBannerClosed =
                savedInstanceState.getBoolean("isScheduledOutageBannerClosed")
        }
        if (!outageBannerClosed) {
            showOutageBanner()
        }

        // Starts even when the banner is already closed; the first run then sees the flag and
        // stops without rescheduling.
        startPolling()
        // Posted on every creation, including recreation.
        EventBusFacade.post(SubjectAddedEvent())
    }

    /**
     * Removing the runnable ends the polling chain, which would otherwise keep touching the views
     * after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        pollRunnable?.let { mainHandler.removeCallbacks(it) }
    }

    /**
     * Re-checks the user's enrollment state, which may show the out-of-date dialog. It then
     * reloads the enrollment list, which may replace the right panel again, and refreshes the
     * banner unless it was closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: LoadSubjectsCompletedEvent) {
        checkUserAndShowDialog()

        loadSubjectsWithStudy()

        if(!outageBannerClosed) {
            showOutageBanner()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // The framework call arrives before the user has loaded and restores only the base state.
        // The call from onCreate restores the enrollment; nothing is restored there without a
        // saved enrollment id.
        if (currentUser == null) {
            super.onRestoreInstanceState(savedInstanceState)
            return
        }
        if (savedInstanceState.containsKey(selectedEnrollmentKey)) {
            (this.scope.runInBackground<Enrollment?> {
                    EnrollmentRepository.getInstance()
                        .findEnrollmentById(savedInstanceState.getInt(selectedEnrollmentKey))
                }).runCatchingSuspend { enrollment: Enrollment?, exception: Exception? ->
                if (enrollment != null && exception == null) {
                    currentEnrollment = enrollment
                    navigateToEnrollmentInstance(enrollment, NavTransition.NONE)
                } else {
                    EventBusFacade.post(
                        LoggingEvent(
                            "MainActivity",
                            "Failed to load enrollment from saved instance state",
                            exception
                        )
                    )

                    // On failure falls back to the study list, which also resets the status to -1.
                    showStudyList(NavTransition.NONE)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-enabled here as well, in case the activity paused before the one-second delay in the
        // divider listener ran.
        binding.dividerView.isClickable = true
        // When UserController reports no pending request, the activity finishes with a fade; this
        // is checked on every resume, including the first after onCreate.
        if (!UserController.getInstance().hasPendingRequest()) {
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }

        // Keep the outage banner hidden once the user has closed it
        if (outageBannerClosed) {
            binding.footerLayout.visibility = View.GONE
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only an open enrollment is saved; with the study list showing, the key is absent and
        // restore skips the enrollment path.
        if (currentEnrollment != null) {
            outState.putInt(selectedEnrollmentKey, currentEnrollment!!.id)
        }
        // Saved every time, so a closed banner stays closed after recreation.
        outState.putBoolean("isScheduledOutageBannerClosed", outageBannerClosed)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: SubjectWillBeRemovedEvent) {
        // The safe cast gives null when the right panel holds the study list, so a removal then
        // does nothing.
        val formListFragment = findFragmentById(
            R.id.main_right_panel_container
        ) as? FormListFragment

        if (formListFragment != null) {
            val subjectWithStudy = formListFragment.subjectWithStudy
            // Returns to the list only when the open form list shows the subject being removed,
            // compared by id.
            if (subjectWithStudy != null && subjectWithStudy.subject.id == event.subjectId) {
                // Uses REVERSE, moving back from the form list to the list.
                showStudyList(NavTransition.REVERSE)
            }
        }
    }


    /**
     * In the background it loads the settings of the subject's study, posts them as a sticky
     * CurrentStudySettingsEvent when found, and checks for a pending assignment. Back on the
     * result, it resets the enrollment with the study's locale source, or DEVICE_OS when there are
     * no settings, records the status, then opens the training panel or the form list.
     */
    override fun onSubjectSelected(subjectWithStudy: SubjectWithStudy) {
        (this.scope.runInBackground {
            val settings =
                SettingsRepository.getInstance().findAppSettings(subjectWithStudy.subject.studyId)
            if (settings != null)
                EventBusFacade.postSticky(CurrentStudySettingsEvent(settings))

            SubjectSettingsResult(subjectWithStudy, settings)
        }).runCatchingSuspend { result: SubjectSettingsResult?, exception: Exception? ->

            if (result != null) {

                resetEnrollment(
                    subjectWithStudy.enrollment,
                    result.settings?.localeSource ?: LocaleSource.DEVICE_OS
                )
                // Set before branching, so the request code 3 result path can reload this
                // enrollment by id after training mode.
                UserController.getInstance().setStatus(subjectWithStudy.enrollment.id)

                // An enrollment with a pending assignment opens the training mode panel
                if (result.active) {
                    TrainingModePanelActivity.start(
                        this@MainActivity
                    )
                } else {
                    navigateToEnrollmentInstance(
                        subjectWithStudy.enrollment,
                        NavTransition.NORMAL
                    )
                }
            }

            // A failure is only logged, with the subject UUID but without the exception object
            // itself.
            if (exception != null) {
                EventBusFacade.post(
                    LoggingEvent(
                        "MainActivity",
                        "Exception while navigation to subject. StudySettings load failed. Subject UUID ${subjectWithStudy.subject.uuid}"
                    )
                )
            }
        }
    }

    /**
     * Starts the slide-out animations on both icons and the slide-in on the right panel, then
     * hands over to the framework at once; the animations are not awaited.
     */
    override fun finishAfterTransition() {
        val slideOutBottom: Animation =
            AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom)
        val slideInBottom: Animation =
            AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom)
        binding.menuImage.startAnimation(slideOutBottom)
        binding.closeImage.startAnimation(slideOutBottom)
        binding.rightPanel.startAnimation(slideInBottom)
        super.finishAfterTransition()
    }

    /**
     * Rebuilds the open enrollment's form list with a normal transition; when the study list
     * shows, currentEnrollment is null and nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)

    fun onEvent(event: UpdateEnrolledTrainingStatusCompletedEvent) {
        currentEnrollment?.let {
            navigateToEnrollmentInstance(it, NavTransition.NORMAL)
        }
    }

    /**
     * Back presses and request code 1 with result code 2 both end here.
     */
    private fun returnToHome() {
        showWelcomeDialog()
    }

    /**
     * Hides both icons and the right panel, then after 200 ms shows them again and starts the
     * slides. Handler() binds to the calling thread's looper, which is the main thread when called
     * from onCreate.
     */
    private fun showLoadingAnimation() {
        if (AppController.getInstance()?.isInitialized() == true) return

        binding.closeImage.visibility = (View.INVISIBLE)
        binding.menuImage.visibility = (View.INVISIBLE)
        binding.rightPanel.visibility = (View.INVISIBLE)
        Handler().postDelayed({
            val slideOutLeft: Animation =
                AnimationUtils.loadAnimation(this@MainActivity, R.anim.slide_out_left)
            val slideInLeft: Animation =
                AnimationUtils.loadAnimation(this@MainActivity, R.anim.slide_in_left)
            binding.closeImage.visibility = (View.VISIBLE)
            binding.menuImage.visibility = (View.VISIBLE)
            binding.rightPanel.visibility = (View.VISIBLE)
            binding.closeImage.startAnimation(slideOutLeft)
            binding.menuImage.startAnimation(slideOutLeft)
            binding.rightPanel.startAnimation(slideInLeft)
        }, ENTRY_ANIMATION_DELAY_MILLIS)
    }

    /**
     * The background snapshot holds the user, sites, primary enrollment and that enrollment's
     * subject. The logout dialog shows when the user has sites but no primary enrollment, or when
     * the resolved subject has a null studyConfigurationVersionId and no test is running. For
     * example, two sites and no primary enrollment shows the dialog.
     */
    private fun checkUserAndShowDialog() {
        (this.scope.runInBackground { EnrollmentSnapshot() }).runCatchingSuspend { snapshot: EnrollmentSnapshot?, exception: Exception? ->
            if (snapshot?.user == null || exception != null) {
                // Uses the same message as the user load in onCreate.
                EventBusFacade.post(
                    LoggingEvent(
                        "MainActivity",
                        "Failed to load user on create",
                        exception
                    )
                )
            }
            // If there isn't an enrollment and the subjectList is not empty we're in a state
            // where the study that we're viewing is out of date, tested, or inactive
            else {
                val subjectSites = snapshot.studies ?: emptyList()
                if ((subjectSites.isNotEmpty() && snapshot.enrollment == null) ||
                    // Do not show an error if testing
                    (snapshot.study != null && snapshot.study.studyConfigurationVersionId == null && !isTestRunning)
                ) {
                    val dialog = RichMessageDialog(
                        this@MainActivity
                    ).apply {
                        setAnimationRes(R.drawable.sad)
                        setTitle(R.string.study_out_of_date_message)
                        setMessage(R.string.please_contact_an_administrator)
                        setNegativeText(R.string.action_logout)
                        // Result and finish come before logOut(false), so the launching activity
                        // gets RESULT_CANCELED.
                        setOnNegative {
                            this@MainActivity.setResult(Activity.RESULT_CANCELED)
                            this@MainActivity.finish()
                            UserController.getInstance().logOut(false)
                        }
                        create()
                    }
                    dialog.show()
                }
            }
        }
    }

    /**
     * Status and currentEnrollment are set before the background work, so the enrollment counts as
     * open, and is saved on recreation, even if loading fails. The subject and its study settings
     * must both resolve; if either is missing, the failure is logged and the panel is left as it
     * was.
     */
    private fun navigateToEnrollmentInstance(
        enrollment: Enrollment, transition: NavTransition
    ) {
        UserController.getInstance().setStatus(enrollment.id)
        currentEnrollment = enrollment
        (this.scope.runInBackground {
            EnrollmentStudyResult(enrollment)
        }).runCatchingSuspend { result: EnrollmentStudyResult?, exception: Exception? ->
            if (result?.settings == null || result.study == null) {
                val error =
                    "Subject or StudySettings not found while loading form list fragment for Subject UUID ${result?.study?.uuid}"
                EventBusFacade.post(
                    LoggingEvent(
                        "MainActivity", error, exception
                    )
                )

            } else {
                // Sticky, so subscribers that register after this post still get the latest
                // settings; then the study is cached with the current user before the form list
                // replaces the right panel.
                EventBusFacade.postSticky(CurrentStudySettingsEvent(result.settings))
                MedicationListCache.getInstance().storeStudy(result.study, currentUser)

                replaceFragment(
                    createFormListFragment(enrollment),
                    R.id.main_right_panel_container,
                    navTransition = transition
                )
            }
        }
    }

    //loads OutageBanner if we are within the ScheduledOutage timeframe
    private fun showOutageBanner() {
        // Hidden when either date string is null or empty, or when now in UTC is at or past the
        // end. Otherwise, with start 10:00 and end 12:00 UTC, now at 11:00 gives the in-progress
        // text and now at 09:00 gives the upcoming text with both dates. Now exactly at 10:00 also
        // gives the upcoming text, since that test is strict.
        val devicePreferences = DevicePreferences
        val outageStartDate =
            devicePreferences.getOutageAlertStartDate(getLocalizedContext())
        val outageEndDate = devicePreferences.getOutageAlertEndDate(getLocalizedContext())

        // Only the comparisons parse in UTC; the display dates below parse without a zone
        // argument.
        val userCalendarTimeZone = TimeZone.getTimeZone("UTC")

        if (outageStartDate.isNullOrEmpty() || outageEndDate.isNullOrEmpty() ||
            MDDateTime.now(userCalendarTimeZone).calendar.timeInMillis >= MDDateTime.parseIsoString(
                outageEndDate, userCalendarTimeZone
            ).calendar.timeInMillis
        ) {
            hideOutageBanner()
        } else {

            //format date to local user's time
            val formattedOutageStartDate =
                formatOutageDate(MDDateTime.parseIsoString(outageStartDate).calendar.time)
            val formattedOutageEndDate =
                formatOutageDate(MDDateTime.parseIsoString(outageEndDate).calendar.time)

            // Outage in progress
            if(MDDateTime.now(userCalendarTimeZone).calendar.timeInMillis > MDDateTime.parseIsoString(
                    outageStartDate, userCalendarTimeZone
                ).calendar.timeInMillis && MDDateTime.now(userCalendarTimeZone).calendar.timeInMillis < MDDateTime.parseIsoString(
                    outageEndDate, userCalendarTimeZone
                ).calendar.timeInMillis) {
                binding.secondaryText.text = getString(R.string.scheduled_severe_outage_description)
            }
            // Upcoming outage
            else {
                binding.secondaryText.text =
                    getString(R.string.scheduled_outage_description, formattedOutageStartDate, formattedOutageEndDate)
            }

            // The status-site label is wrapped in an anchor, placed into the advisory string, and
            // rendered as HTML.
            val htmlLink =
                "<a href=\"https://status-help.example/kb_view.do?sysparm_article=KB0014224\">" + getString(
                    R.string.status_site
                ) + "</a>"
            val description =
                String.format(
                    getString(R.string.customer_advisory_description),
                    htmlLink
                )
            binding.primaryText.text = HtmlUtils.fromHtml(description)
            // Without LinkMovementMethod, the anchor would render but not respond to taps.
            binding.primaryText.movementMethod = LinkMovementMethod.getInstance()
            binding.footerLayout.visibility = View.VISIBLE
            // A tap on the logo dismisses the banner and sets the flag that stops polling and
            // survives recreation.
            binding.logoImage.setOnClickListener { _ -> hideOutageBanner() }
        }
    }

    /**
     * The background step yields null when currentUser is null, and that case is logged. Exactly
     * one entry with a valid configuration opens its form list directly; zero entries, several, or
     * one invalid entry show the study list.
     */
    private fun loadSubjectsWithStudy() {
        (this.scope.runInBackground<List<SubjectWithStudy>?> {
            currentUser?.sortedEnrollments
        }).runCatchingSuspend { list: List<SubjectWithStudy>?, exception: Exception? ->
            if (list == null || exception != null) {
                EventBusFacade.post(
                    LoggingEvent(
                        "MainActivity",
                        "Failed to load subjectsWithStudy for user with UUID ${currentUser?.uuid}",
                        exception
                    )
                )
            } else {
                // If there is only one subject launch it
                if (list.size == 1 && list.first().isValidConfig) {
                    navigateToEnrollmentInstance(
                        list.first().enrollment, NavTransition.NONE
                    )
                } else {
                    showStudyList(NavTransition.NONE)
                }
            }
        }
    }

    /**
     * Besides the logo tap, showOutageBanner calls this when the dates are missing or the outage
     * has ended, so those cases also set the flag. That stops polling and is saved across
     * recreation.
     */
    fun hideOutageBanner() {
        binding.footerLayout.visibility = (View.GONE)
        outageBannerClosed = true
    }


    /**
     * Study settings of the selected subject and whether its enrollment has a pending assignment.
     */
    private class SubjectSettingsResult(
        subjectWithStudy: SubjectWithStudy, val settings: StudySettings?
    ) {
        /**
         * Computed once when the object is built, which happens inside the background work.
         */
        val active: Boolean

        init {
            active = AppUtils.isAssignmentPending(subjectWithStudy.enrollment)
        }
    }

    /**
     * The current user and the user's enrollment sites.
     */
    class UserSnapshot {
        /**
         * Built inside runInBackground, so the repository lookups in these initializers run there;
         * the user is found by the UserController request id, and studies is null when no user is
         * found.
         */
        private val store = UserRepository.getInstance()

        val user = store.findUser(UserController.getInstance().getRequestId())
        val studies = user?.enrollmentSites

    }

    /**
     * The current user with the user's enrollment sites, primary enrollment and its subject.
     */
    class EnrollmentSnapshot {
        /**
         * Nulls carry down the chain: no user leaves every field null, and no primary enrollment
         * leaves enrollment and study null.
         */
        private val store = UserRepository.getInstance()

        val user = store.findUser(UserController.getInstance().getRequestId())
        val studies = user?.enrollmentSites
        val enrollment: Enrollment? = user?.findPrimaryEnrollment()
        val study: Subject? = enrollment?.resolveProfile()
    }

    /**
     * The subject of an enrollment and the settings of its study.
     */
    private class EnrollmentStudyResult(enrollment: Enrollment) {
        /**
         * A null subject gives null settings without a repository call.
         */
        val study: Subject? = enrollment.resolveProfile()
        val settings: StudySettings? = study?.let {
            SettingsRepository.getInstance().findAppSettings(
                it.studyId
            )
        }
    }

    companion object {

        /**
         * Short date and short time in the locale from localeFor(); DateFormat applies the default
         * time zone.
         */
        fun formatOutageDate(systemOutageDateTime: Date): String {
             val formatter  = DateFormat.getDateTimeInstance(
                DateFormat.SHORT, DateFormat.SHORT, localeFor()
            )
            return formatter.format(systemOutageDateTime)
        }

        /**
         * The context is cast to LoginActivity, so any other caller throws ClassCastException. The
         * request code is always added as an extra; bundle extras are merged after it and would
         * override a key of the same name.
         */
        fun start(context: Activity, requestCode: Int, bundle: Bundle? = null) {
            val intent = Intent(context, MainActivity::class.java)
            if (null != bundle) {
                intent.apply {
                    putExtra("OnActivityResultRequestCode", requestCode)
                    putExtras(bundle)
                }
                (context as LoginActivity).resultLauncher.launch(intent)
            } else {
                intent.putExtra("OnActivityResultRequestCode", requestCode)
                (context as LoginActivity).resultLauncher.launch(intent)
            }
        }
    }
}
