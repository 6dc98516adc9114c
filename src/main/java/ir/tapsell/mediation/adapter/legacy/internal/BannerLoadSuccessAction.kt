/*
 * Records a loaded banner view under its request id, reports success with an empty list to the
 * request listener, then pushes true into that request's load subject, creating the subject first
 * if none exists.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.utils.common.fetchOrCreate
import ir.tapsell.sdk.bannerads.TapsellBannerView

internal class BannerLoadSuccessAction(
    private val listener: AdNetworkRequestListener,
    private val requestId: String,
    private val adapter: TapsellBannerAdapter,
    private val view: TapsellBannerView
) : () -> Unit {
    override fun invoke() {
        adapter.bannerViews[requestId] = view
        listener.onSuccess(requestId, emptyList())
        adapter.loadSubjects.fetchOrCreate(requestId).accept(true)
    }
}
