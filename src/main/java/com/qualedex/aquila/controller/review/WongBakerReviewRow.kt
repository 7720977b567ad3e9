/*
 * Displays a review row for a six-face scale answer. onFinishInflate builds the faces once: each
 * one gets a drawable and a label from WongBakerFieldFragment's maps, is added to faceViews in
 * order and is tagged with its score. setField then marks the face whose tag equals the integer
 * response as selected. For version "2.0" option label fields, it also replaces the face
 * descriptions and the title. setField depends on onFinishInflate having filled faceViews and the
 * description fields.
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
import app.navigation.dpToPxByDensity
import com.qualedex.aquila.R
import app.review.helpers.RtlUtils
import com.qualedex.aquila.controller.field.WongBakerFieldFragment
import form.field.AbstractField
import form.field.OptionLabelField

class WongBakerReviewRow : ReviewRow<AbstractField> {

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)

    /**
     * Stays null when context is null, in which case no unscaled size is applied and null is
     * passed to each setFaceDescription call.
     */
    private var faceTextSize: Int? = null
    /**
     * List order matches face0 through face5, and setField relies on the position-based score
     * tags.
     */
    private val faceViews = mutableListOf<View>()
    private lateinit var wongBakeFace0Description: TextView
    private lateinit var wongBakeFace2Description: TextView
    private lateinit var wongBakeFace4Description: TextView
    private lateinit var wongBakeFace6Description: TextView
    private lateinit var wongBakeFace8Description: TextView
    private lateinit var wongBakeFace10Description: TextView

    override fun onFinishInflate() {
        context?.let {
            // Dividing the pixel dimension by scaledDensity gives its value in sp units, which is
            // then passed to dpToPxByDensity. For example, 20 px at a scaledDensity of 2 gives 10.
            // The result is truncated to Int.
            faceTextSize =
                it.dpToPxByDensity((it.resources.getDimension(R.dimen.text_size_10) / it.resources.displayMetrics.scaledDensity)).toInt()
        }
        faceTextSize?.let {
            setUnscaledTextSize(it)
        }
        header = findViewById<View>(R.id.header) as TextView
        label = findViewById<View>(R.id.label) as TextView
        val face0 = findViewById<View>(R.id.face0)
        val face1 = findViewById<View>(R.id.face1)
        val face2 = findViewById<View>(R.id.face2)
        val face3 = findViewById<View>(R.id.face3)
        val face4 = findViewById<View>(R.id.face4)
        val face5 = findViewById<View>(R.id.face5)
        reviewNoResponse = findViewById(R.id.review_no_response)
        // Clearing the list keeps it at exactly six faces, so the tags run from 0 to 10 without
        // duplicates.
        faceViews.clear()
        // The indices start at 1, so element 0 of drawableIdMap and labelIdMap is never read
        // here. Both arrays need at least seven entries.
        setupFace(face0!!, 1)
        setupFace(face1!!, 2)
        setupFace(face2!!, 3)
        setupFace(face3!!, 4)
        setupFace(face4!!, 5)
        setupFace(face5!!, 6)
        // The description views are kept here so that setField can overwrite the default labels
        // that setupFace assigned.
        wongBakeFace0Description = face0!!.findViewById(R.id.description)!!
        wongBakeFace2Description = face1!!.findViewById(R.id.description)!!
        wongBakeFace4Description = face2!!.findViewById(R.id.description)!!
        wongBakeFace6Description = face3!!.findViewById(R.id.description)!!
        wongBakeFace8Description = face4!!.findViewById(R.id.description)!!
        wongBakeFace10Description = face5!!.findViewById(R.id.description)!!
        // Each face is tagged with its score: 0, 2, 4, ..., 10
        faceViews.forEachIndexed { index, _ ->
            faceViews[index].tag = index * 2
        }
        context.setUniformAutoSizeText(arrayOf(header, label))
        // Equalize the description text sizes once the faces have been laid out
        Handler(Looper.getMainLooper()).post({
            equalizeChildTextSizes(faceViews, R.id.description)
        })
        super.onFinishInflate()
    }

    override fun setField(field: AbstractField) {
        super.setField(field)
        // Other field types, and other versions, keep the default face labels. In this branch
        // optionLabels must have at least six entries.
        if (field is OptionLabelField && field.fieldVersion == "2.0") {
            val checksType: TextView = findViewById(R.id.checks_type)!!
            checksType.textAlignment = View.TEXT_ALIGNMENT_CENTER
            checksType.text = context.getString(R.string.wong_baker_v2_title)
            val optionLabels = field.optionLabels
            RtlUtils.setFaceDescription(wongBakeFace0Description, optionLabels[0], false, faceTextSize)
            RtlUtils.setFaceDescription(wongBakeFace2Description, optionLabels[1], false, faceTextSize)
            RtlUtils.setFaceDescription(wongBakeFace4Description, optionLabels[2], false, faceTextSize)
            RtlUtils.setFaceDescription(wongBakeFace6Description, optionLabels[3], false, faceTextSize)
            RtlUtils.setFaceDescription(wongBakeFace8Description, optionLabels[4], false, faceTextSize)
            RtlUtils.setFaceDescription(wongBakeFace10Description, optionLabels[5], false, faceTextSize)
        }
        // If the response is null or not one of 0, 2, 4, 6, 8 or 10, no face is selected. A
        // response of 4 selects the third face.
        val response = field.responseAsInt
        faceViews.forEachIndexed { index, _ ->
            faceViews[index].isSelected = faceViews[index].tag == response
        }
    }

    /**
     * Gives the face a selectable background, sets its image from drawableIdMap[index] and its
     * description text from labelIdMap[index] with auto-size bounds, then appends it to faceViews.
     */
    private fun setupFace(face: View, index: Int) {
        face.setSelectableBackground()
        face.findViewById<AppCompatImageView>(R.id.face)!!
            .setImageDrawable(
                face.context.resources.getDrawable(WongBakerFieldFragment.drawableIdMap[index], face.context.theme)
            )
        val description = face.findViewById<TextView>(R.id.description)
        description!!.text = face.context.getString(WongBakerFieldFragment.labelIdMap[index])
        face.context.setUniformAutoSizeText(
            arrayOf(description),
            R.dimen.universal_min_auto_size_enabled_textview,
            R.dimen.universal_max_auto_size_enabled_textview
        )
        // Faces must be added in face0 to face5 order because their list position later sets their
        // score tag.
        faceViews.add(face)
    }
}
