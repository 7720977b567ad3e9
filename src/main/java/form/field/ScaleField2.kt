package form.field

import app.util.convert.Mitosis
import app.model.FieldType
import app.model.MarkerShape
import app.model.ScaleType
import app.model.TableBorderStyle
import app.model.Orientation
import app.model.VerticalPosition
import app.model.ResponseType
import com.qualedex.mitosis.utilities.MDDateTime

import java.util.Locale

/**
 * Base for scale fields. Subclasses supply the bounds, increment, options and layout, and
 * responses are checked against them.
 */
abstract class ScaleField2(
    loadingIndex: Int,
    dateMask: Int,
    column: Int,
    missing: Boolean,
    valid: Boolean,
    numeric: Boolean?,
    fieldType: FieldType,
    dataFormat: String,
    comment: String?,
    captureMode: Int,
    fieldOID: String,
    header: String,
    label: String,
    orientation: Orientation,
    markerStyle: MarkerShape,
    labelPosition: VerticalPosition,
    hidden: Boolean,
    responseText: String?,
    responseProblem: ResponseType,
    auditInfo: MDDateTime?,
    mandatory: Boolean,
    skipped: Boolean,
    defaultSelected: Boolean,
    maximumLabel: String,
    medianLabel: String,
    minimumLabel: String,
    title: String,
    subtitle: String,
    footer: String,
    tabletInstructionsAndQuestion: String,
    phoneInstructions: String,
    phoneQuestion: String,
    frozen: Boolean,
    locked: Boolean,
    verified: Boolean,
    fieldVersion: String,
    value: String?
) :
    BaseField(
        loadingIndex,
        dateMask,
        column,
        missing,
        valid,
        numeric,
        fieldType,
        dataFormat,
        comment,
        captureMode,
        fieldOID,
        header,
        label,
        frozen,
        locked,
        verified,
        fieldVersion
    ) {
    override var value: String? = null
        protected set

    /**
     * The orientation of the scale field
     */
    var orientation: Orientation = Orientation.Horizontal
        private set

    /**
     * The marker style of the scale field
     */
    var markerStyle: MarkerShape = MarkerShape.Triangle
        private set

    /**
     * Position of the labels to be displayed on the scale.
     */
    var labelPosition: VerticalPosition = VerticalPosition.Bottom
        private set

    final override var responseProblem: ResponseType =
        ResponseType.FatalResponseMissing
        protected set

    /**
     * the label for the highest value on the scale
     */
    var maximumLabel: String = ""
        private set

    /**
     * the label for the median value on the scale
     */
    var medianLabel: String = ""
        private set

    /**
     * the label for the lowest value on the scale
     */
    var minimumLabel: String = ""
        private set

    /**
     * the main title of the scale
     */
    var title: String = ""
        private set

    /**
     * the subtitle of the scale
     */
    var subtitle: String = ""
        private set

    /**
     * the footer of the scale
     */
    var footer: String = ""
        private set

    /**
     * the instructions and question for tablets
     */
    var tabletInstructionsAndQuestion: String = ""
        private set

    /**
     * the instructions for phones
     */
    var phoneInstructions: String = ""
        private set

    /**
     * the question for phones
     */
    var phoneQuestion: String = ""
        private set

    var isHidden: Boolean = false
        private set

    /**
     * The response text, holding the selected number.
     */
    final override var responseText: String? = null
        private set

    final override var auditInfo: MDDateTime? = null
        private set

    final override var isMandatory = false
        protected set

    final override var isSkipped = false
        private set

    /**
     * This has no initializer, so it gets its only assignment in init.
     */
    final override val isDefaultSelected: Boolean

    /**
     * Get the list of options for the scale
     * @return [List] of labels for the scale
     */
    abstract val options: List<String>

    /**
     * Gets the scale mode for the scale
     * @return [ScaleType] - the scale mode
     */
    abstract val scaleMode: TableBorderStyle?

    /**
     * Gets the layout style details
     * @return [TableBorderStyle] - the layout style details
     */
    abstract val scaleLayout: ScaleType?

    /**
     * The Increment between scale points
     */
    abstract val increment: Double

    /**
     * One end of the scale range
     */
    abstract val maximumValue: Double

    /**
     * The other end of the scale range
     */
    abstract val minimumValue: Double

    /**
     * Set a numerical value to the scale field, checking that it lies on the scale and on an increment step.
     * @param value the selected number, null if missing
     */
    fun setNumber(value: Double?) {
        var responseProblem = ResponseType.None
        // A missing value is stored with null text and skips the range and step checks.
        if (value == null) {
            responseProblem = ResponseType.FatalResponseMissing
            setProblemResponse(null, responseProblem)
            return
        } else if (minimumValue < maximumValue && (value < minimumValue || value > maximumValue)) {
            responseProblem = ResponseType.FatalResponseOutOfRange
        } else if (minimumValue >= maximumValue && (value > minimumValue || value < maximumValue)) {
            responseProblem = ResponseType.FatalResponseOutOfRange
        } else if (Math.round(increment * 1E06) != 0L &&
            Math.round((value - minimumValue) * 1E06) % Math.round(increment * 1E06) != 0L) {
            // not a whole number of increments from the minimum
            responseProblem = ResponseType.FatalResponseUnrecognized
        }
        // Values that are out of range or off step are still stored as text, together with their
        // problem.
        setProblemResponse(value.toString(), responseProblem)
    }

    val responseNumber: Double?
        get() {
            val text = responseText
            return if (text != null) text.toDouble() else null
        }

    // The scale views read and set the selected number as a property.
    @set:JvmName("setNumberValue")
    var number: Double?
        get() = responseNumber
        set(value) = setNumber(value)

    /**
     * The response number formatted with the number of decimals given by the data format.
     */
    override val storedValue: String get() {
        var format = ""
        // A scale without a data format logs a warning and yields no data.
        if (dataFormat.length == 0) {
            Mitosis.logInfo("ScaleField", "Scale Field must have a data format")
            return ""
        } else {
            var decimals = 0
            if (dataFormat.contains(".")) {
                // The digits after "." give the decimal count, e.g. "3.1" produces "%.1f".
                // Locale.US keeps "." as the decimal point on any device locale.
                decimals = dataFormat.split(".").toTypedArray()[1].toInt()
            }
            format = "%." + Integer.toString(decimals) + "f"
            // Only a response without a problem is formatted. Anything else yields an empty
            // string.
            if (responseText != null && this.responseProblem == ResponseType.None) {
                format = String.format(
                    Locale.US,
                    format,
                    responseNumber
                )
            } else {
                format = ""
            }
        }
        return format
    }

    init {
        this.orientation = orientation
        this.markerStyle = markerStyle
        this.labelPosition = labelPosition
        this.isHidden = hidden
        this.responseText = responseText
        this.value = value
        this.responseProblem = responseProblem
        this.auditInfo = auditInfo
        this.isMandatory = mandatory
        this.isSkipped = skipped
        this.isDefaultSelected = defaultSelected
        this.maximumLabel = maximumLabel
        this.medianLabel = medianLabel
        this.minimumLabel = minimumLabel
        this.title = title
        this.subtitle = subtitle
        this.footer = footer
        this.tabletInstructionsAndQuestion = tabletInstructionsAndQuestion
        this.phoneInstructions = phoneInstructions
        this.phoneQuestion = phoneQuestion
    }
    override fun setResponseValue(value: String?) { this.value = value }

    override fun setStoredText(value: String?) { responseText = value }

    override fun setProblemType(value: ResponseType) { responseProblem = value }

    override fun setOptional(value: Boolean) { isMandatory = value }

    override fun setAuditTrail(value: MDDateTime?) { auditInfo = value }

    override fun setDisabled(value: Boolean) { isSkipped = value }
}
