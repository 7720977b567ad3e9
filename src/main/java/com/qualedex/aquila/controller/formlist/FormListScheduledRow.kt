/*
 * Binds a scheduled form row on top of the base row's title and incomplete marker. The form's
 * close instant picks between the unscheduled look and the closing look. Closing forms then branch
 * on training mode and on whether they are overdue. That choice sets the row background, which of
 * the status and detail texts is visible, and whether the leading icon or a date and time block is
 * shown. Views come from onFinishInflate, and each update is skipped while its field is null.
 */
package com.qualedex.aquila.controller.formlist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.navigation.formatDate
import app.navigation.formatDurationLong
import app.navigation.formatMonthDay
import app.navigation.formatRelativeTime
import app.navigation.formatTime
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.ResourceIds
import app.cipher.CipherResult
import form.field.CompositeForm

open class FormListScheduledRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FormListBaseRow(context, attrs) {

    private var statusText: TextView? = null
    private var containerView: View? = null
    private var iconView: ImageView? = null
    private var detailText: TextView? = null

    private var dateIcon: View? = null
    private var dateText: TextView? = null
    private var timeText: TextView? = null


    /**
     * These two helpers each show one of the leading icon and the date block and hide the other.
     */
    private fun showDateIcon() {
        iconView?.visibility = View.GONE
        dateIcon?.visibility = View.VISIBLE
    }

    private fun showScheduledIcon() {
        iconView?.visibility = View.VISIBLE
        dateIcon?.visibility = View.GONE

        iconView?.setImageResource(DrawableIds.scheduledFormIcon)
        iconView?.contentDescription = "scheduled_form_icon"
    }

    /**
     * Without a close instant the row shows the scheduled icon, no texts and the plain scheduled
     * background.
     */
    private fun setupUnscheduled() {
        showScheduledIcon()

        detailText?.visibility = View.GONE
        statusText?.visibility = View.GONE

        containerView?.background = context?.getDrawable(DrawableIds.scheduledRowBackground)
    }

    private fun setLeftIconDateTime(form: CompositeForm) {
        timeText?.text = form.formatTime()
        dateText?.text = form.formatMonthDay()
    }

    private fun setupClosingForm(form: CompositeForm) {
        iconView?.visibility = View.VISIBLE
        dateIcon?.visibility = View.GONE

        // Training-mode rows keep the leading icon and describe the form by its date and long
        // duration.
        if (form.isTrainingMode()) {
            // Overdue training rows put that text in the status view on the overdue background.
            // Otherwise it goes in the detail view, in the training text color.
            if (form.isOverdue()) {
                detailText?.visibility = View.GONE
                containerView?.background = context?.getDrawable(DrawableIds.overdueRowBackground)
                statusText?.visibility = View.VISIBLE
                statusText?.text =
                    "${form.formatDate()} - ${form.formatDurationLong(context)}"
            } else {
                containerView?.background = context?.getDrawable(DrawableIds.scheduledRowBackground)
                statusText?.visibility = View.GONE
                detailText?.visibility = View.VISIBLE
                detailText?.text =
                    "${form.formatDate()} - ${form.formatDurationLong(context)}"
                detailText?.setTextColor(ContextCompat.getColor(context, ColorIds.trainingModeText))
            }
        } else {
            // Outside training mode the leading icon is swapped for the date block, which is
            // filled with the form's time and month-day.
            showDateIcon()
            setLeftIconDateTime(form)

            // An overdue form shows its relative time on the overdue background, and a form not
            // yet due shows no text.
            if (form.isOverdue()) {
                detailText?.visibility = View.GONE
                containerView?.background = context?.getDrawable(DrawableIds.overdueRowBackground)
                statusText?.visibility = View.VISIBLE
                statusText?.text = form.formatRelativeTime(context)
            } else {
                containerView?.background =  context?.getDrawable(DrawableIds.scheduledRowBackground)
                statusText?.visibility = View.GONE
                detailText?.visibility = View.GONE
            }
        }
    }

    private fun setupScheduledForm(form: CompositeForm) {
        if (form.closeAtInstant != null) {
            setupClosingForm(form)
        } else {
            setupUnscheduled()
        }
    }

    override fun bindRow(result: CipherResult?) {
        super.bindRow(result)

        result?.form?.let { form ->
            setupScheduledForm(form)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        detailText = findViewById<View>(ResourceIds.formListRowDetail) as? TextView
        dateIcon = findViewById(ResourceIds.formListRowDateIcon)
        // This is the leading icon id, not the icon id that the base class reads into its own
        // private field of the same name.
        iconView = findViewById(ResourceIds.formListRowLeadingIcon)
        containerView = findViewById(ResourceIds.formListRowContainer)
        statusText = findViewById<View>(ResourceIds.formListRowStatus) as? TextView
        dateText = findViewById<View>(ResourceIds.formListRowDate) as? TextView
        timeText = findViewById<View>(ResourceIds.formListRowTime) as? TextView
    }
}
