/*
 * Turns a legacy banner view's events into work on the CPU executor, keyed by the mediation
 * request id. Load outcomes go to the request listener through separate actions or notifiers.
 * Impressions and clicks are recorded on the banner adapter under the same id instead.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.banner

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adapter.legacy.internal.BannerLoadSuccessAction
import ir.tapsell.mediation.adapter.legacy.internal.NoAdAvailableNotifier
import ir.tapsell.mediation.adapter.legacy.internal.NoConnectionNotifier
import ir.tapsell.mediation.adapter.legacy.internal.RequestFailureNotifier
import ir.tapsell.mediation.adapter.legacy.internal.RequestFlagSetter
import ir.tapsell.mediation.adapter.legacy.internal.TapsellBannerAdapter
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.utils.common.fetchOrCreate
import ir.tapsell.sdk.bannerads.BannerEventsListener
import ir.tapsell.sdk.bannerads.TapsellBannerView

/**
 * Events of one banner view, handled on the CPU executor under its mediation request id.
 */
internal class BannerEventListener(
    private val listener: AdNetworkRequestListener,
    private val mediationRequestId: String,
    private val adapter: TapsellBannerAdapter,
    private val view: TapsellBannerView,
) : BannerEventsListener {
    /**
     * The adapter and view go with the success, so the action has both the loaded view and the
     * adapter that owns it.
     */
    override fun onLoaded() =
        cpuExecutor(BannerLoadSuccessAction(listener, mediationRequestId, adapter, view))

    /**
     * No fill gets its own notifier rather than the generic failure one.
     */
    override fun onNoAdAvailable() = cpuExecutor(NoAdAvailableNotifier(listener, mediationRequestId))

    /**
     * A missing connection likewise has its own notifier.
     */
    override fun onNoNetwork() = cpuExecutor(NoConnectionNotifier(listener, mediationRequestId))

    /**
     * A null message becomes an empty string before it is reported.
     */
    override fun onError(message: String?) =
        cpuExecutor(RequestFailureNotifier(listener, mediationRequestId, message.orEmpty()))

    /**
     * Impressions go to the adapter under the request id, not to the request listener.
     */
    override fun onImpression() = cpuExecutor(RequestFlagSetter(adapter, mediationRequestId))

    /**
     * The click subject for this request id is fetched or created on the adapter, then given true.
     */
    override fun onClicked() = cpuExecutor { adapter.clickSubjects.fetchOrCreate(mediationRequestId).accept(true) }
}
