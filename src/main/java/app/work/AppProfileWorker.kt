/*
 * Follows the same fetch-and-store path as AppConfigPushWorker, adding a log line with the profile
 * id and the number of configuration entries. Both workers write awSdkAppConfiguration, so the
 * later run replaces the earlier one.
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
 * An application profile (profile_id) was installed: fetch the app configuration it carries and
 * keep it in the preferences.
 */
class AppProfileWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result = try {
        val configuration = SDKManager.initialize(applicationContext).appConfiguration
        // profile_id is used only for logging. When it is missing, getString returns null and the
        // line prints null.
        LogPrinter.info("AppProfileWorker", "Profile " + inputData.getString("profile_id") + " gives " + configuration.size + " settings")
        Mitosis.getPreferences(applicationContext).edit()
            .putString("awSdkAppConfiguration", JSONObject(configuration).toString()).commit()
        Result.success()
    } catch (e: LanriLorSDKException) {
        LogPrinter.logError("AppProfileWorker", "Could not fetch the application profile", e)
        Result.failure()
    }
}
