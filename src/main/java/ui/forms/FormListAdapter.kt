/*
 * Shows composite forms in a RecyclerView, one inflated row per form with its display name and,
 * when a signature calendar exists, a localized signature date. Rows align to the end in
 * right-to-left layouts.
 */
package ui.forms

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.formatDateTime
import app.navigation.inflateView
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.StringResourceIds
import app.review.helpers.RtlUtils
import form.field.CompositeForm

internal class FormListAdapter(formList: ArrayList<CompositeForm>)
    : RecyclerView.Adapter<FormListAdapter.FormItemViewHolder>() {

    var formList: ArrayList<CompositeForm>? = formList
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormItemViewHolder {
        val view = parent.inflateView(LayoutIds.formListItem)
        return FormItemViewHolder(view)
    }

    /**
     * A null list reports zero rows.
     */
    override fun getItemCount() = formList?.size ?: 0

    override fun onBindViewHolder(holder: FormItemViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class FormItemViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        /**
         * Null when the row layout lacks this id or the view is not a TextView; updates to it are
         * then skipped.
         */
        private var titleView: TextView? = itemView.findViewById<View>(ResourceIds.formTitle) as? TextView
        private var dateView: TextView? = itemView.findViewById<View>(ResourceIds.formDate) as? TextView

        fun bind(position: Int) {
            formList?.get(position)?.let { form ->
                titleView?.text = form.getDisplayName()
                val calendar = form.getSignatureState()?.calendar
                // The date is formatted by the context helper and inserted into the localized
                // formDateLabel string.
                calendar?.time?.let { date ->
                    dateView?.context?.let { context ->
                        dateView?.text = context.getString(StringResourceIds.formDateLabel, context.formatDateTime(date))
                    }
                }
            }
            // End gravity follows the reading direction, so in right-to-left layouts the text sits
            // at the right.
            if (RtlUtils.isRtl()) {
                titleView?.gravity = Gravity.END
                dateView?.gravity = Gravity.END
            }
        }
    }
}
