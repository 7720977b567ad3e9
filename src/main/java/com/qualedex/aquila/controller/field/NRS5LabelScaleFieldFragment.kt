/*
 * Shows a numeric rating scale whose five or four option labels sit either above or below the
 * scale, using a GraphLayoutBinding layout in place of the parent's. onCreateView resolves text
 * sizes through the parent and inflates the layout. onViewCreated hides both label containers and
 * groups, takes the footer's first and second texts as the primary and secondary labels, and
 * installs the value listener. bindField then reveals only the container matching the field's
 * label position and fills it. Each scale change saves the number on the fragment's scope, then
 * either notifies the response listener or posts a logging event.
 */
package com.qualedex.aquila.controller.field

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import app.controller.EventBusFacade
import app.event.LoggingEvent
import app.model.ScaleType
import app.model.TableBorderStyle
import app.model.VerticalPosition
import app.navigation.equalizeTextSizes
import app.navigation.launchAsync
import app.navigation.runCatchingSuspend
import app.resources.ResourceIds
import app.review.helpers.RtlUtils
import app.ui.binding.GraphLayoutBinding
import com.qualedex.aquila.controller.form.FormActivity
import com.qualedex.aquila.view.ScaleView
import com.qualedex.aquila.view.updateProperties
import form.field.ScaleField2

class NRS5LabelScaleFieldFragment : NRSScaleFieldFragment() {
    /**
     * Holds the inflated layout from onCreateView until onDestroy and is null outside that window.
     */
    private var binding2: GraphLayoutBinding? = null

    /**
     * Non-null access to binding2 that throws if read before onCreateView or after onDestroy, so
     * bindField and listener setup must run only while the layout exists.
     */
    private val binding: GraphLayoutBinding
        get() = binding2!!

