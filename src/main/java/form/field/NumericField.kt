package form.field

import app.model.FieldType
import app.model.NumericResponse
import app.model.ResponseType
import com.qualedex.mitosis.utilities.MDDateTime

/**
 * Numeric field that keeps a response as separate integer and fractional parts plus a sign. Range
 * limits left null are read as unbounded.
 */
class NumericField(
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
    responseText: String?,
    responseProblem: ResponseType,
    mandatory: Boolean,
    auditInfo: MDDateTime?,
    skipped: Boolean,
    defaultSelected: Boolean,
    maximumInt: Int,
    exactSize: Boolean,
    maximumFract: Int,
    padFractDigits: Boolean,
    allowNegatives: Boolean,
    lowerWarn: Double?,
    upperWarn: Double?,
    lowerError: Double?,
    upperError: Double?,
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

    /**
     * Response text of the field. When passed into the constructor it is also parsed into the numeric response.
     */
    override var responseText: String? = null
        private set

    override var value: String? = null
        protected set

    /**
     * Response type for the field, e.g. [ResponseType.None], [ResponseType.FatalResponseMissing],
     * [ResponseType.FatalResponseOutOfRange], [ResponseType.FatalResponseUnrecognized]
     * or [ResponseType.NonFatalResponseOutOfRange].
     */
    override var responseProblem: ResponseType =
        ResponseType.FatalResponseMissing
        protected set

    /**
     * Indicator of whether the field response is mandatory or not.
     */
    override var isMandatory = false
        protected set

    /**
     * Audit information of the original response.
     */
    override var auditInfo: MDDateTime? = null
        private set

    override var isSkipped = false
        private set

    override var isDefaultSelected = false
        protected set

    /**
     * Maximum number of digits in the integer component of the response.
     */
    var maximumInt: Int
        private set

    /**
     * Whether the integer component must have exactly [maximumInt] digits.
     */
    private var exactSize: Boolean

    /**
     * Maximum number of digits in the fractional component of the response.
     */
    var maximumFract: Int
        private set

    /**
     * Whether the fractional component must have exactly [maximumFract] digits.
     */
    private var padFractDigits: Boolean

    /**
     * Indicates whether a field response can be negative.
     */
    private var allowNegatives: Boolean

    /**
     * Values below this trigger a fatal out-of-range problem.
     */
    private var lowerError: Double? = null

    /**
     * Values below this trigger a non-fatal out-of-range problem.
     */
    private var lowerWarn: Double? = null

    /**
     * Values above this trigger a non-fatal out-of-range problem.
     */
    private var upperWarn: Double? = null

    /**
     * Values above this trigger a fatal out-of-range problem.
     */
    private var upperError: Double? = null
    /**
     * Holds the integer component of the stored response, as set by setNumericResponse.
     */
    private var lowerResponse: Long? = null
    /**
     * Holds the fractional component of the stored response, as set by setNumericResponse.
     */
    private var upperResponse: Long? = null
    /**
     * 1 for a positive response and -1 for a negative one. It stays null until setNumericResponse
     * is first called.
     */
    private var sign: Long? = null

    /**
     * Indicates whether the field response can have negative values
     */
    val isAllowNegatives: Boolean
        get() = allowNegatives

    /**
     * Validates the numeric response against the size and range settings of the field and stores it
     * together with the resulting response problem.
     */
    fun validateNumericResponse(numericResponse: NumericResponse?) {
        // A null argument is handled as an empty response, which ends up as FatalResponseMissing.
        var numericResponse = numericResponse
        if (numericResponse == null) {
            numericResponse = NumericResponse()
        }
        var responseType: ResponseType = ResponseType.None
        val integerPart = numericResponse.integer
        // A negative component is treated as absent. If both parts are absent, the response counts
        // as missing.
        val integer =
            if (integerPart != null && integerPart >= 0) integerPart else null
        val decimalPart = numericResponse.decimal
        val decimal =
            if (decimalPart != null && decimalPart >= 0) decimalPart else null
        val sign = if (numericResponse.isPositive) 1 else -1

        if (integer == null && decimal == null) {
            responseType =
                ResponseType.FatalResponseMissing
        } else {
            val integerSize =
                if (integer != null) digitCount(integer) else 0
            val fractSize =
                if (decimal != null) digitCount(decimal) else 0
            if ((exactSize
                        && integerSize > this.maximumInt)
            ) {
                // if the response size is an exact size and doesn't meet the criteria, trigger a fatal error
                responseType =
                    ResponseType.FatalResponseUnrecognized
            } else if (!exactSize && integerSize > this.maximumInt && (integer != 0L)) {
                // if the flexible size isn't met and the value is not zero, trigger a fatal error
                responseType =
                    ResponseType.FatalResponseUnrecognized
            } else if (padFractDigits && maximumFract > 0 && fractSize == 0) {
                // if fraction digits are required but none were entered, trigger a fatal error
                responseType =
                    ResponseType.FatalResponseUnrecognized
            } else if (fractSize > maximumFract) {
                // if the fraction component is greater than the expected maximum, trigger a fatal error
                responseType =
                    ResponseType.FatalResponseUnrecognized
            } else {
                val numericValue = formatNumericResponse(numericResponse, ".")
                // These never fail after construction because init replaces every null limit with
                // plus or minus Double.MAX_VALUE.
                val lowerErrorValue = lowerError!!
                val upperErrorValue = upperError!!
                val upperWarningValue = upperWarn!!
                val lowerWarningValue = lowerWarn!!
                var v: Double? = null
                try {
                    v = numericValue.toDouble()
                } catch (e: Exception) {
                    responseType =
                        ResponseType.FatalResponseOutOfRange
                }
                if (v != null) {
                    // The error range is checked first, so a value outside both ranges is reported
                    // as fatal.
                    if (v < lowerErrorValue || v > upperErrorValue) {
                        // if outside the error range, trigger a fatal error
                        responseType =
                            ResponseType.FatalResponseOutOfRange
                    } else if (v < lowerWarningValue || v > upperWarningValue) {
                        // if outside the warn range, trigger a non-fatal error
                        responseType =
                            ResponseType.NonFatalResponseOutOfRange
                    } // if within the valid range, then the field is not in an error state so do nothing
                }
            }
        }
        // The entered components are stored even when the response has a problem.
        setNumericResponse(integer, decimal, sign.toLong()) // persist original user entered numeric response

        // The response text uses a comma separator to match parseNumericValue, and the fraction is
        // not padded. For example, integer 12, decimal 5 and sign -1 give "-12,5".
        var responseText = ""
        if (sign == -1) {
            responseText += "-"
        }
        if (integer != null) {
            responseText += integer
        }
        if (decimal != null) {
            responseText += "," + decimal
        }
        setProblemResponse(
            responseText,
            responseType
        )
    }

    /**
     * A numeric field can only have a numeric value.
     */
    fun isValidValue(string: String, decimalSeparator: String): Boolean {
        // Non-strict parsing, so shorter-than-exact entries and a lone separator still count as
        // valid.
        val response = parseNumericResponse(string, decimalSeparator, false)
        return !response.isEmpty
    }

    /**
     * Parses the numeric value using the size rules of the field, enforcing the exact and padded sizes.
     */
    fun parseStrictNumericResponse(string: String, decimalSeparator: String): NumericResponse {
        return parseNumericResponse(string, decimalSeparator, true)
    }

    /**
     * Parses the numeric response text according to the size settings of the field.
     *
     * @param numericValue The value of the numeric field.
     * @param decimalSeparator The separator between the integer and the fractional component
     * @param strict A true boolean also rejects responses shorter than an exact or padded size and a lone separator
     * @return A NumericResponse value object encapsulating the result of parsing, empty if the value was rejected.
     */
    private fun parseNumericResponse(numericValue: String, decimalSeparator: String, strict: Boolean): NumericResponse {
        var numericValue = numericValue
        // Only a leading '-' counts as a sign. A '-' anywhere else fails the character check
        // below.
        val sign = numericValue.length > 0 && numericValue[0] == '-'
        if (sign) {
            numericValue = numericValue.substring(1) // clip off negative sign
        }
        // nothing left after the sign
        if (numericValue.length == 0) {
            return NumericResponse()
        }

        if (strict) {
            if (numericValue == decimalSeparator) {
                return NumericResponse() // only the separator => reject
            }
        }
        for (index in 0 until numericValue.length) {
            val c = numericValue[index]
            // Each character of the separator is accepted on its own here, while splitting below
            // uses the whole separator.
            if (!(Character.isDigit(c) || decimalSeparator.contains(c))) {
                return NumericResponse()
            }
        }


        val data = numericValue.split(decimalSeparator)
        // More than one separator, e.g. "1.2.3", gives three parts and is rejected.
        if (data.size == 0 || data.size > 2) {
            return NumericResponse()
        }

        // parse integer component
        val integer: Long
        var decimal: Long
        var temp = data[0]
        // Leading zeros count toward the size, so "007" uses 3 digits.
        if (temp.length > maximumInt) { // response must not exceed this size
            return NumericResponse()
        }
        if (strict) {
            if (exactSize && temp.length < maximumInt) { // if exact, then cannot undershoot
                return NumericResponse()
            }
        }
        // An empty integer part reads as 0, so ".5" has integer 0.
        integer = if (temp.length > 0) temp.toLong() else 0

        // parse fraction component
        decimal = -1
        if (data.size == 2) {
            temp = data[1]
            if (temp.length > maximumFract) { // response must not exceed this size
                return NumericResponse()
            }
            if (strict) {
                if (padFractDigits && temp.length < maximumFract) { // if padded, then cannot undershoot
                    return NumericResponse()
                }
            }
            if (temp.length > 0) {
                // pad if not exactly sized
                val padSize = maximumFract - temp.length
                if (padSize > 0) {
                    val padded = StringBuffer(temp)
                    for (i in 0 until padSize) {
                        padded.append('0')
                    } // right pad zero
                    temp = padded.toString()
                }
                decimal = temp.toLong()
            } // else keep default 'no decimal digits'
        }
        return NumericResponse(integer, if (decimal != -1L) decimal else null, !sign)
    }

    /**
     * Builds the text of a numeric response, left padding the fractional component to [maximumFract] digits.
     *
     * @return response text representation of a numeric value, or an empty string
     */
    fun formatNumericResponse(numericResponse: NumericResponse, decimalSeparator: String): String {
        if (numericResponse.isEmpty) {
            return ""
        }
        val floatValue = StringBuffer()
        floatValue.append(if (!numericResponse.isPositive) "-" else "")
        floatValue.append(if (numericResponse.integer != null) numericResponse.integer.toString() else "")
        if (numericResponse.decimal != null) {
            floatValue.append(decimalSeparator)
            // Left padding restores leading zeros lost in the Long. For example, "05" was stored
            // as 5 and prints as "05" again when maximumFract is 2.
            floatValue.append(numericResponse.decimal.toString().padStart(maximumFract, '0'))
        }
        return floatValue.toString()
    }

    // The names the numeric entry screen reads these settings by.
    val maxLength: Int get() = maximumInt

    val fractionDigits: Int get() = maximumFract

    val isNegativeAllowed: Boolean get() = isAllowNegatives

    val lowerBound: Double? get() = getLowerError()

    val upperBound: Double? get() = getUpperError()

    fun parseStrictNumeric(string: String, decimalSeparator: String) = parseStrictNumericResponse(string, decimalSeparator)

    fun getLowerError(): Double? {
        return lowerError
    }

    fun getUpperError(): Double? {
        return upperError
    }

    /**
     * The stored numeric response of the field.
     */
    val numericResponse: NumericResponse
        get() =  NumericResponse(
            lowerResponse,
            upperResponse,
            sign == 1L
        )

    /**
     * Return the responseText of the field. Format of data is different for numeric fields.
     */
    override val storedValue: String get() {
        // Uses "." as separator, while responseText uses ",".
        return formatNumericResponse(
            numericResponse,
            "."
        )
    }

    /**
     * The response has been flagged as missing.
     */
    override fun markMissing() {
        super.markMissing()
        // A missing response has no components and a positive sign.
        setNumericResponse(null, null, 1)
    }

    /**
     * Set the numeric response information for the numeric field.
     *
     * @param integer The integer component of the numeric value; null represents 'missing'
     * @param decimal The decimal component of the numeric value; null represents 'missing'
     * @param sign    1 for a positive value, -1 for a negative one
     */
    fun setNumericResponse(integer: Long?, decimal: Long?, sign: Long) {
        this.lowerResponse = integer
        this.upperResponse = decimal
        this.sign = sign
    }

    /**
     * Kotlin runs initializers and init blocks in textual order. This block comes after the
     * property declarations, so these assignments replace their defaults.
     */
    init {
        this.responseText = responseText
        this.value = value
        this.responseProblem = responseProblem
        this.isMandatory = mandatory
        this.auditInfo = auditInfo
        this.isSkipped = skipped
        this.isDefaultSelected = defaultSelected
        this.maximumInt = maximumInt
        this.exactSize = exactSize
        this.maximumFract = maximumFract
        this.padFractDigits = padFractDigits
        this.allowNegatives = allowNegatives
        // missing range limits are unbounded
        this.lowerWarn = lowerWarn ?: -Double.MAX_VALUE
        this.upperWarn = upperWarn ?: Double.MAX_VALUE
        this.lowerError = lowerError ?: -Double.MAX_VALUE
        this.upperError = upperError ?: Double.MAX_VALUE
        // Stored text uses a comma separator, unlike the "." that getData produces.
        if (responseText != null) {
            val numbers = parseNumericValue(responseText)
            this.setNumericResponse(numbers.integer, numbers.decimal, if (numbers.isPositive) 1 else -1)
        }
    }

    /**
     * Parses a stored responseText into a numeric response
     *
     * @param responseValue A String from which to parse the numbers, using a comma as separator
     * @return the parsed numeric response, empty for a blank value
     */
    fun parseNumericValue(responseValue: String): NumericResponse {
        val numericResponse = NumericResponse()

        //test for empty value
        if (responseValue.isBlank()) {
            // A blank value gives a response with no components.
            return numericResponse
        }

        // test if negative number
        val negative = responseValue.contains("-")
        val seperatedValues = (
            if (negative) responseValue.removePrefix(
                "-"
            ) else responseValue).split(",")
        // Non-digit text makes toLong throw NumberFormatException. An empty integer part is left
        // unset.
        if (seperatedValues.size > 0 && seperatedValues[0].length > 0) {
            numericResponse.integer = (seperatedValues[0]).toLong()
        }
        // The fraction is read only when there is exactly one comma. With more commas, only the
        // integer part is kept.
        if (seperatedValues.size == 2 && seperatedValues[1].length > 0) {
            numericResponse.decimal = (seperatedValues[1]).toLong()
        }
        numericResponse.isPositive = !negative
        return numericResponse
    }

    companion object
    /**
     * Number of decimal digits in a non-negative component, 1 for zero.
     */
    private fun digitCount(component: Long): Int = component.toString().length

    override fun setResponseValue(value: String?) { this.value = value }

    override fun setStoredText(value: String?) { responseText = value }

    override fun setProblemType(value: ResponseType) { responseProblem = value }

    override fun setOptional(value: Boolean) { isMandatory = value }

    override fun setAuditTrail(value: MDDateTime?) { auditInfo = value }

    override fun setDisabled(value: Boolean) { isSkipped = value }
}
