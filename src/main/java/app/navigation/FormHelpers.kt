/*
 * Helpers for the form list and form start flow: they compute lock state, build dialogs,
 * backgrounds and arrow rotations, pick forms by the user's role, and assemble FormListData from
 * the repositories and the medication cache. launchForm ties the pieces together. It runs
 * hasNoMultiFieldParents and FormController.startForm through launchAsync off the main thread,
 * then handles the outcome on the main thread via runCatchingSuspend. Caregivers get caregiver
 * forms and everyone else patient forms, both in findFormForUser and in buildFormListData.
 */
package app.navigation

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import app.controller.EventBusFacade
import app.event.LoggingEvent
import app.mapping.getRole
import app.formlist.FormListData
import app.medication.MedicationListCache
import app.model.FieldType
import app.model.FormType
import app.model.RespondentType
import app.model.Subject
import app.model.SubmitterType
import app.model.FieldTemplate
import app.model.User
import app.repository.ConditionResolver
import app.repository.FieldTemplateRepository
import app.repository.FormRepository
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.RichMessageDialog
import app.resources.StringResourceIds
import app.review.helpers.SessionListener
import com.qualedex.aquila.FormController
import com.qualedex.aquila.controller.BaseActivity
import com.qualedex.aquila.controller.formlist.FormListFragment
import form.field.CompositeForm
import kotlinx.coroutines.CoroutineScope
import java.util.Date
import java.util.concurrent.TimeUnit

private val oneMinuteInMillis = TimeUnit.MINUTES.toMillis(1)

/**
 * Returns (lockedOut, withinFirstMinute). A locked-out form gives (true, false). A locked,
 * non-DynamicList form with a submitter signature gives true as the second value only while now is
 * before signature time plus one minute. For example, signed at 10:00:00 and checked at 10:00:30
 * yields (false, true), and checked at 10:01:30 yields (false, false). Every other form gives
 * (false, false).
 */
fun lockStatus(form: CompositeForm): Pair<Boolean, Boolean> {
    return if (form.isLockedOut) {
        Pair(true, false)
    } else {
        if (form.isLocked && form.formType != FormType.DynamicList && form.getSubmitterSignature() != null) {
            // A signature without a calendar counts as time 0, so the deadline is one minute after
            // the epoch and the second value comes out false.
            val oneMinuteAfterSignature = oneMinuteInMillis + (form.getSubmitterSignature()
                ?.calendar?.timeInMillis ?: 0)
            val currentTime = Date()
            val hasOneMinutePassedSinceSignature =
                currentTime.before(Date(oneMinuteAfterSignature))
            Pair(false, hasOneMinutePassedSinceSignature)
        } else {
            Pair(false, false)
        }
    }
}

/**
 * Only builds the dialog and returns it; unlike the show helpers below, it neither creates nor
 * shows it.
 */
fun BaseActivity.buildErrorDialog(): RichMessageDialog {
    val dialog = RichMessageDialog(this)
    dialog.setTitleText(getString(StringResourceIds.alertTitle))
    dialog.setMessageText(getString(StringResourceIds.errorDialogMessage))
    dialog.setNegativeTextValue(getString(StringResourceIds.errorDialogNegativeButton))
    dialog.setPositiveTextValue(getString(StringResourceIds.errorDialogPositiveButton))
    return dialog
}

/**
 * Retry counterpart of buildErrorDialog, also returned unshown.
 */
fun BaseActivity.buildRetryDialog(): RichMessageDialog {
    val dialog = RichMessageDialog(this)
    dialog.setTitleText(getString(StringResourceIds.alertTitle))
    dialog.setMessageText(getString(StringResourceIds.retryDialogMessage))
    dialog.setPositiveTextValue(getString(StringResourceIds.retryDialogPositiveButton))
    dialog.setNegativeTextValue(getString(StringResourceIds.retryDialogNegativeButton))
    return dialog
}

/**
 * StateListDrawable uses the first state set that matches. Pressed and focused therefore go first,
 * and the empty state set, which matches anything, is added last as the default. With a null
 * context the drawable has no states at all.
 */
