/*
 * Shows a spinner of users and, below it, a list of diagnostic submissions for the user picked
 * there. Users are loaded in the background into userItems, which the spinner's ArrayAdapter
 * shows. Picking a user sets selectedUser and loads submissions for the current Calendar into the
 * shared submissions list, which the LogItemAdapter reads. Tapping the header opens a range
 * calendar, and its callback reloads that list for the chosen range. The binding exists only
 * between onCreateView and onDestroyView, and every UI step goes through getBinding.
 */
package com.qualedex.aquila.diagnostics.fragment

import app.navigation.runCatchingSuspend
import app.navigation.runInBackground
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.diagnostics.DiagnosticMonitor
import app.model.UserDiagnostics
import app.diagnostics.LogItemAdapter
import app.forms.getSystemLocale
import app.model.User
import app.navigation.applyRtlRotation
import app.repository.UserRepository
import app.resources.LayoutResourceIds
import app.resources.StringResourceIds
import app.ui.binding.SpinnerListBinding
import com.qualedex.aquila.controller.MDFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import ru.slybeaver.slycalendarview.SlyCalendarDialog

class DiagnosticSubmissionFragment : MDFragment(),
    SlyCalendarDialog.Callback {

    /**
     * ArrayAdapter renders each row from toString, so the spinner shows the user's uuid, or
     * "no_uuid" when it is null.
     */
    private class SubmissionItem(val user: User) {
        override fun toString(): String = user.uuid ?: "no_uuid"
    }

    companion object {
        private val TAG: String = DiagnosticSubmissionFragment::class.java.toString()
        /**
         * Shared by every instance; formats an abbreviated month, an unpadded day and a four-digit
         * year in the system locale for the empty-list label.
         */
        private val dateFormat: SimpleDateFormat = SimpleDateFormat("MMM d yyyy", getSystemLocale())
        fun getTag(): String = TAG
    }

    private var binding: SpinnerListBinding? = null
    private val userItems = ArrayList<SubmissionItem>()
    private val submissions = ArrayList<UserDiagnostics>()
    private var spinnerAdapter: ArrayAdapter<SubmissionItem>? = null
    private var recyclerAdapter: LogItemAdapter? = null
    private var selectedUser: User? = null

    private fun getBinding(): SpinnerListBinding {
        // Precondition: the view must exist. Before onCreateView or after onDestroyView the !!
        // throws.
        return binding!!
    }

    private fun loadUsers() {
        (scope.runInBackground {
                    UserRepository.getInstance().findAllUsers()
                }).runCatchingSuspend { list: List<User>?, error: Exception? ->
                if (null == error && !list.isNullOrEmpty()) {
                    val newList = list.map { user -> SubmissionItem(user) }
                    userItems.clear()
                    userItems.addAll(newList)

                    // select the last user by default
                    selectedUser = newList.lastOrNull()?.user

                    // The adapter was built on userItems itself, so its clear and addAll act on
                    // that same list before the spinner is told to redraw.
                    spinnerAdapter?.apply {
                        clear()
                        addAll(newList)
                        notifyDataSetChanged()
                    }
                }
        }
    }

    private fun onBackClicked(view: View) {
        activity?.let {
            val fm = it.supportFragmentManager
             // Pops the fragment back stack, returning to whatever entry came before this screen.
             fm.popBackStack()
        }
    }

    private fun onCalendarClicked(view: View) {
        fragmentManager?.let {
            // setSingle(false) allows a date range, and passing this routes the result to
            // onDataSelected or onCancelled.
            SlyCalendarDialog()
                .setSingle(false)
                .setCallback(this)
                .setStartDate(Calendar.getInstance().time)
                .show(it, "TAG_CALENDAR")
        }
    }

    private fun loadSubmissions() {
        // With no user selected yet there is nothing to query, so no load starts.
        val user = selectedUser ?: return
        (scope.runInBackground {
                    DiagnosticMonitor.requireMonitor()
                        ?.getSubmissionsForUser(user, Calendar.getInstance())
                }).runCatchingSuspend { list: List<UserDiagnostics>?, error: Exception? ->
                submissions.clear()
                if (null == error && !list.isNullOrEmpty()) {
                    getBinding().labelText.visibility = View.GONE
                    submissions.addAll(list)
                }
                else {
                    // The empty label names the current date, matching the Calendar passed to the
                    // query above.
                    val formattedDate: String = dateFormat.format(Calendar.getInstance().time)
                    getBinding().labelText.text = context?.getString(StringResourceIds.emptyListForDate, "Submissions", formattedDate)
                    getBinding().labelText.visibility = View.VISIBLE
                }
                // The submissions list was changed in place, so the adapter must be notified; the
                // layout animation replays on the next layout pass.
                getBinding().recyclerView.scheduleLayoutAnimation()
                recyclerAdapter?.notifyDataSetChanged()
            }
    }

    private fun loadSubmissionsForRange(start: Calendar, end: Calendar?) {
        val user = selectedUser ?: return
        (scope.runInBackground {
                    DiagnosticMonitor.requireMonitor()
                        ?.getSubmissionsForUser(user, start, end)
                }).runCatchingSuspend { list: List<UserDiagnostics>?, error: Exception? ->
                submissions.clear()
                if (null == error && !list.isNullOrEmpty()) {
                    getBinding().labelText.visibility = View.GONE
                    submissions.addAll(list)
                }
                else {
                    val formattedStart: String = dateFormat.format(start.time)
                    // When no end date was picked, the start date fills both ends of the label,
                    // e.g. start only gives "start – start".
                    val time = end?.time ?: start.time
                    val formattedEnd: String = dateFormat.format(time)
                    getBinding().labelText.text =
                        context?.getString(StringResourceIds.emptyListForDateRange, "Submissions", formattedStart, formattedEnd)
                    getBinding().labelText.visibility = View.VISIBLE
                }
                getBinding().recyclerView.scheduleLayoutAnimation()
                recyclerAdapter?.notifyDataSetChanged()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SpinnerListBinding.inflate(inflater ,container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding on to views after they are
        // destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getBinding().iconImage.applyRtlRotation()
        getBinding().iconImage.setOnClickListener { onBackClicked(it) }
        getBinding().spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // position indexes userItems, the same list backing the spinner, so it maps
                // straight to the chosen user.
                selectedUser = userItems[position].user
                loadSubmissions()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
        getBinding().headerLayout.setOnClickListener { onCalendarClicked(it) }
        loadUsers()

        // initialize adapters
        spinnerAdapter = ArrayAdapter(
            requireContext(),
            LayoutResourceIds.spinnerItem,
            userItems)

        getBinding().spinner.adapter = spinnerAdapter
        context?.let {
            // The adapter keeps the submissions list, which the load methods refill in place
            // before notifying it.
            recyclerAdapter = LogItemAdapter(it, submissions)
            getBinding().recyclerView.layoutManager = LinearLayoutManager(it)
            getBinding().recyclerView.adapter = recyclerAdapter
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDataSelected(
        firstDate: Calendar?,
        secondDate: Calendar?,
        hourOfDay: Int,
        minute: Int) {
        // A null first date loads nothing; a null second date is passed on and treated as a single
        // day.
        firstDate?.let { loadSubmissionsForRange(it, secondDate) }
    }

    override fun onCancelled() { }

}
