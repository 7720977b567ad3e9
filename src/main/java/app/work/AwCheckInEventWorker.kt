/*
 * Logs the check-in and calls UserController's logOut with true, then reports success once logOut
 * returns.
 */
package app.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.qualedex.aquila.UserController
import logging.LogPrinter

/**
 * A shared device was checked back in: the user who had it is signed out.
 */
class AwCheckInEventWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        LogPrinter.info("AwCheckInEventWorker", "Device checked in, signing out")
        UserController.getInstance().logOut(true)
        return Result.success()
    }
}
