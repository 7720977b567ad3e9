package app.diagnostics

import com.qualedex.mitosis.utilities.MDDateTime
import app.model.LogAgentUserLog
import java.text.SimpleDateFormat

/**
 * Formats the creation time of a log report according to the specified date format.
 *
 * @param format The date format to use for the timestamp.
 * @return The formatted timestamp string.
 */
fun LogAgentUserLog.formatTime(format: SimpleDateFormat): String {
    // createdAt is parsed as an ISO date-time string on each call; the output pattern and time
    // zone come from the formatter passed in.
    return format.format(MDDateTime.parseIsoString(this.createdAt).calendar.time)
}

/**
 * Returns the display message for a log entry, which is its event name.
 *
 * @return The message describing the log entry.
 */
fun LogAgentUserLog.messageOf(): String {
    return this.eventName
}
