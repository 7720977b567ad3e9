/*
 * Holds the state of one form screen and turns it into page fragments and view flags. That state
 * is the loaded form, the field on show, the page position, the loading and changed flags, and
 * whether the training thank-you page is up. createPageFragment picks the next page: a fragment
 * chosen by the field's type, or else the review or thank-you page. The builders it calls set
 * currentField and thankYouShown, and every visibility getter reads those two at call time. Since
 * the getters read the setters' values live, the form and flags must be set before the UI asks for
 * a visibility. The companion object builds configured dialogs for an activity.
 */
package com.qualedex.aquila.controller.form

import android.app.Activity
import android.os.Bundle
import android.text.Spanned
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.qualedex.aquila.FormController
import com.qualedex.aquila.controller.field.BSS7FieldFragment
import com.qualedex.aquila.controller.field.BarcodeScannerFieldFragment
import com.qualedex.aquila.controller.field.BristolFieldFragment
import com.qualedex.aquila.controller.field.CommentFieldFragment
import com.qualedex.aquila.controller.field.DateTimeFieldFragment
import com.qualedex.aquila.controller.field.DictionaryFieldFragment
import com.qualedex.aquila.controller.field.DynamicListFieldFragment
import com.qualedex.aquila.controller.field.FacesPainScaleFieldFragment
import com.qualedex.aquila.controller.field.FieldFragment
import com.qualedex.aquila.controller.field.FiveFacesFieldFragment
import com.qualedex.aquila.controller.field.FourFacesFieldFragment
import com.qualedex.aquila.controller.field.FourPointScaleFieldFragment
import com.qualedex.aquila.controller.field.MultiSelectFieldFragment
import com.qualedex.aquila.controller.field.NRS5LabelScaleFieldFragment
import com.qualedex.aquila.controller.field.NRSScaleFieldFragment
import com.qualedex.aquila.controller.field.NumericFieldFragment
import com.qualedex.aquila.controller.field.PhotoCaptureFieldFragment
import com.qualedex.aquila.controller.field.TextFieldFragment
import com.qualedex.aquila.controller.field.ThreeFacesFieldFragment
import com.qualedex.aquila.controller.field.VASBoxScaleFieldFragment
import com.qualedex.aquila.controller.field.VASBoxScaleV2FieldFragment
import com.qualedex.aquila.controller.field.VASScaleFieldFragment
import com.qualedex.aquila.controller.field.WongBakerFieldFragment
import com.qualedex.aquila.controller.review.ReviewFragment
import com.qualedex.aquila.controller.trainingmode.TrainingModeThankYouFragment
import form.field.BaseField
import form.field.CompositeForm
import form.field.ScaleField
import app.resources.AppConfig
import app.resources.AppUtils
import app.resources.DimenIds
import app.resources.RichMessageDialog
import app.resources.StringResourceIds
import app.model.FieldType
import app.model.ResponseType
import app.text.HtmlUtils
import app.event.InvalidODMEvent
import app.model.Enrollment
import app.model.User

class FormViewModel : ViewModel() {
    /**
     * Stays null until setFormState is called. Most getters then treat the form as not training,
     * not submitted and not complete.
     */
    private var formState: CompositeForm? = null
    /**
     * pageIndex and pageCount are read only when a ReviewFragment is built. They are passed on as
     * they stood at that moment.
     */
    private var pageIndex = 0
    private var pageCount = 0
    /**
     * Only stored and returned through its setter and getter here.
     */
    private var pendingResult: Boolean? = null
    /**
     * Set by createFieldFragment even when the field's type maps to no fragment, and cleared by
     * createReviewFragment. createThankYouFragment leaves it as it is.
     */
    private var currentField: BaseField? = null
    /**
     * Becomes true only in createThankYouFragment, and both other builders reset it. Together with
     * currentField it decides isReviewPage.
     */
    private var thankYouShown = false
    private var loading = false
    private var changed = false

