/*
 * The only effect is the bind done by SDKManager.initialize; the manager it returns is discarded.
 * A LanriLorSDKException from the bind fails the work. Otherwise the check-out is logged and the
 * work succeeds.
 */
package app.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lanrilor.sdk.LanriLorSDKException
import com.lanrilor.sdk.SDKManager
import logging.LogPrinter

/**
 * A shared device was checked out to a user: bind to the anchor app for that user's session.
 */
class AwCheckOutEventWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result = try {
        SDKManager.initialize(applicationContext)
        LogPrinter.info("AwCheckOutEventWorker", "Device checked out")
        Result.success()
    } catch (e: LanriLorSDKException) {
        LogPrinter.logError("AwCheckOutEventWorker", "Could not bind after check-out", e)
        Result.failure()
    }
}
