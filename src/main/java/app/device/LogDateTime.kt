/*
 * Pairs a Calendar with its GMT ISO 8601 text for log timestamps. Ordering follows the Calendar's
 * instant, while equality and hashing use both the Calendar and the text.
 */
package app.device

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class LogDateTime(
        private val calendar: Calendar,
        val gmtString: String) : Comparable<LogDateTime> {

    companion object {
        fun format(calendar: Calendar): String {
            // Second precision in GMT, so the text always ends in Z (ISO 8601, as the activity log parses it).
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
            dateFormat.timeZone = TimeZone.getTimeZone("GMT")
            return StringBuilder(dateFormat.format(calendar.time)).toString()
        }
    }

    /**
     * Zeroes the milliseconds on the passed Calendar itself, so the caller's object changes too.
     * Arguments are evaluated left to right, so format() reads the truncated time: 10:15:30.742
     * GMT is stored as 10:15:30.000, and its text ends "T10:15:30Z".
     */
    constructor(calendar: Calendar) : this(calendar.apply { set(Calendar.MILLISECOND, 0) }, format(calendar))


    fun compareTimes(other: LogDateTime)=calendar.compareTo(other.calendar)

    override fun compareTo(other: LogDateTime): Int = compareTimes(other)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogDateTime) return false

        // Calendar.equals also compares time zone and lenient settings, so two equal instants in
        // different zones are unequal here even though compareTo returns 0.
        if (calendar != other.calendar) return false
        if (gmtString != other.gmtString) return false

        return true
    }

    override fun hashCode(): Int {
        var result = calendar.hashCode()
        result = 31 * result + gmtString.hashCode()
        return result
    }

    override fun toString(): String =
        "LogAgentDateTime(calendar=$calendar, stringWithGMTTimeZone=$gmtString)"


}
