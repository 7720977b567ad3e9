/*
 * Decides text direction from the default locale or from a string's characters, and applies text,
 * direction, alignment and pixel size to TextViews. Every setter returns quietly on a null view.
 * The label setters all lead into setTextWithSize, which sets locale direction through setText and
 * then may force start alignment and a size. The top-level functions forward to the object.
 */
package app.review.helpers

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import java.util.Locale

/**
 * Right-to-left helpers for the labels of fields and review rows: direction checks, and setting a
 * label's text with its direction, alignment and text size (in pixels).
 */
object RtlUtils {

    /**
     * Renamed so the property and isRtl() do not clash on the JVM; both read the locale afresh on
     * every call.
     */
    @get:JvmName("isRtlValue")
    val isRtl: Boolean
        get() = isRtl()

    /** True when the current locale is written right to left. */
    fun isRtl(): Boolean =
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    /**
     * isRtlLayout, isRtlLocale and isDeviceSupportRtl all return the same locale check as isRtl().
     */
    fun isRtlLayout(): Boolean = isRtl()

    fun isRtlLocale(): Boolean = isRtl()

    /** True when the device lays out right to left for the current locale. */
    fun isDeviceSupportRtl(): Boolean = isRtl()

    /** True when the text starts in a right-to-left script. */
    fun isRtlText(text: String?): Boolean =
        containsRtlChars(text?.firstOrNull { !it.isWhitespace() }?.toString())

    /** True when any character of the text is of a right-to-left script. */
    fun containsRtlChars(text: String?): Boolean = text?.any {
        // Both general and Arabic right-to-left classes count, so one Hebrew letter among Latin
        // text gives true; null or empty gives false.
        Character.getDirectionality(it).let { d ->
            d == Character.DIRECTIONALITY_RIGHT_TO_LEFT || d == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
        }
    } ?: false

    /** Shows right-to-left text, aligned and read from the right. */
    fun setRtlText(view: TextView?, text: CharSequence?) {
        view ?: return
        // Direction is forced regardless of the characters, and the text sits on the view's end
        // edge as set by the view's layout direction.
        view.textDirection = View.TEXT_DIRECTION_RTL
        view.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
        view.text = text
    }

    /** Sets the text, its direction taken from its first strong character. */
    fun setTextDir(view: TextView?, text: CharSequence?) {
        view ?: return
        // The first strong character decides, so a Hebrew string in an English screen still reads
        // right to left.
        view.textDirection = View.TEXT_DIRECTION_FIRST_STRONG
        view.text = text
    }

    fun setText(view: TextView?, text: CharSequence?) {
        view ?: return
        view.textDirection = View.TEXT_DIRECTION_LOCALE
        view.text = text
    }

    /**
     * Sets a label: the text follows the locale's direction; [alignStart] keeps it against the
     * start edge (left, or right in RTL); a non-null [textSize] is in pixels.
     */
    fun setTextWithSize(view: TextView?, text: CharSequence?, alignStart: Boolean, textSize: Number?) {
        view ?: return
        setText(view, text)
        // With alignStart false, whatever alignment the view already had is left in place.
        if (alignStart) view.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        // The value is taken as pixels: 16 passed here is 16 px, which is 8 dp on a 2x screen.
        textSize?.let { view.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat()) }
    }

    fun setLabelText(view: TextView?, text: CharSequence?, alignStart: Boolean, textSize: Number?) =
        setTextWithSize(view, text, alignStart, textSize)

    fun bindText(view: TextView?, text: CharSequence?, alignStart: Boolean, textSize: Number?) =
        setTextWithSize(view, text, alignStart, textSize)

    fun bindReviewText(view: TextView?, text: CharSequence?, alignStart: Boolean, textSize: Number?) =
        setTextWithSize(view, text, alignStart, textSize)

    fun setFaceDescription(view: TextView?, text: CharSequence?, alignStart: Boolean, textSize: Number?) =
        setTextWithSize(view, text, alignStart, textSize)

    /** As [setTextWithSize], for text with HTML markup. */
    fun setFormattedText(view: TextView?, text: String?, alignStart: Boolean, textSize: Number?) =
        setTextWithSize(view, text?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }, alignStart, textSize)

    /** Sets the text and size; [useTypeface] shows it bold. */
    fun applyText(view: TextView?, text: CharSequence?, useTypeface: Boolean, textSize: Number?) {
        setTextWithSize(view, text, false, textSize)
        // A false flag leaves any earlier bold in place.
        if (useTypeface) view?.setTypeface(view.typeface, Typeface.BOLD)
    }
}

fun isRtl(): Boolean = RtlUtils.isRtl()

fun setLabelText(view: TextView?, text: CharSequence?, alignStart: Boolean, textSize: Number?) =
    RtlUtils.setLabelText(view, text, alignStart, textSize)

/**
 * Renamed because a nullable receiver compiles to the same parameters as the top-level
 * setLabelText above; labelMarginLeft is passed as alignStart.
 */
@JvmName("setLabelTextOn")
fun TextView?.setLabelText(text: CharSequence?, labelMarginLeft: Boolean, textSize: Number?) =
    RtlUtils.setLabelText(this, text, labelMarginLeft, textSize)
