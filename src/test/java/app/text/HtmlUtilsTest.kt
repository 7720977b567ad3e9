/*
 * Checks, under Robolectric's native graphics, that ruby markup parsed by HtmlUtils.fromHtml draws
 * its base at the size the layout measured. An overriding Canvas records the paint size of each
 * drawText call instead of drawing.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class HtmlUtilsTest {

    // A ruby base in <big> is drawn at the size that its width was measured with: 40 px text
    // made a quarter bigger, 50 px.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aBigRubyBaseIsDrawnAtItsMeasuredSize() {
        val text = HtmlUtils.fromHtml("<ruby><rb><big>AB</big></rb><rt>xyz</rt></ruby>")
        val paint = TextPaint().apply { textSize = 40f }
        val drawn = ArrayList<Float>()
        val canvas = object : Canvas() {
            // The reported 1000 by 1000 clip keeps the layout from skipping lines as outside it.
            override fun getClipBounds(bounds: Rect) = true.also { bounds.set(0, 0, 1000, 1000) }
            override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) {
                drawn += paint.textSize
            }
        }
        StaticLayout.Builder.obtain(text, 0, text.length, paint, 1000).setAlignment(Layout.Alignment.ALIGN_NORMAL).build().draw(canvas)
        // distinct collapses repeated calls, so this holds only if every drawText used 50 px.
        assertEquals(listOf(50f), drawn.distinct())
    }
}
