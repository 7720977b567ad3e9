/*
 * Lists the current user's enrollments and routes a tapped one to navigation. loadSubjects builds
 * SubjectListResult in the background, then refills the shared subjects list and notifies the
 * adapter. SubjectAdapter reads that same list and shows a single placeholder row when it is
 * empty. onViewCreated creates the adapter and click listener before the first load. Bus events
 * either redraw the list or reload it. A tap goes through openSubject, which checks for a
 * restricted modality and then for a valid config before calling navigationHandler.
 */
package com.qualedex.aquila.controller

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.analytics.TrackedEvent
import app.ui.binding.ListPanelBinding2
import com.qualedex.aquila.UserController
import com.qualedex.aquila.reportEvents
import app.event.LoadDataStartedEvent
import app.event.LoadSubjectsCompletedEvent
import app.event.LoggingEvent
import app.review.helpers.RtlUtils
import app.controller.EventBusFacade
import app.telemetry.EmptyStudyEvent
import app.model.SubjectWithStudy
import app.model.User
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.repository.UserRepository
import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import analytics.events.EventDispatcher
import app.navigation.SubjectChecks
import app.navigation.sortedEnrollments
import app.navigation.runInBackground
import app.navigation.runCatchingSuspend
import app.navigation.showContactDialog
import app.navigation.showEnvironmentDialog

class StudyListFragment : MDFragment() {
    /**
     * Set from the user returned by the last successful load.
     */
    private var selectedStudy: User? = null
    /**
     * Shared by the adapter and the click handling; it is refilled in place, so the adapter keeps
     * reading the same instance.
     */
    val subjects: ArrayList<SubjectWithStudy> = ArrayList()
    private var adapter: SubjectAdapter? = null
    private var navigationHandler: NavigationHandler? = null
    private var _binding: ListPanelBinding2? = null
    private val binding: ListPanelBinding2
        get() = _binding!!

    private fun loadSubjects() {
        // If the result, its study or its subjects is null, or an error occurred, the logging
        // branch runs and the list stays as it was.
        scope.runInBackground { SubjectListResult() }.runCatchingSuspend() { result: SubjectListResult?, err: Exception? ->
            if (result != null && result.study != null && result.subjects != null && err == null) {
                selectedStudy = result.study
                // The title is hidden when the load returned no enrollments.
                binding.titleText.visibility = if (result.subjects.isEmpty()) View.INVISIBLE else View.VISIBLE
                // Clearing and refilling, rather than reassigning, keeps the list instance that
                // the adapter holds.
                subjects.clear()
                subjects.addAll(result.subjects)
                adapter?.notifyDataSetChanged()
                // Record and report if no studies retrieved.
                if (subjects.isEmpty()) {
                    // Posted after every load that yields an empty list.
                    EventDispatcher.post(EmptyStudyEvent())
                }
            } else {
                EventBusFacade.post(LoggingEvent("StudyListFragment", "No subjects found", err))
            }
        }
    }

    fun setNavigationHandler(navigationHandler: NavigationHandler) {
        this.navigationHandler = navigationHandler
    }

