/*
 * Adapts Tapsell banner views to the mediation banner interface, keeping views, containers and
 * event relays in maps keyed by ad id. A request maps the mediation size to a Tapsell banner type
 * and queues one load per mediation request id on the UI executor. showAd needs a view already
 * stored for the id; it records the container and wires the click and impression relays to the
 * listener. destroyBanner drops every per-id entry and queues view and container cleanup on the UI
 * executor.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.app.Activity
import android.content.Context
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.BannerAdapter
import ir.tapsell.mediation.adnetwork.adapter.ErrorStage
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.utils.common.fetchOrCreate
import ir.tapsell.sdk.bannerads.TapsellBannerType
import ir.tapsell.sdk.bannerads.TapsellBannerView

internal class TapsellBannerAdapter(
    val context: Context,
) : BannerAdapter() {

    val bannerViews = mutableMapOf<String, TapsellBannerView>()
    val bannerContainers = mutableMapOf<String, BannerContainer>()
    val clickSubjects = mutableMapOf<String, PublishRelay<Boolean>>()
    val impressionSubjects = mutableMapOf<String, PublishRelay<Boolean>>()
    val loadSubjects = mutableMapOf<String, PublishRelay<Boolean>>()

    override fun destroyBanner(id: String) {
        // A missing view means the id was never loaded or was already destroyed, so this throws
        // with the DESTROY stage.
        val banner = bannerViews.remove(id) ?: throw AdNotFoundException(
            AdNetwork.Name.Legacy, type, id, ErrorStage.DESTROY
        )
        clickSubjects.remove(id)
        impressionSubjects.remove(id)
        loadSubjects.remove(id)
        uiExecutor(BannerViewDestroyer(banner))
        // A container exists only if showAd ran for this id, so clearing is skipped for banners
        // that were loaded but never shown.
        val bannerCont = bannerContainers.remove(id)
        if (bannerCont != null) {
            uiExecutor(BannerContainerClearer(bannerCont))
        }
    }

    override fun requestNewAd(
        request: AdapterRequest.Banner,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        // For example, BANNER_320_50 becomes BANNER_320x50. Any size without a branch yields null,
        // and every request id then fails.
        val bannerType = when (request.bannerSize) {
            BannerSize.BANNER_320_50 -> TapsellBannerType.BANNER_320x50
            BannerSize.BANNER_300_250 -> TapsellBannerType.BANNER_300x250
            BannerSize.BANNER_320_100 -> TapsellBannerType.BANNER_320x100
            BannerSize.BANNER_250_250 -> TapsellBannerType.BANNER_250x250
            else -> null
        }

        if (bannerType != null) {
            // Each mediation request id gets its own load action, and all of them run through the
            // UI executor.
            request.mediationRequestIds.forEach { requestId ->
                uiExecutor(
                    BannerLoadAction(
                        activity,
                        this,
                        bannerType,
                        request,
                        listener,
                        requestId
                    )
                )
            }
        } else {
            request.mediationRequestIds.forEach {
                listener.onFailure(
                    it,
                    "Banner size not supported.",
                    emptyList()
                )
            }
        }
    }

    override fun showAd(
        id: String,
        container: BannerContainer,
        adOptions: AdOptions.Banner?,
        activity: Activity,
        listener: AdapterAdStateListener.Banner
    ) {
        val bannerView = bannerViews[id]
            ?: throw AdNotFoundException(AdNetwork.Name.Legacy, type, id)
        // Recorded so that destroyBanner can later clear this container.
        bannerContainers[id] = container

        // The relays for this id feed the listener: each emitted click or impression calls the
        // matching callback.
        clickSubjects.fetchOrCreate(id).justDo {
            listener.onAdClicked()
        }
        impressionSubjects.fetchOrCreate(id).justDo {
            listener.onAdImpression()
        }

        uiExecutor(
            BannerAddAction(
                this,
                bannerView,
                container
            )
        )
    }
}
