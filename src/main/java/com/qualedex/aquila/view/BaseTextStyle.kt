/*
 * Holds an antialiased, centre-aligned TextPaint for subclasses; a size stored through setTextSize
 * reaches the paint only when initPaint runs, whereas applyTextSize writes to the paint at once.
 */
package com.qualedex.aquila.view

import android.graphics.Paint
import android.text.TextPaint
import android.util.DisplayMetrics

abstract class BaseTextStyle(val metrics: DisplayMetrics) {
	var textPaint: TextPaint = TextPaint()
		private set
	private var textSize: Float = 0f

	open fun loadDimensions() {
	}

	open fun initPaint() {
		textPaint.isAntiAlias = true
		textPaint.textAlign = Paint.Align.CENTER
		textPaint.textSize = textSize
	}

	protected fun setTextSize(size: Float) {
		textSize = size
	}

	// A size of -1 leaves the current text size unchanged.
	fun applyTextSize(size: Int?) {
		if (size != null && size != -1) {
			textPaint.textSize = size.toFloat()
		}
	}
}
