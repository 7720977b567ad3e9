/*
 * Review row with four faces whose labels come from a label map shared through
 * FourFacesFieldFragment. onFinishInflate binds the four face containers and gives each its icon,
 * its current label from the shared map and a tag of 1 to 4, then schedules text-size equalizing.
 * setField copies the field's labels into the shared map, sets the label texts from it and selects
 * the face whose tag equals the response.
 */
package com.qualedex.aquila.controller.review

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.navigation.equalizeChildTextSizes
import app.navigation.setSelectableBackground
import app.navigation.setUniformAutoSizeText
import com.qualedex.aquila.R
import app.review.helpers.setLabelText
import com.qualedex.aquila.controller.field.FourFacesFieldFragment
import form.field.FourLabelField

class FourFacesReviewRow @JvmOverloads constructor(context: Context, attributes: AttributeSet) :
    ReviewRow<FourLabelField>(context, attributes) {
    private var face1Label: TextView? = null
    private var face2Label: TextView? = null
    private var face3Label: TextView? = null
    private var face4Label: TextView? = null
    private var scaledTextSize: Int? = null
    private val faceViews: MutableList<View> = mutableListOf()

    /**
     * imageId is the 1-based face number used for the drawable, the shared label and the tag, so
     * the tag lines up with the response values compared in setField.
     */
    private fun addFaceView(view: View, imageId: Int) {
        view.setSelectableBackground()
        view.findViewById<AppCompatImageView>(R.id.fourFaceImageView)!!.setImageDrawable(
            view.context.resources.getDrawable(FourFacesFieldFragment.drawableIds[imageId], view.context.theme)
        )

        val faceLabelView: TextView = view.findViewById(R.id.fourFaceLabelView)!!
        faceLabelView.text = FourFacesFieldFragment.labels[imageId]

        val context: Context = view.context
        context.setUniformAutoSizeText(arrayOf(faceLabelView), R.dimen.dimenU19, R.dimen.dimenU17)
        view.tag = imageId
        faceViews.add(view)
    }

    override fun onFinishInflate() {
        header = findViewById(R.id.fourfacesHeader)
        label = findViewById(R.id.fourfacesLabel)

        val b1View: View = findViewById(R.id.bOne)!!
        val b2View: View = findViewById(R.id.bTwo)!!
        val b3View: View = findViewById(R.id.bThree)!!
        val b4View: View = findViewById(R.id.bFour)!!

        face1Label = b1View.findViewById(R.id.fourFaceLabelView)
        face2Label = b2View.findViewById(R.id.fourFaceLabelView)
        face3Label = b3View.findViewById(R.id.fourFaceLabelView)
        face4Label = b4View.findViewById(R.id.fourFaceLabelView)

        reviewNoResponse = findViewById(R.id.orangeNoResponseText)

        faceViews.clear()
        addFaceView(b1View, 1)
        addFaceView(b2View, 2)
        addFaceView(b3View, 3)
        addFaceView(b4View, 4)

        val context: Context = context
        context.setUniformAutoSizeText(arrayOf(header, label))
        // The post runs on the main looper after onFinishInflate returns and hands the four faces
        // to equalizeChildTextSizes.
        Handler(Looper.getMainLooper()).post {
            equalizeChildTextSizes(faceViews, R.id.fourFaceLabelView)
        }

        super.onFinishInflate()
    }

    override fun setField(field: FourLabelField) {
        super.setField(field)
        // Shared labels are keyed from 1, matching the face tags
        field.labelList?.forEachIndexed { index, value ->
            FourFacesFieldFragment.labels.put(index + 1, value)
        }

        setLabelText(face1Label, FourFacesFieldFragment.labels[1], true, scaledTextSize)
        setLabelText(face2Label, FourFacesFieldFragment.labels[2], true, scaledTextSize)
        setLabelText(face3Label, FourFacesFieldFragment.labels[3], false, scaledTextSize)
        setLabelText(face4Label, FourFacesFieldFragment.labels[4], false, scaledTextSize)

        val selectedTag: Int? = field.responseAsInt
        // Example: response 2 selects only the second face; a null response leaves every face
        // unselected.
        faceViews.forEach { face ->
            face.isSelected = face.tag == selectedTag
        }
    }
}
