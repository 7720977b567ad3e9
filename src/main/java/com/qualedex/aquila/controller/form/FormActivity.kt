/*
 * Runs one form session: it loads a form by the id in its intent, shows one page fragment at a
 * time for the current field or the review page, and turns the back, forward, done-editing, submit
 * and close controls into navigation requests. A click takes the inputEnabled lock and is routed
 * by dispatchNavigationByFragment according to the current fragment. It may pass through a
 * confirmation dialog and ends in performActionNow, which runs formViewModel.performNavigation in
 * the background and releases the lock. Moves between fields come from EventBus form events, each
 * checked against the form held in formViewModel and shown through handleFieldChange and
 * showField. formViewModel keeps the form across recreation, the uuids go into the instance
 * bundle, and the labels filled by loadFormData are sent with every form-closed analytics event.
 */
package com.qualedex.aquila.controller.form

import app.analytics.FormClosedOnSubmissionEvent
import app.analytics.FormClosedWhileEditingEvent
import app.analytics.FormClosedWhileReviewingEvent
import app.analytics.FormClosedWhileSteppingEvent
import app.analytics.NavigatedToEditField
import app.analytics.NavigatedToFieldBackwardEvent
import app.analytics.NavigatedToFieldForwardEvent
import app.analytics.NavigatedToReviewAfterEditEvent
import app.analytics.NavigatedToReviewEvent
import app.analytics.NotEnoughSpaceDialogDisplayedEvent
import app.analytics.TrackedEvent
import app.analytics.fieldResponsePayload
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.network.NetworkClient
import com.qualedex.aquila.FormController
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.HelpActivity
import com.qualedex.aquila.controller.MDActivity
import com.qualedex.aquila.controller.MDFragment
import com.qualedex.aquila.controller.MainActivity
import com.qualedex.aquila.controller.field.CommentFieldFragment
import com.qualedex.aquila.controller.field.FieldFragment
import com.qualedex.aquila.controller.field.VASBoxScaleV2FieldFragment
import com.qualedex.aquila.controller.login.LoginActivity
import com.qualedex.aquila.controller.review.ReviewFragment
import com.qualedex.aquila.controller.signature.SignatureActivity
import com.qualedex.aquila.controller.trainingmode.TrainingModeThankYouFragment
import com.qualedex.aquila.dispatchEvents
import com.qualedex.mitosis.utilities.convertCalendarToString
import core.AlertDialogBuilder
import core.Anims
import app.resources.AppConfig
import core.DialogStyles
import core.Dimens
import core.Ids
import core.Strings
import app.ui.binding.LoadingScreenBinding
import app.event.ErrorEvent
import app.event.FormEditingFieldEvent
import app.event.FormFieldChangedToNextEvent
import app.event.FormFieldChangedToPreviousEvent
import app.event.FormResponsesInvalidatedEvent
import app.event.FormReviewingEvent
import app.event.InvalidODMEvent
import app.event.NextFormEvent
import app.event.UpdateEnrolledTrainingStatusCompletedEvent
import app.event.UpdateEnrolledTrainingStatusRequestEvent
import form.field.BaseField
import form.field.CompositeForm
import form.field.NumericField
import form.field.TextField
import app.review.helpers.LoadingDialog
import app.review.helpers.SessionListener
import app.review.helpers.showLoadingDialog
import logging.LogPrinter
import app.controller.EventBusFacade
import app.model.Enrollment
import app.model.ResponseType
import app.model.Study
import app.model.StudyEnvironmentSite
import app.model.Subject
import app.model.User
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import progress.ProgressController
import app.forms.FileUtil
import analytics.events.EventDispatcher
import app.navigation.NavTransition
import app.navigation.applyRtlRotation
import utils.createNextFormDialog
import app.navigation.getDimensionFloat
import app.navigation.getStringResId
import app.navigation.hideKeyboard
import app.navigation.launchAsync
import app.navigation.runInBackground
import app.navigation.mirrorForLocale
import app.navigation.runCatchingSuspend
import app.navigation.launchForm
import utils.parseNextForm
import app.navigation.replaceFragment
import app.navigation.setDebouncedClickListener

/**
 * Implements ScrollingNoticeCallback so field fragments can fade the scrolling notice in and out,
 * and SessionListener for the loading dialog shown during submit and dismissed when the next-form
 * and invalid-ODM events arrive.
 */
open class FormActivity : MDActivity(), FieldFragment.ScrollingNoticeCallback, SessionListener {

