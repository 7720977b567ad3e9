/*
 * Renders a laid-out view into an off-screen bitmap while recording the bounds and paint of every
 * path and the dx of every translate, and drives a scale with one synthetic touch. laidOut has to
 * run first, because the bitmap takes the view's width and height and createBitmap rejects a zero
 * size. DrawnScale draws in its constructor, so its lists are complete as soon as it exists, and
 * marker needs at least one path to have been drawn.
 */
package com.qualedex.aquila.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

/** A bitmap canvas that keeps each path a view draws (its bounds and paint) and each translation. */
class DrawnScale(view: View) : Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)) {
    val paths = mutableListOf<Pair<RectF, Paint>>()
    val translations = mutableListOf<Float>()

    init {
        view.draw(this)
    }

    override fun drawPath(path: Path, paint: Paint) {
        // The paint is copied so that later changes to the same Paint object don't alter what was
        // recorded; tests pick paths by this color.
        paths += RectF().also { path.computeBounds(it, true) } to Paint(paint)
        super.drawPath(path, paint)
    }

    override fun translate(dx: Float, dy: Float) {
        translations += dx
        super.translate(dx, dy)
    }

    /** The marker: the scale views draw it last. */
    val marker: RectF get() = paths.last().first
}

/** Measures the view at its own size and lays it out there. */
fun <T : View> T.laidOut(): T = apply {
    measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    layout(0, 0, measuredWidth, measuredHeight)
}

/** The value a finger put down at (x, y) picks on a scale without a value. */
fun ScaleView.valueTouchedAt(x: Float, y: Float): Double? {
    // Cleared first, so a null result means the touch picked nothing instead of showing an older
    // value.
    scaleValue = null
    val now = SystemClock.uptimeMillis()
    onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
    return scaleValue
}
