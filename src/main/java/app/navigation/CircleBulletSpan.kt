/*
 * Draws a filled black dot in a fixed 70-pixel leading margin, then restores the paint color so
 * the text keeps its own.
 */
package app.navigation

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class CircleBulletSpan : LeadingMarginSpan {
    companion object {
        private const val MARGIN = 70
        private const val RADIUS = 10f
    }

    override fun getLeadingMargin(first: Boolean): Int {
        return MARGIN
    }

    override fun drawLeadingMargin(
        c: Canvas?,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        val color: Int = p.color
        p.style = Paint.Style.FILL
        p.color = Color.BLACK

        // x is the margin edge and dir its direction: with dir=1 and x=0 the centre is at 10, with
        // dir=-1 it sits 10 pixels inside x; vertically it is midway between top and bottom.
        c?.drawCircle(x + dir * RADIUS, (top + bottom) / 2f, RADIUS, p)
        p.color = (color)
    }

}
