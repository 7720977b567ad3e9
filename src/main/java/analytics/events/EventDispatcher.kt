/*
 * Wraps each CloudEvent in a LoggingServiceAnalyticEvent and posts it on the shared event bus;
 * dispatch, dispatchEvent and track all funnel into post.
 */
package analytics.events

import app.controller.EventBusFacade
import app.event.LoggingServiceAnalyticEvent
import app.telemetry.CloudEvent

abstract class EventDispatcher {
  companion object {
    /**
     * Both instance and getInstance yield this companion object itself.
     */
    @JvmField val instance = this

    fun getInstance() = this

    fun post(event: CloudEvent) {
      EventBusFacade.instance.post(LoggingServiceAnalyticEvent(event))
    }

    fun dispatch(event: CloudEvent) = post(event)
    fun dispatchEvent(event: CloudEvent) = post(event)
    fun track(event: CloudEvent) = post(event)
  }
}
