package com.qualedex.aquila.controller

import app.controller.EventBusFacade
import app.event.LogOutCompletedEvent
import com.qualedex.aquila.AppController
import com.qualedex.aquila.TimeoutManager
import com.qualedex.aquila.UserController
import com.qualedex.mitosis.utilities.getEpochWithTimezone
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SessionTimeoutTest {
    private val session = SignedIn()

    @Before
    fun start() { session.start() }

    @After
    fun stop() = session.stop()

    /** The time of the last touch the session's timer counts from, as if the clock had moved. */
    private fun lastActivity(millisFromNow: Long) {
        val timer = AppController::class.java.getDeclaredField("visibilityTracker")
            .apply { isAccessible = true }.get(AppController.get()) as TimeoutManager
        TimeoutManager::class.java.getDeclaredField("lastActivityTime").apply { isAccessible = true }
            .set(timer, Calendar.getInstance().getEpochWithTimezone() + millisFromNow)
    }

    // When the home screen's timer fires, a session touched 4 minutes ago goes on; one idle for over
    // 5 minutes ends, and so does one whose clock was set back. The home screen closes and the
    // logout is kept for the login screen as a timeout.
    @Test
    fun idleOrClockSetBackEndsTheSession() {
        session.logIn()
        var home = session.home()
        lastActivity(-240_000)
        EventBusFacade.post(TimeoutManager.TimeoutEvent())
        SignedIn.idleUntil { true }
        assertTrue(UserController.getInstance().hasPendingRequest())
        assertNull(EventBusFacade.getStickyEvent(LogOutCompletedEvent::class.java))

        lastActivity(-301_000)
        EventBusFacade.post(TimeoutManager.TimeoutEvent())
        SignedIn.idleUntil { home.get().isFinishing }
        assertFalse(UserController.getInstance().hasPendingRequest())
        assertTrue(EventBusFacade.getStickyEvent(LogOutCompletedEvent::class.java)!!.timedOut)

        session.logIn()
        home = session.home()
        lastActivity(3_600_000)
        EventBusFacade.post(TimeoutManager.TimeoutEvent())
        SignedIn.idleUntil { home.get().isFinishing }
        assertFalse(UserController.getInstance().hasPendingRequest())
    }
}
