/*
 * Tracks connectivity in two shared fields that a ConnectivityManager callback writes and other
 * code, such as DeviceInfo.connectionType, reads. startMonitoring must run first, and until then
 * the fields stay false and "offline". Each call creates and registers a new callback instance.
 */
package app.device

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

object NetworkMonitor {

    var isConnected = false
    var networkType: String ="offline"

    fun startMonitoring(context: Context) {
        val networkStateCallback = NetworkStateCallback()
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // From API 24 the default-network callback follows only the network the system routes
        // traffic through. Older levels hear about every network that has internet capability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkStateCallback)
        } else {

            val builder = NetworkRequest.Builder()
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            val networkRequest = builder.build()
            connectivityManager.registerNetworkCallback(networkRequest, networkStateCallback)
        }
    }

    class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
        /**
         * Only the connected flag changes here. The type label arrives in onCapabilitiesChanged,
         * so until then it can still read "offline".
         */
        override fun onAvailable(network: Network) {
            isConnected=true
        }

        override fun onLost(network: Network) {
            isConnected=false
            networkType="offline"
        }

        override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            // Transports are checked in order, so a network that reports both Wi-Fi and cellular
            // is labelled "wifi".
            networkType = when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                else -> "unknown"
            }
        }
    }
}
