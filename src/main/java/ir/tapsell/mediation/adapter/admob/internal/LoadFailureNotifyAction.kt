/*
 * Wraps an AdMob load failure as a deferred action; invoking it hands the error, the request id
 * and the listener to handleFailure on the owner's handler.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.LoadAdError
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class LoadFailureNotifyAction(
    private val owner: RequestStateManager,
    private val mediationRequestId: String,
    private val loadError: LoadAdError,
    private val listener: AdNetworkRequestListener,
) : () -> Unit {
    override fun invoke() =
        owner.handler.handleFailure(mediationRequestId, loadError, listener)
}
