package com.qualedex.aquila.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import app.forms.formatPercent
import app.review.helpers.RtlUtils
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import app.model.MarkerShape
import app.model.ScaleType
import app.model.TableBorderStyle
import com.qualedex.aquila.view.TickScale as BoxScale
import app.navigation.dpToPx
import app.navigation.dpToPxInt
import com.qualedex.aquila.R

/**
 * Displays a Numeric Range Scale either as a row of selectable boxes ([TableBorderStyle.Boxes])
 * or as a line with ticks and labels.
 */
open class NRSScaleView @JvmOverloads constructor(context: Context,
                                                  attributes: AttributeSet? = null,
                                                  defaultStyle: Int = 0)
    : ScaleView(context, attributes, defaultStyle) {

    protected var scale: BaseTextStyle? = null
    private var barY = 0f
    private var barHeight: Float = 0f
    private var touchOldValue: Double? = null
    private var touchPending = false

    /**
     * Defining the display types based on need, one of [ScaleType] values
     */
    override var display: ScaleType? = ScaleType.None
        set(value) {
            field = value
            scaleValues.clear()
            if (value != ScaleType.None) {
                var current = minimumValue
                // This walks ascending and descending ranges alike. When minimumValue equals
                // maximumValue neither branch holds and the list stays empty.
                while (minimumValue < maximumValue && current <= maximumValue
                    || minimumValue > maximumValue && current >= maximumValue) {
                    scaleValues.add(current)
                    // Rounding after every step stops floating error from building up, so the last
                    // value can compare equal to maximumValue. For example, 0.0 to 1.0 by 0.1 ends
                    // on exactly 1.0.
                    current = roundToIncrement(current + increment)
                }
                // Smaller text is used for boxed percentages or for more than 20 values.
                if (barStyle == TableBorderStyle.Boxes && value == ScaleType.Percentage || scaleValues.size > 20) {
                    textSize = resources.getDimension(R.dimen.text_12).toInt()
                } else {
                    textSize = resources.getDimension(R.dimen.text_13).toInt()
                }
            }
            // This rebuilds the scale so that it picks up the new textSize.
            setupScale()
        }

    init {
        // The initial display value does not run its setter, so the scale is built here.
        setupScale()
    }

    /**
     * All the elements are drawn here
     * @param canvas The canvas instance
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawScale(canvas)
    }

    /**
     * Define touch behavior for this component
     * @param event The MotionEvent instance triggered by the user interaction with the Component
     * @return Whether the event was processed or not
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isClickable) return false
        if (barStyle != TableBorderStyle.Boxes)
            return super.onTouchEvent(event)

        // A hit on the marker consumes the event before any box selection.
        if (isMarkerHit(event)) return true

        val eventAction = event.action
        parent?.run {
            when (eventAction) {
                // This keeps the parent from taking the gesture between down and up.
                MotionEvent.ACTION_DOWN -> requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_UP -> requestDisallowInterceptTouchEvent(false)
            }
        }

        when (eventAction) {
            MotionEvent.ACTION_DOWN -> {
                val eventX = event.getX(0)
                val touchAreaWidth = this.width
                // The view margin is used when the scale is not a BoxScale.
                val startOffset = (scale as? BoxScale)?.labelOffset ?: super.margin
                var touchX = eventX - startOffset
                val usableWidth = touchAreaWidth - (2 * startOffset).toInt()
                // The touch is clamped to the usable width so that xRatio stays within 0..1.
                if (touchX < 0f) {
                    touchX = 0f
                } else if (touchX > usableWidth) {
                    touchX = usableWidth.toFloat()
                }
                val xRatio = touchX / usableWidth

                val oldValue = scaleValue
                // color is used here as the box count, which configureBoxScale caps at 11.
                val totalBox = (scale as? BoxScale)?.color ?: 0

                // For example, xRatio 0.45 over 11 boxes gives 4.95, which is floored to 4 in
                // whole-value mode.
                var numberOfBoxSelected = (xRatio * totalBox).toDouble()
                if (ScaleUtils.isWholeValueMode(display)) {
                    // Setting the numbers of boxes visually selected based on touch when we have display values
                    numberOfBoxSelected = Math.floor(numberOfBoxSelected)
                }

                if (minimumValue < maximumValue) {
                    // For example, with minimum 0 and scaleFactor 1, four boxes selected gives 4.
                    // The result is then clamped into the range.
                    val selectedValue = minimumValue + numberOfBoxSelected *
                            ((scale as? BoxScale)?.scaleFactor ?: 0.0)
                    scaleValue = if (selectedValue < minimumValue) {
                        minimumValue
                    } else if (selectedValue > maximumValue) {
                        maximumValue
                    } else {
                        selectedValue
                    }
                } else {
                    // For descending ranges the value moves down from minimumValue, so the clamps
                    // are reversed.
                    val selectedValue = minimumValue - numberOfBoxSelected *
                            ((scale as? BoxScale)?.scaleFactor ?: 0.0)
                    scaleValue = if (selectedValue > minimumValue) {
                        minimumValue
                    } else if (selectedValue < maximumValue) {
                        maximumValue
                    } else {
                        selectedValue
                    }
                }
                // The value is mirrored for RTL. For example, on 0..10 a raw value of 3 becomes 10
                // - 3 + 0 = 7.
                if (RtlUtils.isRtl()) {
                    val currentValue = scaleValue ?: return false
                    scaleValue = maximumValue - currentValue + minimumValue
                }
                // If we have skip field ON we will set the value to null here
                if (isFieldSkipEnabled && scaleValue != null) {
                    // indexOf gives -1 when oldValue is null or not a listed value. Touching the
                    // box that holds the previous value then clears the selection.
                    val numberOfBoxSelectedForSkipField = if (display == ScaleType.None) {
                        (0 until (scale as BoxScale).color).indexOfFirst { box ->
                            val range = getBoxRange(scale as BoxScale, box)
                            oldValue?.toInt() in range.first.toInt()..range.second.toInt()
                        }
                    } else {
                        scaleValues.indexOf(oldValue)
                    }
                    val skipMinAndMax =
                        getBoxRange(scale as BoxScale, numberOfBoxSelectedForSkipField)
                    if (scaleValue!! in skipMinAndMax.first..skipMinAndMax.second) {
                        scaleValue = null
                    }
                }
                // Only triggering if there is no label or if the value was cleared
                if (display == ScaleType.None || scaleValue == null) {
                    // In labelled modes the listener is fired from drawSelectableBox on the
                    // redraw, so here it fires only for None or a cleared value.
                    valueChangeListener?.onValueChanged(this, oldValue, scaleValue)
                } else {
                    touchOldValue = oldValue
                    touchPending = true
                }
                // The redraw runs drawBoxes, which may snap scaleValue to the value of the box
                // that was hit.
                invalidate()
            }
        }
        return true
    }

    /**
     * All the drawing method are defined here
     * @param canvas The canvas instance
     */
    private fun drawScale(canvas: Canvas) {
        var barX = this.margin
        var barWidth = (this.width - this.margin * 2).toFloat()
        if (barStyle == TableBorderStyle.Boxes) {
            if (scale is BoxScale) {
                barX = (scale as BoxScale).labelOffset
                val totalWidth = width - 2 * (scale as BoxScale).labelOffset
                barWidth = totalWidth.toFloat()
                // Box count and width are recomputed on every draw, since width and display may
                // have changed.
                configureBoxScale(scale as BoxScale, barWidth)
            }
            drawBoxes(canvas, barX, barY, barWidth, barHeight)
        } else {
            // A triangle marker gets the line lower, at 55% of the height, to leave room above it.
            barY = if (markerStyle == MarkerShape.Triangle) height * 0.55f else height * 0.4f

            drawLineScale(canvas, barX, barY, barWidth, barHeight, barStyle)
            drawMarker(canvas, barX, barY, barWidth, barHeight, Matrix())
        }
    }

    /**
     * Setting up configuration to draw Boxes Scale in case of Number Range Scale
     * @param scale The base scale which tells about the basic configuration of STMV's Scale
     * @param barWidth To get the maximum possible width for scale
     */
    private fun configureBoxScale(scale: BoxScale, barWidth: Float) {
        display?.let {
            when (it) {

                ScaleType.None -> {
                    // For example, 0..20 gives 21 integers and 11 boxes, so each box spans 21 / 11
                    // ≈ 1.909 values.
                    val range = maximumValue.toInt() - minimumValue.toInt() + 1
                    scale.color = min(11, range)
                    scale.scaleFactor = (maximumValue - minimumValue + 1) / scale.color
                }
                else -> {
                    scale.color = min(11, scaleValues.size)
                    scale.scaleFactor = abs(increment)
                }
            }
        } ?: run {
            scale.color = min(11, scaleValues.size)
            scale.scaleFactor = abs(increment)
        }
        // Each box is the bar width less the 10 gaps, divided by the count. For example, (600 - 10
        // * 4) / 11 ≈ 50.9 px.
        scale.majorTickLength =
            (barWidth - ((scale.color - 1) * scale.minorTickLength)) / scale.color
    }

    /**
     * Draws the scale as a line with ticks and a label under every tick.
     * @param canvas The canvas instance
     * @param barX x-position of the scale
     * @param barY y-position of the scale
     * @param barWidth Width of the scale
     * @param barHeight Height of the scale
     * @param barStyle With [TableBorderStyle.LineBeginEnd] only the first and the last tick are drawn
     */
    private fun drawLineScale(canvas: Canvas, barX: Float, barY: Float, barWidth: Float, barHeight: Float,
                              barStyle: TableBorderStyle?) {
        val lineScale = scale as? BarScale ?: return
        val path = Path()
        path.moveTo(barX, barY)
        val barEndX = barX + barWidth
        path.lineTo(barEndX, barY)
        canvas.drawPath(path, lineScale.paint)
        // Inner ticks are shorter than the ticks at both ends
        val innerTickHalfLength = barHeight / 1.8f
        val boundsRect = Rect()
        // The height of a digit is measured to place labels below the line.
        lineScale.paint.getTextBounds("1", 0, 1, boundsRect)
        val textHeight = boundsRect.height()
        val labelY = if (display == ScaleType.WholeNumbers) {
            barY + barHeight + textHeight + paddingBetweenLabels
        } else {
            height - lineScale.labelBottomPadding
        }
        lineScale.labelsBottom = textHeight + labelY
        path.reset()
        // Whole-value mode draws one tick per integer, whatever scaleValues holds.
        val lastIndex = if (ScaleUtils.isWholeValueMode(display)) {
            maximumValue.toInt() - minimumValue.toInt()
        } else {
            scaleValues.size - 1
        }
        val allIndexes = (0..lastIndex).toList()
        // With LineBeginEnd both the ticks and the labels appear only at the two ends.
        val tickIndexes = if (barStyle == TableBorderStyle.LineBeginEnd) listOf(0, lastIndex) else allIndexes
        for (index in tickIndexes) {
            // For example, index 5 of 10 on a 400 px bar sits at 200 px from the start.
            val tickOffset = index.toFloat() / lastIndex * barWidth
            val tickX = if (RtlUtils.isRtl()) barEndX - tickOffset else tickOffset + barX
            if (index != 0 && index != lastIndex) {
                path.moveTo(tickX, barY - innerTickHalfLength)
                path.lineTo(tickX, barY + innerTickHalfLength)
            } else {
                path.moveTo(tickX, barY - barHeight)
                path.lineTo(tickX, barY + barHeight)
            }
            if (ScaleUtils.isWholeValueMode(display)) {
                // In whole-value mode the label is the tick index offset by minimumValue.
                canvas.drawText((index + minimumValue).roundToInt().toString(), tickX, labelY, lineScale.textPaint)
            } else if (display == ScaleType.Percentage) {
                canvas.drawText("${(scaleValues[index] * 100).roundToInt()}%", tickX, labelY, lineScale.textPaint)
            } else if (hasFractionalIncrement()) {
                canvas.drawText(scaleValues[index].toString(), tickX, labelY, lineScale.textPaint)
            } else {
                canvas.drawText(scaleValues[index].toInt().toString(), tickX, labelY, lineScale.textPaint)
            }
        }
        // All ticks are gathered in one path and drawn with a single call.
        canvas.drawPath(path, lineScale.paint)
    }

    /**
     * Draws boxes which can be selected by user interaction.
     * @param canvas The canvas instance
     * @param barX x-position of the scale
     * @param barY y-position of the scale
     * @param barWidth Width of the scale
     * @param barHeight Height of the scale
     */
    private fun drawBoxes(canvas: Canvas, barX: Float, barY: Float, barWidth: Float, barHeight: Float) {
        val boxScale = scale as? BoxScale ?: return
        val boundsRect = Rect()
        boxScale.textPaint.getTextBounds("0", 0, 1, boundsRect)
        // The baseline is the box centre plus half the digit height, which centres the label
        // vertically.
        val textBottomY = barY + barHeight / 2 + boundsRect.height() / 2
        for (i in 0 until boxScale.color) {
            val boxX = if (RtlUtils.isRtl())
                // In RTL, box i is placed leftward from the right edge by i box widths and i gaps.
                barX + barWidth - (boxScale.majorTickLength + (i * boxScale.majorTickLength) + (i * boxScale.minorTickLength))
            else
                barX + (i * boxScale.majorTickLength) + (i * boxScale.minorTickLength)
            val path = Path()
            path.addRect(boxX, barY, boxX + boxScale.majorTickLength, barY + barHeight, Path.Direction.CW)
            canvas.drawPath(path, boxScale.fillPaint)

            if (display == ScaleType.None) {
                val minMax = getBoxRange(boxScale, i)
                val minimum = minMax.first.toInt()
                val maximum = minMax.second.toInt()

                // If the scale is having no label but still has a condition where typed value should matches the label
                // then we are looping through the range of values of the box and checking if that matches to selected
                // value
                val boxRange = minimum..maximum
                // The selection matches when the integer part of the value falls in the box's
                // inclusive integer range.
                if (scaleValue?.toInt() in boxRange) {
                    // Selection based expression matches, we will show correct selection color
                    canvas.drawPath(path, boxScale.minorPaint)
                } else {
                    canvas.drawPath(path, boxScale.majorPaint)
                }

                // To show the middle value of the box
                val labelX: Int = (minimum + maximum) / 2
                canvas.drawText(labelX.toString(), boxX + (boxScale.majorTickLength / 2), textBottomY, boxScale.textPaint)
            } else {
                // If the scale is having some label then we are comparing current ITEM value with scale value
                val minMax = getBoxRange(boxScale, i)
                val minimum = minMax.first
                val maximum = minMax.second
                // Minimum and Maximum value can be -ve and +ve both, based on CP, that's why we are considering two cases.
                if (minimumValue < maximumValue) {
                    // CASE 1: When Minimum is less than Maximum. (From Left to Right)
                    scaleValue?.run {
                        // If it is RTL we would again do MAX - Scale Value + Min in [onTouchEvent]
                        drawSelectableBox((!RtlUtils.isRtl() && this >= minimum && this < maximum)
                                || (RtlUtils.isRtl() && this > minimum && this <= maximum), canvas, path, boxScale, i)
                    } ?: canvas.drawPath(path, boxScale.majorPaint)
                } else {
                    // CASE 2: When Minimum is greater than Maximum. (From Right to Left)
                    scaleValue?.run {
                        // If it is RTL we would again do MAX - Scale Value + Min in [onTouchEvent]
                        drawSelectableBox((!RtlUtils.isRtl() && this > minimum && this <= maximum) ||
                                (RtlUtils.isRtl() && this >= minimum && this < maximum), canvas, path, boxScale, i)
                    } ?: canvas.drawPath(path, boxScale.majorPaint)
                }
                if (display == ScaleType.Percentage) {
                    canvas.drawText(formatPercent((scaleValues[i] * 100).roundToInt()),
                        boxX + (boxScale.majorTickLength / 2), textBottomY, boxScale.textPaint)
                } else {
                    if (this.hasFractionalIncrement()) {
                        canvas.drawText(scaleValues[i].toString(),
                            boxX + (boxScale.majorTickLength / 2), textBottomY, boxScale.textPaint)
                    } else {
                        canvas.drawText(scaleValues[i].toInt().toString(),
                            boxX + (boxScale.majorTickLength / 2), textBottomY, boxScale.textPaint)
                    }
                }
            }
        }
    }

    /**
     * Based on selection of Box, we do changing color of the boxes
     * @param shouldChangeColor This determines which color should be drawn,
     * if true the value is changed based on box pressed and a particular color is drawn.
     * @param canvas The canvas instance
     * @param path This is the block drawn
     * @param scale The base scale which tells about the basic configuration of STMV's Scale
     * @param i the index where this box is getting drawn, based on this we decide minimum and maximum value for box.
     */
    private fun drawSelectableBox(shouldChangeColor: Boolean, canvas: Canvas, path: Path, scale: BoxScale, i: Int) {
        if (shouldChangeColor) {
            // In labelled modes the selection is settled during drawing: the listener fires here
            // when the value changes and scaleValue snaps to the box's listed value.
            val previousValue = if (touchPending) touchOldValue else scaleValue
            touchPending = false
            if (previousValue != scaleValues[i]) {
                valueChangeListener?.onValueChanged(this, previousValue, scaleValues[i])
            }
            scaleValue = scaleValues[i]
            canvas.drawPath(path, scale.minorPaint)
        } else {
            canvas.drawPath(path, scale.majorPaint)
        }
    }

    /**
     * For RTL we need to reverse the values based on label youth are selecting or
     * based on number of box user is selecting
     * @param boxScale NRS has scale properties it holds every view configuration
     * @param index This defines position of this label in reference to scale
     * @return A pair of min and max values
     */
    private fun getBoxRange(boxScale: BoxScale, index: Int): Pair<Double, Double> {
        val min: Double
        val max: Double
        when {
            ScaleUtils.isWholeValueMode(display) -> {
                // A box spans scaleFactor whole values. For example, with scaleFactor 1, minimum 0
                // and index 4, the box covers 4..4.
                min = minimumValue + index * boxScale.scaleFactor
                max = min + boxScale.scaleFactor.toInt() - 1
            }
            RtlUtils.isRtl() -> {
                if (minimumValue < maximumValue) {
                    // RTL and Minimum less than Maximum
                    val rtlMin = minimumValue + index * boxScale.scaleFactor - increment
                    min = roundToIncrement(rtlMin)
                    max = roundToIncrement(min + boxScale.scaleFactor)
                } else {
                    // RTL and Minimum greater than Maximum
                    val rtlMax = minimumValue - index * boxScale.scaleFactor - increment
                    max = roundToIncrement(rtlMax)
                    min = roundToIncrement(max - boxScale.scaleFactor)
                }
            }
            else -> {
                if (minimumValue < maximumValue) {
                    // LTR and Minimum less than Maximum
                    val ltrMin = minimumValue + index * boxScale.scaleFactor
                    min = roundToIncrement(ltrMin)
                    max = roundToIncrement(min + boxScale.scaleFactor)
                } else {
                    // LTR and Minimum greater than Maximum
                    val ltrMax = minimumValue - index * boxScale.scaleFactor
                    max = roundToIncrement(ltrMax)
                    min = roundToIncrement(max - boxScale.scaleFactor)
                }
            }
        }
        return min to max
    }

    /**
     * Returns _true_ when the [increment] value is not a whole number, i.e. the remainder of
     * its absolute value divided by 1 is not 0.
     */
    private fun hasFractionalIncrement(): Boolean {
        // For example, 0.5 gives true and 2.0 gives false.
        return abs(increment) % 1 != 0.0
    }

    /**
     * Defining the scale styles needed from the start
     */
    private fun setupScale() {
        context.resources.displayMetrics?.run {
            if (barStyle == TableBorderStyle.Boxes) {
                scale = BoxScale(this)
                defaultHeight = dpToPxInt(this, 80f)
                barY = dpToPx(this, 30f)
                barHeight = dpToPx(this, 48f)
            } else {
                scale = BarScale(this)
                barHeight = dpToPx(this, 20f)
            }

            // The text size is applied after the scale is created, so a new scale gets the current
            // size.
            scale?.applyTextSize(textSize)
        }
    }

    /**
     * Returns a Double value, but with precision based on the appropriate amount of significant figures
     *
     * @param value The double which needs to be rounded
     * @return [value] was rounded to it's appropriate decimal figures
     */
    private fun roundToIncrement(value: Double): Double {
        // The decimal string form of the double is used so binary rounding error is not carried
        // into BigDecimal. For example, 0.1 + 0.2 gives "0.30000000000000004", which is then cut
        // back to the increment's scale.
        val bigValue = BigDecimal(value.toString())
        // scale() counts the decimal places of the increment, and that count is used as
        // the number of decimal places. For example, increment 0.5 gives 1 place, so
        // 0.30000000000000004 becomes 0.3.
        val numSignificantFigures = BigDecimal(increment.toString()).scale()
        return bigValue.setScale(numSignificantFigures, RoundingMode.HALF_UP).toDouble()
    }
}
