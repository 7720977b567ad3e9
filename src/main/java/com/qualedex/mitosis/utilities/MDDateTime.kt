/*
 * Wraps a Calendar together with the ISO text it came from, and orders values by the calendar's
 * instant. parseIsoString turns a string ending in "Z" or a signed "hh:mm" offset into a calendar
 * in the requested zone. fromCalendar and now build values whose text comes from formatIso8601,
 * and formatIso8601 and formatDashedDateTime render calendars back to text.
 */
package com.qualedex.mitosis.utilities

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

data class MDDateTime(
    val calendar: Calendar,
    val originalIsoString: String
) : Comparable<MDDateTime> {
    constructor(calendar: Calendar) : this(
        calendar.apply {
            this.set(Calendar.MILLISECOND, 0)
        },
        formatIso8601(calendar)
    )

    /**
     * Ordering uses only the calendar, while equals also compares originalIsoString, so two values
     * can compare as 0 and still not be equal.
     */
    override fun compareTo(other: MDDateTime): Int = calendar.compareTo(other.calendar)

    fun toIsoString() = formatIso8601(calendar)

    fun toFormattedString() = formatDashedDateTime(calendar)

    companion object {
        fun parseIsoString(
            isoString: String,
            timeZone: TimeZone = TimeZone.getDefault()
        ): MDDateTime {
            // Any 'Z' in the text selects the UTC branch; otherwise the last six characters are
            // taken as the offset.
            val isZulu = isoString.contains('Z')

            // strip the trailing "Z" or "+hh:mm" offset
            val trimmed = if (isZulu) isoString.dropLast(1) else isoString.dropLast(6)
            if (trimmed.contains('.')) {
                trimmed.dropLast(4)
            }
            val timeZoneString = if (isZulu) "" else isoString.substring(isoString.length - 6)

            val timeZoneAdjust = if (isZulu) {
                0L
            } else {
                // Parsing only a zone yields the epoch start in that zone, so the time is minus
                // the offset: "+01:00" gives -3600000.
                SimpleDateFormat(
                    "Z", // Format for +0100
                    Locale.US
                ).parse(timeZoneString.replace(":", "")).time
            }

            val simpleDateFormatNoTimezone =
                SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss",
                    Locale.US
                )
            simpleDateFormatNoTimezone.timeZone = TimeZone.getTimeZone("GMT")
            // The local fields are read as GMT and shifted by that adjustment, so "10:00:00+01:00"
            // gives 10:00 GMT minus one hour, which is 09:00 UTC.
            val isoRawTimeKnownZone = simpleDateFormatNoTimezone.parse(trimmed).time + timeZoneAdjust
            val calendar = Calendar.getInstance()
            calendar.timeZone = timeZone
            calendar.timeInMillis = isoRawTimeKnownZone
            return MDDateTime(calendar, isoString)
        }

        fun now(
            timeZone: TimeZone = TimeZone.getDefault()
        ) = fromCalendar(Calendar.getInstance(timeZone))

        fun fromCalendar(calendar: Calendar) = MDDateTime(calendar)

        fun formatIso8601(calendar: Calendar): String {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
            simpleDateFormat.timeZone = calendar.timeZone
            val appendedIsoWithColon = StringBuilder(simpleDateFormat.format(calendar.time))
            // The pattern output is 19 characters plus a five-character offset such as "+0200";
            // inserting at index 22 turns it into "+02:00".
            if (appendedIsoWithColon.length == 24) { // ISO formatting of GMT+0200 prints +0200 and not +02:00 of course
                appendedIsoWithColon.insert(22, ":")
            }
            return appendedIsoWithColon.toString()
        }

        fun formatDashedDateTime(calendar: Calendar): String {
            val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy-HH:mm:ss", Locale.US)
            // Formats in this formatter's default zone, not in the calendar's zone.
            return simpleDateFormat.format(calendar.time)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MDDateTime) return false

        // java.util.Calendar equality compares more than the instant, including the zone and
        // leniency settings.
        if (calendar != other.calendar) return false
        if (originalIsoString != other.originalIsoString) return false

        return true
    }

    override fun hashCode(): Int {
        var result = calendar.hashCode()
        result = 31 * result + originalIsoString.hashCode()
        return result
    }
}
