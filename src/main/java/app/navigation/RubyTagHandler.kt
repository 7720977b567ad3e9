/*
 * Turns ruby, rb, rt and rp tags passed in by Html into RubySpan objects over the base text. Each
 * opening tag drops a zero-width marker span at the current end, and each closing tag takes the
 * newest marker and handles the text written since. rt text becomes the span's ruby string and is
 * removed from the output, and rp text is deleted. The span covers either the rb range or, without
 * rb, the whole ruby range left after those deletions. Fields carry rb and rt state between calls
 * and are cleared when the ruby element closes.
 */
package app.navigation

import android.graphics.Typeface
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import html.HtmlTag
import org.xml.sax.XMLReader

class RubyTagHandler : Html.TagHandler {

    companion object

    /**
     * The markers share one base class so a closing tag of any kind can look up the newest marker
     * with a single class.
     */
    private abstract class RubyMarkerTag

    private class RubyContainerTag : RubyMarkerTag()

    private class RubyBaseTag : RubyMarkerTag()

    private class RubyParenTag : RubyMarkerTag()

    private class RubyTextTag : RubyMarkerTag()

    /**
     * State for the ruby element being parsed; -1 means no range has been recorded yet.
     */
    private var rubyText: String? = null
    private var baseSpans: ArrayList<Any>? = null
    private var baseStart = -1
    private var baseEnd = -1
    private var textStart = -1
    private var textEnd = -1

    /**
     * The range from the marker's start to the current length is the text inside the element just
     * closed; the marker is removed in every case.
     */
    private fun closeTag(editable: Editable, c1: Class<*>) {
        val span: Any = findLastSpan(editable, c1) ?: return
        val end = editable.length
        val start = editable.getSpanStart(span)
        editable.removeSpan(span)
        if (span is RubyParenTag) {
            editable.delete(start, end)
        } else if (span is RubyBaseTag) {
            baseStart = start
            baseEnd = end
        } else if (span is RubyTextTag) {
            rubyText = editable.subSequence(start, end).toString()
            textStart = start
            textEnd = end
            // When an rb range is known, the span is set on it at once, carrying spans found on
            // both ranges plus those converted when rb opened. The rt text is then deleted so it
            // never shows inline.
            if (baseStart >= 0 && baseEnd >= 0 && rubyText != null) {
                val rtSpans = ArrayList<Any>(listOf(*editable.getSpans(start, end, Any::class.java)))
                val bbSpans = ArrayList<Any>(listOf(*editable.getSpans(baseStart, baseEnd, Any::class.java)))
                baseSpans?.let { bbSpans.addAll(it) }
                editable.setSpan(
                    RubySpan(rubyText!!, bbSpans, rtSpans),
                    baseStart,
                    baseEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            editable.delete(start, end)
        } else if (span is RubyContainerTag) {
            // No rb was seen, so the span covers the whole ruby element, which by now holds only
            // base text because the rt text was deleted.
            if (baseStart < 0 && baseEnd < 0 && rubyText != null) {
                val rtSpans = ArrayList<Any>(listOf(*editable.getSpans(textStart, textEnd, Any::class.java)))
                val bbSpans = ArrayList<Any>(listOf(*editable.getSpans(start, end, Any::class.java)))
                editable.setSpan(
                    RubySpan(rubyText!!, bbSpans, rtSpans),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Reset so the next ruby element starts with no base range or ruby text.
            rubyText = null
            baseSpans = null
            baseStart = -1
            baseEnd = -1
        }
    }

    private fun findLastSpan(spannable: Spannable, c1: Class<*>): Any? {
        val spans = spannable.getSpans(0, spannable.length, c1)
        return if (spans.isNotEmpty()) spans[spans.size - 1] else null
    }

    /**
     * Collects every span that follows a RubyContainerTag in getSpans order over the whole text;
     * with several containers, collection starts at the first one.
     */
    private fun collectSpansAfterRuby(editable: Editable): ArrayList<Any> {
        val spans = editable.getSpans(0, editable.length, Any::class.java)
        val preBaseSpans = ArrayList<Any>()
        var afterRubyContainer = false
        for (span in spans) {
            if (span is RubyContainerTag) {
                afterRubyContainer = true
            } else if (afterRubyContainer) {
                preBaseSpans.add(span)
            }
        }
        return preBaseSpans
    }

    /**
     * SPAN_MARK_MARK keeps the zero-length marker in place while text is appended after it, so its
     * start marks where the element began.
     */
    private fun appendMarker(spannable: Spannable, marker: RubyMarkerTag) {
        val index = spannable.length
        spannable.setSpan(marker, index, index, Spanned.SPAN_MARK_MARK)
    }

    /**
     * Maps HtmlTag objects to spans RubySpan can apply. Big and Small become 1.25 and 0.8 relative
     * sizes, a Font adds a color span and a TypefaceSpan for each non-null field, and other
     * objects are dropped.
     */
    fun toAndroidSpans(htmlSpanTags: ArrayList<Any>): ArrayList<Any> {
        val list = ArrayList<Any>()
        for (span in htmlSpanTags) {
            when (span) {
                is HtmlTag.Underline -> {
                    list.add(UnderlineSpan())
                }
                is HtmlTag.Bold -> {
                    list.add(StyleSpan(Typeface.BOLD))
                }
                is HtmlTag.Italic -> {
                    list.add(StyleSpan(Typeface.ITALIC))
                }
                is HtmlTag.Big -> {
                    list.add(RelativeSizeSpan(1.25f))
                }
                is HtmlTag.Small -> {
                    list.add(RelativeSizeSpan(0.8f))
                }
                is HtmlTag.Font -> {
                    val color = span.color
                    if (color != null) {
                        list.add(HtmlTag.Font.toColorSpan(color))
                    }
                    if (span.face != null) {
                        list.add(TypefaceSpan(span.face))
                    }
                }
                is HtmlTag.Monospace -> {
                    list.add(TypefaceSpan("monospace"))
                }
            }
        }
        return list
    }

    /**
     * Tag names are compared in lower case. rb also converts the spans collected after the ruby
     * marker so they can be applied again to the base.
     */
    override fun handleTag(opening: Boolean, tag: String?, spannedString: Editable, reader: XMLReader?) {
        if (tag == null || reader == null) return

        if (opening) {
            when (tag.lowercase()) {
                "ruby" -> {
                    appendMarker(spannedString, RubyContainerTag())
                }
                "rt" -> {
                    appendMarker(spannedString, RubyTextTag())
                }
                "rb" -> {
                    val preBaseSpans = collectSpansAfterRuby(spannedString)
                    baseSpans = toAndroidSpans(preBaseSpans)
                    appendMarker(spannedString, RubyBaseTag())
                }
                "rp" -> {
                    appendMarker(spannedString, RubyParenTag())
                }
            }
        } else {
            when (tag.lowercase()) {
                "ruby", "rt", "rb", "rp" -> closeTag(spannedString, RubyMarkerTag::class.java)
            }
        }
    }

}
