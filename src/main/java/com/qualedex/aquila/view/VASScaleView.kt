package com.qualedex.aquila.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.util.AttributeSet
import app.review.helpers.isRtl
import app.model.MarkerShape
import app.model.Orientation
import app.model.TableBorderStyle
import app.navigation.dpToPx

/**
 * Base visual analogue scale view intended to be rotated as required
 */
open class VASScaleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
        ScaleView(context, attrs, defStyleAttr) {

    /**
     * The orientation
     */
    override open var orientation: Orientation?
        get() = super.orientation
        set(value) { super.orientation = value }

    /**
     * VAS span
     */
    protected var span: Float = 0F

    /**
     * Scale bar style
     */
    override open var barStyle: TableBorderStyle? = null

    /**
     * The scale drawing style
     */
    protected var scale: BaseTextStyle? = null

    private var scaleCenter = 0F

    /**
     * Runs during construction so that scale and span are set before the first draw. If display
     * metrics are unavailable, scale stays null and drawScale draws nothing.
     */
    init {
        initScale()
    }

    /**
     * Draw the scale
     * @param canvas The drawing canvas
     * @param x The start of the scale along the axis
     * @param scaleStart The centre line of the scale
     * @param scaleLength The scale length
     * @param markerSize The marker size
     * @param matrix The transformation matrix
     */
    private fun drawScale(canvas: Canvas, x: Float, scaleStart: Float, scaleLength: Float, markerSize: Float, matrix: Matrix) {

        // Validate type
        if(scale !is ScaleLineStyle) {
            // Also returns when scale is null, so neither the axis nor the ticks are drawn.
            return
        }

        // A local copy lets the cast hold for the rest of the method, because the mutable property
        // cannot be smart cast.
        val scale = scale as ScaleLineStyle

        // Calculate tick heights and sizes
        val tickLength: Float
        val midTickLength:Float
        val shortTickLength:Float
        // These are half-lengths drawn each side of the centre line. For VAS with markerSize 20
        // they are 20, 12 and 6. Other scale types get zero-length ticks, but the axis is still
        // drawn.
        when(scaleType) {
            ScaleType.VAS -> {
                tickLength = markerSize
                midTickLength = 0.6f * markerSize
                shortTickLength = 0.3f * markerSize
            }
            ScaleType.VASBox -> {
                tickLength = markerSize / scale.tickDivisor
                midTickLength = 0.75f * tickLength
                shortTickLength = 0.5f * tickLength
            }
            else -> {
                tickLength = 0f
                midTickLength = 0f
                shortTickLength = 0f
            }
        }
        val x1: Float
        scale.useSmallStroke()
        val x2 = x + scaleLength

        // Draw axis line
        val path = Path()
        path.moveTo(x, scaleStart)
        path.lineTo(x2, scaleStart)
        // Paths are built unrotated: the first coordinate runs along the axis and the second runs
        // across it. The matrix then places the path on screen.
        path.transform(matrix)

        // Draw the axis
        canvas.drawPath(path, scale.getStrokePaint())

        // Scale bar
        when(barStyle) {

            // Draw line at start and end
            TableBorderStyle.LineBeginEnd -> {

                // Thin line
                scale.useMinStroke()

                // Line caps
                path.reset()
                // x1 and x3 are positions across the axis, tickLength either side of the centre
                // line.
                x1 = scaleStart - tickLength
                val x3 = scaleStart + tickLength
                path.moveTo(x, x1)
                path.lineTo(x, x3)
                path.moveTo(x2, x1)
                path.lineTo(x2, x3)

                // Draw
                path.transform(matrix)
                canvas.drawPath(path, scale.getStrokePaint())
            }

            // Draw line at start, middle and end
            TableBorderStyle.LineBeginMiddleEnd -> {

                // Thin line
                scale.useMinStroke()

                // Line caps
                path.reset()
                x1 = scaleStart - tickLength
                val x3 = scaleStart + tickLength
                val x4 = x + scaleLength / 2
                path.moveTo(x, x1)
                path.lineTo(x, x3)
                path.moveTo(x4, x1)
                path.lineTo(x4, x3)
                path.moveTo(x2, x1)
                path.lineTo(x2, x3)

                // Draw
                path.transform(matrix)
                canvas.drawPath(path, scale.getStrokePaint())
            }

            //  Draw line marks
            TableBorderStyle.LineGroups -> {

                // Thin line
                scale.useMinStroke()

                // Clear
                path.reset()

                // Scaling
                val scaleMin = minimumValue.toInt()
                val scaleMax = maximumValue.toInt()
                val scaleRange = scaleMax - scaleMin
                // One tick every tenth of the range, and never fewer than one unit apart. For
                // 0..100 this is 101 / 10 = 10. For 0..5 it is 6 / 10 = 0, which is raised to 1.
                val groupValue = ((scaleRange +1) / 10).coerceAtLeast(1)
                var value = 0
                val high = maximumValue.toFloat() - minimumValue.toFloat()
                // value is an offset from minimumValue, so ticks start at the scale start whatever
                // the minimum is.
                while(value.toFloat() <= high) {

                    // x coordinate
                    val localX = value / high * scaleLength

                    // Switch RTL for horizontal
                    val cap = when {
                        // Only horizontal scales are mirrored for RTL. Vertical scales keep the
                        // direction given by the rotation matrix.
                        isRtl() and (orientation == Orientation.Horizontal) -> x2 - localX
                        else -> x + localX
                    }

                    // Adjust tick length
                    val adjustedTickLength = when(value.toFloat()) {
                        0f -> tickLength * 2
                        high -> tickLength * 2
                        high / 2f -> tickLength * 2
                        else -> shortTickLength * 2
                    }
                    val y1 = scaleStart - adjustedTickLength
                    val y3 = scaleStart + adjustedTickLength

                    // Draw
                    path.moveTo(cap, y1)
                    path.lineTo(cap, y3)
                    // All ticks collect in one path and are stroked once, because they all share
                    // the min stroke.
                    value += groupValue
                }

                // Draw
                path.transform(matrix)
                canvas.drawPath(path, scale.getStrokePaint())
            }

            // Draw lines at all units
            TableBorderStyle.LineAll,
            TableBorderStyle.Boxes -> {

                // Are we grouping every N ticks?
                val doGroups = maximumValue - minimumValue >= 20

                // Scaling
                val scaleMin = minimumValue.toInt()
                val scaleMax = maximumValue.toInt()
                val scaleRange = scaleMax - scaleMin

                // Draw all marks
                var scalePosition = 0
                // One tick per whole unit, including both ends. For 0..20 that is 21 ticks.
                while(scalePosition <= scaleRange) {

                    // Clear
                    path.reset()

                    // Determine line thickness
                    if(doGroups and (scalePosition != 0) and (scalePosition != scaleRange)) {
                        // When grouping, the inner ticks use the max stroke and the two end ticks
                        // keep the min stroke.
                        scale.useMaxStroke()
                    } else {
                        scale.useMinStroke()
                    }

                    // X coordinate
                    val localX = scalePosition / scaleRange.toFloat() * scaleLength

                    // Switch RTL for horizontal
                    val cap = when {
                        isRtl() and (orientation == Orientation.Horizontal) -> x2 - localX
                        else -> x + localX
                    }

                    // Line length
                    val adjustedTickLength = when {
                         // Positions count from the minimum. For 0..25, positions 0, 10, 20 and 25
                         // get full length, 5 and 15 get mid length, and the rest are short.
                         doGroups -> when {
                             // Additional length at ends
                             scalePosition % 10 == 0 ->  tickLength
                             // The last tick gets full length even when the range is not a
                             // multiple of 10.
                             scalePosition == scaleRange ->  tickLength

                             // Mid length
                             scalePosition % 5 == 0 -> midTickLength

                             // Normal
                             else -> shortTickLength
                         }
                        else -> when {
                            // Additional length at ends
                            scalePosition == 0 ->  tickLength
                            scalePosition == scaleRange ->  tickLength

                            // Normal
                            else -> midTickLength
                        }
                    }

                    // Vertical length
                    val y1 = scaleStart - adjustedTickLength
                    val y3 = scaleStart + adjustedTickLength

                    // Draw
                    path.moveTo(cap, y1)
                    path.lineTo(cap, y3)
                    path.transform(matrix)
                    // Each tick is stroked separately because the stroke width can change from
                    // tick to tick.
                    canvas.drawPath(path, scale.getStrokePaint())

                    // Next
                    scalePosition += 1
                }
            }
            else -> {}
        }
    }

    /**
     * Populates [scale] rendering useful for normal scales
     */
    private fun initScale() {

        // Display metrics
        val dm = context.resources.displayMetrics ?: return

        // Scale
        scale = ScaleLineStyle(context, dm)

        // Marker height
        span = dpToPx(dm, 20f)
    }

    /**
     * Allows extending view to define their appearance
     * @param canvas The drawing canvas
     */
    open fun drawContent(canvas: Canvas) {

        // Identity
        val matrix = Matrix()

        // Do translations
        if(orientation == Orientation.Vertical) {
            // Rotating by -90 maps (x, y) to (y, -x). Translating by the canvas height then gives
            // (y, height - x). The scale therefore starts at the bottom and runs upward, and the
            // across coordinate becomes the screen x. Rotation must come before translation.
            matrix.postRotate(-90f)
            matrix.postTranslate(0f, canvas.height.toFloat())
        }

        // Padding and scale sizes
        val scaleStart = margin
        var scaleLength:Float
        if(orientation == Orientation.Horizontal) {
            // Margin is removed at both ends. With width 300 and margin 20, the length is 260.
            scaleLength = width - 2f * margin
            scaleCenter = (height / 2).toFloat()
        } else {
            scaleLength = height - 2f * margin
            // Vertical scales centre on the width, because after rotation the across coordinate
            // maps to screen x.
            scaleCenter = (width / 2).toFloat()
        }

        // Draw the scale
        drawScale(canvas, scaleStart, scaleCenter, scaleLength, span, matrix)

        // Orthogonal location
        var adjustedScaleCenter = when {
            // Only a vertical VAS with a triangle marker is moved off the axis, by 0.7 × span
            // (14dp with the 20dp span). RTL moves it to the other side.
            orientation == Orientation.Vertical && scaleType == ScaleType.VAS  && markerStyle == MarkerShape.Triangle -> {
                when {
                    isRtl() -> scaleCenter - 0.7f * span
                    else -> scaleCenter + 0.7f * span
                }
            }
            else -> scaleCenter
        }

        // Draw marker for VAS
        drawMarker(canvas, scaleStart, adjustedScaleCenter, scaleLength, span, matrix)
    }

    /**
     * The base view draws first, so the scale and marker appear on top of it.
     */
    override fun onDraw(canvas: Canvas) {
        // Draw base
        super.onDraw(canvas)

        // Draw scale
        drawContent(canvas)
    }

}
