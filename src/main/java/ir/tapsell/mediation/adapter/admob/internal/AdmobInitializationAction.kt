/*
 * Turns the Google Mobile Ads initialization status into a mediation result when invoked. It logs
 * every reported adapter's name, state, description and latency. Only the entry keyed by the
 * MobileAds class name then decides the outcome.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import ir.tapsell.mediation.adapter.admob.AbstractAdmobInitializer
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.core.internal.log.Tlog

internal class AdmobInitializationAction(
    private val listener: AdNetworkInitializationListener,
    private val initializer: AbstractAdmobInitializer,
    private val status: InitializationStatus,
) : () -> Unit {

    override fun invoke() {
        status.adapterStatusMap.let { adapterStatusMap ->
            Tlog.debug(
                LogTag.SDK,
                "Admob adapters were initialized",
                "Adapter name" to adapterStatusMap.keys,
                "Status" to adapterStatusMap.values.map { it.initializationState.name },
                "Description" to adapterStatusMap.values.map { it.description },
                "Latency" to adapterStatusMap.values.map { it.latency }
            )

            // A READY state yields the registry built by the initializer. Any other state fails
            // with the SDK's description, and a missing entry fails with a fixed message.
            status.adapterStatusMap["com.google.android.gms.ads.MobileAds"]?.let { admobStatus ->
                if (admobStatus.initializationState == AdapterStatus.State.READY) {
                    listener.onSuccess(initializer.createAdapterRegistry())
                } else {
                    listener.onFailure(admobStatus.description)
                }
            } ?: listener.onFailure("Admob adapter was not found in Admob internal adapters.")
        }
    }
}
