/*
 * Closed set of criteria for selecting log files: time range, maximum size, path, or no filtering.
 */
package app.log

sealed class LogFilter2 {
    class TimeRangeFilter(val start: Long, val end: Long) : LogFilter2()
    class SizeFilter(private val maxSize: Int = 1024 * 1024) : LogFilter2()
    class PathFilter(val path: String) : LogFilter2()
    object UnfilteredLogs : LogFilter2()
}
