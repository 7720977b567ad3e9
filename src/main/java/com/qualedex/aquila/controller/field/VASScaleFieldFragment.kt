/*
 * Shows a visual analogue scale question and saves the value the user picks. onCreateView works
 * out two label widths from dimension resources, inflates a horizontal or vertical layout based on
 * the field's orientation, and looks up every view. onViewCreated sets text auto-sizing, the
 * background, RTL label gravity and the scale listener, then calls super. bindField pushes the
 * field's texts and numeric range into those views. When the user moves the scale, the new value
 * is written to the field off the listener thread; a successful save notifies the response
 * listener, and a failure is posted to the event bus as a log event.
 */
package com.qualedex.aquila.controller.field

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.controller.EventBusFacade
import com.qualedex.aquila.controller.form.FormActivity
import com.qualedex.aquila.view.ScaleType
import com.qualedex.aquila.view.ScaleView
import com.qualedex.aquila.view.updateProperties
import app.event.LoggingEvent
import form.field.ScaleField2
import app.review.helpers.RtlUtils
import app.model.Orientation
import app.resources.DimenIds
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.navigation.createDefaultShape
import app.navigation.dpToPxByDensity
import app.navigation.equalizeTextSizes
import app.navigation.launchAsync
import app.navigation.runCatchingSuspend
import app.navigation.setUniformAutoSizeText

class VASScaleFieldFragment : FieldFragment<ScaleField2>() {
  private var titleView: TextView? = null
  private var subtitleView: TextView? = null

  // Labels along the scale and the footer below it.
  private var minimumLabelView: TextView? = null
  private var medianLabelView: TextView? = null
  private var maximumLabelView: TextView? = null
  private var footerView: TextView? = null

  private var scaleView: ScaleView? = null
  private var backgroundView: View? = null

  /**
   * Both widths stay null until onCreateView runs with a context; bindField then passes null to
   * bindText.
   */
  private var wideLabelWidth: Int? = null
  private var narrowLabelWidth: Int? = null

