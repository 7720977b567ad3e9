package analytics.events

import app.controller.EventBusFacade
import app.event.LoggingServiceAnalyticEvent
import app.telemetry.CloudEvent

abstract class EventDispatcher {
  companion object {
    fun post(event: CloudEvent) {
      EventBusFacade.instance.post(LoggingServiceAnalyticEvent(event))
    }
  }
}
