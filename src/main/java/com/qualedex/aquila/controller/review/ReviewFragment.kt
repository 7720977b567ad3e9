/*
 * Shows a form's fields as a review list and lets the user jump back to one of them. Each onResume
 * clears the shared fields and headerFlags lists, then loadForm fetches the form in the
 * background, filters its fields into those two index-aligned lists and has ReviewAdapter redraw.
 * The adapter puts a fixed header row at position 0, so list position p maps to fields[p - 1], and
 * picks a ReviewRowType layout per field type. A tap saves the scroll position in the hosting
 * FormActivity and asks FormController to select the field; newInstance stores the form id and an
 * optional scroll position, which onViewCreated reapplies.
 */
package com.qualedex.aquila.controller.review

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import androidx.core.view.ViewCompat
import app.controller.EventBusFacade
import app.event.LoggingEvent
import app.mapping.resolveProfile
import app.model.FieldType
import app.model.Orientation
import app.navigation.launchAsync
import app.navigation.runInBackground
import app.navigation.runCatchingSuspend
import app.repository.CompositeFieldFactory
import app.repository.EnrollmentRepository
import app.repository.FormRepository
import app.resources.AppUtils
import app.resources.ResourceIds2
import app.resources.StringResourceIds
import app.review.helpers.RtlUtils
import app.ui.binding.BarcodeReviewRowBinding
import app.ui.binding.BoxScaleReviewRowBinding
import app.ui.binding.BristolReviewRowBinding
import app.ui.binding.BssReviewRowBinding
import app.ui.binding.FacesPainScaleReviewRowBinding
import app.ui.binding.FiveFacesRowBinding
import app.ui.binding.FourFacesReviewRowBinding
import app.ui.binding.FourPointScaleReviewBinding
import app.ui.binding.ListPanelBinding
import app.ui.binding.MultiSelectReviewRowBinding
import app.ui.binding.NrsLabelReviewRowBinding
import app.ui.binding.NrsScaleReviewBinding
import app.ui.binding.PhotoCaptureRowBinding
import app.ui.binding.ScaleReviewRowBinding
import app.ui.binding.ScaleReviewRowBinding2
import app.ui.binding.TextReviewRowBinding
import app.ui.binding.ThreeFacesReviewBinding
import app.ui.binding.TwoLabelBinding
import app.ui.binding.VasBoxScaleReviewBinding
import app.ui.binding.WongBakerReviewRowBinding
import app.text.HtmlUtils
import com.qualedex.aquila.FormController
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.MDFragment
import com.qualedex.aquila.controller.form.FormActivity
import form.field.BaseField
import form.field.CompositeForm
import form.field.ScaleField
import form.field.ScaleField2

/**
 * Leans on a FormActivity host for loading, scroll saving, review-mode setup and the
 * vertical-scale height. Each FormActivity-only step is skipped under another host, and when the
 * product flag is on the form then stays null, so loading only logs a failure.
 */
class ReviewFragment : MDFragment() {
    /**
     * Set in onCreateView and cleared in onDestroy; every use goes through ?. so a load callback
     * that finishes after that does nothing to the views.
     */
    private var binding: ListPanelBinding? = null
    /**
     * Assigned only after a successful load; navigateToField passes it to selectField and getView
     * reads its training flag from it.
     */
    private var form: CompositeForm? = null
    /**
     * Null until the first successful load, which makes getCount return 0; after that it is
     * cleared on each resume and replaced on each load.
     */
    private var fields: MutableList<BaseField>? = null
    /**
     * Kept index-aligned with fields: entry i belongs to fields[i], and getView reads it at
     * position - 1.
     */
    private var headerFlags // List of bools indicating if a field should display its heading
            : MutableList<Boolean>? = null
    /**
     * Created on the first onResume and kept for later resumes, so the list always gets the same
     * adapter instance.
     */
    private var adapter: ReviewAdapter? = null

    /**
     * Pairs a form with the fields loaded for its formNumber. It is built inside the background
     * block, so the field load runs there too; fields is null whenever form is null.
     */
    private class LoadResult(val form: CompositeForm?) {
        val fields: List<BaseField>?

        init {
            fields = if (form != null) {
                CompositeFieldFactory.getInstance().loadFields(form.formNumber)
            } else {
                null
            }
        }
    }

