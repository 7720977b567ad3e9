/*
 * A WorkManager job that binds through SDKManager.initialize, reads the app configuration map,
 * turns it into JSON and commits it under awSdkAppConfiguration in the Mitosis preferences.
 * AppProfileWorker writes the same key, so whichever runs last wins. Only LanriLorSDKException
 * becomes a failed result.
 */
package app.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.util.convert.Mitosis
import com.lanrilor.sdk.LanriLorSDKException
import com.lanrilor.sdk.SDKManager
import logging.LogPrinter
import org.json.JSONObject

/**
 * The console pushed a changed app configuration ("app_config_changed"): fetch it again and keep
 * it in the preferences.
 */
class AppConfigPushWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result = try {
        val configuration = SDKManager.initialize(applicationContext).appConfiguration
        Mitosis.getPreferences(applicationContext).edit()
            .putString("awSdkAppConfiguration", JSONObject(configuration).toString()).commit()
        Result.success()
    } catch (e: LanriLorSDKException) {
        LogPrinter.logError("AppConfigPushWorker", "Could not fetch the app configuration", e)
        Result.failure()
    }
}
