/*
 * Checks the visual analogue scales over 0 to 100 for horizontal and vertical layouts in both
 * reading directions. It covers their laid-out size in dp, where the marker for a value is drawn,
 * and that touching there picks the value back. Each scale is inflated, given its range and type,
 * and laid out at its measured size before DrawnScale records one drawing.
 */
package com.qualedex.aquila.view

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import app.resources.ResourceIds
import app.resources.LayoutIds
import com.qualedex.aquila.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Locale

/** The visual analogue scales of the VAS and EQ-5D fields: where a value's marker is drawn and which value a touch picks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VASScaleViewTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val dp = context.resources.displayMetrics.density

    @After
    fun leftToRight() = Locale.setDefault(Locale.US)

    /**
     * Only the range and scaleType are set here; size and margin come from the layout.
     */
    private fun scale(layout: Int, id: Int): ScaleView =
        LayoutInflater.from(context).inflate(layout, null).findViewById<ScaleView>(id).apply {
            minimumValue = 0.0
            maximumValue = 100.0
            scaleType = ScaleType.VAS
        }.laidOut()

    // A horizontal scale is 280 x 80 dp; 25 sits a quarter along the track from the left (from
    // the right in a right-to-left locale), and a touch there picks 25 again.
    @Test
    fun horizontalScaleRunsWithTheReadingDirection() {
        for (locale in listOf(Locale.US, Locale("ar"))) {
            Locale.setDefault(locale)
            val scale = scale(LayoutIds.horizontalLayout, ResourceIds.vasScale)
            // Sizes are checked first, since every position below is derived from width, height
            // and margin.
            assertEquals(280 * dp, scale.width.toFloat(), 1f)
            assertEquals(80 * dp, scale.height.toFloat(), 1f)
            scale.scaleValue = 25.0
            val track = scale.width - 2 * scale.margin
            // 25 of 0..100 is a quarter of the track; with a 280 px view and a 20 px margin the
            // track is 240 px, so the marker is at 80 px, or at 200 px right to left.
            val x = if (locale == Locale.US) scale.margin + track / 4 else scale.width - scale.margin - track / 4
            val marker = DrawnScale(scale).marker
            assertEquals(x, marker.centerX(), 1f)
            assertEquals(scale.height / 2f, marker.centerY(), 1f)
            assertEquals(25.0, scale.valueTouchedAt(x, scale.height / 2f))
        }
    }

    // A vertical scale (the VAS field's vertical layout, the EQ-5D scale) is 80 x 280 dp and runs
    // from the bottom up in either reading direction: 25 sits a quarter up the track.
    @Test
    fun verticalScaleRunsFromTheBottomUp() {
        for (locale in listOf(Locale.US, Locale("ar"))) {
            Locale.setDefault(locale)
            for (scale in listOf(scale(LayoutIds.verticalLayout, ResourceIds.vasScale), scale(R.layout.fragment_eq5d_v2_scale, R.id.vas_box2_v2))) {
                assertEquals(80 * dp, scale.width.toFloat(), 1f)
                assertEquals(280 * dp, scale.height.toFloat(), 1f)
                scale.scaleValue = 25.0
                // Screen y grows downward, so a quarter up is measured from the bottom margin, and
                // the same y holds in both locales.
                val y = scale.height - scale.margin - (scale.height - 2 * scale.margin) / 4
                val marker = DrawnScale(scale).marker
                assertEquals(y, marker.centerY(), 1f)
                assertEquals(scale.width / 2f, marker.centerX(), 1f)
                assertEquals(25.0, scale.valueTouchedAt(scale.width / 2f, y))
            }
        }
    }
}
