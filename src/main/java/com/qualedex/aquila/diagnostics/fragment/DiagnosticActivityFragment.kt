/*
 * Shows one user's log entries in an expandable list, grouped by calendar day. Users load in the
 * background into a spinner. Choosing one fetches that user's last month of logs through loadLogs,
 * and the header opens a range calendar whose callback reloads the logs for the chosen dates.
 * loadLogs regroups results into dateKeys and logsByKey, which the fragment owns and passes to
 * LogExpandableAdapter through setData. The view binding is only usable between onCreateView and
 * onDestroyView.
 */
package com.qualedex.aquila.diagnostics.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.diagnostics.LogExpandableAdapter
import app.diagnostics.formatTime
import app.forms.getSystemLocale
import app.model.LogAgentUserLog
import app.model.User
import app.navigation.applyRtlRotation
import app.navigation.getDayRange
import app.navigation.runInBackground
import app.navigation.runCatchingSuspend
import app.repository.UserRepository
import app.resources.DimenResourceIds
import app.resources.ResourceIds2
import app.ui.binding.ExpandableListFormBinding
import app.util.convert.Mitosis
import com.qualedex.aquila.controller.MDFragment
import ru.slybeaver.slycalendarview.SlyCalendarDialog
import java.text.SimpleDateFormat
import java.util.Calendar

class DiagnosticActivityFragment : MDFragment(), SlyCalendarDialog.Callback {
    /**
     * Non-null view of _binding. Reading it before onCreateView or after onDestroyView throws
     * NullPointerException, including from a background callback that finishes after the view is
     * gone.
     */
    private val binding get() = _binding!!
    private var _binding: ExpandableListFormBinding? = null

    private var selectedUser: User? = null
    private var spinnerAdapter: ArrayAdapter<UserItem>? = null
    private var logAdapter: LogExpandableAdapter? = null
    /**
     * Backs the spinner, so a spinner position indexes straight into this list in onItemSelected.
     */
    private var userItems: ArrayList<UserItem> = ArrayList()
    /**
     * Group keys in first-seen order. Together with logsByKey it forms the group and child data
     * shown by the expandable list.
     */
    private var dateKeys: ArrayList<String> = ArrayList()
    private var logsByKey = hashMapOf<String, List<LogAgentUserLog>>()

    companion object {
        val TAG = DiagnosticActivityFragment::class.java.toString()
        // Keys use only month, day and year, so every log from the same calendar day lands in one
        // group whatever its time.
        private val DATE_FORMAT = SimpleDateFormat("MM/dd/yyyy", getSystemLocale())
        val TIME_FORMAT = SimpleDateFormat("HH:mm:ss", getSystemLocale())
    }

    interface MessageListener {
        fun showMessage(title: String, details: String)
    }

    /**
     * ArrayAdapter shows each item's toString, so the spinner lists users by uuid, or "no_uuid"
     * when the uuid is null.
     */
    private class UserItem(val user: User) {
        override fun toString(): String {
            return user.uuid ?: "no_uuid"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ExpandableListFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.iconImage.applyRtlRotation()
        binding.iconImage.setOnClickListener(this::onBackClicked)
        binding.categorySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedUser = userItems[position].user
                loadLastMonth()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // no op
            }
        }
        binding.headerLayout.setOnClickListener(this::onDateClicked)
        loadUsers()
        spinnerAdapter = ArrayAdapter(requireContext(), ResourceIds2.spinnerItem, userItems)
        binding.categorySpinner.adapter = spinnerAdapter
        // While selectedUser is still null, loadLogs returns at once. Logs only load after the
        // spinner reports a selection.
        loadLastMonth()
        // The adapter gets the same key list and map that loadLogs fills. The listener lets the
        // adapter pop up an AlertDialog with a title and details.
        logAdapter = LogExpandableAdapter(requireContext(), dateKeys, logsByKey, object : MessageListener {
            override fun showMessage(title: String, details: String) {
                val builder = AlertDialog.Builder(activity, DimenResourceIds.dialogTheme)
                builder.setTitle(title)
                builder.setMessage(details)
                builder.show()
            }

        })
        binding.expandableList.setAdapter(logAdapter)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Range runs one calendar month back from now, e.g. now 15 March 10:00 gives 15 February 10:00
     * to 15 March 10:00.
     */
    private fun loadLastMonth() {
        val endDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate.add(Calendar.MONTH, -1)
        startDate.time
        loadLogs(startDate, endDate)
    }

