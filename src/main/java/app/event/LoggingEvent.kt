/*
 * Describes one log entry with tag, text, level, optional error and study id; an omitted level
 * falls back to AppConfig.INSTANCE.logLevel, read each time an event is built.
 */
package app.event

import android.util.Log
import app.resources.AppConfig

data class LoggingEvent(val tag:String, val logText:String, val logLevel:Int= AppConfig.INSTANCE.logLevel, val error:Exception? = null,
                        val studyID:String = "no study id"):TimestampedEvent(){

    constructor(tag: String, logText: String):this(tag=tag, logText=logText, logLevel=AppConfig.INSTANCE.logLevel)
    /**
     * Any call with an error argument, even null, logs at Log.ERROR.
     */
    constructor(tag: String, logText: String, error: Exception?):this(tag=tag, logText=logText, logLevel=Log.ERROR,
            error=error)
}
