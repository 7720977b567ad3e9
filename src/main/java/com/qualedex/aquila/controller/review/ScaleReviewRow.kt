/*
 * Review row for a ScaleField2 drawn as a VAS scale, with three value labels for the minimum,
 * median and maximum and an optional strip of faces. It computes both of its text sizes before
 * handing inflation on to ScaleBaseReviewRow. setField lets the base fill the scale and titles
 * first. It then sets the value labels and shows or hides the faces. For vertical layouts it also
 * runs a delayed pass that resizes the text and lays out the views again.
 */
package com.qualedex.aquila.controller.review

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualedex.aquila.view.ScaleType
import app.model.ScaleType as ScaleDisplay
import com.qualedex.aquila.view.updateProperties
import form.field.ScaleField2
import app.review.helpers.RtlUtils
import app.model.Orientation
import app.navigation.applyTextSizeToTextViews
import app.navigation.dpToPxByDensity
import app.navigation.toggleHeightMode
import app.resources.DimenIds
import app.resources.ResourceIds

class ScaleReviewRow(context: Context, attributes: AttributeSet) : ScaleBaseReviewRow(context, attributes) {
    private var valueOne: TextView? = null
    private var valueTwo: TextView? = null
    private var valueThree: TextView? = null
    /**
     * Pixel size for the three value labels, worked out the same way as unscaledTextSize but from
     * the scale value dimension.
     */
    private var scaledTextSize: Int? = null
    private var faceContainer: ConstraintLayout? = null

    override fun onFinishInflate() {
        context?.let{
            unscaledTextSize = it.dpToPxByDensity(it.resources.getDimension(DimenIds.reviewTextSize) / it.resources.displayMetrics.scaledDensity).toInt()
            scaledTextSize = it.dpToPxByDensity(it.resources.getDimension(DimenIds.scaleValueTextSize) / it.resources.displayMetrics.scaledDensity).toInt()
        }
        // The size reaches setUnscaledTextSize here, before the views are looked up and before the
        // base class computes unscaledTextSize again.
        unscaledTextSize?.let{ setUnscaledTextSize(it) }

        valueOne = findViewById<TextView>(ResourceIds.scaleReviewValueOne)
        valueTwo = findViewById<TextView>(ResourceIds.scaleReviewValueTwo)
        valueThree = findViewById<TextView>(ResourceIds.scaleReviewValueThree)
        reviewNoResponse = findViewById<TextView>(ResourceIds.reviewNoResponse)
        faceContainer = findViewById<ConstraintLayout>(ResourceIds.faceContainer)

        super.onFinishInflate()
    }

    override fun setField(field: ScaleField2) {
        super.setField(field)
        // In a vertical right-to-left layout the maximum label sits at the top, the median in the
        // middle and the minimum at the bottom, each aligned to the start edge.
        if (field.orientation === Orientation.Vertical && RtlUtils.isRtl) {
            valueThree?.gravity = Gravity.TOP or Gravity.START
            valueTwo?.gravity = Gravity.CENTER_VERTICAL or Gravity.START
            valueOne?.gravity = Gravity.BOTTOM or Gravity.START
        }
        RtlUtils.setTextWithSize(valueOne, field.minimumLabel, false, scaledTextSize)
        RtlUtils.setTextWithSize(valueTwo, field.medianLabel, false, scaledTextSize)
        RtlUtils.setTextWithSize(valueThree, field.maximumLabel, false, scaledTextSize)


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

        // The face container is shown only for the Face layout. GONE rather than INVISIBLE means
        // it takes no space in the other layouts.
        if (field.scaleLayout == ScaleDisplay.Face) {
            faceContainer?.visibility = View.VISIBLE
        } else {
            faceContainer?.visibility = View.GONE
        }

        if (field.orientation === Orientation.Vertical) {
            // Runs 50 ms later on the scale view's message queue, after setField has returned. The
            // lambda reads title, subtitle and the other views when it runs, not when it is
            // posted.
            scale?.postDelayed({
                context?.applyTextSizeToTextViews(arrayOf(title, subtitle, header, label, footer),
                        serverDimenId = DimenIds.reviewTitleServerTextSize)
                context?.applyTextSizeToTextViews(arrayOf(valueOne, valueTwo, valueThree),
                        serverDimenId = DimenIds.reviewValueServerTextSize)
                // Pairs the texts that share a region: title with subtitle, header with label, and
                // the three value labels together.
                title.toggleHeightMode(subtitle)
                header.toggleHeightMode(label)
                valueOne.toggleHeightMode(valueTwo, valueThree)
                // Each resized view requests a new layout so its new text size and height mode are
                // measured.
                header?.requestLayout()
                label?.requestLayout()
                footer?.requestLayout()
                valueOne?.requestLayout()
                valueTwo?.requestLayout()
                valueThree?.requestLayout()
                title?.requestLayout()
                subtitle?.requestLayout()
            }, 50)
        }
    }
}
