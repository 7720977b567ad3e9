/*
 * Shows a checkable list of medications inside a form field and keeps the field's stored response
 * limited to medications that are still listed. Loading runs through runInBackground, where
 * MedicationLoadResult reads the schedule events from MedicationListCache, trims the field's
 * selected options with filterMedications and saves them back to the field. The completion
 * callback then refills MedicationAdapter and replaces the selectedMedications list it reads. Taps
 * go through toggleSelection, which edits that list and saves it again. The cache listener added
 * in onViewCreated and removed in onDestroyView reruns the load whenever the medication list
 * changes.
 */
package com.qualedex.aquila.controller.field

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.TextView
import app.controller.EventBusFacade
import app.event.LoggingEvent
import app.medication.MedicationListCache
import app.model.MultiSelectField
import app.navigation.launchAsync
import app.navigation.runInBackground
import app.navigation.runCatchingSuspend
import app.navigation.createBorderShape
import app.navigation.createDefaultShape
import app.navigation.createHeaderShape
import app.navigation.createFooterShape
import app.resources.LayoutResourceIds
import app.resources.ResourceIds
import app.resources.StringResourceIds
import app.ui.binding.NoticeListBinding
import com.qualedex.aquila.controller.medicationdiary.MedicationListActivity
import form.field.CodedOption
import kotlin.math.max

/**
 * Handles rendering and user interaction for multi-select medication fields.
 *
 * Listens for changes to the medication list and keeps the selected medications
 * filtered against the medications that are currently available.
 *
 * The header button opens the MedicationListActivity.
 */
class DynamicListFieldFragment : FieldFragment<MultiSelectField>() {
    /**
     * The reload goes through the activity's runOnUiThread, and when the fragment has no activity
     * the change is dropped.
     */
    private val medicationChangeListener = object : MedicationListCache.MedicationChangeListener {
        override fun onMedicationChanged() {
            activity?.runOnUiThread {
                loadMedications()
            }
        }
    }
    private var binding: NoticeListBinding? = null
    /**
     * This is the working copy of the checked medications. getView reads it to tick rows and
     * toggleSelection edits it before saving. Each successful load replaces it entirely.
     */
    private var selectedMedications: ArrayList<CodedOption> = arrayListOf()
    private var medicationAdapter: MedicationAdapter? = null
    private var addButton: TextView? = null

    /**
     * Binding a field starts a fresh load, which also rewrites the field's response to the
     * filtered selection.
     */
    override fun bindField(field: MultiSelectField) {
        loadMedications()
    }

    /**
     * Nothing is fetched here, so the listener is told at once that the field is ready.
     */
    override fun loadField(field: MultiSelectField, listener: FieldFragment.LoadListener) {
        listener.onLoaded()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NoticeListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the listener stops cache changes from reloading into a view that is gone. After
        // binding is nulled, refreshListHeight returns early.
        MedicationListCache.instance.removeListener(medicationChangeListener)
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setScrollingNotice(binding?.noticeLayout)

        val header = layoutInflater.inflate(LayoutResourceIds.headerLayout, binding?.listView, false)
        styleHeader(header)

        primaryLabel = header.findViewById(ResourceIds.primaryLabel)
        secondaryLabel = header.findViewById(ResourceIds.secondaryLabel)

        addButton = header.findViewById(ResourceIds.addButton)

        // The header is added as not selectable. Adapter positions in getView still start at 0 for
        // the first medication.
        binding?.listView?.addHeaderView(header, null, false)

        addButton?.text = "+ ${getString(StringResourceIds.addMedication)}"
        addButton?.visibility = View.VISIBLE
        addButton?.setOnClickListener {
            MedicationListActivity.start(activity)
        }
        // The adapter starts empty, and rows arrive only when loadMedications completes.
        medicationAdapter = MedicationAdapter(ArrayList())
        binding?.listView?.adapter = medicationAdapter

        MedicationListCache.instance.addListener(medicationChangeListener)
    }

    private fun loadMedications() {
        (scope.runInBackground() {
            // The filtered selection is built and saved to the field before anything on screen
            // changes.
            MedicationLoadResult(this@DynamicListFieldFragment).apply {
                field?.setSubjectResponse(selected)
            }
        }).runCatchingSuspend() { result: MedicationLoadResult?, exception: Exception? ->
            if (result != null && exception == null) {
                // The adapter is emptied first so rows from an earlier load are not kept.
                // selectedMedications is replaced before rows are added so that getView checks
                // them against the new selection.
                medicationAdapter?.clear()
                selectedMedications = result.selected
                notifyResponseListener()
                // The rows shown are the schedule events that getSelectedMedications returns, or
                // none if it returns null.
                medicationAdapter?.addAll(
                    MedicationListCache.instance.getSelectedMedications(context!!, result.available.toList(), false) ?: emptyList()
                )
                medicationAdapter?.refreshListHeight()
            } else {
                // A null result or any exception is only logged, and the adapter and selection
                // keep their previous contents.
                EventBusFacade.instance.post(
                    LoggingEvent(
                        "DynamicListFieldFragment",
                        "failed to load medications",
                        exception
                    )
                )
            }
        }

    }

