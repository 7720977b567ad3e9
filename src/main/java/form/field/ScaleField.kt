/*
 * Holds a scale question's numeric settings: range, step, bar style, layout and five labels. These
 * sit on top of ScaleField2 and are exposed through the overridden properties. The constructor
 * hands the shared arguments to ScaleField2 and keeps the rest in private fields, which init fills
 * from the constructor arguments. After construction, the range, step, style and layout change
 * only through the protected setters, and the labels do not change at all.
 */
package form.field

import app.model.Orientation
import app.model.FieldType
import app.model.MarkerShape
import app.model.ResponseType
import app.model.ScaleType
import app.model.TableBorderStyle
import app.model.VerticalPosition
import com.qualedex.mitosis.utilities.MDDateTime

class ScaleField(id: Int, fieldTemplateId: Int, formId: Int, required: Boolean, enabled: Boolean, valueOverride: Boolean?,
                 fieldType: FieldType, dataFormat: String, helpText: String?, width: Int,
                 fieldOID: String, header: String, label: String, orientation: Orientation, markerStyle: MarkerShape,
                 labelPosition: VerticalPosition, optional: Boolean, storedText: String?,
                 responseProblem: ResponseType, auditTrail: MDDateTime?, visible: Boolean, editable: Boolean, hidden: Boolean,
                  maximumLabel: String, medianLabel: String, minimumLabel: String, title: String,
                  subtitle: String, footer: String, tabletInstructionsAndQuestion: String, phoneInstructions: String,
                  phoneQuestion: String, barStyle: TableBorderStyle, display: ScaleType, startValue: Double, endValue: Double,
                 tickSize: Double, labelOne: String, labelTwo: String, labelThree: String, labelFour: String, labelFive: String,
                 titleVisible: Boolean, subtitleVisible: Boolean, footerVisible: Boolean, fieldVersion: String, responseValue: String?) :
        ScaleField2(id, fieldTemplateId, formId, required, enabled, valueOverride, fieldType, dataFormat, helpText,
                width, fieldOID, header, label, orientation, markerStyle, labelPosition,
                optional, storedText, responseProblem, auditTrail, visible, editable, hidden, maximumLabel,
                medianLabel, minimumLabel, title, subtitle, footer, tabletInstructionsAndQuestion,
                phoneInstructions, phoneQuestion, titleVisible, subtitleVisible, footerVisible,
                fieldVersion, responseValue){

    // Has no initializer, so init must assign it directly before it can be read.
    private var barStyle: TableBorderStyle

    private var displayMode: ScaleType

    // The initial 0.0 is replaced in init, first by a placeholder and then by the constructor's
    // startValue.
    private var startValue: Double = 0.toDouble()

    private var endValue: Double = 0.toDouble()

    // Starts at 0.0, becomes 0.1 and then the constructor's tickSize in init; increment returns
    // it.
    private var tickSize: Double = 0.toDouble()
    private var labelOne: String = ""
    private var labelTwo: String = ""

    private var labelThree: String = ""

    private var labelFour: String = ""

    private var labelFive: String = ""


    // Always five entries in fixed order, labelOne to labelFive, with empty labels kept; a new
    // list is built on each read.
    override val options: List<String> get() {
        val items = ArrayList<String>()
        items.add(this.labelOne)
        items.add(this.labelTwo)
        items.add(this.labelThree)
        items.add(this.labelFour)
        items.add(this.labelFive)
        return items
    }

    override val scaleMode: TableBorderStyle get() {
        return barStyle
    }

    override val scaleLayout: ScaleType get() {
        return displayMode
    }

    override val increment: Double get() {
        return tickSize
    }

    override val maximumValue: Double get() {
        return endValue
    }

    override val minimumValue: Double get() {
        return startValue
    }

    // The setters store the value as given, without any range checks.
    protected fun setBarStyle(barStyle: TableBorderStyle){
        this.barStyle=barStyle;
    }

    protected fun setDisplayMode(displayMode: ScaleType){
        this.displayMode=displayMode;
    }

    protected fun setTickSize(tickSize: Double){
        this.tickSize=tickSize;
    }

    protected fun setEndValue(endValue: Double){
        this.endValue=endValue;
    }

    protected fun setStartValue(startValue: Double){
        this.startValue=startValue;
    }

    // Kotlin counts only these direct assignments as initializing barStyle and displayMode,
    // because the setter calls below don't count. The placeholder values are then replaced by the
    // constructor's values; for example, endValue 3.0 becomes whatever the caller passed.
    init {
        this.barStyle = TableBorderStyle.WholeNumbers
        this.displayMode = ScaleType.WholeNumbers
        this.startValue = 0.0
        this.endValue = 3.0
        this.tickSize = .1
        // Here barStyle, startValue, endValue and tickSize are the constructor parameters, which
        // shadow the properties inside init, and displayMode comes from the display parameter.
        setBarStyle(barStyle)
        setDisplayMode(display)
        setStartValue(startValue)
        setEndValue(endValue)
        setTickSize(tickSize)
        // Labels are copied from the parameters directly and have no setters, so they stay fixed
        // after construction.
        this.labelOne = labelOne
        this.labelTwo = labelTwo
        this.labelThree = labelThree
        this.labelFour = labelFour
        this.labelFive = labelFive
    }

    }