    val progress = 0

    /**
     * Also true when no field is current.
     */
    val isNotDynamicList: Boolean
        get() = !(currentField?.fieldType == FieldType.DynamicList)

    val canNavigate = true
    private val fieldVisibility = View.INVISIBLE
    private val reviewVisibility = View.INVISIBLE
    private val submitVisibility = View.INVISIBLE
    private val thankYouVisibility = View.INVISIBLE
    private val defaultMessageRes = StringResourceIds.defaultNavigationLabel
    private val idleVisibility = DimenIds.fieldPage

    fun setChanged(changed: Boolean) {
        this.changed = changed
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun setFormState(state: CompositeForm?) {
        formState = state
    }

    fun setPendingResult(pendingResult: Boolean?) {
        this.pendingResult = pendingResult
    }

    fun setPageCount(pageCount: Int) {
        this.pageCount = pageCount
    }

    fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    /**
     * The fallback tests isReviewPage on the member state, not on the argument. Trace for a
     * training form after its last field: the first call with null still has the last field as
     * currentField, so isReviewPage is false and the review page is built, which clears
     * currentField. The next call with null sees isReviewPage true and builds the thank-you page.
     * With no form set and no fragment, this returns null.
     */
    fun createPageFragment(currentField: BaseField?): Fragment? {
        var fragment: Fragment? = null
        if (currentField != null) {
            fragment = createFieldFragment(currentField)
        }
        val formState = formState
        // no field page to show: fall back to the review or thank-you page
        if (fragment == null && formState != null) {
            fragment = if (isReviewPage && formState.isTrainingForm()) {
                createThankYouFragment()
            } else {
                createReviewFragment(formState.getFormNumber())
            }
        }
        return fragment
    }

    fun getCurrentField(): BaseField? {
        return currentField
    }

    /** The signed-in user; the loaders below run on a background scope. */
    fun loadUser(): User? = ActiveFormLoader().invokeTyped()

    /**
     * Returns the draft property of the loader's result.
     */
    fun loadEnrollment(): Enrollment? = FormLoader().invokeTyped().draft

    /**
     * The result is cast to CompositeForm?. A non-null result of any other type throws
     * ClassCastException.
     */
    fun loadForm(formId: Int?): CompositeForm? = PageLookupCoroutine(formId).invokeTyped() as CompositeForm?

    /** The study, site and subject of the form, looked up by its form number. */
    fun loadPage(form: CompositeForm?): PageState? = form?.let { PageStateLoader(it.getFormNumber()).invokeTyped() }

    /**
     * Passes action, activity and form straight through and returns the helper's Boolean? as is.
     */
    fun performNavigation(action: FormActivity.NavigationAction, activity: FormActivity, form: CompositeForm?): Boolean? =
        NavigationCoroutine(action, activity, form).invokeTyped()

    /** The OK button of the invalid-form pop-up: logs it and opens the form again. */
    fun handleInvalidOdm(event: InvalidODMEvent, activity: FormActivity, user: User?) {
        // With no user nothing runs, so the event is dropped.
        user?.let { OpenFormWithLogging(event, activity, it).invoke() }
    }

    /** On the thank-you page of a training form, going on records the finished training. */
    fun shouldUpdateTrainingStatus(): Boolean = formState?.isTrainingForm() == true && thankYouShown

    /**
     * False when no form is set.
     */
    fun requiresResponse(): Boolean = formState?.requiresAllFields() == true

    /**
     * A missing field counts as FatalResponseUnrecognized. A response is accepted when its
     * problem's ordinal is at or after None in ResponseType's declaration order, so reordering
     * that enum changes which problems are accepted.
     */
    fun isResponseAccepted(): Boolean {
        val currentField = currentField
        val responseProblem: ResponseType =
            currentField?.responseProblem ?: ResponseType.FatalResponseUnrecognized
        return responseProblem.ordinal >= ResponseType.None.ordinal
    }

    /**
     * True for a submitted form whatever the field, or for a visible current field.
     */
    val isCurrentComplete: Boolean
        get() {
            val formState = formState
            val field = currentField
            return (formState != null && formState.isSubmitted()) || (field != null && field.isVisible)
        }

    /**
     * Checks run in a fixed order: a field fragment's own override, then the review and thank-you
     * pages, then the current field.
     */
    fun isFragmentVisible(fragment: Fragment?): Boolean {
        // a field fragment may decide this on its own
        var override: Boolean? = null
        if (fragment is FieldFragment<*>) {
            // A non-null requiredOverride wins even over the training and submitted rules below.
            override = fragment.requiredOverride
        }
        if (override != null) {
            return override
        }

        // On these pages a training form always passes. Any other form passes only when it is
        // complete and not editable.
        if (fragment is ReviewFragment || fragment is TrainingModeThankYouFragment) {
            val formState = formState
            if (formState != null && formState.isTrainingForm()) {
                return true
            }
            return isUnflaggedComplete
        }
        val formState = formState
        // The response is checked only for an unsubmitted form whose current field is hidden.
        // Every other case passes, including when no form is set.
        if (formState != null && !formState.isSubmitted() && currentField != null && !currentField!!.isVisible) {
            return isResponseAccepted()
        }
        return true
    }

    val saveVisibility: Int
        get() {
            // && binds tighter than ||. So this hides the button on a review page unless the form
            // is unflagged complete, or while loading on a non-review page.
            return if (isReviewPage && !isUnflaggedComplete || loading && !isReviewPage) {
                View.INVISIBLE
            } else if (formState != null && formState!!.isTrainingForm() && isReviewPage) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }

    /**
     * Shown exactly when the first condition of saveVisibility hides the save button for being
     * incomplete on review.
     */
    val reviewIncompleteVisibility: Int
        get() = if (isReviewPage && !isUnflaggedComplete) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

    /**
     * Only a training form hides this. No form set counts as non-training.
     */
    val nonTrainingVisibility: Int
        get() = if (formState != null && formState!!.isTrainingForm()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

    /**
     * Review label on a non-training review page, dismiss label on a training thank-you page.
     * Every other case, including a training review page or no form set, gets the default label.
     */
    val messageResId: Int
        get() = if (formState != null && !formState!!.isTrainingForm() && isReviewPage) {
            StringResourceIds.reviewNavigationLabel
        } else if (formState != null && formState!!.isTrainingForm() && thankYouShown) {
            StringResourceIds.dismissLabel
        } else {
            StringResourceIds.defaultNavigationLabel
        }

    /**
     * GONE also frees the layout space, unlike INVISIBLE. The button is removed only on a
     * non-training review page.
     */
    fun getReviewVisibility(): Int {
        return if (formState != null && !formState!!.isTrainingForm() && isReviewPage) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    val submitButtonVisibility: Int
        get() {
        // Removed when a complete form is on its review page, or on a training form's thank-you
        // page. Visible otherwise.
        return if (!(isReviewPage && formState != null && formState!!.isComplete) && !(formState != null && formState!!.isTrainingForm() && thankYouShown)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    val progressVisibility: Int
        get() = if (loading && !isReviewPage && !thankYouShown) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

    val nextButtonVisibility: Int
        get() {

            // A count of 0 hides the button, but a null count does not.
            val count = totalFields
            return if (loading && !isReviewPage || isReviewPage && !isUnflaggedComplete
                || formState != null && formState!!.isTrainingForm() && thankYouShown
                || count != null && count == 0
                || isFlaggedComplete
            ) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }

    /**
     * Before any page is built, currentField is null and thankYouShown is false, so this already
     * reads as the review page.
     */
    val isReviewPage: Boolean
        get() = currentField == null && !thankYouShown

    val totalFields: Int?
        get() = FormController.getInstance().getCurrentPosition()

    val progressPercent: Int?
        get() {
            val count = totalFields
            // Null while loading. Otherwise position / step * 100, truncated: position 3 at step 4
            // gives 0.75 * 100 = 75, and a null position counts as 0. A step of 0 makes the result
            // non-finite, and toInt then gives 0 for 0/0 and Int.MAX_VALUE for a positive count.
            return if (!loading) ((count ?: 0).toFloat() / FormController.getInstance().getCurrentStep() * 100).toInt() else null
        }

    /**
     * isUnflaggedComplete and isFlaggedComplete differ only in isEditable, so they never hold
     * together. Both are false with no form or an incomplete one.
     */
    val isUnflaggedComplete: Boolean
        get() {
            val formState = formState
            return formState != null && formState.isComplete && !formState.isEditable()
        }

    val isFlaggedComplete: Boolean
        get() {
            val formState = formState
            return formState != null && formState.isComplete && formState.isEditable()
        }

    val modeVisibility: Int
        get() = if (isReviewPage) {
            DimenIds.reviewPage
        } else {
            DimenIds.fieldPage
        }

    val isCompletedOnField: Boolean
        get() = formState != null && formState!!.isComplete && isReviewPage

    val isChanged: Boolean
        get() = changed

    fun getFormState(): CompositeForm? {
        return formState
    }

    val isLoading: Boolean
        get() = loading

    fun getPendingResult(): Boolean? {
        return pendingResult
    }

    val isThankYouShown: Boolean
        get() = thankYouShown

    private fun createFieldFragment(field: BaseField): FieldFragment<*>? {
        // The when is used as a value with no else branch, so every FieldType must be listed here.
        // A new type stops compilation until it is mapped.
        val fragment: FieldFragment<*>? = when (field.fieldType) {
            FieldType.Dictionary -> DictionaryFieldFragment()
            FieldType.Comment -> CommentFieldFragment()
            FieldType.WongBaker -> WongBakerFieldFragment.create()
            FieldType.FacesPainScale -> FacesPainScaleFieldFragment.newInstance()
            FieldType.VASScale -> VASScaleFieldFragment()
            FieldType.NRSScale -> {
                // a scale with any non-blank label uses the labelled layout
                val hasLabels = (field as ScaleField).options.any { item -> !item.isBlank() }
                if (hasLabels) NRS5LabelScaleFieldFragment() else NRSScaleFieldFragment()
            }

            FieldType.VASBoxScale -> VASBoxScaleFieldFragment()
            FieldType.Bristol -> BristolFieldFragment()
            FieldType.BSS7 -> BSS7FieldFragment()
            FieldType.DateTime -> DateTimeFieldFragment.create()
            FieldType.Text -> TextFieldFragment()
            FieldType.Numeric -> NumericFieldFragment()
            FieldType.MultiSelectGroup -> MultiSelectFieldFragment()
            // Shares the original VASBoxScale fragment, just as MultiFieldParent below reuses the
            // comment fragment.
            FieldType.VASBoxScaleUpdated -> VASBoxScaleFieldFragment()
            FieldType.VASBoxScaleUpdatedV2 -> VASBoxScaleV2FieldFragment()
            FieldType.DynamicList -> DynamicListFieldFragment()
            FieldType.ThreeFaces -> ThreeFacesFieldFragment.newInstance()
            FieldType.FourFaces -> FourFacesFieldFragment.newInstance()
            FieldType.FiveFaces -> FiveFacesFieldFragment.newInstance()
            FieldType.FourPointScale -> FourPointScaleFieldFragment.create()
            // These types get no fragment, which sends createPageFragment to its review or
            // thank-you fallback.
            FieldType.FormAvailability, FieldType.DynamicListEntryIdentifier, FieldType.DynamicListEntry, FieldType.MultiSelectOption, FieldType.Timestamp -> null
            FieldType.BarcodeScanner -> BarcodeScannerFieldFragment()
            FieldType.PhotoCapture -> PhotoCaptureFieldFragment()
            FieldType.MultiFieldParent -> CommentFieldFragment()
        }
        if (fragment != null) {
            // The field is named by its index and its enum name in the arguments Bundle, which
            // Android keeps when the fragment is recreated.
            val arguments = Bundle()
            arguments.putInt("fieldID", field.fieldIndex)
            arguments.putString("fieldType", field.fieldType.name)
            fragment.setArguments(arguments)
        }
        // Set even when no fragment was built. The field then stays current, so isReviewPage is
        // false during the fallback that follows.
        currentField = field
        thankYouShown = false
        return fragment
    }

    private fun createReviewFragment(formNumber: Int): ReviewFragment {
        // Clearing the field is what makes isReviewPage true for the getters from now on.
        currentField = null
        thankYouShown = false
        return ReviewFragment.newInstance(
            formNumber, pageIndex, pageCount
        )
    }

    private fun createThankYouFragment(): TrainingModeThankYouFragment {
        // Leaves currentField untouched, so isReviewPage turns false only through this flag.
        thankYouShown = true
        return TrainingModeThankYouFragment.newInstance()
    }

    /**
     * Each builder takes the activity the dialog belongs to and returns the configured dialog;
     * none of them calls show here.
     */
    companion object DialogFactory {
        /**
         * The message is HTML: the network text, two line breaks, then the support format filled
         * in with either a plain label or a link.
         */
        fun createNetworkErrorDialog(activity: Activity): RichMessageDialog { with(activity) {
            val errorDialog = RichMessageDialog(this)
            val network = getString(StringResourceIds.networkErrorMessage)
            val reference = getString(StringResourceIds.supportLinkLabel)
            val line: Spanned
            // managed devices get the article name without a link
            if (AppUtils.isManagedByOrganization(errorDialog.getContext())) {
                // The label goes in as plain text, so the rendered message has nothing to tap.
                val url: CharSequence = reference
                line = HtmlUtils.fromHtml(network + "<br><br>" + String.format(
                    getString(StringResourceIds.supportLinkFormat),
                    url
                ))
            } else {
                // Other devices get the label wrapped in an anchor, so the rendered message holds
                // a tappable link.
                val atag = "<a href=\"https://helpdesk.example/kb_view.do?sysparm_article=KB0014224\">$reference</a>"
                line = HtmlUtils.fromHtml(network + "<br><br>" + String.format(
                    getString(StringResourceIds.supportLinkFormat),
                    atag
                ))
            }
            errorDialog.setSpannedMessage(line)
            // The only builder here that lets a touch outside close the dialog.
            errorDialog.setTouchOutsideCancelable(true)
            errorDialog.setTextAlignment(5)
            // Unlike the other builders, this one passes a resolved string rather than a resource
            // id for its button.
            errorDialog.setPositiveTextValue(getString(StringResourceIds.dismissLabel))
            return errorDialog
        } }

        /**
         * Gets no text alignment and a single positive button.
         */
        fun createExitConfirmDialog(activity: Activity): RichMessageDialog { with(activity) {
            val dialog = RichMessageDialog(this)
            dialog.setTitle(StringResourceIds.exitConfirmTitle)
            dialog.setMessage(StringResourceIds.exitConfirmMessage)
            dialog.setPositiveText(StringResourceIds.dismissLabel)
            return dialog
        } }

        fun createDiscardDialog(activity: Activity): RichMessageDialog { with(activity) {
            val dialog = RichMessageDialog(this)
            dialog.setTitle(StringResourceIds.discardTitle)
            dialog.setMessage(StringResourceIds.discardMessage)
            dialog.setTextAlignment(5)
            dialog.setPositiveText(StringResourceIds.confirmLabel)
            dialog.setNegativeText(StringResourceIds.cancelLabel)
            return dialog
        } }

        /**
         * The message is filled in when the dialog is built. A later change to timeoutMillis shows
         * only in dialogs built after it.
         */
        fun createLimitDialog(activity: Activity): RichMessageDialog { with(activity) {
            val dialog = RichMessageDialog(this)
            dialog.setTitle(StringResourceIds.limitTitle)
            val minutes = String.format(
                getString(StringResourceIds.limitMessageFormat),
                AppConfig.INSTANCE.timeoutMillis.toString()
            )
            dialog.setMessageText(minutes)
            dialog.setTextAlignment(5)
            dialog.setNegativeText(StringResourceIds.dismissLabel)
            return dialog
        } }

        /**
         * Has no title and only a negative button.
         */
        fun createRetryDialog(activity: Activity): RichMessageDialog { with(activity) {
            val dialog = RichMessageDialog(this)
            dialog.setMessage(StringResourceIds.retryMessage)
            dialog.setTextAlignment(5)
            dialog.setNegativeText(StringResourceIds.dismissLabel)
            return dialog
        } }

        fun createConfirmDialog(activity: Activity): RichMessageDialog { with(activity) {
            val dialog = RichMessageDialog(this)
            dialog.setTitle(StringResourceIds.confirmTitle)
            dialog.setMessage(StringResourceIds.confirmMessage)
            dialog.setTextAlignment(5)
            dialog.setPositiveText(StringResourceIds.confirmLabel)
            dialog.setNegativeText(StringResourceIds.cancelLabel)
            return dialog
        } }

        /**
         * Shares its title and buttons with createDiscardDialog and differs only in its message.
         */
        fun createWarningDialog(activity: Activity): RichMessageDialog { with(activity) {
            val dialog = RichMessageDialog(this)
            dialog.setTitle(StringResourceIds.discardTitle)
            dialog.setMessage(StringResourceIds.warningMessage)
            dialog.setTextAlignment(5)
            dialog.setPositiveText(StringResourceIds.confirmLabel)
            dialog.setNegativeText(StringResourceIds.cancelLabel)
            return dialog
        } }

        fun createCancelDialog(activity: Activity): RichMessageDialog { with(activity) {
            val dialog = RichMessageDialog(this)
            dialog.setTitle(StringResourceIds.cancelTitle)
            dialog.setMessage(StringResourceIds.cancelMessage)
            dialog.setTextAlignment(5)
            dialog.setPositiveText(StringResourceIds.proceedLabel)
            dialog.setNegativeText(StringResourceIds.dismissLabel)
            return dialog
        } }

        fun createNotEnoughSpaceDialog(activity: Activity): RichMessageDialog { with(activity) {
            val dialog = RichMessageDialog(this)
            dialog.setTitle(StringResourceIds.notEnoughSpaceTitle)
            dialog.setMessage(StringResourceIds.notEnoughSpaceMessage)
            dialog.setTextAlignment(5)
            dialog.setNegativeText(StringResourceIds.dismissLabel)
            return dialog
        } }

        /**
         * Its single button is the negative one, labelled with the confirm text.
         */
        fun createInvalidOdmDialog(activity: Activity): RichMessageDialog { with(activity) {
            val dialog = RichMessageDialog(this)
            dialog.setTitle(StringResourceIds.invalidFormTitle)
            dialog.setMessage(StringResourceIds.invalidFormMessage)
            dialog.setTextAlignment(5)
            dialog.setNegativeText(StringResourceIds.confirmLabel)
            return dialog
        } }

        /**
         * Uses the same proceed and dismiss button pair as createCancelDialog.
         */
        fun createSubmitDialog(activity: Activity): RichMessageDialog { with(activity) {
            val dialog = RichMessageDialog(this)
            dialog.setTitle(StringResourceIds.submitTitle)
            dialog.setMessage(StringResourceIds.submitMessage)
            dialog.setTextAlignment(5)
            dialog.setPositiveText(StringResourceIds.proceedLabel)
            dialog.setNegativeText(StringResourceIds.dismissLabel)
            return dialog
        } }
    }
}
