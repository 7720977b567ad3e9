/*
 * Binds, requests LoggingSettingsV2, reads the device status and sets SdkLogRetriever's filter
 * level. This is the same sequence OgUpdateStatusWorker runs.
 */
package com.lanrilor.sdk

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.log.SdkLogRetriever
import logging.LogPrinter

/**
 * An SDK profile was installed ("sdk_profile_broadcast"): request the SDK settings it brings and
 * apply its logging settings.
 */
class SdkProfileInstallWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result = try {
        val manager = SDKManager.initialize(applicationContext)
        manager.requestSetting("LoggingSettingsV2")
        val settings = manager.fetchDeviceStatus()
        // Uses the status's priority only while console logging is enabled, and Log.INFO
        // otherwise.
        SdkLogRetriever.setFilterLevel(if (settings.isConsoleEnabled()) settings.getPriority() else Log.INFO)
        Result.success()
    } catch (e: LanriLorSDKException) {
        LogPrinter.logError("SdkProfileInstallWorker", "Could not apply the SDK profile", e)
        Result.failure()
    }
}
