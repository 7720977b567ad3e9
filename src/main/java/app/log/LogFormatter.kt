/*
 * Builds one log line of timestamp to milliseconds, thread name and id, level name, tag and
 * message, with each field followed by a pipe.
 */
package app.log

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Locale

class LogFormatter : BaseLogFormatter() {
    private val timestampFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss.SSS", Locale.US)

    override fun log(priority: Int, tag: String, message: String, t: Throwable?): String {
        // An empty or null tag is replaced by the caller tag that LogPrinter derives.
        val sb = StringBuilder()
            .append(timestampFormat.format(System.currentTimeMillis()))
            .append('|')
            .append("${Thread.currentThread().name} - ${Thread.currentThread().id}")
            .append('|')
            .append(levelName(priority))
            .append('|')
            .append(if (TextUtils.isEmpty(tag)) logging.LogPrinter.callerTag() else tag)
            .append('|')
            .append(message)
            .append('|')
        // With a throwable, one more pipe and its stack trace follow the message's own pipe.
        if (t != null) {
            sb.append('|').append(stackTraceToString(t))
        }
        return sb.toString()
    }
}
