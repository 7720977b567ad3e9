/*
 * Wraps one stack value of an edit check and infers its kind when it is built: number, date, plain
 * string, boolean result or undefined. Parsed forms for comparison come from toTypedValue.
 */
package app.editcheck

import app.model.ConditionValueSource
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EditCheckValue(val value: Any, val stepType: ConditionValueSource? = null) {
    enum class ValueType { RESULT, STRING, NUMBER, DATE, UNDEFINED }

    /**
     * Computed once when the object is built from the immutable value.
     */
    val valueType: ValueType = inferType()

    private fun inferType(): ValueType
    {
        // Order matters: the numeric string "12" becomes NUMBER before a date parse is tried, and
        // any value that is not a Double, String or Boolean, an Int for example, is UNDEFINED.
        return when {
            isNumber() -> ValueType.NUMBER
            isDate() -> ValueType.DATE
            value is String -> ValueType.STRING
            (value is Boolean) -> ValueType.RESULT
            else -> ValueType.UNDEFINED
        }
    }

    private fun isDate() = parseDate() != null
    private fun isNumber() = parseNumber() != null
    /**
     * Returns epoch milliseconds as a Double, or null when no pattern matches or the value is not
     * a String.
     */
    private fun parseDate(): Double? {
        if (value is String) {
            var ret: Date? = null


            val ShortDate = "dd/MMM/yyyy"
            val Short24Time = "HH:mm"
            val RaveExtractDate = "dd MMM yyyy HH:mm"

            // Built with an English locale, so MMM month names are English abbreviations.
            val formatterShortDate: DateFormat = SimpleDateFormat(ShortDate, Locale.ENGLISH)
            val formatterShort24Time: DateFormat = SimpleDateFormat(Short24Time, Locale.ENGLISH)
            val formatterRaveExtractDate: DateFormat = SimpleDateFormat(RaveExtractDate, Locale.ENGLISH)


            // All three patterns are tried in turn, and each successful parse overwrites the
            // previous one, so the last matching pattern wins.
            try {
                //regular no time
                ret =
                    formatterShortDate.parse(value)
            } catch (e: ParseException) {
            }

            try {
                //SHORT24 TIME
                ret =
                    formatterShort24Time.parse(value)
            } catch (e: ParseException) {
            }

            try {
                //RaveExtractDateTime
                ret =
                    formatterRaveExtractDate.parse(value)
            } catch (e: ParseException) {
            }

            return ret?.time?.toDouble()
        }

        return null
    }

    /**
     * Only a Double or a String that parses as a double counts as a number.
     */
    private fun parseNumber() = (value as? Double) ?: (value as? String)?.toDoubleOrNull()

    fun toTypedValue(): Any? {
        return when (valueType) {
            ValueType.NUMBER -> parseNumber()
            ValueType.DATE -> parseDate()
            ValueType.STRING, ValueType.UNDEFINED, ValueType.RESULT -> value
        }
    }
}
