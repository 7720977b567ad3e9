/*
 * Review row that shows a single line of text for a dictionary, date, text or numeric field, and
 * hides its container when there is nothing to show.
 */
package com.qualedex.aquila.controller.review

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import form.field.BaseField
import form.field.DateField
import form.field.NumericField
import form.field.SelectField
import form.field.TextField
import java.text.DecimalFormatSymbols
import app.model.FieldType
import app.navigation.createSimpleDateFormat
import app.navigation.normalizeDatePattern
import app.resources.ResourceIds

class TextReviewRow(context: Context, attributes: AttributeSet) : ReviewRow<BaseField>(context, attributes) {
    private var container: View? = null
    private var valueText: TextView? = null

    override fun onFinishInflate() {
        header = findViewById<TextView>(ResourceIds.textReviewHeader)
        label = findViewById<TextView>(ResourceIds.textReviewLabel)
        valueText = findViewById<TextView>(ResourceIds.textReviewValue)
        reviewNoResponse = findViewById<TextView>(ResourceIds.reviewNoResponse)
        container = findViewById(ResourceIds.textReviewContainer)

        super.onFinishInflate()
    }

    override fun setField(field: BaseField) {
        super.setField(field)
        // Each branch's cast assumes the field's class matches its fieldType, and a mismatch
        // throws ClassCastException. Any other field type gives null.
        val valueToDisplay = when (field.fieldType) {
            FieldType.Dictionary -> (field as SelectField).findSelectedOption()?.label
            FieldType.DateTime ->{
                val dateField = field as DateField
                // A missing response date, or a null formatter, leaves the value null.
                dateField.getResponseDate()?.let{ date -> context?.createSimpleDateFormat(dateField.dataFormat.normalizeDatePattern())?.format(date.time) }
            }
            FieldType.Text -> (field as TextField).responseText
            FieldType.Numeric ->{
                val field = field as NumericField
                // The separator comes from the default locale, so under a German locale the number
                // is shown with a comma.
                val separator = DecimalFormatSymbols.getInstance().decimalSeparator.toString()
                field.formatNumericResponse(field.numericResponse, separator)
            }
            else -> null
        }

        valueText?.text = valueToDisplay
        // Whitespace-only text counts as empty, so the row collapses for it as well as for null.
        container?.visibility = if (valueToDisplay.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
