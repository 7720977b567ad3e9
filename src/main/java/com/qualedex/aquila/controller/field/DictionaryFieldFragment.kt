/*
 * Shows a select field's options in a ListView, with a header view at row 0 and one row per option
 * after it, so row n holds option n-1. bindField loads the options, restores the checked row and
 * queues ResponseUpdater, which measures every label on a worker thread and posts the tallest
 * height back to OptionsAdapter as the row minimum height. A tap on an option row checks it at
 * once, saves the choice through runInBackground, then rechecks or unchecks the row from the
 * result. listenerEnabled gates tap handling and is shared between the lifecycle callbacks and
 * onOptionClicked.
 */
package com.qualedex.aquila.controller.field

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.qualedex.aquila.controller.form.FormActivity
import app.ui.binding.ScrollingNoticeBinding
import app.event.LoggingEvent
import app.review.helpers.RtlUtils
import app.controller.EventBusFacade
import form.field.CodedOption
import form.field.SelectField
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.navigation.launchAsync
import app.navigation.runInBackground
import app.navigation.runCatchingSuspend
import app.navigation.createBorderShape
import app.navigation.createDefaultShape
import app.navigation.createFooterShape
import app.navigation.getDimensionFloat
import app.navigation.getStringResId
import app.navigation.inflateView
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max

class DictionaryFieldFragment : FieldFragment<SelectField>() {

    /**
     * Set in onCreateView and cleared in onDestroyView and onDestroy, so every use goes through a
     * safe call.
     */
    private var binding: ScrollingNoticeBinding? = null
    /**
     * The header view, inflated in onViewCreated and returned by OptionsAdapter for row 0.
     */
    private var emptyView: View? = null
    /**
     * Stays null until bindField runs; while null the adapter reports zero rows.
     */
    private var options: List<CodedOption>? = null

    private var responseUpdater: ResponseUpdater? = null
    private var adapter: OptionsAdapter? = null
    /**
     * When false, onOptionClicked returns without doing anything.
     */
    private var listenerEnabled = true

    override fun bindField(field: SelectField) {
        options = field.getResponseOptions()
        // Queued on the list view's message queue rather than run now, so measuring starts after
        // this call returns.
        binding?.listView?.post { refreshResponses() }

        binding?.listView?.setOnItemClickListener { parent, view, position, id -> onOptionClicked(field, parent, view, position, id) }
        val response = field.findSelectedOption()
        if (response != null) {
            // Adds one to skip the header row: an option at index 2 is row 3. If options is null
            // the result is row 1.
            val index = (options?.indexOf(response) ?: 0) + 1
            binding?.listView?.setItemChecked(index, true)
            binding?.listView?.setSelection(index)
        }
        else {
            // With no saved response, clears any row left checked and resets the selection.
            binding?.listView?.checkedItemPosition
                ?.takeIf { it != ListView.INVALID_POSITION }
                ?.also { binding?.listView?.setItemChecked(it, false) }
            binding?.listView?.setSelection(ListView.INVALID_POSITION)
        }
    }

    private fun refreshResponses() {
        // Each call builds a new ResponseUpdater with its own single-thread executor.
        responseUpdater = ResponseUpdater(binding?.listView)
        // Null labels are measured as empty strings.
        options?.map { it.label ?: "" }?.also {
            responseUpdater?.submit(it)
        }
    }

    /**
     * Nothing is loaded here, so the listener is told at once.
     */
    override fun loadField(field: SelectField, loadListener: FieldFragment.LoadListener) {
        loadListener.onLoaded()
    }

    override fun allowsInteraction(): Boolean {
        // Clears listenerEnabled, so taps are ignored until onStart sets it back.
        listenerEnabled = false
        return true
    }

    override fun isLandscapeAllowed(): Boolean {
            // Has the same effect on listenerEnabled as allowsInteraction.
            listenerEnabled = false
            return true
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching, because the fragment returns the root itself.
        binding = ScrollingNoticeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        listenerEnabled = true
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter reads emptyView only in getView, so the header can be inflated after the
        // adapter is set.
        adapter = OptionsAdapter()
        binding?.listView?.adapter = adapter

        emptyView = binding?.listView?.inflateView(LayoutIds.dictionaryHeader)
        context?.also {
            emptyView?.findViewById<View>(ResourceIds.headerBackground)?.background = createDefaultShape(it)
        }
        // The header's title and subtitle views become the labels the superclass fills.
        primaryLabel = emptyView?.findViewById(ResourceIds.headerTitle)
        secondaryLabel = emptyView?.findViewById(ResourceIds.headerSubtitle)
        setScrollingNotice(binding?.noticeLayout)
    }

