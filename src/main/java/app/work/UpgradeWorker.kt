/*
 * Branches on is_anchorapp_upgrade. An upgrade rebinds through SDKManager.initialize. Anything
 * else is handled as a removal and overwrites the stored enrolled anchor package name.
 */
package app.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.util.convert.Mitosis
import com.lanrilor.sdk.LanriLorSDKException
import com.lanrilor.sdk.SDKManager
import logging.LogPrinter

/**
 * The anchor app was upgraded (rebind to the new version) or removed (forget it as the enrolled
 * anchor, so the next bind looks for another one).
 */
class UpgradeWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        // A missing flag reads as false, so it takes the removal path.
        if (!inputData.getBoolean("is_anchorapp_upgrade", false)) {
            LogPrinter.warn("UpgradeWorker", "Anchor app removed")
            Mitosis.getPreferences(applicationContext).edit()
                .putString("awSdkEnrolledAnchorAppPkgName", "").commit()
            return Result.success()
        }
        return try {
            // This is reached only on an upgrade, and a failed bind fails the work.
            SDKManager.initialize(applicationContext)
            Result.success()
        } catch (e: LanriLorSDKException) {
            LogPrinter.logError("UpgradeWorker", "Could not bind to the upgraded anchor app", e)
            Result.failure()
        }
    }
}
