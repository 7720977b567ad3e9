/*
 * The tag objects are singletons, so one instance marks every span of its kind; only Font carries
 * data, the raw color and face attribute strings.
 */
package html

import android.graphics.Color
import android.text.style.ForegroundColorSpan

/**
 * Marker spans for the HTML formatting tags (<u>, <b>, <i>, <big>, <small>, <font>, <tt>) that
 * RubyTagHandler turns into Android spans.
 */
sealed class HtmlTag {
    object Underline : HtmlTag()
    object Bold : HtmlTag()
    object Italic : HtmlTag()
    object Big : HtmlTag()
    object Small : HtmlTag()
    object Monospace : HtmlTag()

    /** <font color=... face=...>; the colour is an HTML colour such as "#FF0000" or "red". */
    class Font(val color: String?, val face: String?) : HtmlTag() {
        companion object {
            /**
             * Color.parseColor throws IllegalArgumentException for a colour it cannot read.
             */
            fun toColorSpan(color: String): ForegroundColorSpan = ForegroundColorSpan(Color.parseColor(color))
        }
    }
}
