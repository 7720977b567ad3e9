/*
 * Checks that logging in alone schedules form reminders and that a fired reminder leads back to
 * the form list. It grants notification permission, opens the home screen through FormScreens, and
 * reads the reminder singleton's private context, because the alarms and notifications live on
 * that context's system services under Robolectric. It fires the earliest alarm, waits for exactly
 * one notification with the expected title, then sends its content intent and expects MainActivity
 * to start. The server and fresh process come from FormScreenTest.
 */
package com.qualedex.aquila

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import app.forms.FormFixtures
import com.qualedex.aquila.controller.FormScreenTest
import com.qualedex.aquila.controller.FormScreens
import com.qualedex.aquila.controller.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class FormReminderTest : FormScreenTest() {

    // Once alice has logged in, her diaries get their reminders with nothing more asked; when the
    // first one fires a notification is shown, and a tap on it brings the form list back.
    @Test
    fun remindsOfTheFormsOnceLoggedIn() {
        val app = RuntimeEnvironment.getApplication() as App
        // Without this grant the reminder could not post its notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        FormScreens.home()
        // The home screen hands the reminders its own context; Robolectric keeps one alarm and
        // notification list per context, where a device has one of each.
        val context = FormReminder::class.java.getDeclaredField("context").apply { isAccessible = true }
            .get(FormReminder.getInstance()) as Context
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        // Alarms are scheduled off the test thread, so this polls for up to 20 seconds.
        FormScreens.idleUntil("the reminders") { alarms.scheduledAlarms.isNotEmpty() }
        FormFixtures.awaitEventHandlers()
        // The earliest trigger stands for the first diary's reminder.
        val first = alarms.scheduledAlarms.minByOrNull { it.triggerAtMs }!!

        alarms.fireAlarm(first)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        FormScreens.idleUntil("the reminder notification") { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.reminder_notification_title), shadowOf(notification).contentTitle.toString())
        // Drains every activity already started, such as the home screen, so the check below sees
        // only what the tap starts.
        while (shadowOf(app).nextStartedActivity != null) { }
        notification.contentIntent.send()
        // Lets the pending intent's start reach the shadow application.
        FormScreens.idle(500)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        FormFixtures.awaitEventHandlers()
    }
}
