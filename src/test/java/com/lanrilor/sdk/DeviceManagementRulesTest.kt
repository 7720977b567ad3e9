/*
 * Covers the device-management rules that need no running WorkManager. It checks how broadcast
 * message types map to worker classes, and which archived log files a time range selects. It also
 * checks how a new log file is numbered, when a log request expires, which anchor app the SDK will
 * bind, and when the app counts as managed by the organisation. The last two tests install an
 * AnchorApp into the shadow PackageManager. So @Before clears SDKManager's static binding, and one
 * test cannot inherit another's anchor app.
 */
package com.lanrilor.sdk

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import app.log.LogFileManager
import app.log.LogFilter2
import app.log.LogRequest
import app.log.RotationSchema
import app.log.SimpleLogFileManager
import app.log.SimpleLogSchema
import app.resources.AppUtils
import app.work.AppConfigPushWorker
import app.work.AppLogsRequestWorker
import app.work.AppProfileWorker
import app.work.AwCheckInEventWorker
import app.work.AwCheckOutEventWorker
import app.work.AwStatusEventWorker
import app.work.BroadCastAutoEnrollmentWorker
import app.work.BroadCastEnrollmentCompleteWorker
import app.work.ClearAppData
import app.work.JobRunner
import app.work.OgUpdateStatusWorker
import app.work.ProfileBroadCastWorker
import app.work.UpgradeWorker
import app.work.WorkerRegistry
import com.qualedex.aquila.FreshProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.io.File

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DeviceManagementRulesTest {

    @Before
    fun freshProcess() {
        FreshProcess.start()
        // Without this, SDKManager's static service, instance and context from an earlier test
        // would still be set.
        AnchorApp.unbound()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    // Each message type of the device-management broadcasts has its worker. Matching is exact,
    // and a broadcast with an unknown or no message type enqueues nothing.
    @Test
    fun messageTypesMapToTheirWorkers() {
        // Each pair is asserted with its message type as the message, so a failure names the type.
        mapOf(
            "req_app_logs" to AppLogsRequestWorker::class.java,
            "anchor_app_status" to AwStatusEventWorker::class.java,
            "com.lanrilor.intent.action.auto_enrollment_finished" to BroadCastAutoEnrollmentWorker::class.java,
            "anchor_app_upgraded" to UpgradeWorker::class.java,
            "application_profile" to AppProfileWorker::class.java,
            "profile_broadcast" to ProfileBroadCastWorker::class.java,
            "enrollment_complete" to BroadCastEnrollmentCompleteWorker::class.java,
            "sdk_profile_broadcast" to SdkProfileInstallWorker::class.java,
            "clear_app_data" to ClearAppData::class.java,
            "app_config_changed" to AppConfigPushWorker::class.java,
            "anchor_app_check_out" to AwCheckOutEventWorker::class.java,
            "anchor_app_check_in" to AwCheckInEventWorker::class.java,
            "og_update_status" to OgUpdateStatusWorker::class.java,
        ).forEach { (type, worker) -> assertEquals(type, worker, WorkerRegistry.findWorkerClass(type)) }
        // The upper-case form of clear_app_data finds nothing, so case matters.
        assertNull(WorkerRegistry.findWorkerClass("CLEAR_APP_DATA"))
        // A broadcast without a message_type extra makes runJob return null.
        assertNull(JobRunner.runJob(app, Intent("com.lanrilor.sdk.BROADCAST")))
        assertNull(JobRunner.runJob(app, Intent("com.lanrilor.sdk.BROADCAST").putExtra("message_type", "wipe")))
    }

    // Archived log files are named <start>_<end>.txt. A zero bound leaves that side open;
    // otherwise a file belongs to the range when its start falls in [from, to). The active file
    // is never listed.
    @Test
    fun logFilesAreListedByTheirTimeRange() {
        val folder = File(app.filesDir, "sdk_logs").apply { mkdirs() }
        listOf("1000_2000.txt", "3000_4000.txt", "5000_active.txt").forEach { File(folder, it).writeText("log") }
        // Uses the same sdk_logs folder under filesDir that the files were written to above.
        val files = LogFileManager(RotationSchema(folder.path))
        fun listed(from: Long, to: Long) =
            files.list(LogFilter2.TimeRangeFilter(from, to))!!.map { File(it).name }.sorted()
        // The lower bound 0 is open. Only the start 1000 is below 2000, so only that file is
        // listed.
        assertEquals(listOf("1000_2000.txt"), listed(0, 2000))
        assertEquals(listOf("1000_2000.txt", "3000_4000.txt"), listed(0, 4000))
        // The upper bound 0 is open, so only the start 3000 is at or above 3000.
        assertEquals(listOf("3000_4000.txt"), listed(3000, 0))
        // The start 1000 counts as the lower bound is inclusive. 3000 is left out as the upper
        // bound is exclusive.
        assertEquals(listOf("1000_2000.txt"), listed(1000, 3000))
        // 1000_2000.txt ends at 2000, inside the range, yet is not listed: only a file's start is
        // tested.
        assertEquals(listOf<String>(), listed(2000, 3000))
    }

    // A new active log file takes the index after the highest one in the folder, so closing it
    // overwrites no earlier log.
    @Test
    fun aNewLogFileTakesTheNextIndex() {
        val folder = File(app.filesDir, "sdk_logs").apply { mkdirs() }
        listOf("0_sdk_log.txt", "1_sdk_log.txt").forEach { File(folder, it).writeText("log") }
        // The highest index in the folder is 1, so the new file is numbered 2 and carries the
        // _current suffix.
        assertEquals("2_sdk_log_current.txt", SimpleLogFileManager(SimpleLogSchema(folder.path)).createActiveFile()!!.name)
    }

    // A log request collects for its period in seconds from its start; any action but 2 counts
    // as already over.
    @Test
    fun logRequestEndsWithItsPeriod() {
        val request = LogRequest(app).apply { duration = 60 }
        // 59 of the 60 seconds have passed, so the request is still running.
        request.startTime = System.currentTimeMillis() - 59_000
        assertFalse(request.isLoggingExpired())
        // At exactly 60 seconds the request counts as expired, so the end of the period is
        // inclusive.
        request.startTime = System.currentTimeMillis() - 60_000
        assertTrue(request.isLoggingExpired())
        // A period of 0 seconds has expired as soon as it starts.
        request.apply { startTime = System.currentTimeMillis(); duration = 0 }
        assertTrue(request.isLoggingExpired())
        // With action 1 the request is expired even though the full 60 seconds remain.
        request.apply { duration = 60; action = 1 }
        assertTrue(request.isLoggingExpired())
    }

    // An anchor app is bound only when it carries one of the accepted signing certificates: one
    // signed otherwise is refused, also when it was the enrolled one, and the SDK fails to bind.
    @Test
    fun anchorAppIsBoundOnlyWithAnAcceptedCertificate() {
        // A certificate made from arbitrary bytes, which is not among the accepted ones.
        AnchorApp("com.lanrilor.androidagent", "another signer".toByteArray()).install(app)
        // Marks this package as the enrolled one. Mode 0 is MODE_PRIVATE, and commit writes before
        // the check below.
        app.getSharedPreferences("mitosis", 0).edit()
            .putString("awSdkEnrolledAnchorAppPkgName", "com.lanrilor.androidagent").commit()
        assertNull(SDKManager.getBindingPackage(app))
        // initialize throws, and its exception carries the message of
        // SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE.
        assertEquals(
            SdkResultCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE.message,
            runCatching { SDKManager.initialize(app) }.exceptionOrNull()?.message
        )
        AnchorApp("com.lanrilor.workspace", AnchorApp.acceptedCertificate()).install(app)
        // The package with an accepted certificate is chosen even though another package is marked
        // as enrolled.
        assertEquals("com.lanrilor.workspace", SDKManager.getBindingPackage(app))
    }

    // The app counts as managed by the organisation only when a device owner manages it and the
    // anchor app's configuration names the organisation.
    @Test
    fun managedByOrganisationNeedsDeviceOwnerAndTheOrganisation() {
        val anchor = AnchorApp("com.lanrilor.androidagent", AnchorApp.acceptedCertificate()).install(app)
        anchor.configuration = """{"configuration":[{"name":"managedBy","value":"EXAMPLEORG"}]}"""
        // The admin component lives in the anchor app's package.
        val admin = ComponentName(anchor.packageName, "${anchor.packageName}.DeviceAdmin")
        val policies = shadowOf(app.getSystemService(DevicePolicyManager::class.java))
        policies.setActiveAdmin(admin)
        // An active admin that is not the device owner is not enough.
        assertFalse(AppUtils.isManagedByOrganization(app))
        policies.setDeviceOwner(admin)
        assertTrue(AppUtils.isManagedByOrganization(app))
        anchor.configuration = """{"configuration":[{"name":"managedBy","value":"OTHERORG"}]}"""
        // The changed configuration turns the answer back to false, so the earlier answer is not
        // kept.
        assertFalse(AppUtils.isManagedByOrganization(app))
    }
}
