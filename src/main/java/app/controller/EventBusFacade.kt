package app.controller

import app.event.TimestampedEvent
import org.greenrobot.eventbus.EventBus

/**
 * Static wrappers, so all callers share the default EventBus.
 */
abstract class EventBusFacade {
    companion object {
        /** The companion itself, for callers that reach the bus through an instance. */
        @JvmField val instance = this
        @JvmField val INSTANCE = this

        fun getInstance() = this

        fun register(me: Any) {
            EventBus.getDefault().register(me)
        }

        fun unregister(me: Any) {
            EventBus.getDefault().unregister(me)
        }

        fun post(event: TimestampedEvent) {
            EventBus.getDefault().post(event)
        }

        fun publish(event: TimestampedEvent) = post(event)
        fun send(event: TimestampedEvent) = post(event)
        fun log(event: TimestampedEvent) = post(event)
        fun postMutex(event: TimestampedEvent) = post(event)
        fun postContinuousEvent(event: TimestampedEvent) = post(event)

        /**
         * Kept as the latest event of its type, so getStickyEvent can read it later.
         */
        fun postSticky(event: TimestampedEvent) {
            EventBus.getDefault().postSticky(event)
        }

        /**
         * Null when no sticky event of this type exists.
         */
        fun <T> getStickyEvent(eventType: Class<T>): T? {
            return EventBus.getDefault().getStickyEvent(eventType)
        }
    }
}
