/*
 * isNoticeShown asks the layout itself and each direct child whether it can still scroll toward
 * the bottom, so a long nested child counts. The listener is called from two sources: the window's
 * scroll-changed callback, which is registered only while the view is attached, and onLayout when
 * the bounds change.
 */
package com.qualedex.aquila.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.view.children

/**
 * Layout of a field whose content may be longer than the screen. The notice counts as shown while
 * a child can still scroll down; the listener hears of every layout or scroll change, so the
 * holder can check again.
 */
open class ScrollingNoticeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onNoticeTriggered()
    }

    private var listener: Listener? = null

    /**
     * Kept in a field so onDetachedFromWindow removes the very instance that was added.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener { listener?.onNoticeTriggered() }

    val isNoticeShown: Boolean
        get() = canScrollVertically(1) || children.any { it.canScrollVertically(1) }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Only a change in size or position is reported; a relayout with the same bounds stays
        // quiet.
        if (changed) listener?.onNoticeTriggered()
    }
}
