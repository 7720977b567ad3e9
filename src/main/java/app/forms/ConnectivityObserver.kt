/*
 * Callback interface for connection changes, with two entry points that each take the new
 * connected state.
 */
package app.forms

/**
 * Told by the network watcher whenever the device's connection comes or goes.
 */
interface ConnectivityObserver {
    fun setConnected(connected: Boolean)

    fun dispatchConnected(connected: Boolean)
}
