/*
 * Logs the sender, binds, and calls reportOperationalData with the "enrollment" tag on the
 * returned manager. The work fails only on LanriLorSDKException.
 */
package app.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lanrilor.sdk.LanriLorSDKException
import com.lanrilor.sdk.SDKManager
import logging.LogPrinter

/**
 * An anchor app (named in broadcast_from) finished enrolling the device: bind to it and report
 * the app's operational data.
 */
class BroadCastEnrollmentCompleteWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result = try {
        // broadcast_from is used only for logging. A missing value prints as null.
        LogPrinter.info("BroadCastEnrollmentCompleteWorker", "Enrollment completed by " + inputData.getString("broadcast_from"))
        SDKManager.initialize(applicationContext).reportOperationalData("enrollment")
        Result.success()
    } catch (e: LanriLorSDKException) {
        LogPrinter.logError("BroadCastEnrollmentCompleteWorker", "Could not bind after enrollment", e)
        Result.failure()
    }
}
