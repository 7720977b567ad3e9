/*
 * Wipes the app's data through ActivityManager.clearApplicationUserData when the input flag asks
 * for it. The reason code only feeds a warning log.
 */
package app.work

import android.app.ActivityManager
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.compliance.DeviceActionReason
import logging.LogPrinter

/**
 * The device-management console (or the anchor app's removal) requires this app's data to be
 * wiped. The reason code tells why; the wipe happens whatever the reason.
 */
class ClearAppData(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        // A missing or false need_clear_appdata flag ends the work as a success without touching
        // any data.
        if (!inputData.getBoolean("need_clear_appdata", false)) return Result.success()
        val code = inputData.getInt("clear_app_request_code", DeviceActionReason.UNKNOWN.code)
        // A missing code, or a code that no DeviceActionReason carries, maps to UNKNOWN.
        val reason = DeviceActionReason.values().find { it.code == code } ?: DeviceActionReason.UNKNOWN
        LogPrinter.warn("ClearAppData", "Clearing app data, reason: $reason")
        val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The work result follows the boolean that the wipe call returns.
        return if (activityManager.clearApplicationUserData()) Result.success() else Result.failure()
    }
}
