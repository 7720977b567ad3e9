/*
 * Drives a two-section medication picker: a header row, the selected medications (shown only while
 * that section is expanded), a second header, then the available medications narrowed by a text
 * query. Data comes from MedicationListCache and is held in allMedications and selected. It is
 * mirrored into the RowTracker that the adapter reads. Each click handler changes selected,
 * listState.blocks and listState.items together, keeps them sorted by label, and then sends
 * targeted adapter notifications. Instances are built through create so the lists are loaded
 * before the adapter is attached.
 */
package com.qualedex.aquila.controller.medicationdiary

import analytics.events.EventDispatcher
import android.content.Context
import android.view.View
import form.field.CodedOption
import app.medication.MedicationListCache
import app.medication.RowTracker
import app.analytics.MedicationAddedEvent
import app.analytics.MedicationListAccessedEvent
import app.analytics.MedicationRemovedBySubject

class MedicationDiaryPresenter : MedicationAdapter.ActionListener {

    var adapter: MedicationAdapter? = null

    /**
     * Case-insensitive substring match of the label against the current query; a null label never
     * matches, and an empty query matches every non-null label.
     */
    private val filter = { medication: CodedOption ->
        medication.label?.contains(query, true) ?: false
    }
    /**
     * Sort key shared by all lists; with sortBy, medications whose label is null sort before the
     * rest.
     */
    private val sortKey: (CodedOption) -> String? = { medication -> medication.label }
    private val allMedications = ArrayList<CodedOption>()
    private val selected = ArrayList<CodedOption>()
    private var query = ""
    private val listState = RowTracker()
    private var emptyVisibility = View.INVISIBLE

    /**
     * Fills allMedications from the cache's schedule events in label order, then lets reload pull
     * the saved selection and rebuild the available rows. It runs from create before any adapter
     * exists, so the notifications it triggers do nothing.
     */
    private fun loadMedications(context: Context) {
        MedicationListCache.instance.getScheduleEvents()?.let {
            allMedications.addAll(it)
        }

        sortList(allMedications)

        listState.blocks.addAll(allMedications)
        reload(context)
    }

    /**
     * Used by onDeleteClicked while expanded. It drops the selected row at selectedIndex, which
     * works because items mirrors the sorted selected list. The adapter row then moves into the
     * available section, or is removed if the current query filters the medication out.
     */
    private fun restoreItem(itemIndex: Int, selectedIndex: Int, medication: CodedOption) {
        listState.items.removeAt(selectedIndex)

        val newIndex = listState.blocks.indexOf(medication)
        if (newIndex != -1) {
            // Skip the two header rows and the selected rows above the available list
            val realIndex = listState.itemCount + 2 + newIndex

            // For example, with 3 selected rows shown and the restored medication first in blocks,
            // realIndex is 3 + 2 + 0 = 5; notifyItemChanged then rebinds the moved row at its new
            // place.
            adapter?.notifyItemMoved(itemIndex, realIndex)
            adapter?.notifyItemChanged(realIndex)
        } else {
            adapter?.notifyItemRemoved(itemIndex)
        }
    }

    private fun sortList(list: ArrayList<CodedOption>) {
        list.sortBy(sortKey)
    }

    /**
     * Called after counter has been updated so that row 0 and the row at listState.nextIndex
     * rebind with the new count.
     */
    private fun refreshHeaders() {
        adapter?.notifyItemChanged(0)
        adapter?.notifyItemChanged(listState.nextIndex)
    }

    /**
     * The empty-state view shows only while a query is active, whatever the number of matching
     * rows.
     */
    fun getEmptyVisibility(): Int = if (query.isNotEmpty()) View.VISIBLE else View.INVISIBLE

