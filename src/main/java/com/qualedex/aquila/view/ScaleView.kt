/*
 * A base View that turns touches along a track into a value inside a minimum–maximum range, draws
 * a marker at that value and reports each change to an optional listener. Styled attributes read
 * in init set the orientation, bar style, marker sizes and marker shape, and the markerStyle
 * setter builds the MarkerPainter from the sizes held at that moment. onTouchEvent maps a touch to
 * a fraction of the track, percentToValue turns that fraction into a value (rounded, or snapped to
 * scaleValues), and the result is stored in scaleValue before a redraw. drawMarker records
 * marker.bounds, which the single-tap handler and isMarkerHit test so that a tap on the marker
 * clears the value. onMeasure swaps the default width and height when the orientation is vertical.
 */
package com.qualedex.aquila.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import app.review.helpers.RtlUtils
import app.model.ScaleType as DisplayMode
import app.model.MarkerShape
import app.model.Orientation
import app.model.TableBorderStyle
import app.resources.StyleableResourceIds
import app.navigation.dpToPx
import app.navigation.dpToPxInt

/**
 * Base class for scale views.
 *
 * The ScaleView exposes a ValueChangeListener2.
 * The listener is notified when the value property changes. A single tap on the marker clears the value.
 */
abstract class ScaleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle) {
    /**
     * Shared palette in which several public roles resolve to the same color; for example,
     * primaryColor and accentColor are both the blue rgb(51, 116, 200), and axisColor and
     * textColor are both the charcoal.
     */
    companion object {
        private val SLATE_COLOR = Color.rgb(64, 69, 75)
        private val GRAY_COLOR = Color.rgb(137, 137, 137)
        private val BLUE_COLOR = Color.rgb(51, 116, 200)
        private val CHARCOAL_COLOR = Color.rgb(51, 51, 51)

        val axisColor = CHARCOAL_COLOR
        val tickColor = GRAY_COLOR
        val textColor = CHARCOAL_COLOR
        val labelColor = SLATE_COLOR
        val primaryColor = BLUE_COLOR
        val accentColor = BLUE_COLOR
    }

    /**
     * An interface that allows subscribers to be notified when the value property of the scaleView changes
     */
    fun interface ValueChangeListener2 {
        /**
         * previousValue is the value held before the change, and newValue is null when a single
         * tap on the marker clears the value.
         */
        fun onValueChanged(
            view: ScaleView,
            previousValue: Double?,
            newValue: Double?,
        )
    }

    /**
     * Read from the markerWidth attribute in init (default 6f) and passed unchanged to
     * MarkerPainter, so it only takes effect when the painter is built after it is set.
     */
    private var markerWidth = 0f

    /**
     * Recomputed on every onMeasure from baseHeight, the triangle marker extra and the label
     * allowance.
     */
    protected var defaultHeight: Int = 0

    /**
     * Set to 15dp in init; onTouchEvent removes this inset from each end of the track before
     * computing a percentage.
     */
    var margin = 0f

    var valueChangeListener: ValueChangeListener2? = null

    protected lateinit var marker: MarkerPainter

    /**
     * Candidate values for snapping when display is not None; it must hold at least one entry in
     * that mode, because snapToNearestScaleValue reads index 0 first.
     */
    protected var scaleValues = ArrayList<Double>()

    var scaleType: ScaleType? = null

    var isFieldSkipEnabled: Boolean = false

    open var barStyle: TableBorderStyle? = null

    open var orientation: Orientation? = null

    open var display: DisplayMode? = DisplayMode.None

    var increment: Double = 1.0
        set(value) {
            // The sign follows the direction of the current range, so the range should be set
            // first; with min 0 and max 10, setting 2 stores 2, and with min 10 and max 0 it
            // stores -2.
            field = if (minimumValue < maximumValue) value else -value
        }

    open var markerStyle: MarkerShape? = null
        set(value) {
            // Rebuilds the painter with the current marker and label sizes; assigning null keeps
            // the previous painter while the field becomes null.
            value?.let {
                marker = MarkerPainter(it, context.resources.displayMetrics, markerWidth, markerHeight, labelWidth, labelHeight)
            }
            field = value
        }

    var minimumValue: Double = 0.0
        set(value) {
            field = value
            // Ensure the value is not less than the min allowed
            scaleValue?.let {
                // Pulls a held value up to the new minimum through the scaleValue setter, so it
                // passes the range check; for example, a value of 3 becomes 5 when the minimum is
                // set to 5.
                if (it < value) {
                    scaleValue = value
                }
            }
        }

    var maximumValue: Double = 101.0
        set(value) {
            field = value
            // Ensure the value is not greater than the max allowed
            scaleValue?.let {
                // Pulls a held value down to the new maximum; for example, with the default
                // maximum of 101, setting the maximum to 50 turns a value of 80 into 50.
                if (it > value) {
                    scaleValue = value
                }
            }
        }

