/*
 * Converts between Calendar, Date, ISO-style text and MDDateTime values. Parsing tries a fixed
 * "yyyy-MM-dd'T'HH:mm:ss" SimpleDateFormat first and falls back to Jackson's StdDateFormat when
 * that pattern fails. The parsing helpers chain: convertStringToCalendar calls
 * convertISO8601StringToDate, which calls convertISO8601StringToDateUsingFormat on failure. The
 * offset helpers shift instants by the device's default TimeZone raw offset and DST savings. No
 * state is shared, and each call builds a new formatter.
 */
package com.qualedex.mitosis.utilities

import app.form.content.CheckExceptionList
import app.form.content.TypeMismatchError
import app.forms.copyCalendar
import app.forms.optString
import org.codehaus.jackson.map.util.StdDateFormat
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Calendar.getUTCTimeFromLocalTime(): Calendar {
    // Mutates and returns the receiver: adds the default zone's raw offset, then adds its DST
    // savings when the already shifted time falls in daylight time.
    timeInMillis += TimeZone.getDefault().getRawOffset()
    if (TimeZone.getDefault().inDaylightTime(time)) {
        timeInMillis += TimeZone.getDefault().dstSavings
    }
    return this
}

fun Calendar.getLocalTimeFromUTCTime(): Calendar {
    // The shifted time is assigned to cal, not to the receiver, and the DST test runs on the time
    // after the raw offset is subtracted.
    val cal = this.copyCalendar()
    cal.timeInMillis = this.timeInMillis - TimeZone.getDefault().getRawOffset()
    if (TimeZone.getDefault().inDaylightTime(cal.time)) {
        cal.timeInMillis -= TimeZone.getDefault().dstSavings
    }
    return cal
}

fun convertCalendarToString(calendar: Calendar): String {
    return convertISO8601DateToString(calendar.time)
}

// The same conversions for callers that pass the value instead of calling on it.
@JvmName("getUTCTimeFromLocalTimeOf")
fun getUTCTimeFromLocalTime(calendar: Calendar): Calendar = calendar.getUTCTimeFromLocalTime()

@JvmName("getLocalTimeFromUTCTimeOf")
fun getLocalTimeFromUTCTime(calendar: Calendar): Calendar = calendar.getLocalTimeFromUTCTime()

@JvmName("convertCalendarToStringOf")
fun Calendar.convertCalendarToString(): String = convertCalendarToString(this)


fun convertISO8601DateToString(date: Date): String {
    return getFormatterForRaveSubmission().format(date)
}

fun convertISO8601StringToDate(
    date: String?,
    errorData: CheckExceptionList? = null,
    exceptionExtras: Map<String, Any> = emptyMap()
): Date? {
    // The formatter uses the default time zone, and DateFormat.parse(String) need not read the
    // whole text, so a trailing offset or fraction is not read by this pattern.
    val formatter = getFormatterForRaveSubmission()
    try {
        return formatter.parse(date)
    } catch (pe: ParseException) {
        // Retries with StdDateFormat. Only when both parsers fail is a TypeMismatchError added to
        // errorData, if one was given, and null returned.
        val parsedDate = convertISO8601StringToDateUsingFormat(date)
        parsedDate?.let { } ?: run {
            errorData?.add(TypeMismatchError("Invalid date", false, exceptionExtras))
        }
        return parsedDate
    }
}

fun convertISO8601StringToDateUsingFormat(date: String?): Date? {
    val stdDateFormat = StdDateFormat()
    try {
        return stdDateFormat.parse(date)
    } catch (pe: ParseException) {
        return null
    }
}

fun convertStringToCalendar(date: String?): Calendar? {
    // Null or empty input returns null before parsing, so no error is recorded for it.
    if (date.isNullOrEmpty()) return null
    var retValue: Calendar? = null
    val parsedDate = convertISO8601StringToDate(date)
    parsedDate?.let {
        // The calendar is in UTC but holds the same instant the parser produced.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.timeInMillis = it.time
        retValue = calendar
    }
    return retValue
}

fun Date.toCalendar(): Calendar {
    val cal = Calendar.getInstance()
    cal.time = this
    return cal
}

@JvmName("toCalendarOf")
fun toCalendar(date: Date): Calendar = date.toCalendar()

