/*
 * Binds a form list row either as an anytime form, through bindRow, or as a medication form,
 * through bindMedication. Both first run the base class's bindRow for the title and incomplete
 * marker. Then, only when the result holds a form, they set the leading icon, the chevron and the
 * text views. Those views are looked up in onFinishInflate, which must run before binding; until
 * then every view field is null and each update is skipped by its safe call.
 */
package com.qualedex.aquila.controller.formlist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.navigation.formatDate
import app.navigation.formatDateTime
import app.navigation.formatDurationLong
import app.navigation.formatDurationShort
import app.navigation.formatTimeSince
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.ResourceIds
import app.resources.StringResourceIds
import app.cipher.CipherResult
import form.field.CompositeForm

class FormListAnytimeOrMedicationRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FormListBaseRow(context, attrs) {

    /**
     * Each view field stays null if onFinishInflate finds no view for its id, or, for the cast
     * lookups, finds a view of another type.
     */
    private var chevronIcon: View? = null
    private var statusView: TextView? = null
    private var subtitleView: TextView? = null
    private var supportView: TextView? = null
    private var leadingIcon: ImageView? = null
    private var outerContainer: View? = null


    private fun applyAnytimeIcon() {
        leadingIcon?.contentDescription = "anytime_form_icon"
        leadingIcon?.visibility = View.VISIBLE
        leadingIcon?.setImageDrawable(context.getDrawable(DrawableIds.anytimeFormIcon))
        // Anytime rows hide the chevron, while medication rows show it.
        chevronIcon?.visibility = View.GONE
    }

    private fun applyMedicationIcon() {
        leadingIcon?.contentDescription = "medication_form_icon"
        leadingIcon?.visibility = View.VISIBLE
        leadingIcon?.setImageDrawable(context.getDrawable(DrawableIds.medicationFormIcon))
        chevronIcon?.visibility = View.VISIBLE
    }

    private fun setupAnyTimeForm(form: CompositeForm) {
        applyAnytimeIcon()

        // Training mode replaces the subtitle with a status line of date and long duration, in the
        // training text color.
        if (form.isTrainingMode()) {
            subtitleView?.visibility = View.GONE
            statusView?.visibility = View.VISIBLE
            statusView?.text =
                "${form.formatDate()} - ${form.formatDurationLong(context)}"
            statusView?.setTextColor(ContextCompat.getColor(context, ColorIds.trainingModeText))
        } else {
            statusView?.visibility = View.GONE

            // Outside training mode the subtitle shows the closing time only when a close instant
            // exists, and it stays hidden if the formatted string is empty.
            if (form.closeAtInstant != null) {
                val timeString = context.getString(
                    StringResourceIds.formClosesAt,
                    form.formatDateTime()
                )
                subtitleView?.text = timeString
                subtitleView?.visibility = if (timeString.isEmpty()) View.GONE else View.VISIBLE
            } else {
                subtitleView?.visibility = View.GONE
            }
        }
        // The time-since text is set in every anytime case, and null or empty text hides the view.
        val supportText = form.formatTimeSince(context)

        supportView?.text = supportText
        supportView?.visibility = if (supportText.orEmpty().isEmpty()) View.GONE else View.VISIBLE
    }

    private fun setupMedicationForm(form: CompositeForm) {
        applyMedicationIcon()

        // The short duration is always shown, even if it formats to empty text.
        supportView?.text = form.formatDurationShort(context)
        supportView?.visibility = View.VISIBLE
    }

    override fun bindRow(result: CipherResult?) {
        super.bindRow(result)
        result?.form?.let { form ->
            setupAnyTimeForm(form)
        }
    }

    // Binds the row as a medication form instead of an anytime form.
    fun bindMedication(result: CipherResult?) {
        super.bindRow(result)
        result?.form?.let { form ->
            setupMedicationForm(form)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The base class reads this same detail id into its description view, so both fields point
        // to one view.
        supportView = findViewById<View>(ResourceIds.formListRowDetail) as? TextView
        subtitleView = findViewById<View>(ResourceIds.formListRowSubtitle) as? TextView
        leadingIcon = findViewById<View>(ResourceIds.formListRowLeadingIcon) as? ImageView
        outerContainer = findViewById(ResourceIds.formListRowContainer)
        chevronIcon = findViewById(ResourceIds.formListRowChevron)
        statusView = findViewById<View>(ResourceIds.formListRowStatus) as? TextView
    }
}
