/*
 * Forwards job requests to one shared EventWorkScheduler after logging the API level. @JvmStatic
 * lets Java code call JobRunner.runJob directly.
 */
package app.work

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.WorkRequest
import logging.LogPrinter

object JobRunner {
    private val scheduler = EventWorkScheduler()

    @JvmStatic
    fun runJob(context: Context, intent: Intent): WorkRequest? {
        LogPrinter.debug("JobManager", "runJob ${Build.VERSION.SDK_INT}")
        return scheduler.enqueueWork(context, intent)
    }
}
