/*
 * Offers operational helpers: a build version name with its snapshot suffix removed, a check for
 * whether a framework delegate class can be loaded, and a check for whether four hours have passed
 * since the last hub report. The last-report time is read from preferences obtained through
 * Mitosis, and nothing here stores it. Each check logs its outcome.
 */
package app.operational

import android.content.Context
import config.BuildConfig
import logging.LogPrinter
import app.util.convert.Mitosis

object OperationalDataUtil {
    private const val HOUR_MILLIS: Long = 1 * 60 * 60 * 1000
    private const val TAG = "OperationalDataUtil"
    private const val KEY_LAST_HUB_REPORTING_TIMESTAMP = "opDataHubReportingTimeStamp"
    /**
     * Four hours, i.e. 14,400,000 ms.
     */
    private const val REPORTING_INTERVAL = 4 * HOUR_MILLIS

    /**
     * Version name read from BuildConfig, without the "-SNAPSHOT" suffix.
     */
    val versionName: String
        get() {
            return readBuildVersionName().replace("-SNAPSHOT", "")
        }

    private fun readBuildVersionName(): String {
        return try {
            // Reads static field a reflectively; if it is absent, the version name becomes empty.
            BuildConfig::class.java.getField("a").get(null) as String
        } catch (e: NoSuchFieldException) {
            LogPrinter.warn(TAG, "Failed to read version name from BuildConfig")
            ""
        }
    }

    /**
     * Checks the framework integration by loading a AWSDKApplicationDelegate class
     */
    fun isFrameworkIntegrated(): Boolean {
        var result = false
        try {
            Class.forName("com.lanrilor.app.AWSDKApplicationDelegate")
            LogPrinter.debug(TAG, "Framework application class found. Framework is integrated")
            result = true
        } catch (e: ClassNotFoundException) {
            LogPrinter.warn(TAG, "Framework application class is missing. Framework is not integrated")
        }
        return result
    }

    fun isHubReportingDue(context: Context): Boolean {
        val timeToCheck = Mitosis.getPreferences(context)
            .getLong(KEY_LAST_HUB_REPORTING_TIMESTAMP, 0L) + REPORTING_INTERVAL
        val now = System.currentTimeMillis()
        var result = false
        // Strict comparison, so a now exactly equal to the due time is not yet due.
        if (timeToCheck < now) {
            LogPrinter.debug(
                TAG,
                "Client SDK to Hub reporting interval reached."
            )
            result = true
        } else {
            LogPrinter.debug(TAG, "Client SDK to Hub reporting interval not reached.")
        }
        return result
    }
}
