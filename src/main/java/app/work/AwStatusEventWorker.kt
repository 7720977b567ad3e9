/*
 * Binds, reads the device status and sets SdkLogRetriever's filter level from it. Unlike
 * OgUpdateStatusWorker, it does not request LoggingSettingsV2 first.
 */
package app.work

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.log.SdkLogRetriever
import com.lanrilor.sdk.LanriLorSDKException
import com.lanrilor.sdk.SDKManager
import logging.LogPrinter

/**
 * The anchor app reported a status change ("anchor_app_status"): read the device status it holds
 * and apply its logging settings.
 */
class AwStatusEventWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result = try {
        val settings = SDKManager.initialize(applicationContext).fetchDeviceStatus()
        // When console logging is enabled, the status's own priority is used. Otherwise the level
        // falls back to Log.INFO, which is 4.
        SdkLogRetriever.setFilterLevel(if (settings.isConsoleEnabled()) settings.getPriority() else Log.INFO)
        Result.success()
    } catch (e: LanriLorSDKException) {
        LogPrinter.logError("AwStatusEventWorker", "Could not read the anchor app status", e)
        Result.failure()
    }
}
