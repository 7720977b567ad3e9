/*
 * Day-boundary helpers for Calendar; both work on copies, so the receiver is left unchanged.
 */
package app.navigation

import android.text.format.DateUtils
import app.forms.CalendarUtil
import java.util.Calendar

fun Calendar.getDayRange(): Pair<Calendar, Calendar> {
    val startOfDay = (this.clone() as Calendar).apply {
        set(Calendar.HOUR, 0)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        // Reading timeInMillis resolves the fields set above into a time before the clone below.
        timeInMillis
    }

    val endOfDay = (startOfDay.clone() as Calendar).apply {
        // The end is the start plus exactly DateUtils.DAY_IN_MILLIS, that is 86,400,000 ms.
        timeInMillis += DateUtils.DAY_IN_MILLIS
    }

    return Pair(startOfDay,endOfDay)
}

fun Calendar.getDayLength():Long{
    val startOfDay = CalendarUtil.copyCalendar(this)
    startOfDay.add(Calendar.HOUR, 24)
    return startOfDay.timeInMillis-this.timeInMillis
}
