/*
 * Builds cell backgrounds and adjusts text views. The shape builders all fill with the cell
 * background colour and differ only in which edges they stroke; left and right edges are added
 * only when the smallest screen width is at least 600dp. setSelectableBackground combines a
 * selected shape and a default shape in one state list. The text helpers either enable uniform
 * autosizing or force a group of views to their smallest size, and a decimal input filter vets
 * edits to a NumericField.
 */
package app.navigation

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.text.InputFilter
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.resources.ColorIds
import app.resources.DimenIds
import com.qualedex.aquila.view.BoxEdgeDrawable
import form.field.NumericField
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale

/**
 * The selected entry must be added first, because a StateListDrawable uses the first matching
 * entry and the empty state set matches every state.
 */
fun View.setSelectableBackground() {
    val stateDrawable = StateListDrawable()
    val strokeWidth = dpToPxByDensity(context, 2f)

    stateDrawable.addState(
        intArrayOf(android.R.attr.state_selected),
        createSelectedShape(context, strokeWidth)
    )

    stateDrawable.addState(
        IntArray(0),
        createDefaultShape(context)
    )

    background = stateDrawable
}

// Turns "mm" (month), "nn" (minutes) and "rr" (am/pm) into SimpleDateFormat tokens
fun String.normalizeDatePattern() =
    this
        .replace("mm", "MM")
        .replace("nn", "mm")
        .replace("rr", "a")

/**
 * Null views are skipped, and missing dimension ids fall back to the default autosize dimens.
 * Sizes are truncated to whole pixels and stepped in 2 px increments.
 */
fun Context.setUniformAutoSizeText(textViews: Array<out TextView?>, minDimension: Int? = null, maxDimension: Int? = null) {
    val minTextSize = getDimensionFloat(minDimension ?: DimenIds.autoSizeMinTextSize).toInt()
    val maxTextSize = getDimensionFloat(maxDimension ?: DimenIds.autoSizeMaxTextSize).toInt()

    textViews.filterNotNull().forEach {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            it,
            minTextSize,
            maxTextSize,
            2,
            TypedValue.COMPLEX_UNIT_PX
        )
    }
}

/**
 * Autosizing is turned off so the fixed pixel size is kept. Every view gets the smallest current
 * textSize; an empty or all-null list makes Collections.min throw NoSuchElementException.
 */
