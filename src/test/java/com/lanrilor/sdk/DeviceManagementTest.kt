/*
 * Runs whole device-management flows end to end. A broadcast to the app or a package-removal
 * intent enqueues WorkManager work, and awaitWork advances the paused main looper until that work
 * finishes. The checks then look at its effects on the shadow system services, the preferences and
 * an installed AnchorApp. Before each test the SDK binding, the WorkManager and AppInitializer
 * singletons and the SDK log pipeline's flag are reset. Then WorkManager is started again through
 * the manifest's startup provider, so each test gets its own WorkManager for its own application.
 */
package com.lanrilor.sdk

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.util.Log
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.compliance.DeviceActionReason
import app.log.SdkLogRetriever
import app.util.convert.Mitosis
import app.work.AppConfigPushWorker
import app.work.ClearAppData
import app.work.UpgradeWorker
import app.work.AppLogsRequestWorker
import app.log.SyncWorker
import logging.LogPrinter
import java.time.Duration
import com.qualedex.aquila.App
import com.qualedex.aquila.FreshProcess
import app.log.LevelFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.startup.InitializationProvider
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DeviceManagementTest {

    @Before
    fun freshProcess() {
        FreshProcess.start()
        // A new process has no SDK binding, no WorkManager and no log pipeline yet.
        AnchorApp.unbound()
        // Clears WorkManager's default and delegated instances and AppInitializer's instance.
        // Otherwise getInstance would hand back one built for an earlier test's application.
        for ((className, name) in listOf(
            "androidx.work.impl.WorkManagerImpl" to "sDefaultInstance",
            "androidx.work.impl.WorkManagerImpl" to "sDelegatedInstance",
            "androidx.startup.AppInitializer" to "sInstance",
        )) {
            Class.forName(className).getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        // The flag is an instance field of the SdkLogRetriever object, so the object itself is
        // passed as the receiver.
        SdkLogRetriever::class.java.getDeclaredField("initialized").apply { isAccessible = true }.set(SdkLogRetriever, false)
        // The manifest's startup provider initializes WorkManager when the process starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.qualedex.aquila.androidx-startup")
    }

    private fun app() = RuntimeEnvironment.getApplication() as App

    /**
     * Lets the main looper's clock run, a second a step, until the work of the given worker class
     * has finished.
     */
    private fun awaitWork(worker: Class<out ListenableWorker>): WorkInfo {
        // A wall-clock limit of 20 s, not looper time, so a worker that never finishes ends the
        // test with an error instead of hanging it.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            // Moves the looper clock on by a second and runs the tasks that become due, including
            // delayed ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // WorkManager tags each request with its worker's class name, so the tag finds the
            // work however it was enqueued.
            val info = WorkManager.getInstance(app()).getWorkInfosByTag(worker.name).get().firstOrNull()
            if (info != null && info.state.isFinished) return info
            // Gives WorkManager's background threads real time to move forward between steps.
            Thread.sleep(50)
        }
        throw AssertionError("${worker.simpleName} did not finish")
    }

    /**
     * The package is set, so the broadcast reaches only this app's receivers. The message_type
     * extra chooses the worker.
     */
    private fun broadcast(messageType: String) =
        Intent("com.lanrilor.sdk.BROADCAST").setPackage(app().packageName).putExtra("message_type", messageType)

    // The console's clear_app_data broadcast reaches the receiver, becomes a ClearAppData
    // work request, and the worker wipes the app's data.
    @Test
    fun clearAppDataBroadcastWipesTheAppData() {
        app().sendBroadcast(broadcast("clear_app_data")
            .putExtra("clear_app_request_code", DeviceActionReason.COMPROMISE_DETECTED_AW))
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(ClearAppData::class.java).state)
        // The shadow records whether clearApplicationUserData was called.
        assertTrue(shadowOf(app().getSystemService(ActivityManager::class.java)).isApplicationUserDataCleared)
    }

    // app_config_changed fetches the new configuration from the anchor app and keeps it.
    @Test
    fun appConfigChangedBroadcastAppliesTheNewConfiguration() {
        val anchor = AnchorApp("com.lanrilor.androidagent", AnchorApp.acceptedCertificate()).install(app())
        anchor.configuration = """{"configuration":[{"name":"managedBy","value":"EXAMPLEORG"}]}"""
        app().sendBroadcast(broadcast("app_config_changed"))
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(AppConfigPushWorker::class.java).state)
        // The name and value pairs of the configuration array are kept as a flat JSON object.
        assertEquals("""{"managedBy":"EXAMPLEORG"}""",
            Mitosis.getPreferences(app()).getString("awSdkAppConfiguration", null))
    }

    // The SDK binds to the anchor app's service and exchanges configuration, device status
    // and operational data with it.
    @Test
    fun sdkBindsAndExchangesWithTheAnchorApp() {
        val anchor = AnchorApp("com.lanrilor.androidagent", AnchorApp.acceptedCertificate()).install(app())
        // The bind calls onServiceConnected straight away, so the exchanges below have already
        // happened when initialize returns.
        val manager = SDKManager.initialize(app())
        // Code 69 carried the app's own package name.
        assertEquals(app().packageName, anchor.sentPackageName)
        assertEquals("com.lanrilor.androidagent", SDKManager.getEnrolledAnchorPackage(app()))
        // Exactly one setting request reached code 49.
        assertEquals(listOf("LoggingSettingsV2"), anchor.settingRequests)
        // The device status (console logging at level 3) sets the log filter to DEBUG.
        assertEquals(Log.DEBUG, (SdkLogRetriever.defaultLogPipeline.filter as LevelFilter).minLevel)
        // The configuration's studyEnvironment pair, as AnchorApp sends it by default.
        assertEquals(mapOf("studyEnvironment" to "training"), manager.appConfiguration)
        manager.reportOperationalData("launch")
        assertEquals("launch", anchor.operationalData.single().getString("eventName"))
        // The operational data Bundle carries both the event name and the app's package name.
        assertEquals(app().packageName, anchor.operationalData.single().getString("appPackageName"))
    }

    // A req_app_logs request collects the app's logs for its period and, when the period
    // is over, hands them to the anchor app's service.
    @Test
    fun logRequestHandsTheLogsOfItsPeriodToTheAnchorApp() {
        val anchor = AnchorApp("com.lanrilor.androidagent", AnchorApp.acceptedCertificate()).install(app())
        // A 2-second period that collects INFO and above.
        app().sendBroadcast(broadcast("req_app_logs").putExtra("log_period", 2).putExtra("logLevel", Log.INFO))
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(AppLogsRequestWorker::class.java).state)
        val deadline = System.currentTimeMillis() + 20_000
        // Waits for the pipeline to start logging, under the same 20 s deadline as the loop
        // further down.
        while (!SdkLogRetriever.defaultLogPipeline.logger.isLoggable && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // A warning clears the INFO level, so it falls inside what the request collects.
        LogPrinter.warn("Study", "form 7 could not be sent")
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(SyncWorker::class.java).state)
        // submittedLogs reads a file only after the sender has closed it, so the check is polled
        // until the text shows up or the deadline passes.
        while (anchor.submittedLogs.none { it.contains("form 7 could not be sent") }) {
            assertTrue("the logs of the period reach the anchor app", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }
    }

    // When the enrolled workspace anchor app is removed, the workspace-launcher query names
    // the app's workspace launchers, whose plain launchers come back, the anchor app is forgotten
    // and the app's data is cleared.
    @Test
    fun removedWorkspaceAnchorAppBringsBackTheLaunchersAndClearsTheData() {
        // Records the workspace package as the enrolled anchor app, the one the removal intent
        // names.
        Mitosis.getPreferences(app()).edit().putString("awSdkEnrolledAnchorAppPkgName", "com.lanrilor.workspace").commit()
        val packages = app().packageManager
        val launcher = ComponentName(app().packageName, "com.qualedex.aquila.controller.SplashActivity")
        // Disables the plain launcher, so the assertion below shows it being enabled again.
        packages.setComponentEnabledSetting(launcher, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        // The workspace-launcher query answers with an activity named after the plain launcher
        // plus "_WS".
        shadowOf(packages).addResolveInfoForIntent(
            Intent("android.intent.action.WORKSPACE_MAIN").addCategory("android.intent.category.WORKSPACE_LAUNCHER")
                .setPackage(app().packageName),
            ResolveInfo().also { it.activityInfo = ActivityInfo().also { info -> info.name = launcher.className + "_WS" } })
        // The system hands the package removal to the manifest's receiver.
        LanriLorSDKBroadcastReceiver().onReceive(app(),
            Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.parse("package:com.lanrilor.workspace")))
        // Clearing the data runs as ClearAppData work.
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(ClearAppData::class.java).state)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packages.getComponentEnabledSetting(launcher))
        assertTrue(shadowOf(app().getSystemService(ActivityManager::class.java)).isApplicationUserDataCleared)
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(UpgradeWorker::class.java).state)
        // The enrolled anchor package reads back as an empty string once it has been forgotten.
        assertEquals("", SDKManager.getEnrolledAnchorPackage(app()))
    }
}
