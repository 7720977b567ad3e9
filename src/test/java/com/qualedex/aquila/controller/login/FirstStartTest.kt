/*
 * Checks the dialogs and permission requests the login screen raises on first start, beginning
 * each test from a fresh process. Storage and exact-alarm state are set on Robolectric shadows
 * before launch. Permission results are fed by calling onRequestPermissionsResult directly with
 * the request code the screen used.
 */
package com.qualedex.aquila.controller.login

import android.Manifest
import android.content.pm.PackageManager
import android.os.Environment
import com.qualedex.aquila.App
import com.qualedex.aquila.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class FirstStartTest {

    @Before
    fun freshProcess() = Screens.freshProcess()

    // On first start with 40 KB free, the login screen warns of low storage and asks for
    // the notification permission; allowed, and with exact alarms not yet allowed, it asks for
    // those too and OK opens the system's exact-alarm settings.
    @Test
    fun firstStartWarnsOfLowStorageAndAsksForNotificationsThenExactAlarms() {
        // Registers block counts for the storage directory (100 in all, 10 free, 10 available)
        // before the launch, so the check at start sees them.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 10, 10)
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val screen = Screens.launch(RuntimeEnvironment.getApplication() as App) as LoginActivity
        // The dialog's texts come in order: title, message, then button.
        assertEquals(listOf("Storage almost full", screen.getString(R.string.low_storage_message), "OK"), Screens.dialogTexts())

        val request = shadowOf(screen).lastRequestedPermission
        // 111 is the code that later results are passed back with.
        assertEquals(111, request.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions)
        val alarms = Screens.dialogAfter {
            screen.onRequestPermissionsResult(111, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        assertEquals(listOf("Allow reminders on time", screen.getString(R.string.exact_alarm_message), "OK", "Not now"), alarms)
        Screens.clickDialogButton("OK")
        // The sequence stops at the first null, so it collects the action of every activity
        // started since the OK.
        val started = generateSequence { shadowOf(screen).nextStartedActivity }.map { it.action }.toList()
        assertTrue(started.toString(), "android.settings.REQUEST_SCHEDULE_EXACT_ALARM" in started)
    }

    // Job 8's branches: with notifications refused, or exact alarms already allowed, nothing more is asked.
    @Test
    fun noExactAlarmRequestWhenNotificationsAreRefusedOrExactAlarmsAllowed() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val screen = Screens.launch(RuntimeEnvironment.getApplication() as App) as LoginActivity
        // Keeps the dialog shown at launch. If neither permission result raises a new dialog, this
        // stays the latest one.
        val shown = ShadowDialog.getLatestDialog()
        val notifications = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        screen.onRequestPermissionsResult(111, notifications, intArrayOf(PackageManager.PERMISSION_DENIED))
        // Switched between the two results, so the granted result sees exact alarms already
        // allowed.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        screen.onRequestPermissionsResult(111, notifications, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertSame(shown, ShadowDialog.getLatestDialog())
    }
}
