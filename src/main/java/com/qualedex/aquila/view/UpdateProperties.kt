/*
 * Runs block with the view as receiver, then invalidate schedules one redraw.
 */
package com.qualedex.aquila.view

import android.view.View

/**
 * Sets properties of this scale view in [block] and redraws it.
 */
fun <T : View> T.updateProperties(block: T.() -> Unit) {
    block()
    invalidate()
}