    private fun onOptionClicked(field: SelectField, parent: AdapterView<*>?,  view: View?, position: Int, id: Long) {
        if (!listenerEnabled) return

        // Row 0 is the header, so taps on it do nothing.
        if (position > 0) {
            binding?.listView?.setItemChecked(position, true)
            // Redraws the rows so the check icons follow the new checked position before the save
            // finishes.
            adapter?.notifyDataSetChanged()
            // The block returns true once the choice is handled and false when an unchanged
            // response is skipped.
            val coroutineScope = scope.runInBackground() {
                val formActivity = activity as? FormActivity
                // An unchanged response is not saved again while the form can advance.
                if (formActivity != null && formActivity.canAdvance() && field.findSelectedOption() == options?.get(position - 1)) {
                    field.markMissing()
                    return@runInBackground false
                }
                EventBusFacade.instance.post(
                    LoggingEvent(
                        "DictionaryFieldFragment",
                        "Could not save user response because the responses array was null"
                    )
                )
                // Turns the row back into an option index: row 3 selects options[2].
                val selected = options?.get(position - 1)
                if (selected != null) {
                    field.selectOption(selected)
                } else {
                    EventBusFacade.instance.post(
                        LoggingEvent(
                            "DictionaryFieldFragment",
                            "Could not save user response because the responses array was null"
                        )
                    )
                }
                return@runInBackground true
            }
            // A true result keeps the row checked. A false result, as in the unchanged case,
            // unchecks it. A null result or any error only logs. Either way the rows are redrawn.
            coroutineScope.runCatchingSuspend<Boolean?>() { result, error ->
                if (result != null && error == null) {
                    binding?.listView?.setItemChecked(position, result)
                    notifyResponseListener()
                } else {
                    EventBusFacade.instance.post(LoggingEvent("DictionaryFieldFragment", "Could not save user response", error = error))
                }
                (binding?.listView?.adapter as? OptionsAdapter)?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Inner class so it can read options, emptyView, binding and the fragment's context.
     */
    inner class OptionsAdapter : BaseAdapter() {

        /**
         * Row minimum height, replaced by the height ResponseUpdater measures.
         */
        private var itemMinHeight: Int = 50

        fun setItemMinHeight(height: Int) {
            itemMinHeight = height
        }

        override fun getCount(): Int {
            // A null list gives no rows at all, not even the header. An empty list gives 1, the
            // header only, and three options give 4.
            return if (options == null) 0 else (options?.size ?: 0) + 1
        }

        override fun getItem(position: Int): Any? {
            if (position == 0) return null
            return options?.get(position - 1)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Two view types keep the header from being handed back as convertView for an option row.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == 0) 0 else 1
        }

        override fun getViewTypeCount(): Int {
            return 2
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
            if (position == 0) return emptyView

            val response = (getItem(position) as CodedOption?)
            // convertView is reused only for option rows, because the header has its own view
            // type.
            val view: View? = convertView ?: parent?.inflateView(LayoutIds.dictionaryOption)
            context?.also {
                // The last row gets the footer shape. With three options that is row 3 of count 4.
                if (position + 1 == count) {
                    view?.background = createFooterShape(it)
                }
                else if (position != 0) {
                    view?.background = view?.run { createBorderShape(it) }
                }
            }

            view?.apply {
                minimumHeight = itemMinHeight
            }
            val imageView = view?.findViewById<View?>(ResourceIds.optionIcon) as? ImageView
            // The icon comes from the list's checked position, so a notifyDataSetChanged is needed
            // after each check change.
            if (binding?.listView?.checkedItemPosition == position) {
                imageView?.setImageResource(DrawableIds.checkedIcon)
            }
            else  {
                imageView?.setImageResource(DrawableIds.uncheckedIcon)
            }

            val textView =  view?.findViewById<View?>(ResourceIds.optionText) as? TextView
            if (RtlUtils.isRtl() && textView != null) {
                // Align the text to the right
                textView.gravity = Gravity.RIGHT
            }
            // In overlay mode the label is passed to getStringResId and the resource string it
            // names is shown instead of the raw label.
            if (isOverlayMode) {
                context?.also { ctx ->
                    if (response != null && textView != null) {
                        textView.text = getString(ctx.getStringResId(response.label.orEmpty()))
                    }
                }
            }
            else if (response != null) {
                // Labels that RtlUtils reports as right-to-left are set through RtlUtils rather
                // than assigned directly.
                if (RtlUtils.isRtlText(response.label)) {
                    RtlUtils.setRtlText(textView, response.label)
                } else {
                    textView?.text = response.label
                }
            }

            return view
        }
    }

    /**
     * Finds the tallest label height off the main thread and applies it on the main thread.
     */
    private class ResponseUpdater(listView: ListView?) {

        /**
         * A weak reference, so a queued task does not keep the list alive. If the list has gone,
         * nothing is measured or applied.
         */
        private val listViewRef = listView?.let { WeakReference(it) }
        private val executor: ExecutorService = Executors.newSingleThreadExecutor()
        /**
         * Bound to the main looper, so the adapter update runs on the UI thread.
         */
        private val handler = Handler(Looper.getMainLooper())

        fun submit(vararg options: List<String>) {
            executor.execute { measureLongestText(options) }
        }

        private fun measureLongestText(optionLists: Array<out List<String>>) {
            if (optionLists.isEmpty()) return

            val listView = listViewRef?.get()
            listView?.also {
                var maxHeight = 0
                val view = listView.inflateView(LayoutIds.dictionaryOption)
                val parentWidth = listView.measuredWidth

                // The option layout is measured against the list's current width to find how wide
                // its text view would be.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.UNSPECIFIED
                )

                val textViewWidth = view.findViewById<View?>(ResourceIds.optionText)?.measuredWidth ?: 0
                val textPaint = TextPaint().apply {
                    isAntiAlias = true
                    textSize = listView.context.getDimensionFloat(DimenIds.optionTextSize)
                }

                // Only the first submitted list is measured. Label heights of 40, 88 and 62 give
                // 88.
                optionLists[0].forEach {
                    val staticLayout = StaticLayout(
                        it, textPaint, textViewWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false
                    )
                    maxHeight = max(staticLayout.height, maxHeight)
                }

                // The height is posted back because the adapter must be changed on the main
                // thread.
                handler.post {
                    applyMeasuredHeight(maxHeight)
                }
            }
        }

        /**
         * Reads the adapter from the list at apply time, so it does nothing if the list has gone
         * or holds another adapter.
         */
        private fun applyMeasuredHeight(height: Int) {
            val adapter = (listViewRef?.get()?.adapter as? OptionsAdapter)
            adapter?.apply {
                setItemMinHeight(height)
                notifyDataSetChanged()
            }
        }
    }

}