    /**
     * Reflects the value of the chosen position of the Scale
     */
    var scaleValue: Double? = null
        set(value) {
            if (value != null) {
                // Accepts both ascending and descending ranges: with min 0 and max 100, 150 throws
                // IllegalArgumentException, and with min 100 and max 0, 50 passes; when min equals
                // max, neither clause applies and any value passes.
                require(
                    !(
                        minimumValue < maximumValue && (value < minimumValue || value > maximumValue) ||
                            minimumValue > maximumValue && (value < maximumValue || value > minimumValue)
                    ),
                ) {
                    "The scaleValue is not in the range $minimumValue–$maximumValue: $value"
                }
            }
            field = value
        }

    var axisLabels: List<String>? = null

    open var textSize: Int? = null

    private var markerHeight = 0f

    private var labelWidth = 0f

    private var labelHeight = 0f

    protected var paddingBetweenLabels = 0

    /**
     * Fed only through isMarkerHit, so single-tap detection sees only touches that fall inside the
     * marker bounds.
     */
    private var gestureDetector: GestureDetectorCompat

    /**
     * Default track dimensions in pixels, converted from 280dp by 80dp in init.
     */
    private var baseWidth = 0

    private var baseHeight = 0

    protected var defaultWidth: Int = 0

    // region Custom View Initialization

    init {
        // Enum attributes are read as ordinals that index values() directly, so each attribute's
        // integer must match the enum's declaration order; recycle runs in finally even if a read
        // throws.
        context.obtainStyledAttributes(attrs, StyleableResourceIds.ScaleView).apply {
            try {
                orientation =
                    Orientation.values()[
                        getInt(
                            StyleableResourceIds.ScaleView_orientation,
                            Orientation.Horizontal.ordinal,
                        ),
                    ]

                barStyle =
                    TableBorderStyle.values()[
                        getInt(
                            StyleableResourceIds.ScaleView_barStyle,
                            TableBorderStyle.Bare.ordinal,
                        ),
                    ]

                markerWidth = getFloat(StyleableResourceIds.ScaleView_markerWidth, 6f)
                markerHeight = getFloat(StyleableResourceIds.ScaleView_markerHeight, 7.5f)
                labelWidth = getFloat(StyleableResourceIds.ScaleView_labelWidth, 10f)
                labelHeight = getFloat(StyleableResourceIds.ScaleView_labelHeight, 10f)
                paddingBetweenLabels = getDimensionPixelSize(StyleableResourceIds.ScaleView_paddingBetweenLabels, 0)

                // Assigned after the four size fields so the setter builds the painter with the
                // attribute sizes rather than the zero initial values.
                markerStyle =
                    MarkerShape.values()[
                        getInt(
                            StyleableResourceIds.ScaleView_markerStyle,
                            MarkerShape.Line.ordinal,
                        ),
                    ]

                isClickable = getBoolean(StyleableResourceIds.ScaleView_clickable, true)
                // Yields -1 when the attribute is absent.
                textSize = getDimensionPixelSize(StyleableResourceIds.ScaleView_textSize, -1)
            } finally {
                recycle()
            }
        }

        context.resources.displayMetrics!!.apply {
            baseWidth = dpToPxInt(280f)
            baseHeight = dpToPxInt(80f)
            margin = dpToPx(15f)
        }

        markerStyle?.let {
            marker = MarkerPainter(it, context.resources.displayMetrics, markerWidth, markerHeight, labelWidth, labelHeight)
        }

        gestureDetector =
            GestureDetectorCompat(context, GestureListener())
    }

    // endregion
    // region Base View

