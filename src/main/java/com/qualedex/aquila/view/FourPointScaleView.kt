/*
 * Draws axis labels beneath the scale that NRSScaleView draws, for scales whose scale object is a
 * BarScale. onDraw lets the parent draw first, then drawAxisLabels spreads the labels across the
 * view width between two margins. Each label is converted from HTML, placed relative to its tick
 * and mirrored for right-to-left layouts. The DynamicLayout API used depends on the Android
 * version.
 */
package com.qualedex.aquila.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextUtils
import android.util.AttributeSet
import android.text.Spanned
import app.text.HtmlUtils
import app.review.helpers.isRtl
import app.model.TableBorderStyle as BarStyle

internal class FourPointScaleView
@JvmOverloads constructor(
    context: Context, attributes: AttributeSet? = null, defaultStyle: Int = 0
) : NRSScaleView(context, attributes, defaultStyle) {

    private fun drawAxisLabels(canvas: Canvas) {
        // Any other scale type gets no labels, so the parent's drawing stays as it is.
        val barScale = scale as? BarScale ?: return
        val labelMargin = margin
        val freeSpaceX = width - (2 * labelMargin)

        val textY = barScale.tickSpacing + paddingBetweenLabels

        // In whole-value mode there is one tick per integer from minimum to maximum, so 1 to 5
        // gives indices 0..4. Otherwise there is one tick per entry in scaleValues.
        val maxTickIndex = if (ScaleUtils.isWholeValueMode(display)) {
            maximumValue.toInt() - minimumValue.toInt()
        } else {
            scaleValues.size - 1
        }

        var stepsWithLinePositions = (0..maxTickIndex).toList()
        // With the LineBeginEnd style only the first and last ticks get labels.
        if (barStyle == BarStyle.LineBeginEnd) {
            stepsWithLinePositions = listOf(0, maxTickIndex)
        }

        stepsWithLinePositions.forEach { tickIndex ->
            val drawPosition = freeSpaceX * (tickIndex / maxTickIndex.toFloat())
            // Example: width 500 and margin 20 give freeSpaceX 460, and tick 1 of 4 gives
            // drawPosition 115. That puts textX at 135 left-to-right, or 20 + 460 - 115 = 365
            // right-to-left.
            val textX = if (isRtl()) labelMargin + freeSpaceX - drawPosition else drawPosition + labelMargin

            val paint = barScale.textPaint
            paint.textAlign = if (isRtl()) Paint.Align.RIGHT else Paint.Align.LEFT

            val textWidth =
                paint.measureText(axisLabels?.get(tickIndex).formatHtml().toString()).toInt()
            // First label starts at the line, last one ends at it, the others are centred on it
            val translateX = textX - when (tickIndex) {
                // The first label is shifted left by the bar's stroke width.
                0 -> barScale.paint.strokeWidth
                // The last label is shifted left by its full measured width, so that it ends at
                // the tick.
                maxTickIndex -> textWidth.toFloat()
                else -> (textWidth / 2).toFloat()
            }

            // From API 28 the builder is used; older versions use the constructor form. Both
            // ellipsize at the end with an ellipsized width of 200 and lay out at the canvas
            // width.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val dynamicLayout = DynamicLayout.Builder.obtain(
                    axisLabels?.get(tickIndex).formatHtml(), barScale.textPaint, canvas.width
                ).setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0f, 1f)
                    .setEllipsize(
                        TextUtils.TruncateAt.END
                    ).setEllipsizedWidth(200).build()
                // The translation is wrapped in save and restore so that it does not carry over to
                // the next label.
                canvas.save()
                canvas.translate(translateX, textY.toFloat())
                dynamicLayout.draw(canvas)
                canvas.restore()
            } else {
                val dynamicLayout = DynamicLayout(
                    axisLabels?.get(tickIndex).formatHtml(),
                    axisLabels?.get(tickIndex).formatHtml(),
                    barScale.textPaint,
                    canvas.width,
                    Layout.Alignment.ALIGN_NORMAL,
                    1f,
                    0f,
                    false,
                    TextUtils.TruncateAt.END,
                    200
                )
                canvas.save()
                canvas.translate(translateX, textY.toFloat())
                dynamicLayout.draw(canvas)
                canvas.restore()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The parent draws first, so the labels are painted on top of its output.
        super.onDraw(canvas)

        drawAxisLabels(canvas)
    }
}

/** The label with its HTML markup applied (null gives empty text). */
private fun String?.formatHtml(): Spanned = HtmlUtils.fromHtml(this)
