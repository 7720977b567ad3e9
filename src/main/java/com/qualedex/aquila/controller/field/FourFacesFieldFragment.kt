/*
 * Shows a four-choice face rating field in a form. onViewCreated builds the four option views,
 * tags them with scores 1 to 4 and sets text sizes. bindField then applies the field's labels and
 * marks the option whose tag equals the stored integer response as selected. A click updates the
 * selection on the main thread, then saves the score (or marks the field missing) in the
 * background and notifies the response listener only if saving succeeded. optionViews is shared by
 * binding, clicks and label sizing, so it must be filled before bindField or clicks run.
 */
package com.qualedex.aquila.controller.field

import android.content.Context
import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.controller.EventBusFacade
import app.event.LoggingEvent
import app.navigation.createDefaultShape
import app.navigation.equalizeChildTextSizes
import app.navigation.setSelectableBackground
import app.navigation.setUniformAutoSizeText
import app.navigation.dpToPxByDensity
import app.navigation.launchAsync
import app.navigation.runInBackground
import app.navigation.runCatchingSuspend
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.ResourceIds
import app.review.helpers.RtlUtils
import app.ui.binding.IncludeContainerBinding
import app.ui.binding.StatRowBinding
import com.qualedex.aquila.controller.form.FormActivity
import form.field.FourLabelField

internal class FourFacesFieldFragment : FieldFragment<FourLabelField>() {

    /**
     * Set in onCreateView and cleared in onDestroy, so requireBinding throws if used outside that
     * span.
     */
    private var binding: IncludeContainerBinding? = null
    private val requireBinding: IncludeContainerBinding
        get() = binding!!
    private var contentBinding: StatRowBinding? = null
    private val requireContentBinding: StatRowBinding
        get() = contentBinding!!
    /**
     * Holds the face-label size after onViewCreated, which bindField passes to every label.
     */
    private var textSizeSp: Int? = null
    /**
     * Filled only by refreshOptions, in the order the options are found.
     */
    private var optionViews = mutableListOf<View>()
    override fun bindField(field: FourLabelField) {
        // Shifts list positions to 1-based keys, so ["Sad", "Happy"] sets labels[1] and labels[2]
        // and leaves keys 3 and 4 unchanged. A null list changes nothing.
        field.labelList?.forEachIndexed { index: Int, label: String ->
            labels[index + 1] = label
        }

        RtlUtils.setLabelText(
            requireBinding.includedSection?.faceOne?.labelText,
            labels[1],
            true,
            textSizeSp,
        )
        RtlUtils.setLabelText(
            requireBinding.includedSection?.faceTwo?.labelText,
            labels[2],
            true,
            textSizeSp,
        )
        RtlUtils.setLabelText(
            requireBinding.includedSection?.faceThree?.labelText,
            labels[3],
            false,
            textSizeSp,
        )
        RtlUtils.setLabelText(
            requireBinding.includedSection?.faceFour?.labelText,
            labels[4],
            false,
            textSizeSp,
        )
        // Runs after all four labels are set, so the shared size reflects the final texts.
        equalizeChildTextSizes(optionViews, ResourceIds.faceLabel)
        val response = field.responseAsInt
        // Tags are boxed Ints compared by equality. A null response matches no tag, so every
        // option ends up deselected.
        optionViews.forEach { view: View ->
            view.isSelected = view.tag == response
        }
    }

    override fun loadField(
        field: FourLabelField,
        listener: LoadListener,
    ) {
        // Nothing to fetch, so the listener is told at once that loading is done.
        listener.onLoaded()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = IncludeContainerBinding.inflate(inflater, container, false)
        contentBinding = StatRowBinding.bind(requireBinding.root)
        return requireBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        primaryLabel = requireContentBinding.titleText
        secondaryLabel = requireContentBinding.valueText
        // textSizeSp is assigned twice: the question size is applied to the field labels first,
        // then replaced by the face-label size used in bindField.
        context?.let { context: Context ->
            textSizeSp = context.dpToPxByDensity(resources.getDimension(DimenIds.questionTextSize) / resources.displayMetrics.scaledDensity).toInt()
            textSizeSp?.let { size: Int -> setFieldLabelTextSize(size) }
            textSizeSp = context.dpToPxByDensity(
                resources.getDimension(DimenIds.faceLabelTextSize) / resources.displayMetrics.scaledDensity,
            ).toInt()
            requireContentBinding.container.background = createDefaultShape(context)
            context.setUniformAutoSizeText(arrayOf(
                    primaryLabel,
                    secondaryLabel,
                ),
            )
        }
        refreshOptions()
        // Gives each option its score as a tag, which onOptionClicked saves and bindField matches
        // against.
        optionViews.forEachIndexed { index: Int, _ ->
            optionViews[index].tag = index + 1
        }

        // Called last so the options and sizes exist before the base class runs.
        super.onViewCreated(view, savedInstanceState)
    }