    /**
     * GestureListener triggers the ValueChangeListener2 when the marker is tapped once to reset it.
     */
    internal inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Notifies with the old value and null before clearing it; clearing bounds stops further
         * hits until drawMarker stores new bounds. Returns true whether or not the tap landed on
         * the marker.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            marker.bounds?.let {
                if (it.contains(e.x, e.y)) {
                    valueChangeListener?.onValueChanged(this@ScaleView, scaleValue, null)
                    scaleValue = null
                    marker.bounds = null
                    invalidate()
                }
            }
            return true
        }
    }

    /**
     * snapToNearestScaleValue returns the nearest value of scale items.
     */
    private fun snapToNearestScaleValue(target: Double): Double {
        // Linear scan for the smallest absolute difference; ties keep the earlier entry because of
        // the strict comparison. For [0, 5, 10], a target of 7.4 gives differences 7.4, 2.4 and
        // 2.6 and returns 5, and a target of 7.5 ties at 2.5 and also returns 5.
        var closest = 0
        var minDiff = Math.abs(scaleValues[0] - target)

        for (i in 1 until scaleValues.size) {
            val diff = Math.abs(scaleValues[i] - target)
            if (diff < minDiff) {
                minDiff = diff
                closest = i
            }
        }
        return scaleValues[closest]
    }

    /**
     * With the default range of 0–101 this is true; a descending range gives a negative span and
     * so is false.
     */
    private fun hasWideRange(): Boolean = maximumValue - minimumValue >= 20.0

    /**
     * isMarkerHit returns true when a value is set, field skip is enabled and the gesture detector
     * handles a touch inside the marker bounds
     */
    protected fun isMarkerHit(touchEvent: MotionEvent): Boolean =
        scaleValue?.let { it ->
            if (isFieldSkipEnabled) {
                // Touches reach the gesture detector only when a value is set, field skip is
                // enabled and the touch lies inside the last drawn bounds; the result is true only
                // if the detector reports the event as handled.
                marker.bounds?.let {
                    it.contains(touchEvent.x, touchEvent.y) &&
                        gestureDetector.onTouchEvent(touchEvent)
                }
            } else {
                false
            }
        } == true

    /**
     * Percent to value
     */
    fun percentToValue(percent: Double): Double =
        if (display == DisplayMode.None) {
            // Rounds the offset from the minimum to a whole number, ignoring increment; with min
            // 0, max 101 and percent 0.5, the offset 50.5 rounds to 51.
            minimumValue + Math.round((maximumValue - minimumValue) * percent)
        } else {
            // Computes the unrounded value in the same way and then returns the nearest entry of
            // scaleValues.
            snapToNearestScaleValue(minimumValue + (maximumValue - minimumValue) * percent)
        }

    /**
     * Draws the marker using its style, shape and the orientation
     */
    protected fun drawMarker(
        canvas: Canvas,
        xStart: Float,
        markerOffset: Float,
        xEnd: Float,
        lineOffset: Float,
        flip: Matrix,
    ) {
        val value = scaleValue ?: return
        // Scales the value's position in the range onto the track length xEnd; with min 0, max
        // 100, value 25 and xEnd 200, the fraction is 50, so x is xStart + 50, or xStart + 150 in
        // horizontal RTL.
        val fraction = (((value - minimumValue).toFloat() / (maximumValue - minimumValue)) * xEnd.toFloat()).toFloat()
        val x =
            if (RtlUtils.isRtl() && orientation == Orientation.Horizontal) {
                xStart + xEnd - fraction
            } else {
                xStart + fraction
            }
        val touchTarget = RectF()
        val halfSizeInPixels = 44f
        // The touch target is an 88-by-88 box centred on the marker, larger than the drawn shape
        // so it is easier to tap.
        touchTarget.set(x - halfSizeInPixels, markerOffset - halfSizeInPixels, x + halfSizeInPixels, markerOffset + halfSizeInPixels)
        val markerPath =
            Path().apply {
                when (markerStyle) {
                    MarkerShape.Circle -> addCircle(x, markerOffset, marker.radius, Path.Direction.CW)
                    // X and BoldX share the same path: two diagonals of half-length markerSize
                    // crossing at the marker point.
                    MarkerShape.X, MarkerShape.BoldX -> {
                        val offset = marker.markerSize
                        moveTo(x - offset, markerOffset - offset)
                        lineTo(x + offset, markerOffset + offset)
                        moveTo(x + offset, markerOffset - offset)
                        lineTo(x - offset, markerOffset + offset)
                    }
                    MarkerShape.Line -> {
                        // The stroke width depends on whether the range spans at least 20.
                        if (hasWideRange()) {
                            marker.applyLineStartWidth()
                        } else {
                            marker.applyLineEndWidth()
                        }
                        moveTo(x, markerOffset - lineOffset)
                        lineTo(x, markerOffset + lineOffset)
                    }
                    MarkerShape.Triangle -> {
                        val size = marker.triangleHeight
                        val offset = marker.markerSize
                        // In vertical RTL the triangle sits below the line, pointing up, and the
                        // touch target moves with it; otherwise it sits above the line, pointing
                        // down. Its apex is lineOffset + size from the centre, and its base is 2 *
                        // markerSize further out.
                        if (RtlUtils.isRtl() && orientation == Orientation.Vertical) {
                            moveTo(x, markerOffset + lineOffset + size)
                            lineTo(x - offset, markerOffset + lineOffset + size + 2 * offset)
                            lineTo(x + offset, markerOffset + lineOffset + size + 2 * offset)
                            lineTo(x, markerOffset + lineOffset + size)
                            touchTarget.set(
                                x - halfSizeInPixels,
                                markerOffset + lineOffset + size - halfSizeInPixels,
                                x + halfSizeInPixels,
                                markerOffset + lineOffset + size + halfSizeInPixels,
                            )
                        } else {
                            moveTo(x, markerOffset - lineOffset - size)
                            lineTo(x - offset, markerOffset - lineOffset - size - 2 * offset)
                            lineTo(x + offset, markerOffset - lineOffset - size - 2 * offset)
                            lineTo(x, markerOffset - lineOffset - size)
                            touchTarget.set(
                                x - halfSizeInPixels,
                                markerOffset - lineOffset - size - halfSizeInPixels,
                                x + halfSizeInPixels,
                                markerOffset - lineOffset - size + halfSizeInPixels,
                            )
                        }
                    }
                    else -> {}
                }
            }
        // The path and the touch target go through the same flip matrix so the stored bounds match
        // the drawn marker; mapRect replaces the rectangle with the bounding box of its mapped
        // corners.
        markerPath.transform(flip)
        canvas.drawPath(markerPath, marker.paint)
        flip.mapRect(touchTarget)
        marker.bounds = touchTarget
    }

    override fun onDraw(canvas: Canvas) {
        // Draws only the background; the axis, the labels and the marker call are left to
        // subclasses.
        background?.draw(canvas)
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val sizeLabel =
            if (barStyle == TableBorderStyle.WholeNumbers) {
                // The WholeNumbers style reserves an extra 50dp of default height for labels.
                context.resources.displayMetrics.dpToPxInt(50f)
            } else {
                0
            }
        if (markerStyle == MarkerShape.Triangle) {
            if (orientation == Orientation.Horizontal) {
                // A triangle marker adds twice markerSize to defaultHeight when horizontal and to
                // defaultWidth when vertical.
                defaultHeight = baseHeight + 2 * marker.markerSize.toInt()
                defaultWidth = baseWidth
            } else {
                defaultHeight = baseHeight
                defaultWidth = baseWidth + 2 * marker.markerSize.toInt()
            }
        } else {
            defaultHeight = baseHeight
            defaultWidth = baseWidth
        }
        defaultHeight += sizeLabel

        // An EXACTLY spec keeps the parent's size, AT_MOST takes the smaller of the default and
        // the limit, and UNSPECIFIED takes the default; in vertical orientation the width uses
        // defaultHeight.
        if (wMode != MeasureSpec.EXACTLY) {
            val w =
                if (orientation == Orientation.Horizontal) {
                    defaultWidth
                } else {
                    defaultHeight
                }
            widthSize =
                when (wMode) {
                    MeasureSpec.AT_MOST -> Math.min(w, widthSize)
                    else -> w
                }
        }

        // The height mirrors the width logic, using defaultWidth in vertical orientation.
        if (hMode != MeasureSpec.EXACTLY) {
            val h =
                if (orientation == Orientation.Horizontal) {
                    defaultHeight
                } else {
                    defaultWidth
                }
            heightSize =
                when (hMode) {
                    MeasureSpec.AT_MOST -> Math.min(h, heightSize)
                    else -> h
                }
        }

        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets a non-clickable view pass touches on to other handlers.
        if (!isClickable) {
            return false
        }

        // A touch consumed as a tap on the marker does not also move the value.
        if (isMarkerHit(event)) {
            return true
        }

        val screenX = event.getX(0)

        val action = event.action
        parent?.run {
            when (action) {
                // Keeps the parent from intercepting touches during a drag and releases it on
                // ACTION_UP.
                MotionEvent.ACTION_DOWN -> requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_UP -> requestDisallowInterceptTouchEvent(false)
            }
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            val (xy, size) =
                if (orientation == Orientation.Horizontal) {
                    screenX to width
                } else {
                    event.getY(0) to height
                }
            // The track is the view length minus a margin at each end, and the position is
            // inverted for vertical or RTL layouts and then clamped. With a width of 330px and a
            // margin of 15, a touch at x = 165 gives 150/300 = 0.5; under RTL, a touch at x = 45
            // gives 300 - 30 = 270, or 0.9.
            val trackSize = size - (2 * margin).toInt()
            var newX = xy - margin
            if (orientation == Orientation.Vertical || RtlUtils.isRtl()) {
                newX = trackSize - newX
            }

            newX =
                when {
                    newX < 0 -> 0f
                    newX > trackSize -> trackSize.toFloat()
                    else -> newX
                }

            val percent = (newX / trackSize)
            val previousValue = scaleValue
            val newValue = percentToValue(percent.toDouble())

            // Assigning through the setter applies the range check to the computed value.
            scaleValue = newValue

            if (scaleValue != null || marker.bounds?.contains(event.x, event.y) == false) {
                // The listener receives the value held before this touch along with the new one.
                valueChangeListener?.onValueChanged(this, previousValue, newValue)
            }

            scaleValue = newValue

            // The redraw lets drawMarker move the marker and refresh marker.bounds for later hit
            // tests.
            invalidate()
        }
        // Consuming ACTION_DOWN keeps the later MOVE and UP events of the gesture coming to this
        // view.
        return true
    }
    // endregion
}
