/*
 * Sets up one stroke Paint in the axis colour next to the inherited centred text paint, with
 * widths and text size taken from dimension resources. The constructor loads dimensions before it
 * sets up the paints. Callers choose a width by calling one of the use…Stroke methods before
 * drawing, and each of them overwrites the width on the same shared strokePaint.
 */
package com.qualedex.aquila.view

import android.content.Context
import android.graphics.Paint
import android.util.DisplayMetrics
import app.navigation.dpToPx
import app.navigation.getFloatResource
import app.resources.DimenIds

class ScaleLineStyle(private val context: Context, metrics: DisplayMetrics) : BaseTextStyle(metrics) {
	private var primaryStrokeWidth: Float = 0.0f
	private val strokePaint: Paint = Paint()

	var scaledStrokeWidth: Float = 0f
		private set

	/** VAS box ticks are this many times shorter than the marker. */
	val tickDivisor: Float = 2f
	/**
	 * Shadows the base class's private text size; getTextSize returns this field, not the size set
	 * on textPaint.
	 */
	private var textSize: Float = 42.0f

	private var minStrokeWidth: Float = 0.0f
	private var mediumStrokeWidth: Float = 0.0f
	private var maxStrokeWidth: Float = 0.0f
	private var largeStrokeWidth: Float = 0.0f
	private var smallStrokeWidth: Float = 0.0f

	/**
	 * Runs after the property initialisers above, so the 42f default is replaced by the resource
	 * value.
	 */
	init {
		loadDimensions()
		initPaint()
	}

	override fun loadDimensions() {
		super.loadDimensions()

		val metrics = metrics

		// These three are converted from dp to pixels; minStrokeWidth and smallStrokeWidth read
		// the same resource and so are equal.
		minStrokeWidth = dpToPx(metrics, context.getFloatResource(DimenIds.tml_dimen_2_3))
		mediumStrokeWidth = dpToPx(metrics, context.getFloatResource(DimenIds.tml_dimen_u4))
		smallStrokeWidth = dpToPx(metrics, context.getFloatResource(DimenIds.tml_dimen_2_3))

		// Unlike the widths above, these are used as raw resource floats without dpToPx.
		primaryStrokeWidth = context.getFloatResource(DimenIds.tml_dimen_u2)
		maxStrokeWidth = context.getFloatResource(DimenIds.tml_dimen_u3)
		largeStrokeWidth = context.getFloatResource(DimenIds.tml_dimen_u8)

		textSize = context.resources.getDimension(DimenIds.tml_dimen_u9)
		// Derived from the pixel text size: a 40 px text size gives 0.55 × 40 = 22 px.
		scaledStrokeWidth = (0.55 * textSize).toFloat()
	}

	override fun initPaint() {
		super.initPaint()

		strokePaint.isAntiAlias = true
		strokePaint.color = ScaleView.axisColor
		strokePaint.style = Paint.Style.STROKE
		this.textPaint.isAntiAlias = true
		this.textPaint.textAlign = Paint.Align.CENTER
	}

	fun getStrokePaint(): Paint {
		return strokePaint
	}

	fun getPrimaryStrokeWidth(): Float {
		return primaryStrokeWidth
	}

	fun getTextSize(): Float {
		return textSize
	}

	fun useSmallStroke() {
		strokePaint.strokeWidth = smallStrokeWidth
	}

	fun useMinStroke() {
		strokePaint.strokeWidth = minStrokeWidth
	}

	fun useMediumStroke() {
		strokePaint.strokeWidth = mediumStrokeWidth
	}

	fun useMaxStroke() {
		strokePaint.strokeWidth = maxStrokeWidth
	}

	fun useLargeStroke() {
		strokePaint.strokeWidth = largeStrokeWidth
	}

	companion object
}
