/*
 * Shows a five-option face scale as a form field and keeps the chosen value, 1 to 5, on a
 * FiveLabelField. onCreateView inflates the section layout and binds the stat row to the same
 * root. onViewCreated then finds the five option containers, styles them and tags each with its
 * value before handing off to the base class. bindField writes the five labels and restores the
 * selection from the field's stored response. The shared click listener updates selection on the
 * views, then saves or clears the response in a coroutine and notifies the listener only on
 * success.
 */
package com.qualedex.aquila.controller.field

import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.controller.EventBusFacade
import app.event.LoggingEvent
import app.navigation.launchAsync
import app.navigation.runCatchingSuspend
import app.navigation.createDefaultShape
import app.navigation.equalizeChildTextSizes
import app.navigation.setSelectableBackground
import app.navigation.setUniformAutoSizeText
import app.navigation.dpToPxByDensity
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.ResourceIds
import app.review.helpers.RtlUtils
import app.ui.binding.SectionContainerBinding
import app.ui.binding.StatRowBinding
import com.qualedex.aquila.controller.form.FormActivity
import form.field.FiveLabelField

class FiveFacesFieldFragment : FieldFragment<FiveLabelField>() {

    // View bindings
    private var sectionBinding: SectionContainerBinding? = null
    /**
     * Bound to the same root view as sectionBinding, so both bindings reach into one view
     * hierarchy.
     */
    private var statBinding: StatRowBinding? = null

    // The five face option views
    private val optionViews = mutableListOf<View>()

    // Label text size
    private var textSize: Int? = null

    companion object {
        fun newInstance(): FiveFacesFieldFragment = FiveFacesFieldFragment()

        /**
         * Maps option values 1 to 5 to their face icons; SparseIntArray returns 0 for any other
         * key.
         */
        val iconDrawableMap = SparseIntArray().apply {
            put(1, DrawableIds.firstFaceIcon)
            put(2, DrawableIds.secondFaceIcon)
            put(3, DrawableIds.thirdFaceIcon)
            put(4, DrawableIds.fourthFaceIcon)
            put(5, DrawableIds.fifthFaceIcon)
        }
    }

    // ---- View helpers ----

    private fun requireSectionBinding(): SectionContainerBinding = sectionBinding!!
    private fun requireStatBinding(): StatRowBinding = statBinding!!

    /**
     * Clears first so a recreated view does not keep option views from an earlier one. An option
     * missing from the layout is skipped, so the options after it move up in the list and get
     * lower tags.
     */
    private fun collectOptions() {
        optionViews.clear()
        val root = requireSectionBinding().container

        root?.findViewById<LinearLayout>(ResourceIds.firstFaceOption)?.let { bindOption(it, 1) }
        root?.findViewById<LinearLayout>(ResourceIds.secondFaceOption)?.let { bindOption(it, 2) }
        root?.findViewById<LinearLayout>(ResourceIds.thirdFaceOption)?.let { bindOption(it, 3) }
        root?.findViewById<LinearLayout>(ResourceIds.fourthFaceOption)?.let { bindOption(it, 4) }
        root?.findViewById<LinearLayout>(ResourceIds.fifthFaceOption)?.let { bindOption(it, 5) }
    }

    /**
     * Wires one option container with click handling, a selectable background, its face icon and
     * an auto-sized label, then appends it to optionViews; the append order fixes its tag.
     */
    private fun bindOption(container: LinearLayout, position: Int) {
        container.setOnClickListener(createClickListener())
        container.setSelectableBackground()

        container.findViewById<AppCompatImageView>(ResourceIds.optionIcon)!!.apply {
            // The icon shows one drawable and keeps a second instance as its own tag; this is the
            // icon's tag, not the container tag that is read on click.
            setImageDrawable(container.context.resources.getDrawable(iconDrawableMap[position], container.context.theme))
            this.tag = container.context.resources.getDrawable(iconDrawableMap[position], container.context.theme)
        }

        container.findViewById<TextView>(ResourceIds.optionLabel).also { textView ->
            container.context?.let { ctx ->
                ctx.setUniformAutoSizeText(arrayOf(textView),
                    maxDimension = DimenIds.optionLabelMaxTextSize,
                    minDimension = DimenIds.optionLabelMinTextSize
                )
            }
        }
        optionViews += container
    }

