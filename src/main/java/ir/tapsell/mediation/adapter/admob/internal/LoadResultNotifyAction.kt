/*
 * Defers a success report: invoking it calls handleSuccess on the owner's handler for the given ad
 * type.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.ResponseInfo
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class LoadResultNotifyAction(
    private val adType: AdType,
    private val listener: AdNetworkRequestListener,
    private val owner: RequestStateManager,
    private val mediationRequestId: String,
    private val responseSupplier: () -> ResponseInfo?,
) : () -> Unit {
    override fun invoke() {
        // The supplier is called only when the action is invoked, so the ResponseInfo reported is
        // whatever it returns at that moment.
        owner.handler.handleSuccess(mediationRequestId, adType, responseSupplier(), listener)
    }
}