fun CornerType.createCornerDrawable(context: Context?): StateListDrawable {
    val stateListDrawable = StateListDrawable()
    if (context != null) {
        stateListDrawable.addState(
            intArrayOf(android.R.attr.state_pressed),
            ColorDrawable(context.getColor(ColorIds.pressedBackground))
        )
        stateListDrawable.addState(
            intArrayOf(android.R.attr.state_focused),
            ColorDrawable(context.getColor(ColorIds.pressedBackground))
        )
        // Other CornerType values add no default state, leaving only the pressed and focused
        // backgrounds.
        when (this) {
            CornerType.NO_CORNER -> {
                val drawable = ColorDrawable(context.getColor(ColorIds.itemBackground))
                stateListDrawable.addState(kotlin.IntArray(0), drawable)
            }

            CornerType.TOP_CORNER -> {
                val drawable = context.getDrawable(DrawableIds.topCornerBackground)
                stateListDrawable.addState(kotlin.IntArray(0), drawable)
            }

            CornerType.BOTTOM_CORNER -> {
                val drawable = context.getDrawable(DrawableIds.bottomCornerBackground)
                stateListDrawable.addState(kotlin.IntArray(0), drawable)
            }

            CornerType.BOTH_CORNER -> {
                val drawable = context.getDrawable(DrawableIds.bothCornerBackground)
                stateListDrawable.addState(kotlin.IntArray(0), drawable)
            }

            else -> {
            }
        }
    }
    return stateListDrawable
}

/**
 * Returns content width plus the horizontal margin on both sides, for example 600 + 16 * 2 = 632,
 * or null when the fragment has no context. The lazy is read at once, so nothing is cached between
 * calls.
 */
fun FormListFragment.measureFormWidth(): Float? {
    val context = this.getContext()
    return if (context != null) {
        lazy {
            context.getDimensionFloat(DimenIds.formContentWidth) + context.getDimensionFloat(
                DimenIds.formHorizontalMargin
            ) * 2
        }.value
    } else {
        null
    }
}

/**
 * Rotates from 180 to 0 degrees about the view's centre over 200 ms, slowing down as it goes.
 * Pivot type 1 is relative to self, at 0.5 and 0.5. fillAfter keeps the end angle after it
 * finishes.
 */
fun createCollapseAnimation(): RotateAnimation {
    val collapseAnimation = RotateAnimation(
        180.0f,
        0.0f,
        1.toInt(),
        0.5f,
        1.toInt(),
        0.5f
    )
    collapseAnimation.setInterpolator(DecelerateInterpolator())
    collapseAnimation.setFillAfter(true)
    collapseAnimation.setDuration(200L)
    return collapseAnimation
}

/**
 * True when no field template for the form's submitter type is a MultiFieldParent, which includes
 * having no templates; launchForm starts a form only when this holds.
 */
fun hasNoMultiFieldParents(form: CompositeForm): Boolean {
    val submitterType = form.getSubmitterTypeValue()
    return FieldTemplateRepository.getInstance().findFieldTemplates(submitterType)
        .none { (it as FieldTemplate).fieldType == FieldType.MultiFieldParent }
}

/**
 * Returns null when id is null or the user has no subject; otherwise it looks the form up limited
 * to the submitter types for the subject's role.
 */
fun findFormForUser(id: Int?, user: User?): CompositeForm? {
    id?.let {
        val subject = user?.findSubject()
        if (subject != null) {
            // Caregivers get caregiver forms, everyone else patient forms
            val respondentTypes = if (subject.getRole() == RespondentType.Caregiver) {
                listOf(
                    SubmitterType.CaregiverAtHome,
                    SubmitterType.PatientOrCaregiverAtHome,
                    SubmitterType.PatientOnSiteOrCaregiverAtHome
                )
            } else {
                listOf(SubmitterType.Patient, SubmitterType.PatientOrCaregiverAtHome)
            }
            return FormRepository.getInstance().findForm(id, respondentTypes = respondentTypes)
        }
    }
    return null
}

/**
 * A null enrollment returns FormListData left at its defaults. Without a context, medications are
 * reported unavailable and empty with a count of 0. Due and upcoming forms are filtered by role,
 * and a null user or subject takes the patient branch.
 */
