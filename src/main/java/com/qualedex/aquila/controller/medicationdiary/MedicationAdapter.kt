/*
 * Shows a medication list in a RecyclerView laid out from a RowTracker as one header row, the
 * tracker's items, one footer row, then its blocks, with any remaining positions filled by
 * placeholders. getItemViewType maps a position to one of these sections, and getItem maps the
 * same arithmetic back to an entry of the items or blocks list. Both are used when binding
 * medication rows. Header taps toggle an arrow and report the new expanded state. Edit and delete
 * taps on medication rows report the adapter position to ActionListener, and any callback is
 * skipped when no listener was given.
 */
package com.qualedex.aquila.controller.medicationdiary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.medication.RowTracker
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.StringResourceIds
import form.field.CodedOption

class MedicationAdapter(val listener: ActionListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Edit and delete receive the adapter position of the tapped row, counting the header, not an
   * index into the tracker's lists.
   */
  interface ActionListener {
    fun onExpandToggled(expanded: Boolean)
    fun onEditClicked(position: Int)
    fun onDeleteClicked(position: Int)
  }

  /**
   * While this is null the adapter reports three rows, and every one has the header type.
   */
  var listData: RowTracker? = null
  private fun ViewGroup.inflateView(layout: Int, attachToRoot: Boolean = false): View = LayoutInflater.from(context).inflate(layout, this, attachToRoot)

  // Second value: 0 for an entry of the items list, 1 for an entry of the blocks list
  fun getItem(position: Int): Pair<Any?, Int>? {
    val tracker = listData ?: return null
    // Position 0 is the header. For example, with itemCount 2 position 4 gives 3, which is past
    // the items, so 3 - 2 - 1 = 0 selects blocks[0]. The extra 1 skips the footer row.
    val adjustedPosition = position - 1
    if (getItemViewType(position) == 3) {
      if (adjustedPosition < tracker.itemCount) {
        return Pair(tracker.items[adjustedPosition], 0)
      } else if (adjustedPosition - tracker.itemCount - 1 < tracker.blockCount) {
        return Pair(tracker.blocks[(adjustedPosition - tracker.itemCount - 1)], 1)
      }
    }
    return null
  }

  inner class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  }

  inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var titleView: TextView? = itemView.findViewById(ResourceIds.headerTitle)
    private var arrowView: View? = itemView.findViewById(ResourceIds.headerArrow)

    init {
      itemView.setOnClickListener {
        val tracker = listData
        // Taps are ignored when the tracker's counter is zero. With no tracker they still turn the
        // arrow and notify.
        if (tracker == null || tracker.counter != 0) {
          arrowView?.clearAnimation()
          // The listener receives the opposite of isEnabled. The arrow turns to -90 when
          // collapsing and back to 0 when expanding, which matches what bind draws.
          if (listData?.isEnabled == true) {
            arrowView?.animate()?.rotation(-ROTATE_ANTICLOCKWISE)
            listener?.onExpandToggled(false)
          } else {
            arrowView?.animate()?.rotation(0f)
            listener?.onExpandToggled(true)
          }
        }
      }
    }

    fun bind() {
      arrowView?.rotation = if (listData?.isEnabled == true) 0f else -ROTATE_ANTICLOCKWISE
      // The title text comes from the tracker formatting the string resource, and it is null when
      // there is no tracker.
      titleView?.text = listData?.formatWithTotal(itemView.context.getString(StringResourceIds.medicationListTitle))
    }
  }

  inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var labelView: TextView? = itemView.findViewById(ResourceIds.footerLabel)
    fun bind() {
      labelView?.text = listData?.formatWithBlockCount(itemView.context.getString(StringResourceIds.footerLabel))
    }
  }

  inner class MedicationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var nameView: TextView? = itemView.findViewById(ResourceIds.medicationName)
    private var editButton: TextView? = itemView.findViewById(ResourceIds.editButton)
    private var deleteButton: TextView? = itemView.findViewById(ResourceIds.deleteButton)

    private var medication: CodedOption? = null

    init {
      editButton?.setOnClickListener {
        // adapterPosition is -1 when the row is not laid out and 0 for the header, so only real
        // rows reach the listener.
        if (adapterPosition > 0) {
          listener?.onEditClicked(adapterPosition)
        }
      }
      deleteButton?.setOnClickListener {
        if (adapterPosition > 0) {
          listener?.onDeleteClicked(adapterPosition)
        }
      }
    }

    fun bind(position: Int) {
      // Entries that are not a CodedOption leave the medication, and so the label, null.
      medication = getItem(position)?.first as? CodedOption
      nameView?.text = medication?.label
      // Rows from the items list offer only delete, and rows from the blocks list offer only edit.
      if (getItem(position)?.second == 0) {
        editButton?.visibility = View.GONE
        deleteButton?.visibility = View.VISIBLE
      } else {
        editButton?.visibility = View.VISIBLE
        deleteButton?.visibility = View.GONE
      }
    }
  }

  // View types: 0 header, 1 footer, 2 placeholder, 3 medication
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
    // Type 2 and any other unknown type fall through to the placeholder layout.
    0 -> HeaderViewHolder(parent.inflateView(LayoutIds.headerItem))
    1 -> FooterViewHolder(parent.inflateView(LayoutIds.footerItem))
    3 -> MedicationViewHolder(parent.inflateView(LayoutIds.medicationItem))
    else -> PlaceholderViewHolder(parent.inflateView(LayoutIds.placeholderItem))
  }

  /**
   * Positions past the header, items, footer and blocks up to totalCount become placeholders
   * through getItemViewType.
   */
  override fun getItemCount(): Int = listData?.totalCount ?: 3

  override fun getItemViewType(position: Int): Int {
    val tracker = listData ?: return 0
    return when {
      position == 0 -> 0
      // With itemCount 2 and blockCount 1, position 0 is the header, 1–2 are items, 3 is the
      // footer, 4 is a block and 5 onward are placeholders.
      position - 1 < tracker.itemCount -> 3
      position - 1 - tracker.itemCount == 0 -> 1
      position - 1 - tracker.itemCount - 1 < tracker.blockCount -> 3
      else -> 2
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Placeholder holders have nothing to bind.
    when (holder) {
      is HeaderViewHolder -> holder.bind()
      is FooterViewHolder -> holder.bind()
      is MedicationViewHolder -> holder.bind(position)
    }
  }

  companion object {
    /**
     * Applied negated, so the arrow of a collapsed list sits turned 90 degrees anticlockwise.
     */
    private const val ROTATE_ANTICLOCKWISE = 90f
  }
}
