package com.qualedex.aquila.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * Drawable that fills a background and paints a trapezoid edge on each side of its bounds
 */
class BoxEdgeDrawable(): Drawable() {

    /**
     * The background color
     */
    private var backgroundColor = 0

    /**
     * Edge sizes
     */
    private var leftWidth = 0f
    private var rightWidth = 0f
    private var topHeight = 0F
    private var bottomHeight = 0F

    /**
     * Edge colors
     */
    private var leftColor = Color.BLACK
    private var rightColor = Color.BLACK
    private var topColor = Color.BLACK
    private var bottomColor = Color.BLACK

    /**
     * Reusable paint
     */
    private val paint = Paint()

    /**
     * The border bounds
     */
    private var bounds = Rect()

    /**
     * Reusable path for the edges
     */
    private val path = Path()

    /**
     * This is a trapezoid. Its outer side spans the full bottom, and its inner side is inset by
     * the left and right widths. The diagonal corners meet the side edges. A height of zero or
     * less draws nothing.
     */
    private fun drawBottomEdge(canvas: Canvas) {
        val drawingBounds = bounds ?: return

        if(bottomHeight <= 0f) {
            return
        }

        // Clear path
        path.reset()

        // Set color
        paint.color = bottomColor

        // Edge area
        path.moveTo(drawingBounds.left.toFloat(), drawingBounds.bottom.toFloat())
        path.lineTo(drawingBounds.left + leftWidth, drawingBounds.bottom - bottomHeight)
        path.lineTo(drawingBounds.right - rightWidth, drawingBounds.bottom - bottomHeight)
        path.lineTo(drawingBounds.right.toFloat(), drawingBounds.bottom.toFloat())
        path.close()

        // Draw
        canvas.drawPath(path, paint)
    }

    /**
     * The inner side runs from topHeight below the top to bottomHeight above the bottom. With
     * bounds 0..100 high and top and bottom both 2, it runs from y 2 to y 98.
     */
    private fun drawLeftEdge(canvas: Canvas) {
        val drawingBounds = bounds ?: return

        if(leftWidth <= 0f) {
            return
        }

        // Clear path
        path.reset()

        // Set color
        paint.color = leftColor

        // Edge area
        path.moveTo(drawingBounds.left.toFloat(), drawingBounds.top.toFloat())
        path.lineTo(drawingBounds.left + leftWidth, drawingBounds.top + topHeight)
        path.lineTo(drawingBounds.left + leftWidth, drawingBounds.bottom - bottomHeight)
        path.lineTo(drawingBounds.left.toFloat(), drawingBounds.bottom.toFloat())
        path.close()

        // Draw
        canvas.drawPath(path, paint)
    }

    /**
     * This mirrors the left edge, measured inward from the right.
     */
    private fun drawRightEdge(canvas: Canvas) {
        val drawingBounds = bounds ?: return

        if(rightWidth <= 0f) {
            return
        }

        // Clear path
        path.reset()

        // Set color
        paint.color = rightColor

        // Edge area
        path.moveTo(drawingBounds.right.toFloat(), drawingBounds.top.toFloat())
        path.lineTo(drawingBounds.right - rightWidth, drawingBounds.top + topHeight)
        path.lineTo(drawingBounds.right - rightWidth, drawingBounds.bottom - bottomHeight)
        path.lineTo(drawingBounds.right.toFloat(), drawingBounds.bottom.toFloat())
        path.close()

        // Draw
        canvas.drawPath(path, paint)
    }

    /**
     * Draw the top edge
     */
    private fun drawTopEdge(canvas: Canvas) {
        val drawingBounds = bounds ?: return

        if(topHeight <= 0f) {
            return
        }

        // Clear path
        path.reset()

        // Set color
        paint.color = topColor

        // Edge area
        path.moveTo(drawingBounds.left.toFloat(), drawingBounds.top.toFloat())
        path.lineTo(drawingBounds.left + leftWidth, drawingBounds.top + topHeight)
        path.lineTo(drawingBounds.right - rightWidth, drawingBounds.top + topHeight)
        path.lineTo(drawingBounds.right.toFloat(), drawingBounds.top.toFloat())
        path.close()

        // Draw
        canvas.drawPath(path, paint)
    }

    /**
     * Draws the background and the four edges
     */
    override fun draw(canvas: Canvas) {
        // Stash the bounds
        val drawingBounds = copyBounds()
        // The copy is kept so that every edge draws against the same snapshot of the bounds.
        bounds = drawingBounds

        // Bounds/position for lineTo(x, y)
        setBounds(drawingBounds)

        // Fill the edge shapes
        paint.pathEffect = null
        // With stroke width 0, a hairline outline is drawn in addition to the fill. The edge
        // methods change only the colour, so they rely on this setup.
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isAntiAlias = true
        paint.strokeWidth = 0f

        // Draw onto the image
        canvas.save()

        // Draw background - color or transparent
        val backgroundPaint = Paint()
        backgroundPaint.color = backgroundColor
        backgroundPaint.style = Paint.Style.FILL
        // drawPaint covers the whole clip, not just the bounds. The edges are drawn afterwards so
        // they sit on the background. Later edges overdraw the shared diagonals of earlier ones.
        canvas.drawPaint(backgroundPaint)
        drawLeftEdge(canvas)
        drawRightEdge(canvas)
        drawTopEdge(canvas)
        drawBottomEdge(canvas)


        // Done
        canvas.restore()
    }

    override fun getOpacity(): Int {
        // Always reports opaque, whatever alpha the background colour has.
        return PixelFormat.OPAQUE
    }

    /**
     * Alpha has no effect on drawing.
     */
    override fun setAlpha(alpha: Int) {
        // Not used
    }

    /**
     * A colour filter has no effect on drawing.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Not used
    }

    /**
     * Set the background color
     * @param color The background color
     */
    fun setBackgroundColor(color: Int) {
        backgroundColor = color
    }

    /**
     * Set the bottom edge
     * @param width The border width
     * @param color The border color
     */
    fun setBottomEdge(width: Float,  color: Int) {
        // The width is the edge thickness, measured upward from the bottom.
        bottomHeight = width

        // Set color
        bottomColor = color
    }

    /**
     * Set the left edge
     * @param width The border width
     * @param color The border color
     */
    fun setLeftEdge(width: Float,  color: Int) {
        leftWidth = width

        // Set color
        leftColor = color
    }

    /**
     * Set the right edge
     * @param width The border width
     * @param color The border color
     */
    fun setRightEdge(width: Float,  color: Int) {
         rightWidth = width

        // Set color
        rightColor = color
    }

    /**
     * Set the top edge
     * @param width The border width
     * @param color The border color
     */
    fun setTopEdge(width: Float,  color: Int) {
        // The width is the edge thickness, measured downward from the top.
        topHeight = width

        // Set color
        topColor = color
    }

}
