/*
 * Reports the device's current connection type. currentNetworkType first checks the
 * ACCESS_NETWORK_STATE permission. It then reads the active network's capabilities through a
 * ConnectivityManager fetched lazily on first use, and maps the transport to a ConnectionType.
 */
package ir.tapsell.mediation.internal

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

internal class NetworkInfoHelper(val context: Context) {
    private val connectivityManager: Lazy<ConnectivityManager?> =
        lazy(ConnectivityManagerProvider(this))

    fun currentNetworkType(): ConnectionType {
        try {
            val permissionGranted =
                context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) ==
                        PackageManager.PERMISSION_GRANTED
            if (!permissionGranted) return ConnectionType.Unknown
            val networkCapabilities =
                connectivityManager.value?.getNetworkCapabilities(connectivityManager.value?.activeNetwork)
            if (networkCapabilities != null) {
                // The first matching branch wins, so a network with both Wi-Fi and VPN transports
                // is reported as Wifi, not VPN.
                return when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.Wifi
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.Mobile
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> ConnectionType.VPN
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionType.Ethernet
                    else -> ConnectionType.Unknown
                }
            }
            return ConnectionType.NotConnected
        } catch (e: Exception) {
            return ConnectionType.Unknown
        }
    }
}
