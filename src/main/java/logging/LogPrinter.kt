/*
 * Every level method writes to logcat first and then calls forward, which drops the line when no
 * pipeline is registered or when the pipeline reports it is not loggable. The alias methods
 * (print, log* and logFile*) only delegate to a level method, so all forms behave the same, and
 * none of them writes to a file by itself.
 */
package logging

import android.util.Log
import app.log.LogWriter

/**
 * Writes the SDK's log lines to logcat, one call per level, and hands each line to the log
 * pipeline once one is registered. The log* and logFile* forms take the same arguments; the error
 * forms also take the exception.
 */
object LogPrinter {
    /**
     * Volatile so that a pipeline registered on one thread is seen by loggers on other threads.
     */
    @Volatile
    private var pipeline: LogWriter? = null

    /** Lines printed from now on also go to this pipeline while it is loggable. */
    @JvmStatic fun register(logger: LogWriter) { pipeline = logger }

    private fun forward(level: Int, tag: String, message: String, throwable: Throwable? = null) {
        // Read once into a local so a concurrent register cannot swap the writer between the check
        // and the call.
        val writer = pipeline ?: return
        if (writer.isLoggable) writer.println(level, tag, message, throwable)
    }

    @JvmStatic fun verbose(tag: String, message: String) { Log.v(tag, message); forward(Log.VERBOSE, tag, message) }
    @JvmStatic fun debug(tag: String, message: String) { Log.d(tag, message); forward(Log.DEBUG, tag, message) }
    @JvmStatic fun info(tag: String, message: String) { Log.i(tag, message); forward(Log.INFO, tag, message) }
    @JvmStatic fun warn(tag: String, message: String) { Log.w(tag, message); forward(Log.WARN, tag, message) }
    @JvmStatic fun error(tag: String, message: String, throwable: Throwable? = null) { Log.e(tag, message, throwable); forward(Log.ERROR, tag, message, throwable) }

    @JvmStatic fun print(tag: String, message: String) = info(tag, message)

    /** An error line tagged with the calling class. */
    @JvmStatic fun error(message: String) = error(callerTag(), message)

    @JvmStatic fun logDebug(tag: String, message: String) = debug(tag, message)
    @JvmStatic fun logInfo(tag: String, message: String) = info(tag, message)
    @JvmStatic fun logWarning(tag: String, message: String) = warn(tag, message)
    @JvmStatic fun logError(tag: String, message: String, throwable: Throwable?) = error(tag, message, throwable)

    @JvmStatic fun logFileDebug(tag: String, message: String) = debug(tag, message)
    @JvmStatic fun logFileInfo(tag: String, message: String) = info(tag, message)
    @JvmStatic fun logFileWarn(tag: String, message: String) = warn(tag, message)
    @JvmStatic fun logFileError(tag: String, message: String, throwable: Throwable?) = error(tag, message, throwable)

    /**
     * The simple name of the first class on the stack outside the logging code, for lines logged
     * without a tag.
     */
    @JvmStatic fun callerTag(): String =
        Throwable().stackTrace
            .firstOrNull { frame -> LOGGING_PACKAGES.none { frame.className.startsWith(it) } }
            ?.className?.substringAfterLast('.')?.substringBefore('$')
            ?: "LogPrinter"

    /**
     * callerTag skips frames whose class name starts with one of these prefixes. If the first
     * frame outside them is com.example.Screen$onClick$1, the tag becomes Screen; if every frame
     * is skipped, the tag is LogPrinter.
     */
    private val LOGGING_PACKAGES = listOf("logging.", "app.log.", "app.logging.")
}
