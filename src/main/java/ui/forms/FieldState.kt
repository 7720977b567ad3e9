/*
 * Holds a form field's date and selection flags and derives display values from them: a field that
 * is selected and not disabled gets the selected text color and half opacity.
 */
package ui.forms

import app.resources.ColorIds
import java.util.Date

internal class FieldState {
    var date: Date? = null
    var isSelected: Boolean = false
    var isDisabled: Boolean = false
    private var isActive: Boolean = true
    private var textColor: Int = ColorIds.unselectedDayText
    private var defaultAlpha: Float = 1.0f

    private fun isHighlighted(): Boolean = isSelected && !isDisabled
    fun getTextStyle() = if (isHighlighted()) ColorIds.selectedDayText else ColorIds.unselectedDayText
    fun isNeutral() = !isSelected && !isDisabled
    fun getAlpha() = if (isHighlighted()) 0.5f else 1.0f

    companion object
}
