/*
 * Binds, requests the LoggingSettingsV2 setting, then reads the device status and sets
 * SdkLogRetriever's filter level from it. ProfileBroadCastWorker and SdkProfileInstallWorker run
 * the same sequence.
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
 * The device moved to another organization group ("og_update_status"): its SDK settings may
 * differ, so they are requested and applied again.
 */
class OgUpdateStatusWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result = try {
        val manager = SDKManager.initialize(applicationContext)
        manager.requestSetting("LoggingSettingsV2")
        val settings = manager.fetchDeviceStatus()
        // Uses the status's priority while console logging is enabled, and Log.INFO otherwise.
        SdkLogRetriever.setFilterLevel(if (settings.isConsoleEnabled()) settings.getPriority() else Log.INFO)
        Result.success()
    } catch (e: LanriLorSDKException) {
        LogPrinter.logError("OgUpdateStatusWorker", "Could not apply the organization group settings", e)
        Result.failure()
    }
}