    /**
     * Moves an available medication into the selected set; positions that toLocalIndex maps below
     * zero are ignored.
     */
    override fun onEditClicked(position: Int) {
        val blockIndex = listState.toLocalIndex(position)
        if (blockIndex < 0) return

        val medication = listState.blocks.removeAt(blockIndex)
        EventDispatcher.post(MedicationAddedEvent(medication.label ?: ""))
        if (listState.isEnabled) {
            listState.items.add(medication)
            sortList(listState.items)

            // The +1 skips the first header, so a medication landing at items index 2 becomes
            // adapter position 3; when collapsed, the row just disappears.
            val toIndex = listState.items.indexOf(medication) + 1

            adapter?.notifyItemMoved(position, toIndex)
            adapter?.notifyItemChanged(toIndex)
        } else {
            adapter?.notifyItemRemoved(position)
        }

        selected.add(medication)
        sortList(selected)
        listState.counter = selected.size
        refreshHeaders()
    }

    /**
     * Expanding inserts the selected rows right after the first header (position 1), and
     * collapsing removes that many rows. isEnabled changes only after the notifications.
     */
    override fun onExpandToggled(expanded: Boolean) {
        if (expanded) {
            listState.items.addAll(selected)
            adapter?.notifyItemRangeInserted(1, listState.itemCount)
        } else {
            listState.items.clear()
            adapter?.notifyItemRangeRemoved(1, selected.size)
        }

        listState.counter = selected.size
        listState.isEnabled = expanded
    }

    /**
     * Returns a selected medication to the available list; a negative index from previousIndex
     * means the position is not a selected row.
     */
    override fun onDeleteClicked(position: Int) {
        val selectedIndex = listState.previousIndex(position)
        if (selectedIndex < 0 || selectedIndex > listState.counter) return

        val medication = selected.removeAt(selectedIndex)
        EventDispatcher.post(MedicationRemovedBySubject(medication.label ?: ""))

        listState.blocks.add(medication)
        // Re-applying the query hides the returned medication if it does not match, and re-sorting
        // blocks makes indexOf give its display slot.
        val filtered = listState.blocks.filter(filter)
        listState.blocks.clear()
        listState.blocks.addAll(filtered)
        sortList(listState.blocks)
        if (listState.isEnabled) {
            restoreItem(position, selectedIndex, medication)
        } else {
            // The collapsed layout is two header rows followed by blocks, so blocks index 0 is
            // adapter position 2.
            val index = listState.blocks.indexOf(medication) + 2
            adapter?.notifyItemInserted(index)
        }

        listState.counter = selected.size
        refreshHeaders()
    }

    /**
     * Rebuilds the available rows from scratch: everything loaded, minus what is selected,
     * filtered by the query, followed by a full refresh.
     */
    fun setQuery(query: CharSequence?) {
        this.query = query.toString()

        val filtered = allMedications.minus(selected).filter(filter)
        listState.blocks.clear()
        listState.blocks.addAll(filtered)
        adapter?.notifyDataSetChanged()
    }

    fun resetQuery() {
        setQuery("")
    }

    fun saveSelected(context: Context) {
        MedicationListCache.instance.saveSelectedMedications(
            context.applicationContext,
            selected,
            true
        )
    }

    /**
     * Replaces the selection with what the cache has saved for allMedications. setQuery must run
     * after selected is refilled so those medications stay out of the available rows; items is
     * refilled only while expanded.
     */
    fun reload(context: Context) {
        selected.clear()
        MedicationListCache.instance.getSelectedMedications(
            context.applicationContext,
            allMedications,
            true
        )?.let {
            selected.addAll(it)
        }

        setQuery(query)

        sortList(selected)

        listState.counter = selected.size

        if (listState.isEnabled) {
            listState.items.clear()
            listState.items.addAll(selected)
        }

        adapter?.notifyDataSetChanged()
    }

    companion object {

        /**
         * Loads data before creating the adapter, points it at the same RowTracker the presenter
         * changes, and posts an access event with the selected and total counts.
         */
        fun create(context: Context): MedicationDiaryPresenter {
            val presenter = MedicationDiaryPresenter()
            presenter.loadMedications(context)
            presenter.adapter = MedicationAdapter(presenter)
            presenter.adapter?.listData = presenter.listState
            EventDispatcher.post(MedicationListAccessedEvent(presenter.listState.counter, presenter.allMedications.size))
            return presenter
        }
    }
}
