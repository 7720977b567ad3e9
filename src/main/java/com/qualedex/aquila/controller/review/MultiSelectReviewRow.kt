/*
 * Lists the selected answers of a choice field on the review screen, inflating one option row per
 * selection into a container. onFinishInflate finds the header, label, container and no-response
 * views before super runs so the base class can style them. setField runs the base binding, clears
 * the container and then branches on the field's runtime type. For training forms, labels are
 * string resource names that are resolved before display. Every row's text goes through bindText
 * for right-to-left handling.
 */
package com.qualedex.aquila.controller.review

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import form.field.BaseField
import form.field.FieldGroup
import form.field.SelectField
import app.review.helpers.RtlUtils
import app.model.MultiSelectField
import app.navigation.getStringResId
import app.resources.ResourceIds
import app.resources.ResourceIds2

class MultiSelectReviewRow constructor(context: Context, attributes: AttributeSet) : ReviewRow<BaseField>(context, attributes) {
    private var optionsContainer: LinearLayout? = null

    /**
     * Null text leaves the view untouched. Text containing RTL characters is set through
     * RtlUtils.setRtlText. In an RTL locale the view is also right-aligned whatever its text.
     */
    private fun bindText(view: TextView, text: String?) {
        if (text == null) return

        if (RtlUtils.containsRtlChars(text)) {
            RtlUtils.setRtlText(view, text)
        } else {
            view.text = text
        }

        if (RtlUtils.isRtlLocale()) {
            view.textDirection = View.TEXT_DIRECTION_ANY_RTL
            view.gravity = Gravity.RIGHT
        }
    }

    override fun onFinishInflate() {
        header = findViewById(ResourceIds.multiSelectHeader)
        label = findViewById(ResourceIds.multiSelectLabel)
        optionsContainer = findViewById(ResourceIds.multiSelectOptions)
        reviewNoResponse = findViewById(ResourceIds.reviewNoResponse)
        super.onFinishInflate()
    }

    override fun setField(field: BaseField) {
        super.setField(field)
        val inflater = LayoutInflater.from(context)
        // Clearing first stops rows from piling up when setField is called again on the same view.
        optionsContainer?.removeAllViews()

        // The checks run in order, so a field matching FieldGroup is handled there first. A field
        // of none of the three types shows no rows.
        if (field is FieldGroup) {
            field.visibleItems.forEach { fldOption ->
                if (fldOption.isSelected()) {
                    // attachToRoot is false, so the row only joins the container through addView
                    // below.
                    val optionRow = inflater.inflate(ResourceIds2.resOptionRow, optionsContainer, false)
                    val optionLabelView = optionRow.findViewById<View>(ResourceIds.multiSelectOptionText) as TextView

                    // In training forms the label is a resource name, and getStringResId maps it
                    // to an id.
                    if (this.isTrainingForm) {
                        context?.apply {
                            bindText(optionLabelView, this.getString(this.getStringResId(fldOption.label)))
                        }
                    } else {
                        bindText(optionLabelView, fldOption.label)
                    }
                    optionsContainer?.addView(optionRow)
                }
            }
        } else if (field is SelectField) {
            val optionRow = inflater.inflate(ResourceIds2.resOptionRow, optionsContainer, false)
            val optionLabelView = optionRow.findViewById<View>(ResourceIds.multiSelectOptionText) as TextView

            // When no option is selected, the container stays empty.
            field.findSelectedOption()?.apply {
                val label = label

                if (this@MultiSelectReviewRow.isTrainingForm) {
                    context?.apply {
                        // A null label becomes an empty string before the resource lookup.
                        bindText(optionLabelView, this.getString(this.getStringResId(label.orEmpty())))
                    }
                } else {
                    bindText(optionLabelView, label)
                }
                optionsContainer?.addView(optionRow)
            }
        } else if (field is MultiSelectField) {
            // These labels are bound directly, without the training-form lookup.
            field.getSelectedOptions().forEach {
                val optionRow = inflater.inflate(ResourceIds2.resOptionRow, optionsContainer, false)
                val optionLabelView = optionRow.findViewById<View>(ResourceIds.multiSelectOptionText) as TextView
                bindText(optionLabelView, it.label)
                optionsContainer?.addView(optionRow)
            }
        }
    }
}
