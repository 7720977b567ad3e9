/*
 * Review row that shows a three-face question with the chosen face highlighted. onFinishInflate
 * styles the three face views and gives each its icon, its label and a tag of 1, 2 or 3, then
 * collects them in optionViews. setField writes the field's labels into the shared
 * ThreeFacesFieldFragment.labels table and copies them to the three label views. It then marks as
 * selected the view whose tag equals the response.
 */
package com.qualedex.aquila.controller.review

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.ui.binding.ThreeFacesReviewBinding
import com.qualedex.aquila.controller.field.ThreeFacesFieldFragment
import form.field.ThreeLabelField
import app.review.helpers.RtlUtils
import app.navigation.applyTextSizeToTextViews
import app.navigation.equalizeChildTextSizes
import app.navigation.refreshStyling
import app.resources.DimenIds
import app.resources.ResourceIds

class ThreeFacesReviewRow(context: Context, attributes: AttributeSet) : ReviewRow<ThreeLabelField>(context, attributes) {
    private var responseData: ThreeFacesReviewBinding? = null

    private var textSize: Int? = null

    private var optionOneLabel: TextView? = null
    private var optionTwoLabel: TextView? = null
    private var optionThreeLabel: TextView? = null
    /**
     * Holds the face views in tag order. It is cleared on each inflation so a view is never listed
     * twice.
     */
    private val optionViews = mutableListOf<View>()

    private fun addOptionView(view: View, index: Int) {
        view.refreshStyling()
        // The icon and label tables are read from index 1 upward. The !! throws if the face view
        // has no image child.
        val image = view.findViewById<AppCompatImageView>(ResourceIds.faceImage)
        image!!.setImageDrawable(view.context.resources.getDrawable(ThreeFacesFieldFragment.icons[index],
            view.context.theme))
        view.findViewById<TextView>(ResourceIds.faceLabel).apply {
            ThreeFacesFieldFragment.labels[index].let {
                this!!.text = it
            }
            view.context.applyTextSizeToTextViews(arrayOf(this),
                    defaultDimenId = DimenIds.faceLabelTextSize,
                    serverDimenId = DimenIds.faceLabelServerTextSize)
        }
        // The tag holds the 1-based index that setField later compares with the response.
        view.tag = index

        optionViews.add(view)
    }

    override fun onFinishInflate() {
        header = findViewById<View>(ResourceIds.threeFacesReviewHeader) as TextView
        label = findViewById<View>(ResourceIds.threeFacesReviewLabel) as TextView

        val viewOne = findViewById<View>(ResourceIds.faceOne)
        optionOneLabel = viewOne!!.findViewById<TextView>(ResourceIds.faceLabel)
        val viewTwo = findViewById<View>(ResourceIds.faceTwo)
        optionTwoLabel = viewTwo!!.findViewById<TextView>(ResourceIds.faceLabel)
        val viewThree = findViewById<View>(ResourceIds.faceThree)
        optionThreeLabel = viewThree!!.findViewById<TextView>(ResourceIds.faceLabel)
        responseData = ThreeFacesReviewBinding.bind(this)
        reviewNoResponse = responseData?.titleText

        optionViews.clear()
        addOptionView(viewOne, 1)
        addOptionView(viewTwo, 2)
        addOptionView(viewThree, 3)
        context.applyTextSizeToTextViews(arrayOf(header, label))

        // Posted to the main looper, so the label sizes are equalized only after this method and
        // the current message finish, when all three labels have their text.
        Handler(Looper.getMainLooper()).post {
            equalizeChildTextSizes(optionViews, ResourceIds.faceLabel)
        }

        super.onFinishInflate()
    }

    override fun setField(field: ThreeLabelField) {
        super.setField(field)
        // Field label 0 goes to slot 1, label 1 to slot 2, and so on. The table is shared, so any
        // other reader of ThreeFacesFieldFragment.labels sees the change.
        field?.getLabels()?.forEachIndexed{ index, s ->  ThreeFacesFieldFragment.labels[index + 1] = s}
        ThreeFacesFieldFragment.labels.let {
            RtlUtils.setTextWithSize(optionOneLabel, it[1], true, textSize?.toInt())
            RtlUtils.setTextWithSize(optionTwoLabel, it[2], true, textSize?.toInt())
            RtlUtils.setTextWithSize(optionThreeLabel, it[3], false, textSize?.toInt())
        }

        val selectedIndex = field.responseAsInt
        // A response of 2 matches only the view tagged 2, so only the middle face is selected. A
        // response that matches no tag leaves no face selected.
        optionViews.forEachIndexed { index, _ ->
            optionViews[index].isSelected = optionViews[index].tag == selectedIndex
        }
    }
}
