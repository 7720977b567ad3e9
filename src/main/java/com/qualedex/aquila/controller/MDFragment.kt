/*
 * Base fragment with the same pause and resume handling as MDDialogFragment. On pause the job is
 * cancelled and the fragment is unregistered from EventBus. On resume a cancelled job and scope
 * are replaced before registering again. It also supplies a locale-adjusted context and a check on
 * whether the last data load belongs to the current request.
 */
package com.qualedex.aquila.controller

import android.content.Context
import androidx.fragment.app.Fragment
import app.controller.EventBusFacade
import app.event.LoadDataCompletedEvent
import app.event.LoadDataEvent
import app.event.TimestampedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.forms.applyLocaleToContext
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Instrumented
open class MDFragment : Fragment(), TraceFieldInterface {

    private var job = SupervisorJob((activity as? MDActivity)?.job)
    protected var scope = CoroutineScope(Dispatchers.Main + this.job)
        private set

    // Set by the New Relic agent when it traces this fragment.
    private var _nr_trace: Trace? = null

    override fun _nr_setTrace(trace: Trace?) {
        _nr_trace = trace
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: TimestampedEvent) {
        // EventBus requires at least one @Subscribe method on a registered class.
    }

    open fun allowsInteraction(): Boolean {
        return true
    }

    override fun onPause() {
        EventBusFacade.unregister(this)
        this.job.cancel()
        super.onPause()
    }

    override fun onResume() {
        if (this.job.isCancelled) {
            this.job = SupervisorJob((this.activity as? MDActivity)?.job)
            this.scope = CoroutineScope(Dispatchers.Main + this.job)
        }
        super.onResume()
        EventBusFacade.register(this)
    }

    /**
     * Wraps the host activity with applyLocaleToContext. requireActivity throws when the fragment
     * is detached, so this throws instead of returning null.
     */
    override fun getContext(): Context {
        return applyLocaleToContext(this.requireActivity())
    }

    open fun requiresSession(): Boolean {
        return false
    }

    fun isUserChanged(): Boolean {
        val facade = EventBusFacade
        val request = facade.getStickyEvent(LoadDataEvent::class.java)
        // Compares by identity. With no LoadDataEvent the result is false. A request with no
        // completed event, or with a completed event for another request object, gives true. Only
        // the same object gives false.
        if (request != null) {
            val result = facade.getStickyEvent(LoadDataCompletedEvent::class.java)
            return request !== result?.request
        }
        return false
    }
}
