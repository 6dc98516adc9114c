package ir.tapsell.mediation.internal

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * The connectivity manager is looked up only on first use.
 */
internal class NetworkInfoHelper(val context: Context) {
    private val connectivityManager: Lazy<ConnectivityManager?> =
        lazy(ConnectivityManagerProvider(this))

    /**
     * Without the network-state permission, or on any exception, the result is Unknown rather than
     * a failure.
     */
    fun currentNetworkType(): NetworkType2 {
        try {
            val permissionGranted =
                context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) ==
                        PackageManager.PERMISSION_GRANTED
            if (!permissionGranted) return NetworkType2.Unknown
            val networkCapabilities =
                connectivityManager.value?.getNetworkCapabilities(connectivityManager.value?.activeNetwork)
            // Null capabilities, meaning no active network, are reported as NotConnected.
            if (networkCapabilities != null) {
                return when {
                    // Order matters: a network with both Wi-Fi and VPN transports is reported as
                    // Wifi, and cellular wins over VPN.
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType2.Wifi
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType2.Mobile
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> NetworkType2.VPN
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType2.Ethernet
                    else -> NetworkType2.Unknown
                }
            }
            return NetworkType2.NotConnected
        } catch (e: Exception) {
            return NetworkType2.Unknown
        }
    }
}
