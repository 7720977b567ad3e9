package app.event

import android.util.Log
import app.resources.AppConfig

/**
 * Secondary constructors leave studyID at its default "no study id".
 */
data class LoggingEvent(val TAG:String, val logText:String, val logLevel:Int= AppConfig.maxRetries, val error:Exception? = null,
                        val studyID:String = "no study id"):TimestampedEvent(){

    constructor(TAG: String, logText: String):this(TAG=TAG, logText=logText, logLevel=AppConfig.maxRetries)
    /**
     * Passing an error sets logLevel to Log.ERROR.
     */
    constructor(TAG: String, logText: String, error: Exception?):this(TAG=TAG, logText=logText, logLevel=Log.ERROR,
            error=error)
}
