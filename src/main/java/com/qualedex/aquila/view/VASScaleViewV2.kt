package com.qualedex.aquila.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.util.AttributeSet
import android.util.DisplayMetrics
import app.model.MarkerShape
import app.model.Orientation
import app.resources.DimenIds

/**
 * Vertical visual analogue scale view with a tick at every unit from 0 to 100
 * @property orientation The scale orientation, always reported as vertical
 */
class VASScaleViewV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
        VASScaleView(context, attrs, defStyleAttr) {

    /**
     * Reads always return Vertical, whatever is assigned. drawContent rotates regardless of this
     * value.
     */
    override var orientation: Orientation? = Orientation.Vertical
        get() = Orientation.Vertical

    /**
     * The marker style; setting it installs a bold cross marker
     */
    override var markerStyle: MarkerShape ?= MarkerShape.BoldX
        set(value) {
            // Display metrics
            if (context == null) return
            // The initial value goes straight to the backing field, so this setter runs only on
            // later assignments. Whatever shape is assigned, a bold cross marker is installed.
            val dm: DisplayMetrics = context.resources.displayMetrics

            // Create marker
            val markerPainter = MarkerPainter(MarkerShape.BoldX, dm, context.resources.getDimension(DimenIds.dimenIdU6), context.resources.getDimension(DimenIds.dimenIdU5), scaleToDp = false)
            // getDimension already returns pixels, so the painter is told not to convert from DP.
            // U6 is the stroke width and U5 the cross size.
            marker = markerPainter
        }

    /**
     * Draw ticks for each value
     * @param canvas The drawing canvas
     * @param x The start of the scale along the axis
     * @param scaleStart The centre line of the scale
     * @param scaleLength The scale length
     * @param matrix The transformation matrix
     */
    private
    fun drawTicks(canvas: Canvas, x: Float, scaleStart: Float, scaleLength: Float, matrix: Matrix) {

        // Validate type
        if(scale !is ScaleLineStyle) {
            return
        }

        // User type to code
        val scale = scale as ScaleLineStyle

        // Clear
        val path = Path()

        // Place lines on each unit
        var i = 0
        // 101 ticks from 0 to 100 inclusive. Tick 25 sits at 0.25 × scaleLength from the start.
        // These ticks are not mirrored for RTL.
        while(i <= 100) {

            // Clear
            path.reset()

            // Line position
            val value = i.toFloat() / 100f
            val xPos = x + value * scaleLength

            // Line length is defined by group value
            val tickLength = when {
                // Medium at every group
                i % 10 == 0 -> {
                    scale.useMediumStroke()
                    scale.getTextSize()
                }
                else -> {
                    // Normal lines
                    scale.useLargeStroke()
                    scale.scaledStrokeWidth
                }
            }
            val positionY1 = scaleStart - tickLength
            val positionY2 = scaleStart + tickLength

            // Draw
            path.moveTo(xPos, positionY1)
            path.lineTo(xPos, positionY2)
            path.transform(matrix)
            // Drawn one at a time because the stroke alternates between medium and large.
            canvas.drawPath(path, scale.getStrokePaint())

            // Next
            i++
        }
    }

    /**
     * Draw the content
     */
    override fun drawContent(canvas: Canvas) {

        // Identity
        val matrix = Matrix()

        // Do translations
        matrix.postRotate(-90f)
        // This is the same mapping as the base view: a position becomes height - x, so 0 is at the
        // bottom.
        matrix.postTranslate(0f, canvas.height.toFloat())

        // Padding and scale sizes
        val scaleLength = height - 2f * margin
        val scaleStart = margin
        val scaleCenter = (width / 2).toFloat()

        // Draw the ticks
        drawTicks(canvas, scaleStart, scaleCenter, scaleLength, matrix)

        // Draw marker
        drawMarker(canvas, scaleStart, scaleCenter, scaleLength, span, matrix)
    }

}