    /**
     * Created in bindFormControls. showField writes progress into it, so showField must not run
     * before the controls are bound.
     */
    private lateinit var progressController: ProgressController
    /**
     * Taken from ViewModelProvider in onCreate before super.onCreate. It outlives recreation,
     * which is why onCreate rebinds instead of reloading when it already holds a form.
     */
    lateinit var formViewModel: FormViewModel
    /**
     * The fragment showField last placed in the container, or the ReviewFragment registered on
     * restore. Navigation routing, help, notice callbacks and close analytics all branch on its
     * type.
     */
    private var currentFragment: Fragment? = null
    /**
     * Non-null only while the dialog from showLoading is up; hideLoading dismisses and clears it.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Assigned in loadFormData or restored from the bundle under STUDY_UUID, and sent with every
     * form-closed analytics event.
     */
    private lateinit var studyuuid: String
    /**
     * Assigned in loadFormData or restored from the bundle under SUBJECT_UUID.
     */
    private lateinit var subjectuuid: String
    /**
     * Assigned in loadFormData or restored from the bundle under SITE_UUID.
     */
    private lateinit var siteuuid: String
    /**
     * Incremented by timerTask once per intervalMillis, starting at 1 on the first direct run:
     * after 12 seconds it holds 3. Sent as text with the form-closed events.
     */
    private var elapsedSeconds = 0
    private lateinit var binding: LoadingScreenBinding
    /**
     * A ResponseHandler made in bindFormControls and given to every field fragment showField
     * creates. onRestoreInstanceState checks whether it is initialized because binding may not
     * have happened yet.
     */
    private lateinit var responseListener: FieldFragment.ResponseListener
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Delay between timerTask ticks, in milliseconds.
     */
    private val intervalMillis = 5000
    /**
     * Analytics labels, empty until loadFormData fills them from the loaded form, study and site.
     */
    private var formName: String = ""
    private var formVersion: String = ""
    private var formDescription: String = ""
    private var formNumber: String = ""
    private var visitDate: String = ""
    private var createdDate: String = ""
    private var eventLabel: String = ""
    private var subjectLabel: String = ""
    private var visitNumber: String = ""
    private var pageLabel: String = ""
    private var sectionLabel: String = ""
    private var siteLabel: String = ""
    /**
     * The navigation lock. isInputLocked clears it for the first click, and each path that ends
     * without leaving the screen sets it back, as do onResume and enableInput.
     */
    private var inputEnabled = true

    // Counts elapsed intervals while the form is open
    private val timerTask = object : Runnable {
        override fun run() {
            elapsedSeconds += 1
            // Reposts itself, so the count runs until onDestroy removes the callback from the
            // handler.
            handler.postDelayed(this, intervalMillis.toLong())
        }
    }

    /**
     * Registered as a field initializer, before the activity starts, as the Activity Result API
     * requires. Every result goes to handleActivityResult.
     */
    open val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    /**
     * Handles the done-editing button used when a field was opened from the review page, sending
     * the user forward unless a fatal missing response must be confirmed first.
     */
    private fun onDoneEditingClicked() {
        if (isInputLocked()) return
        val fieldFragment = currentFragment as? FieldFragment<*>
        // isLandscapeAllowed acts as the fragment's consent to leave. A non-field fragment, or one
        // that refuses, only releases the lock.
        if (fieldFragment != null && fieldFragment.isLandscapeAllowed()) {
            val form = formViewModel.getFormState()
            if (form != null && form.isFatalCheckEnabled()) {
                // Only a FatalResponseMissing problem on the current field stops here. The fatal
                // dialog keeps the lock until the user answers it.
                if (formViewModel.getCurrentField()?.responseProblem == ResponseType.FatalResponseMissing) {
                    showFatalDialog()
                    return
                }
            }
            EventDispatcher.track(NavigatedToReviewAfterEditEvent())
            dispatchNavigationByFragment(NavigationAction.FORWARD)
        } else {
            inputEnabled = true
        }
    }

    /**
     * Forward button logic with three outcomes, checked in order: submit when the view model marks
     * the form completed on this field, update the training status, or check the response and step
     * forward.
     */
    private fun attemptSubmit() {
        if (isInputLocked()) return

        if (formViewModel.isCompletedOnField) {
            submitForm()
        } else if (formViewModel.shouldUpdateTrainingStatus()) {
            // Enrollment and user are loaded off the main thread and come back together, so the
            // request below is posted only when both exist and no error occurred.
            scope.runInBackground {
                EnrollmentAndUser(formViewModel.loadEnrollment(), formViewModel.loadUser())
            }.runCatchingSuspend<EnrollmentAndUser?> { data, error ->
                if (data?.user != null && data.enrollment != null && error == null) {
                    // The lock stays held. UpdateEnrolledTrainingStatusCompletedEvent finishes the
                    // activity when the request completes.
                    EventBusFacade.post(UpdateEnrolledTrainingStatusRequestEvent(data.enrollment, data.user))
                } else {
                    // Loading failed, so the lock is released to allow another try and the error
                    // is posted on the bus.
                    inputEnabled = true
                    EventBusFacade.post(
                        ErrorEvent(
                            "FormActivity",
                            "Failed to load enrollment or User while update training mode status",
                            error
                        )
                    )
                }
            }
        } else {
            if (formViewModel.getCurrentField() != null) {
                val form = formViewModel.getFormState()
                // The fatal check applies when the form requires every field or this field is
                // required. Otherwise an empty answer simply moves on.
                if (form?.requiresAllFields() == true || formViewModel.getCurrentField()?.isRequired == true) {
                    if (formViewModel.getCurrentField()?.responseProblem == ResponseType.FatalResponseMissing) {
                        showFatalDialog()
                        return
                    }
                }
            }
            // Reached for non-fatal cases and when there is no current field.
            advanceField()
        }
    }

    /**
     * Opens help for the class of the fragment on screen. Without a fragment nothing happens, and
     * the input lock is not taken.
     */
    private fun showHelp() {
        val fragment = currentFragment
        if (fragment != null) {
            startActivity(HelpActivity.createIntent(this, fragment.javaClass))
            overridePendingTransition(Anims.openEnter, Anims.openExit)
        }
    }

    private fun submitForm() {
        dispatchNavigationByFragment(NavigationAction.SUBMIT)
    }

    /**
     * Every navigation ends here. The view model performs it in the background, and the callback
     * only reports the outcome; the screen is changed by the onEvent handlers below, not by this
     * callback.
     */
    private fun performActionNow(action: NavigationAction, form: CompositeForm?) {
        scope.runInBackground {
            formViewModel.performNavigation(action, this@FormActivity, form)
        }.runCatchingSuspend<Boolean?> { succeeded, error ->
            inputEnabled = true
            if (error != null) {
                // The loading dialog from a SUBMIT is closed only on error here, and the failure
                // is posted as an ErrorEvent.
                hideLoading()
                EventBusFacade.post(ErrorEvent("FormActivity", "Unable to perform action: $action", error))
            } else if (succeeded == false) {
                LogPrinter.info("FormActivity", "Unable to perform action: $action")
            }
        }
    }

