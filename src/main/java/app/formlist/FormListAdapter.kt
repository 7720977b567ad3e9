/*
 * Feeds a ListView-style list from a FormListWrapper, laying rows out in a fixed order: a top row,
 * the scheduled forms, a divider when both form sections exist, and the anytime forms. When
 * medications are shown, an optional divider, a medication header and either medication rows or a
 * single footer follow, then a trailing divider ends the list. getItemViewType maps a position to
 * a row type by subtracting section sizes step by step. getItem repeats the same arithmetic to
 * reach the backing entry and its corner shape, and getView inflates and binds the matching
 * layout.
 */
package app.formlist

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.cipher.CipherResult
import app.navigation.CornerType
import app.navigation.getDimensionFloat
import app.navigation.inflateView
import app.navigation.setCornerBackground
import app.review.helpers.RtlUtils
import com.qualedex.aquila.R
import com.qualedex.aquila.controller.formlist.FormListAnytimeOrMedicationRow
import com.qualedex.aquila.controller.formlist.FormListScheduledRow
import com.qualedex.aquila.controller.medicationdiary.MedicationListActivity

class FormListAdapter(formListWrapper: FormListWrapper) : BaseAdapter() {

    private val formList: FormListWrapper = formListWrapper

    /**
     * The count comes from FormListWrapper.itemCount, which must count exactly the rows
     * getItemViewType walks through, including the trailing divider.
     */
    override fun getCount(): Int = formList.itemCount()

    /**
     * Turns the list position into an index inside its section and pairs the entry with its corner
     * shape; rows without backing data give null. Example with 2 scheduled, 1 anytime and 3
     * medications: position 7 gives 7-1, minus 1 for the form divider, minus 1 for the medication
     * divider, minus 3 forms, so 1, which maps to medications[0].
     */
    override fun getItem(position: Int): CipherResult? {
        val viewType = getItemViewType(position)
        when (viewType) {
            VIEW_TYPE_SCHEDULED_FORM -> {
                // Position 0 is the top row, so scheduled form k sits at position k+1.
                val relativeIndex = position - 1
                return if (relativeIndex < formList.scheduledForms.size) {
                    CipherResult(formList.scheduledForms[relativeIndex], formList.cornerFor(relativeIndex, viewType))
                } else {
                    null
                }
            }
            VIEW_TYPE_ANYTIME_FORM -> {
                var relativeIndex = position - 1 - formList.scheduledForms.size
                // Skips the divider between scheduled and anytime forms, which exists only when
                // both lists are non-empty.
                if (formList.hasBothSections()) relativeIndex--
                return if (relativeIndex < formList.anytimeForms.size) {
                    CipherResult(formList.anytimeForms[relativeIndex], formList.cornerFor(relativeIndex, viewType))
                } else {
                    null
                }
            }
            VIEW_TYPE_MEDICATION, VIEW_TYPE_MED_COUNT, VIEW_TYPE_FOOTER -> {
                var relativeIndex = position - 1
                if (formList.hasBothSections()) {
                    relativeIndex--
                }

                // Account for divider between anytime and medication header row.
                if (formList.hasDataRows()) {
                    relativeIndex--
                }

                relativeIndex = relativeIndex - formList.scheduledForms.size - formList.anytimeForms.size
                // Index 0 is the medication header and medication rows start at 1, so
                // relativeIndex - 1 indexes the medications list.
                return when {
                    relativeIndex == 0 -> CipherResult(null, formList.cornerFor(relativeIndex, VIEW_TYPE_MED_COUNT))
                    // When medicationCount is 0 the only row after the header is the footer, which
                    // gets no corner.
                    formList.hasNoCount() -> CipherResult(null, CornerType.NO_CORNER)
                    else -> CipherResult(formList.medications[relativeIndex - 1], formList.cornerFor(relativeIndex, VIEW_TYPE_MEDICATION))
                }

            }
            VIEW_TYPE_SPACER, VIEW_TYPE_EMPTY_STATE-> {
                return null
            }
            else -> return null
        }
    }

