package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.LoadAdError
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

/**
 * Passes a load failure for one mediation request id to the adapter's shared result handler.
 */
internal class InterstitialLoadFailedAction(
    private val adapter: AdmobInterstitialAdapter,
    private val mediationRequestId: String,
    private val error: LoadAdError,
    private val listener: AdNetworkRequestListener
) : () -> Unit {

    override fun invoke() {
        adapter.resultHandler.handleFailure(mediationRequestId, error, listener)
    }
}
