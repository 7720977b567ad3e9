/*
 * Shows the forms of one selected subject enrollment, lets the user switch to another of the
 * user's enrollments from a dropdown, and opens forms on tap. The user and enrollment ids come
 * from the fragment arguments and are loaded off the main thread, after which loadForms builds a
 * FormListData and copies it into three lists that FormListAdapter reads through a
 * FormListWrapper. Bus events, the medication cache listener, onResume and a repeating five-second
 * timer each either reload those lists with loadForms or only redraw them with refreshFormAdapter.
 * Lists and adapters are changed only in main-thread callbacks, while repository queries run
 * inside runInBackground blocks or inside the constructors of the nested result classes.
 * subjectWithStudy and userInfo must be set before loadForms runs, or the forms for the wrong
 * subject, or none, are loaded.
 */
package com.qualedex.aquila.controller.formlist

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.formlist.FormListAdapter
import app.formlist.FormListWrapper
import app.formlist.ItemListAdapter
import app.analytics.SessionInfoEvent
import app.analytics.SwitchedToOtherStudyEvent
import app.analytics.TrackedEvent
import com.qualedex.aquila.R
import app.resources.RichMessageDialog
import app.resources.AppUtils.isCurrentVersion
import app.controller.EventBusFacade
import com.qualedex.aquila.FormPusher
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.MDFragment
import com.qualedex.aquila.controller.MainActivity
import com.qualedex.aquila.reportEvents
import com.qualedex.mitosis.utilities.convertCalendarToString
import com.qualedex.mitosis.utilities.getLocalTimeFromUTCTime
import app.ui.binding.GroupedListBinding
import app.event.CustomerSelectedEvent
import app.event.FormAvailabilityClosedEvent
import app.event.FormAvailabilityOpenedEvent
import app.event.FormCompletedEvent
import app.event.FormRemovedEvent
import app.event.FormStartedEvent
import app.event.FormWillBeRemovedEvent
import app.event.LoadDataCompletedEvent
import app.event.LoadDataStartedEvent
import app.event.LoadFormsCompletedEvent
import app.event.LoggingEvent
import app.event.NetworkReachabilityChangedEvent
import app.event.SendFormCompletedEvent
import app.event.StudyConfigurationUpdatedEvent
import form.field.CompositeForm
import java.util.Calendar
import java.util.concurrent.TimeUnit
import app.util.convert.Mitosis
import app.forms.localeFor
import app.mapping.resolveProfile
import app.medication.MedicationListCache
import app.model.Study
import app.model.StudyEnvironmentSite
import app.model.StudySettings
import app.model.Subject
import app.model.SubjectWithStudy
import app.model.User
import app.navigation.resetEnrollment
import app.navigation.showContactDialog
import app.navigation.showEnvironmentDialog
import app.navigation.sortedEnrollments
import app.navigation.buildErrorDialog
import app.navigation.buildFormListData
import app.formlist.FormListData
import app.navigation.buildRetryDialog
import app.navigation.createCollapseAnimation
import app.navigation.createExpandAnimation
import app.navigation.launchForm
import app.navigation.lockStatus
import app.navigation.measureFormWidth
import app.navigation.NavTransition
import app.navigation.SubjectChecks
import app.navigation.dpToPxByDensity
import app.navigation.getDimensionFloat
import app.navigation.launchAsync
import app.navigation.runInBackground
import app.navigation.runCatchingSuspend
import app.navigation.setCornerBackground
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.repository.EnrollmentRepository
import app.repository.FormRepository
import app.repository.SettingsRepository
import app.repository.StudyRepository
import app.repository.StudySiteRepository
import app.repository.SubjectRepository
import app.repository.UserRepository
import analytics.events.EventDispatcher

/**
 * The fragment registers listeners and timers in its lifecycle callbacks and removes them again,
 * so it stays tied to one view lifetime.
 */
