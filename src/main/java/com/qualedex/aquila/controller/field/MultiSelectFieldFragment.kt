/*
 * Shows a group field as a list of check boxes under a header, keeping each option's selection in
 * its FieldItem. bindField stores the group's visible items and posts a measuring pass.
 * ResponseMeasurer sizes every label on a worker thread, then on the main thread sets the
 * adapter's minimum row height and fills the adapter from options, so rows appear only after that
 * pass. A click routes by the item's multiselectDisplayOption to select-all, deselect-all or a
 * plain toggle. Each runs through launchAsync, then either notifies the response listener and
 * redraws the list or sends a LoggingEvent.
 */
package com.qualedex.aquila.controller.field

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ListView
import app.controller.EventBusFacade
import app.event.LoggingEvent
import app.model.SelectOptionAction
import app.navigation.createBorderShape
import app.navigation.createDefaultShape
import app.navigation.createHeaderShape
import app.navigation.createFooterShape
import app.navigation.getStringResId
import app.navigation.inflateView
import app.navigation.launchAsync
import app.navigation.runCatchingSuspend
import app.resources.ResourceIds
import app.resources.ResourceIds2
import app.review.helpers.RtlUtils
import app.ui.binding.NoticeListBinding
import form.field.FieldGroup
import form.field.FieldItem
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max

