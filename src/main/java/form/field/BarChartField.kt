/*
 * Bar-chart field built on ScaleField2 that keeps five chart settings (bar style, display, offset,
 * bar width, gap ratio) in its own private fields instead of passing them to the superclass. It
 * then serves them back through the scale properties the superclass declares. Construction happens
 * in two steps: the field initializers assign defaults, then the init block overwrites each field
 * with the matching constructor argument. The getters read the fields on every access, so a later
 * setter call changes what they report.
 */
package form.field

import app.model.FieldType
import app.model.MarkerShape
import app.model.Orientation
import app.model.ResponseType
import app.model.ScaleType
import app.model.TableBorderStyle
import app.model.VerticalPosition
import com.qualedex.mitosis.utilities.MDDateTime

class BarChartField(
    id: Int, orderOverride: Int, fieldIndex: Int,
    mdDateTime: Boolean, active: Boolean, labels: Boolean?, fieldType: FieldType, dataFormat: String, questionText: String?, text: Int,
    fieldOID: String, header: String, label: String, orientation: Orientation,
    markerStyle: MarkerShape, labelPosition: VerticalPosition,
    answerText: Boolean, orderNumber: String?, responseProblem: ResponseType,
    catalogVersion: MDDateTime?, mediaTitle: Boolean, mediaDescription: Boolean, mediaContent: Boolean,
    maximumLabel: String, medianLabel: String, minimumLabel: String,
    title: String, subtitle: String, footer: String,
    tabletInstructionsAndQuestion: String, phoneInstructions: String, phoneQuestion: String,
    barStyle: TableBorderStyle, display: ScaleType, offset: Double, barWidth: Double, gapRatio: Double,
    precision: Boolean, pdfState: Boolean, hidden: Boolean, fieldVersion: String,
    tag: String?
) : ScaleField2(
    id, orderOverride, fieldIndex, mdDateTime, active, labels, fieldType, dataFormat, questionText, text, fieldOID, header, label, orientation,
    markerStyle, labelPosition, answerText, orderNumber, responseProblem, catalogVersion, mediaTitle, mediaDescription, mediaContent,
    maximumLabel, medianLabel, minimumLabel, title, subtitle, footer,
    tabletInstructionsAndQuestion, phoneInstructions, phoneQuestion, precision, pdfState, hidden,
    fieldVersion, tag
) {
    /**
     * These defaults last only until the init block below runs. If the init block were placed
     * above these declarations, these initializers would run last and throw away the constructor
     * arguments.
     */
    private var barStyle = TableBorderStyle.WholeNumbers
    private var display = ScaleType.WholeNumbers
    private var offset = 0.0
    private var barWidth = 3.0
    private var gapRatio = 0.1

    /**
     * Inside init the bare names resolve to the constructor parameters, not to the same-named
     * fields, so each call copies an argument into its field.
     */
    init {
        setBarStyle(barStyle)
        setDisplay(display)
        setOffset(offset)
        setBarWidth(barWidth)
        setGapRatio(gapRatio)
    }

    override val options: List<String>
        get() = emptyList()

    /**
     * The scale properties take their values from differently named chart fields. A barWidth of
     * 3.0 reads back as maximumValue 3.0, gapRatio is read as increment, and offset as
     * minimumValue.
     */
    override val scaleMode: TableBorderStyle
        get() = barStyle
    override val maximumValue: Double
        get() = barWidth
    override val increment: Double
        get() = gapRatio
    override val scaleLayout: ScaleType
        get() = display
    override val minimumValue: Double
        get() = offset

    /**
     * No setter checks its range, so a negative width or ratio is stored exactly as given.
     */
    protected fun setBarStyle(barStyle: TableBorderStyle) {
        this.barStyle = barStyle
    }

    protected fun setDisplay(display: ScaleType) {
        this.display = display
    }

    protected fun setGapRatio(gapRatio: Double) {
        this.gapRatio = gapRatio
    }

    protected fun setBarWidth(barWidth: Double) {
        this.barWidth = barWidth
    }

    protected fun setOffset(offset: Double) {
        this.offset = offset
    }

}
