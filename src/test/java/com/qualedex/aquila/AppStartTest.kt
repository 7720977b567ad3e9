package com.qualedex.aquila

import android.app.NotificationManager
import app.event.LoggingEvent
import app.util.convert.Mitosis
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AppStartTest {

    @Before
    fun freshProcess() = FreshProcess.start()

    // The Application from the manifest runs onCreate to its end and wires its core.
    @Test
    fun appStartsAndWiresItsCore() {
        val app = RuntimeEnvironment.getApplication() as App
        val channel = app.getSystemService(NotificationManager::class.java)
            .getNotificationChannel("com.qualedex.patient_cloud_notifications_high")
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        assertTrue(EventBus.getDefault().hasSubscriberForEvent(LoggingEvent::class.java))
        assertNotNull(Mitosis.helpers.getInstance())
        assertSame(Mitosis.helpers.getInstance(), Mitosis.helpers.requireInstance())
        assertNotNull(AppController.get())
        // Robolectric calls app.onTerminate() after the test, which shuts these down again.
    }
}