class MultiSelectFieldFragment : FieldFragment<FieldGroup>() {
    /**
     * Visible items of the last bound group. Click handlers index this list by adapter position,
     * which holds because refreshOptions copies it into the adapter in the same order.
     */
    var options: List<FieldItem>? = null
        private set
    /**
     * Created empty in onViewCreated and filled only by refreshOptions once a measuring pass
     * finishes.
     */
    private var optionAdapter: OptionAdapter? = null
    /**
     * Replaced on every refreshResponses call, each instance with its own single-thread executor.
     */
    private var responseMeasurer: ResponseMeasurer? = null
    private var binding: NoticeListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NoticeListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScrollingNotice(binding?.noticeLayout)
        val header = layoutInflater.inflate(MULTI_SELECT_HEADER, binding?.listView, false)
        applyBackground(header)
        primaryLabel = header.findViewById(PRIMARY_LABEL_ID)
        secondaryLabel = header.findViewById(SECONDARY_LABEL_ID)
        // Passing false for isSelectable keeps the header from being clicked; adapter positions in
        // getView do not count it.
        binding?.listView?.addHeaderView(header, null, false)
        optionAdapter = OptionAdapter(mutableListOf())
        binding?.listView?.adapter = optionAdapter
    }

    private fun applyBackground(headerView: View) {
        headerView.context?.let {
            headerView.findViewById<View>(MULTI_SELECT_HEADER_ROOT)!!
                .background = createDefaultShape(it)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        // Later binding?. calls become no-ops once this is null.
        binding = null
        super.onDestroy()
    }

    override fun bindField(field: FieldGroup) {
        options = field.visibleItems
        // Posted so the measurer runs after the list is laid out, since it reads the list's
        // measuredWidth, which is 0 before layout.
        binding?.listView?.post { refreshResponses() }
    }

    override fun loadField(field: FieldGroup, listener: LoadListener) {
        // There is nothing to load asynchronously, so the listener is told at once.
        listener.onLoaded()
    }

    private fun refreshResponses() {
        responseMeasurer = ResponseMeasurer(binding?.listView, optionAdapter)
        // When options is null no measuring starts and the adapter stays empty.
        options?.map { option -> option.label }?.also {
            responseMeasurer?.measureResponses(it)
        }
    }

    inner class OptionAdapter(options: MutableList<FieldItem>) :
        ArrayAdapter<FieldItem>(context!!, 0, options) {
        /**
         * Applied to every check box until a measuring pass replaces it with the tallest label's
         * height.
         */
        private var minHeight = DEFAULT_MIN_HEIGHT

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val multiSelectOptionView = convertView ?: layoutInflater.inflate(MULTI_SELECT_OPTION, parent, false)
            val responseCheckBox = multiSelectOptionView.findViewById<CheckBox>(MULTI_SELECT_OPTION_TEXT)
            // Every row gets the same minimum, so rows with short labels are as tall as the
            // tallest one.
            responseCheckBox?.minimumHeight = minHeight

            applyItemBackground(multiSelectOptionView, position)
            getItem(position)?.let { item ->
                val description = item.label
                responseCheckBox?.contentDescription = description
                responseCheckBox?.isChecked = item.isSelected()
                // In overlay mode the label is used as a key to a string resource and the text
                // comes from that resource; otherwise the label is handed to RtlUtils.
                if (isOverlayMode) {
                    val context = context
                    if (context != null && responseCheckBox != null) {
                        responseCheckBox.text = getString(context.getStringResId(description))
                    }
                } else {
                    RtlUtils.setTextDir(responseCheckBox, description)
                }
                // A CheckBox flips its own state before its click listener runs, so isChecked
                // below is the state after the click.
                responseCheckBox?.setOnClickListener {
                    when (item.multiselectDisplayOption) {
                        SelectOptionAction.SelectAll -> selectAllOptions(responseCheckBox.isChecked, position)
                        SelectOptionAction.DeselectAll -> deselectAllOptions(responseCheckBox.isChecked, position)
                        else -> toggleOption(item)
                    }
                }
            }
            return multiSelectOptionView
        }

        /**
         * Replaces the adapter contents with the current options in their order, keeping positions
         * equal to options indices.
         */
        fun refreshOptions() {
            clear()
            options?.let(this::addAll)
            notifyDataSetChanged()
        }

        fun setMinHeight(height: Int) {
            minHeight = height
        }

        private fun applyItemBackground(itemView: View, position: Int) {
            itemView.context?.let {
                // Position 0 is tested first, so a single row gets the header shape. With 4 rows:
                // 0 header, 3 footer, 1 and 2 border.
                itemView.background = when (position) {
                    0 -> createHeaderShape(it)
                    count - 1 -> createFooterShape(it)
                    else -> createBorderShape(it)
                }
            }
        }

        private fun selectAllOptions(isChecked: Boolean, position: Int) {
            scope.launchAsync() {
                // Checked: every Default option and the clicked row become selected, and all other
                // SelectAll or DeselectAll rows are cleared. Unchecked: every row except
                // DeselectAll ones is cleared, and DeselectAll rows keep their state. Example: [A
                // Default, B Default, C SelectAll, D DeselectAll]; checking C gives A, B, C
                // selected and D not.
                options?.indices!!.forEach { i ->
                    when {
                        isChecked -> {
                            options!![i].setSelected(options!![i].multiselectDisplayOption == SelectOptionAction.Default || i == position)
                        }
                        options!![i].multiselectDisplayOption != SelectOptionAction.DeselectAll -> options!![i].setSelected(false)
                    }
                }
            }.runCatchingSuspend { _, error ->
                if (error == null) {
                    // On success the response listener hears of the new selection before the list
                    // redraws. On failure only a LoggingEvent is sent and the rows are not
                    // redrawn.
                    notifyResponseListener()
                    notifyDataSetChanged()
                } else {
                    EventBusFacade.instance.send(LoggingEvent("MultiSelectFieldFragment", "Could not save response on user selection", error))
                }
            }
        }

        private fun deselectAllOptions(isChecked: Boolean, position: Int) {
            scope.launchAsync() {
                // Checked: only the clicked DeselectAll row stays selected, and every other
                // option, Default ones included, is cleared. Unchecked: only that row's selection
                // flips.
                if (isChecked) {
                    options?.indices!!.forEach { i ->
                        options!![i].setSelected(i == position)
                    }
                } else {
                    options!![position].setSelected(!options!![position].isSelected())
                }
            }.runCatchingSuspend { _, error ->
                if (error == null) {
                    notifyDataSetChanged()
                    notifyResponseListener()
                } else {
                    EventBusFacade.instance.send(LoggingEvent("MultiSelectFieldFragment", "Could not save response on user selection", error))
                }
            }
        }

        private fun toggleOption(item: FieldItem) {
            scope.launchAsync() {
                // Plain option: flip it, then clear every SelectAll and DeselectAll row, so after
                // a manual toggle none of them stays checked.
                item.setSelected(!item.isSelected())
                options?.indices!!.forEach { i ->
                    when (options!![i].multiselectDisplayOption) {
                        SelectOptionAction.SelectAll -> options!![i].setSelected(false)
                        SelectOptionAction.DeselectAll -> options!![i].setSelected(false)
                        else -> {}
                    }
                }
            }.runCatchingSuspend { _, error ->
                if (error == null) {
                    notifyResponseListener()
                    notifyDataSetChanged()
                } else {
                    EventBusFacade.instance.send(LoggingEvent("MultiSelectFieldFragment", "Could not save response on user selection", error))
                }
            }
        }
    }

    // Measures the tallest option row off the main thread and applies it as the adapter's minimum row height.
    private class ResponseMeasurer(
        view: ListView?,
        adapter: OptionAdapter?
    ) {
        /**
         * Weak references let the list and adapter be collected while a measuring pass is pending;
         * if either is gone, the measuring or the applying step is skipped.
         */
        private val viewRef = view?.let { WeakReference(it) }
        private val adapterRef = adapter?.let { WeakReference(it) }
        private val executor: ExecutorService = Executors.newSingleThreadExecutor()
        /**
         * Results are posted to the main looper, so adapter changes happen on the UI thread.
         */
        private val handler = Handler(Looper.getMainLooper())

        /**
         * Only the first list passed is measured.
         */
        fun measureResponses(vararg responses: List<String>) {
            executor.execute { measureItems(responses) }
        }

        private fun measureItems(responses: Array<out List<String>>) {
            // This checks the vararg array, not the labels, so an empty label list still runs and
            // yields a height of 0.
            if (responses.isEmpty()) {
                return
            }
            viewRef?.get()?.let { view ->
                val itemView = view.inflateView(MULTI_SELECT_OPTION)
                val text = itemView.findViewById<CheckBox>(MULTI_SELECT_OPTION_TEXT)
                var itemHeight = 0

                // Example: labels measuring 48, 96 and 60 px leave itemHeight at 96.
                for (response in responses[0]) {
                    text?.text = response
                    // AT_MOST the list's width lets long labels wrap, and an UNSPECIFIED height
                    // reports their full wrapped height.
                    val widthSpec = View.MeasureSpec.makeMeasureSpec(view.measuredWidth, View.MeasureSpec.AT_MOST)
                    itemView.measure(widthSpec, View.MeasureSpec.UNSPECIFIED)
                    itemHeight = max(itemView.measuredHeight, itemHeight)
                }
                handler.post { applyMeasuredHeight(itemHeight) }
            }
        }

        private fun applyMeasuredHeight(height: Int) {
            adapterRef?.get()?.let { adapter ->
                adapter.setMinHeight(height)
                // The height is set before refreshing, so rows redrawn by refreshOptions use the
                // new minimum.
                adapter.refreshOptions()
            }
        }
    }

    companion object {
        private val MULTI_SELECT_HEADER = ResourceIds2.multiSelectFragmentHeader

        private val MULTI_SELECT_HEADER_ROOT = ResourceIds.headerRoot

        private val PRIMARY_LABEL_ID = ResourceIds.primaryLabel

        private val SECONDARY_LABEL_ID = ResourceIds.secondaryLabel

        private val MULTI_SELECT_OPTION = ResourceIds2.multiSelectFragmentOption

        private val MULTI_SELECT_OPTION_TEXT = ResourceIds.optionCheckBox

        /**
         * In pixels, since it feeds View.setMinimumHeight.
         */
        private const val DEFAULT_MIN_HEIGHT = 50
    }
}
