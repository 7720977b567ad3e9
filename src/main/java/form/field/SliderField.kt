/*
 * Extends ScaleField2 for a slider whose scale style, display type, bounds and increment are held
 * here rather than passed up. Those five constructor values are copied into protected properties
 * in init. The overridden scaleMode, scaleLayout, minimumValue, maximumValue and increment getters
 * read them back, and every other value goes to ScaleField2 in order.
 */
package form.field

import com.qualedex.mitosis.utilities.MDDateTime
import app.model.FieldType
import app.model.MarkerShape
import app.model.Orientation
import app.model.ResponseType
import app.model.ScaleType
import app.model.TableBorderStyle
import app.model.VerticalPosition

class SliderField(
        fieldIndex: Int,
        width: Int,
        rowIndex: Int,
        isRequired: Boolean,
        isEnabled: Boolean,
        valueOverride: Boolean?,
        fieldType: FieldType,
        dataFormat: String,
        helpText: String?,
        sortOrder: Int,
        fieldOID: String,
        header: String,
        label: String,
        orientation: Orientation,
        markerStyle: MarkerShape,
        labelPosition: VerticalPosition,
        isVisible: Boolean,
        storedValue: String?,
        responseProblem: ResponseType,
        subjectEnteredAt: MDDateTime?,
        isEditable: Boolean,
        isFrozen: Boolean,
        isHidden: Boolean,
        maximumLabel: String,
        medianLabel: String,
        minimumLabel: String,
        title: String,
        subtitle: String,
        footer: String,
        tabletInstructionsAndQuestion: String,
        phoneInstructions: String,
        phoneQuestion: String,
        barStyle: TableBorderStyle,
        display: ScaleType,
        defaultValue: Double,
        divisionCount: Double,
        increment: Double,
        isDisplayed: Boolean,
        readOnly: Boolean,
        checked: Boolean,
        fieldVersion: String,
        responseText: String?

) : ScaleField2(
        fieldIndex,
        width,
        rowIndex,
        isRequired,
        isEnabled,
        valueOverride,
        fieldType,
        dataFormat,
        helpText,
        sortOrder,
        fieldOID,
        header,
        label,
        orientation,
        markerStyle,
        labelPosition,
        isVisible,
        storedValue,
        responseProblem,
        subjectEnteredAt,
        isEditable,
        isFrozen,
        isHidden,
        maximumLabel,
        medianLabel,
        minimumLabel,
        title, subtitle, footer,
        tabletInstructionsAndQuestion,
        phoneInstructions,
        phoneQuestion,
        isDisplayed,
        readOnly,
        checked,
        fieldVersion,
        responseText
) {
    // Returns a fresh empty list on each read, so the slider lists no options and anything added
    // to the list is lost.
    override val options: MutableList<String> get() {
        return mutableListOf()
    }
    // Kotlin runs these initializers before the init block below, which overwrites each of them
    // with the constructor argument, so these defaults do not remain after construction.
    protected var barStyle : TableBorderStyle = TableBorderStyle.WholeNumbers
    protected var display : ScaleType = ScaleType.WholeNumbers
    // Has no initializer; the assignment in init meets Kotlin's rule that the property be set
    // during construction.
    protected var defaultValue: Double
    protected var divisionCount: Double = 3.0
    protected var tickIncrement: Double = 0.1

    override val scaleMode: TableBorderStyle get() {
        return barStyle
    }

    override val scaleLayout: ScaleType get() {
        return display
    }

    // The minimum is taken from the defaultValue argument (the minimum response the query passes
    // first), and the maximum below from divisionCount.
    override val maximumValue: Double get() {
        return divisionCount
    }

    // For example, defaultValue 0.0 and divisionCount 10.0 give a range from 0.0 to 10.0.
    override val minimumValue: Double get() {
        return defaultValue
    }

    override val increment: Double get() {
        return tickIncrement
    }

    // The parameters share the properties' names, so this. is needed to reach the property rather
    // than the parameter; the increment parameter goes to tickIncrement instead.
    init {
        this.barStyle = barStyle
        this.display= display
        this.defaultValue= defaultValue
        this.divisionCount = divisionCount
        this.tickIncrement = increment
    }
}
