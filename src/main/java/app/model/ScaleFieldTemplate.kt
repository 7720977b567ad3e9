/*
 * Scale settings for one field template: minimum, maximum and increment as Doubles, plus display,
 * orientation, label, marker and bar-style values.
 */
package app.model

data class ScaleFieldTemplate(
    val id: Int,
    val barStyle: TableBorderStyle,
    val display: ScaleType,
    val useGroupingLines: Boolean,
    val labelPosition: VerticalPosition,
    val increment: Double,
    val maximumResponse: Double,
    val minimumResponse: Double,
    val markerStyle: MarkerShape,
    val orientation: Orientation,
    val fieldTemplateId: Int
)
