package com.qualedex.aquila.view

import android.graphics.Paint
import android.graphics.RectF
import android.util.DisplayMetrics
import app.model.MarkerShape
import app.navigation.dpToPx

/**
 * Holds the [Paint] and sizes used to draw a scale marker
 * @property markerStyle The marker style
 * @property metrics The screen metrics
 * @property boldWidth The bold cross stroke width
 * @property crossSize The cross size
 * @property lineStartDp The line start width in DP
 * @property lineEndDp The line end width in DP
 * @property scaleToDp Whether the bold cross sizes are converted from DP
 */
class MarkerPainter(
        private val markerStyle: MarkerShape,
        private val metrics: DisplayMetrics,
        private val boldWidth: Float = 6f,
        private val crossSize: Float = 7.5f,
        private val lineStartDp: Float = 10f,
        private val lineEndDp: Float= 10f,
        private val scaleToDp: Boolean = true) {

    /**
     * The main painter
     */
    val paint: Paint = Paint()

    /**
     * The marker size
     */
    var markerSize = 0f
        private set

    /**
     * The triangle height
     */
    var triangleHeight = 0f
        private set

    /**
     * The circle radius
     */
    var radius = 0f
        private set

    /**
     * The line start
     */
    private var lineStartWidth = 0f

    /**
     * The line end
     */
    private var lineEndWidth = 0f

    /**
     * The bold cross stroke width
     */
    private var boldStrokeWidth = 0f

    /**
     * The cross stroke width
     */
    private var crossStrokeWidth = 0f

    /**
     * A guide for the base at which to draw the marker
     */
    var bounds: RectF? = null

    /**
     * Sizes must be calculated before initPaint, which reads the stroke widths.
     */
    init {
        // Initialise the sizes
        initSizes()

        // Configure paint
        initPaint()
    }

    /**
     * Calculate the marker sizes
     */
    private fun initSizes() {

        // Assign size from dip
        when(markerStyle) {
            // Circle with small radius
            MarkerShape.Circle -> {
                // The circle radius is fixed at 7.5dp and ignores crossSize.
                radius = dpToPx(metrics, 7.5f)
            }

            // Cross
            MarkerShape.X -> {
                // Large marker
                markerSize = dpToPx(metrics, crossSize)

                // Stroke
                crossStrokeWidth = dpToPx(metrics, 2f)
            }

            // Bold cross
            MarkerShape.BoldX -> {
                // Large marker
                markerSize = when(scaleToDp) {
                    // With scaleToDp false, crossSize and boldWidth are used as pixels unchanged.
                    // The defaults of 7.5 and 6 are DP only when converted. The plain cross always
                    // converts from DP.
                    true -> dpToPx(metrics, crossSize)
                    false -> crossSize
                }

                // Stroke
                boldStrokeWidth = when(scaleToDp) {
                    true -> dpToPx(metrics, boldWidth)
                    false -> boldWidth
                }
            }

            // Triangle with small radius
            MarkerShape.Triangle -> {
                // Triangle height
                triangleHeight = dpToPx(metrics, 1f)

                // Small marker
                markerSize = dpToPx(metrics, 10f)
            }

            // Line, big ends
            MarkerShape.Line -> {
                // The paint starts with the start width. applyLineEndWidth and applyLineStartWidth
                // switch between the two.
                lineStartWidth = dpToPx(metrics, lineStartDp)
                lineEndWidth = dpToPx(metrics, lineEndDp)
            }
            else -> {}
        }
    }

    /**
     * Configure the paint we use
     */
    private fun initPaint() {
        // Every shape shares the accent colour. Shapes not listed here keep the default paint
        // style, and their sizes stay zero.
        paint.color = ScaleView.accentColor
        paint.isAntiAlias = true

        // Paint style
        when(markerStyle) {
            MarkerShape.Circle -> { paint.style = Paint.Style.FILL }
            MarkerShape.X,
            MarkerShape.BoldX -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = when (markerStyle) {
                    MarkerShape.BoldX -> boldStrokeWidth
                    else -> crossStrokeWidth
                }
            }
            MarkerShape.Triangle -> { paint.style = Paint.Style.FILL }
            MarkerShape.Line -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = lineStartWidth
            }
            else -> {}
        }
    }

    /**
     * Use the line end stroke width
     */
    fun applyLineEndWidth() {
        // This changes the shared paint, and the end width stays until applyLineStartWidth is
        // called.
        paint.strokeWidth = lineEndWidth
    }

    /**
     * Use the line start stroke width
     */
    fun applyLineStartWidth() {
        paint.strokeWidth = lineStartWidth
    }

    companion object

}
