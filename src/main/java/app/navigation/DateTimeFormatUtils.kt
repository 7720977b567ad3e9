/*
 * Turns form timestamps into display strings. The relative helpers measure an offset in fractional
 * hours and pick one of three outputs: a minute label under one hour, an hour label under 24
 * hours, or a device date beyond that. The label builders return a resource id paired with the
 * formatted number, and the caller passes both to Context.getString. The fixed-pattern formatters
 * render in UTC using resolveLocale.
 */
package app.navigation

import android.content.Context
import app.forms.resolveLocale
import app.resources.StringResourceIds
import com.qualedex.aquila.FormController
import com.qualedex.mitosis.utilities.getLocalTimeFromUTCTime
import form.field.CompositeForm
import java.text.DateFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.floor

/**
 * Positive for past dates: elapsed milliseconds divided by milliseconds per hour, so a date 90
 * minutes ago gives 1.5.
 */
private fun hoursSince(date: Date) =
    (Date().time - date.time) / 3600000.0

/**
 * Positive while the close time is ahead. The calendar passes through getLocalTimeFromUTCTime
 * before the current time is subtracted.
 */
fun hoursUntil(date: Calendar) =
    (getLocalTimeFromUTCTime(date).timeInMillis - Calendar.getInstance().timeInMillis) / 3600000.0

/**
 * Floors to whole hours, so 1.9 renders as 1 with the singular id and 23.99 as 23 with the plural
 * id. Callers only reach this for values of at least one hour.
 */
private fun buildHourLabel(hours: Double, singularId: Int, pluralId: Int): Pair<Int, String> {
    val hourValue = floor(hours).toInt()
    val id = if (hourValue == 1) singularId else pluralId
    val value = NumberFormat.getInstance().format(hourValue)

    return id to value
}

/**
 * Converts hours to whole minutes, e.g. 0.5 gives 30 and 0.01 gives 0. A negative offset is
 * clamped to 0, which then takes the plural id.
 */
private fun buildMinuteLabel(hours: Double, singularId: Int, pluralId: Int): Pair<Int, String> {
    val minuteValue = floor(hours * 60).toInt().coerceAtLeast(0)
    val id = if (minuteValue == 1) singularId else pluralId
    val value = NumberFormat.getInstance().format(minuteValue)

    return id to value
}

/**
 * Returns null when no signature calendar exists; otherwise the relative or date text is wrapped
 * in the outer format resource.
 */
fun CompositeForm.formatTimeSince(context: Context): String? {
    var formatId = StringResourceIds.signedAtFormat
    var signature = signatureState

    // A locked form with no current signature state falls back to the submitter's signature.
    if (isLocked && signatureState == null) {
        formatId = StringResourceIds.signedAtFormat
        signature = submitterSignature
    }

    val givenDate = signature?.calendar?.time ?: return null
    val hoursSince = hoursSince(givenDate)

    val timeString = when {
        hoursSince < 1 -> {
            val (idFormat, hoursSinceStr) = buildMinuteLabel(
                hoursSince,
                StringResourceIds.minuteAgoFormat,
                StringResourceIds.minutesAgoFormat
            )
            context.getString(idFormat, hoursSinceStr)
        }
        hoursSince < 24 -> {
            val (idFormat, hoursSinceStr) = buildHourLabel(
                hoursSince,
                StringResourceIds.hourAgoFormat,
                StringResourceIds.hoursAgoFormat
            )
            context.getString(idFormat, hoursSinceStr)
        }
        else -> android.text.format.DateFormat.getDateFormat(context).format(givenDate.time)
    }

    return context.getString(formatId, timeString)
}

/**
 * Returns an empty string without a close time. A close time already past gives a negative offset,
 * which lands in the minute branch as 0 minutes.
 */
fun CompositeForm.formatRelativeTime(context: Context): String {
    val closeAt = this.closeAt ?: return ""
    val hoursUntil = hoursUntil(closeAt)

    val (formatResId, labelStr) = when {
        hoursUntil < 1 -> buildMinuteLabel(
            hoursUntil,
            StringResourceIds.closesInMinuteFormat,
            StringResourceIds.closesInMinutesFormat
        )
        hoursUntil < 24 -> buildHourLabel(
            hoursUntil,
            StringResourceIds.closesInHourFormat,
            StringResourceIds.closesInHoursFormat
        )
        else -> StringResourceIds.closesFormat to closeAt.let { date ->
            val format = android.text.format.DateFormat.getDateFormat(context)
            // Beyond 24 hours the outer format switches to the plain closes format around the
            // device's short date.
            format.format(date.time)
        }
    }

    return context.getString(formatResId, labelStr)
}

