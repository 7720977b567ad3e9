/*
 * Draws a base string with smaller ruby text above it, as one replacement span. getSize calls
 * measure, which treats each base character as one text size wide and each ruby character as half
 * that, picks a Fit case and stores offsets and spacing in fields that draw reads later, so
 * getSize must run before draw for the same range. draw applies the base spans and draws the base,
 * spacing its characters out when the ruby is longer. It then switches the paint to half size with
 * the ruby spans and draws the ruby above the baseline. A span that starts where another RubySpan
 * ends reads that span's extraSpacing and clipGap to decide whether to shift itself right.
 */
package app.navigation

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.text.style.ReplacementSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import kotlin.math.max

/**
 * rubyText is drawn above the base. baseSpans and furiganaSpans are applied to the paint before
 * each part is drawn, and only the span types that applySpans handles have any effect.
 */
class RubySpan(
    private val rubyText: String,
    private val baseSpans: List<Any>,
    private val furiganaSpans: List<Any>) : ReplacementSpan() {

    companion object {}

    /**
     * UNKNOWN holds only until the first measure. TOO_LONG spaces out the base characters,
     * TOO_SHORT spaces out the ruby characters, and NORMAL draws each part as one run.
     */
    enum class Fit { UNKNOWN, NORMAL, TOO_LONG, TOO_SHORT }

    private var textSize = 0f
    private var baseWidth = 0f
    private var furiganaWidth = 0f
    private var rubyLength = 0
    private var fontMetrics: Paint.FontMetrics? = null
    private var fit = Fit.UNKNOWN
    /**
     * Width, in pixels, shared among the gaps of whichever part is spaced out.
     */
    private var extraSpace = 0f
    /**
     * Width the base occupies, widened in the TOO_LONG case; it becomes the span width before any
     * shift.
     */
    private var visibleWidth = 0f
    /**
     * Right edge of the ruby measured from the ruby's own start; extraSpacing compares it with
     * visibleWidth to find how far the ruby overhangs the base.
     */
    private var furiganaEnd = 0f
    /**
     * X position of the ruby start relative to the span start, centring the ruby over
     * visibleWidth; it is negative when the ruby is wider than that.
     */
    private var furiganaOffset = 0f
    private var hasRubyAbove = false
    private var rubyShift = 0f
    /**
     * Written by draw as the room left between this span's right edge and the clip's right edge;
     * the following span reads it in measure.
     */
    private var clipGap = 0f
    private var shifted = false
    private var spanWidth = 0f
    /**
     * Set by applySpans when it sees an UnderlineSpan and cleared by the next drawUnderline.
     * Because the base always calls drawUnderline first, the ruby is underlined only when
     * furiganaSpans hold an UnderlineSpan.
     */
    private var underlinePending = false

    /**
     * Merges the span's style bits with the paint's current style and fakes any bits the resulting
     * typeface cannot supply. For example, asking for BOLD | ITALIC from a family that only yields
     * BOLD sets textSkewX to -0.25.
     */
    private fun applyStyle(span: StyleSpan, paint: Paint) {
        val typeface = paint.typeface
        val oldStyle = typeface?.style ?: 0
        val needStyle = span.style or oldStyle
        val newTypeface = if (typeface == null) Typeface.defaultFromStyle(needStyle) else
                Typeface.create(typeface, needStyle)
        val fake = needStyle and newTypeface.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = newTypeface
    }

    /**
     * Draws at most one line per pending flag, with a stroke one density unit wide, 2 pixels below
     * the given y values. paint must be a TextPaint, or the cast throws.
     */
    private fun drawUnderline(canvas: Canvas, paint: Paint, left: Float, baseline: Float, right: Float,
                              descent: Float) {
        if (!underlinePending) {
            return
        }
        val originalWidth = paint.strokeWidth
        val textPaint = paint as TextPaint
        paint.strokeWidth = textPaint.density
        canvas.drawLine(left, baseline + 2, right, descent + 2, paint)
        underlinePending = false
        textPaint.strokeWidth = originalWidth // Restore original width after drawing underline
    }

    /**
     * How far this span's ruby reaches past its base width, never negative; the next span's
     * measure reads it.
     */
    private val extraSpacing: Float
        get() = max(0f, furiganaEnd - visibleWidth)

    private fun measure(paint: Paint, text: CharSequence, start: Int, end: Int) {
        val charCount = end - start
        rubyLength = rubyText.length
        textSize = paint.textSize
        baseWidth = textSize * charCount
        fontMetrics = paint.fontMetrics

        furiganaWidth = textSize * 0.5f * rubyLength
        visibleWidth = baseWidth
        furiganaEnd = furiganaWidth
        // With equal counts, the ruby is spread so it ends half a character short of the base. For
        // textSize 20 and 2 characters in each part: extraSpace = 40 - 10 - 20 = 10, furiganaEnd =
        // 30, furiganaOffset = 5.
        if (charCount == rubyLength) {
            fit = Fit.TOO_SHORT
            extraSpace = baseWidth - textSize * 0.5f - furiganaWidth
            furiganaEnd += extraSpace
        } else if (charCount > 1 && furiganaWidth > baseWidth + textSize * 0.2f) {
            fit = Fit.TOO_LONG
            extraSpace = furiganaWidth - (baseWidth + textSize * 0.2f)
            visibleWidth = baseWidth + extraSpace
        } else if (2 <= charCount && charCount < rubyLength && furiganaWidth < baseWidth) {
            fit = Fit.TOO_SHORT
            extraSpace = baseWidth - textSize * 0.2f - furiganaWidth
            furiganaEnd = baseWidth - textSize * 0.2f
        } else {
            fit = Fit.NORMAL
        }
        furiganaOffset = (visibleWidth - furiganaEnd) / 2
        spanWidth = visibleWidth
        val spannedText = text as Spanned
        // Only the last element of the returned array is checked, as the candidate span that ends
        // at start.
        val rubySpans = spannedText.getSpans(0, start, javaClass)

        // A ruby span ending right where this one starts may need this span shifted to avoid overlap
        if (rubySpans.isNotEmpty() && spannedText.getSpanEnd(rubySpans[rubySpans.size - 1]) == start) {
            hasRubyAbove = true
            val prevSpan = rubySpans[rubySpans.size - 1]
            // The shift clears the previous ruby's overhang plus this ruby's own overhang on the
            // left, plus 5 more pixels.
            rubyShift = prevSpan.extraSpacing + (max(0f, -furiganaOffset)) + 5
            // Shifts only when the previous span's last draw left more room to the clip's right
            // edge than this span needs after shifting. clipGap stays 0 until that span has been
            // drawn.
            if (prevSpan.clipGap > spanWidth + rubyShift) {
                shifted = true
                spanWidth += rubyShift
            } else {
                shifted = false
            }
        } else {
            hasRubyAbove = false
            shifted = false
            rubyShift = 0f
        }
    }

    /**
     * Changes the paint in list order, so a RelativeSizeSpan scales whatever size an earlier
     * AbsoluteSizeSpan set; span types not listed here are ignored.
     */
    private fun applySpans(paint: Paint, list: List<Any>) {
        for (span in list) {
            when (span) {
                is StyleSpan -> {
                    applyStyle(span, paint)
                }
                is UnderlineSpan -> {
                    underlinePending = true
                }
                is AbsoluteSizeSpan -> {
                    paint.textSize = span.size.toFloat()
                }
                is TypefaceSpan -> {
                    paint.typeface = Typeface.create(span.family, paint.typeface?.style ?: 0)
                }
                is RelativeSizeSpan -> {
                    paint.textSize = paint.textSize * span.sizeChange
                }
            }
        }
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, xx: Float, top: Int, y: Int, bottom: Int,
        paint: Paint
    ) {
        if (start >= end) {
            return
        }
        val typeface = paint.typeface
        // ascent is negative, so the ruby baseline sits 1.1 ascents above the base baseline.
        // fontMetrics comes from measure, so draw throws if getSize never ran.
        val rubyY = fontMetrics!!.ascent * 1.1f
        val clipRect = Rect()
        canvas.getClipBounds(clipRect)
        // Stored for the following span's measure.
        clipGap = clipRect.right - xx - spanWidth
        // Shifts right only when measure chose to and the ruby start is not left of the clip; the
        // same test at the end restores the canvas.
        if (xx + furiganaOffset >= clipRect.left && hasRubyAbove && shifted) {
            canvas.save()
            canvas.translate(rubyShift, 0f)
        }
        // The layout has already applied the base's relative size to this paint, as getSize saw it.
        applySpans(paint, baseSpans.filter { it !is RelativeSizeSpan })
        var first: Float
        var last: Float
        if (fit == Fit.TOO_LONG) {
            val step: Float
            when {
                end - start > 1 -> {
                    // The extra width is shared among the gaps. For textSize 20, 2 characters and
                    // extraSpace 16, step is 36, so the last character ends at 56, the
                    // visibleWidth.
                    step = textSize + extraSpace / (end - start - 1)
                }
                else -> {
                    step = 0f
                }
            }
            first = 0f
            last = 0f
            for (i in start until end) {
                if (i == start) {
                    first = xx + (i - start) * step
                }
                if (i == end - 1) {
                    last = xx + (i - start) * step
                }
                canvas.drawText(text, i, i + 1, xx + (i - start) * step, y.toFloat(), paint)
            }
            drawUnderline(canvas, paint, first, y + (paint as TextPaint).density,
                last + (paint as TextPaint).textSize, y + paint.density)
        } else {
            canvas.drawText(text, start, end, xx, y.toFloat(), paint)
            drawUnderline(canvas, paint, xx, y + (paint as TextPaint).density,
                xx + (end - start) * (paint as TextPaint).textSize, y + paint.density)
            first = 0f
            last = 0f
        }
        // When the ruby would start left of the clip, the canvas moves so the ruby start lands at
        // x 0. This test and the earlier shift exclude each other, so at most one save is pending.
        if (xx + furiganaOffset < clipRect.left) {
            canvas.save()
            canvas.translate(-xx - furiganaOffset, 0f)
        }
        val textPaint = paint as TextPaint
        // Puts back the typeface seen on entry so base styles don't carry into the ruby; the size
        // comes from measure, not from any size the base spans set.
        textPaint.typeface = typeface
        textPaint.textSize = textSize * 0.5f
        applySpans(paint, furiganaSpans)
        if (fit == Fit.TOO_SHORT) {
            val step: Float
            when {
                rubyLength > 1 -> {
                    // Each ruby character gets its half-size width plus an equal share of
                    // extraSpace. For textSize 20, 2 ruby characters and extraSpace 10, step is
                    // 20, so the ruby ends at 30, the furiganaEnd.
                    step = furiganaWidth / rubyLength + extraSpace / (rubyLength - 1)
                }
                else -> {
                    step = 0f
                }
            }
            for (i in 0 until rubyLength) {
                if (i == 0) {
                    first = xx + furiganaOffset + i * step
                }
                if (i == rubyLength - 1) {
                    last = xx + furiganaOffset + i * step
                }
                canvas.drawText(rubyText, i, i + 1, xx + furiganaOffset + i * step, y + rubyY, paint)
            }
            drawUnderline(canvas, paint, first, y + rubyY, last + textPaint.textSize,
                y + rubyY)
        } else {
            canvas.drawText(rubyText, 0, rubyLength, xx + furiganaOffset, y + rubyY, paint)
            drawUnderline(canvas, paint, xx + furiganaOffset, y + rubyY,
                xx + furiganaOffset + (if (rubyLength > 1) rubyLength * textPaint.textSize else textPaint.textSize),
                y + rubyY)
        }
        // Puts back the base size recorded by measure.
        textPaint.textSize = textSize
        if (xx + furiganaOffset < clipRect.left) {
            canvas.restore()
        }
        if (xx + furiganaOffset >= clipRect.left && hasRubyAbove && shifted) {
            canvas.restore()
        }
    }

    /**
     * Measures and stores the layout state that draw uses. The width is truncated to an Int, and
     * fm is left unchanged.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (start >= end) {
            return 0
        }
        measure(paint, text, start, end)

        return spanWidth.toInt()
    }
}