fun getDateResponseInISO(boostISOString: String): String {
    // Characters 0-3 give the year, 4-5 the month and 6-7 the day. Index 8 is skipped, then 9-10
    // give the hour, 11-12 the minute and 13-14 the second. Input shorter than 15 characters
    // throws StringIndexOutOfBoundsException, and the appended offset comes from the device zone,
    // not from the input.
    val cleanBoostIsoString = boostISOString.trim().replaceAfter(",f", "")
    val year = cleanBoostIsoString.substring(0, 4)
    val month = cleanBoostIsoString.substring(4, 6)
    val day = cleanBoostIsoString.substring(6, 8)
    val hour = cleanBoostIsoString.substring(9, 11)
    val minute = cleanBoostIsoString.substring(11, 13)
    val second = cleanBoostIsoString.substring(13, 15)
    val timeZoneOffsetString = getTimeZoneOffsetString()

    return "$year-$month-$day"+"T"+"$hour:$minute:$second"+timeZoneOffsetString
}

fun getTimeZoneOffsetString(): String {
    // Uses rawOffset only, so DST is not reflected. Example: -12600000 ms gives sign "-", then
    // 12600000 / 3600000 = 3 hours and (12600000 - 10800000) / 60000 = 30 minutes, so the result
    // is "-03:30".
    var offsetDifference = TimeZone.getDefault().rawOffset
    var offsetSign = "+"
    if (offsetDifference < 0) {
        offsetSign = "-"
        offsetDifference = -offsetDifference
    }
    val offsetHours = offsetDifference / (60 * 60 * 1000)
    val offsetMinutes = (offsetDifference - (60 * 60 * 1000 * offsetHours)) / (60 * 1000)
    return offsetSign + convert(offsetHours)+":"+convert(offsetMinutes)
}

private fun convert(time: Int): String {
    // Pads values below 10 to two digits, so 5 becomes "05".
    return if (time < 10) "0$time" else time.toString() + ""
}

fun Calendar.getEpochWithTimezone(): Long {
    // Adds the raw offset of the calendar's own zone and ignores DST; for a zone at +2 hours that
    // adds 7200000 ms.
    return this.timeInMillis + this.timeZone.rawOffset
}

fun JSONObject.getJSONStringAsMDDateTime(
    key: String,
    errorData: CheckExceptionList? = null,
    exceptionExtras: Map<String, Any> = emptyMap()
): MDDateTime? {
    val date = optString(key, "", errorData, exceptionExtras)
    val utcTimeZone = TimeZone.getTimeZone("UTC")
    // The literal text "null" is treated like a missing value.
    if (date.isEmpty() || date == "null") return null

    // Only a signed "+hh:mm" or "-hh:mm" offset goes to parseIsoString; other strings are read as UTC below.
    if ("""[+-]\d{2}:\d{2}""".toRegex().containsMatchIn(date)) return MDDateTime.parseIsoString(date)

    try {
        // Text without an offset is read as UTC and then placed in a default-zone calendar
        // carrying that instant.
        val formatter = getFormatterForRaveSubmission().apply { timeZone = utcTimeZone }
        formatter.parse(date)?.let {
            val calendar = Calendar.getInstance(TimeZone.getDefault())
            calendar.time = it
            return MDDateTime.fromCalendar(calendar)
        }
    } catch (pe: ParseException) {
        // The fallback result keeps a UTC calendar rather than the default zone.
        convertISO8601StringToDateUsingFormat(date)?.let {
            val calendar2 = Calendar.getInstance(utcTimeZone)
            calendar2.time = it
            return MDDateTime.fromCalendar(calendar2)
        }
    }
    return null
}

fun getFormatterForRaveSubmission(): SimpleDateFormat = SimpleDateFormat(
    "yyyy-MM-dd'T'HH:mm:ss",
    Locale.US
)

fun Calendar.getIntervalString(to: Calendar): String {
    // Hours are not wrapped at 24, and a negative interval gives negative parts. Example: 3725
    // seconds gives 3725 / 3600 = 1, 3725 / 60 % 60 = 2 and 3725 % 60 = 5, so the result is
    // "01:02:05".
    val intervalInSeconds = ((to.timeInMillis - this.timeInMillis) / 1000)
    return "${"${(intervalInSeconds / 3600)}".padStart(2, '0')}:" +
            "${"${(intervalInSeconds / 60 % 60)}".padStart(2, '0')}:" +
            "${"${(intervalInSeconds % 60)}".padStart(2, '0')}"

}
