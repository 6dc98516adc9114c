/*
 * Gets the ConnectivityManager system service from the helper's context. It yields null when the
 * service is not of that type.
 */
package ir.tapsell.mediation.internal

import android.content.Context
import android.net.ConnectivityManager

internal class ConnectivityManagerProvider(private val networkInfoHelper: NetworkInfoHelper) : () -> ConnectivityManager? {
    override fun invoke(): ConnectivityManager? {
        return networkInfoHelper.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }
}
