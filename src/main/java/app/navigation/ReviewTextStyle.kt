/*
 * Extension functions that restyle a review row's views. They fix the text size of text views, let
 * their height follow the text, and clear an option view's pressed and selected state.
 */
package app.navigation

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.resources.DimenIds

/**
 * Gives the review row's text views a fixed text size: the [serverDimenId] dimension when given,
 * else [defaultDimenId]. Auto-sizing is turned off so it does not override that size.
 */
fun Context.applyTextSizeToTextViews(
    textViews: Array<out TextView?>,
    defaultDimenId: Int = DimenIds.reviewTextSize,
    serverDimenId: Int? = null
) {
    // getDimension returns pixels already scaled for the display, which is why setTextSize below
    // uses COMPLEX_UNIT_PX.
    val size = resources.getDimension(serverDimenId ?: defaultDimenId)
    textViews.filterNotNull().forEach {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(it, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
        it.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}

/**
 * Lets this view and [others] grow with their text: a fixed layout height becomes WRAP_CONTENT.
 */
fun TextView?.toggleHeightMode(vararg others: TextView?) {
    (listOf(this) + others).filterNotNull().forEach { view ->
        view.layoutParams?.let {
            // Only non-negative heights are fixed sizes. MATCH_PARENT (-1) and WRAP_CONTENT (-2)
            // are negative and stay as they are, while a 48 px height becomes WRAP_CONTENT.
            if (it.height >= 0) {
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Assigning the params back makes the view request a new layout.
                view.layoutParams = it
            }
        }
    }
}

/**
 * Clears a reused option view's selected and pressed state so it draws unselected.
 */
fun View.refreshStyling() {
    isSelected = false
    isPressed = false
    // Makes state-list drawables redraw for the cleared state.
    refreshDrawableState()
}