fun buildFormListData(enrollment: Subject?, user: User?, context: Context?): FormListData {
    val formListData = FormListData()
    if (enrollment != null) {
        val enrollmentId = enrollment.id
        val (medicationsAvailable, medications) =
            context?.let { MedicationListCache.loadMedications(it) } ?: Pair(false, emptyList())
        formListData.medicationsAvailable = medicationsAvailable
        formListData.medications = medications
        formListData.medicationCount =
            if (context != null) MedicationListCache.getMedicationCount(context) else 0
        val formRepository = FormRepository.getInstance()
        val conditionResolver = ConditionResolver.getInstance()
        val subject = user?.findSubject()
        if (subject?.getRole() == RespondentType.Caregiver) {
            formListData.dueForms = formRepository.getDueForms(enrollmentId).filter { it.isCaregiverForm }
            formListData.upcomingForms =
                formRepository.getUpcomingForms(enrollmentId).filter { it.isCaregiverForm }
        } else {
            formListData.dueForms = formRepository.getDueForms(enrollmentId).filter { it.isPatientForm }
            formListData.upcomingForms =
                formRepository.getUpcomingForms(enrollmentId).filter { it.isPatientForm }
        }
        formListData.conditions = conditionResolver.resolveConditions(enrollmentId)
    }
    return formListData
}

/**
 * Mirror of createCollapseAnimation, rotating from 0 to 180 degrees with the same pivot,
 * interpolator, fill and 200 ms duration.
 */
fun createExpandAnimation(): RotateAnimation {
    val collapseAnimation =
        RotateAnimation(
            0.0f,
            180.0f,
            1.toInt(),
            0.5f,
            1.toInt(),
            0.5f
        )
    collapseAnimation.setInterpolator(DecelerateInterpolator())
    collapseAnimation.setFillAfter(true)
    collapseAnimation.setDuration(200L)
    return collapseAnimation
}

/**
 * Used by launchForm when the form did not start or the task threw; the texts here are literal
 * strings, not string resources.
 */
fun BaseActivity.showNoVisibleQuestionsDialog() {
    val dialog = RichMessageDialog(this)
    dialog.setTitleText("No Visible Questions.")
    dialog.setMessageText("Please log out and then log back in to update the task list on this device.")
    dialog.setPositiveTextValue(getString(StringResourceIds.acknowledgeButton))
    dialog.create()
    dialog.show()
}

fun BaseActivity.showFormUnavailableDialog() {
    val dialog = RichMessageDialog(this)
    dialog.setMessageText(getString(StringResourceIds.formUnavailableMessage))
    dialog.setPositiveTextValue(getString(StringResourceIds.acknowledgeButton))
    dialog.create()
    dialog.show()
}

/**
 * The task yields (canStart, startResult). When canStart is false, the unavailable dialog is
 * shown. When startResult is not true, or an exception came back, the no-visible-questions dialog
 * is shown and a LoggingEvent is posted.
 */
fun BaseActivity.launchForm(
    scope: CoroutineScope,
    form: CompositeForm,
    hasInterimChanges: Boolean,
    subject: User?,
    shouldStartDynamicFormList: Boolean,
    studyEnvironmentName: String,
    siteName: String,
    completion: () -> Unit
) {
    (this as? SessionListener)?.showLoading()
    // Launch the form start task on the coroutine scope
    scope.launchAsync {
        // Runs on Dispatchers.IO inside the lazy Deferred, which starts only when
        // runCatchingSuspend awaits it.
        val canStartUserForm = hasNoMultiFieldParents(form)
        if (canStartUserForm) {
            val startForm = FormController.getInstance().startForm(
                form,
                hasInterimChanges,
                subject,
                shouldStartDynamicFormList,
                studyEnvironmentName,
                siteName
            )
            return@launchAsync Pair(true, startForm)
        } else {
            return@launchAsync Pair(false, false)
        }
    }.runCatchingSuspend { result, exception ->
        val pair = result as Pair<*, *>?
        val canStartUserForm: Boolean? = pair?.first as Boolean?
        val startForm: Boolean? = pair?.second as Boolean?
        when {
            canStartUserForm == false -> {
                showFormUnavailableDialog()
            }

            // An exception leaves result null, so both flags are null and this branch is taken
            // rather than the unavailable dialog.
            startForm != true || exception != null -> {
                showNoVisibleQuestionsDialog()
                EventBusFacade.postContinuousEvent(
                    LoggingEvent(
                        this::class.simpleName ?: "StartForm",
                        "Error starting form",
                        exception
                    )
                )
            }
        }
        (this as? SessionListener)?.hideLoading()
        // hideLoading and completion run after either branch, but not after cancellation, because
        // runCatchingSuspend then returns before calling this block.
        completion()
    }
}
