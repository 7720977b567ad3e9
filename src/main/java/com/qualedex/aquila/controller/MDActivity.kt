/*
 * Ties a coroutine scope and EventBus registration to the activity's visible lifetime. The job is
 * a supervisor child of the app controller's job when AppController.instance is non-null, so
 * cancelling the app job also cancels it, and one failed child does not cancel its siblings.
 * onPause unregisters from the bus and cancels the job. onResume replaces a cancelled job and
 * scope before registering again, and an activity result replaces them too.
 */
package com.qualedex.aquila.controller

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.controller.EventBusFacade
import com.qualedex.aquila.AppController
import app.event.ProfileUpdatedEvent
import app.event.TimestampedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class MDActivity : BaseActivity() {

    var job = SupervisorJob(AppController.instance?.job)
        private set // the getter is public

    var scope = CoroutineScope(Dispatchers.Main + job)
        private set // the getter is public

    // Renews the job and scope when a result arrives after the job has been cancelled
    private val resultLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (job.isCancelled) {
                job = SupervisorJob(AppController.instance?.job)
                scope = CoroutineScope(Dispatchers.Main + job)
            }
        }

    fun renewJobIfCancelled() {
        if (job.isCancelled) {
            job = SupervisorJob(AppController.instance?.job)
            scope = CoroutineScope(Dispatchers.Main + job)
        }
    }

    companion object

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: TimestampedEvent) {
        // EventBus requires at least one @Subscribe method on a registered class.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        EventBusFacade.unregister(this)
        this.job.cancel()
        super.onPause()
    }

    override fun onResume() {
        // Renewed before super.onResume so that work launched during resume gets a live scope.
        // Callers should read scope each time rather than keep an old one.
        this.renewJobIfCancelled()
        super.onResume()
        EventBusFacade.register(this)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Posted on every touch, key or trackball interaction with the activity.
        EventBusFacade.post(ProfileUpdatedEvent())
    }
}
