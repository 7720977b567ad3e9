package com.qualedex.aquila.view

import android.graphics.Paint
import android.util.DisplayMetrics
import app.navigation.dpToPx

/**
 * The bar scale drawing style
 * @property paint The drawing paint
 */
class BarScale(metrics: DisplayMetrics): BaseTextStyle(metrics) {

    /**
     * The main paint
     */
    val paint: Paint= Paint()

    /**
     * The minor tick length
     */
    var minorTickLength: Float = 0.0f
        private set

    /**
     * The tick spacing
     */
    var tickSpacing: Float = 0.0f

    /**
     * Space kept under the labels when they sit at the bottom of the view
     */
    var labelBottomPadding: Float = 0.0f
        private set

    /**
     * Bottom edge of the labels last drawn
     */
    var labelsBottom: Float = 0.0f

    /**
     * Stroke width
     */
    private var strokeWidth = 0f

    /**
     * The major tick length
     */
    private var majorTickLength: Float = 0.0f

    /**
     * Dimensions must load before initPaint, which reads strokeWidth and majorTickLength.
     */
    init {
        // Load resources
        loadDimensions()

        // Init drawing paints
        initPaint()
    }

    /**
     * Loads scale dimensions
     */
    override fun loadDimensions() {
        // Base dimensions load first, and the text size set below replaces whatever the base
        // assigned.
        super.loadDimensions()

        // Stroke width
        strokeWidth = dpToPx(metrics, 2.5f)
        
        // Text size in DP
        setTextSize(dpToPx(metrics, 16f))

        // The major tick length
        majorTickLength = dpToPx(metrics, 5f)

        // Padding under bottom labels
        labelBottomPadding = dpToPx(metrics, 8f)
    }

    /**
     * Initialise the text paint
     */
    override fun initPaint() {
        // minorTickLength is copied from majorTickLength here, so loadDimensions must already have
        // run.
        super.initPaint()

        // Minor ticks use the major tick length
        minorTickLength = majorTickLength
        
        // Text paint
        textPaint.color = ScaleView.axisColor

        // Store reusable axis paint
        paint.isAntiAlias = true
        paint.color = ScaleView.tickColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
    }

    companion object

}
