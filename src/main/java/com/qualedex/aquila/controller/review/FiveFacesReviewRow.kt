/*
 * Review row with five faces whose label texts come from the field and whose selection follows the
 * stored answer. onFinishInflate computes a text size, binds the five face containers, sets their
 * icons and tags them 1 to 5. setField later fills the labels, equalizes their text sizes on a
 * later main-loop turn and colours the selected face. setField works on the faces and label
 * references these fields hold, so inflation must finish first.
 */
package com.qualedex.aquila.controller.review

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.navigation.dpToPxByDensity
import app.navigation.equalizeChildTextSizes
import app.navigation.setSelectableBackground
import app.navigation.setUniformAutoSizeText
import com.qualedex.aquila.R
import app.review.helpers.setLabelText
import com.qualedex.aquila.controller.field.FiveFacesFieldFragment
import form.field.FiveLabelField

class FiveFacesReviewRow @JvmOverloads constructor(context: Context, attributes: AttributeSet) :
    ReviewRow<FiveLabelField>(context, attributes) {
    private var face1Label: TextView? = null
    private var face2Label: TextView? = null
    private var face3Label: TextView? = null
    private var face4Label: TextView? = null
    private var face5Label: TextView? = null
    private var scaledTextSize: Int? = null
    private val faceViews: MutableList<View> = mutableListOf()

    /**
     * label is the 1-based face number and keys iconDrawableMap; each label view is set to
     * auto-size using the dimenU19 and dimenU17 dimensions.
     */
    private fun addFaceView(view: View, label: Int) {
        view.setSelectableBackground()
        view.findViewById<AppCompatImageView>(R.id.faceImageView)!!.setImageDrawable(
            view.context.resources.getDrawable(FiveFacesFieldFragment.iconDrawableMap[label], view.context.theme)
        )

        val faceLabelView: TextView = view.findViewById(R.id.faceLabelView)!!
        val context: Context = view.context
        context.setUniformAutoSizeText(arrayOf(faceLabelView), R.dimen.dimenU19, R.dimen.dimenU17)
        faceViews.add(view)
    }

    override fun onFinishInflate() {
        // The pixel size of dimen10 is divided by scaledDensity and the quotient handed to
        // dpToPxByDensity. The result is truncated to Int and reused for every label in setField.
        context?.let { context ->
            scaledTextSize = context.dpToPxByDensity(
                    context.resources.getDimension(R.dimen.dimen10) / context.resources.displayMetrics.scaledDensity
                    ).toInt()
        }
        scaledTextSize?.let { setUnscaledTextSize(it) }

        header = findViewById(R.id.fivefacesHeader)
        label = findViewById(R.id.fivefacesLabel)

        val c1View: View = findViewById(R.id.cOne)!!
        val c2View: View = findViewById(R.id.cTwo)!!
        val c3View: View = findViewById(R.id.cThree)!!
        val c4View: View = findViewById(R.id.cFour)!!
        val c5View: View = findViewById(R.id.cFive)!!

        face1Label = c1View.findViewById(R.id.faceLabelView)
        face2Label = c2View.findViewById(R.id.faceLabelView)
        face3Label = c3View.findViewById(R.id.faceLabelView)
        face4Label = c4View.findViewById(R.id.faceLabelView)
        face5Label = c5View.findViewById(R.id.faceLabelView)

        reviewNoResponse = findViewById(R.id.orangeNoResponseText)

        faceViews.clear()
        addFaceView(c1View, 1)
        addFaceView(c2View, 2)
        addFaceView(c3View, 3)
        addFaceView(c4View, 4)
        addFaceView(c5View, 5)
        // Tags run 1 to 5 in list order; setField compares these values with the response.
        faceViews.forEachIndexed { index, face ->
            face.tag = 1 + index
        }

        val context: Context = context
        context.setUniformAutoSizeText(arrayOf(header, label))

        super.onFinishInflate()
    }

    override fun setField(field: FiveLabelField) {
        super.setField(field)

        // labelList needs at least five entries; labels[0] goes to face 1 and labels[4] to face 5.
        val labels = field.labelList
        setLabelText(face1Label, labels[0], false, scaledTextSize)
        setLabelText(face2Label, labels[1], false, scaledTextSize)
        setLabelText(face3Label, labels[2], false, scaledTextSize)
        setLabelText(face4Label, labels[3], false, scaledTextSize)
        setLabelText(face5Label, labels[4], false, scaledTextSize)
        // Posting to the main looper runs the size equalizing after this call returns, once the
        // new label texts are in place.
        Handler(Looper.getMainLooper()).post {
            equalizeChildTextSizes(faceViews, R.id.faceLabelView)
        }

        val selectedTag: Int? = field.responseAsInt
        // A null response matches no tag, so every face gets the trout colour; response 3 colours
        // only the third face with core_default.
        faceViews.forEach { face ->
            val isSelected: Boolean = face.tag == selectedTag
            face.isSelected = isSelected
            face.findViewById<TextView>(R.id.faceLabelView)!!
                .setTextColor(if (isSelected) resources.getColor(R.color.core_default) else resources.getColor(R.color.trout))
            face.findViewById<ImageView>(R.id.faceImageView)!!
                .setColorFilter(if (isSelected) resources.getColor(R.color.core_default) else resources.getColor(R.color.trout))
        }
    }
}
