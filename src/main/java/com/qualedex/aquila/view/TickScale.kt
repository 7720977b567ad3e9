package com.qualedex.aquila.view

import android.graphics.Color
import android.graphics.Paint
import android.util.DisplayMetrics
import app.navigation.dpToPx
import app.navigation.pxToPxRaw

/**
 * A tick scale drawing style
 * @property majorPaint The major tick paint
 * @property minorPaint The minor tick paint
 */
class TickScale (metrics: DisplayMetrics): BaseTextStyle(metrics) {

    /**
     * The minor paint
     */
    val minorPaint = Paint()

    /**
     * The major paint
     */
    val majorPaint = Paint()

    /**
     * The paint for filling text labels
     */
    val fillPaint = Paint()

    /**
     * The major stroke width
     */
    private var majorStrokeWidth = 0f

    /**
     * The minor stroke width
     */
    private var minorStrokeWidth = 0f

    /**
     *  The minor tick length
     */
    var minorTickLength: Float = 0.0f
        private set

    /**
     * The major tick length
     */
    var majorTickLength: Float = 0.0f

    /**
     * The label offset
     */
    var labelOffset: Float = 0.0f
        private set

    /**
     * The tick color
     */
    var color: Int = 0

    /**
     * The scale factor
     */
    var scaleFactor = 0.0

    /**
     * Dimensions must load before initPaint, which reads both stroke widths.
     */
    init {
        // Scale dimensions
        loadDimensions()

        // Init paints
        initPaint()
    }

    /**
     * Loads scale dimensions
     */
    override fun loadDimensions() {
        super.loadDimensions()

        // Metrics
        val dm = metrics

        // List of strokes
        val strokes: List<Float>
        // Screens with density below 2 get the thinner pair of values. The first entry goes to the
        // major stroke and the second, larger entry goes to the minor stroke.
        when {
            // Low density
            dm.density < 2f -> strokes = listOf(1f, 3f)
            // High density
            else -> strokes = listOf(2f, 5f)
        }

        // Stroke widths
        majorStrokeWidth = pxToPxRaw(dm, strokes[0])
        // The minor stroke is always wider than the major stroke.
        minorStrokeWidth = pxToPxRaw(dm, strokes[1])

        // The minor tick length
        minorTickLength = dpToPx(dm, 5f)

        // Text size in DP
        setTextSize(dpToPx(dm, 16f))

        // Label offset
        labelOffset = dpToPx(dm, 7f)
    }

    /**
     * Initialise the text paint
     */
    override fun initPaint() {
        // Base paint setup runs first, and the text colour below replaces it.
        super.initPaint()

        // Text paint
        textPaint.color = ScaleView.textColor

        // Store reusable paint
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = Color.WHITE

        // Minor stroke paint
        minorPaint.style = Paint.Style.STROKE
        minorPaint.color = ScaleView.primaryColor
        minorPaint.strokeWidth = minorStrokeWidth

        // Major stroke paint
        majorPaint.style = Paint.Style.STROKE
        majorPaint.color = ScaleView.labelColor
        majorPaint.strokeWidth = majorStrokeWidth
    }

    companion object
}
