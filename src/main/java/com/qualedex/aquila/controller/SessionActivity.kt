/*
 * Activity base that finishes itself when a LogOutCompletedEvent arrives. At creation it finishes
 * at once unless UserController has a pending request or the subclass sets isSessionCheckExempt.
 */
package com.qualedex.aquila.controller

import android.os.Bundle
import app.event.LogOutCompletedEvent
import com.qualedex.aquila.UserController
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class SessionActivity : MDActivity() {
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: LogOutCompletedEvent) {
        this.finishAfterTransition()
    }

    /**
     * Override to true to skip the pending-request check.
     */
    protected open val isSessionCheckExempt: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!UserController.getInstance().hasPendingRequest() &&
            !this.isSessionCheckExempt
        ) {
            this.finish()
        }
    }
}
