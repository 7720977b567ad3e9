/*
 * Shared base for review rows that show a ScaleField2 on a ScaleView with title, subtitle and
 * footer text. onFinishInflate looks up the child views and works out a text size, then lets the
 * base class finish inflating. setField copies the field's range, styles and response into the
 * scale and fills the three texts. ScaleReviewRow reads these protected views and
 * unscaledTextSize, so they only hold values once inflation has finished.
 */
package com.qualedex.aquila.controller.review

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.qualedex.aquila.view.ScaleType
import com.qualedex.aquila.view.ScaleView
import com.qualedex.aquila.view.updateProperties
import form.field.ScaleField2
import app.review.helpers.RtlUtils
import app.model.Orientation
import app.navigation.dpToPxByDensity
import app.resources.DimenIds
import app.resources.ResourceIds

abstract class ScaleBaseReviewRow(context: Context, attributes: AttributeSet) : ReviewRow<ScaleField2>(context, attributes) {
    protected var title: TextView? = null
    protected var subtitle: TextView? = null
    protected var footer: TextView? = null
    protected var scale: ScaleView? = null
    protected var unscaledTextSize: Int? = null

    override fun onFinishInflate() {
        // For an sp dimension, getDimension returns pixels with the font scale already applied,
        // and dividing by scaledDensity removes that factor. The result then goes through
        // dpToPxByDensity and is truncated to whole pixels.
        context?.let{ unscaledTextSize = it.dpToPxByDensity(it.resources.getDimension(DimenIds.reviewTextSize) / it.resources.displayMetrics.scaledDensity).toInt() }
        header = findViewById<TextView>(ResourceIds.scaleReviewHeader)
        label = findViewById<TextView>(ResourceIds.scaleReviewLabel)
        scale = findViewById<ScaleView>(ResourceIds.scaleReviewScale)
        title = findViewById<TextView>(ResourceIds.scaleReviewTitle)
        subtitle = findViewById<TextView>(ResourceIds.scaleReviewSubtitle)
        footer = findViewById<TextView>(ResourceIds.scaleReviewFooter)
        reviewNoResponse = findViewById<TextView>(ResourceIds.reviewNoResponse)
        // By this point the shared header, label and reviewNoResponse fields are assigned, before
        // the base class's onFinishInflate runs.
        super.onFinishInflate()
    }

    override fun setField(field: ScaleField2) {
        super.setField(field)
        scale?.updateProperties {
                minimumValue = field.minimumValue
                maximumValue = field.maximumValue
                increment = field.increment
                barStyle = field.scaleMode
                markerStyle = field.markerStyle
                scaleValue = field.responseNumber
                display = field.scaleLayout
                scaleType = ScaleType.VAS
        }
        // Requests a new layout so the scale is measured again with the properties just set.
        scale?.requestLayout()
        RtlUtils.setTextWithSize(title, field.title, true, unscaledTextSize)
        RtlUtils.setTextWithSize(subtitle, field.subtitle, true, unscaledTextSize)
        RtlUtils.setTextWithSize(footer, field.footer, false, unscaledTextSize)

        // Only vertical layouts in a right-to-left locale move the three texts to the end edge;
        // other cases keep their layout gravity.
        if (field.orientation === Orientation.Vertical && RtlUtils.isRtl) {
            title?.gravity = Gravity.END
            subtitle?.gravity = Gravity.END
            footer?.gravity = Gravity.END
        }
    }
}
