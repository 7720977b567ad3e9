/*
 * Shows a scale field on the review screen with up to five option labels placed either above or
 * below the scale, reshaping a ConstraintLayout at bind time. onFinishInflate caches both label
 * groups, their line groups and the root layout, and hides all four groups. setField picks one
 * side from labelPosition and reconnects the top of the flow view. It then fills the labels,
 * toggles the face view and calls super last. The lateinit fields mean setField must come after
 * inflation.
 */
package com.qualedex.aquila.controller.review

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import form.field.ScaleField2
import app.review.helpers.RtlUtils
import app.model.ScaleType
import app.model.TableBorderStyle
import app.model.VerticalPosition
import app.resources.ResourceIds

class NRS5LabelReviewRow constructor(context: Context, attributes: AttributeSet) : ScaleBaseReviewRow(context, attributes) {
    private lateinit var nrsGroupAbove: ConstraintLayout
    private lateinit var nrsGroupBelow: ConstraintLayout
    private lateinit var nrsGroupLinesAbove: Group
    private lateinit var nrsGroupLinesBelow: Group
    private lateinit var nrsReviewRowLayout: ConstraintLayout

    override fun onFinishInflate() {
        // The !! makes inflation fail at once if the layout lacks any of these ids.
        nrsGroupAbove = findViewById(ResourceIds.nrsGroupAbove)!!
        nrsGroupBelow = findViewById(ResourceIds.nrsGroupBelow)!!
        nrsGroupLinesAbove = findViewById(ResourceIds.nrsGroupLinesAbove)!!
        nrsGroupLinesBelow = findViewById(ResourceIds.nrsGroupLinesBelow)!!
        nrsReviewRowLayout = findViewById(ResourceIds.nrsReviewRowLayout)!!
        // Every group starts hidden until setField chooses a side.
        nrsGroupAbove.visibility = View.GONE
        nrsGroupBelow.visibility = View.GONE
        nrsGroupLinesAbove.visibility = View.GONE
        nrsGroupLinesBelow.visibility = View.GONE
        super.onFinishInflate()
    }