    /**
     * Shared by the field and review events. It ignores events for any form other than the one
     * held, and stores the editing flag before showing the page.
     */
    private fun handleFieldChange(
        isEditing: Boolean,
        transition: NavTransition,
        targetForm: CompositeForm?,
        showFirst: Boolean = false
    ) {
        if (targetForm == formViewModel.getFormState()) {
            // The editing flag is stored as the loading flag, which isComplete and
            // shouldSkipInstructions read later. Next and previous events store false.
            formViewModel.setLoading(isEditing)
            // showFirst passes no field, so createPageFragment picks the page. The review event
            // uses this.
            if (showFirst) {
                showField(transition = transition)
            } else {
                showField(FormController.getOrCreate().getFieldForForm(targetForm), transition)
            }
        }
    }

    /**
     * Does not take the lock itself. Callers already hold it, or, like the fatal dialog's positive
     * button, act on the click that took it.
     */
    private fun advanceField() {
        if (currentFragment is FieldFragment<*>) {
            if ((currentFragment as FieldFragment<*>).isLandscapeAllowed()) {
                dispatchNavigationByFragment(NavigationAction.FORWARD)
            } else {
                inputEnabled = true
            }
        } else {
            dispatchNavigationByFragment(NavigationAction.FORWARD)
        }
    }

    private fun loadFormData() {
        // -1 when the extra is missing.
        val formId = intent.getIntExtra("aquila.formactivity.intent.extra.FORM_ID", -1)
        scope.runInBackground {
            val form = formViewModel.loadForm(formId)
            // The user's form query leaves out the training form; the page loader hands on the
            // controller's current form for a study in training mode.
            val page = formViewModel.loadPage(form) ?: PageStateLoader(formId).invokeTyped()
            FormDetails(form ?: page.source, page.form, page.visit, page.pageRef)
        }.runCatchingSuspend<FormDetails?> { details, error ->
            if (details?.form != null && error == null) {
                // Binding and showing the first page happen here, before the analytics labels
                // below are filled.
                setCurrentForm(details.form)
                studyuuid = details.study?.uuid ?: ""
                siteuuid = details.site?.uuid ?: ""
                subjectuuid = details.subject?.uuid ?: ""
                studyuuid = details.study?.uuid ?: ""
                siteuuid = details.site?.uuid ?: ""
                subjectuuid = details.subject?.uuid ?: ""
                formName = details.form.getFormName() ?: ""
                formVersion = details.form.getFormOIDValue() ?: ""
                formNumber = details.form.getFormNumber().toString()
                formDescription = details.form.getRawFolderPath() ?: ""
                visitDate = details.form.getStartTime()?.convertCalendarToString() ?: ""
                createdDate = details.form.getCloseAt()?.convertCalendarToString() ?: ""
                subjectLabel = details.form.getPendingSignature()?.originalIsoString ?: ""
                visitNumber = details.form.getUniqueRaveIdentifier().toString()
                // A null study makes toString yield the text null rather than an empty label. This
                // label and sectionLabel are also passed to launchForm on NextFormEvent.
                pageLabel = details.study?.id.toString()
                sectionLabel = details.site?.id.toString()
                siteLabel = details.form.getSignatureState()?.originalIsoString ?: ""
            } else {
                // No form came back, so nothing is bound and the screen keeps its loading layout.
                EventBusFacade.post(ErrorEvent("FormActivity", "could not load form data", error))
            }
        }
    }

    /**
     * Routes a navigation request by the type of fragment on screen. when takes the first matching
     * branch, and a fragment of any other type gets no action.
     */
    private fun dispatchNavigationByFragment(request: NavigationAction) {
        val fragment = currentFragment
        when {
            fragment is ReviewFragment -> {
                val state = formViewModel.getFormState() ?: return
                // A form that needs a signature is submitted from the review page through
                // SignatureActivity. Its result comes back through handleActivityResult.
                if (request == NavigationAction.SUBMIT && state.requiresSignature()) {
                    // The lock is released because this activity stays open underneath the
                    // signature screen.
                    inputEnabled = true
                    SignatureActivity.start(this, state.getFormId(), formViewModel.getFormState()?.getFormId())
                } else {
                    dispatchNavigation(request)
                }
            }

            // Checked before the generic FieldFragment branch, so these fragments skip the field's
            // own loadField step and go straight to dispatchNavigation.
            fragment is TrainingModeThankYouFragment || fragment is CommentFieldFragment -> {
                dispatchNavigation(request)
            }

            // Field fragments first take their answer through loadField. The NavigationListener
            // built from the request, field and this activity receives the outcome, and the
            // request continues from there.
            fragment is FieldFragment<*> -> {
                // With no current field, nothing is dispatched.
                val field = fragment.currentField
                if (field != null) {
                    (fragment as FieldFragment<BaseField>).loadField(field, NavigationListener(request, field, this))
                }
            }
        }
    }

    private fun performAction(request: NavigationAction, currentForm: CompositeForm? = null) {
        // Only SUBMIT shows the loading dialog. Other actions run without it.
        if (request == NavigationAction.SUBMIT) {
            showLoading()
        }

        // When the inherited job was cancelled, it is renewed first and the action is posted 50 ms
        // later on the main looper instead of running at once.
        if (job.isCancelled) {
            renewJobIfCancelled()
            Handler(Looper.getMainLooper()).postDelayed({
                performActionNow(request, currentForm)
            }, 50L)
        } else {
            performActionNow(request, currentForm)
        }
    }

