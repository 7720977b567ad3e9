/*
 * Measures the elapsed wall-clock time between start and stop calls for named events and logs it
 * in milliseconds. All timers live in one companion-level map that every caller shares.
 */
package app.forms

import app.util.convert.Mitosis
import java.util.Calendar
import java.util.HashMap

abstract class PerformanceTimer
{
    companion object
    {
        private var timers = HashMap<String, Calendar>()
        fun getTimers(): HashMap<String, Calendar> = timers

        fun start(eventName: String)
        {
            // Starting a name that is already running replaces its start time.
            getTimers()[eventName] = Calendar.getInstance()
        }

        fun stop(eventName: String)
        {
            val vcTimerStartTime = Calendar.getInstance()
            // Removing the entry means each start logs at most once, and a stop without a start
            // logs nothing.
            getTimers().remove(eventName)?.let { vcStartTime ->
                val vlMillisecondsElapsed = vcTimerStartTime.timeInMillis - vcStartTime.timeInMillis
                Mitosis.helpers.log("PERFORMANCE", "Total time for \"$eventName\" was: $vlMillisecondsElapsed milliseconds")
            }
        }
    }
}
