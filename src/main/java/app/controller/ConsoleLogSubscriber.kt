/*
 * Writes LoggingEvent messages to the Android console on the main thread, in posting order,
 * keeping only levels at or above the minimum read from AppConfig. Nothing is written unless the
 * constructor's enabled flag is true.
 */
package app.controller

import android.util.Log
import app.event.LoggingEvent
import app.resources.AppConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConsoleLogSubscriber(enabled: Boolean) : BaseController() {

    enum class LogOutput {
        Console, Disabled
    }

    /**
     * These values match the android.util.Log priorities VERBOSE through ERROR.
     */
    private val verboseLevel = 2
    private val debugLevel = 3
    private val infoLevel = 4
    private val warnLevel = 5
    private val errorLevel = 6

    private var minLevel: Int
    private var output: LogOutput

    init {
        minLevel = AppConfig.INSTANCE.logLevel
        output = AppConfig.INSTANCE.analyticsMode
        // The enabled flag alone decides the output, whatever AppConfig supplied.
        output = if (enabled) {
            LogOutput.Console
        } else {
            LogOutput.Disabled
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: LoggingEvent){
        // Levels below minLevel are dropped, and a level outside 2 to 6 passes this check but
        // matches no branch, so nothing is written.
        if (event.logLevel >= minLevel) {
            if (output == LogOutput.Console) {
                when (event.logLevel) {
                    verboseLevel -> Log.v(event.tag, event.logText)
                    debugLevel -> Log.d(event.tag, event.logText)
                    infoLevel -> Log.i(event.tag, event.logText)
                    warnLevel -> Log.w(event.tag, event.logText)
                    errorLevel -> Log.e(event.tag, event.logText)
                }
            }
        }
    }
}
