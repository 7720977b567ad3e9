/*
 * Turns the request's input data into a LogRequest and hands it to SdkLogRetriever.applySettings.
 * Before that, it marks in the default shared preferences that the logs go to the console; these
 * are not the Mitosis preferences the other workers use.
 */
package app.work

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.log.LogRequest
import app.log.SdkLogRetriever
import com.lanrilor.sdk.SDKManager
import logging.LogPrinter

/**
 * The console asked for the app's logs ("req_app_logs"): collect them at the requested level for
 * the requested period, then upload them to the console through the anchor app.
 */
class AppLogsRequestWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        // Both inputs default to 0 when the request leaves them out. The period is logged as
        // seconds.
        val period = inputData.getInt("log_period", 0)
        val level = inputData.getInt("logLevel", 0)
        LogPrinter.info("AppLogsRequestWorker", "Log request for $period s at level $level")
        // commit writes synchronously, so the flag is already stored when applySettings runs.
        PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
            .putBoolean(LogRequest.KEY_UPLOAD_LOG_TO_CONSOLE, true).commit()
        val request = LogRequest(applicationContext)
        request.action = 2
        request.level = level
        request.duration = period
        request.startTime = 0L
        // Binding sets the log provider whose sink hands the files to the anchor app.
        SDKManager.initialize(applicationContext)
        SdkLogRetriever.applySettings(applicationContext, request, null, true)
        // Nothing here is caught, so success is returned only after both binding and applySettings
        // have returned.
        return Result.success()
    }
}