    /**
     * Position 0 is the spacer while loading, or else the empty-state row, when no form or
     * medication section is shown; otherwise it is a divider. Any position past the last
     * recognised row, such as the trailing row counted by itemCount, falls through to a divider.
     */
    override fun getItemViewType(position: Int): Int {
        when {
            position == 0 -> {
                return if (!formList.showMedications && formList.scheduledForms.isEmpty() && formList.anytimeForms.isEmpty()) {
                    if (formList.isLoading) {
                        VIEW_TYPE_SPACER
                    } else {
                        VIEW_TYPE_EMPTY_STATE
                    }
                } else {
                    VIEW_TYPE_DIVIDER
                }
            }

            position - 1 < formList.scheduledForms.size -> {
                return VIEW_TYPE_SCHEDULED_FORM
            }

            else -> {
                // Index counted from the end of the scheduled forms.
                var relativeIndex = position - 1 - formList.scheduledForms.size

                if (formList.hasBothSections()) {
                    when (relativeIndex) {
                        0 -> {
                            // account for divider row between scheduled and anytime forms
                            return VIEW_TYPE_DIVIDER
                        }
                        else -> relativeIndex--
                    }
                }
                when {
                    relativeIndex < formList.anytimeForms.size -> return VIEW_TYPE_ANYTIME_FORM
                    else -> {
                        // Now counted from the start of the medication part.
                        relativeIndex = relativeIndex - formList.anytimeForms.size

                        if (formList.showMedications) {
                            // account for divider row between anytime and medication header
                            if (formList.hasDataRows()) {
                                when (relativeIndex) {
                                    0 -> {
                                        return VIEW_TYPE_DIVIDER
                                    }

                                    else -> relativeIndex--
                                }
                            }

                            // The first row of the medication part, after any divider, is the
                            // header.
                            when (relativeIndex) {
                                0 -> return VIEW_TYPE_MED_COUNT
                                else -> relativeIndex--
                            }

                            when {
                                // A zero medicationCount puts one footer in place of medication
                                // rows, whatever the medications list holds.
                                formList.hasNoCount() -> if (relativeIndex == 0) return VIEW_TYPE_FOOTER
                                relativeIndex < formList.medications.size -> return VIEW_TYPE_MEDICATION
                            }
                        }
                    }
                }

            }
        }
        // Reached for the trailing divider and for any index beyond the known rows.
        return VIEW_TYPE_DIVIDER
    }

