/*
 * Wires a filter, a handler template and an aggregator into an AggregatingLogger whose output
 * stays off until start runs. start sets the started flag, which both isEnabled and the logger's
 * isLoggable read, and flushes the aggregator if it reports not ready. installUncaughtHandler puts
 * a process-wide crash handler in front of the previous default one and returns this for chaining.
 */
package app.logging

import android.util.Log
import app.log.AggregatingLogger
import app.log.LogConfigurator
import app.log.LogFilter
import app.log.LogHandler
import app.log.LogManager
import logging.LogPrinter

open class DefaultLogManager(

    open var filter: LogFilter,
    open val template: LogHandler,
    override val aggregator: LogConfigurator
) : LogManager {

    private var started = false

    override val isEnabled: Boolean
        get() = started

    companion object{
        private const val SUBTAG: String = "Log_DefaultLogPip"
    }

    /**
     * Messages pass only after start and only while the aggregator reports ready.
     */
    open val logger: AggregatingLogger = object : AggregatingLogger(filter, template, aggregator) {
        override fun isLoggable(): Boolean =
            started && (aggregator?.isReady ?: true)
    }

    private val errorHandler: (Throwable) -> Unit = {
        LogPrinter.warn(SUBTAG, "Aggregator Error. Reinitializing")
        initializeAggregator()
    }

    // Logs the crash, closes the aggregator and then hands over to the previous handler.
    open fun installUncaughtHandler(): DefaultLogManager{
        val prevHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, ex ->
            if(logger.isLoggable()){
                logger.println(Log.ASSERT, SUBTAG, ex.message ?: "Uncaught Exception", ex)
            }
            // The crashing thread blocks for 500 ms before the aggregator is closed and the
            // previous handler runs.
            Thread.sleep(500)
            aggregator.close()
            prevHandler.uncaughtException(thread,ex)
        }
        return this
    }

    open fun start():LogManager = synchronized(this) {
        started = true
        initializeAggregator()
        this
    }

    private fun initializeAggregator(){
        LogPrinter.debug(SUBTAG, "initializeAggregator called")
        if (aggregator?.isReady == false) {
            aggregator.flush()
        }
    }

}
