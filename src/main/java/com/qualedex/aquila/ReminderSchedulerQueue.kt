/*
 * Runs tasks one at a time on a HandlerThread started at construction, and keeps one token object
 * per id. Posting each task under its id's token lets a later addToQueue for the same id drop the
 * earlier task if it is still waiting.
 */
package com.qualedex.aquila

import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock

/**
 * Runs reminder work one task at a time on its own background thread. A task queued again under
 * the same id before it ran replaces the one still waiting.
 */
class ReminderSchedulerQueue(name: String) {
    private val thread = HandlerThread(name).apply { start() }
    private val handler = Handler(thread.looper)
    private val tokens = HashMap<Int, Any>()

    @Synchronized
    fun addToQueue(id: Int, task: Runnable) {
        val token = tokens.getOrPut(id) { Any() }
        // Removes only messages that are still waiting; a task already running is not stopped. For
        // example, addToQueue(7, a) then addToQueue(7, b) before a runs leaves only b, and id 8 is
        // unaffected.
        handler.removeCallbacksAndMessages(token)
        handler.postAtTime(task, token, SystemClock.uptimeMillis())
    }
}
