/*
 * View and drawable helpers for rounded backgrounds, RTL mirroring, padding, inflation, debounced
 * clicks and a touch zone at a view's end. setCornerBackground and createCornerSelector both build
 * rectangle GradientDrawables through applyCornerRadii, which turns a CornerType and a dp radius
 * into the eight-value radius array.
 */
package app.navigation

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.forms.localeFor
import app.resources.ColorIds
import app.review.helpers.isRtl

fun View.setCornerBackground(color: Int? = null, radius: Float? = null, corner: CornerType? = null) {
    this.background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        // With no arguments the radius is 2dp on all four corners; color is a color resource id
        // passed to ContextCompat.getColor, not a color value.
        applyCornerRadii(this, context, radius, corner ?: CornerType.BOTH_CORNER)
        setColor(
            ContextCompat.getColor(
                this@setCornerBackground.context,
                color ?: ColorIds.cornerBackground
            )
        )
    }
}

fun ImageView.mirrorForLocale() {
    if (isAtLeastNougat()) {
        // From Android N the flip depends on the language "iw", below it on "ar"; rotationY 180
        // mirrors the image horizontally.
        if (localeFor(false).language == "iw") {
            rotationY = 180f
            setPadding(
                paddingStart,
                paddingTop,
                paddingEnd,
                paddingBottom
            )
        }else {
            rotationY = 0f
        }
    }else{
        if (localeFor(false).language == "ar") {
            rotationY = 180f
            setPadding(
                paddingStart,
                paddingTop,
                paddingEnd,
                paddingBottom
            )
        } else {
            rotationY = 0f
        }
    }
}

fun View.setPaddingOptional(
    left: Int? = paddingLeft,
    top: Int? = paddingTop,
    right: Int? = paddingRight,
    bottom: Int? = paddingBottom
) {
    // Null arguments keep the current side, so setPaddingOptional(top = 8) changes only the top
    // padding.
    setPadding(
        left ?: paddingLeft,
        top ?: paddingTop,
        right ?: paddingRight,
        bottom ?: paddingBottom
    )
}

fun ViewGroup.inflateView(layoutId: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)

fun View.setDebouncedClickListener(intervalMillis: Long = 300L, action: () -> Unit) {
    // Replaces any click listener already set on the view; taps within intervalMillis of the last
    // tap are dropped.
    setOnClickListener(object :DebouncedClickListener(intervalMillis) {
        override fun onDebouncedClick(v: View) {
            action()
        }
    })
}

/**
 * Only ACTION_UP inside the hit zone is consumed. In LTR the zone lies within drawableOffset +
 * 50px of the end edge. In RTL it is the touch X within the view up to drawableOffset + 50. Returning false for every
 * other event leaves normal touch handling in place.
 */
fun View.setOnDrawableRightClickListener(drawableOffset: Int, listener: () -> Unit) {
    // extra touch area around the drawable, in pixels
    val touchMargin = 50
    // Replaces any existing touch listener. With width 400 and offset 60, an up event at x 290 or
    // more triggers in LTR, and at x 110 or less in RTL.
    setOnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_UP &&
                (!isRtl() && event.x + touchMargin >= v.width - drawableOffset || isRtl() && event.x <= drawableOffset + touchMargin)
        ) {
            listener()
            // Consuming the event stops the view's own touch handling for it, so its click
            // listener does not run for this tap.
            return@setOnTouchListener true
        }
        return@setOnTouchListener false
    }
}

fun View.getEndEdgeX(): Int {
    return if (isRtl()) {
        left
    } else {
        right
    }
}

fun ImageView.applyRtlRotation() {
    // Only rotates below Android N; from N on the view is left as it is.
    if (isAtLeastNougat())
        return
    rotationY = if (isRtl())
        180f
    else
        0f
}

fun Context.getDirectionalDrawable(drawableRes: Int): Drawable {
    val baseDrawable = resources.getDrawable(drawableRes, theme)

    return if (isAtLeastNougat()) {
        baseDrawable
    } else if (isRtl()) {
        object :
            LayerDrawable(arrayOf(baseDrawable)) {
            override fun draw(canvas: Canvas) {
                canvas.save()
                // The pivot is half the first layer's width and height, measured from the canvas
                // origin.
                canvas.rotate(
                    180f,
                    getDrawable(0).bounds.width() / 2f,
                    getDrawable(0).bounds.height() / 2f
                )
                super.draw(canvas)
                canvas.restore()
            }
        }
    } else {
        baseDrawable
    }
}

fun isAtLeastNougat(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
}

fun createCornerSelector(
    context: Context?,
    radius: Float?,
    corner: CornerType?
): StateListDrawable {
    return StateListDrawable().apply {
        // With a null context the selector has no states at all.
        if (context != null) {
            val disabledDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                applyCornerRadii(this, context, radius, corner ?: CornerType.BOTH_CORNER)
                setColor(ContextCompat.getColor(context, ColorIds.disabledBackground))
            }

            val enabledDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                applyCornerRadii(this, context, radius, corner ?: CornerType.BOTH_CORNER)
                setColor(ContextCompat.getColor(context, ColorIds.enabledBackground))
            }

            // StateListDrawable takes the first matching entry, so the disabled state comes first
            // and the empty set last as a catch-all.
            addState(intArrayOf(-android.R.attr.state_enabled), disabledDrawable)
            addState(intArrayOf(android.R.attr.state_enabled), enabledDrawable)
            addState(intArrayOf(), enabledDrawable)
        }
    }
}

private fun applyCornerRadii(
    drawable: GradientDrawable,
    context: Context,
    radius: Float?,
    corner: CornerType
) {
    val radiusPx = context.dpToPxByDensity(radius ?: 2f)
    // GradientDrawable reads the eight values as x/y radius pairs for top-left, top-right,
    // bottom-right and bottom-left; the 2dp default at density 3 gives 6px.
    val corners = FloatArray(8)
    corners.fill(0f)

    when (corner) {
        CornerType.BOTH_CORNER -> corners.fill(radiusPx)
        CornerType.TOP_CORNER -> {
            corners[0] = radiusPx
            corners[1] = radiusPx
            corners[2] = radiusPx
            corners[3] = radiusPx
        }

        CornerType.BOTTOM_CORNER -> {
            corners[4] = radiusPx
            corners[5] = radiusPx
            corners[6] = radiusPx
            corners[7] = radiusPx
        }

        // In RTL this rounds the physical bottom-right corner (indices 4-5) instead of
        // bottom-left, so the corner follows the start side.
        CornerType.BOTTOM_LEFT_ONLY -> {
            if (isRtl()) {
                corners[4] = radiusPx
                corners[5] = radiusPx
            } else {
                corners[6] = radiusPx
                corners[7] = radiusPx
            }
        }

        CornerType.BOTTOM_RIGHT_ONLY -> {
            if (isRtl()) {
                corners[6] = radiusPx
                corners[7] = radiusPx
            } else {
                corners[4] = radiusPx
                corners[5] = radiusPx
            }
        }

        CornerType.NO_CORNER -> corners.fill(0f)
    }
    drawable.cornerRadii = corners
}
