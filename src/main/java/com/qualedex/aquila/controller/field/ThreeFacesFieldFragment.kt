/*
 * Shows a three-option picker, each option an icon with a label, and stores the chosen option as a
 * number from 1 to 3. onViewCreated computes sizes, binds the three option layouts with click
 * handlers and tags them; bindField then fills the labels from the field and selects the option
 * whose tag matches the stored response. A click updates the selection of every option. In the
 * background it then either saves the clicked tag or marks the field missing, notifying the
 * response listener on success. The icons and labels maps live in the companion object, so labels
 * set by one instance are seen by every other.
 */
package com.qualedex.aquila.controller.field

import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.qualedex.aquila.controller.form.FormActivity
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.ResourceIds
import app.ui.binding.NrsGroupBinding
import app.ui.binding.StatRowBinding
import app.controller.EventBusFacade
import app.event.LoggingEvent
import form.field.ThreeLabelField
import app.navigation.createDefaultShape
import app.navigation.equalizeChildTextSizes
import app.navigation.setSelectableBackground
import app.navigation.setUniformAutoSizeText
import app.navigation.dpToPxByDensity
import app.navigation.launchAsync
import app.navigation.runCatchingSuspend
import app.review.helpers.setLabelText

/**
 * Form Fragment object that provides a three-options control.
 */
class ThreeFacesFieldFragment : FieldFragment<ThreeLabelField>() {
    companion object {
        /**
         * Maps option tags 1 to 3 to their icon drawables; bindOption looks the icon up by tag.
         */
        val icons = object : SparseIntArray() {
            init {
                put(1, DrawableIds.faceOne)
                put(2, DrawableIds.faceTwo)
                put(3, DrawableIds.faceThree)
            }
        }
        /**
         * Default label texts by tag, which bindField replaces with the field's own labels.
         */
        val labels = object : HashMap<Int, String>() {
            init {
                put(1, "1")
                put(2, "2")
                put(3, "3")
            }
        }

        fun newInstance() = ThreeFacesFieldFragment()
    }

    private var _binding: NrsGroupBinding? = null
    private val binding get() = _binding!!
    private var _footerBinding: StatRowBinding? = null
    private val footerBinding get() = _footerBinding!!

    /**
     * Holds a size derived in onViewCreated, which bindField passes to setLabelText.
     */
    private var selectedValue: Int? = null
    private var spacing: Int = 0

    private val optionViews = mutableListOf<View>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = NrsGroupBinding.inflate(inflater, container, false)
        _footerBinding = StatRowBinding.bind(binding.root)

        return binding.root
    }

    /**
     * Both bindings are released here; reading binding or footerBinding after this throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        _footerBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        primaryLabel = footerBinding.titleText
        secondaryLabel = footerBinding.valueText

        context?.let { context ->
            selectedValue = context.dpToPxByDensity(resources.getDimension(DimenIds.fieldSpacing) / resources.displayMetrics.scaledDensity).toInt()
            // The first computed value is copied into spacing before selectedValue is reused
            // below.
            selectedValue?.let { spacing = it }
            // After this line selectedValue holds the result for the label text size dimension.
            selectedValue = context.dpToPxByDensity(resources.getDimension(DimenIds.faceLabelTextSize) / resources.displayMetrics.scaledDensity).toInt()
            footerBinding.container.background = createDefaultShape(context)
            context.setUniformAutoSizeText(arrayOf(primaryLabel, secondaryLabel)
            )
        }
        // Options must be bound before tagging, because tags follow the order in which bindOption
        // added them: 1 to 3 when all three layouts are found.
        bindOptions()
        optionViews.forEachIndexed { index, view ->
            view.tag = index + 1
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun bindField(field: ThreeLabelField) {
        field?.let {
            // The field's labels overwrite entries 1, 2 and so on in the shared map; if there are
            // fewer than three labels, the remaining defaults stay.
            it.getLabels().forEachIndexed { index, label -> labels[index + 1] = label }
        }

        // Only the third label gets labelMarginLeft set to false, and all three get the size held
        // in selectedValue.
        binding.scaleBinding?.faceOne?.labelText
            .setLabelText(labels[1], labelMarginLeft = true, selectedValue)
        binding.scaleBinding?.faceTwo?.labelText
            .setLabelText(labels[2], labelMarginLeft = true, selectedValue)
        binding.scaleBinding?.faceThree?.labelText
            .setLabelText(labels[3], labelMarginLeft = false, selectedValue)
        equalizeChildTextSizes(optionViews, ResourceIds.faceLabel)

        // Only the option whose tag equals the stored value is selected; if none matches, all
        // options stay unselected.
        val value = field.getResponseAsInt()
        optionViews.forEach { view ->
            view.isSelected = (view.tag == value)
        }
    }

    private fun bindOption(view: View, tag: Int) {
        view.setOnClickListener(createClickListener())
        view.setSelectableBackground()

        // The !! makes a layout without the image or the label view fail at once.
        view.findViewById<AppCompatImageView>(ResourceIds.faceImage)!!.apply {
            setImageDrawable(view.context.resources.getDrawable(icons[tag], view.context.theme))
        }
        view.findViewById<TextView>(ResourceIds.faceLabel).also {
            it!!.text = labels[tag]
            view.context?.let { context ->
                context.setUniformAutoSizeText(arrayOf(it),
                    DimenIds.faceLabelMinTextSize,
                    DimenIds.faceLabelMaxTextSize
                )
            }
        }
        // The position added here later becomes the option's tag.
        optionViews.add(view)
    }

    private fun bindOptions() {
        // Clearing first avoids duplicate entries when the view is created again for the same
        // fragment.
        optionViews.clear()
        binding.contentLayout?.findViewById<LinearLayout>(ResourceIds.faceOneLayout)?.let {
            bindOption(it, tag = 1)
        }
        binding.contentLayout?.findViewById<LinearLayout>(ResourceIds.faceTwoLayout)?.let {
            bindOption(it, tag = 2)
        }
        binding.contentLayout?.findViewById<LinearLayout>(ResourceIds.faceThreeLayout)?.let {
            bindOption(it, tag = 3)
        }
    }

    private fun createClickListener() = View.OnClickListener { view ->
        optionViews.forEach { option ->
            val parentActivity = activity as? FormActivity
            // When canAdvance is true, the clicked option toggles and all others clear, so
            // clicking a selected option leaves nothing selected; otherwise the clicked option is
            // always selected.
            option.isSelected = if ((parentActivity?.canAdvance() == true)) {
                (option === view) && !option.isSelected
            } else {
                option === view
            }
        }
        scope.launchAsync {
            // This reads the state set by the loop above, so deselecting the option marks the
            // field missing.
            if (view.isSelected) {
                field?.setResponseAsInt(view.tag as Int)
            } else {
                field?.markMissing()
            }
        }.runCatchingSuspend { _, error ->
            if (error == null) {
                notifyResponseListener()
            } else {
                val message = "Could not save response on user selection"
                EventBusFacade.post(LoggingEvent("ThreeFacesFieldFragment", message, error))
            }
        }
    }

    /**
     * No loading work is needed, so the listener is told at once.
     */
    override fun loadField(field: ThreeLabelField, listener: FieldFragment.LoadListener) {
        listener.onLoaded()
    }
}
