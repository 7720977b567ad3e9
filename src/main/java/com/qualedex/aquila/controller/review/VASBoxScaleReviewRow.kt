/*
 * Review row for a ScaleField2 shown as a VAS box. It uses a ScaleView of type VASBox with a score
 * box, an anchor text, left and right labels, and minimum, middle and maximum numbers.
 * onFinishInflate works out four text sizes and finds the views before the base class finishes.
 * setField aligns the texts for vertical right-to-left layouts and builds the score string. It
 * fills the labels either from string resources or as given, writes the numbers and then updates
 * the scale.
 */
package com.qualedex.aquila.controller.review

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.qualedex.aquila.view.ScaleType
import com.qualedex.aquila.view.ScaleView
import com.qualedex.aquila.view.updateProperties
import form.field.ScaleField2
import app.review.helpers.RtlUtils
import app.model.Orientation
import app.navigation.dpToPxByDensity
import app.navigation.getStringResId
import com.qualedex.aquila.view.isWholeValueMode
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.ResourceIds

class VASBoxScaleReviewRow(context: Context, attributes: AttributeSet) : ReviewRow<ScaleField2>(context, attributes) {
    private var scale: ScaleView? = null
    private var minValueLabel: TextView? = null
    private var midValueLabel: TextView? = null
    private var maxValueLabel: TextView? = null
    private var leftLabel: TextView? = null
    private var rightLabel: TextView? = null
    /**
     * This and the three sizes below are pixel sizes taken from a dimension, with the font scale
     * divided out before dpToPxByDensity.
     */
    private var unscaledTextSize: Int? = null
    private var valueTextSize: Int? = null
    private var scaleTextSize: Int? = null
    private var labelTextSize: Int? = null
    private var anchorLabel: TextView? = null
    private var scoreText: TextView? = null

    override fun onFinishInflate() {
        context?.let{
            unscaledTextSize = it.dpToPxByDensity(it.resources.getDimension(DimenIds.reviewTextSize) / it.resources.displayMetrics.scaledDensity).toInt()
            valueTextSize = it.dpToPxByDensity(it.resources.getDimension(DimenIds.vasBoxAnchorTextSize) / it.resources.displayMetrics.scaledDensity).toInt()
            scaleTextSize = it.dpToPxByDensity(it.resources.getDimension(DimenIds.vasBoxScaleTextSize) / it.resources.displayMetrics.scaledDensity).toInt()
            labelTextSize = it.dpToPxByDensity(it.resources.getDimension(DimenIds.vasBoxLabelTextSize) / it.resources.displayMetrics.scaledDensity).toInt()
        }
        // The size goes to setUnscaledTextSize only when it was computed.
        unscaledTextSize?.let{ setUnscaledTextSize(it) }

        header = findViewById<TextView>(ResourceIds.scaleReviewHeader)
        label = findViewById<TextView>(ResourceIds.scaleReviewLabel)
        anchorLabel = findViewById<TextView>(ResourceIds.vasBoxAnchorLabel)
        scoreText = findViewById<TextView>(ResourceIds.vasBoxScoreText)
        scale = findViewById<ScaleView>(ResourceIds.vasBoxScale)
        minValueLabel = findViewById<TextView>(ResourceIds.vasBoxMinValue)
        midValueLabel = findViewById<TextView>(ResourceIds.vasBoxMidValue)
        maxValueLabel = findViewById<TextView>(ResourceIds.vasBoxMaxValue)
        leftLabel = findViewById<TextView>(ResourceIds.vasBoxLeftLabel)
        rightLabel = findViewById<TextView>(ResourceIds.vasBoxRightLabel)
        reviewNoResponse = findViewById<TextView>(ResourceIds.reviewNoResponse)
        super.onFinishInflate()
    }

    override fun setField(field: ScaleField2) {
        super.setField(field)
        // In a vertical right-to-left layout the maximum number sits at the top and the minimum at
        // the bottom, both start-aligned, while the side labels align to the end.
        if (field.orientation === Orientation.Vertical && RtlUtils.isRtl) {
            maxValueLabel?.gravity = Gravity.TOP or Gravity.START
            midValueLabel?.gravity = Gravity.CENTER_VERTICAL or Gravity.START
            minValueLabel?.gravity = Gravity.BOTTOM or Gravity.START
            rightLabel?.gravity = Gravity.END
            leftLabel?.gravity = Gravity.END
        }
        // A score appears only in whole-value mode, as the response truncated toward zero: 7.9
        // shows as 7, and no response shows -. In any other mode the score is always -, drawn in
        // the no-score colour.
        val displayScore = if (isWholeValueMode(field.scaleLayout)) {
            field.responseNumber?.toInt()?.toString() ?: "-"
        } else {
            scoreText?.setTextColor(ContextCompat.getColor(context, ColorIds.noScoreText))
            "-"
        }
        // For training forms, subtitle, maximumLabel and minimumLabel hold keys that are looked up as
        // string resources. Otherwise the text is shown as given.
        if (isTrainingForm) {
            context?.let {
                RtlUtils.setTextWithSize(anchorLabel, it.getString(it.getStringResId(field.subtitle)), false, valueTextSize)
                // The left label shows maximumLabel and the right label shows minimumLabel.
                RtlUtils.setTextWithSize(leftLabel , it.getString(it.getStringResId(field.maximumLabel)), false, labelTextSize)
                RtlUtils.setTextWithSize(rightLabel, it.getString(it.getStringResId(field.minimumLabel))  , false, labelTextSize)
            }
        } else {
            RtlUtils.setTextWithSize(anchorLabel, field.subtitle, false, valueTextSize)
            RtlUtils.setTextWithSize(leftLabel, field.maximumLabel, false, labelTextSize)
            RtlUtils.setTextWithSize(rightLabel, field.minimumLabel, false, labelTextSize)
        }
        RtlUtils.setText(scoreText, displayScore)
        // The number labels show whole values, truncated toward zero, so a minimum of 0.5 shows as
        // 0.
        RtlUtils.setTextWithSize(minValueLabel, field.minimumValue.toInt().toString(), false, scaleTextSize)
        // The middle number is half of maximum minus minimum, truncated: 0 and 100 give 50, and 0
        // and 7 give 3.
        RtlUtils.setTextWithSize(midValueLabel, ((field.maximumValue - field.minimumValue) / 2).toInt().toString(), false, scaleTextSize)
        RtlUtils.setTextWithSize(maxValueLabel, field.maximumValue.toInt().toString(), false, scaleTextSize)
        // The scale gets the range, the styles, the response and the VASBox type, then requests a
        // new layout so it is drawn with them.
        scale?.updateProperties{
                minimumValue = field.minimumValue
                maximumValue = field.maximumValue
                barStyle = field.scaleMode
                markerStyle = field.markerStyle
                scaleValue = field.responseNumber
                scaleType = ScaleType.VASBox
        }
        scale?.requestLayout()
    }
}
