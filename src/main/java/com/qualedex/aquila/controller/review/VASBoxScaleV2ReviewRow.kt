/*
 * Displays a review row for a box-style visual analogue scale answer. setField is the entry point:
 * it finds the child views, fills in the question, subtitle and end labels, and shows the response
 * as a whole number or a dash. It then sets up a non-clickable vertical scale view with a fixed 0
 * to 100 range to draw the same value. The views are only found in setField, so the lateinit
 * properties cannot be used before the first setField call.
 */
package com.qualedex.aquila.controller.review

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.model.TableBorderStyle
import app.model.MarkerShape
import app.model.Orientation
import app.navigation.getBooleanResource
import com.qualedex.aquila.R
import app.review.helpers.RtlUtils
import com.qualedex.aquila.controller.field.EQ5DV2ScaleFragment
import com.qualedex.aquila.view.ScaleType
import com.qualedex.aquila.view.updateProperties
import com.qualedex.aquila.view.VASScaleViewV2
import form.field.ScaleField2

class VASBoxScaleV2ReviewRow : ReviewRow<ScaleField2> {

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)

    private lateinit var questionLabel: TextView
    private lateinit var subTitle: TextView
    private lateinit var minDescription: TextView
    private lateinit var maxDescription: TextView
    private lateinit var subjectResponse: TextView
    private lateinit var vasBoxv2: VASScaleViewV2

    override fun onFinishInflate() {
        reviewNoResponse = findViewById(R.id.review_no_response)
        super.onFinishInflate()
    }

    override fun setField(field: ScaleField2) {
        super.setField(field)

        questionLabel = findViewById(R.id.question_label)!!
        subTitle = findViewById(R.id.sub_title)!!
        minDescription = findViewById(R.id.min_description)!!
        maxDescription = findViewById(R.id.max_description)!!
        subjectResponse = findViewById(R.id.subject_response)!!
        vasBoxv2 = findViewById(R.id.vas_box2_v2)!!
        // Clicks are turned off so the scale only displays the stored value.
        vasBoxv2.isClickable = false

        EQ5DV2ScaleFragment.setupQuestionLabel(questionLabel)

        // The tablet text is used only when getBooleanResource returns true; a false or null
        // result falls back to the phone question.
        val label = if (context?.getBooleanResource() == true) {
            field.tabletInstructionsAndQuestion
        } else {
            field.phoneQuestion
        }
        RtlUtils.setText(questionLabel, label)
        RtlUtils.setText(subTitle, field.subtitle)
        RtlUtils.setText(maxDescription, field.maximumLabel)
        RtlUtils.setText(minDescription, field.minimumLabel)
        val responseNumber = field.responseNumber
        if (responseNumber != null) {
            // Converting through Double and then Int drops any fraction toward zero, so a response
            // of 73.6 shows as "73".
            subjectResponse.text = responseNumber.toDouble().toInt().toString()
        } else {
            subjectResponse.text = "-"
        }

        // The range is fixed at 0 to 100 whatever the field holds, and scaleValue takes the same
        // responseNumber, which can be null.
        vasBoxv2.updateProperties {
            minimumValue = 0.0
            maximumValue = 100.0
            barStyle = TableBorderStyle.LineAll
            markerStyle = MarkerShape.BoldX
            orientation = Orientation.Vertical
            scaleValue = field.responseNumber
            scaleType = ScaleType.VASBox
        }
    }
}
