/*
 * Shows a scale answer on the review screen by sizing text from dimension resources and copying
 * the scale field's settings onto the inherited scale view. onFinishInflate works out the text
 * sizes, hands the unscaled size to the base class and looks up the no-response view before
 * calling super. setField lets the superclass run first and then configures the scale from the
 * field.
 */
package com.qualedex.aquila.controller.review

import android.content.Context
import android.util.AttributeSet
import com.qualedex.aquila.view.applyToView
import form.field.ScaleField2
import app.navigation.dpToPxByDensity
import app.resources.DimenIds
import app.resources.ResourceIds

class FourPointScaleReviewRow constructor(context: Context, attributes: AttributeSet) : ScaleBaseReviewRow(context, attributes) {
    private var markerTextSize: Int? = null

    override fun onFinishInflate() {
        context?.apply {
            // getDimension returns pixels with font scaling already applied, and dividing by
            // scaledDensity takes that scaling back out. For example, 16sp at a scaledDensity of
            // 3.0 gives 48px, and 48 / 3 = 16. That number goes through dpToPxByDensity and is
            // truncated to Int.
            unscaledTextSize = this.dpToPxByDensity(this.resources.getDimension(DimenIds.reviewTextSize)
                    / resources.displayMetrics.scaledDensity).toInt()
            markerTextSize = this.dpToPxByDensity(this.resources.getDimension(DimenIds.reviewMarkerTextSize)
                    / resources.displayMetrics.scaledDensity).toInt()
        }

        // The size is only forwarded when the context block above produced one.
        unscaledTextSize?.apply {
            setUnscaledTextSize(this)
        }

        // This is assigned before super.onFinishInflate so that the base implementation can act on
        // it.
        reviewNoResponse = findViewById(ResourceIds.reviewNoResponse)
        super.onFinishInflate()
    }


    override fun setField(field: ScaleField2) {
        super.setField(field)
        // With no scale view, only the superclass binding happens.
        scale?.let {
            it.applyToView {

                it.minimumValue = field.minimumValue
                it.maximumValue = field.maximumValue
                it.increment = field.increment
                it.barStyle = field.scaleMode
                it.markerStyle = field.markerStyle
                it.scaleValue = field.responseNumber
                // Only the String entries of options become axis labels, and any other entries are
                // dropped.
                it.axisLabels = field.options.filterIsInstance<String>()
                it.display = field.scaleLayout
            }
        }
    }


}