  /**
   * Replaces any earlier listener on the scale. Each change starts its own coroutine, and newValue
   * may be null. notifyResponseListener runs only when setNumber completed without error.
   */
  private fun attachValueChangeListener() {
    scaleView?.valueChangeListener = object : ScaleView.ValueChangeListener2 {
      override fun onValueChanged(scaleView: ScaleView, oldValue: Double?, newValue: Double?) {
        (this@VASScaleFieldFragment.scope.launchAsync() {
            field?.setNumber(newValue)
          }).runCatchingSuspend() { _, error ->
          if (error == null) {
            notifyResponseListener()
          } else {
            EventBusFacade.instance.post(
              LoggingEvent(
                "VASScaleFieldFragment",
                "Could not save response on user selection",
                error
              )
            )
          }
        }
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val context = this.context
    if (context != null) {
      // getDimension returns pixels, so dividing by scaledDensity gives the size in sp units,
      // which dpToPxByDensity then treats as a dp value and converts back to pixels, truncated by
      // toInt. For example, 48 px at scaledDensity 3 yields 16 before conversion.
      wideLabelWidth = context.dpToPxByDensity(
        context.resources.getDimension(
          DimenIds.vasTitleTextSize
        ) / context.resources.displayMetrics.scaledDensity
      ).toInt()
      narrowLabelWidth =
        context.dpToPxByDensity(
          context.resources.getDimension(
            DimenIds.vasScaleLabelTextSize
          ) / context.resources.displayMetrics.scaledDensity
        )
          .toInt()
    }
    // Skipped when there was no context, because the width is then still null.
    wideLabelWidth?.let { setFieldLabelTextSize(it) }

    // Any orientation other than Horizontal, including a null current field, inflates the vertical
    // layout.
    val layout = if (currentField?.orientation ==
      Orientation.Horizontal
    ) LayoutIds.horizontalLayout else LayoutIds.verticalLayout
    val root = inflater.inflate(layout, container, false)

    // primaryLabel and secondaryLabel are inherited properties. Any id absent from the chosen
    // layout leaves its reference null, so later uses go through safe calls.
    primaryLabel = root.findViewById(ResourceIds.vasPrimaryLabel)
    secondaryLabel = root.findViewById(ResourceIds.vasSecondaryLabel)
    titleView = root.findViewById(ResourceIds.vasTitle)
    subtitleView = root.findViewById(ResourceIds.vasSubtitle)
    scaleView = root.findViewById(ResourceIds.vasScale)
    minimumLabelView = root.findViewById(ResourceIds.vasMinimumLabel)
    medianLabelView = root.findViewById(ResourceIds.vasMedianLabel)
    maximumLabelView = root.findViewById(ResourceIds.vasMaximumLabel)
    footerView = root.findViewById(ResourceIds.vasFooter)
    backgroundView = root.findViewById(ResourceIds.vasBackground)

    return root
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    // Vertical layouts auto-size two groups, each capped by its own maximum dimension. Other
    // orientations, including a null field, auto-size only the titles and primary labels, which
    // leaves the footer and scale labels at their layout sizes.
    if (currentField?.orientation == Orientation.Vertical) {
      context?.let {
        it.setUniformAutoSizeText(arrayOf(
            titleView,
            subtitleView,
            primaryLabel,
            secondaryLabel,
            footerView
          ),
          maxDimension = DimenIds.vasTitleTextSize
        )
      }
      context?.let {
        it.setUniformAutoSizeText(arrayOf(
            minimumLabelView,
            medianLabelView,
            maximumLabelView
          ),
          maxDimension = DimenIds.vasScaleLabelMaxTextSize
        )
      }
    } else {
      context?.let {
        it.setUniformAutoSizeText(arrayOf(
            titleView,
            subtitleView,
            primaryLabel,
            secondaryLabel
          )
        )
      }
    }

    context?.let {
      backgroundView?.background = createDefaultShape(it)
    }

    // Under RTL the minimum label is pinned to the bottom, the median to the centre and the
    // maximum to the top. In LTR the gravity from the layout is left unchanged.
    if (RtlUtils.isRtlLayout()) {
      minimumLabelView?.gravity = Gravity.START or Gravity.BOTTOM
      medianLabelView?.gravity = Gravity.START or Gravity.CENTER_VERTICAL
      maximumLabelView?.gravity = Gravity.START or Gravity.TOP
    }

    // The listener is in place before super.onViewCreated runs.
    attachValueChangeListener()

    super.onViewCreated(view, savedInstanceState)
  }

  /**
   * Title and subtitle pass true and the wide width, the scale labels use the narrow width, and
   * the footer passes false with the wide width.
   */
  override fun bindField(field: ScaleField2) {
    RtlUtils.bindText(titleView, field.title, true, wideLabelWidth)
    RtlUtils.bindText(subtitleView, field.subtitle, true, wideLabelWidth)
    RtlUtils.bindText(minimumLabelView, field.minimumLabel, false, narrowLabelWidth)
    RtlUtils.bindText(medianLabelView, field.medianLabel, false, narrowLabelWidth)
    RtlUtils.bindText(maximumLabelView, field.maximumLabel, false, narrowLabelWidth)
    RtlUtils.bindText(footerView, field.footer, false, wideLabelWidth)

    val scaleView = this.scaleView
    scaleView?.updateProperties {
      minimumValue = field.minimumValue
      maximumValue = field.maximumValue
      barStyle = field.scaleMode
      markerStyle = field.markerStyle
      scaleValue = field.responseNumber
      scaleType = ScaleType.VAS
      // Falls back to false when the host activity is not a FormActivity.
      isFieldSkipEnabled = (activity as? FormActivity)?.canAdvance() ?: false
    }

    // Sizes are equalized only after the texts are bound, so they reflect the new content. The
    // requestLayout calls below then re-measure each label with its final size.
    equalizeTextSizes(
      titleView,
      subtitleView
    )
    equalizeTextSizes(
      primaryLabel,
      secondaryLabel
    )
    equalizeTextSizes(
      minimumLabelView,
      medianLabelView,
      maximumLabelView
    )

    primaryLabel?.requestLayout()
    secondaryLabel?.requestLayout()
    footerView?.requestLayout()
    minimumLabelView?.requestLayout()
    medianLabelView?.requestLayout()
    maximumLabelView?.requestLayout()
    titleView?.requestLayout()
    subtitleView?.requestLayout()
  }

  /**
   * There is nothing to load asynchronously, so completion is reported at once.
   */
  override fun loadField(
    field: ScaleField2,
    listener: LoadListener
  ) {
    listener.onLoaded()
  }

  companion object
}
