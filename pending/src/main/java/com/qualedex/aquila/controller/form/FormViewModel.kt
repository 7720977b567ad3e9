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

class FormViewModel : ViewModel() {
    private var formState: CompositeForm? = null
    private var pageIndex = 0
    private var pageCount = 0
    private var pendingResult: Boolean? = null
    private var currentField: BaseField? = null
    private var thankYouShown = false
    private var loading = false
    private var changed = false

    val progress = 0

    val isNotDynamicList: Boolean
        get() = !(currentField?.getFieldType() == FieldType.DynamicList)

    private val canNavigate = true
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

    fun createPageFragment(currentField: BaseField?): Fragment? {
        var fragment: Fragment? = null
        if (currentField != null) {
            fragment = createFieldFragment(currentField)
        }
        val formState = formState
        // no field page to show: fall back to the review or thank-you page
        if (fragment == null && formState != null) {
            // isReviewPage is read here, before createReviewFragment or createThankYouFragment
            // changes currentField and thankYouShown. With no field, a training form gets the
            // thank-you page only if the review page was already showing; otherwise it gets the
            // review page first.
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

    fun isResponseAccepted(): Boolean {
        val currentField = currentField
        val responseProblem: ResponseType =
            currentField?.getResponseProblem() ?: ResponseType.FatalResponseUnrecognized
        // Depends on ResponseType declaration order: None and every value declared after it count
        // as accepted. Reordering that enum changes which responses pass. A missing field is
        // treated as FatalResponseUnrecognized.
        return responseProblem.ordinal >= ResponseType.None.ordinal
    }

    val isCurrentComplete: Boolean
        get() {
            val formState = formState
            val field = currentField
            return (formState != null && formState.isSubmitted) || (field != null && field.isVisible())
        }

    fun isFragmentVisible(fragment: Fragment?): Boolean {
        // a field fragment may decide this on its own
        var override: Boolean? = null
        // The fragment's own override wins over every rule below.
        if (fragment is FieldFragment) {
            override = fragment.requiredOverride
        }
        if (override != null) {
            return override
        }

        // Training forms may always leave the review and thank-you pages. Other forms must be
        // complete and no longer editable.
        if (fragment is ReviewFragment || fragment is TrainingModeThankYouFragment) {
            val formState = formState
            if (formState != null && formState.isTrainingForm()) {
                return true
            }
            return isUnflaggedComplete
        }
        val formState = formState
        // Only a field that reports itself not visible, on an unsubmitted form, must hold an
        // accepted response.
        if (formState != null && !formState.isSubmitted && currentField != null && !currentField!!.isVisible()) {
            return isResponseAccepted()
        }
        return true
    }

    val saveVisibility: Int
        get() {
            // && binds tighter than ||. Save is hidden on the review page unless the form is
            // complete and not editable, and on a field page while loading.
            return if (isReviewPage && !isUnflaggedComplete || loading && !isReviewPage) {
                View.INVISIBLE
            } else if (formState != null && formState!!.isTrainingForm() && isReviewPage) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }

    val reviewIncompleteVisibility: Int
        get() = if (isReviewPage && !isUnflaggedComplete) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

    val nonTrainingVisibility: Int
        get() = if (formState != null && formState!!.isTrainingForm()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

    val messageResId: Int
        get() = if (formState != null && !formState!!.isTrainingForm() && isReviewPage) {
            StringResourceIds.reviewNavigationLabel
        } else if (formState != null && formState!!.isTrainingForm() && thankYouShown) {
            StringResourceIds.dismissLabel
        } else {
            StringResourceIds.defaultNavigationLabel
        }

    fun getReviewVisibility(): Int {
        // Gone only on a non-training review page. Training forms keep it visible there.
        return if (formState != null && !formState!!.isTrainingForm() && isReviewPage) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    val submitButtonVisibility: Int
        get() {
        // Submit is gone only on the review page of a complete form, or once the training
        // thank-you page shows.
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

            val count = totalFields
            // && binds tighter than ||. Next is hidden while a field page loads, on an unfinished
            // review, on the training thank-you page, when the position is 0, or when the form is
            // complete but still editable. A null position does not hide it.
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

    val isReviewPage: Boolean
        get() = currentField == null && !thankYouShown

    val totalFields: Int?
        get() = FormController.getInstance().getCurrentPosition()

    val progressPercent: Int?
        get() {
            val count = totalFields
            // Null while loading. For example, position 3 at step 12 gives 25. Step 0 gives NaN or
            // Infinity, and toInt turns those into 0 or Int.MAX_VALUE.
            return if (!loading) ((count ?: 0).toFloat() / FormController.getInstance().getCurrentStep() * 100).toInt() else null
        }

    val isUnflaggedComplete: Boolean
        get() {
            val formState = formState
            // isEditable splits a complete form between this and isFlaggedComplete, so at most one
            // of them is true.
            return formState != null && formState.isComplete && !formState.isEditable
        }

    val isFlaggedComplete: Boolean
        get() {
            val formState = formState
            return formState != null && formState.isComplete && formState.isEditable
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

    private fun createFieldFragment(field: BaseField): FieldFragment? {
        // This when is used as a value, so it must cover every FieldType.
        val fragment: FieldFragment? = when (field.getFieldType()) {
            FieldType.Dictionary -> DictionaryFieldFragment()
            FieldType.Comment -> CommentFieldFragment()
            FieldType.WongBaker -> WongBakerFieldFragment.newInstance()
            FieldType.FacesPainScale -> FacesPainScaleFieldFragment.newInstance()
            FieldType.VASScale -> VASScaleFieldFragment()
            FieldType.NRSScale -> {
                // a scale with any non-blank label uses the labelled layout
                val hasLabels = (field as ScaleField).getOptions().any { item -> !item.isBlank() }
                if (hasLabels) NRS5LabelScaleFieldFragment() else NRSScaleFieldFragment()
            }

            FieldType.VASBoxScale -> VASBoxScaleFieldFragment()
            FieldType.Bristol -> BristolFieldFragment()
            FieldType.BSS7 -> BSS7FieldFragment()
            FieldType.DateTime -> DateTimeFieldFragment.newInstance()
            FieldType.Text -> TextFieldFragment()
            FieldType.Numeric -> NumericFieldFragment()
            FieldType.MultiSelectGroup -> MultiSelectFieldFragment()
            FieldType.VASBoxScaleUpdated -> VASBoxScaleFieldFragment()
            FieldType.VASBoxScaleUpdatedV2 -> VASBoxScaleV2FieldFragment()
            FieldType.DynamicList -> DynamicListFieldFragment()
            FieldType.ThreeFaces -> ThreeFacesFieldFragment.newInstance()
            FieldType.FourFaces -> FourFacesFieldFragment.newInstance()
            FieldType.FiveFaces -> FiveFacesFieldFragment.newInstance()
            FieldType.FourPointScale -> FourPointScaleFieldFragment.newInstance()
            // These types have no page of their own. Returning null makes createPageFragment fall
            // back.
            FieldType.FormAvailability, FieldType.DynamicListEntryIdentifier, FieldType.DynamicListEntry, FieldType.MultiSelectOption, FieldType.Timestamp -> null
            FieldType.BarcodeScanner -> BarcodeScannerFieldFragment()
            FieldType.PhotoCapture -> PhotoCaptureFieldFragment()
            FieldType.MultiFieldParent -> CommentFieldFragment()
        }
        if (fragment != null) {
            val arguments = Bundle()
            // Changing these key strings changes what the created fragment receives.
            arguments.putInt("fieldID", field.getFieldIndex())
            arguments.putString("fieldType", field.getFieldType().name)
            fragment.setArguments(arguments)
        }
        // Set even when no fragment is built, so createPageFragment sees a non-review state and
        // falls back to the review page, which clears the field again.
        currentField = field
        thankYouShown = false
        return fragment
    }

    private fun createReviewFragment(formNumber: Int): ReviewFragment {
        // Clearing the field is what makes isReviewPage true for the new page.
        currentField = null
        thankYouShown = false
        return ReviewFragment.newInstance(
            formNumber, pageIndex, pageCount
        )
    }

    private fun createThankYouFragment(): TrainingModeThankYouFragment {
        // currentField is left as it is; thankYouShown alone keeps isReviewPage false.
        thankYouShown = true
        return TrainingModeThankYouFragment.newInstance()
    }

    /**
     * Activity extensions: callers need an Activity receiver and this object's members in scope.
     * Each builder returns the configured dialog and none of them calls show here.
     */
    companion object DialogFactory {
        fun Activity.createNetworkErrorDialog(): RichMessageDialog {
            val errorDialog = RichMessageDialog(this)
            val network = getString(StringResourceIds.networkErrorMessage)
            val reference = getString(StringResourceIds.supportLinkLabel)
            val line: Spanned
            // managed devices get the article name without a link
            if (AppUtils.isManagedDevice(errorDialog.getContext())) {
                val url: CharSequence = reference
                // The same format string takes either the plain label or a link, so both branches
                // lay out the message the same way. The two <br> tags leave a blank line after the
                // error text.
                line = HtmlUtils.fromHtml(network + "<br><br>" + String.format(
                    getString(StringResourceIds.supportLinkFormat),
                    url
                ))
            } else {
                val atag = "<a href=\"https://helpdesk.example/kb_view.do?sysparm_article=KB0014224\">$reference</a>"
                line = HtmlUtils.fromHtml(network + "<br><br>" + String.format(
                    getString(StringResourceIds.supportLinkFormat),
                    atag
                ))
            }
            errorDialog.setSpannedMessage(line)
            errorDialog.setTouchOutsideCancelable(true)
            errorDialog.setTextAlignment(5)
            errorDialog.setPositiveTextValue(getString(StringResourceIds.dismissLabel))
            return errorDialog
        }

        fun Activity.createExitConfirmDialog(): RichMessageDialog {
            val dialog = RichMessageDialog(this)
            dialog.setTitle(StringResourceIds.exitConfirmTitle)
            dialog.setMessage(StringResourceIds.exitConfirmMessage)
            dialog.setPositiveText(StringResourceIds.dismissLabel)
            return dialog
        }

        fun Activity.createDiscardDialog(): RichMessageDialog {
            val dialog = RichMessageDialog(this)
            dialog.setTitle(StringResourceIds.discardTitle)
            dialog.setMessage(StringResourceIds.discardMessage)
            dialog.setTextAlignment(5)
            dialog.setPositiveText(StringResourceIds.confirmLabel)
            dialog.setNegativeText(StringResourceIds.cancelLabel)
            return dialog
        }

        fun Activity.createLimitDialog(): RichMessageDialog {
            val dialog = RichMessageDialog(this)
            dialog.setTitle(StringResourceIds.limitTitle)
            val minutes = String.format(
                getString(StringResourceIds.limitMessageFormat),
                AppConfig.timeoutMillis.toString()
            )
            dialog.setMessageText(minutes)
            dialog.setTextAlignment(5)
            dialog.setNegativeText(StringResourceIds.dismissLabel)
            return dialog
        }

        fun Activity.createRetryDialog(): RichMessageDialog {
            val dialog = RichMessageDialog(this)
            dialog.setMessage(StringResourceIds.retryMessage)
            dialog.setTextAlignment(5)
            dialog.setNegativeText(StringResourceIds.dismissLabel)
            return dialog
        }

        fun Activity.createConfirmDialog(): RichMessageDialog {
            val dialog = RichMessageDialog(this)
            dialog.setTitle(StringResourceIds.confirmTitle)
            dialog.setMessage(StringResourceIds.confirmMessage)
            dialog.setTextAlignment(5)
            dialog.setPositiveText(StringResourceIds.confirmLabel)
            dialog.setNegativeText(StringResourceIds.cancelLabel)
            return dialog
        }

        fun Activity.createWarningDialog(): RichMessageDialog {
            val dialog = RichMessageDialog(this)
            dialog.setTitle(StringResourceIds.discardTitle)
            dialog.setMessage(StringResourceIds.warningMessage)
            dialog.setTextAlignment(5)
            dialog.setPositiveText(StringResourceIds.confirmLabel)
            dialog.setNegativeText(StringResourceIds.cancelLabel)
            return dialog
        }

        fun Activity.createCancelDialog(): RichMessageDialog {
            val dialog = RichMessageDialog(this)
            dialog.setTitle(StringResourceIds.cancelTitle)
            dialog.setMessage(StringResourceIds.cancelMessage)
            dialog.setTextAlignment(5)
            dialog.setPositiveText(StringResourceIds.proceedLabel)
            dialog.setNegativeText(StringResourceIds.dismissLabel)
            return dialog
        }

        fun Activity.createSubmitDialog(): RichMessageDialog {
            val dialog = RichMessageDialog(this)
            dialog.setTitle(StringResourceIds.submitTitle)
            dialog.setMessage(StringResourceIds.submitMessage)
            dialog.setTextAlignment(5)
            dialog.setPositiveText(StringResourceIds.proceedLabel)
            dialog.setNegativeText(StringResourceIds.dismissLabel)
            return dialog
        }
    }
}
