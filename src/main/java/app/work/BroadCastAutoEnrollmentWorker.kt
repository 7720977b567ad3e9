/*
 * Binds through SDKManager.initialize, then logs the enrolled anchor package that SDKManager
 * reports. A LanriLorSDKException from the bind fails the work.
 */
package app.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lanrilor.sdk.LanriLorSDKException
import com.lanrilor.sdk.SDKManager
import logging.LogPrinter

/**
 * The device finished auto-enrollment: bind to the anchor app that now manages it.
 */
class BroadCastAutoEnrollmentWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result = try {
        SDKManager.initialize(applicationContext)
        // The package is read after initialize has returned, so the log shows it as it stands
        // after the bind.
        LogPrinter.info("BroadCastAutoEnrollmentWorker", "Bound to " + SDKManager.getEnrolledAnchorPackage(applicationContext))
        Result.success()
    } catch (e: LanriLorSDKException) {
        LogPrinter.logError("BroadCastAutoEnrollmentWorker", "Could not bind after auto-enrollment", e)
        Result.failure()
    }
}