    private fun loadForm() {
        // Resolves the current enrollment from the user status to decide where the form comes
        // from, then returns both form and fields in one LoadResult.
        val loadCoroutine = scope.runInBackground() {
            val enrollment =
                EnrollmentRepository.getInstance().findEnrollmentById(
                    UserController.getInstance().getStatus())
            // studyId falls back to -1 when there is no enrollment or no resolved profile, and
            // that value still goes to isProductEnabled.
            val studyId: Int = enrollment?.let { it.resolveProfile()?.studyId } ?:-1
            val isProductEnabled = AppUtils.isProductEnabled(studyId)
            var loadedForm: CompositeForm? = null
            // With the product enabled the form is the one FormActivity already holds; otherwise
            // it is fetched again from FormRepository using the "formID" argument.
            if (isProductEnabled) {
                val formActivity: FormActivity? = activity as? FormActivity
                if (formActivity != null) {
                    loadedForm = formActivity.getCurrentFormData()
                }
            } else {
                // Bundle.getInt gives 0 for a missing key, so formId is null only when the
                // fragment has no arguments at all.
                val formId = arguments?.getInt("formID")
                if (formId != null) {
                    loadedForm = FormRepository.getInstance().getFormByVersion(formId)
                }
            }
            LoadResult(loadedForm)
        }
        // Treats a missing form, missing fields or any exception as one failure: it is logged on
        // the event bus and the lists keep whatever onResume left in them.
        loadCoroutine.runCatchingSuspend() { result: LoadResult?, e: Exception? ->
            if (result?.form == null|| result?.fields == null || e != null) {
                // We couldn't load the form and fields
                EventBusFacade.instance.post(
                    LoggingEvent(
                        "ReviewFragment",
                        "Could not load form or its fields for review fragment", e
                ))
            } else {
                form = result.form
                // A frozen form shows a message panel and hides the list, but the field lists
                // below are still rebuilt for the hidden list.
                if (result.form.isFrozen) {
                    // If the form is frozen then don't show a list of fields that navigate to
                    // somewhere.
                    binding?.contentLayout?.visibility = View.VISIBLE
                    // isEditable only chooses which message text is parsed into the title.
                    if (result.form.isEditable()) {
                        binding?.titleText?.text =
                            HtmlUtils.parse(getString(app.resources.StringResourceIds.reviewEditableMessage))
                    } else {
                        binding?.titleText?.text =
                            HtmlUtils.parse(getString(app.resources.StringResourceIds.reviewReadOnlyMessage))
                    }
                    binding?.itemList?.visibility = View.GONE
                }
                // New lists replace the ones cleared in onResume; the adapter reads these fields
                // on every call, so it picks them up without being rebuilt.
                fields = ArrayList<BaseField>()
                headerFlags = ArrayList<Boolean>()

                // Filter out fields we don't want to display
                var previousHeader: CharSequence = ""
                for (result in result.fields) {
                    // A field is kept only when isSkipped is true, it is not a MultiSelectOption
                    // and it is not frozen, so MULTI_SELECT_OPTION rows never reach the adapter
                    // from this load.
                    if (result.isSkipped && result.fieldType != FieldType.MultiSelectOption && !result.isFrozen) {
                        // Exclude options of multi-selects
                        fields?.add(result)
                        // Collect a list of fields to display - most fields do not display their
                        // header but the first one after a change of heading does.
                        val currentHeader = result.header
                        // A flag is true only when the header differs from the last one seen and
                        // is not empty. Example: headers A, A, B, B, A give true, false, true,
                        // false, true, because only a change updates previousHeader.
                        headerFlags?.add(
                            if (previousHeader != currentHeader) {
                                previousHeader = currentHeader
                                result.header.isNotEmpty()
                            } else {
                                false
                            }
                        )
                    }
                }
                // Called once both lists are complete, so getCount and the header lookup in
                // getView see matching sizes.
                adapter?.notifyDataSetChanged()
            }
            // Runs on both the success and the failure path, so the loading indicator is hidden
            // either way.
            val formActivity: FormActivity? = activity as? FormActivity
            formActivity?.hideLoading()
        }
    }

    /**
     * Result handler for selectField: logs when the result is false or an exception came back; a
     * null result without an exception is not logged.
     */
    object NavigateCallback {
        fun onNavigationResult(result: Boolean?, e: kotlin.Exception?) {
            if (result == false || e != null) {
                EventBusFacade.instance.post(
                    LoggingEvent("ReviewFragment", "Failed to navigate to field", e)
                )
            }
        }
    }

