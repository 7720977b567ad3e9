/*
 * Turns schedule text into numbers. It maps day names to weekday numbers, turns interval strings
 * such as "2h" into milliseconds, formats times as text, and tests a value against a form window.
 * The helpers sit in the companion object, so they are called without an instance.
 */
package com.qualedex.aquila

import java.text.SimpleDateFormat
import java.util.regex.Pattern

abstract class ScheduleUtils
{
    companion object ScheduleHelper {

        enum class Weekday {
            M, Tu, W, Th, F, Sa, Su
        }

        enum class IntervalUnit {
            MINUTE, HOUR, DAY
        }

        /**
         * Matches substrings case-insensitively and returns the first hit, so the order matters.
         * For example, "Saturday" contains "tu" but is caught by the "sa" check first. Text with
         * no match falls back to M.
         */
        private fun weekdayOf(day: String): Weekday
        {
            when {
                Pattern.compile(Pattern.quote("m"), Pattern.CASE_INSENSITIVE).matcher(day).find() -> return Weekday.M
                Pattern.compile(Pattern.quote("sa"), Pattern.CASE_INSENSITIVE).matcher(day).find() -> return Weekday.Sa
                Pattern.compile(Pattern.quote("tu"), Pattern.CASE_INSENSITIVE).matcher(day).find() -> return Weekday.Tu
                Pattern.compile(Pattern.quote("w"), Pattern.CASE_INSENSITIVE).matcher(day).find() -> return Weekday.W
                Pattern.compile(Pattern.quote("th"), Pattern.CASE_INSENSITIVE).matcher(day).find() -> return Weekday.Th
                Pattern.compile(Pattern.quote("f"), Pattern.CASE_INSENSITIVE).matcher(day).find() -> return Weekday.F
                Pattern.compile(Pattern.quote("su"), Pattern.CASE_INSENSITIVE).matcher(day).find() -> return Weekday.Su
            }
            return Weekday.M
        }

        /**
         * The first letter found wins, checked in the order m, h, d. For example, "2h" gives HOUR,
         * and text with none of these letters gives MINUTE.
         */
        private fun intervalUnitOf(interval: String): IntervalUnit
        {
            when {
                Pattern.compile(Pattern.quote("m"), Pattern.CASE_INSENSITIVE).matcher(interval).find() -> return IntervalUnit.MINUTE
                Pattern.compile(Pattern.quote("h"), Pattern.CASE_INSENSITIVE).matcher(interval).find() -> return IntervalUnit.HOUR
                Pattern.compile(Pattern.quote("d"), Pattern.CASE_INSENSITIVE).matcher(interval).find() -> return IntervalUnit.DAY
            }
            return IntervalUnit.MINUTE
        }

        fun getRepeatInterval(repeatInterval: String): Long
        {
            // All non-digits are dropped before parsing, so "2h" gives 2. Text with no digits
            // makes parseLong throw NumberFormatException.
            val value: Long = java.lang.Long.parseLong(Regex("[^0-9]").replace(repeatInterval, ""))
            var millis: Long = 0
            when (intervalUnitOf(repeatInterval)) {
                ScheduleHelper.IntervalUnit.MINUTE -> millis = value * 60 * 1000
                // For example, "2h" gives 2 * 60 * 60 * 1000 = 7,200,000 ms.
                ScheduleHelper.IntervalUnit.HOUR -> millis = value * 60 * 60 * 1000
                ScheduleHelper.IntervalUnit.DAY -> millis = value * 24 * 60 * 60 * 1000
            }
            return millis
        }

        fun getDayOfWeek(day: String?): Int
        {
            // Null input throws from !!. The numbers run from 1 for Sunday to 7 for Saturday, the
            // same numbering as java.util.Calendar's DAY_OF_WEEK.
            when (weekdayOf(day!!)) {
                ScheduleHelper.Weekday.M -> return 2
                ScheduleHelper.Weekday.Tu -> return 3
                ScheduleHelper.Weekday.W -> return 4
                ScheduleHelper.Weekday.Th -> return 5
                ScheduleHelper.Weekday.F -> return 6
                ScheduleHelper.Weekday.Sa -> return 7
                ScheduleHelper.Weekday.Su -> return 1
            }
            return 0
        }

        fun prettyPrintInLocal(time: Long): String
        {
            // Formats epoch milliseconds with the default locale and time zone.
            return SimpleDateFormat("dd MMM yyyy HH:mm:ss").format(time)
        }

        fun isWithinFormWindow(value: Long, lowerBound: Long, upperBound: Long): Boolean
        {
            // True only when the window has no lower bound (0) or its upper bound is not above the
            // lower one; a value of 0, or one no greater than upperBound, then passes. For
            // example, (5, 0, 10) is true, while (5, 3, 10) is false because 10 is above 3.
            return if (lowerBound == 0L || upperBound <= lowerBound)
                value == 0L || upperBound >= value
            else
                false
        }
    }
}
