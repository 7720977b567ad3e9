/*
 * Checks how the login screen handles a granted notification permission when exact alarms are not
 * allowed: it must show a dialog with both of its answer buttons. The permission result is
 * delivered by calling onRequestPermissionsResult directly, so no system permission screen is
 * involved.
 */
package com.qualedex.aquila.controller.login

import android.Manifest
import android.content.pm.PackageManager
import com.qualedex.aquila.App
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LoginRulesTest {

    @Before
    fun freshProcess() = Screens.freshProcess()

    // Notifications allowed but exact alarms not: the login screen asks for them with a dialog
    // the user can answer (it is not cancelable, so it needs its buttons).
    @Test
    fun theExactAlarmRequestHasItsButtons() {
        // This is set before launch, so when the permission result arrives the login screen sees
        // exact alarms as not schedulable.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val screen = Screens.launch(RuntimeEnvironment.getApplication() as App) as LoginActivity
        val dialog = Screens.dialogAfter {
            screen.onRequestPermissionsResult(111, arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        assertTrue(dialog.toString(), dialog.containsAll(listOf("OK", "Not now")))
    }
}
