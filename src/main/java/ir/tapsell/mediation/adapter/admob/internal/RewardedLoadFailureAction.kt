/*
 * Defers the report of a failed rewarded load through the owning adapter's resultHandler; nothing
 * is stored in loadedAds.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.LoadAdError
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class RewardedLoadFailureAction(
    private val owner: AdmobRewardedAdapter,
    private val mediationRequestId: String,
    private val loadError: LoadAdError,
    private val listener: AdNetworkRequestListener,
) : () -> Unit {
    override fun invoke() = owner.resultHandler.handleFailure(mediationRequestId, loadError, listener)
}