    /**
     * Must stay one above the highest VIEW_TYPE constant, because BaseAdapter requires
     * getItemViewType to return values from 0 to getViewTypeCount() - 1.
     */
    override fun getViewTypeCount(): Int = 8

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Only form and medication rows are enabled, so the list treats headers, dividers, spacer,
     * empty state and footer as not clickable.
     */
    override fun isEnabled(position: Int): Boolean {
        val viewType = getItemViewType(position)
        return viewType == VIEW_TYPE_SCHEDULED_FORM || viewType == VIEW_TYPE_ANYTIME_FORM || viewType == VIEW_TYPE_MEDICATION
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewType = getItemViewType(position)
        // The tag holds both type and position, so a recycled view is reused only when it was last
        // built for this same type and position; any other convertView is passed over and a new
        // layout is inflated and tagged.
        val tag = viewType.toString() + "_" + position
        var view = when (viewType) {
            VIEW_TYPE_SPACER -> {
                val spacer = if (convertView != null && convertView.tag == tag) {
                    convertView
                } else {
                    parent.inflateView(R.layout.adapter_spacer).also { it.tag = tag }
                }
                // The spacer takes the list's measured height so the placeholder fills the visible
                // area while loading.
                spacer.layoutParams.height = parent.measuredHeight
                spacer
            }

            VIEW_TYPE_EMPTY_STATE -> {
                val view = if (convertView != null && convertView.tag == tag) {
                    convertView
                } else {
                    parent.inflateView(R.layout.empty_form_list_view)
                        .also { it.tag = tag }
                }

                val label = view.findViewById<TextView>(R.id.empty_form_list_text_view)
                if (formList.totalRowCount() == 0) {
                    label?.setText(R.string.no_forms_message)
                } else {
                    label?.setText(R.string.no_forms_message)
                }
                // The empty state is stretched to the list's height in the same way.
                view.layoutParams?.height = parent.measuredHeight
                view
            }

            VIEW_TYPE_SCHEDULED_FORM -> {
                val item = getItem(position)
                val view = if (convertView != null && convertView.tag == tag) {
                    convertView
                } else {
                    parent.inflateView(R.layout.scheduled_form_row)
                        .also { it.tag = tag }
                }
                // Binding happens only when the position maps to a scheduled form and the inflated
                // root is a FormListScheduledRow; otherwise nothing is bound.
                if (item != null) {
                    (view as? FormListScheduledRow)?.bindRow(item)
                }
                view.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                view
            }

            VIEW_TYPE_ANYTIME_FORM -> {
                val item = getItem(position)
                val view = if (convertView != null && convertView.tag == tag) {
                    convertView
                } else {
                    parent.inflateView(R.layout.anytime_row)
                        .also { it.tag = tag }
                }
                if (item != null) {
                    (view as? FormListAnytimeOrMedicationRow)?.bindRow(item)
                }
                view.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                view
            }

            VIEW_TYPE_MED_COUNT -> {
                val view = if (convertView != null && convertView.tag == tag) {
                    convertView
                } else {
                    parent.inflateView(R.layout.medication_header)
                        .also { it.tag = tag }
                }

                // The header uses the anytime row height converted to whole pixels.
                view.layoutParams.height = parent.context.getDimensionFloat(R.dimen.anytime_row_height).toInt()

                val anytimeCount = formList.medicationCount
                // A non-zero medicationCount is filled into the count format string; zero shows
                // the no-medications label.
                val headerText = if (anytimeCount != 0) {
                    parent.context.getString(R.string.medication_count_label).format(anytimeCount)
                } else {
                    parent.context.getString(R.string.no_medications_label)
                }
                view.findViewById<TextView>(R.id.medication_label)?.text = headerText

                val arrow = view.findViewById<View>(R.id.arrow_forward_icon)
                // Only the arrow opens the medication list, since isEnabled leaves the header row
                // itself disabled.
                arrow?.setOnClickListener { action ->
                    openMedicationList(parent, action)
                }

                // The corner comes from getItem, which for the header gives TOP_CORNER when the
                // medications list is non-empty and BOTH_CORNER when it is empty.
                view.setCornerBackground(R.color.corner_highlight_background, corner = (getItem(position))?.cornerType)

                view
            }

            VIEW_TYPE_MEDICATION -> {
                val item = getItem(position)
                val view = if (convertView != null && convertView.tag == tag) {
                    convertView
                } else {
                    // Medication rows reuse the anytime row layout but bind through
                    // bindMedication.
                    parent.inflateView(R.layout.anytime_row)
                        .also { it.tag = tag }
                }
                if (item != null) {
                    (view as? FormListAnytimeOrMedicationRow)?.bindMedication(item)
                }
                view.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                view
            }

            VIEW_TYPE_FOOTER -> {
                val footer = if (convertView != null && convertView.tag == tag) {
                    convertView
                } else {
                    parent.inflateView(R.layout.delivered_footer).also { it.tag = tag }
                }
                footer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                footer
            }

            VIEW_TYPE_DIVIDER -> {
                val divider = if (convertView != null && convertView.tag == tag) {
                    convertView
                } else {
                    parent.inflateView(R.layout.adapter_divider).also { it.tag = tag }
                }
                divider
            }

            else -> convertView

        }

        // Layout direction follows RtlUtils for every row built above.
        if (RtlUtils.isRtl()) {
            view?.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            view?.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }

        // An unknown view type with no convertView still yields an empty View, since getView must
        // return a non-null View.
        if (view == null) {
            view = View(parent.context)
        }

        return view
    }

    companion object {

        private const val VIEW_TYPE_SPACER = 0
        private const val VIEW_TYPE_EMPTY_STATE = 1
        private const val VIEW_TYPE_SCHEDULED_FORM = 2
        private const val VIEW_TYPE_ANYTIME_FORM = 3
        private const val VIEW_TYPE_DIVIDER = 4
        private const val VIEW_TYPE_MED_COUNT = 5
        private const val VIEW_TYPE_MEDICATION = 6
        private const val VIEW_TYPE_FOOTER = 7

        /**
         * Starts the medication list screen from the list's context.
         */
        private fun openMedicationList(parent: ViewGroup, view: View) {
            MedicationListActivity.start(parent.context)
        }
    }
}
