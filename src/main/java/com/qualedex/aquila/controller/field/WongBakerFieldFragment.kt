/*
 * Presents six face options that the user picks from, and stores the choice as an integer
 * response. onCreateView inflates one layout and attaches both bindings to that same root.
 * onViewCreated binds whichever option layouts exist, tags them with even numbers by position and
 * queues label size equalizing. bindField fills optional header labels and restores the selection
 * whose tag matches the stored response. A tap updates the selection state, then sets or clears
 * the response in a coroutine and either notifies the listener or logs the error.
 */
package com.qualedex.aquila.controller.field

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.controller.EventBusFacade
import com.qualedex.aquila.controller.form.FormActivity
import app.ui.binding.ListHeaderBinding
import app.ui.binding.StatRowBinding
import app.event.LoggingEvent
import form.field.AbstractField
import form.field.OptionLabelField
import app.review.helpers.RtlUtils
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.ResourceIds
import app.resources.StringResourceIds
import app.navigation.createDefaultShape
import app.navigation.dpToPxByDensity
import app.navigation.equalizeChildTextSizes
import app.navigation.launchAsync
import app.navigation.runCatchingSuspend
import app.navigation.setUniformAutoSizeText
import app.navigation.setSelectableBackground
import app.navigation.setUniformAutoSizeText

/**
 * Fragment that displays the internal content of the field.
 */
class WongBakerFieldFragment : FieldFragment<AbstractField>() {

  /**
   * Derived as in onCreateView: a text size in pixels is divided by scaledDensity and converted
   * back with dpToPxByDensity. It stays null when there is no context.
   */
  private var labelWidth: Int? = null

  private var headerBinding: ListHeaderBinding? = null
  private var statBinding: StatRowBinding? = null

  /**
   * These getters throw if read before onCreateView or after onDestroyView, because the bindings
   * are null outside that span.
   */
  private val requireHeaderBinding: ListHeaderBinding
    get() = headerBinding!!
  private val requireStatBinding: StatRowBinding
    get() = statBinding!!

  /**
   * Position in this list decides each option's tag, so the order of addition matters.
   */
  private val optionViews: MutableList<View> = mutableListOf()

  /**
   * index runs from 1 to 6 and selects the face image and label string from the companion maps.
   */
  private fun bindOption(
    view: View,
    index: Int
  ) {
    view.setOnClickListener(createOptionClickListener())
    view.setSelectableBackground()

    // The !! throws if an option layout has no image view with this id.
    view.findViewById<AppCompatImageView>(ResourceIds.optionImage)!!.setImageDrawable(
      view.context.resources
        .getDrawable(drawableIdMap.get(index), view.context.theme)
    )

    val titleView = view.findViewById<TextView>(ResourceIds.optionLabel)
    titleView!!.text = view.context.getString(labelIdMap.get(index))

    view.context?.let {
      it.setUniformAutoSizeText(
        arrayOf(titleView),
        DimenIds.wongBakerOptionMinTextSize,
        DimenIds.wongBakerOptionMaxTextSize
      )
    }

    optionViews.add(view)
  }

  private fun bindAllOptions() {
    // Clearing first keeps a repeated call from adding duplicate entries. An option layout that is
    // missing is skipped, which shifts the tags of later options: if option 2 is absent, option 3
    // ends up with tag 2.
    optionViews.clear()
    requireHeaderBinding.container.findViewById<LinearLayout>(ResourceIds.option1Layout)?.let {
      bindOption(it, 1)
    }
    requireHeaderBinding.container.findViewById<LinearLayout>(ResourceIds.option2Layout)?.let {
      bindOption(it, 2)
    }
    requireHeaderBinding.container.findViewById<LinearLayout>(ResourceIds.option3Layout)?.let {
      bindOption(it, 3)
    }
    requireHeaderBinding.container.findViewById<LinearLayout>(ResourceIds.option4Layout)?.let {
      bindOption(it, 4)
    }
    requireHeaderBinding.container.findViewById<LinearLayout>(ResourceIds.option5Layout)?.let {
      bindOption(it, 5)
    }
    requireHeaderBinding.container.findViewById<LinearLayout>(ResourceIds.option6Layout)?.let {
      bindOption(it, 6)
    }
  }

  private fun createOptionClickListener(): View.OnClickListener {
    return View.OnClickListener { view -> handleOptionClick(view) }
  }

