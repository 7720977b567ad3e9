/*
 * Watches for inactivity and, once a session has been idle too long, posts a SearchStartedEvent
 * that UserController answers with a forced logout. A SubjectAddedEvent starts a background thread
 * that sleeps for the limit and then posts a TimeoutEvent. The main-thread handler for that event
 * checks the idle time and either ends the session or restarts the thread for the time left.
 * ProfileUpdatedEvent marks activity, and LogOutCompletedEvent stops the pending thread.
 */
package com.qualedex.aquila

import android.util.Log
import app.controller.EventBusFacade
import app.event.LogOutCompletedEvent
import app.event.ProfileUpdatedEvent
import app.event.SearchStartedEvent
import app.event.SubjectAddedEvent
import app.event.TimestampedEvent
import com.qualedex.mitosis.utilities.getEpochWithTimezone
import java.util.Calendar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TimeoutManager {
    private var worker: Thread? = null
    private val tag = "TimeoutManager"
    /**
     * Taken at construction, so idle time counts from creation until the first
     * ProfileUpdatedEvent.
     */
    private var lastActivityTime = Calendar.getInstance().getEpochWithTimezone()
    private var timeoutMillis: Long = DEFAULT_TIMEOUT_MILLIS

    init {
        EventBusFacade.register(this)
    }

    private fun startTimer(
        period: Long
    ) {
        // Interrupting the previous thread makes its sleep throw, so an earlier countdown still
        // sleeping never posts.
        cancelWorker()
        worker = Thread { runWorker(period) }
        worker?.start()
    }

    private fun runWorker(timeoutDurationMillis: Long) {
        Log.d(tag, "Worker thread started")
        try {
            Thread.sleep(timeoutDurationMillis)
            EventBusFacade.post(TimeoutEvent())
        } catch (ex: InterruptedException) {
            // Timer was cancelled or restarted
        }
    }

    private fun cancelWorker() {
        worker?.interrupt()
    }

    private fun getRemainingTime(): Long {
        val currentTime = Calendar.getInstance().getEpochWithTimezone()
        return (timeoutMillis - (currentTime - lastActivityTime)).coerceAtLeast(0)
    }

    fun isTimedOut(): Boolean {
        val currentTime = Calendar.getInstance().getEpochWithTimezone()
        val timeSinceLastActionMillis = currentTime - lastActivityTime
        // A negative gap, such as after the clock moves back, counts as timed out. An exact 300000
        // ms gap does not, so getRemainingTime returns 0 and the timer fires again at once.
        return timeSinceLastActionMillis < 0 || timeSinceLastActionMillis > timeoutMillis
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: SubjectAddedEvent) {
        timeoutMillis = DEFAULT_TIMEOUT_MILLIS
        startTimer(DEFAULT_TIMEOUT_MILLIS)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: ProfileUpdatedEvent) {
        lastActivityTime = Calendar.getInstance().getEpochWithTimezone()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: TimeoutManager.TimeoutEvent) {
        if (isTimedOut())
            EventBusFacade.post(SearchStartedEvent())
        else
            startTimer(getRemainingTime())
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: LogOutCompletedEvent) {
        cancelWorker()
    }

    class TimeoutEvent : TimestampedEvent()

    companion object {
        private const val DEFAULT_TIMEOUT_MILLIS = 300000L
    }
}
