/*
 * Shows a scale field as a box with a numeric scale, its end descriptions and a live response
 * label. onCreateView first works out text sizes from dimension resources and then finds the
 * views. onViewCreated applies auto-sizing and the background, restores the label after recreation
 * and attaches the value listener. bindField fills every text and configures the ScaleView from
 * the field. Each user change updates the label at once, then saves the number asynchronously and
 * notifies the response listener only if the save succeeds.
 */
package com.qualedex.aquila.controller.field

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.qualedex.aquila.controller.form.FormActivity
import com.qualedex.aquila.view.ScaleType
import com.qualedex.aquila.view.ScaleView
import com.qualedex.aquila.view.updateProperties

import app.controller.EventBusFacade
import form.field.ScaleField2
import app.event.LoggingEvent
import com.qualedex.aquila.R
import ui.setOptionalText
import ui.setTextWithDirection
import app.navigation.createDefaultShape
import app.navigation.dpToPxByDensity
import app.navigation.getStringResId
import app.navigation.launchAsync
import app.navigation.runCatchingSuspend
import app.navigation.setUniformAutoSizeText

class VASBoxScaleFieldFragment : FieldFragment<ScaleField2>() {

    /**
     * Each size stays null if the fragment has no context when onCreateView runs, and bindField
     * then passes that null on to setTextWithDirection.
     */
    private var fieldTextSize: Int? = null
    private var descriptionTextSize: Int? = null
    private var subtitleTextSize: Int? = null
    private var labelTextSize: Int? = null

    private lateinit var minDescription: TextView
    private lateinit var maxDescription: TextView

    private lateinit var subtitle: TextView
    private lateinit var scaleBackground: View
    private lateinit var fieldResponseLabel: TextView
    private lateinit var scale: ScaleView
    private lateinit var minLabel: TextView
    private lateinit var midLabel: TextView
    private lateinit var maxLabel: TextView

    @Suppress("DEPRECATION")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        context?.run {

            // getDimension returns pixels, so dividing by scaledDensity gives back the sp value
            // before conversion. For example, 16sp at scaledDensity 2.0 gives 32px, and 32 / 2.0 =
            // 16.
            fieldTextSize = dpToPxByDensity(
                resources.getDimension(
                    R.dimen.p3_field_label_textSize
                ).div(resources.displayMetrics.scaledDensity)
            ).toInt()

            descriptionTextSize = dpToPxByDensity(
                resources.getDimension(
                    R.dimen.p3_description_textSize
                ).div(resources.displayMetrics.scaledDensity)
            ).toInt()

            subtitleTextSize = dpToPxByDensity(
                resources.getDimension(
                    R.dimen.p3_subtitle_textSize
                ).div(resources.displayMetrics.scaledDensity)
            ).toInt()

            labelTextSize = dpToPxByDensity(
                resources.getDimension(
                    R.dimen.p1_label_textSize
                ).div(resources.displayMetrics.scaledDensity)
            ).toInt()
        }

        // Applied only when a size was computed above, and before the layout is inflated.
        fieldTextSize?.run { setFieldLabelTextSize(this) }

        return inflater.inflate(R.layout.fragment_vas_box_scale, container, false).also {
            primaryLabel = it.findViewById(R.id.fieldLabel)
            secondaryLabel = it.findViewById(R.id.fieldSecondaryLabel)
            // The `!!` makes a layout that lacks this id fail here, with a NullPointerException,
            // instead of later on first use.
            minDescription = it.findViewById(R.id.minimumDescription)!!
            maxDescription = it.findViewById(R.id.maximumDescription)!!
            subtitle = it.findViewById(R.id.subtitle)!!
            scaleBackground = it.findViewById(R.id.scaleBackground)!!
            fieldResponseLabel = it.findViewById(R.id.fieldResponseLabel)!!
            scale = it.findViewById(R.id.scale)!!
            minLabel = it.findViewById(R.id.minimumLabel)!!
            midLabel = it.findViewById(R.id.midLabel)!!
            maxLabel = it.findViewById(R.id.maximumLabel)!!
        }
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        context?.run {

            // Each of these context blocks is skipped separately when no context is attached,
            // which leaves those texts at their layout sizes.
            setUniformAutoSizeText(
                arrayOf(primaryLabel, secondaryLabel),
                maxDimension = R.dimen.p3_field_label_textSize
            )

        }

