package app.controller

import app.event.TimestampedEvent
import org.greenrobot.eventbus.EventBus

/**
 * Static wrappers, so all callers share the default EventBus.
 */
abstract class EventBusFacade {
    companion object {
        fun register(me: Any) {
            EventBus.getDefault().register(me)
        }

        fun unregister(me: Any) {
            EventBus.getDefault().unregister(me)
        }

        fun post(event: TimestampedEvent) {
            EventBus.getDefault().post(event)
        }

        /**
         * Null when no sticky event of this type exists.
         */
        fun getStickyEvent(eventType: Class<*>): Any? {
            return EventBus.getDefault().getStickyEvent(eventType)
        }
    }
}
