/*
 * Copies a Calendar by cloning it, with a static form for Java callers.
 */
package app.forms

import java.util.Calendar

fun Calendar.copyCalendar(): Calendar {
    return clone() as Calendar
}

object CalendarUtil {
    @JvmStatic
    fun copyCalendar(calendar: Calendar): Calendar = calendar.copyCalendar()
}
