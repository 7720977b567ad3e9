/*
 * Review row that shows six pain faces and marks the one matching the stored answer. setField lets
 * the base class bind the field, then rebuilds the face list from the layout, choosing primary or
 * secondary icons from the field's neutral flag. It then tags each face with a response value and
 * selects the face whose tag equals the response. faceViews is shared state that every setField
 * call rebuilds.
 */
package com.qualedex.aquila.controller.review

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.navigation.setSelectableBackground
import app.navigation.setUniformAutoSizeText
import com.qualedex.aquila.R
import com.qualedex.aquila.controller.field.FacesPainScaleFieldFragment
import form.field.AbstractField
import form.field.NeutralScaleField

class FacesPainScaleReviewRow(context: Context, attributes: AttributeSet) : ReviewRow<AbstractField>(context, attributes) {
    private val faceViews: MutableList<View> = mutableListOf()

    private fun addFaceView(view: View, imageId: Int) {
        view.setSelectableBackground()
        // Reads the bound field, so this must run after super.setField; a field that is not a
        // NeutralScaleField throws ClassCastException here.
        val neutralScaleField = field as NeutralScaleField
        if (neutralScaleField.neutralEnabled) {
            view.findViewById<AppCompatImageView>(R.id.painFaceImageView)?.setImageDrawable(
                view.context.resources.getDrawable(
                    FacesPainScaleFieldFragment.primaryIcons[imageId],
                    view.context.theme
                )
            )
        } else {
            view.findViewById<AppCompatImageView>(R.id.painFaceImageView)?.setImageDrawable(
                view.context.resources.getDrawable(
                    FacesPainScaleFieldFragment.secondaryIcons[imageId],
                    view.context.theme
                )
            )
        }
        faceViews.add(view)
    }

    private fun addFaceViews() {
        // Clearing first keeps repeated setField calls from appending duplicate faces. A face
        // missing from the layout is skipped, which shifts the tags of the faces after it.
        faceViews.clear()
        findViewById<LinearLayout>(R.id.faceOne)?.let { addFaceView(it, 1) }
        findViewById<LinearLayout>(R.id.faceTwo)?.let { addFaceView(it, 2) }
        findViewById<LinearLayout>(R.id.faceThree)?.let { addFaceView(it, 3) }
        findViewById<LinearLayout>(R.id.faceFour)?.let { addFaceView(it, 4) }
        findViewById<LinearLayout>(R.id.faceFive)?.let { addFaceView(it, 5) }
        findViewById<LinearLayout>(R.id.faceSix)?.let { addFaceView(it, 6) }
    }

    override fun onFinishInflate() {
        header = findViewById(R.id.facesPainHeader)
        label = findViewById(R.id.facesPainLabel)
        reviewNoResponse = findViewById(R.id.orangeNoResponseText)

        val context: Context = context

        context.setUniformAutoSizeText(arrayOf(header, label))
        super.onFinishInflate()
    }

    override fun setField(field: AbstractField) {
        super.setField(field)
        addFaceViews()

        // Each face is tagged with an even response value: 0, 2, ..., 10
        faceViews.forEachIndexed { index, face ->
            face.tag = index * 2
        }

        val selectedTag: Int? = field.responseAsInt
        // Example: response 4 selects the third face (index 2). An odd or null response matches no
        // tag, so every face is deselected.
        faceViews.forEach { face ->
            face.isSelected = face.tag == selectedTag
        }
    }
}
