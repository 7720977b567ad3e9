/*
 * Logs each entry's toString at debug level under the Log_FileList tag.
 */
package app.util

import logging.LogPrinter

/**
 * Prints a list of log files (paths or File objects), one line per file.
 */
object FileListLogger {
    fun log(files: List<*>) {
        files.forEach { LogPrinter.debug("Log_FileList", it.toString()) }
    }
}
