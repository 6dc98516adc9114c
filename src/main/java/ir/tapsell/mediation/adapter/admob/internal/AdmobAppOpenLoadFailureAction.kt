/*
 * Passes a failed app-open load for one request id, together with the AdMob error and the request
 * listener, to the adapter's result handler.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.LoadAdError

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class AdmobAppOpenLoadFailureAction(
    private val adapter: AdmobAppOpenAdapter,
    private val requestId: String,
    private val error: LoadAdError,
    private val listener: AdNetworkRequestListener,
) : () -> Unit {
    override fun invoke() {
        adapter.resultHandler.handleFailure(requestId, error, listener)
    }
}