class FormListFragment : MDFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: GroupedListBinding? = null
    /**
     * The !! getter throws NullPointerException if the binding is read outside the view lifetime,
     * for example from a background callback that finishes after onDestroyView.
     */
    val binding: GroupedListBinding
        get() = _binding!!

    /**
     * Drives binding.recyclerView, the subject picker, which is filled from subjectForms.
     */
    private var formListAdapter: ItemListAdapter? = null
    /**
     * Drives binding.itemList, the form rows, which are read from the three form lists through the
     * FormListWrapper built in setupListView.
     */
    private var dropdownAdapter: FormListAdapter? = null

    /**
     * Set only in main-thread callbacks. Its enrollment id is what onSaveInstanceState keeps.
     */
    var subjectWithStudy: SubjectWithStudy? = null
        private set
    /**
     * Set once from the SubjectLoadResult in onViewCreated and passed to buildFormListData and
     * launchForm. While it is null, forms are loaded and launched without a user.
     */
    private var userInfo: User? = null

    /**
     * Copied from FormListData.count on each successful loadForms and read by the adapter through
     * visibleCount(). It falls back to 0 when no state is returned.
     */
    private var visibleFormCount = 0
    /**
     * Copied from FormListData.isActive. It also decides whether archivedForms gets filled at all.
     */
    private var canEditForms = false

    // Subjects shown in the subject picker at the top of the list
    private val subjectForms = ArrayList<SubjectWithStudy>()

    /**
     * Holds FormListData.visibleItems and is returned by the wrapper's pendingItems().
     */
    private val pendingForms = ArrayList<CompositeForm>()

    /**
     * Holds FormListData.pendingItems and is returned by dropdownItems(). FormCompletedEvent
     * leaves this list untouched.
     */
    private val dropdownForms = ArrayList<CompositeForm>()

    /**
     * Holds FormListData.selectedItems, but only while canEditForms is true.
     */
    private val archivedForms = ArrayList<CompositeForm>()

    /**
     * Built at construction. It is added in onResume and removed in onPause and onDestroyView, so
     * medication changes reload the forms only while the fragment is resumed.
     */
    private val studyStatusListener: MedicationListCache.MedicationChangeListener = createStudyStatusListener()

    /*************************************************
     * Lifecycle methods
     **************************************************/

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = GroupedListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MedicationListCache.removeListener(studyStatusListener)
        // The runnable reposts itself, so removing its pending callback is the only thing that
        // ends the chain. Without it the timer would keep running after the view is gone.
        refreshRunnable?.let { handler?.removeCallbacks(it) }
        _binding = null
    }

    override fun onPause() {
        MedicationListCache.removeListener(studyStatusListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        MedicationListCache.addListener(studyStatusListener)
        // Every resume reloads, so changes made on another screen show up here even though the
        // listener was off while paused.
        loadForms()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        subjectWithStudy?.let {
            // Only the enrollment id is saved, and onViewCreated rebuilds the whole
            // SubjectWithStudy from it. The !! throws if the selected subject has no enrollment.
            outState.putInt("enrollmentID", it.enrollment!!.id)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        reportEvents(TrackedEvent.FormListFragment)

        // Set up the dropdown title bar.
        binding.footerView.setCornerBackground(R.color.dropdown_title_background, 3f)
        // updateFormList turns this click off when there is at most one subject.
        binding.footerView.setOnClickListener { toggleDropdown() }

        // The adapters must exist before any background load completes, because loadForms and
        // updateFormList update them only through safe calls and would skip a null adapter.
        setupListView()

        // Initialize from the arguments that brought us here.
        val userId = arguments?.getInt("userID")
        // Bundle.getInt returns 0 for a missing key, so both ids are null only when there are no
        // arguments at all, and a missing key becomes id 0.
        val enrollmentId = arguments?.getInt("enrollmentID")

        (scope.runInBackground {
            if (userId != null && enrollmentId != null) {
                // SubjectLoadResult runs all of its repository queries in its constructor, so
                // building it here keeps the database work off the main thread.
                SubjectLoadResult(userId, this@FormListFragment, enrollmentId)
            } else null
        }).runCatchingSuspend<SubjectLoadResult?>() { result, err ->
            if (result?.subjectWithStudy != null && result.userInfo != null && err == null) {
                val subjectItem = result.subjectWithStudy!!.subject
                // Posts a session event with the current time formatted as a string.
                EventDispatcher.post(SessionInfoEvent(subjectItem, convertCalendarToString(Calendar.getInstance())))

                userInfo = result.userInfo
                subjectWithStudy = result.subjectWithStudy
                // When study is null, toString on the null name gives the literal "null" rather
                // than throwing. The same applies to siteName.
                studyEnvironmentName = result.study?.name.toString()
                siteName = result.studyEnvironment?.name.toString()

                // The subject picker is filled first, then loadForms loads the forms of the
                // subject that was just set.
                updateFormList(result.forms)
                loadForms()
            } else {
                // Names the missing object in the log. If userInfo is null the log says "User"
                // even when the subject is also missing; if both exist but err is set, it says
                // "SubjectWithStudy".
                val objectType = if (result?.userInfo == null) "User" else "SubjectWithStudy"
                EventBusFacade.post(LoggingEvent("FormListFragment", "Failed to load $objectType on onViewCreated function", err))
            }
        }

        // When restoring saved state, restore the selected subject.
        if (savedInstanceState != null) {
            // The deferred from this task is awaited in the second task below through
            // restore.first.
            val restore = scope.runInBackground {
                buildSubjectWithStudy(savedInstanceState.getInt("enrollmentID"))
            }
            restore.runCatchingSuspend<SubjectWithStudy?>() { restored, err ->
                if (restored != null && err == null) {
                    // This write happens in the main callback and may come after the second task
                    // already used restore.first directly.
                    subjectWithStudy = restored
                } else {
                    EventBusFacade.post(LoggingEvent("FormListFragment", "Failed to load SubjectWithStudy on setupListView function for saved instance state", err))
                }
            }

            (scope.runInBackground {
                // The restore above runs alongside this task, so its subject is awaited here.
                subjectWithStudy = subjectWithStudy ?: restore.first.await()
                // resolveSelectedForm queries the repository, which is why the check runs inside
                // the background block.
                val current = resolveSelectedForm()
                // True when the subject's first form has no content for the language code of the
                // current locale. No subject or no forms gives false.
                val modified = current != null && !current.hasLocale(Mitosis.resolveLanguageCode(localeFor(true)))
                modified
            }).runCatchingSuspend<Boolean?>() { newSubject, _ ->
                if (newSubject == true) {
                    // A form missing the current language starts a new form download instead of a
                    // plain reload.
                    FormPusher.getInstance().startDownload(true)
                } else {
                    loadForms()
                }
            }
        }

        // Started once per view, and removed again in onDestroyView.
        startRefreshTimer()
    }

    /**
     * Same value as the subjectWithStudy property, given as a function.
     */
    fun currentSubjectWithStudy(): SubjectWithStudy? = subjectWithStudy

    private fun startRefreshTimer() {
        // The no-argument Handler binds to the looper of the calling thread. That is the main
        // thread here, so each tick touches the lists and the adapter on the UI thread.
        handler = Handler()
        refreshRunnable = object : Runnable {
            override fun run() {
                // While isUserChanged() is true, pruning and redraw are skipped, but the timer
                // still reposts below.
                if (!isUserChanged()) {
                    val now = Calendar.getInstance()

                    // Remove pending forms whose close date has passed.
                    val pendingIterator = pendingForms.iterator()
                    // An explicit iterator is used because removing from an ArrayList inside a
                    // for-each loop throws ConcurrentModificationException. For example, a form
                    // closing at 09:00 UTC is converted to local time and removed on the first
                    // tick after that moment.
                    while (pendingIterator.hasNext()) {
                        val form = pendingIterator.next()
                        form.closeAt?.let { close ->
                            val local = getLocalTimeFromUTCTime(close)
                            // Forms with no closeAt, or whose time cannot be converted (null),
                            // stay in the list.
                            if (local != null && local.before(now)) pendingIterator.remove()
                        }
                    }

                    // Remove dropdown forms whose close date has passed.
                    val dropdownIterator = dropdownForms.iterator()
                    while (dropdownIterator.hasNext()) {
                        val form = dropdownIterator.next()
                        form.closeAt?.let { close ->
                            val local = getLocalTimeFromUTCTime(close)
                            if (local != null && local.before(now)) dropdownIterator.remove()
                        }
                    }

                    // Remove archived forms whose close date has passed.
                    val archivedIterator = archivedForms.iterator()
                    while (archivedIterator.hasNext()) {
                        val form = archivedIterator.next()
                        form.closeAt?.let { close ->
                            val local = getLocalTimeFromUTCTime(close)
                            if (local != null && local.before(now)) archivedIterator.remove()
                        }
                    }

                    // Redraws on every tick, even when no form was removed.
                    refreshFormAdapter()
                }
                // Reposting from inside run repeats the check every five seconds until
                // onDestroyView removes the callback.
                handler?.postDelayed(this, refreshIntervalMillis)
            }
        }
        // The first run comes one interval after start, not at once.
        handler?.postDelayed(refreshRunnable!!, refreshIntervalMillis)
    }

    /*************************************************
     * State
     **************************************************/

    // How often to refresh form close-date checks
    private val refreshIntervalMillis = TimeUnit.SECONDS.toMillis(5)

    // Repeating timer that hides forms once their close date has passed
    private var refreshRunnable: Runnable? = null
    /**
     * Null until startRefreshTimer runs, in which case onDestroyView has no callback to remove.
     */
    private var handler: Handler? = null

    // Study and site names passed on when a form is launched
    private lateinit var studyEnvironmentName: String
    /**
     * lateinit: both names are set only when the load in onViewCreated succeeds, and
     * handleFormClick reads them, so a tap before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var siteName: String

    // The currently open confirmation dialog (retry / error)
    private var dialog: RichMessageDialog? = null

    // The form waiting for a dialog button press
    private var pendingForm: CompositeForm? = null

    /*************************************************
     * Event handling
     **************************************************/

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: LoadDataStartedEvent) {
        // Load start and end only redraw the rows from the current lists. They do not query again.
        refreshFormAdapter()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: LoadDataCompletedEvent) {
        refreshFormAdapter()
    }

    // Forms were loaded for the current enrollment — reload the subject and refresh
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: LoadFormsCompletedEvent) {
        // Events for other enrollments are ignored. No selected subject means nothing happens.
        subjectWithStudy?.enrollment?.let { enrollment ->
            if (event.enrollmentID == enrollment.id) {
                (scope.runInBackground {
                    // The constructor rebuilds the subject and reads the study settings in this
                    // background block.
                    SubjectWithStudyResult(this@FormListFragment, event)
                }).runCatchingSuspend<SubjectWithStudyResult?>() { result, err ->
                    if (result?.subjectWithStudy != null && err == null) {
                        subjectWithStudy = result.subjectWithStudy
                        loadForms()
                        // The activity's enrollment is reset with the reloaded enrollment and the
                        // locale source from the study settings.
                        activity?.let { act ->
                            act.resetEnrollment(result.subjectWithStudy?.enrollment, result.studySettings?.localeSource)
                        }
                    } else {
                        EventBusFacade.post(LoggingEvent("FormListFragment", "Failed to load SubjectWithStudy on setupListView function for saved instance state", err))
                    }
                }
            }
        }
    }

    /**
     * Sending, availability changes, customer selection and form removal each rebuild all three
     * lists through loadForms instead of changing them in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: SendFormCompletedEvent) {
        loadForms()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: FormAvailabilityOpenedEvent) {
        loadForms()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: FormAvailabilityClosedEvent) {
        loadForms()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: CustomerSelectedEvent) {
        loadForms()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: FormRemovedEvent) {
        loadForms()
    }

    // Dismisses the open dialog for this form and removes the form from the lists.
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: FormWillBeRemovedEvent) {
        (scope.runInBackground {
            dialog?.run {
                // A dialog is open only for the form stored in pendingForm. If that is the form
                // being removed, the dialog is closed so its buttons can no longer launch it.
                if (pendingForm != null && pendingForm!!.formNumber == event.formId) {
                    dismiss()
                    pendingForm = null
                }
            }
            // An id with no stored form gives null, and the lists stay unchanged.
            FormRepository.getInstance().getFormByIdentifier(event.formId)
        }).runCatchingSuspend<CompositeForm?>() { form, _ ->
            if (form != null) {
                // Removal takes the form out of all three lists, unlike FormCompletedEvent, which
                // keeps it in dropdownForms.
                removeFormFromAllLists(form)
                refreshFormAdapter()
            }
        }
    }

    // The study configuration was updated — reload the subject and check whether it is still
    // on the current version. If not, navigate back to the study list.
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: StudyConfigurationUpdatedEvent) {
        // The version is read with the reload, off the main thread, where Room refuses queries.
        var currentVersion = true
        (scope.runInBackground {
            // currentVersion is written in this block and read in the callback, which runs after
            // the block has finished. No selected enrollment gives null and is logged as a failure
            // below.
            subjectWithStudy?.enrollment?.let { enrollment -> buildSubjectWithStudy(enrollment.id) }
                ?.also { reloaded -> reloaded.study?.let { currentVersion = isCurrentVersion(it.id) } }
        }).runCatchingSuspend<SubjectWithStudy?>() { reloaded, err ->
            if (reloaded != null && err == null) {
                subjectWithStudy = reloaded
                val study = reloaded.study
                // Navigates back only for the study the event names, and only if that study is no
                // longer the current version. Other studies just update subjectWithStudy.
                if (study != null && study.id == event.studyId && !currentVersion) {
                    navigateBack()
                }
            } else {
                EventBusFacade.post(LoggingEvent("FormListFragment", "Failed to reload subjectWithStudy for subject with UUID ${subjectWithStudy?.subject?.uuid}"))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: NetworkReachabilityChangedEvent) {
        // A reachability change only redraws, since the rows may depend on network state.
        refreshFormAdapter()
    }

    // Refresh when the started form belongs to the current subject
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: FormStartedEvent) {
        subjectWithStudy?.subject?.let { subjectItem ->
            if (event.form.formStatus == subjectItem.rowId) {
                refreshFormAdapter()
            }
        }
    }

    // Reloads the completed form; a locked form triggers a full reload, otherwise it is removed from the lists
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: FormCompletedEvent) {
        (scope.runInBackground {
            // The form is fetched again by number to get its stored state after completion.
            FormRepository.getInstance().getFormByIdentifier(event.form.formNumber)
        }).runCatchingSuspend<CompositeForm?>() { form, _ ->
            if (form != null) {
                // A locked form needs the whole list rebuilt. An unlocked one is taken out of
                // pendingForms and archivedForms but stays in dropdownForms.
                if (form.isLocked) {
                    loadForms()
                } else {
                    removeFormFromLists(form)
                    refreshFormAdapter()
                }
            }
        }
    }

    /*************************************************
     * Adapter data binding listener
     **************************************************/

    private fun createStudyStatusListener(): MedicationListCache.MedicationChangeListener = object : MedicationListCache.MedicationChangeListener {
        override fun onMedicationChanged() {
            // Any medication change reloads every form list.
            loadForms()
        }
    }

    /*************************************************
     * UI setup
     **************************************************/

    // Configures the subject-picker RecyclerView and the form-selection ListView.
    private fun setupListView() {
        // Exposes the fragment's form lists to the dropdown adapter.
        val formListState = object : FormListWrapper {
            // Each method reads the fragment's fields when called. loadForms clears and refills
            // the same ArrayList instances, so the adapter sees new data without being handed new
            // lists.
            override fun isUserChanged() = this@FormListFragment.isUserChanged()

            override fun canEditForms() = canEditForms

            override fun dropdownItems() = dropdownForms

            override fun archivedItems() = archivedForms

            override fun visibleCount() = visibleFormCount

            override fun pendingItems() = pendingForms
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // A tap on a subject row calls switchSubject with that row's item.
        val itemAdapter = ItemListAdapter { switchSubject(it) }
        binding.recyclerView.adapter = itemAdapter
        formListAdapter = itemAdapter

        val listAdapter = FormListAdapter(formListState)
        binding.itemList.adapter = listAdapter
        dropdownAdapter = listAdapter

        // Rows with no form are ignored.
        binding.itemList.setOnItemClickListener { _, _, position, _ ->
            dropdownAdapter?.getItem(position)?.form?.let { handleFormClick(it) }
        }
    }

    // Switches to the selected subject and reloads the form list for them.
    private fun switchSubject(selected: SubjectWithStudy?) {
        // The dropdown is closed even if the selection is null.
        hideDropdown()
        selected?.let { newSubject ->
            (scope.runInBackground {
                // Study settings and the version check are both read in the background through the
                // result's constructor.
                StudySettingsResult(newSubject.study!!)
            }).runCatchingSuspend<StudySettingsResult?>() { settingsResult, err ->
                if (settingsResult?.studySettings != null && err == null) {
                    // A restricted modality blocks the switch with a dialog, before the version
                    // check is looked at.
                    if (SubjectChecks.isRestrictedModality(newSubject.appModality)) {
                        activity?.let { act ->
                            act.showEnvironmentDialog(getString(R.string.subject_switch_blocked))
                        }
                    } else if (settingsResult.archived) {
                        // archived carries the isCurrentVersion result, so the switch goes ahead
                        // only when that check returned true. Otherwise the contact dialog is
                        // shown.
                        EventDispatcher.post(SwitchedToOtherStudyEvent())
                        // The stored status enrollment id is what SubjectLoadResult later reads to
                        // find the study and site.
                        UserController.getInstance().setStatus(newSubject.enrollment.id)
                        subjectWithStudy = newSubject
                        loadForms()
                        activity?.let { act ->
                            act.resetEnrollment(newSubject.enrollment, settingsResult.studySettings?.localeSource)
                        }
                    } else {
                        activity?.let { act ->
                            act.showContactDialog()
                        }
                    }
                } else {
                    // Missing settings or an error leaves the current subject as it is.
                    EventBusFacade.post(LoggingEvent("FormListFragment", "Failed to load study settings while changing subject for subject UUID ${newSubject.subject.uuid}"))
                }
            }
        }
    }

    // Entry point for a form tap. Delegates to FormHelpers for the dialog-building logic.
    private fun handleFormClick(form: CompositeForm) {
        // needsRetry is checked first, so a form that is both retryable and in error gets the
        // retry dialog.
        val (needsRetry, isError) = lockStatus(form)
        // Launching needs MainActivity. Any other host makes the tap do nothing.
        val act = activity as? MainActivity ?: return

        if (needsRetry) {
            val retryDialog = act.buildRetryDialog()
            // Both retry buttons launch the form. Positive passes true as the fourth launchForm
            // argument, negative passes false, and each clears dialog and pendingForm in its
            // completion callback.
            retryDialog.setOnPositive {
                act.launchForm(act.scope, form, true, userInfo, false, studyEnvironmentName, siteName) {
                    dialog = null
                    pendingForm = null
                }
            }
            retryDialog.setOnNegative {
                act.launchForm(act.scope, form, false, userInfo, false, studyEnvironmentName, siteName) {
                    dialog = null
                    pendingForm = null
                }
            }
            retryDialog.create()
            // dialog and pendingForm are kept so FormWillBeRemovedEvent can close this dialog if
            // its form is removed.
            dialog = retryDialog
            pendingForm = form
            retryDialog.show()
        } else if (isError) {
            val errorDialog = act.buildErrorDialog()
            // In the error dialog only the negative button launches the form. Positive just clears
            // the state.
            errorDialog.setOnNegative {
                act.launchForm(act.scope, form, false, userInfo, false, studyEnvironmentName, siteName) {
                    dialog = null
                    pendingForm = null
                }
            }
            errorDialog.setOnPositive {
                dialog = null
                pendingForm = null
            }
            errorDialog.create()
            dialog = errorDialog
            pendingForm = form
            errorDialog.show()
        } else {
            // No dialog is open here, so the completion callback has nothing to clear.
            act.launchForm(act.scope, form, false, userInfo, false, studyEnvironmentName, siteName) {}
        }
    }

    // Returns the first form for the currently selected subject.
    private fun resolveSelectedForm(): CompositeForm? {
        val subjItem = subjectWithStudy?.subject ?: return null
        // Returns null when there is no subject or the subject has no forms. It runs a repository
        // query, so it is called only from background blocks.
        return FormRepository.getInstance().getFormsByRowId(subjItem.rowId).firstOrNull()
    }

    // Returns to the study list.
    private fun navigateBack() {
        (activity as? MainActivity)?.showStudyList(NavTransition.REVERSE)
    }
    /**
     * Collapses the arrow and hides the group.
     */
    private fun hideDropdown() {
        // Returns early when the arrow view is absent.
        if (binding.leftImage == null) return
        binding.leftImage.startAnimation(createCollapseAnimation())
        binding.group.visibility = View.GONE
    }

    // Loads the enrollment, its subject and the study for the given enrollment ID.
    private fun buildSubjectWithStudy(enrollmentId: Int): SubjectWithStudy? {
        // All three lookups must succeed, otherwise the result is null. For example, an enrollment
        // whose profile cannot be resolved skips the study query.
        val subject = EnrollmentRepository.getInstance().findEnrollmentById(enrollmentId)
        val appProfile = subject?.resolveProfile()
        val study = appProfile?.let { StudyRepository.getInstance().findStudy(it.studyId) }
        return if (subject != null && appProfile != null && study != null) {
            // The version flag is computed once here, so it stays as it is until the subject is
            // rebuilt, which StudyConfigurationUpdatedEvent does.
            SubjectWithStudy(subject, appProfile, study, isCurrentVersion(study.id))
        } else null
    }

    /*************************************************
     * State management
     **************************************************/

    // Removes a form from all three lists.
    private fun removeFormFromAllLists(form: CompositeForm) {
        // ArrayList.remove uses equals and drops only the first matching entry from each list.
        pendingForms.remove(form)
        dropdownForms.remove(form)
        archivedForms.remove(form)
    }

    private fun refreshFormAdapter() {
        // Redraws only the form rows, not the subject picker.
        dropdownAdapter?.notifyDataSetChanged()
    }

    // Removes a form from pending and archived lists only (not the dropdown list).
    private fun removeFormFromLists(form: CompositeForm) {
        pendingForms.remove(form)
        archivedForms.remove(form)
    }

    // Loads the forms for the current subject, fills the form lists and refreshes both list adapters.
    private fun loadForms() {
        (scope.runInBackground {
            // Runs even when subject or user is still null. buildFormListData receives those nulls
            // as they are.
            buildFormListData(subjectWithStudy?.subject, userInfo, context)
        }).runCatchingSuspend<FormListData?>() { state, err ->
            if (err != null) {
                // On error all lists and flags keep their previous contents.
                EventBusFacade.post(LoggingEvent("FormListFragment", "Failed to load forms for subject with uuid ${subjectWithStudy?.subject?.uuid}", err))
            } else {
                // A null state gives canEditForms false and a count of 0. The lists are then left
                // as they were, but both adapters are still notified.
                canEditForms = state?.isActive ?: false
                visibleFormCount = state?.count ?: 0

                // The label shows the study name of the selected subject.
                binding.labelText.text = subjectWithStudy?.study?.name

                // The picker gets the current selection and the subject list on every load.
                formListAdapter?.selection = subjectWithStudy
                formListAdapter?.items = subjectForms

                state?.let {
                    pendingForms.clear(); pendingForms.addAll(it.visibleItems)
                    dropdownForms.clear(); dropdownForms.addAll(it.pendingItems)
                    archivedForms.clear()
                    // For example, state.isActive false leaves archivedForms empty even if
                    // selectedItems has entries.
                    if (canEditForms) archivedForms.addAll(it.selectedItems)
                }
                formListAdapter?.notifyDataSetChanged()
                refreshFormAdapter()
            }
        }
    }

    /**
     * The picker keeps a reference to subjectForms itself, so later clears of that list are what
     * the adapter sees.
     */
    private fun updateFormList(list: List<SubjectWithStudy>) {
        subjectForms.clear()
        subjectForms.addAll(list)
        formListAdapter?.items = subjectForms
        formListAdapter?.notifyDataSetChanged()

        // The dropdown title is clickable only when there is more than one subject.
        if (subjectForms.size > 1) {
            binding.footerView.isClickable = true
            binding.leftImage.visibility = View.VISIBLE
        } else {
            binding.footerView.isClickable = false
            binding.leftImage.visibility = View.GONE
        }
    }


    /*************************************************
     * Dropdown toggle
     **************************************************/

    // Caps the dropdown height at maxHeight when its rows would exceed it.
    private fun adjustDropdownHeight(view: View, maxHeight: Float?) {
        // No max height from resources means no cap.
        if (maxHeight == null) return

        // The measured value is used as the height of one row, with subjectForms.size - 1 rows.
        // For example, 5 subjects at 48 give 192, which is over a max of 160, so the height is set
        // to 160 dp converted to pixels.
        this.measureFormWidth()?.toFloat()?.let {
            if ((subjectForms.size - 1) * it > maxHeight) {
                // The height is only ever set to the cap. When the rows fit, the layout height is
                // not changed.
                view.layoutParams?.let { it.height = view.context.dpToPxByDensity(maxHeight).toInt() }
            }
        }

    }

    private fun showDropdown() {
        if (binding.leftImage == null) return
        // Expands the arrow, caps the list height, then shows the group.
        binding.leftImage.startAnimation(createExpandAnimation())

        view?.findViewById<View>(R.id.dropdown_list)?.let { upperView ->
            adjustDropdownHeight(upperView, context?.let { it.getDimensionFloat(R.dimen.dropdown_max_height) })
        }

        binding.group.visibility = View.VISIBLE
    }

    private fun toggleDropdown() {
        // Uses the group's visibility as the open or closed state.
        if (binding.group?.visibility == View.VISIBLE) hideDropdown() else showDropdown()
    }

    /*************************************************
     * Scoped wrapper classes
     **************************************************/

    class SubjectWithStudyResult(fragment: FormListFragment, event: LoadFormsCompletedEvent) {
        /**
         * Both queries run in the constructor, so it has to be built off the main thread. No
         * subject means no settings query.
         */
        val subjectWithStudy: SubjectWithStudy? = fragment.buildSubjectWithStudy(event.enrollmentID)
        val studySettings: StudySettings? = subjectWithStudy?.study?.let {
            SettingsRepository.getInstance().findAppSettings(it.id)
        }
    }

    /**
     * Every property is filled by repository queries during construction, which is why it is built
     * inside runInBackground.
     */
    class SubjectLoadResult(userId: Int, fragment: FormListFragment, enrollmentId: Int) {
        val userInfo = UserRepository.getInstance().findUser(userId)
        val subjectWithStudy = fragment.buildSubjectWithStudy(enrollmentId)
        /**
         * An empty list results when the user is not found.
         */
        val forms: List<SubjectWithStudy> = userInfo?.sortedEnrollments ?: emptyList()
        /**
         * The subject of UserController's current enrollment, not of enrollmentId, so study and
         * site may refer to a different record than subjectWithStudy.
         */
        private val enrollment: Subject? = EnrollmentRepository.getInstance().getEnrollment(UserController.getInstance().getStatus())?.resolveProfile()
        /**
         * With no enrollment the study lookup uses id -1.
         */
        val study: Study? = StudyRepository.getInstance().findStudy(enrollment?.studyId ?: -1)
        /**
         * No enrollment, or no site id, gives a null site without any query.
         */
        val studyEnvironment: StudyEnvironmentSite? = enrollment?.studyEnvironmentSiteId?.let { StudySiteRepository.getInstance().findSite(it) }
    }

    /**
     * Built in the background by switchSubject. Both values are read once, at construction.
     */
    class StudySettingsResult(study: Study) {
        val studySettings: StudySettings? = SettingsRepository.getInstance().findAppSettings(study.id)
        /**
         * Holds the isCurrentVersion result for the study. switchSubject goes ahead only when it
         * is true.
         */
        val archived: Boolean = isCurrentVersion(study.id)
    }
}