    /**
     * Stores the form and rebuilds the controls and first page from it. Passing null stores null
     * and leaves the screen unchanged, because bindFormControls returns early.
     */
    internal fun setCurrentForm(form: CompositeForm?) {
        formViewModel.setFormState(form)
        bindFormControls()
    }

    /**
     * Wires every button, fills the header, creates the progress controller and response listener,
     * then shows the page the controller holds for this form. Called after each load and on
     * recreation.
     */
    private fun bindFormControls() {
        val form = formViewModel.getFormState() ?: return

        binding.progress.formBackButton.setDebouncedClickListener { tryBack() }
        // For numeric and text fields the keyboard is hidden first and the click is replayed 50 ms
        // later on the main looper, so it runs after the hide request.
        binding.progress.formForwardButton.setDebouncedClickListener {
            if (getCurrentField() !is NumericField && getCurrentField() !is TextField) {
                attemptSubmit()
            } else {
                hideKeyboard()
                Handler(Looper.getMainLooper()).postDelayed({ attemptSubmit() }, 50L)
            }
        }
        // Submit goes straight to SUBMIT routing without taking the input lock.
        binding.progress.formSubmitButton.setDebouncedClickListener { submitForm() }
        binding.progress.formDoneEditingButton.setDebouncedClickListener {
            if (getCurrentField() !is NumericField && getCurrentField() !is TextField) {
                onDoneEditingClicked()
            } else {
                hideKeyboard()
                Handler(Looper.getMainLooper()).postDelayed({ onDoneEditingClicked() }, 50L)
            }
        }
        // Goes through the back-press callback registered in onCreate, so the x button and system
        // back share one close path, which training forms ignore.
        binding.header.xButton.setDebouncedClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.header.helpButton.setDebouncedClickListener { showHelp() }
        // The arrow images are rotated for right-to-left layouts, and the help icon is mirrored
        // for the locale.
        binding.progress.formBackButtonImage.applyRtlRotation()
        binding.progress.formForwardButtonImage.applyRtlRotation()
        binding.header.helpButton.mirrorForLocale()

        // Training forms show a string resource looked up by display name, and other forms show
        // their form name.
        if (formViewModel.getFormState()?.isTrainingForm() == true) {
            binding.header.formTitle.text = getString(getStringResId(form.getDisplayName()))
        } else {
            binding.header.formTitle.text = formViewModel.getFormState()?.getFormName()
        }
        // The subtitle is shown only when the form says so, with visibility taken from
        // nonTrainingVisibility.
        if (formViewModel.getFormState()?.showsSubtitle()!!) {
            binding.header.formSubtitle.visibility = formViewModel.nonTrainingVisibility
            binding.header.formSubtitle.text = formViewModel.getFormState()?.subtitleText()
        }
        binding.header.xButton.visibility = formViewModel.nonTrainingVisibility

        // Both objects are created here, before the first showField below, because showField uses
        // them.
        progressController = ProgressController(binding.progressBar)
        responseListener = ResponseHandler()
        // Keeps the soft keyboard hidden when the window gains focus. Fields that need it must
        // request it themselves.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // Resumes at the field the controller holds for this form. With no field,
        // createPageFragment receives null and picks the page itself.
        val field = FormController.getOrCreate().getFieldForForm(form)
        if (field != null) {
            showField(field, NavTransition.NONE)
        } else {
            showField(transition = NavTransition.NONE)
        }
        // After the first page is shown, the controller checks whether this form is closed.
        formViewModel.getFormState()?.let {
            FormController.getOrCreate().checkFormClosed(it)
        }
    }

    /**
     * Replaces the container's fragment with the page for field, or the page the view model picks
     * when field is null. It then resets every footer and header control from the view model.
     */
    private fun showField(field: BaseField? = null, transition: NavTransition = NavTransition.NORMAL) {
        // Hides any open keyboard before the page changes.
        val inputMethodManager = getSystemService("input_method") as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.coordinator.windowToken, 0)

        val fragment = formViewModel.createPageFragment(field)
        when (fragment) {
            is VASBoxScaleV2FieldFragment -> {
                // A scale reached by going back is told so before it is shown.
                fragment.setEnteredInReverse(transition == NavTransition.REVERSE)
                fragment.setResponseListener(responseListener)
                replaceFragment(fragment, Ids.fragmentContainer, navTransition = transition)
                // progressPercent is truncated to an Int, so 66.7 shows as 66. A null percent
                // leaves the bar as it was.
                formViewModel.progressPercent?.let { progressController.setProgress(it.toInt()) }
                onNoticeHidden(fragment)
            }

            is FieldFragment<*> -> {
                fragment.setResponseListener(responseListener)
                replaceFragment(fragment, Ids.fragmentContainer, navTransition = transition)
                formViewModel.progressPercent?.let { progressController.setProgress(it.toInt()) }
                onNoticeHidden(fragment)
            }

            is ReviewFragment, is TrainingModeThankYouFragment -> {
                replaceFragment(fragment, Ids.fragmentContainer, navTransition = transition)
                progressController.complete()
                onNoticeHidden(fragment)
            }
        }

