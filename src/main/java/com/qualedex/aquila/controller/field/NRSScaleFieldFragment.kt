/*
 * Base fragment for a numeric rating scale field: it inflates a ScaleLayoutBinding, shows minimum,
 * median and maximum labels with header and footer text, configures the ScaleView from the field
 * and saves each user selection. onCreateView resolves text sizes and inflates the layout.
 * onViewCreated then sets the primary and secondary labels, uniform auto-sizing, the background
 * and the value listener, and bindField fills the texts and scale properties. Every view access
 * goes through the nullable getBinding with safe calls, so steps quietly do nothing when no layout
 * exists. Subclasses reuse resolveTextSizes and getTitleTextSize.
 */
package com.qualedex.aquila.controller.field

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.controller.EventBusFacade
import app.event.LoggingEvent
import app.model.ScaleType
import app.navigation.createDefaultShape
import app.navigation.equalizeTextSizes
import app.navigation.setUniformAutoSizeText
import app.navigation.dpToPxByDensity
import app.navigation.launchAsync
import app.navigation.runCatchingSuspend
import app.resources.DimenIds
import app.review.helpers.RtlUtils
import app.ui.binding.ScaleLayoutBinding
import com.qualedex.aquila.controller.form.FormActivity
import com.qualedex.aquila.view.ScaleView
import com.qualedex.aquila.view.updateProperties
import form.field.ScaleField2

open class NRSScaleFieldFragment : FieldFragment<ScaleField2>() {
    /**
     * Set in onCreateView and cleared in onDestroy; outside that window it is null and view steps
     * are skipped.
     */
    private var binding: ScaleLayoutBinding? = null
    /**
     * Pixel size for title and footer text, null until resolveTextSizes runs with a context
     * attached.
     */
    private var titleTextSize: Int? = null

    // Sizes for text.
    private var valueTextSize: Int? = null
    private fun getBinding(): ScaleLayoutBinding? {
        return binding
    }

    /**
     * Does nothing without a layout. Otherwise each value change saves the number on the
     * fragment's scope, notifies the response listener on success and posts a logging event tagged
     * with this class name on failure.
     */
    private fun installValueListener() {
        if (getBinding() != null) {
            getBinding()!!.scaleView.valueChangeListener = (object : ScaleView.ValueChangeListener2 {
                override fun onValueChanged(
                    scaleView: ScaleView,
                    oldValue: Double?,
                    value: Double?
                ) {
                    (scope.launchAsync() {
                            // Save the value.
                            field?.setNumber(value)
                        }).runCatchingSuspend() { _, priorError ->
                        if (priorError == null) {
                            notifyResponseListener()
                        } else {
                            EventBusFacade
                                .post(
                                    LoggingEvent(
                                        "NRSScaleFieldFragment",
                                        "Could not save response on user selection",
                                        priorError
                                    )
                                )
                        }
                    }
                }
            })
        }
    }

    /**
     * getDimension returns pixels, which are divided by scaledDensity and passed to
     * dpToPxByDensity, then truncated to Int. For example, 32 px at scaledDensity 2.0 passes 16.0.
     * Without a context both sizes keep their earlier values, and any known title size is still
     * applied to the field label.
     */
    protected fun resolveTextSizes() {
        if (context != null) {
            titleTextSize =
                context!!.dpToPxByDensity((context!!.resources.getDimension(DimenIds.titleText) / context!!.resources.displayMetrics.scaledDensity)).toInt()
            valueTextSize =
                context!!.dpToPxByDensity((context!!.resources.getDimension(DimenIds.valueText) / context!!.resources.displayMetrics.scaledDensity)).toInt()
        }

        // Update title size as it changed.
        if (titleTextSize != null) setFieldLabelTextSize(titleTextSize!!)
    }

    /**
     * Lets subclasses read the private title size. It is null if resolveTextSizes has not yet run
     * with a context.
     */
    protected fun getTitleTextSize(): Int? {
        return titleTextSize
    }

    override fun bindField(field: ScaleField2) {
        // Set header, footer, and labels.
        RtlUtils.setLabelText(getBinding()?.footerBinding?.fourthText, field.title, true, titleTextSize)
        RtlUtils.setLabelText(getBinding()?.footerBinding?.thirdText, field.subtitle, true, titleTextSize)
        // The minimum, median and maximum labels use the value size, while the header and footer
        // texts use the title size.
        RtlUtils.setLabelText(getBinding()?.textFour, field.minimumLabel, false, valueTextSize)
        RtlUtils.setLabelText(getBinding()?.textThree, field.medianLabel, false, valueTextSize)
        RtlUtils.setLabelText(getBinding()?.textTwo, field.maximumLabel, false, valueTextSize)
        RtlUtils.setLabelText(getBinding()?.textOne, field.footer, false, titleTextSize)

        // Apply scale options.
        getBinding()?.scaleView?.let {
            it.updateProperties {
                minimumValue = field.minimumValue
                maximumValue = field.maximumValue
                increment = field.increment
                barStyle = field.scaleMode
                markerStyle = field.markerStyle
                scaleValue = field.responseNumber
                // True only when the hosting activity is a FormActivity whose canAdvance returns
                // true.
                isFieldSkipEnabled = (activity as? FormActivity)?.canAdvance() == true
                display = field.scaleLayout
            }

        }

        // View changes.
        if (field.scaleLayout === ScaleType.Face) {
            // Face layout shows the header container and any other layout hides it.
            getBinding()?.headerBinding?.container?.visibility = View.VISIBLE
        } else {
            getBinding()?.headerBinding?.container?.visibility = View.GONE
        }

        // The primary and secondary labels come from onViewCreated, so this step expects bindField
        // to run after it.
        equalizeTextSizes(
            getBinding()?.footerBinding?.fourthText,
            getBinding()?.footerBinding?.thirdText,
            primaryLabel,
            secondaryLabel
        )
    }

    override fun loadField(field: ScaleField2, listener: FieldFragment.LoadListener) {
        // Nothing is loaded asynchronously, and the listener is told at once, on the calling
        // thread.
        listener.onLoaded()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Resolved before inflation so the sizes exist before bindField reads them.
        resolveTextSizes()
        binding = ScaleLayoutBinding.inflate(inflater, container, false)
        return getBinding()?.root
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Footer first and second texts become the shared labels that equalizeTextSizes later
        // sizes together with the footer's third and fourth texts.
        this.primaryLabel = getBinding()?.footerBinding?.firstText
        this.secondaryLabel = getBinding()?.footerBinding?.secondText
        if (context != null) {
            // The four footer texts are set to auto-size as one group.
            context!!.setUniformAutoSizeText(arrayOf<TextView?>(
                    getBinding()?.footerBinding?.fourthText,
                    getBinding()?.footerBinding?.thirdText,
                    primaryLabel,
                    secondaryLabel
                )
            )
        }
        if (context != null) {
            // Gives the content layout the default background shape, which needs a context to
            // build.
            getBinding()?.contentLayout?.background = createDefaultShape(
                context!!
            )
        }

        // Installed last, once the layout is inflated, because the method skips everything without
        // a binding.
        installValueListener()
    }

    companion object
}
