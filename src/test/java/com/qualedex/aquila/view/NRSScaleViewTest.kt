/*
 * Checks numeric scales drawn with native graphics. For a given value, it checks where the marker
 * or the selected box lands in left-to-right and right-to-left locales, and that touching that
 * spot picks the same value back. Each test builds its scale through scale(), which inflates the
 * layout, sets range and styles, and lays it out at its measured size; DrawnScale then records one
 * drawing. Tests change the default locale, so it is reset to US after each one.
 */
package com.qualedex.aquila.view

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import app.resources.ResourceIds
import app.model.MarkerShape
import app.model.ScaleType
import app.model.TableBorderStyle
import app.resources.LayoutIds
import app.resources.ResourceIds2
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

/** The numeric range scales (NRS, four-point): where a value is shown and which value a touch picks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NRSScaleViewTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    /**
     * Pixels per dp; the box offsets and gaps below are written in dp and converted with it.
     */
    private val dp = context.resources.displayMetrics.density
    private val rightToLeft = Locale("ar")

    @After
    fun leftToRight() = Locale.setDefault(Locale.US)

    // Set as the field fragments set them: range, bar style and marker, then the display mode.
    private fun scale(layout: Int, id: Int, maximum: Double, bars: TableBorderStyle, display: ScaleType, increment: Double = 1.0): ScaleView =
        LayoutInflater.from(context).inflate(layout, null).findViewById<ScaleView>(id).apply {
            minimumValue = 0.0
            maximumValue = maximum
            this.increment = increment
            barStyle = bars
            markerStyle = MarkerShape.Line
            this.display = display
        }.laidOut()

    // On a 0..10 line 3 is marked three tenths along from the left (from the right in a
    // right-to-left locale), and a touch there picks 3 again.
    @Test
    fun lineScaleMarksTheValueAlongTheReadingDirection() {
        for (locale in listOf(Locale.US, rightToLeft)) {
            Locale.setDefault(locale)
            val scale = scale(LayoutIds.scaleLayout, ResourceIds.scaleView, 10.0, TableBorderStyle.LineAll, ScaleType.WholeNumbers)
            scale.scaleValue = 3.0
            val track = scale.width - 2 * scale.margin
            // 3 on 0..10 is 0.3 of the track, which is the width less a margin at each end; right
            // to left the same distance is taken from the right margin instead.
            val x = if (locale == rightToLeft) scale.width - scale.margin - 0.3f * track else scale.margin + 0.3f * track
            val marker = DrawnScale(scale).marker
            assertEquals(x, marker.centerX(), 1f)
            // The marker sits at four tenths of the height, not at the vertical middle.
            assertEquals(0.4f * scale.height, marker.centerY(), 1f)
            assertEquals(3.0, scale.valueTouchedAt(x, marker.centerY()))
        }
    }

    // 0..10 as boxes is eleven boxes; 4 selects the fifth box from the left (from the right in a
    // right-to-left locale), and a touch on that box picks 4 again.
    @Test
    fun boxScaleSelectsTheValuesBoxAlongTheReadingDirection() {
        for (locale in listOf(Locale.US, rightToLeft)) {
            Locale.setDefault(locale)
            val scale = scale(LayoutIds.scaleLayout, ResourceIds.scaleView, 10.0, TableBorderStyle.Boxes, ScaleType.None)
            scale.scaleValue = 4.0
            val offset = 7 * dp
            val gap = 5 * dp
            // Eleven boxes and ten 5 dp gaps fill the width between two 7 dp offsets; at density 1
            // a 300 px view gives (300 − 14 − 50) / 11 ≈ 21.5 px per box.
            val box = (scale.width - 2 * offset - 10 * gap) / 11
            // 4 is the fifth box: left to right its left edge follows four boxes and four gaps;
            // right to left the edge is found by stepping back five boxes and four gaps from the
            // right offset.
            val left = if (locale == rightToLeft) scale.width - offset - 5 * box - 4 * gap else offset + 4 * (box + gap)
            // single fails unless exactly one drawn path has the primary color, so only the
            // selected box may use it.
            val selected = DrawnScale(scale).paths.single { it.second.color == ScaleView.primaryColor }.first
            assertEquals(left, selected.left, 1f)
            assertEquals(4.0, scale.valueTouchedAt(selected.centerX(), selected.centerY()))
        }
    }

    // Steps of 0.05 keep both decimal places: on 0..0.2 the value 0.05 has its own box, and a
    // touch on that box settles on 0.05 again when drawn.
    @Test
    fun boxScaleKeepsTheIncrementsDecimalPlaces() {
        val scale = scale(LayoutIds.scaleLayout, ResourceIds.scaleView, 0.2, TableBorderStyle.Boxes, ScaleType.Fraction, 0.05)
        scale.scaleValue = 0.05
        val selected = DrawnScale(scale).paths.single { it.second.color == ScaleView.primaryColor }.first
        scale.valueTouchedAt(selected.centerX(), selected.centerY())
        DrawnScale(scale)
        // Compared exactly with no delta, so a value such as 0.05000000000000001 left after the
        // touch would fail.
        assertEquals(0.05, scale.scaleValue)
    }

    // A four-point scale starts its first label at the line's left end, or at its right end in a
    // right-to-left locale.
    @Test
    fun fourPointLabelsStartAtTheReadingStart() {
        for (locale in listOf(Locale.US, rightToLeft)) {
            Locale.setDefault(locale)
            // A maximum of 3 gives the four values 0 to 3, one per label.
            val scale = scale(ResourceIds2.layoutFourPointScale, ResourceIds.fourPointScale, 3.0, TableBorderStyle.LineAll, ScaleType.WholeNumbers)
            scale.axisLabels = listOf("None", "Mild", "Moderate", "Severe")
            val start = if (locale == rightToLeft) scale.width - scale.margin else scale.margin
            // The first recorded translate is taken as the first label's start, within three dp.
            assertEquals(start, DrawnScale(scale).translations.first(), 3 * dp)
        }
    }
}