    private fun refreshOptions() {
        // Clearing first keeps repeated calls from adding the same option twice.
        optionViews.clear()
        requireBinding.container?.findViewById<LinearLayout>(ResourceIds.faceOneOption)?.let { view ->
            bindOption(view, 1)
        }
        requireBinding.container?.findViewById<LinearLayout>(ResourceIds.faceTwoOption)?.let { view ->
            bindOption(view, 2)
        }
        requireBinding.container?.findViewById<LinearLayout>(ResourceIds.faceThreeOption)?.let { view ->
            bindOption(view, 3)
        }
        requireBinding.container?.findViewById<LinearLayout>(ResourceIds.faceFourOption)?.let { view ->
            bindOption(view, 4)
        }
    }

    private fun bindOption(
        option: View,
        score: Int,
    ) {
        option.setOnClickListener(createClickListener())
        option.setSelectableBackground()
        with(option.findViewById<AppCompatImageView>(ResourceIds.faceImage)!!) {
            setImageDrawable(
                option.context.resources.getDrawable(
                    drawableIds[score],
                    option.context.theme,
                ),
            )
        }
        val label = option.findViewById<TextView>(ResourceIds.faceLabel)
        // Reads the shared label for this score at creation time. bindField later overwrites the
        // text through RtlUtils.
        label!!.text = labels[score]
        option.context?.let { context: Context ->
            context.setUniformAutoSizeText(arrayOf(label), DimenIds.faceLabelMinTextSize, DimenIds.faceLabelMaxTextSize)
        }

        optionViews.add(option)
    }
    private fun createClickListener(): View.OnClickListener {
        return View.OnClickListener { view: View -> onOptionClicked(view) }
    }

    private fun onOptionClicked(view: View) {
        // When the activity can advance, tapping the selected option again clears it. Otherwise a
        // tap always selects it. In both cases every other option is deselected.
        for (optionView in optionViews) {
            val activity = activity as? FormActivity
            if (activity?.canAdvance() == true) {
                optionView.isSelected = optionView == view && !optionView.isSelected
            } else {
                optionView.isSelected = optionView == view
            }
        }

        // Reads view.isSelected after the loop, so a cleared option records a missing response
        // instead of a score.
        scope.runInBackground() {
            if (view.isSelected) {
                field?.setResponseAsInt(view.tag as Int)
            } else {
                field?.markMissing()
            }
        }.runCatchingSuspend { result: Unit?, exception: Exception? ->
            if (exception == null) {
                // Runs only when saving threw nothing. Failures are posted as logging events and
                // the listener is not told.
                notifyResponseListener()
            } else {
                EventBusFacade.instance.post(
                    LoggingEvent(
                        "FourFacesFieldFragment",
                        "Could not save response on user selection",
                        exception,
                    ),
                )
            }
        }
    }

    companion object {
        /**
         * Lives in the companion, so every instance reads and writes the same map. Defaults are
         * the digits until bindField replaces them.
         */
        val labels: HashMap<Int, String> = hashMapOf(
            1 to "1",
            2 to "2",
            3 to "3",
            4 to "4",
        )
        /**
         * Maps each score 1 to 4 to its face drawable. A key not in the array reads back as 0.
         */
        val drawableIds: SparseIntArray = SparseIntArray().apply {
            put(1, DrawableIds.faceOne)
            put(2, DrawableIds.faceTwo)
            put(3, DrawableIds.faceThree)
            put(4, DrawableIds.faceFour)
        }

        fun newInstance(): FourFacesFieldFragment {
            return FourFacesFieldFragment()
        }
    }
}
