/*
 * Draws a frame of grouping lines: one horizontal line at the top or bottom, plus vertical lines
 * at the left edge, the centre and the right edge. The init block sets the stroke from screen
 * density and reads the position attribute. onDraw uses that state on every draw.
 */
package com.qualedex.aquila.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.resources.StyleableResourceIds
import app.navigation.pxToPxRaw

/**
 * The view displays grouping lines.
 */
internal class NRSGroupingLinesView
@JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defaultStyle: Int = 0
) : View(context, attributes, defaultStyle) {

    companion object {
        private const val DEFAULT_POSITION = 0
        private const val BOTTOM_POSITION = 0
    }

    private val linePaint = Paint()
    private var lineInset: Float = 2.5f
    private var position: Int

    init {
        val displayMetrics = context.resources.displayMetrics
        val density = context.resources.displayMetrics?.density ?: 0f
        // Screens with density 2 or more get a 2-unit stroke and others get 1. lineInset is half
        // the stroke, so an edge line drawn at that offset stays fully inside the view.
        val lineThickness = if (density >= 2f) 2f else 1f
        linePaint.color = Color.BLACK
        linePaint.strokeWidth = displayMetrics!!.pxToPxRaw(lineThickness)
        lineInset = displayMetrics.pxToPxRaw((lineThickness / 2))
        position = DEFAULT_POSITION

        // A position value from the XML attributes replaces DEFAULT_POSITION.
        context.theme.obtainStyledAttributes(
            attributes,
            StyleableResourceIds.NRSGroupingLinesView, 0, 0
        )
            .apply {
                try {
                    position =
                        getInt(
                            StyleableResourceIds.NRSGroupingLinesViewPosition,
                            DEFAULT_POSITION
                        )
                } finally {
                    // The finally block recycles the TypedArray even if reading the attribute
                    // throws.
                    recycle()
                }
            }
    }


    override fun onDraw(canvas: Canvas) {
        // When position equals BOTTOM_POSITION, the horizontal line sits lineInset above the
        // bottom edge. Any other value puts it lineInset below the top.
        val yPosition = if (position == BOTTOM_POSITION) height - lineInset else lineInset
        canvas.drawLine(0f, yPosition, width.toFloat(), yPosition, linePaint)
        // Draws the left vertical line, inset so that its stroke is not clipped.
        canvas.drawLine(lineInset, height.toFloat(), lineInset, 0f, linePaint)
        canvas.drawLine(
            width.toFloat() / 2, height.toFloat(), width.toFloat() / 2, 0f, linePaint
        )
        // Draws the right vertical line, inset from the right edge by the same amount.
        canvas.drawLine(width - lineInset, height.toFloat(), width - lineInset, 0f, linePaint)
    }

}
