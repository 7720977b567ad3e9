/*
 * Applied to a ScaleView, it sets up a vertical 0 to 100 VAS box scale with fixed bar and marker
 * styles and the given value, which may be null. Field skipping is enabled only when the
 * fragment's activity is a FormActivity whose canAdvance returns true.
 */
package com.qualedex.aquila.controller.field

import app.model.TableBorderStyle
import app.model.MarkerShape
import app.model.Orientation
import com.qualedex.aquila.controller.form.FormActivity
import com.qualedex.aquila.view.ScaleType
import com.qualedex.aquila.view.ScaleView

internal class ConfigureScale(
    private val scaleValue: Double?,
    private val fragment: EQ5DV2ScaleFragment
) :
    (ScaleView) -> Unit {
    override fun invoke(scale: ScaleView) {
        scale.minimumValue = 0.0
        scale.maximumValue = 100.0
        scale.barStyle = TableBorderStyle.LineAll
        scale.markerStyle = MarkerShape.BoldX
        scale.orientation = Orientation.Vertical
        scale.scaleValue = scaleValue
        scale.scaleType = ScaleType.VASBox
        scale.isFieldSkipEnabled =
            (fragment.activity as? FormActivity)?.canAdvance() ?: false
    }
}
