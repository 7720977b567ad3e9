/*
 * Shows a RecyclerView list of SubjectWithStudy entries by study name, leaving out the currently
 * selected subject, and reports taps through onItemClick.
 */
package app.formlist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.SubjectWithStudy
import app.navigation.inflateView
import com.qualedex.aquila.R

class ItemListAdapter(
    private val onItemClick: ((SubjectWithStudy?) -> Unit)?
) : RecyclerView.Adapter<ItemListAdapter.ItemViewHolder>() {

    // Stores the given items without the currently selected subject
    var items: List<SubjectWithStudy>? = null
        set(value) {
            // Filtering runs only on assignment, so selection must be set first; changing
            // selection later does not re-filter, and the setter does not notify the adapter.
            field = value?.filterNot { item ->
                selection?.subject?.id == item.subject.id
            }
        }
    var selection: SubjectWithStudy? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = parent.inflateView(R.layout.item_row)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = items?.size ?: 0

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var selectedItem : SubjectWithStudy? = null
        private var position : Int? = null
        private var label : TextView? = null

        /**
         * The listener is attached once per holder and reads selectedItem at tap time, so it
         * reports the entry from the latest bind.
         */
        init {
            label = itemView.findViewById<View>(R.id.item) as? TextView
            label?.setOnClickListener {
                onItemClick?.invoke(selectedItem)
            }
        }

        fun bind(position: Int) {
            this.position = position
            selectedItem =  items?.get(position)
            label?.text = selectedItem?.study?.name
        }
    }
}
