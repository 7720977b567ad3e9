/*
 * Fills the scale page from a ScaleField2, whichever of the field or the view arrives first.
 * bindField stores the field and binds at once if the view exists, and onViewCreated binds a
 * stored field when the view appears. The field outlives the view, so a recreated view is filled
 * again from it, while valueView is cleared with each destroyed view.
 */
package com.qualedex.aquila.controller.field

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.navigation.getBooleanResource
import app.review.helpers.RtlUtils
import com.qualedex.aquila.R
import com.qualedex.aquila.view.ScaleView
import form.field.ScaleField2

/**
 * The EQ-5D VAS scale page of VASBoxScaleV2FieldFragment: the question, the 0 to 100 vertical scale
 * and the box that shows the chosen value. Scale changes go to the parent fragment.
 */
class EQ5DV2ScaleFragment : Fragment() {

    companion object {
        /**
         * A long question scrolls inside its label instead of pushing the scale off the screen.
         */
        fun setupQuestionLabel(label: TextView) {
            label.movementMethod = ScrollingMovementMethod()
        }
    }

    private var field: ScaleField2? = null
    private var valueView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_eq5d_v2_scale, container, false).also {
            valueView = it.findViewById(R.id.subject_response)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Covers the case where bindField was called before the view existed.
        field?.let { bindViews(view, it) }
    }

    override fun onDestroyView() {
        valueView = null
        super.onDestroyView()
    }

    fun getValueView(): TextView? = valueView

    /**
     * Keeps the field and fills the views now if they exist, else once they are created.
     */
    fun bindField(field: ScaleField2) {
        this.field = field
        view?.let { bindViews(it, field) }
    }

    private fun bindViews(view: View, field: ScaleField2) {
        // Without the question label, nothing on the page is filled.
        val questionLabel = view.findViewById<TextView>(R.id.question_label) ?: return
        // Runs on every bind, so each bind gives the label a new ScrollingMovementMethod.
        setupQuestionLabel(questionLabel)
        // Tablets show the instructions with the question; phones show the question alone.
        RtlUtils.setText(
            questionLabel,
            if (view.context.getBooleanResource()) field.tabletInstructionsAndQuestion else field.phoneQuestion
        )
        RtlUtils.setText(view.findViewById(R.id.sub_title), field.subtitle)
        RtlUtils.setText(view.findViewById(R.id.max_description), field.maximumLabel)
        RtlUtils.setText(view.findViewById(R.id.min_description), field.minimumLabel)
        // The response is truncated for display: 72.9 shows as 72, and no response shows an empty
        // box.
        valueView?.text = field.responseNumber?.toInt()?.toString() ?: ""
        view.findViewById<ScaleView>(R.id.vas_box2_v2)?.let { scale ->
            ConfigureScale(field.responseNumber, this).invoke(scale)
            // Set to null when the parent fragment does not implement ValueChangeListener2, and
            // then scale changes are reported to no one.
            scale.valueChangeListener = parentFragment as? ScaleView.ValueChangeListener2
        }
    }
}
