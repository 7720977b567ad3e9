/*
 * Storage interface for log files: listing, creating, rolling over and discarding them.
 */
package app.log

import java.io.File

/**
 * Where the aggregator keeps its log files: LogFileManager (timed chunks) and
 * SimpleLogFileManager (numbered files) are the two kinds.
 */
interface LogSink {
    fun ensureDirExists(): Boolean

    fun list(request: LogFilter2): List<String>?

    fun getActiveFile(): File?

    fun createActiveFile(): File?

    fun updateSchema(newSchema: LogSchema): Boolean

    /** Closes the active file and opens the next one; returns the closed file's path. */
    fun moveToNext(): String?

    fun discardAll(): Boolean

    /**
     * shouldRollOver tells the caller when to call moveToNext, which closes the current file and
     * starts another.
     */
    fun shouldRollOver(): Boolean
}
