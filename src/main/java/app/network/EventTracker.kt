/*
 * Wraps ConnectivityManager. Construction registers a default-network callback, the callback
 * passes each change to the observer's dispatchConnected, and shutdown unregisters it. Every
 * instance therefore needs a matching shutdown call. A null observer makes the callbacks do
 * nothing.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.forms.ConnectivityObserver

/**
 * Watches the device's network and tells the observer whenever it comes or goes. NetworkClient
 * asks it before each request whether the device is online.
 */
class EventTracker(context: Context, private val observer: ConnectivityObserver?) {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            observer?.dispatchConnected(true)
        }

        override fun onLost(network: Network) {
            // Losing one network does not have to mean being offline, so the state is read again;
            // another active network keeps it true.
            observer?.dispatchConnected(isOnline())
        }
    }

    init {
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    /**
     * When there is no active network, activeNetworkInfo is null and the result is false.
     */
    fun isOnline(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true

    fun shutdown() {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