    private fun filterMedications(
        subjectResponse: ArrayList<CodedOption>,
        availableMedications: List<CodedOption>
    ): ArrayList<CodedOption> {
        // This mutates and returns subjectResponse, keeping only entries found both in the cache's
        // schedule events and in getSelectedMedications for availableMedications. A null from
        // either call empties the list. Example: a response of [A, B, C], schedule events of [A,
        // B] and selected medications of [B] give [B].
        return subjectResponse.apply {
            retainAll(MedicationListCache.instance.getScheduleEvents()?.toList() ?: emptyList())
            retainAll(
                MedicationListCache.instance.getSelectedMedications(
                    context!!,
                    availableMedications,
                    false
                )?.toList() ?: emptyList()
            )
        }
    }

    private fun styleHeader(header: View) {
        val context = header.context
        if (context != null) {
            header.findViewById<View>(ResourceIds.headerBackground)!!.background =
                createDefaultShape(context)
        }
    }

    /**
     * Both lists are computed in the constructor, which loadMedications calls inside
     * runInBackground. The field's options are copied into a new ArrayList before
     * filterMedications trims them, so the field's own list changes only through
     * setSubjectResponse.
     */
    private class MedicationLoadResult(fragment: DynamicListFieldFragment) {
        val available: List<CodedOption>

        val selected: ArrayList<CodedOption>

        init {
            available = MedicationListCache.instance.getScheduleEvents()?.toList() ?: emptyList()
            selected = fragment.filterMedications(
                ArrayList(fragment.field!!.getSelectedOptions()),
                available
            )
        }
    }

    inner class MedicationAdapter(options: List<CodedOption>) :
        ArrayAdapter<CodedOption?>(context!!, 0, options) {
        /**
         * This is the starting minimum row height, used until refreshListHeight has measured the
         * rows.
         */
        private val rowMinHeight = 50

        private var minimumRowHeight = rowMinHeight

        /**
         * The item's membership in selectedMedications is flipped, then the whole list is saved to
         * the field. notifyDataSetChanged runs after the save whether or not it failed, so
         * checkboxes are redrawn from selectedMedications. A failure is only logged, and the
         * in-memory change stays.
         */
        private fun toggleSelection(item: CodedOption) {
            if (selectedMedications.contains(item)) {
                selectedMedications.remove(item)
            } else {
                selectedMedications.add(item)
            }
            (scope.runInBackground() {
                field?.setSubjectResponse(selectedMedications)
            }).runCatchingSuspend() { _: Unit?, exception: Exception? ->
                if (exception == null) {
                    notifyResponseListener()
                } else {
                    EventBusFacade.instance.post(
                        LoggingEvent(
                            "DynamicListFieldFragment",
                            "Could not save response on user selection",
                            exception
                        )
                    )
                }
                notifyDataSetChanged()
            }
        }

        // Measures every row and gives all rows the height of the tallest one.
        fun refreshListHeight() {
            val listView = binding?.listView ?: return
            // Measuring is posted to the list so it runs after layout, once the list has a
            // measured width.
            listView.post {
                val count = getCount()
                var maxHeight = 0
                // Each row is inflated fresh with a null convertView and measured with at most the
                // list's width and an unspecified height (spec 0). Example: rows of 48, 72 and 60
                // give minimumRowHeight 72, and with no rows it becomes 0.
                for (i in 0 until count) {
                    val view = getView(i, null, binding?.listView!!)
                    view.measure(View.MeasureSpec.makeMeasureSpec(binding?.listView!!.measuredWidth, View.MeasureSpec.AT_MOST), 0)
                    maxHeight = max(view.measuredHeight, maxHeight)
                }

                minimumRowHeight = maxHeight
                // Rebinding applies the new minimum to every visible checkbox through getView.
                notifyDataSetChanged()
            }
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View? = convertView
                ?: layoutInflater.inflate(LayoutResourceIds.itemLayout, parent, false)

            val optionSet: CheckBox? = view?.findViewById(ResourceIds.optionCheckBox)

            optionSet?.minimumHeight = minimumRowHeight

            if (view != null) {
                val context = view.context
                if (context != null) {
                    // Position 0 gets the header shape and the last position gets the footer
                    // shape. The branches are checked in order, so a list with a count of 1 gets
                    // the header shape.
                    when (position) {
                        0 -> view.setBackground(createHeaderShape(context))
                        count - 1 -> view.setBackground(createFooterShape(context))
                        else -> view.setBackground(createBorderShape(context))
                    }
                }
            }

            val item: CodedOption? =
                getItem(position)
            if (item != null) {
                optionSet?.contentDescription = item.label
                // The check is cleared first because a recycled convertView may still hold another
                // item's state.
                optionSet?.setChecked(false)
                if (selectedMedications.contains(item)) {
                    optionSet?.setChecked(true)
                }
                optionSet?.text = item.label
                optionSet?.setOnClickListener { toggleSelection(item) }
                // The checkbox and the whole row toggle the same item, so a tap elsewhere on the
                // row also changes the selection.
                view?.setOnClickListener {
                    toggleSelection(item)
                }
            }
            return view!!
        }
    }
}
