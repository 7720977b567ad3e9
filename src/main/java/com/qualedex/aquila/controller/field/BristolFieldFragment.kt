/*
 * Presents the seven Bristol types as tappable option rows and stores the chosen type number in
 * the form field. onViewCreated binds each option view, tags it with its number 1 to 7, fills it
 * from the companion tables and collects it in optionViews, the list that taps, bindField and the
 * sizing passes all share. A tap updates isSelected across that list, then saves the tag into the
 * field, or marks it missing, asynchronously. After layout, subtitle text sizes are equalized and
 * the icons are shrunk to fit.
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
import androidx.core.view.doOnLayout
import app.controller.EventBusFacade
import app.event.ErrorEvent
import app.forms.localeFor
import app.navigation.createHeaderShape
import app.navigation.equalizeChildTextSizes
import app.navigation.setSelectableBackground
import app.navigation.setUniformAutoSizeText
import app.navigation.dpToPxByDensity
import app.navigation.launchAsync
import app.navigation.runCatchingSuspend
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.ResourceIds
import app.resources.StringResourceIds
import app.ui.binding.ScheduleItemBinding
import app.text.HtmlUtils
import com.qualedex.aquila.controller.form.FormActivity
import form.field.AbstractField
import java.util.Locale

/**
 * A field page that lets the user pick one of the seven Bristol types.
 */
class BristolFieldFragment : FieldFragment<AbstractField>() {

    /**
     * Valid only between onCreateView and onDestroy; reading it outside that window throws through
     * the !!.
     */
    private val binding: ScheduleItemBinding get() = _binding!!
    private var _binding: ScheduleItemBinding? = null

    private fun createClickListener(): View.OnClickListener = View.OnClickListener { onOptionClicked(it) }

    /**
     * The response listener is notified only after the save finishes without an exception; a
     * failure is posted as an ErrorEvent and the on-screen selection stays as set.
     */
    private fun onOptionClicked(view: View) {
        for (v in optionViews) {
            // Taps toggle only when the host is a FormActivity whose canAdvance() is true;
            // otherwise a tap always selects the tapped view and deselects the rest.
            val isActivity = (activity as? FormActivity)?.canAdvance() == true
            if (isActivity) {
                // Tapping the selected option again clears the selection
                v.isSelected = v === view && !v.isSelected
            } else {
                v.isSelected = v === view
            }
        }
        (scope.launchAsync(
                        block = {
                            if (view.isSelected) {
                                // The tag is the Bristol type, so tapping option 4 stores 4.
                                field?.selectedValue = view.tag as Int
                            } else {
                                // A tap that cleared the selection leaves no chosen type, so the
                                // field is marked missing.
                                field?.markMissing()
                            }
                        }
                )).runCatchingSuspend() { _, e ->
            if (e == null) notifyResponseListener()
            else EventBusFacade.instance.post(ErrorEvent("BristolFieldFragment", "Could not save response on user selection", e))
        }
    }

    /**
     * Filled in binding order by bindOption; views not in this list are never selected or resized.
     */
    private val optionViews = mutableListOf<View>()

    private fun bindOption(view: View, id: Int) {
        // The tag is both the saved value and the key into the three tables, whose keys are 1 to
        // 7; SparseIntArray returns 0 for any other key.
        view.tag = id
        view.setOnClickListener(createClickListener())
        view.setSelectableBackground()
        view.findViewById<ImageView>(ResourceIds.option_icon)!!.setImageDrawable(view.context?.resources?.getDrawable(iconResIds[id], requireContext().theme))
        val view2 = view.findViewById<TextView>(ResourceIds.option_title)
        val title = view.context?.getString(titleResIds[id])
        val view3 = view.findViewById<TextView>(ResourceIds.option_subtitle)
        val subtitle = view.context?.getString(subtitleResIds[id])
        if (isJapanese()) {
            view2?.maxLines = 1
        }
        view2?.text = HtmlUtils.fromHtml(title)
        view3?.text = HtmlUtils.fromHtml(subtitle)

        view.context?.let {
            it.setUniformAutoSizeText(arrayOf(view2, view3), DimenIds.bristol_text_size_min, DimenIds.bristol_text_size_max)
        }

        optionViews.add(view)
    }

