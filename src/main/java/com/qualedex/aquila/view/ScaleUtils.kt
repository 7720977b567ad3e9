package com.qualedex.aquila.view

import app.model.ScaleType as ValueMode

/**
 * Utilities for the scale views
 */

/**
 * Whether the mode is [ValueMode.None] or [ValueMode.WholeNumbers]
 * @param mode The value mode
 */
fun isWholeValueMode(mode: ValueMode?): Boolean {
    // Null and every other mode give false. None counts as whole numbers.
    return when(mode) {
        ValueMode.None,
        ValueMode.WholeNumbers -> return true
        else -> false
    }
}

/** The same check for callers that name the file: ScaleUtils.isWholeValueMode(mode). */
object ScaleUtils {
    fun isWholeValueMode(mode: ValueMode?): Boolean = com.qualedex.aquila.view.isWholeValueMode(mode)
}

/**
 * Applies [func] to this view and redraws it
 */
fun ScaleView.applyToView(func: (ScaleView) -> Unit) {
    // Call function on self
    func(this)

    // Failing to add this means that the chart does not refresh visually
    invalidate()
}
