/*
 * Implements Logger by posting error and message logs to EventBusFacade as LoggingEvent, sending
 * cloud events to EventDispatcher, and passing tracked actions with their optional data map to
 * dispatchEvents; it holds no state.
 */
package app.navigation

import analytics.events.EventDispatcher
import app.analytics.TrackedEvent
import app.controller.EventBusFacade
import app.event.LoggingEvent
import app.forms.Logger
import app.telemetry.CloudEvent
import com.qualedex.aquila.dispatchEvents

class AppLogger : Logger {
    override fun logError(tag: String, log: String, exception: Exception?) {
        EventBusFacade.postContinuousEvent(LoggingEvent(tag, log, exception))
    }

    override fun logEvent(event: CloudEvent) {
        EventDispatcher.dispatchEvent(event)
    }

    override fun logMessage(tag: String, log: String) {
        EventBusFacade.postContinuousEvent(LoggingEvent(tag, log))
    }

    override fun logAction(actionEvent: TrackedEvent, data: HashMap<String, Any>?) {
        dispatchEvents(actionEvent, data)
    }
}