        // The view model decides each control's visibility and enabled state for the new page, so
        // none keep their previous values.
        binding.header.helpButton.isEnabled = formViewModel.canNavigate
        binding.header.helpButton.visibility = formViewModel.submitButtonVisibility
        binding.progress.formBackButton.visibility = formViewModel.saveVisibility
        binding.progress.formForwardButton.visibility = formViewModel.nextButtonVisibility
        binding.progress.formSubmitButton.visibility = formViewModel.reviewIncompleteVisibility
        // The submit button starts disabled on every page. hideLoading enables it again.
        binding.progress.formSubmitButton.isEnabled = false
        binding.progress.formDoneEditingButton.visibility = formViewModel.progressVisibility
        // Forward and done-editing start enabled only if the view model judges this fragment
        // visible. ResponseHandler re-checks this after each answer.
        binding.progress.formForwardButton.isEnabled = formViewModel.isFragmentVisible(fragment)
        binding.progress.formDoneEditingButton.isEnabled = formViewModel.isFragmentVisible(fragment)
        binding.progress.formForwardButtonText.text = getText(formViewModel.messageResId)
        binding.progress.formForwardButtonImage.visibility = formViewModel.getReviewVisibility()
        // The dimension resource chosen by modeVisibility sets one width for both the forward and
        // back buttons.
        val buttonWidth = resources.getDimension(formViewModel.modeVisibility).toInt()
        binding.progress.formForwardButton.layoutParams.width = buttonWidth
        binding.progress.formBackButton.layoutParams.width = buttonWidth
        // From here on, notice callbacks and navigation routing treat this fragment as the current
        // one.
        currentFragment = fragment
    }

    /**
     * Confirmation shown before submitting a form that was reloaded and has no invalidated
     * responses. Confirming submits and records the closed-on-submission event with the elapsed
     * count and labels.
     */
    private fun buildSaveDialog(request: NavigationAction, currentForm: CompositeForm?) {
        val dialog = FormViewModel.createConfirmDialog(this)
        dialog.setOnPositive {
            performAction(request, currentForm)

            EventDispatcher.track(
                FormClosedOnSubmissionEvent(
                    elapsedSeconds.toString(),
                    studyuuid,
                    siteuuid,
                    subjectuuid,
                    formName,
                    formVersion,
                    formNumber,
                    formDescription,
                    visitDate,
                    createdDate,
                    subjectLabel,
                    visitNumber,
                    pageLabel,
                    sectionLabel,
                    siteLabel
                )
            )
        }
        // Declining only releases the lock and stays on the page.
        dialog.setOnNegative { inputEnabled = true }
        dialog.create()
        dialog.show()
    }

    /**
     * Same flow as buildSaveDialog with the submit dialog's text. It is used when responses
     * changed, the reload failed, or there is no form id.
     */
    private fun showFormSubmitDialog(request: NavigationAction, currentForm: CompositeForm? = null) {
        val dialog = FormViewModel.createSubmitDialog(this)
        dialog.setOnPositive {
            performAction(request, currentForm)

            EventDispatcher.track(
                FormClosedOnSubmissionEvent(
                    elapsedSeconds.toString(),
                    studyuuid,
                    siteuuid,
                    subjectuuid,
                    formName,
                    formVersion,
                    formNumber,
                    formDescription,
                    visitDate,
                    createdDate,
                    subjectLabel,
                    visitNumber,
                    pageLabel,
                    sectionLabel,
                    siteLabel
                )
            )
        }
        dialog.setOnNegative { inputEnabled = true }
        dialog.create()
        dialog.show()
    }

    /**
     * Warns that a response the form treats as fatal is missing.
     */
    private fun showFatalDialog() {
        val dialog = FormViewModel.createWarningDialog(this)
        // Confirming moves on despite the missing response. Declining returns to the field with
        // the lock released.
        dialog.setOnPositive { advanceField() }
        dialog.setOnNegative { inputEnabled = true }
        dialog.create()
        dialog.show()
    }

    /**
     * Shown when there is too little space to submit. Its only button dismisses it.
     */
    private fun showCancelDialog() {
        val dialog = FormViewModel.createNotEnoughSpaceDialog(this)
        dialog.setOnNegative { dialog.dismiss() }
        dialog.create()
        dialog.show()
    }

    /**
     * Handles results from screens launched through activityResultLauncher.
     */
    private fun handleActivityResult(result: ActivityResult) {
        // Missing data gives null and a missing extra gives 0. Only 1 goes on.
        val requestCode = result.data?.getIntExtra("OnActivityResultRequestCode", 0)
        if (requestCode == 1) {
            // Result 2 submits at once, result 3 asks first, and any other code is ignored.
            when (result.resultCode) {
                2 -> performAction(NavigationAction.SUBMIT)
                3 -> confirmSubmission()
            }
        }
    }

    /**
     * Chooses the confirmation dialog for SUBMIT by reloading the current form.
     */
    private fun confirmSubmission() {
        val formId = formViewModel.getFormState()?.getFormId()
        if (formId != -1) {
            scope.runInBackground {
                formViewModel.loadForm(formId)
            }.runCatchingSuspend<CompositeForm?> { form, error ->
                if (error == null && form != null && !formViewModel.isChanged) {
                    buildSaveDialog(NavigationAction.SUBMIT, form)
                } else {
                    showFormSubmitDialog(NavigationAction.SUBMIT, form)
                }
            }
        } else {
            showFormSubmitDialog(NavigationAction.SUBMIT)
        }
    }

    /**
     * Performs a request that has passed fragment routing. BACK and FORWARD run at once, CLOSE
     * asks to discard first, and SUBMIT checks training mode and free space before confirming.
     */
    internal fun dispatchNavigation(action: NavigationAction) {
        when (action) {
            NavigationAction.FORWARD -> {
                performAction(action)
            }

            NavigationAction.BACK -> {
                performAction(action)
            }

            // Only the discard dialog's positive button closes the form. The analytics event
            // recorded depends on where the user was.
            NavigationAction.CLOSE -> {
                val builder = FormViewModel.createDiscardDialog(this)
                builder.setOnPositive {
                    performAction(action)

                    // Review page, field opened from review, or field reached by stepping each
                    // give a different event. Any other fragment records none.
                    when (currentFragment) {
                        is ReviewFragment -> EventDispatcher.track(
                            FormClosedWhileReviewingEvent(
                                elapsedSeconds.toString(),
                                studyuuid,
                                siteuuid,
                                subjectuuid,
                                formName,
                                formVersion,
                                formNumber,
                                formDescription,
                                visitDate,
                                createdDate,
                                subjectLabel,
                                visitNumber,
                                pageLabel,
                                sectionLabel,
                                siteLabel
                            )
                        )

                        is FieldFragment<*> -> {
                            // isComplete is true when the field was opened for editing from the
                            // review page.
                            if (isComplete()) {
                                EventDispatcher.track(
                                    FormClosedWhileEditingEvent(
                                        elapsedSeconds.toString(),
                                        studyuuid,
                                        siteuuid,
                                        subjectuuid,
                                        formName,
                                        formVersion,
                                        formNumber,
                                        formDescription,
                                        visitDate,
                                        createdDate,
                                        subjectLabel,
                                        visitNumber,
                                        pageLabel,
                                        sectionLabel,
                                        siteLabel
                                    )
                                )
                            } else {
                                EventDispatcher.track(
                                    FormClosedWhileSteppingEvent(
                                        elapsedSeconds.toString(),
                                        studyuuid,
                                        siteuuid,
                                        subjectuuid,
                                        formName,
                                        formVersion,
                                        formNumber,
                                        formDescription,
                                        visitDate,
                                        createdDate,
                                        subjectLabel,
                                        visitNumber,
                                        pageLabel,
                                        sectionLabel,
                                        siteLabel
                                    )
                                )
                            }
                        }
                    }
                }

                builder.create()
                builder.show()
            }

            NavigationAction.SUBMIT -> {
                // Training forms are not submitted from the review page.
                val form = formViewModel.getFormState()
                // A training form on the review page shows the page the view model picks, with the
                // lock released, instead of submitting.
                if (form != null && form.isTrainingForm() && formViewModel.isReviewPage) {
                    inputEnabled = true
                    showField(transition = NavTransition.NORMAL)
                } else if (FileUtil().hasSpaceFor(AppConfig.INSTANCE.timeoutMillis)) {
                    confirmSubmission()
                } else {
                    EventDispatcher.track(NotEnoughSpaceDialogDisplayedEvent())
                    showCancelDialog()
                }
            }
        }
    }

    // Lets one navigation through and blocks further input until it is re-enabled
    private fun isInputLocked(): Boolean {
        // Two quick taps: the first finds the flag true, sets it false and returns false; the
        // second returns true and is dropped.
        if (!inputEnabled) return true
        inputEnabled = false
        return false
    }

    /**
     * Back button handler. It goes back only when the current MDFragment allows interaction, and
     * otherwise releases the lock.
     */
    private fun tryBack() {
        if (isInputLocked()) return
        val mdFragment = currentFragment as? MDFragment
        if (mdFragment != null && mdFragment.allowsInteraction()) {
            dispatchNavigationByFragment(NavigationAction.BACK)
        } else {
            inputEnabled = true
        }
    }

    /**
     * CLOSE is routed like other requests, so a field fragment handles its answer before the
     * discard dialog appears.
     */
    private fun requestClose() {
        dispatchNavigationByFragment(NavigationAction.CLOSE)
    }

    /**
     * Lets fragments and listeners release the navigation lock from outside.
     */
    fun enableInput() {
        inputEnabled = true
    }

    /**
     * Same value as getCurrentFormData. Both read the form state held by the view model.
     */
    fun getCurrentForm(): CompositeForm? = formViewModel.getFormState()

    fun getCurrentField(): BaseField? = formViewModel.getCurrentField()

    fun getCurrentFormData(): CompositeForm? = formViewModel.getFormState()

    /**
     * Space left for a page between the header and footer, in pixels. For example, 1800 measured
     * minus 120 and 160 gives 1520. Before the first layout, measuredHeight is 0 and the result is
     * negative.
     */
    fun getAvailableHeight(): Float =
        binding.coordinator.measuredHeight -
                getDimensionFloat(Dimens.headerHeight) -
                getDimensionFloat(Dimens.footerHeight)

    /**
     * Returns the flag handleFieldChange stores from isEditing: true after FormEditingFieldEvent,
     * false after the next, previous and review events.
     */
    fun isComplete(): Boolean {
        return formViewModel.isLoading
    }

    /**
     * True if the view model requires a response or the current field is marked required.
     */
    fun isResponseRequired(): Boolean {
        return formViewModel.requiresResponse() || getCurrentField()?.isRequired == true
    }

    /**
     * True when the current field may be left without a response, so a selected answer may be
     * cleared and the field skipped.
     */
    fun canAdvance(): Boolean = !isResponseRequired()

    fun getPageLabel(): String = pageLabel

    /**
     * A field opened for editing from the review page shows its scale without the instructions.
     */
    fun shouldSkipInstructions(): Boolean = isComplete()

    /**
     * Holds the site id text set by loadFormData.
     */
    fun getSectionLabel(): String = sectionLabel

    /**
     * The review page needs no scrolling notice.
     */
    fun setupReviewMode() {
        binding.textScrollingNotice.visibility = View.INVISIBLE
    }

    /**
     * Makes the review page the current screen, also when the system restored it.
     */
    fun registerReviewFragment(fragment: ReviewFragment) {
        currentFragment = fragment
    }

    /**
     * start becomes the page index and end the page count in the view model.
     */
    fun setFieldRange(start: Int, end: Int) {
        formViewModel.setPageIndex(start)
        formViewModel.setPageCount(end)
    }

    /**
     * Fades the scrolling notice in for the current fragment only. Calls from any other fragment
     * are ignored.
     */
    override fun onNoticeVisible(fragment: Fragment) {
        if (fragment !== currentFragment) return

        // Already visible: return without restarting the fade.
        if (binding.textScrollingNotice.visibility == View.VISIBLE) return

        val animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in)
        binding.textScrollingNotice.startAnimation(animation)
        binding.textScrollingNotice.visibility = View.VISIBLE
    }

    /**
     * Shows the loading dialog with the submit button disabled.
     */
    override fun showLoading() {
        // Dismisses a dialog that is still up, so only one is ever referenced.
        hideLoading()
        binding.progress.formSubmitButton.isEnabled = false
        loadingDialog = showLoadingDialog()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
        binding.progress.formSubmitButton.isEnabled = true
        loadingDialog = null
    }

    /**
     * Fades the notice out, mirroring onNoticeVisible. Calls from fragments that are not current,
     * or while it is already invisible, do nothing.
     */
    override fun onNoticeHidden(fragment: Fragment) {
        if (fragment !== currentFragment) return

        if (binding.textScrollingNotice.visibility == View.INVISIBLE) return

        val animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out)
        binding.textScrollingNotice.startAnimation(animation)
        binding.textScrollingNotice.visibility = View.INVISIBLE
    }

    override fun finish() {
        super.finish()
        // Applies the closing animation on every finish, including after submit and training
        // status updates.
        overridePendingTransition(Anims.closeEnter, Anims.closeExit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so that any restored fragment calling into this activity
        // during super.onCreate finds it set.
        formViewModel = ViewModelProvider(this).get(FormViewModel::class.java)
        super.onCreate(savedInstanceState)

        binding = LoadingScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A held form means recreation, so the controls are rebound without reloading or
        // restarting the timer.
        if (formViewModel.getFormState() != null) {
            bindFormControls()
        } else {
            // The first run counts 1 at once and schedules the next tick.
            timerTask.run()
            loadFormData()
        }

        // Enabled permanently, so system back never closes the activity by default.
        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val formData = formViewModel.getFormState()
                    // Training forms ignore back. Other forms go through the CLOSE routing and
                    // discard dialog.
                    if (formData != null && !formData.isTrainingForm()) {
                        requestClose()
                    }
                }
            })
    }

    /**
     * Closes the loading dialog and stops the timer before the activity goes away.
     */
    override fun onDestroy() {
        hideLoading()
        handler.removeCallbacks(timerTask)
        super.onDestroy()
        currentFragment = null
    }

    /**
     * An invalid ODM event loads the user and then offers a dialog. Cancelling records analytics,
     * and the negative button hands the event, activity and user to the view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: InvalidODMEvent) {
        scope.runInBackground {
            formViewModel.loadUser()
        }.runCatchingSuspend<User?> { user, _ ->
            hideLoading()

            val dialog = FormViewModel.createInvalidOdmDialog(this)
            dialog.setOnCancel { SaveFormAnalytics(event).invoke() }
            dialog.setOnNegative { formViewModel.handleInvalidOdm(event, this, user) }
            dialog.create()
            dialog.show()
        }
    }

    override fun onPause() {
        super.onPause()
        val formData = formViewModel.getFormState()
        if (formData != null) {
            // The controller is told on every pause that this form is open.
            FormController.getOrCreate().notifyFormOpened(formData)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        for (fragment in supportFragmentManager.fragments) {
            // Restored field fragments get the listener back only when bindFormControls has
            // already created it.
            if (fragment is FieldFragment<*> && ::responseListener.isInitialized) {
                fragment.setResponseListener(responseListener)
            }
        }
        // Restore state members from saved instance
        savedInstanceState.getString("STUDY_UUID")?.let { studyuuid = it }
        savedInstanceState.getString("SITE_UUID")?.let { siteuuid = it }
        savedInstanceState.getString("SUBJECT_UUID")?.let { subjectuuid = it }
        // Fields are read before super restores the rest, and only keys present in the bundle
        // overwrite the uuids.
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Covers the case where the form did not load in onCreate.
        if (formViewModel.getFormState() == null) {
            loadFormData()
        }
        // Each return to the screen releases the lock, including after signature, help or a dialog
        // left open.
        inputEnabled = true
        val formData = formViewModel.getFormState()
        if (formData != null) {
            FormController.getOrCreate().checkFormClosed(formData)
        }
    }

    /**
     * The uuids are lateinit, so only those already assigned are saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::studyuuid.isInitialized) outState.putString("STUDY_UUID", studyuuid)
        if (::siteuuid.isInitialized) outState.putString("SITE_UUID", siteuuid)
        if (::subjectuuid.isInitialized) outState.putString("SUBJECT_UUID", subjectuuid)
    }

    /**
     * Loads the user, then either asks whether to leave or opens the next form in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: NextFormEvent) {
        scope.runInBackground {
            formViewModel.loadUser()
        }.runCatchingSuspend<User?> { user, _ ->
            hideLoading()

            // The first element of parseNextForm's result for the next form's oid chooses the
            // dialog.
            if (parseNextForm(event.nextForm.getOid()).first) {
                val dialog = createNextFormDialog(this)
                // Declining only sets a cancelled result and leaves the activity open. Accepting
                // finishes it.
                dialog.setOnNegative { setResult(Activity.RESULT_CANCELED) }
                dialog.setOnPositive { finish() }
                dialog.create()
                dialog.show()
            } else {
                // The next form is launched with this form's page and section labels. Its callback
                // closes the loading dialog.
                launchForm(
                    scope,
                    event.nextForm,
                    false,
                    user,
                    true,
                    pageLabel,
                    sectionLabel
                ) {
                    hideLoading()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: FormFieldChangedToNextEvent) {
        // The analytics event uses the field the controller holds for the event's form. With none,
        // nothing is tracked, but the page still changes.
        val field = FormController.getOrCreate().getFieldForForm(event.form)
        if (field != null) {
            EventDispatcher.track(
                NavigatedToFieldForwardEvent(field.fieldOID, field.fieldType.name, field.isVisible)
            )
        }
        handleFieldChange(false, NavTransition.NORMAL, event.form)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: FormFieldChangedToPreviousEvent) {
        val field = FormController.getOrCreate().getFieldForForm(event.form)
        if (field != null) {
            EventDispatcher.track(
                NavigatedToFieldBackwardEvent(field.fieldOID, field.fieldType.name, field.isVisible)
            )
        }
        // REVERSE makes the page enter from the opposite side and tells a scale it was entered in
        // reverse.
        handleFieldChange(false, NavTransition.REVERSE, event.form)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: FormEditingFieldEvent) {
        val field = FormController.getOrCreate().getFieldForForm(event.form)
        if (field != null) {
            EventDispatcher.track(
                NavigatedToEditField(field.fieldOID, field.fieldType.name, field.isVisible)
            )
        }
        // Editing sets the loading flag, so the done-editing controls and the editing close
        // analytics apply to this field.
        handleFieldChange(true, NavTransition.REVERSE, event.form)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: FormReviewingEvent) {
        EventDispatcher.track(NavigatedToReviewEvent())
        // Stores whether the form has XFB conditions before the review page is created.
        formViewModel.setPendingResult(event.doesFormHaveXFBConditions)
        // showFirst passes no field, so createPageFragment chooses the page.
        handleFieldChange(false, NavTransition.NORMAL, event.form, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: FormResponsesInvalidatedEvent) {
        // Only the open form is marked changed. That makes confirmSubmission use the submit
        // dialog.
        if (event.form == formViewModel.getFormState()) {
            formViewModel.setChanged(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: UpdateEnrolledTrainingStatusCompletedEvent) {
        // The session is cleared before either outcome.
        FormController.getOrCreate().clearSession()
        val result = event.response
        // A null response has a null status, so it takes the success branch with RESULT_OK.
        if (result?.resultStatus == NetworkClient.ResultStatus.EPRO_SERVICE_DOWN) {
            val builder = AlertDialogBuilder(this)
            builder.setIconStyle(DialogStyles.standard)
            builder.setTitle(Strings.serviceDownTitle)
            builder.setMessageRes(Strings.serviceDownMessage)
            builder.setPositiveTextRes(Strings.confirmButton)
            // Finishes with a cancelled result and then logs out without the extra step the false
            // flag turns off.
            builder.onPositive {
                setResult(Activity.RESULT_CANCELED, intent)
                finish()
                UserController.getInstance().logOut(false)
            }
            builder.create()
            builder.show()
        } else {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    companion object {

        /**
         * Launches this activity for a form id through the caller's own launcher. Only
         * MainActivity and LoginActivity launch it.
         */
        fun start(context: Activity, formId: Int) {
            val intent = Intent(context, FormActivity::class.java)
            intent.putExtra("aquila.formactivity.intent.extra.FORM_ID", formId)
            // Stored as 3, which handleActivityResult in this class does not act on; only 1 passes
            // its check.
            intent.putExtra("OnActivityResultRequestCode", 3)
            // Brings an existing instance to the front instead of stacking a second one.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            if (context is MainActivity) {
                context.enrollmentLauncher.launch(intent)
            } else if (context is LoginActivity) {
                context.resultLauncher.launch(intent)
            }
            context.overridePendingTransition(Anims.openEnter, Anims.openExit)
        }
    }

    /**
     * BACK and FORWARD run as soon as routing ends. CLOSE and SUBMIT first pass through dialogs.
     */
    enum class NavigationAction { BACK, FORWARD, CLOSE, SUBMIT }

    /**
     * Result of the background load in attemptSubmit. Both must be non-null to request a training
     * status update.
     */
    private class EnrollmentAndUser(val enrollment: Enrollment?, val user: User?)

    /**
     * Result of the background load in loadFormData. form decides success, and the others give the
     * uuids and the id labels.
     */
    private class FormDetails(
        val form: CompositeForm?,
        val study: Study?,
        val site: StudyEnvironmentSite?,
        val subject: Subject?
    )

    /**
     * Re-checks the forward and done-editing buttons after every answer, since showField enables
     * them only from the view model's state at display time.
     */
    private inner class ResponseHandler : FieldFragment.ResponseListener {
        override fun onResponse() {
            // Records a field-response analytics event with the current field's payload, which is
            // null when there is no field.
            dispatchEvents(TrackedEvent.FieldResponseEntered, formViewModel.getCurrentField()?.fieldResponsePayload())
            binding.progress.formForwardButton.isEnabled =
                formViewModel.isFragmentVisible(currentFragment)
            binding.progress.formDoneEditingButton.isEnabled =
                formViewModel.isFragmentVisible(currentFragment)
        }
    }
}
