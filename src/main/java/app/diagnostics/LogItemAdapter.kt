package app.diagnostics

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardRowBinding
import app.model.UserDiagnostics

/**
 * Adapter for displaying diagnostic log items in a RecyclerView.
 *
 * This adapter manages the presentation of user diagnostic logs in a list format.
 * It uses ViewBinding for view access.
 *
 */
class LogItemAdapter(
    private val context: Context,
    private val items: ArrayList<UserDiagnostics>
) : RecyclerView.Adapter<LogItemAdapter.LogItemViewHolder>() {

    /**
     * ViewHolder for displaying a single diagnostic log item.
     *
     * This inner class represents a single item in the log list, using ViewBinding
     * for view management and UI updates.
     *
     * @property binding The ViewBinding instance for the item layout
     */
    inner class LogItemViewHolder(
        private val binding: CardRowBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds a UserDiagnostics item to the view.
         * Updates the title and subtitle text elements with the log data.
         *
         * @param item The diagnostic log item to display
         */
        fun bind(item: UserDiagnostics) {
            // formSubmissionTitle is null when the submission's form was not found; a TextView
            // shows null text as empty.
            binding.subtitleText.text = item.formSubmissionTitle
            // content can span several lines (folder, submission time, status), all shown in the
            // title.
            binding.titleText.text = item.content
        }
    }

    /**
     * Creates new ViewHolder instances when needed by the RecyclerView.
     * Inflates the item layout using ViewBinding.
     *
     * @param parent The ViewGroup into which the new View will be added
     * @param viewType The view type of the new View
     * @return A new LogItemViewHolder that holds the item view
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LogItemViewHolder {
        // attachToParent is false because RecyclerView adds the row itself; parent is passed so
        // the row's layout params are resolved.
        val binding = CardRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LogItemViewHolder(binding)
    }

    /**
     * Returns the total number of items in the adapter.
     *
     * @return The size of the items collection
     */
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: LogItemViewHolder,
        position: Int
    ) {
        // position indexes the list passed in, so edits to that list need a matching notify call
        // before the next bind.
        val item = items[position]
        holder.bind(item)
    }
}
