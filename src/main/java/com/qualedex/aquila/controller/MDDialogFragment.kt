/*
 * Base dialog fragment whose coroutine scope lives from resume to pause. onPause unregisters from
 * EventBus and cancels the job, and onResume builds a new job and scope if the old one was
 * cancelled, then registers again. When layoutResId is non-zero the view is inflated from that
 * layout; otherwise the default DialogFragment view is used. When isYiddish() is true, the dialog
 * window is laid out right to left.
 */
package com.qualedex.aquila.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.controller.EventBusFacade
import app.event.TimestampedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.forms.isYiddish
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Instrumented
open class MDDialogFragment : DialogFragment(), TraceFieldInterface {

    private var job = SupervisorJob((activity as? MDActivity)?.job)
    protected var scope = CoroutineScope(Dispatchers.Main + this.job)
        private set // the getter is protected

    // Set by the New Relic agent when it traces this fragment.
    private var _nr_trace: Trace? = null

    override fun _nr_setTrace(trace: Trace?) {
        _nr_trace = trace
    }

    /** The layout this dialog shows; 0 when the subclass builds its own view. */
    open val layoutResId: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (layoutResId != 0) inflater.inflate(layoutResId, container, false) else super.onCreateView(inflater, container, savedInstanceState)

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: TimestampedEvent) {
        // EventBus requires at least one @Subscribe method on a registered class.
    }

    override fun onPause() {
        EventBusFacade.unregister(this)
        this.job.cancel()
        super.onPause()
    }

    override fun onResume() {
        if (this.job.isCancelled) {
            // The new job is a child of the host MDActivity's job. If the host is another kind of
            // activity, the cast gives null and the job has no parent.
            this.job = SupervisorJob((this.activity as? MDActivity)?.job)
            this.scope = CoroutineScope(Dispatchers.Main + this.job)
        }
        super.onResume()
        EventBusFacade.register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isYiddish()) {
            // Needs a dialog with a window whenever isYiddish() is true, since each !! throws on
            // null.
            this.dialog!!.window!!.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
