package com.qualedex.aquila

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Looper
import app.controller.EventBusFacade
import app.event.FormCompletedEvent
import app.forms.FormFixtures
import app.model.Enrollment
import app.model.User
import app.repository.EnrollmentRepository
import app.repository.FormRepository
import app.repository.UserRepository
import com.qualedex.aquila.controller.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class FormReminderTest {

    @Before
    fun freshProcess() = FreshProcess.start()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    // The open diary gets its reminders; when the first one fires a notification is shown, a tap
    // on it opens the app, and completing the form cancels the form's remaining reminders.
    @Test
    fun remindsOfAnOpenFormUntilItIsCompleted() {
        val app = RuntimeEnvironment.getApplication() as App
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val subject = FormFixtures.subjectWithForms()
        val (user, form) = FormFixtures.background {
            val users = UserRepository.getInstance()
            val userId = users.insert(User(userName = "alice@example.com", uuid = "user-1"))
            EnrollmentRepository.getInstance().insert(Enrollment(uuid = "e-1", languageCode = "en", countryCode = "US",
                touAcceptedAt = null, trainingCompletedAt = null, userId = userId, subjectId = subject.id))
            users.findUser(userId) to FormRepository.getInstance().getDueForms(subject.id).single()
        }
        val reminder = FormReminder.getInstance()!!
        FormFixtures.background { reminder.rescheduleFormReminders(subject.id, user) }

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        fun alarmsFor(formId: Int) = alarms.scheduledAlarms.filter {
            shadowOf(it.operation).savedIntent.getIntExtra("FormReminder.Key.Form.ID", -1) == formId
        }
        // 50, 75 and 90% of the way through the open window
        assertEquals(3, alarmsFor(form.formId).size)
        val first = alarms.scheduledAlarms.minByOrNull { it.triggerAtMs }!!
        assertEquals(form.formId, shadowOf(first.operation).savedIntent.getIntExtra("FormReminder.Key.Form.ID", -1))

        alarms.fireAlarm(first)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor("the reminder notification") { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.reminder_notification_title),
            shadowOf(notification).contentTitle.toString())

        notification.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        EventBusFacade.post(FormCompletedEvent(form))
        waitFor("the form's reminders to be cancelled") { alarmsFor(form.formId).isEmpty() }
        FormFixtures.awaitEventHandlers()
    }
}