    private fun installValueListener() {
        binding.scaleView.valueChangeListener = (object : ScaleView.ValueChangeListener2 {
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
                        // Reached only when setNumber finished without an error.
                        notifyResponseListener()
                    } else {
                        // A failed save is only logged; nothing here resets the scale, so it keeps
                        // showing the value the user picked.
                        EventBusFacade
                            .post(
                                LoggingEvent(
                                    "NRS5LabelScaleFieldFragment",
                                    "Could not save response on user selection",
                                    priorError
                                )
                            )
                    }
                }
            }
        })
    }

    /**
     * Reads options by index 0 through 4 unconditionally, so the field must supply at least five
     * option entries. Title and subtitle go to the footer's fourth and third texts, and the
     * field's footer goes to titleText.
     */
    override fun bindField(field: ScaleField2) {
        RtlUtils.setLabelText(binding.footerBinding.fourthText, field.title, true, getTitleTextSize())
        RtlUtils.setLabelText(binding.footerBinding.thirdText, field.subtitle, true, getTitleTextSize())
        RtlUtils.setLabelText(binding.titleText, field.footer, false, getTitleTextSize())
        val labels = field.options
        // Top uses chartContainer and the odd-numbered label and marker views; any other position
        // uses plotContainer and the even-numbered ones.
        if (field.labelPosition == VerticalPosition.Top) {
            binding.chartContainer.visibility = View.VISIBLE
            // Only the Boxes style re-anchors the top labels row under its anchor. Cloning first
            // keeps every other constraint of legendContainer as it was.
            if (field.scaleMode === TableBorderStyle.Boxes) {
                val set = ConstraintSet()
                set.clone(binding.legendContainer)
                set.connect(
                    ResourceIds.topLabelsRow,
                    ConstraintSet.TOP,
                    ResourceIds.topLabelsAnchor,
                    ConstraintSet.BOTTOM
                )
                set.applyTo(binding.legendContainer)
            }
            RtlUtils.setLabelText(binding.axisLabelOne, labels[0], false, getTitleTextSize())
            RtlUtils.setLabelText(binding.axisLabelThree, labels[1], false, getTitleTextSize())
            // A blank fifth option switches to four labels. For options ["0","3","7","10",""],
            // labels one, three, seven and nine show "0","3","7","10", while label five and
            // markers one and three are gone.
            if (labels[4].isBlank()) {
                binding.axisLabelFive.visibility = View.GONE
                binding.markerOne.visibility = View.GONE
                binding.markerThree.visibility = View.GONE
                RtlUtils.setLabelText(binding.axisLabelSeven, labels[2], false, getTitleTextSize())
                RtlUtils.setLabelText(binding.axisLabelNine, labels[3], false, getTitleTextSize())
            } else {
                RtlUtils.setLabelText(binding.axisLabelFive, labels[2], false, getTitleTextSize())
                RtlUtils.setLabelText(binding.axisLabelSeven, labels[3], false, getTitleTextSize())
                RtlUtils.setLabelText(binding.axisLabelNine, labels[4], false, getTitleTextSize())
            }
            // Group A stays hidden from onViewCreated unless the field's isHidden flag is true.
            if (field.isHidden) binding.groupA.visibility = View.VISIBLE
        } else {
            // Mirrors the top branch on the lower views, without any constraint change.
            binding.plotContainer.visibility = View.VISIBLE
            RtlUtils.setLabelText(binding.axisLabelTwo, labels[0], false, getTitleTextSize())
            RtlUtils.setLabelText(binding.axisLabelFour, labels[1], false, getTitleTextSize())
            if (labels[4].isBlank()) {
                binding.axisLabelSix.visibility = View.GONE
                binding.markerTwo.visibility = View.GONE
                binding.markerFour.visibility = View.GONE
                RtlUtils.setLabelText(binding.axisLabelEight, labels[2], false, getTitleTextSize())
                RtlUtils.setLabelText(binding.axisLabelTen, labels[3], false, getTitleTextSize())
            } else {
                RtlUtils.setLabelText(binding.axisLabelSix, labels[2], false, getTitleTextSize())
                RtlUtils.setLabelText(binding.axisLabelEight, labels[3], false, getTitleTextSize())
                RtlUtils.setLabelText(binding.axisLabelTen, labels[4], false, getTitleTextSize())
            }
            if (field.isHidden) binding.groupB.visibility = View.VISIBLE
        }

        // Apply scale options.
        binding.scaleView.updateProperties {
            minimumValue = field.minimumValue
            maximumValue = field.maximumValue
            increment = field.increment
            barStyle = field.scaleMode
            markerStyle = field.markerStyle
            scaleValue = field.responseNumber
            // True only when the hosting activity is a FormActivity whose canAdvance returns true;
            // any other host, or no activity, gives false.
            isFieldSkipEnabled = (activity as? FormActivity)?.canAdvance() == true
            display = field.scaleLayout
        }

        // View changes.
        if (field.scaleLayout === ScaleType.Face) {
            // Face layout shows the header container and every other layout hides it, so a rebind
            // always sets it one way or the other.
            binding.headerBinding.container.visibility = View.VISIBLE
        } else {
            binding.headerBinding.container.visibility = View.GONE
        }

        // Runs after all texts are set, so the equalized size reflects the final footer and label
        // text.
        equalizeTextSizes(
            binding.footerBinding.fourthText, binding.footerBinding.thirdText,
            primaryLabel, secondaryLabel
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before inflation so the title size is ready, and already applied to the field
        // label, by the time bindField reads getTitleTextSize.
        resolveTextSizes()
        binding2 = GraphLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // After this, any read of binding throws.
        binding2 = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The parent's own binding is never inflated in this class, so its view steps act on
        // nulls, and the primary and secondary labels it assigns are overwritten just below.
        super.onViewCreated(view, savedInstanceState)
        this.primaryLabel = binding.footerBinding.firstText
        this.secondaryLabel = binding.footerBinding.secondText
        // Both containers start hidden, and bindField shows exactly one of them.
        binding.chartContainer.visibility = View.GONE
        binding.plotContainer.visibility = View.GONE
        // Hidden by default; bindField shows the ones that apply
        binding.groupA.visibility = View.GONE
        binding.groupB.visibility = View.GONE
        // Must follow inflation, since the binding getter throws before it.
        installValueListener()
    }

    companion object
}
