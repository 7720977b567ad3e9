/*
 * Tracks whether the app is offline and turns state changes into event-bus posts; the last
 * constructed instance is kept in a static field that getInstance returns, or null before any is
 * created.
 */
package app.navigation

import app.controller.EventBusFacade
import app.event.EproReachabilityChangedEvent
import app.event.NetworkReachabilityChangedEvent
import app.forms.ConnectivityObserver

class ConnectionStateHolder : ConnectivityObserver {

    companion object {
        private var instance: ConnectionStateHolder? = null
        fun getInstance(): ConnectionStateHolder? {
            return instance
        }
    }

    private var offline = false

    init {
        instance = this
    }

    override fun setConnected(connected: Boolean) {
        // Repeated reports of the same state are dropped: with offline false, setConnected(true)
        // returns here and posts nothing.
        if (offline == connected.not()) return
        offline = connected.not()
        dispatchConnected(connected)
        EventBusFacade.post(EproReachabilityChangedEvent(connected))
    }

    override fun dispatchConnected(connected: Boolean) {
        EventBusFacade
            .post(NetworkReachabilityChangedEvent(if (offline) false else connected))
    }

    fun isOffline(): Boolean {
        return offline
    }
}
