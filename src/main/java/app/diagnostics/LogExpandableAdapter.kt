package app.diagnostics

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import app.ui.binding.LabelRowBinding
import app.ui.binding.TextRowBinding
import com.qualedex.aquila.diagnostics.fragment.DiagnosticActivityFragment
import app.model.LogAgentUserLog

/**
 * ExpandableListAdapter implementation for displaying diagnostic log items in an expandable visual format.
 *
 * This adapter manages the presentation of user diagnostic logs in a hierarchical list structure
 * organized by groups. It uses ViewBinding for view access.
 *
 * **Key Features:**
 * - Expandable visual groups of log items
 * - Click handling for detailed message viewing via callback
 *
 * @param context The Android context used for inflating layouts
 * @property logItemGroupTitleList List of group titles
 * @property logItemGroupData Map containing the actual log items organized by their group titles
 * @property mListener Callback interface for handling item click events
 *
 */
class LogExpandableAdapter(
    private val context: Context,
    private var logItemGroupTitleList: List<String>,
    private var logItemGroupData: HashMap<String, List<LogAgentUserLog>>,
    private val mListener: DiagnosticActivityFragment.MessageListener,
) : BaseExpandableListAdapter() {

    /**
     * The plural is fixed, so one child reads "(1 Events)"; a title missing from the map reads "(0
     * Events)".
     */
    private fun groupTitleWithCount(groupPosition: Int): String {
        // e.g. "Title (4 Events)"
        return "${getGroup(groupPosition)} (${getChildrenCount(groupPosition)} Events)"
    }

    private fun childText(groupListItem: LogAgentUserLog): String {
        // Every child line uses the fragment's shared TIME_FORMAT, giving "[time] eventName".
        return "[${groupListItem.formatTime(DiagnosticActivityFragment.TIME_FORMAT)}] ${groupListItem.messageOf()}"
    }

    /**
     * Retrieves a specific child item from a group at the given positions.
     *
     * @param groupPosition The position of the group containing the child item
     * @param childPosition The position of the child item within the group
     * @return The LogAgentUserLog item at the specified position, or null if not found
     */
    override fun getChild(groupPosition: Int, childPosition: Int): LogAgentUserLog? {
        // Children are looked up by title, so two groups with the same title show the same list; a
        // title missing from the map yields null.
        return logItemGroupData[getGroup(groupPosition)]?.get(childPosition)
    }

    /**
     * Retrieves the group title at the specified position.
     *
     * @param groupPosition The position of the group
     * @return The group title at the specified position
     */
    override fun getGroup(groupPosition: Int): String = logItemGroupTitleList[groupPosition]

    /**
     * Updates the adapter's data with new group titles and data, triggering a UI refresh.
     *
     * This method allows for dynamic updates to the adapter content.
     *
     * @param groupList The new list of group titles
     * @param groupData The new map containing log items organized by group titles
     */
    fun setData(groupList: List<String>, groupData: HashMap<String, List<LogAgentUserLog>>) {
        // Both references are replaced before notifyDataSetChanged so the list rebuilds from a
        // matching title list and map.
        this.logItemGroupTitleList = groupList
        this.logItemGroupData = groupData
        notifyDataSetChanged()
    }

    /**
     * Returns the group position as the child ID.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Every child of a group gets the group's position as its id, so child ids are not unique;
        // hasStableIds returns false to match.
        return groupPosition.toLong()
    }

    /**
     * Returns the child view for the specified group and child positions.
     *
     * This method creates and configures a child view using view binding, displaying the
     * log entry message and handling click events for detailed viewing.
     *
     * @param groupPosition The position of the group
     * @param childPosition The position of the child within the group
     * @param isLastChild Whether this is the last child in the group
     * @param convertView The old view to reuse, if possible
     * @param parent The parent ViewGroup that this view will eventually be attached to
     * @return The child view for the specified positions
     */
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // convertView is not reused; a fresh row is inflated on every call.
        val row = LabelRowBinding.inflate(LayoutInflater.from(context), parent, false)
        val root = row.root
        val textView = row.textView

        // A missing child yields a blank row with no click handling.
        val groupListItem = getChild(groupPosition, childPosition) ?: return root

        val displayText = childText(groupListItem)
        textView.text = displayText

        // The row's text doubles as the dialog title; blank attributes are replaced by a fixed
        // fallback message.
        root.setOnClickListener { view ->
            mListener.showMessage(
                title = displayText,
                details = if (!groupListItem.eventAttributes.isBlank()) groupListItem.eventAttributes
                    else "No New Relic attributes for event"
            )
        }
        return root
    }

    /**
     * Returns the number of children in a specified group.
     *
     * @param groupPosition The position of the group
     * @return The number of children in the specified group
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        // Groups whose title has no entry in the map are shown with no children.
        return logItemGroupData[getGroup(groupPosition)]?.size ?: 0
    }

    /**
     * Returns the number of groups in the list.
     *
     * @return The number of groups in the list
     */
    override fun getGroupCount(): Int {
        return logItemGroupTitleList.size
    }

    /**
     * Returns the ID of the group at the given position.
     *
     * Group IDs are expected to be unique.
     *
     * @param groupPosition The position of the group
     * @return The ID of the group at the given position
     */
    override fun getGroupId(groupPosition: Int): Long {
        // Positions shift whenever setData changes the list, so these ids identify a slot rather
        // than a group.
        return groupPosition.toLong()
    }

    /**
     * Returns the view for a specific group at the given position.
     *
     * This method creates and configures a group view using view binding, displaying
     * the group title in bold.
     *
     * @param groupPosition The position of the group for which the view is returned
     * @param isExpanded Whether the group is expanded or collapsed
     * @param convertView The old view to reuse, if possible
     * @param parent The parent view that this view will eventually be attached to
     * @return The view corresponding to the group at the specified position
     */
    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val binding = TextRowBinding.inflate(LayoutInflater.from(context), parent, false)
        val root = binding.root
        val textView = binding.textView
        // Group headers are bold to set them apart from child rows.
        textView.setTypeface(null, Typeface.BOLD)

        val displayText = groupTitleWithCount(groupPosition)
        textView.text = displayText
        return root
    }

    /**
     * Determines whether the groups and children are uniquely identified by their IDs.
     *
     * @return true if the group and child IDs are unique, false otherwise
     */
    override fun hasStableIds(): Boolean {
        // False because group and child ids are derived from positions.
        return false
    }

    /**
     * Indicates whether the child at the given position is selectable.
     *
     * @param groupPosition The position of the group
     * @param childPosition The position of the child within the group
     * @return true if the child is selectable, false otherwise
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        // Every child is reported as selectable, including blank rows for missing children.
        return true
    }
}