    /**
     * Inflates the list panel.
     */
    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ListPanelBinding2.inflate(inflater, container, false)
        return binding.root
    }

    inner class SubjectAdapter : BaseAdapter() {
        /**
         * These three constants must stay in 0..2 to match getViewTypeCount, which returns 3.
         */
        private var emptyViewType = 0
        private val itemViewType = 1
        private val fillViewType = 2

        override fun getViewTypeCount(): Int { return 3 }
        /**
         * Only real enrollment rows are clickable; empty and fill placeholders are disabled.
         */
        override fun isEnabled(i: Int) = getItemViewType(i) == itemViewType
        override fun getItemId(i: Int) = i.toLong()

        override fun getCount(): Int {
            // An empty list still reports one row so a placeholder can be drawn: 0 subjects gives
            // a count of 1, and 4 subjects gives 4.
            return if (subjects.isNotEmpty()) subjects.size else 1
        }

        override fun getItem(i: Int): Any? {
            val itemType = getItemViewType(i)
            when (itemType) {
                // Placeholder rows have no backing item.
                emptyViewType, fillViewType -> return null
                itemViewType -> {
                    if (i <= subjects.size)
                        return subjects[i]
                }
            }
            return null
        }

        override fun getItemViewType(i: Int): Int {
            return if (subjects.isEmpty()) {
                // With no subjects, isUserChanged() chooses the blank fill row over the
                // empty-message row.
                if (isUserChanged()) return fillViewType else emptyViewType
            } else
                itemViewType
        }

        override fun getView(i: Int, view: View?, parent: ViewGroup): View {
            // A recycled view is reused when one is passed in; the view types keep empty, item and
            // fill layouts apart.
            var rowView = view
            val type = getItemViewType(i)
            if (type == emptyViewType) {
                if (rowView == null)
                    rowView = layoutInflater.inflate(LayoutIds.data_list_item_empty, parent, false)

                if (rowView != null) {
                    rowView.findViewById<TextView>(ViewIds.empty_message)?.setText(StringIds.empty_list_message)
                    val layoutParams = rowView.layoutParams
                    // The placeholder is stretched to the parent's measured height, so the message
                    // fills the list area.
                    layoutParams?.height = parent.measuredHeight
                }
            } else if (type == itemViewType) {
                if (rowView == null)
                    rowView = layoutInflater.inflate(LayoutIds.data_list_item_text, parent, false)

                val rowItem = getItem(i)
                // as? yields null for any non-enrollment item, which leaves the row's text unset.
                val item = rowItem as? SubjectWithStudy
                if (item != null) {
                    val tv = rowView?.findViewById<TextView>(ViewIds.item_text)
                    tv?.text = item.study.name

                    val context = context
                    if (context != null) {
                        // The text colour follows isValidConfig, the same flag openSubject uses to
                        // choose between navigation and the contact dialog.
                        if (item.isValidConfig)
                            tv?.setTextColor(ContextCompat.getColor(
                                    context, ColorIds.valid_item_text))
                        else
                            tv?.setTextColor(ContextCompat.getColor(
                                    context, ColorIds.invalid_item_text)
                            )
                    }
                    // In right-to-left layouts the row text is aligned to the end.
                    if (RtlUtils.isRtl()) {
                        tv?.gravity = Gravity.END
                    }
                }
            } else if (type == fillViewType) {
                if (rowView == null)
                    rowView = layoutInflater.inflate(LayoutIds.data_list_item_fill, parent, false)
                rowView?.layoutParams?.height = parent.measuredHeight
            }

            // Falls back to an empty View, so a non-null View is always returned.
            return if (rowView != null)
                rowView
            else
                View(context)
        }
    }

    class SubjectListResult {
        /**
         * Constructed on the background thread by loadSubjects; both fields are null when no user
         * matches the request id.
         */
        val study = UserRepository.getInstance().findUser(UserController.getInstance().getRequestId())
        val subjects = study?.sortedEnrollments
    }

    private fun openSubject(itemIndex: Int) {
        // The restricted-modality check comes first, so a locked enrollment shows the locked
        // dialog whatever its config validity.
        if (SubjectChecks.isRestrictedModality(subjects[itemIndex].appModality)) {
            activity?.let {eventActivity ->
                getString(StringIds.locked_message).let {msg -> eventActivity.showEnvironmentDialog(msg)} }
        } else {
            if (subjects[itemIndex].isValidConfig) {
                // Nothing happens if no handler has been set.
                navigationHandler?.onSubjectSelected(subjects[itemIndex])
            } else {
                activity?.let { host -> host.showContactDialog() }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held.
        _binding = null
    }

    /**
     * Refreshes the list when the event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: LoadDataStartedEvent) {
        // Redraws from the current list without reloading it.
        adapter?.notifyDataSetChanged()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        reportEvents(TrackedEvent.StudyListFragment)
        if (RtlUtils.isRtl()) {
            binding.titleText.gravity = Gravity.END
        }
        // Build the enrollment list.
        adapter = SubjectAdapter()
        binding.itemList.adapter = adapter
        binding.itemList.onItemClickListener =
                AdapterView.OnItemClickListener { _, _, i, _ ->
                    if (subjects.isNotEmpty()) openSubject(i)
                }
        loadSubjects()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: LoadSubjectsCompletedEvent) {
        loadSubjects()
        // This reads subjects before the reload's callback runs; that callback sets the visibility
        // again from the new data.
        binding.titleText.visibility = if (subjects.isNotEmpty()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Implemented by the host to receive the tapped enrollment.
     */
    interface NavigationHandler {
        fun onSubjectSelected(subject: SubjectWithStudy)
    }

    companion object
}