    /**
     * Saves where the list is scrolled before selecting the field, so the review list can later be
     * placed back at the same spot.
     */
    private fun navigateToField(pField: BaseField?) {
        var currentOffset = 0
        val firstVisibleChild = binding?.itemList?.getChildAt(0)
        val alv = binding?.itemList
        // The offset is relative to the list padding: a first child at top 12 with paddingTop 20
        // gives -8, which is the form setSelectionFromTop takes.
        if (alv != null && firstVisibleChild != null) {
            // Top needs to be negative, relative to current padding
            currentOffset = firstVisibleChild.top - alv.paddingTop
        }

        // Save the current screen position
        val formActivity: FormActivity? = activity as? FormActivity
        if (formActivity != null) {
            var firstVisibleItem = 0
            binding?.itemList?.let {
                firstVisibleItem = it.firstVisiblePosition
            }
            // Arguments go as (pixel offset, first visible position); keep that order if the call
            // changes.
            formActivity.setFieldRange(currentOffset, firstVisibleItem)
        }
        val selectFieldCoroutine = scope.runInBackground() {
            // A null field makes the block return false, which NavigateCallback then logs as a
            // failed navigation.
            FormController.getInstance().selectField(form, pField ?: return@runInBackground false)
        }
        selectFieldCoroutine.runCatchingSuspend(NavigateCallback::onNavigationResult)
    }

