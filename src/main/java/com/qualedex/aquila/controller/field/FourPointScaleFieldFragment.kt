/*
 * Shows a scale field as a ScaleView with text labels and saves the user's selection back into the
 * field. onCreateView loads text sizes and inflates the binding. onViewCreated then wires the
 * labels, their auto-sizing, the footer background and the value listener. bindField copies the
 * field's texts and scale settings into the views. Each selection is stored asynchronously, and
 * listeners are notified only if the store succeeds.
 */
package com.qualedex.aquila.controller.field

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.controller.EventBusFacade
import app.event.LoggingEvent
import app.navigation.createDefaultShape
import app.navigation.equalizeTextSizes
import app.navigation.setUniformAutoSizeText
import app.navigation.dpToPxByDensity
import app.navigation.launchAsync
import app.navigation.runCatchingSuspend
import app.resources.DimenIds
import app.review.helpers.RtlUtils
import app.ui.binding.FourPointScaleBinding
import com.qualedex.aquila.controller.form.FormActivity
import com.qualedex.aquila.view.ScaleView
import com.qualedex.aquila.view.updateProperties
import form.field.ScaleField2

open class FourPointScaleFieldFragment : FieldFragment<ScaleField2>() {

    private fun setupValueListener() {
        // If the binding is null here, no listener is installed and selections are never saved.
        // The value passed on can be null.
        binding?.scaleView?.valueChangeListener = (object : ScaleView.ValueChangeListener2 {
            override fun onValueChanged(scaleView: ScaleView, previousValue: Double?, value: Double?) {
                // Stores the selected value, then notifies listeners or logs the failure
                scope.launchAsync() {
                    // The coroutine result goes to runCatchingSuspend, which gets a null exception
                    // on success and the thrown exception on failure.
                    field?.setNumber(value)
                }.runCatchingSuspend { _, ex ->
                    if (ex == null) {
                        notifyResponseListener()
                    } else {
                        EventBusFacade.instance.post(
                                LoggingEvent("FourPointScaleFieldFragment",
                                        "Could not save response on user selection", ex)
                        )
                    }
                }
            }

        })
    }

    /**
     * Each size is the dimension in pixels divided by scaledDensity, passed through
     * dpToPxByDensity and truncated to Int. For example, 42 px at scaledDensity 3 gives 14 before
     * that conversion.
     */
    private var textSizeSmall: Int? = null
    private var textSizeLarge: Int? = null

    private fun loadTextSizes() {
        context?.apply {
            textSizeSmall = (dpToPxByDensity(resources.getDimension(DimenIds.textSizeSmall)
                    / resources.displayMetrics.scaledDensity)).toInt()
            textSizeLarge = (dpToPxByDensity(resources.getDimension(DimenIds.textSizeLarge)
                    / resources.displayMetrics.scaledDensity)).toInt()
        }
        // Only the small size reaches the field label, and only when a context was present.
        textSizeSmall?.let {
            setFieldLabelTextSize(it)
        }
    }

    private var binding: FourPointScaleBinding? = null

    /**
     * The title goes to fourthText, the subtitle to thirdText and the footer to titleText. The
     * footer is the one call that passes false. equalizeTextSizes runs after all texts and scale
     * properties are set.
     */
    override fun bindField(field: ScaleField2) {
        RtlUtils.setFormattedText(binding?.includedLayout?.fourthText, field.title, true, textSizeSmall)
        RtlUtils.setFormattedText(binding?.includedLayout?.thirdText, field.subtitle, true, textSizeSmall)
        RtlUtils.setFormattedText(binding?.titleText, field.footer, false, textSizeSmall)
        binding?.scaleView?.updateProperties {
            minimumValue = field.minimumValue
            maximumValue = field.maximumValue
            increment = field.increment
            barStyle = field.scaleMode
            markerStyle = field.markerStyle
            scaleValue = field.responseNumber
            axisLabels = field.options
            // This is true only when the host activity is a FormActivity whose canAdvance returns
            // true. Any other host gives false.
            isFieldSkipEnabled = (activity as? FormActivity)?.canAdvance() == true
            display = field.scaleLayout
        }
        equalizeTextSizes(binding?.includedLayout?.fourthText,
                binding?.includedLayout?.thirdText, primaryLabel, secondaryLabel)
    }

    /**
     * Loading needs no work, so the listener is told right away.
     */
    override fun loadField(field: ScaleField2, listener: FieldFragment.LoadListener) {
        listener.onLoaded()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before the binding is inflated. If context is null, both sizes stay null, no size
        // is applied, and bindField passes null sizes.
        loadTextSizes()
        binding = FourPointScaleBinding.inflate(inflater, container, false)
        return binding?.rootView
    }

    override fun onDestroy() {
        // After this, every binding?. access in this class does nothing.
        binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These must be assigned before the auto-size array below is built, because that array
        // reads them.
        primaryLabel = binding?.includedLayout?.firstText
        secondaryLabel = binding?.includedLayout?.secondText

        context?.apply {
            this.setUniformAutoSizeText(arrayOf(binding?.includedLayout?.fourthText,
                    binding?.includedLayout?.thirdText, primaryLabel, secondaryLabel))
        }
        context?.apply {
            binding?.footerView?.background = createDefaultShape(this)
        }

        setupValueListener()
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {

        /**
         * Takes no arguments and sets no bundle.
         */
        fun create(): FourPointScaleFieldFragment {
            return FourPointScaleFieldFragment()
        }
    }

}