/**
 * Each part is formatted with resolveLocale and parsed back to an int for the zero and singular
 * checks. Zero parts become empty strings, but the joining spaces remain. Example: 1505 minutes
 * gives 1 day (1505/1440), 1 hour ((1505/60)%24), and 5 minutes (1505%60); the day and hour parts
 * carry trailing commas.
 */
fun CompositeForm.formatDurationLong(context: Context): String {
    val date = Calendar.getInstance()
    val minutesUntilClose = minutesUntilCloseAt(date)

    val days = String.format(resolveLocale(), "%1\$d", minutesUntilClose / 1440)

    val daysFormatted = when {
        Integer.parseInt(days) != 0 ->
            when {
                Integer.parseInt(days) == 1 ->
                    context.getString(StringResourceIds.dayFormat)
                        .format(Integer.parseInt(days)) + ","

                else ->
            context.getString(StringResourceIds.daysFormat)
                        .format(Integer.parseInt(days)) + ","
            }

        else -> ""
    }

    val hours = String.format(resolveLocale(), "%1\$d", (minutesUntilClose / 60) % 24)

    val hoursFormatted = when {
        Integer.parseInt(hours) != 0 -> {
            when {
                Integer.parseInt(hours) == 1 ->
                    context.getString(StringResourceIds.hourFormat)
                        .format(Integer.parseInt(hours)) + ","

                else -> context.getString(StringResourceIds.hoursFormat)
                        .format(Integer.parseInt(hours)) + ","
            }
        }

        else -> ""
    }

    val minutes = String.format(resolveLocale(), "%1\$d", minutesUntilClose % 60)

    val minutesFormatted = when {
        Integer.parseInt(minutes) != 0 ->
            when {
                Integer.parseInt(minutes) == 1 ->
                    context.getString(StringResourceIds.minuteFormat).format(Integer.parseInt(minutes))

                else -> context.getString(StringResourceIds.minutesFormat).format(minutes.toInt())
            }

        else -> ""
    }

    val daysHoursDuration = "$daysFormatted $hoursFormatted $minutesFormatted"
    val finalDurationLong = context.getString(StringResourceIds.closesFormat).format("$daysHoursDuration")

    return finalDurationLong
}

/**
 * Hours are not wrapped into days, so 125 minutes becomes 2 hours and 5 minutes. One of four
 * resources is chosen by whether each part equals exactly 1.
 */
fun CompositeForm.formatDurationShort(context: Context): String {
    val date = Calendar.getInstance()
    val minutesUntilClose = minutesUntilClose(date)

    val hours = String.format(resolveLocale(), "%1\$d", minutesUntilClose / 60).toInt()
    val minutes = String.format(resolveLocale(), "%1\$d", minutesUntilClose % 60).toInt()

    val finalDurationShort = when {
        hours == 1 && minutes == 1 -> {
            context.getString(StringResourceIds.hourMinuteFormat).format(hours, minutes)
        }

        hours == 1 && minutes != 1 -> {
            context.getString(StringResourceIds.hourMinutesFormat).format(hours, minutes)
        }

        hours != 1 && minutes == 1 -> {
            context.getString(StringResourceIds.hoursMinuteFormat).format(hours, minutes)
        }

        else -> {
            context.getString(StringResourceIds.hoursMinutesFormat).format(hours, minutes)
        }
    }

    return finalDurationShort
}

/**
 * Rendered in UTC, so the calendar's instant shows as UTC month and day rather than in the device
 * zone.
 */
fun CompositeForm.formatMonthDay(): String {
    val format = SimpleDateFormat("MMM dd", resolveLocale())
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(closeAt?.time)
}

fun CompositeForm.formatDateTime(): String {
    val format = SimpleDateFormat("MM/dd/yy hh:mma", resolveLocale())
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(closeAt?.time)
}

/**
 * False when FormController has no field for this form. Otherwise it is true only when the form is
 * submitted or the field is visible, and the field has no status.
 */
fun CompositeForm.isAlertVisible(): Boolean {
    val field = FormController.getInstance().getFieldForForm(this)
    if (field == null) return false
    return if (isSubmitted() || field.isVisible) {
        !field.hasStatus()
    } else false
}

/**
 * Reads the start time, not the close time, in the locale's medium date style.
 */
fun CompositeForm.formatDate(): String {
    val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, resolveLocale())
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return dateFormat.format(startTime?.time)
}

fun CompositeForm.formatTime(): String {
    val format = DateFormat.getTimeInstance(DateFormat.SHORT, resolveLocale())
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(closeAt?.time)
}