    override fun setField(field: ScaleField2) {
        // options is indexed 0 to 4 directly, so a list with fewer than five entries throws. A
        // blank entry at index 4 selects the four-label arrangement.
        val options = field.options

        // Any position other than Top is treated as below.
        if (field.labelPosition == VerticalPosition.Top) {
            nrsGroupAbove.visibility = View.VISIBLE
            nrsGroupBelow.visibility = View.GONE
            nrsGroupLinesBelow.visibility = View.GONE
            // With the Boxes style the flow hangs below the boxes anchor, and otherwise it hangs
            // below the labels-above group.
            if (field.scaleMode == TableBorderStyle.Boxes) {
                val flowConstraintSet = ConstraintSet()
                flowConstraintSet.let {
                    // Cloning copies the layout's current constraints, so applying the set changes
                    // only the flow's top connection.
                    it.clone(nrsReviewRowLayout)
                    it.connect(ResourceIds.nrsFlow,
                            ConstraintSet.TOP,
                            ResourceIds.nrsBoxesAnchor,
                            ConstraintSet.BOTTOM)
                    it.applyTo(nrsReviewRowLayout)
                }
            } else {
                val flowConstraintSet = ConstraintSet()
                flowConstraintSet.let {
                    it.clone(nrsReviewRowLayout)
                    it.connect(ResourceIds.nrsFlow,
                            ConstraintSet.TOP,
                            ResourceIds.nrsGroupAbove,
                            ConstraintSet.BOTTOM)
                    it.applyTo(nrsReviewRowLayout)
                }
            }

            // The first two options always fill slots 1 and 2.
            RtlUtils.bindReviewText(findViewById(ResourceIds.nrsLabelAbove1), options[0], false, unscaledTextSize)
            RtlUtils.bindReviewText(findViewById(ResourceIds.nrsLabelAbove2), options[1], false, unscaledTextSize)

            // isBlank is also true for whitespace. For four labels, slot 3 and its extra lines are
            // hidden and options 2 and 3 move to slots 4 and 5, keeping the end labels in the
            // outer slots. For example, ["0","1","2","3",""] puts "0" in slot 1, "1" in slot 2,
            // "2" in slot 4 and "3" in slot 5.
            if (options[4].isBlank()) {
                findViewById<TextView>(ResourceIds.nrsLabelAbove3)!!.visibility = View.GONE
                findViewById<View>(ResourceIds.nrsExtraLineAbove1)!!.visibility = View.GONE
                findViewById<View>(ResourceIds.nrsExtraLineAbove2)!!.visibility = View.GONE
                RtlUtils.bindReviewText(findViewById(ResourceIds.nrsLabelAbove4), options[2], false, unscaledTextSize)
                RtlUtils.bindReviewText(findViewById(ResourceIds.nrsLabelAbove5), options[3], false, unscaledTextSize)
            } else {
                // Visibility is restored because an earlier bind may have hidden these views.
                findViewById<TextView>(ResourceIds.nrsLabelAbove3)!!.visibility = View.VISIBLE
                findViewById<View>(ResourceIds.nrsExtraLineAbove1)!!.visibility = View.VISIBLE
                findViewById<View>(ResourceIds.nrsExtraLineAbove2)!!.visibility = View.VISIBLE
                RtlUtils.bindReviewText(findViewById(ResourceIds.nrsLabelAbove3), options[2], false, unscaledTextSize)
                RtlUtils.bindReviewText(findViewById(ResourceIds.nrsLabelAbove4), options[3], false, unscaledTextSize)
                RtlUtils.bindReviewText(findViewById(ResourceIds.nrsLabelAbove5), options[4], false, unscaledTextSize)
            }

            // The line group follows field.isHidden: it is shown when that is true and hidden
            // otherwise.
            if (field.isHidden) {
                nrsGroupLinesAbove.visibility = View.VISIBLE
            } else {
                nrsGroupLinesAbove.visibility = View.GONE
            }
        } else {
            // Below the scale, the flow is attached under the face view.
            nrsGroupBelow.visibility = View.VISIBLE
            nrsGroupAbove.visibility = View.GONE
            nrsGroupLinesAbove.visibility = View.GONE

            val flowConstraintSet = ConstraintSet()
            flowConstraintSet.let {
                it.clone(nrsReviewRowLayout)
                it.connect(ResourceIds.nrsFlow,
                        ConstraintSet.TOP,
                        ResourceIds.nrsFaceView,
                        ConstraintSet.BOTTOM)
                it.applyTo(nrsReviewRowLayout)
            }

            RtlUtils.bindReviewText(findViewById(ResourceIds.nrsLabelBelow1), options[0], false, unscaledTextSize)
            RtlUtils.bindReviewText(findViewById(ResourceIds.nrsLabelBelow2), options[1], false, unscaledTextSize)

            // The same four- or five-label slot mapping as the above-scale branch, applied to the
            // below-scale views.
            if (options[4].isBlank()) {
                findViewById<TextView>(ResourceIds.nrsLabelBelow3)!!.visibility = View.GONE
                findViewById<View>(ResourceIds.nrsExtraLineBelow1)!!.visibility = View.GONE
                findViewById<View>(ResourceIds.nrsExtraLineBelow2)!!.visibility = View.GONE
                RtlUtils.bindReviewText(findViewById(ResourceIds.nrsLabelBelow4), options[2], false, unscaledTextSize)
                RtlUtils.bindReviewText(findViewById(ResourceIds.nrsLabelBelow5), options[3], false, unscaledTextSize)
            } else {
                findViewById<TextView>(ResourceIds.nrsLabelBelow3)!!.visibility = View.VISIBLE
                findViewById<View>(ResourceIds.nrsExtraLineBelow1)!!.visibility = View.VISIBLE
                findViewById<View>(ResourceIds.nrsExtraLineBelow2)!!.visibility = View.VISIBLE
                RtlUtils.bindReviewText(findViewById(ResourceIds.nrsLabelBelow3), options[2], false, unscaledTextSize)
                RtlUtils.bindReviewText(findViewById(ResourceIds.nrsLabelBelow4), options[3], false, unscaledTextSize)
                RtlUtils.bindReviewText(findViewById(ResourceIds.nrsLabelBelow5), options[4], false, unscaledTextSize)
            }

            if (field.isHidden) {
                nrsGroupLinesBelow.visibility = View.VISIBLE
            } else {
                nrsGroupLinesBelow.visibility = View.GONE
            }
        }

        // Face view visibility depends only on scaleLayout and is independent of the label side.
        if (field.scaleLayout == ScaleType.Face) {
            findViewById<View>(ResourceIds.nrsFaceView)!!.visibility = View.VISIBLE
        } else {
            findViewById<View>(ResourceIds.nrsFaceView)!!.visibility = View.GONE
        }

        // Super runs last, after the layout and labels are in place.
        super.setField(field)
    }
}