    private fun bindOptions() {
        // Clearing first stops a recreated view from leaving stale or duplicate entries; an option
        // missing from the layout is skipped and is absent from the list.
        optionViews.clear()
        binding.container.getViewById(ResourceIds.bristol_option_1)?.let { bindOption(it, 1) }
        binding.container.getViewById(ResourceIds.bristol_option_2)?.let { bindOption(it, 2) }
        binding.container.getViewById(ResourceIds.bristol_option_3)?.let { bindOption(it, 3) }
        binding.container.getViewById(ResourceIds.bristol_option_4)?.let { bindOption(it, 4) }
        binding.container.getViewById(ResourceIds.bristol_option_5)?.let { bindOption(it, 5) }
        binding.container.getViewById(ResourceIds.bristol_option_6)?.let { bindOption(it, 6) }
        binding.container.getViewById(ResourceIds.bristol_option_7)?.let { bindOption(it, 7) }
    }

    // Shrinks the icons when they are taller than the subtitle text
    @Suppress("MagicNumber")
    private fun resizeIcons() {
        val width = resources.getDimension(DimenIds.bristol_icon_width).toInt()
        val height = resources.getDimension(DimenIds.bristol_icon_height).toInt()
        // measuredHeight is 0 until measured, hence the call from doOnLayout; findViewById returns
        // the first option_subtitle found, whose height stands for every option.
        val titleHeight = binding.container.findViewById<TextView>(ResourceIds.option_subtitle)!!.measuredHeight

        if (height > titleHeight) {
            // Example: icon height 48 px, subtitle 40 px, density 2: 8 dp is 16 px, so each icon
            // becomes width by 24 px; without a context nothing is subtracted.
            val size = titleHeight - (context?.dpToPxByDensity(8f) ?: 0f).toInt()

            optionViews.forEach {
                it.findViewById<ImageView>(ResourceIds.option_icon)!!.layoutParams = LinearLayout.LayoutParams(width, size)
            }
        }
    }

    private fun relayoutOptions() {
        equalizeChildTextSizes(optionViews, ResourceIds.option_subtitle)
    }

    override fun loadField(field: AbstractField, listener: LoadListener) {
        listener.onLoaded()
    }

    override fun bindField(field: AbstractField) {
        val selected = field.selectedValue

        for (v in optionViews) {
            // The tag is a boxed Int, so == compares values; if the field's value matches no tag,
            // for example null, every option ends up deselected.
            v.isSelected = v.tag == selected
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ScheduleItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Labels and options are set up before super.onViewCreated, so they are in place when the
        // base class runs.
        primaryLabel = binding.valueText
        secondaryLabel = binding.labelText

        bindOptions()

        context?.let {
            binding.divider.background = createHeaderShape(it)
        }

        // Posted so the equalization runs later on the UI thread rather than before the first
        // layout.
        binding.container.findViewById<TextView>(ResourceIds.option_subtitle)!!.post {
            relayoutOptions()
        }

        // Sized once the subtitle has been laid out, as the icons take their height from it.
        view.doOnLayout { resizeIcons() }
        
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {

        /**
         * Title string resources keyed by Bristol type (1 to 7)
         */
        val titleResIds: SparseIntArray = object : SparseIntArray() {
            init {
                put(1, StringResourceIds.bristol_1_title)
                put(2, StringResourceIds.bristol_2_title)
                put(3, StringResourceIds.bristol_3_title)
                put(4, StringResourceIds.bristol_4_title)
                put(5, StringResourceIds.bristol_5_title)
                put(6, StringResourceIds.bristol_6_title)
                put(7, StringResourceIds.bristol_7_title)
            }
        }

        /**
         * Icon drawables keyed by Bristol type (1 to 7)
         */
        val iconResIds: SparseIntArray = object : SparseIntArray() {
            init {
                put(1, DrawableIds.ic_bristol_1)
                put(2, DrawableIds.ic_bristol_2)
                put(3, DrawableIds.ic_bristol_3)
                put(4, DrawableIds.ic_bristol_4)
                put(5, DrawableIds.ic_bristol_5)
                put(6, DrawableIds.ic_bristol_6)
                put(7, DrawableIds.ic_bristol_7)
            }
        }

        /**
         * Subtitle string resources keyed by Bristol type (1 to 7)
         */
        val subtitleResIds: SparseIntArray = object : SparseIntArray() {
            init {
                put(1, StringResourceIds.bristol_1_subtitle)
                put(2, StringResourceIds.bristol_2_subtitle)
                put(3, StringResourceIds.bristol_3_subtitle)
                put(4, StringResourceIds.bristol_4_subtitle)
                put(5, StringResourceIds.bristol_5_subtitle)
                put(6, StringResourceIds.bristol_6_subtitle)
                put(7, StringResourceIds.bristol_7_subtitle)
            }
        }

        /**
         * Locale.equals compares language, country and variant, so only plain Japanese and
         * Japanese-Japan match; Japanese with any other country or script does not.
         */
        fun isJapanese(): Boolean = localeFor() == Locale.JAPANESE || localeFor() == Locale.JAPAN
    }
}
