/*
 * Callback pair for a log request: one send per collected file, then a single complete call.
 */
package app.log

/**
 * Receives the log files that a log request collects, then one call when the request is done.
 */
interface LogRequestListener {
    /** Returns true when the file was handed over and may be deleted. */
    fun send(filePath: String, request: BaseLogRequest): Boolean

    fun complete()
}
