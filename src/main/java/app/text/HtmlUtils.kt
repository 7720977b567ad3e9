/*
 * Parses HTML in legacy mode with no image loader and a RubyTagHandler for tags the parser does
 * not know. Null input becomes an empty string, so callers always get a Spanned; parse and the
 * top-level functions forward here.
 */
package app.text

import android.text.Spanned
import androidx.core.text.HtmlCompat
import app.navigation.RubyTagHandler

/**
 * Turns HTML text from the study's strings into styled text; <ruby> annotations are kept.
 */
object HtmlUtils {

    fun fromHtml(html: String?): Spanned =
        HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY, null, RubyTagHandler())

    fun parse(html: String?): Spanned = fromHtml(html)
}

fun fromHtml(html: String?): Spanned = HtmlUtils.fromHtml(html)

fun String?.toHtml(): Spanned = HtmlUtils.fromHtml(this)
