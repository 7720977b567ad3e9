/*
 * Describes a scale question's look (bar style, display type, grouping lines, label position,
 * marker shape, orientation), its numeric range and step, and its display texts. getRecord stores
 * only the look, the range and the step, so texts must be read from this object instead.
 */
package app.form.content

import app.model.MarkerShape
import app.model.Orientation
import app.model.ScaleFieldTemplate
import app.model.ScaleType
import app.model.TableBorderStyle
import app.model.VerticalPosition

data class ScaleFieldContent(
    val barStyle: TableBorderStyle,
    val display: ScaleType,
    val useGroupingLines: Boolean,
    val labelPosition: VerticalPosition,
    val markerStyle: MarkerShape,
    val orientation: Orientation,
    val minimumResponse: Double,
    val maximumResponse: Double,
    val increment: Double,
    val title: String?,
    val subtitle: String?,
    val footer: String?,
    val minValueLabel: String?,
    val medianValueLabel: String?,
    val maxValueLabel: String?,
    val tabletInstructionsAndQuestion: String?,
    val phoneInstructions: String?,
    val phoneQuestion: String?,
    val axisLabels: List<String>
) {
    /**
     * Recomputed on each access, in fixed order title, subtitle, footer, min, median, max, with
     * nulls kept; axisLabels and the instruction and question texts are not included.
     */
    val allLabels get() = listOf(title, subtitle, footer, minValueLabel, medianValueLabel, maxValueLabel)
    /**
     * For a 0 to 10 scale with increment 1, those three numbers are copied as is, and the id is 0.
     */
    fun getRecord(fieldTemplateId: Int) = ScaleFieldTemplate(
        0,
        barStyle = barStyle,
        display = display,
        useGroupingLines = useGroupingLines,
        labelPosition = labelPosition,
        markerStyle = markerStyle,
        orientation = orientation,
        minimumResponse = minimumResponse,
        maximumResponse = maximumResponse,
        increment = increment,
        fieldTemplateId = fieldTemplateId,
    )
}
