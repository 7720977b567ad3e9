/*
 * Review row for a barcode field that shows the scanned text and hides the value container when
 * there is nothing to show.
 */
package com.qualedex.aquila.controller.review

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.qualedex.aquila.R
import form.field.BaseField
import form.field.SimpleField

class BarcodeScannerReviewRow(context: Context, attributes: AttributeSet) : ReviewRow<BaseField>(context, attributes) {
    private var valueText: TextView? = null
    private var valueContainer: View? = null

    override fun onFinishInflate() {
        this.header = findViewById(R.id.bcsHeader)
        this.label = findViewById(R.id.bcsLabel)
        this.valueText = findViewById(R.id.bcsValue)
        this.reviewNoResponse = findViewById(R.id.orangeNoResponseText)
        this.valueContainer = findViewById(R.id.bcsValueContainer)
        super.onFinishInflate()
    }

    override fun setField(field: BaseField) {
        super.setField(field)
        // The cast assumes every field given to this row is a SimpleField; any other BaseField
        // throws ClassCastException.
        val response = (field as SimpleField).responseText
        this.valueText?.text = response

        // Null, empty and whitespace-only text all hide the container with GONE, so it takes no
        // space.
        this.valueContainer?.visibility = if (response != null && !response.isBlank()) View.VISIBLE else View.GONE
    }
}
