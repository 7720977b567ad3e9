/*
 * Logs the profile group's inputs, then runs the same sequence as OgUpdateStatusWorker: bind,
 * request LoggingSettingsV2, read the status and set the filter level. Only LanriLorSDKException
 * fails the work.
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
 * A profile group changed (profileGroupType, profileGroupUUID, profileGroupStatus): ask the anchor
 * app for the SDK settings again and apply its logging settings.
 */
class ProfileBroadCastWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result = try {
        // The three inputs are only logged. Missing strings print as null, and a missing status
        // prints as false.
        LogPrinter.info("ProfileBroadCastWorker", "Profile group " + inputData.getString("profileGroupType") + " " +
            inputData.getString("profileGroupUUID") + " active: " + inputData.getBoolean("profileGroupStatus", false))
        val manager = SDKManager.initialize(applicationContext)
        manager.requestSetting("LoggingSettingsV2")
        val settings = manager.fetchDeviceStatus()
        // Log.INFO is the fallback whenever the status has console logging turned off.
        SdkLogRetriever.setFilterLevel(if (settings.isConsoleEnabled()) settings.getPriority() else Log.INFO)
        Result.success()
    } catch (e: LanriLorSDKException) {
        LogPrinter.logError("ProfileBroadCastWorker", "Could not apply the profile group", e)
        Result.failure()
    }
}