    private fun createClickListener() = View.OnClickListener { clickedView ->
        // Select only the clicked option; when the activity allows it, clicking a selected option clears it
        for (optionView in optionViews) {
            val shouldBeSelected = if ((activity as? FormActivity)?.canAdvance() == true) {
                (optionView == clickedView && !optionView.isSelected)
            } else {
                (optionView == clickedView)
            }
            updateSelectionStyle(shouldBeSelected, optionView)
            optionView.isSelected = shouldBeSelected
        }
        // Runs after the loop, so clickedView.isSelected already holds its new state. A selected
        // option's tag, for example 3 for the third face, becomes the response; a deselected
        // option marks the field missing.
        scope.launchAsync() {
            if (clickedView.isSelected) {
                field?.apply { setResponseAsInt(clickedView.tag as Int) }
            } else {
                field?.markMissing()
            }
        }.runCatchingSuspend { _, throwable ->
            if (throwable == null) {
                // Only a save that finished without error reaches the response listener; a failure
                // is posted as a logging event instead.
                notifyResponseListener()
            } else {
                EventBusFacade.post(
                    LoggingEvent(tag = "FiveFacesFieldFragment",
                        logText = "Could not save response on user selection",
                        error = throwable)
                )
            }
        }
    }

    /**
     * The label text and the icon tint get the same color, chosen by selection state.
     */
    private fun updateSelectionStyle(isSelected: Boolean, optionView: View) {
        val textView = optionView.findViewById<TextView>(ResourceIds.optionLabel)
        textView!!.setTextColor(
            if (isSelected) resources.getColor(ColorIds.optionSelected)
            else resources.getColor(ColorIds.optionUnselected)
        )
        val iconView = optionView.findViewById<ImageView>(ResourceIds.optionIcon)
        iconView!!.setColorFilter(
            if (isSelected) resources.getColor(ColorIds.optionSelected)
            else resources.getColor(ColorIds.optionUnselected)
        )
    }

    /**
     * Expects labelList to hold at least five entries, indexed 0 to 4 for the five rows.
     */
    override fun bindField(field: FiveLabelField) {
        val strings = field.labelList

        // Labels
        val sectionInclude = requireSectionBinding().sectionInclude
        RtlUtils.applyText(sectionInclude?.firstRow?.labelText, strings[0], useTypeface = false, textSize= textSize)
        RtlUtils.applyText(sectionInclude?.secondRow?.labelText, strings[1], useTypeface = false, textSize= textSize)
        RtlUtils.applyText(sectionInclude?.thirdRow?.labelText, strings[2], useTypeface = false, textSize= textSize)
        RtlUtils.applyText(sectionInclude?.fourthRow?.labelText, strings[3], useTypeface = false, textSize= textSize)
        RtlUtils.applyText(sectionInclude?.fifthRow?.labelText, strings[4], useTypeface = false, textSize= textSize)
        // Matches the option label text sizes across every collected option.
        equalizeChildTextSizes(optionViews, ResourceIds.optionLabel)

        // Selection state
        val currentResponse = field.responseAsInt
        for (optionView in optionViews) {
            // The tag is the boxed Int set in onViewCreated, so this compares values; a response
            // equal to no tag, such as 6, leaves every option unselected.
            val shouldBeSelected = (optionView.tag == currentResponse)
            updateSelectionStyle(shouldBeSelected, optionView)
            optionView.isSelected = shouldBeSelected
        }
    }

    /**
     * There is nothing to fetch, so loading is reported done at once.
     */
    override fun loadField(field: FiveLabelField, listener: LoadListener) {
        listener.onLoaded()
    }

    /**
     * Computes textSize before inflating. getDimension returns pixels, and dividing by
     * scaledDensity turns that back into scaled units before dpToPxByDensity converts it and toInt
     * truncates it. For example, 48 px at a scaledDensity of 3 gives 16 before conversion.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Dimens once per view creation
        context?.let { ctx ->
            textSize = ctx.dpToPxByDensity(
                ctx.resources.getDimension(DimenIds.labelTextSize) /
                        ctx.resources.displayMetrics.scaledDensity
            ).toInt()
        }

        // Applied only when a context was present to compute the size.
        textSize?.let { value -> setFieldLabelTextSize(value) }

        // Inflate containers
        sectionBinding = SectionContainerBinding.inflate(inflater, container, false)
        // Binds the stat row onto the section root instead of inflating a second layout.
        statBinding = StatRowBinding.bind(requireSectionBinding().root)
        return requireSectionBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, requireSectionBinding throws, while statBinding keeps its reference.
        sectionBinding = null
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        // The base class's label properties point at the stat row's title and value texts.
        primaryLabel = requireStatBinding().titleText
        secondaryLabel = requireStatBinding().valueText
        context?.let {
            requireStatBinding().container.background = createDefaultShape(it)
            it.setUniformAutoSizeText(arrayOf(primaryLabel, secondaryLabel))
        }
        // Options are collected and tagged before super.onViewCreated, so they are in place when
        // the base class's onViewCreated runs.
        collectOptions()
        // Tag each option with its response value, 1 to 5
        optionViews.forEachIndexed { index, view -> view.setTag(index + 1) }
        super.onViewCreated(view, savedInstanceState)
    }
}