fun equalizeTextSizesOfList(textViews: List<TextView?>) {
    val sizes = textViews.filterNotNull().map { it.textSize }
    val minSize = Collections.min(sizes)

    textViews.filterNotNull().forEach { line ->
        TextViewCompat.setAutoSizeTextTypeWithDefaults(line, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
        line.setTextSize(TypedValue.COMPLEX_UNIT_PX, minSize)
    }
}

/**
 * Vararg form of equalizeTextSizesOfList, with the same smallest-size rule and the same
 * empty-input behaviour.
 */
fun equalizeTextSizes(vararg textViews: TextView?) {
    val sizes = textViews.filterNotNull().map { it.textSize }
    val minSize = Collections.min(sizes)

    textViews.filterNotNull().forEach { line ->
        TextViewCompat.setAutoSizeTextTypeWithDefaults(line, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
        line.setTextSize(TypedValue.COMPLEX_UNIT_PX, minSize)
    }
}

/**
 * Parents without a view of that id yield null, which the list version skips.
 */
fun equalizeChildTextSizes(parentViews: List<View>, textViewId: Int) {
    val textViews = parentViews.map {
        it.findViewById<TextView>(textViewId)
    }

    equalizeTextSizesOfList(textViews)
}

/**
 * All four edges share the stroke width and the selected border colour.
 */
fun createSelectedShape(context: Context, strokeWidth: Float): BoxEdgeDrawable {
    return BoxEdgeDrawable().apply {
        setBackgroundColor(ContextCompat.getColor(context, ColorIds.cellBackground))

        setLeftEdge(strokeWidth, ContextCompat.getColor(context, ColorIds.selectedBorder))
        setRightEdge(strokeWidth, ContextCompat.getColor(context, ColorIds.selectedBorder))
        setTopEdge(strokeWidth, ContextCompat.getColor(context, ColorIds.selectedBorder))
        setBottomEdge(strokeWidth, ContextCompat.getColor(context, ColorIds.selectedBorder))
    }
}

/**
 * Top and bottom 0.5dp borders are always drawn; left and right borders only on tablets.
 */
fun createDefaultShape(context: Context): BoxEdgeDrawable {
    val strokeWidth = dpToPxByDensity(context, 0.5f)

    return BoxEdgeDrawable().apply {
        setBackgroundColor(ContextCompat.getColor(context, ColorIds.cellBackground))

        if (context.isTablet) {
            setLeftEdge(strokeWidth, ContextCompat.getColor(context, ColorIds.cellBorder))
            setRightEdge(strokeWidth, ContextCompat.getColor(context, ColorIds.cellBorder))
        }

        setTopEdge(strokeWidth, ContextCompat.getColor(context, ColorIds.cellBorder))
        setBottomEdge(strokeWidth, ContextCompat.getColor(context, ColorIds.cellBorder))
    }
}

/**
 * The proposed text is built by splicing the source range into dest. Multi-character input, such
 * as a paste, passes only if the whole result is valid. With negatives allowed, a single listed
 * separator is returned as '.', while validation runs on text holding the locale separator; a
 * rejected deletion returns the removed span, so the text stays. Otherwise only single digits
 * pass, and anything else becomes an empty string.
 */
fun NumericField.createDecimalInputFilter(): InputFilter {
    val separator = DecimalFormatSymbols.getInstance().decimalSeparator.toString()
    // Characters typed as a decimal separator on various keyboards
    val allowedLegacySeparators = listOf('.', ',', '٫', '·', '⎖', '˙', '˙')

    return InputFilter { source, start, end, dest, dstart, dend ->
        val input = StringBuilder(dest.toString()).replace(dstart, dend, source.toString().substring(start, end))
        when {
            source.length > 1 -> {
                if (isValidValue(input.toString(), separator)) return@InputFilter source
            }

            isAllowNegatives -> {
                var sourceToReturn = source

                if (source.length == 1 && source.last() in allowedLegacySeparators) {
                    // When the typed character differs from the locale separator, the checked text
                    // gets the locale separator in its place.
                    val modifyOutput = source.last().toString() != separator
                    sourceToReturn = "."

                    if (modifyOutput) input.replace(dstart, dend + 1, separator)
                }

                if (isValidValue(input.toString(), separator)) return@InputFilter sourceToReturn
                else if (sourceToReturn == "" && input.isNotEmpty()) return@InputFilter dest.subSequence(dstart, dend)
            }

            else -> {
                if (source.toString().matches("[0-9]".toRegex())) {
                    // Example: with maximumInt 2 and maximumFract 2, prohibitedCount is 2 + 2 + 1
                    // for the separator = 5. A 5-character dest whose first character is not '0'
                    // then rejects further digits. With maximumInt 0 the check looks at index 1.
                    val fractionPosition = if (maximumInt == 0) 1 else 0
                    val fractionDigits = maximumFract
                    val prohibitedCount = maximumInt + fractionDigits + (
                        if (fractionDigits > 0 && maximumInt > 0) 1 else 0
                    )

                    if (dest.length >= prohibitedCount && dest.toString()[fractionPosition] != '0') return@InputFilter ""

                    return@InputFilter source
                }
            }
        }

        return@InputFilter ""
    }
}

/**
 * Top edge, plus the sides on tablets; no bottom edge.
 */
fun createHeaderShape(context: Context): BoxEdgeDrawable {
    val strokeWidth = dpToPxByDensity(context, 0.5f)

    return BoxEdgeDrawable().apply {
        setBackgroundColor(ContextCompat.getColor(context, ColorIds.cellBackground))

        setTopEdge(strokeWidth, ContextCompat.getColor(context, ColorIds.cellBorder))

        if (context.isTablet) {
            setLeftEdge(strokeWidth, ContextCompat.getColor(context, ColorIds.cellBorder))
            setRightEdge(strokeWidth, ContextCompat.getColor(context, ColorIds.cellBorder))
        }
    }
}

/**
 * Bottom edge, plus the sides on tablets; no top edge.
 */
fun createFooterShape(context: Context): BoxEdgeDrawable {
    val strokeWidth = dpToPxByDensity(context, 0.5f)

    return BoxEdgeDrawable().apply {
        setBackgroundColor(ContextCompat.getColor(context, ColorIds.cellBackground))

        setBottomEdge(strokeWidth, ContextCompat.getColor(context, ColorIds.cellBorder))

        if (context.isTablet) {
            setLeftEdge(strokeWidth, ContextCompat.getColor(context, ColorIds.cellBorder))
            setRightEdge(strokeWidth, ContextCompat.getColor(context, ColorIds.cellBorder))
        }
    }
}

/**
 * No top or bottom edge, so on phones only the background is drawn.
 */
fun createBorderShape(context: Context): BoxEdgeDrawable {
    val strokeWidth = dpToPxByDensity(context, 0.5f)

    return BoxEdgeDrawable().apply {
        setBackgroundColor(ContextCompat.getColor(context, ColorIds.cellBackground))

        if (context.isTablet) {
            setLeftEdge(strokeWidth, ContextCompat.getColor(context, ColorIds.cellBorder))
            setRightEdge(strokeWidth, ContextCompat.getColor(context, ColorIds.cellBorder))
        }
    }
}

fun Context.createSimpleDateFormat(formatString: String, locale: Locale = getLocale()): SimpleDateFormat {
    return SimpleDateFormat(formatString, locale)
}

/**
 * Smallest width ignores orientation, so a device counts the same in portrait and landscape.
 */
private val Context.isTablet: Boolean
    get() = resources.configuration.smallestScreenWidthDp >= 600