  private fun handleOptionClick(view: View) {
    // When the activity reports canAdvance true, tapping the selected option deselects it, so the
    // choice works as a toggle. Otherwise, or when the activity is not a FormActivity, the tapped
    // option is always selected and every other option is cleared. Example: with canAdvance true,
    // tapping an already selected option leaves all options unselected, and the field is then
    // marked missing.
    optionViews.forEach {
      ((activity as? FormActivity)?.canAdvance()?.also { canAdvance ->
        it?.isSelected =
          if (canAdvance) view == it && !it.isSelected else view == it
      }) ?: run {
        it?.isSelected = view == it
      }
    }

    (scope.launchAsync() {
      // isSelected is read after the loop above has updated it, so this branch follows the new
      // state. The cast relies on the tags that onViewCreated assigned.
      if (view.isSelected) {
        field?.setResponseAsInt(view.tag as Int)
      } else {
        field?.markMissing()
      }
    }).runCatchingSuspend() { _, error ->
      if (error == null) {
        notifyResponseListener()
      } else {
        EventBusFacade.instance.post(
          LoggingEvent(
            "WongBakerFieldFragment",
            "Could not save response on user selection",
            error
          )
        )
      }
    }
  }

  private fun equalizeOptionTexts() {
    equalizeChildTextSizes(optionViews, ResourceIds.optionLabel)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val context = this.context
    if (context != null) {
      labelWidth = context.dpToPxByDensity(
        context.resources.getDimension(
          DimenIds.wongBakerLabelTextSize
        ) / context.resources.displayMetrics.scaledDensity
      ).toInt()
    }
    labelWidth?.let { setFieldLabelTextSize(it) }
    headerBinding = ListHeaderBinding.inflate(inflater, container, false)
    // Both bindings wrap the same inflated root, so this one inflate supplies the views for both.
    statBinding = StatRowBinding.bind(requireHeaderBinding.root)

    return requireHeaderBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the references after super lets the view hierarchy be released.
    headerBinding = null
    statBinding = null
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    primaryLabel = requireStatBinding.titleText
    secondaryLabel = requireStatBinding.valueText

    context?.let {
      requireStatBinding.container.background = createDefaultShape(it)
      it.setUniformAutoSizeText(arrayOf(primaryLabel, secondaryLabel))
    }

    bindAllOptions()

    // Tags run 0, 2, 4, 6, 8, 10 in list order, so choosing the third option stores 4.
    optionViews.forEachIndexed { index, view ->
      view.tag = index * 2
    }

    // Posting defers equalizing until the current main-thread work, including this callback, has
    // finished.
    Handler(Looper.getMainLooper()).post {
      equalizeOptionTexts()
    }

    super.onViewCreated(view, savedInstanceState)
  }

  override fun bindField(field: AbstractField) {
    if (field is OptionLabelField) {
      // Only version "2.0" fills the header. It reads labels 0 to 5, so fewer than six option
      // labels throws.
      when (field.fieldVersion == "2.0") {
        true -> {
          requireHeaderBinding.titleView.textAlignment = View.TEXT_ALIGNMENT_CENTER
          requireHeaderBinding.titleView.text = getString(StringResourceIds.headerText)
          val labels = field.optionLabels

          RtlUtils.bindText(requireHeaderBinding.headerInclude.firstItem.titleView, labels[0], false, labelWidth)
          RtlUtils.bindText(requireHeaderBinding.headerInclude.secondItem.titleView, labels[1], false, labelWidth)
          RtlUtils.bindText(requireHeaderBinding.headerInclude.thirdItem.titleView, labels[2], false, labelWidth)
          RtlUtils.bindText(requireHeaderBinding.headerInclude.fourthItem.titleView, labels[3], false, labelWidth)
          RtlUtils.bindText(requireHeaderBinding.headerInclude.fifthItem.titleView, labels[4], false, labelWidth)
          RtlUtils.bindText(requireHeaderBinding.headerInclude.sixthItem.titleView, labels[5], false, labelWidth)
        }
        false -> {}
      }
    }

    equalizeChildTextSizes(optionViews, ResourceIds.optionLabel)
    // An option is selected only if its tag equals the stored response. A response with no
    // matching tag leaves every option unselected.
    val response = field.responseAsInt

    optionViews.forEach {
      it.isSelected = (it.tag == response)
    }
  }

  /**
   * Nothing needs loading, so completion is reported immediately.
   */
  override fun loadField(
    field: AbstractField,
    listener: LoadListener
  ) {
    listener.onLoaded()
  }

  companion object {
    /**
     * Keys 1 to 6 match the indexes that bindAllOptions passes to bindOption, and drawableIdMap is
     * keyed the same way.
     */
    val labelIdMap = object : SparseIntArray() {
      init {
        put(1, StringResourceIds.option1Text)
        put(2, StringResourceIds.option2Text)
        put(3, StringResourceIds.option3Text)
        put(4, StringResourceIds.option4Text)
        put(5, StringResourceIds.option5Text)
        put(6, StringResourceIds.option6Text)
      }
    }
    val drawableIdMap = object : SparseIntArray() {
      init {
        put(1, DrawableIds.option1Face)
        put(2, DrawableIds.option2Face)
        put(3, DrawableIds.option3Face)
        put(4, DrawableIds.option4Face)
        put(5, DrawableIds.option5Face)
        put(6, DrawableIds.option6Face)
      }
    }

    fun create(): WongBakerFieldFragment {
      return WongBakerFieldFragment()
    }
  }
}