    /**
     * Only positions 1..fields.size pick a field. Example: with 3 fields, 1 to 3 map to fields[0]
     * to fields[2]; 0 is the header and 4 is the footer added in onViewCreated, so both are
     * ignored, as is every position while fields is null.
     */
    private fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The first row (at index 0) is the header and will return here but do nothing (as its disabled)
        // For the field rows use the position minus 1 to account for the skipped first entry.
        val field: BaseField? = if (position >= 1 && position <= (fields?.size ?: -1)) {
            fields?.get(position - 1)
        } else {
            null
        }
        if (field != null) {
            navigateToField(field)
        }
    }

    /**
     * Each constant's ordinal is the ListView view type and getViewTypeCount uses values().size,
     * so adding a constant keeps the count in step. Constants with no branch in getView, such as
     * COMMENT_FIELD and MULTI_SELECT_OPTION, are drawn as text rows.
     */
    private enum class ReviewRowType {
        HEADER,
        TEXT_FIELD,
        COMMENT_FIELD,
        BRISTOL_FIELD,
        BSS7_FIELD,
        WONG_BAKER_FIELD,
        FACES_PAIN_SCALE_FIELD,
        MULTI_SELECT_GROUP,
        DICTIONARY_FIELD,
        MULTI_SELECT_OPTION,
        NRS_FIELD,
        NRS_5_LABEL_FIELD,
        VAS_HORIZONTAL_FIELD,
        VAS_VERTICAL_FIELD,
        VAS_BOX_FIELD,
        VAS_BOX_UPDATED_FIELD,
        VAS_BOX_UPDATED_V2,
        THREE_FACES_FIELD,
        FOUR_FACES_FIELD,
        FIVE_FACES_FIELD,
        FOUR_POINT_SCALE_FIELD,
        BARCODE_SCANNER_FIELD,
        PHOTO_CAPTURE_FIELD
    }
    /**
     * Locks the host activity to portrait as soon as the fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val formActivity : Activity? = activity
        formActivity?.requestedOrientation= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ListPanelBinding.inflate(inflater, container, false)
        return binding?.root
    }
    /**
     * Drops the view binding so that callbacks arriving after this point find null and skip their
     * view updates.
     */
    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    /**
     * Runs after onViewCreated, so the footer and click listener already exist when the adapter is
     * attached here.
     */
    override fun onResume() {
        super.onResume()
        if (adapter == null) {
            adapter = ReviewAdapter()
        }
        binding?.itemList?.adapter = adapter
        // Clearing before the reload removes stale rows; once the lists exist, the count falls to
        // 1, only the header, until loadForm finishes.
        fields?.clear()
        headerFlags?.clear()
        adapter?.notifyDataSetChanged()
        // Loads again on every resume, not only the first, replacing the lists each time.
        loadForm()
    }

    inner class ReviewAdapter : BaseAdapter() {
        override fun getCount(): Int {
            return if (fields != null) {
                // One extra row for the header at position 0; with 5 fields the count is 6.
                fields?.size!! + 1 // Add one for the heading
            } else 0
        }

        /**
         * Position 0 is the header and yields null; any other position p gives fields[p - 1].
         */
        override fun getItem(position: Int): BaseField? {
            var field: BaseField? = null
            if (position != 0 && fields != null) {
                field = fields!![position - 1]
            }
            return field
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * ListView needs every getItemViewType result to be below this count, which holds because
         * each result is an ordinal of the same enum.
         */
        override fun getViewTypeCount(): Int {
            return ReviewRowType.values().size
        }

        // Disable the title row
        override fun isEnabled(position: Int): Boolean {
            // Position 0 cannot be clicked; onItemClick's range check also rejects it.
            return position != 0
        }

        /**
         * Maps a list position to its row layout; position 0 is always HEADER and the rest follow
         * the field's type.
         */
        private fun getRowType(position: Int): ReviewRowType {
            var type: ReviewRowType
            if (position == 0) {
                type = ReviewRowType.HEADER
            } else {
                val field = fields?.get(position - 1)
                // A null field (fields not loaded) and any type not listed below fall through to
                // TEXT_FIELD.
                type = when (field?.fieldType) {
                    FieldType.MultiSelectGroup ->
                        ReviewRowType.MULTI_SELECT_GROUP
                    FieldType.MultiSelectOption ->
                        ReviewRowType.MULTI_SELECT_OPTION
                    FieldType.NRSScale ->
                        if ((field as ScaleField).options.any { !it.isBlank() }) {
                            ReviewRowType.NRS_5_LABEL_FIELD
                        } else {
                            ReviewRowType.NRS_FIELD
                        }
                    FieldType.VASScale ->
                        if ((field as ScaleField2).orientation === Orientation.Horizontal) {
                            ReviewRowType.VAS_HORIZONTAL_FIELD
                        } else {
                            ReviewRowType.VAS_VERTICAL_FIELD
                        }
                    FieldType.VASBoxScale ->
                        ReviewRowType.VAS_BOX_FIELD
                    FieldType.VASBoxScaleUpdated ->
                        ReviewRowType.VAS_BOX_UPDATED_FIELD
                    FieldType.VASBoxScaleUpdatedV2 ->
                        ReviewRowType.VAS_BOX_UPDATED_V2
                    FieldType.BSS7 ->
                        ReviewRowType.BSS7_FIELD
                    FieldType.Bristol ->
                        ReviewRowType.BRISTOL_FIELD
                    FieldType.WongBaker ->
                        ReviewRowType.WONG_BAKER_FIELD
                    FieldType.FacesPainScale ->
                        ReviewRowType.FACES_PAIN_SCALE_FIELD
                    // Dictionary and DynamicList fields share one row type and are drawn by the
                    // multi-select row in getView.
                    FieldType.Dictionary ->
                        ReviewRowType.DICTIONARY_FIELD
                    FieldType.DynamicList ->
                        ReviewRowType.DICTIONARY_FIELD
                    FieldType.ThreeFaces ->
                        ReviewRowType.THREE_FACES_FIELD
                    FieldType.FourFaces ->
                        ReviewRowType.FOUR_FACES_FIELD
                    FieldType.FiveFaces ->
                        ReviewRowType.FIVE_FACES_FIELD
                    FieldType.FourPointScale ->
                        ReviewRowType.FOUR_POINT_SCALE_FIELD
                    FieldType.BarcodeScanner ->
                        ReviewRowType.BARCODE_SCANNER_FIELD
                    FieldType.PhotoCapture ->
                        ReviewRowType.PHOTO_CAPTURE_FIELD
                    else -> ReviewRowType.TEXT_FIELD
                }
            }
            return type
        }

        override fun getItemViewType(position: Int): Int {
            // The enum ordinal doubles as the view type, so ListView only recycles rows between
            // positions of the same ReviewRowType.
            return getRowType(position).ordinal
        }

        /**
         * The header row has no field data, so a recycled header view is returned as it is.
         */
        private fun createHeaderView(
            reuseView: View?,
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): View {
            // Create special field for header
            var v: View? = reuseView
            if (v == null) {
                v = TwoLabelBinding.inflate(inflater, parent, false).root
            }
            return v!!
        }

        private fun createMultiSelectRow(
            reuseView: View?,
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): ReviewRow<*> {
            // Only a MultiSelectReviewRow is reused here; any other recycled view is dropped and a
            // new row is inflated.
            var rr: ReviewRow<*>? = reuseView as? MultiSelectReviewRow
            if (rr == null) {
                val binding = MultiSelectReviewRowBinding.inflate(inflater, parent, false)
                rr = binding.root
            }
            return rr!!
        }

        private fun createPhotoRow(
            reuseView: View?,
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): ReviewRow<*> {
            // Same pattern as the other create*Row helpers: ListView only hands back a view of the
            // same view type, so a recycled ReviewRow already has this layout.
            var rr: ReviewRow<*>? = reuseView as? ReviewRow<*>
            if (rr == null) {
                val binding = PhotoCaptureRowBinding.inflate(inflater, parent, false)
                rr = binding.root
            }
            return rr!!
        }

        private fun createBss7Row(
            reuseView: View?,
            inflater: LayoutInflater,
            parent: ViewGroup?,
            questionVersion: String
        ): ReviewRow<*> {
            var rr: ReviewRow<*>? = reuseView as? ReviewRow<*>
            if (rr == null) {
                val binding = BssReviewRowBinding.inflate(inflater, parent, false)
                rr = binding.root

                // On a device with RTL support, version "1.0" gets right-to-left and every other
                // version gets left-to-right. The direction is set only on a newly inflated row,
                // so a reused row keeps the direction it was first given.
                if (RtlUtils.isDeviceSupportRtl() && questionVersion == "2.0") {
                    ViewCompat.setLayoutDirection(rr, View.LAYOUT_DIRECTION_LTR)
                } else if (RtlUtils.isDeviceSupportRtl() && questionVersion == "1.0") {
                    ViewCompat.setLayoutDirection(rr, View.LAYOUT_DIRECTION_RTL)
                } else {
                    ViewCompat.setLayoutDirection(rr, View.LAYOUT_DIRECTION_LTR)
                }

            }
            return rr!!
        }

        private fun createBristolRow(
            reuseView: View?,
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): ReviewRow<*> {
            var rr: ReviewRow<*>? = reuseView as? ReviewRow<*>
            if (rr == null) {
                val binding = BristolReviewRowBinding.inflate(inflater, parent, false)
                rr = binding.root
            }
            return rr!!
        }

        private fun createWongBakerRow(
            reuseView: View?,
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): ReviewRow<*> {
            var rr: ReviewRow<*>? = reuseView as? ReviewRow<*>
            if (rr == null) {
                val binding = WongBakerReviewRowBinding.inflate(inflater, parent, false)
                rr = binding.root
            }
            return rr!!
        }

        private fun createFacesPainRow(
            reuseView: View?,
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): ReviewRow<*> {
            var rr: ReviewRow<*>? = reuseView as? ReviewRow<*>
            if (rr == null) {
                val binding = FacesPainScaleReviewRowBinding.inflate(inflater, parent, false)
                rr = binding.root
            }
            return rr!!
        }

        private fun createFiveFacesRow(
            reuseView: View?,
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): ReviewRow<*> {
            var rr: ReviewRow<*>? = reuseView as? ReviewRow<*>
            if (rr == null) {
                val binding = FiveFacesRowBinding.inflate(inflater, parent, false)
                rr = binding.root
            }
            return rr!!
        }

        private fun createFourFacesRow(
            reuseView: View?,
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): ReviewRow<*> {
            var rr: ReviewRow<*>? = reuseView as? ReviewRow<*>
            if (rr == null) {
                val binding = FourFacesReviewRowBinding.inflate(inflater, parent, false)
                rr = binding.root
            }
            return rr!!
        }

        private fun createFourPointRow(
            reuseView: View?,
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): ReviewRow<*> {
            var rr: ReviewRow<*>? = reuseView as? ReviewRow<*>
            if (rr == null) {
                val binding = FourPointScaleReviewBinding.inflate(inflater, parent, false)
                rr = binding.rootView
            }
            return rr!!
        }

        private fun createTextRow(
            reuseView: View?,
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): ReviewRow<*> {
            var rr: ReviewRow<*>? = reuseView as? ReviewRow<*>
            if (rr == null) {
                val binding = TextReviewRowBinding.inflate(inflater, parent, false)
                rr = binding.root
            }
            return rr!!
        }

        private fun createBarcodeRow(
            reuseView: View?,
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): ReviewRow<*> {
            var rr: ReviewRow<*>? = reuseView as? ReviewRow<*>
            if (rr == null) {
                val binding = BarcodeReviewRowBinding.inflate(inflater, parent, false)
                rr = binding.root
            }
            return rr!!
        }

        private fun createThreeFacesRow(
            reuseView: View?,
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): ReviewRow<*> {
            var rr: ReviewRow<*>? = reuseView as? ReviewRow<*>
            if (rr == null) {
                val binding = ThreeFacesReviewBinding.inflate(inflater, parent, false)
                rr = binding.rootView
            }
            return rr!!
        }

        private fun createVasBoxRow(
            reuseView: View?,
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): ReviewRow<*> {
            var rr: ReviewRow<*>? = reuseView as? ReviewRow<*>
            if (rr == null) {
                val binding = VasBoxScaleReviewBinding.inflate(inflater, parent, false)
                rr = binding.rootView
            }
            return rr!!
        }

        private fun createVasBoxV2Row(
            reuseView: View?,
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): ReviewRow<*> {
            var rr: ReviewRow<*>? = reuseView as? ReviewRow<*>
            if (rr == null) {
                val binding = BoxScaleReviewRowBinding.inflate(inflater, parent, false)
                rr = binding.root
            }
            return rr!!
        }

        private fun createScaleRow(
            type: ReviewRowType,
            reuseView: View?,
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): ReviewRow<*> {
            var rr: ReviewRow<*>? = reuseView as? ReviewRow<*>
            // A recycled row is reused for NRS and horizontal VAS, but a vertical VAS row is
            // always inflated again and the recycled one is dropped.
            if (rr == null || type == ReviewRowType.VAS_VERTICAL_FIELD) {
                if (type == ReviewRowType.NRS_FIELD) {
                    val binding = NrsScaleReviewBinding.inflate(inflater, parent, false)
                    rr = binding.rootView
                } else if (type == ReviewRowType.NRS_5_LABEL_FIELD) {
                    val binding = NrsLabelReviewRowBinding.inflate(inflater, parent, false)
                    rr = binding.root
                } else if (type == ReviewRowType.VAS_HORIZONTAL_FIELD) {
                    val binding = ScaleReviewRowBinding.inflate(inflater, parent, false)
                    rr = binding.root
                } else if (type == ReviewRowType.VAS_VERTICAL_FIELD) {
                    val binding = ScaleReviewRowBinding2.inflate(inflater, parent, false)
                    rr = binding.root
                }
            }
            // Only called with the four scale types; any other type with no recycled view would
            // leave rr null and throw here.
            return rr!!
        }

        /**
         * Builds or reuses the row for a position, then binds the field, training flag and heading
         * visibility to it.
         */
        override fun getView(position: Int, reuseView: View?, parent: ViewGroup): View {
            // getItem is non-null for every position from 1 up while fields is loaded, so the cast
            // holds for non-header rows.
            val field = if (getRowType(position) != ReviewRowType.HEADER) getItem(position) as BaseField else null
            // Heading visibility comes from the flag computed in loadForm, defaulting to hidden
            // when headerFlags is null.
            val headerRequired =
                if (getRowType(position) !=
                    ReviewRowType.HEADER
                ) headerFlags?.get(position - 1) ?: false
                else false
            val inflater = LayoutInflater.from(parent.context)
            val rr: ReviewRow<*> = when (getRowType(position)) {
                // The header returns straight away and skips the field binding below, which needs
                // a field.
                ReviewRowType.HEADER ->
                    // Create special field for header
                    return createHeaderView(reuseView, inflater, parent)
                ReviewRowType.BRISTOL_FIELD ->
                    createBristolRow(reuseView, inflater, parent)
                ReviewRowType.BSS7_FIELD ->
                    createBss7Row(reuseView, inflater, parent, field!!.fieldVersion)
                ReviewRowType.WONG_BAKER_FIELD ->
                    createWongBakerRow(reuseView, inflater, parent)
                ReviewRowType.FACES_PAIN_SCALE_FIELD ->
                    createFacesPainRow(reuseView, inflater, parent)
                // The four scale types share one helper that chooses the layout from the type
                // passed in.
                ReviewRowType.NRS_FIELD, ReviewRowType.VAS_HORIZONTAL_FIELD, ReviewRowType.VAS_VERTICAL_FIELD, ReviewRowType.NRS_5_LABEL_FIELD ->
                    createScaleRow(getRowType(position), reuseView, inflater, parent)
                // VAS_BOX_FIELD and VAS_BOX_UPDATED_FIELD use the same layout but have separate
                // view types, so their recycled rows are kept apart.
                ReviewRowType.VAS_BOX_FIELD, ReviewRowType.VAS_BOX_UPDATED_FIELD ->
                    createVasBoxRow(reuseView, inflater, parent)
                ReviewRowType.VAS_BOX_UPDATED_V2 ->
                    createVasBoxV2Row(reuseView, inflater, parent)
                ReviewRowType.DICTIONARY_FIELD,
                ReviewRowType.MULTI_SELECT_GROUP -> createMultiSelectRow(reuseView, inflater,
                    parent)

                ReviewRowType.TEXT_FIELD -> createTextRow(reuseView, inflater, parent)
                ReviewRowType.THREE_FACES_FIELD -> createThreeFacesRow(reuseView, inflater, parent)
                ReviewRowType.FOUR_FACES_FIELD -> createFourFacesRow(reuseView, inflater, parent)
                ReviewRowType.FIVE_FACES_FIELD -> createFiveFacesRow(reuseView, inflater, parent)
                ReviewRowType.FOUR_POINT_SCALE_FIELD -> createFourPointRow(reuseView, inflater, parent)
                ReviewRowType.BARCODE_SCANNER_FIELD -> createBarcodeRow(reuseView, inflater, parent)
                ReviewRowType.PHOTO_CAPTURE_FIELD -> createPhotoRow(reuseView, inflater, parent)
                else -> createTextRow(reuseView, inflater, parent)
            }
            // A vertical VAS row is stretched to the height FormActivity reports, or 0 without
            // that host; all other rows are reset to wrap content, since a recycled row may carry
            // an earlier height.
            if (getRowType(position) == ReviewRowType.VAS_VERTICAL_FIELD) {
                val layoutParams = rr.layoutParams
                val formActivity: FormActivity? = activity as? FormActivity
                layoutParams.height = (formActivity?.getAvailableHeight() ?: 0f).toInt()
            } else {
                rr.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // The training flag and field are set on every call, reused rows included; the
            // unchecked cast relies on each row type accepting a BaseField.
            rr.isTrainingForm = form?.isTrainingForm() == true
            (rr as ReviewRow<BaseField>).setField(field!!)
            // Applied last so every reused row gets its own heading state rather than the one from
            // its previous position.
            rr.setHeaderVisible(headerRequired)
            return rr
        }
    }
    /**
     * Wires clicks, adds the footer and restores the scroll position passed in through newInstance
     * before onResume loads any data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.itemList?.setOnItemClickListener(this::onItemClick)

        // Add a footer row at the end of the list
        val inflater = LayoutInflater.from(context)
        // The footer sits after the last field row, at position fields.size + 1, which
        // onItemClick's range check ignores.
        val footer = inflater.inflate(ResourceIds2.reviewListFooter, binding?.itemList, false)
        binding?.itemList?.addFooterView(footer)
        val formActivity: FormActivity? = activity as? FormActivity
        // Review-mode setup, fragment registration and scroll restore all need the FormActivity
        // host and are skipped without it.
        if (formActivity != null) {
            formActivity.setupReviewMode()
            formActivity.registerReviewFragment(this)

            // We may get passed values to set the scroll to, if so set them now.
            val listItemPos = arguments?.getInt("listItemPos") ?: 0
            // Missing keys read as 0 through Bundle.getInt, so with no saved values the list
            // starts at its top.
            val listTop = arguments?.getInt("listTop") ?: 0
            binding?.itemList?.setSelectionFromTop(listItemPos, listTop)
        }
    }

    companion object {
        /**
         * listTop and itemPosition are stored only when non-null; a missing one is read back as 0
         * in onViewCreated.
         */
        fun newInstance(
            formId: Int,
            listTop: Int?,
            itemPosition: Int?
        ): ReviewFragment {
            return ReviewFragment().apply {
                arguments = Bundle().apply {
                    putInt("formID", formId)
                    listTop?.let { putInt("listTop", it) }
                    itemPosition?.let { putInt("listItemPos", it) }
                }
            }
        }
    }
}