        context?.run {

            setUniformAutoSizeText(
                arrayOf(minDescription, maxDescription),
                maxDimension = R.dimen.p3_description_textSize
           )
        }

        context?.run {

            setUniformAutoSizeText(
                arrayOf(subtitle),
                maxDimension = R.dimen.p3_subtitle_textSize
           )
        }



        context?.run { scaleBackground.background = createDefaultShape(this) }

        // Only a recreated view needs this, because bindField also writes the stored response into
        // the label.
        if (savedInstanceState != null) {
            currentField?.responseNumber?.let { fieldResponseLabel.text = it.toInt().toString() }
        }

        bindScaleListener()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Assigning through the property reference replaces any listener set on the scale before.
     */
    private fun bindScaleListener() = scale::valueChangeListener.set(object : ScaleView.ValueChangeListener2 {

        override fun onValueChanged(scaleView: ScaleView, oldValue: Double?, newValue: Double?) {

            // toInt truncates toward zero, so 7.9 shows as "7". A null value, meaning no
            // selection, clears the label.
            newValue?.toInt()?.toString()?.run {

                fieldResponseLabel.text = this

            } ?: run {

                fieldResponseLabel.text = ""
            }

            // The label is updated before the save finishes. A failed save is only logged, and
            // notifyResponseListener runs only after a successful one.
            scope.launchAsync {

                currentField?.setNumber(newValue)

            }.runCatchingSuspend { _, e ->

                if (e != null) {
                    EventBusFacade.post(
                        LoggingEvent("VASBoxScaleFieldFragment", "Could not save response on user selection", e)
                    )
                } else {
                    notifyResponseListener()
                }
            }
        }
    })

    override fun bindField(field: ScaleField2) {


        // If no context is attached, the overlay branch leaves the subtitle and descriptions
        // unchanged.
        if (isOverlayMode) {

            // Field texts are resource keys here and are resolved to localized strings
            context?.let { context ->

                subtitle.setTextWithDirection(getString(context.getStringResId(field.subtitle)), false, subtitleTextSize)

                maxDescription.setTextWithDirection(
                    getString(context.getStringResId(field.maximumLabel)),
                    false,
                    descriptionTextSize
                )
                minDescription.setTextWithDirection(
                    getString(context.getStringResId(field.minimumLabel)),
                    false,
                    descriptionTextSize
                )
            }


        } else {

            subtitle.setTextWithDirection(field.subtitle, false, subtitleTextSize)

            maxDescription.setTextWithDirection(field.maximumLabel, false, descriptionTextSize)
            minDescription.setTextWithDirection(field.minimumLabel, false, descriptionTextSize)
        }

        minLabel.setTextWithDirection(field.minimumValue.toInt().toString(), false, labelTextSize)

        // The midpoint is computed in Double and then truncated. With min 0 and max 100 it is 50;
        // with min 0 and max 9 it is 4.5, shown as "4".
        midLabel.setTextWithDirection((field.minimumValue + (field.maximumValue - field.minimumValue) / 2).toInt().toString(), false, labelTextSize)

        maxLabel.setTextWithDirection(field.maximumValue.toInt().toString(), false, labelTextSize)

        // setOptionalText receives null when there is no stored response.
        fieldResponseLabel.setOptionalText(field.responseNumber?.toInt()?.toString())


        scale.updateProperties {

            minimumValue = field.minimumValue
            maximumValue = field.maximumValue
            barStyle = field.scaleMode
            markerStyle = field.markerStyle
            // Setting scaleValue shows the stored response on the scale, so a returning user sees
            // their earlier choice.
            scaleValue = field.responseNumber
            scaleType = ScaleType.VASBox

            // Skipping is enabled only when the host is a FormActivity and canAdvance() returns
            // true; any other host disables it.
            isFieldSkipEnabled = (activity as? FormActivity)?.canAdvance() == true

        }
    }

    /**
     * There is nothing to load, so the listener is told at once and synchronously.
     */
    override fun loadField(field: ScaleField2, listener: FieldFragment.LoadListener) {
        listener.onLoaded()
    }

    companion object
}
