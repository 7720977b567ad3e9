/*
 * Shows a seven-option picker, with one tappable row for each response value from 1 to 7, and
 * saves the tapped value as the field's integer response. Each row has an icon, a label and a
 * free-text description. bindField copies the field's descriptions into the companion's shared
 * map, rebuilds the rows through bindOptions, and reselects the row whose tag equals the stored
 * response. Field version "1.0" draws from the legacy icon and label tables, and other versions
 * use the current ones. A tap updates row selection at once, then saves or clears the response in
 * a coroutine. On success it notifies the response listener; on failure it posts an ErrorEvent.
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
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import app.ui.binding.FormGuidelinesBinding
import com.qualedex.aquila.R
import com.qualedex.aquila.controller.form.FormActivity
import app.controller.EventBusFacade
import app.event.ErrorEvent
import form.field.AbstractField
import form.field.SevenDescriptionField
import app.review.helpers.RtlUtils
import app.forms.localeFor
import app.text.toHtml
import app.navigation.createHeaderShape
import app.navigation.equalizeChildTextSizes
import app.navigation.setSelectableBackground
import app.navigation.setUniformAutoSizeText
import app.navigation.dpToPxByDensity
import app.navigation.launchAsync
import app.navigation.runCatchingSuspend
import java.util.Locale

@Suppress("unused")
class BSS7FieldFragment : FieldFragment<AbstractField>() {
    private var binding: FormGuidelinesBinding? = null
    /**
     * Rows bound by the latest bindOptions call, in option order. Click handling, image resizing
     * and text alignment all iterate over this list.
     */
    private var optionViews: MutableList<View> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FormGuidelinesBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Rows are bound from the current field's version, and option images are resized after layout.
     * For version "2.0" under a right-to-left locale, the view is forced left-to-right and its
     * text is aligned to the view end.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        primaryLabel = binding?.labelText
        secondaryLabel = binding?.valueText
        bindOptions(currentField?.fieldVersion)
        val context = context
        if (context != null) {
            binding?.divider?.background = createHeaderShape(context)
        }
        equalizeChildTextSizes(optionViews, R.id.optionText)
        // Sized once option_one has been laid out, as the images take their height from it.
        view.doOnLayout { resizeOptionImages() }
        if (RtlUtils.isRtlLayout() && currentField?.fieldVersion == "2.0") {
            ViewCompat.setLayoutDirection(view, ViewCompat.LAYOUT_DIRECTION_LTR)
            applyTextAlignment()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The list is cleared first because both onViewCreated and bindField call this method, and
     * each call appends every row it finds again. A row missing from the layout is skipped, which
     * leaves its value unselectable.
     */
    private fun bindOptions(version: String?) {
        optionViews.clear()
        binding?.let { binding ->
            binding.container?.getViewById(R.id.option_one)?.let { option ->
                bindOption(option, 1, version)
            }
            binding.container?.getViewById(R.id.option_two)?.let { option ->
                bindOption(option, 2, version)
            }
            binding.container?.getViewById(R.id.option_three)?.let { option ->
                bindOption(option, 3, version)
            }
            binding.container?.getViewById(R.id.option_four)?.let { option ->
                bindOption(option, 4, version)
            }
            binding.container?.getViewById(R.id.option_five)?.let { option ->
                bindOption(option, 5, version)
            }
            binding.container?.getViewById(R.id.option_six)?.let { option ->
                bindOption(option, 6, version)
            }
            binding.container?.getViewById(R.id.option_seven)?.let { option ->
                bindOption(option, 7, version)
            }
        }
    }

    /**
     * The tag holds the response value, which the click listener and bindField read back.
     * Description text comes from valueTexts, so descriptions set by bindField appear only on rows
     * bound after that call.
     */
    private fun bindOption(option: View, value: Int, version: String?) {
        option.tag = value
        option.setOnClickListener(createOptionClickListener())
        option.setSelectableBackground()
        val rawLabel =
            if (version == "1.0") {
                option.findViewById<ImageView>(R.id.optionImage)!!.setImageDrawable(
                    option.context.resources.getDrawable(
                        legacyIconIds.get(value),
                        option.context.theme
                    )
                )
                option.context.getString(legacyLabelIds.get(value))
            } else {
                option.findViewById<ImageView>(R.id.optionImage)!!.setImageDrawable(
                    option.context.resources.getDrawable(
                        iconIds.get(value),
                        option.context.theme
                    )
                )
                // Under es-US, the current-version label for value 1 is replaced by fixed bold
                // markup instead of the string resource.
                if (isSpanishUsLocale() && value == 1) {
                    "<b>Tipo I</b>"
                } else {
                    option.context.getString(labelIds.get(value))
                }
            }

        val labelView = option.findViewById<TextView>(R.id.optionLabel)
        val valueView = option.findViewById<TextView>(R.id.optionText)

        val descriptionText = valueTexts[value]?.trim()

        // Japanese labels are held to a single line.
        if (isJapaneseLocale()) {
            labelView!!.maxLines = 1
        }

        labelView!!.text = rawLabel.toHtml()
        valueView!!.text = descriptionText.toHtml()
        // The label and description are auto-sized together between the two dimension bounds.
        option.context?.let { context ->
            context.setUniformAutoSizeText(arrayOf<TextView?>(labelView, valueView),
                R.dimen.autosize_min_text_px,
                R.dimen.autosize_max_text_px
            )
        }
        optionViews.add(option)
    }

    /**
     * Each row gets its own listener, and all of them go through optionViews to update every row's
     * selection.
     */
    private fun createOptionClickListener(): View.OnClickListener {
        return View.OnClickListener { clicked ->
            for (optionView in optionViews) {
                // When undo is possible, tapping the selected option again deselects it
                val isUndoPossible = (activity as? FormActivity)?.canAdvance() == true
                // Example with undo possible: if row 3 is selected, tapping row 3 clears every
                // row, and the save below marks the field missing. Tapping row 5 instead selects
                // only row 5. Without undo, the tapped row always ends up selected.
                if (isUndoPossible) {
                    optionView.isSelected = optionView === clicked && !optionView.isSelected
                } else {
                    optionView.isSelected = optionView === clicked
                }
            }
            (scope.launchAsync() {
                if (clicked.isSelected) {
                    field?.setResponseAsInt(clicked.tag as Int)
                } else {
                    field?.markMissing()
                }
            }).runCatchingSuspend() { _, throwable ->
                if (throwable == null) {
                    notifyResponseListener()
                } else {
                    EventBusFacade.instance.post(
                        ErrorEvent(
                            "BSS7FieldFragment",
                            "Could not save response on user selection",
                            throwable
                        )
                    )
                }
            }
        }
    }

    /**
     * There is no loading work, so the listener is told at once that the field is ready.
     */
    override fun loadField(field: AbstractField, listener: FieldFragment.LoadListener) {
        listener.onLoaded()
    }

    /**
     * Descriptions are zero-based but rows start at 1, so the first description fills row 1.
     * Fields other than SevenDescriptionField leave the shared texts unchanged. The rows are
     * rebound afterwards so that the new texts are shown.
     */
    @Suppress("NAME_SHADOWING")
    override fun bindField(field: AbstractField) {
        (field as? SevenDescriptionField)?.getBssDescriptions()?.forEachIndexed { index, description ->
            valueTexts[index + 1] = description
        }
        bindOptions(field.fieldVersion)
        val `val` = field.responseAsInt

        // initialize the required and proper option as selected as per responseAsInt
        for (option in optionViews) {
            // Tags are boxed Ints, so equality compares values. A response of 4 selects only row
            // 4, and a null or out-of-range response selects none.
            option.isSelected = option.tag == `val`
        }
    }

    /**
     * Example: with a minimum height of 120px, option_one measured at 100px and density 2, every
     * image becomes 100 − 16 = 84px high, with its width taken from the dimension. If the minimum
     * height fits, the images keep their existing layout params.
     */
    private fun resizeOptionImages() {
        val width =
            resources.getDimension(R.dimen.item_text_bss7_width).toInt()
        var height =
            resources.getDimension(R.dimen.item_text_bss7_min_height).toInt()

        val measuredHeight = binding?.container?.getViewById(R.id.option_one)?.measuredHeight

        // Shrink the option images to the measured option height, keeping 8dp of padding
        if (measuredHeight != null) {
            if (height > measuredHeight) {
                height =
                    measuredHeight - (context
                        ?.dpToPxByDensity(8f)
                        ?: 0f).toInt()
                for (optionView in optionViews) {
                    val imageView = optionView.findViewById<ImageView>(R.id.optionImage)
                    imageView!!.layoutParams = LinearLayout.LayoutParams(width, height)
                }
            }
        }
    }

    /**
     * Aligns both headers, and every row's label and description, to the view end once the layout
     * direction has been forced.
     */
    private fun applyTextAlignment() {
        primaryLabel?.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
        secondaryLabel?.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
        for (optionView in optionViews) {
            val label = optionView.findViewById<TextView>(R.id.optionLabel)
            label!!.textAlignment = View.TEXT_ALIGNMENT_VIEW_END

            val optionText = optionView.findViewById<TextView>(R.id.optionText)
            optionText!!.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
        }
    }

    companion object BSS7FieldConfig {
        /**
         * Shared by every instance of the fragment through the companion. It starts as empty
         * strings for keys 1 to 7 and keeps whatever the last bindField call wrote.
         */
        private val valueTexts: HashMap<Int, String> = object : HashMap<Int, String>() {
            init {
                put(1, "")
                put(2, "")
                put(3, "")
                put(4, "")
                put(5, "")
                put(6, "")
                put(7, "")
            }
        }

        /**
         * Keys 1 to 7 match the row tags, and SparseIntArray.get returns 0 for any other key.
         */
        val iconIds: SparseIntArray = object : SparseIntArray() {
            init {
                put(1, R.drawable.bss7_item_1)
                put(2, R.drawable.bss7_item_2)
                put(3, R.drawable.bss7_item_3)
                put(4, R.drawable.bss7_item_4)
                put(5, R.drawable.bss7_item_5)
                put(6, R.drawable.bss7_item_6)
                put(7, R.drawable.bss7_item_7)
            }
        }

        val labelIds: SparseIntArray = object : SparseIntArray() {
            init {
                put(1, R.string.label_bss7_0)
                put(2, R.string.label_bss7_1)
                put(3, R.string.label_bss7_2)
                put(4, R.string.label_bss7_3)
                put(5, R.string.label_bss7_4)
                put(6, R.string.label_bss7_5)
                put(7, R.string.label_bss7_6)
            }
        }

        val legacyIconIds: SparseIntArray = object : SparseIntArray() {
            init {
                put(1, R.drawable.bss7_legacy_item_1)
                put(2, R.drawable.bss7_legacy_item_2)
                put(3, R.drawable.bss7_legacy_item_3)
                put(4, R.drawable.bss7_legacy_item_4)
                put(5, R.drawable.bss7_legacy_item_5)
                put(6, R.drawable.bss7_legacy_item_6)
                put(7, R.drawable.bss7_legacy_item_7)
            }
        }

        val legacyLabelIds: SparseIntArray = object : SparseIntArray() {
            init {
                put(1, R.string.legacy_label_bss7_0)
                put(2, R.string.legacy_label_bss7_1)
                put(3, R.string.legacy_label_bss7_2)
                put(4, R.string.legacy_label_bss7_3)
                put(5, R.string.legacy_label_bss7_4)
                put(6, R.string.legacy_label_bss7_5)
                put(7, R.string.legacy_label_bss7_6)
            }
        }

        /**
         * Locale equality is exact, so Locale.JAPANESE matches only a bare "ja" locale and
         * Locale.JAPAN matches only ja_JP.
         */
        fun isJapaneseLocale(): Boolean {
            return localeFor() == Locale.JAPANESE || localeFor() == Locale.JAPAN
        }

        /**
         * Returns true only when the language is es and the country is US.
         */
        fun isSpanishUsLocale(): Boolean {
            val locale = localeFor(true)
            return locale.country == "US" && locale.language == "es"
        }
    }
}