    /**
     * A non-empty result replaces the list and selects the first user. An empty result or an error
     * leaves the list and the selection as they were.
     */
    private fun loadUsers() {
        scope.runInBackground<List<User>> {
            UserRepository.getInstance().findAllUsers()
        }.runCatchingSuspend { items: List<User>?, error: Exception? ->
            if (error == null) {
                if (items != null && items.isNotEmpty()) {
                    val userItems = items.map { UserItem(user = it) }
                    this.userItems.clear()
                    this.userItems.addAll(userItems)
                    // Gives loadLogs a uuid to use even before the spinner reports a selection.
                    selectedUser = userItems.firstOrNull()?.user
                    spinnerAdapter?.clear()
                    spinnerAdapter?.addAll(userItems)
                    spinnerAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun onBackClicked(v: View?) {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onDateClicked(v: View?) {
        // This is null while the fragment is detached, and then no dialog opens. With
        // setSingle(false) the dialog allows a range, and its result comes back through
        // onDataSelected or onCancelled.
        val fragManager = fragmentManager
        if (fragManager != null) {
            SlyCalendarDialog()
                .setSingle(false)
                .setCallback(this)
                .setStartDate(Calendar.getInstance().time)
                .show(fragManager, "TAG_CALENDAR")
        }
    }

    private fun loadLogs(startDate: Calendar, endDate: Calendar) {
        // No user selected means no request is made.
        val userUuid = selectedUser?.uuid ?: return
        scope.runInBackground<List<LogAgentUserLog>> {
            Mitosis.getLogs(userUuid, startDate, endDate)
        }.runCatchingSuspend { logs: List<LogAgentUserLog>?, error: Exception? ->
            if (error == null) {
                // Cleared before regrouping so groups from an earlier user or range don't mix in.
                // On error this block is skipped and the old groups stay. A null list leaves both
                // empty.
                dateKeys.clear()
                logsByKey.clear()
                // Group the logs by their formatted date
                logs?.forEach { logItem ->
                    val key = formatKey(logItem)
                    // A new key is recorded in dateKeys in arrival order. For logs from 03/01
                    // 10:00, 03/01 11:00 and 03/02, the keys are 03/01/…, 03/02/… and the first
                    // group holds two entries.
                    if (logsByKey.containsKey(key).not()) {
                        dateKeys.add(key)
                        logsByKey[key] = arrayListOf(logItem)
                    } else {
                        // The stored list is replaced by a copy with the new entry appended, not
                        // changed in place.
                        logsByKey[key]?.let { currentItems ->
                            val existingItems = ArrayList(currentItems)
                            existingItems.add(logItem)
                            logsByKey[key] = existingItems
                        }
                    }
                }
                // Pushes the regrouped data to the list. Before the adapter exists, this is
                // skipped.
                logAdapter?.setData(dateKeys, logsByKey)
            }
        }
    }

    private fun formatKey(logInfo: LogAgentUserLog): String {
        return logInfo.formatTime(DATE_FORMAT)
    }

    /**
     * Dismissing the calendar keeps the logs already shown.
     */
    override fun onCancelled() {
    }

    /**
     * Two dates load that range. Only a first date loads the start and end pair getDayRange gives
     * for it. No date does nothing.
     */
    override fun onDataSelected(firstDate: Calendar?, secondDate: Calendar?, hours: Int, minutes: Int) {
        if (firstDate !== null && secondDate !== null) {
            loadLogs(firstDate, secondDate)
        } else if (firstDate !== null) {
            val (startTime, endTime) = firstDate.getDayRange()
            loadLogs(startTime, endTime)
        }
    }
}
