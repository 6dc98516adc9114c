/*
 * Loading hands this manager to BannerLoadCallback. showAd needs requestAdIds to turn the
 * mediation id into an ad id, and nothing in this class fills that map. The payload is taken out
 * of adSizes on the UI thread, so a second show of the same ad finds nothing and goes to
 * BannerNotFoundTask. destroyBanner removes the id mapping first, so a second destroy throws.
 */
package ir.tapsell.mediation.billboard.internal

import android.app.Activity
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.BannerAdapter
import ir.tapsell.mediation.adnetwork.adapter.ErrorStage
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.uiExecutor

/**
 * The billboard's banner adapter: loads through the load courier with the banner's size, draws
 * the ad in the banner container and clears it on destroy.
 */
internal class BannerAdManager(
    val loadCourier: LoadCourier,
    val showContext: AdShowContext,
    val listenerNotifier: AdListenerRegistrar
) : BannerAdapter() {
    /**
     * Mediation request id to the ad id the server gave it.
     */
    val requestAdIds = LinkedHashMap<String, String>()
    /**
     * Keyed by ad id, not mediation id. Nothing here adds to it, and destroy removes the entry it
     * finds.
     */
    val containers = LinkedHashMap<String, BannerContainer>()

    override fun requestNewAd(request: AdapterRequest.Banner, activity: Activity?, listener: AdNetworkRequestListener) {
        loadCourier.load(
            AdRequest.Banner(request.zoneId, request.bannerSize),
            request.mediationRequestIds,
            BannerLoadCallback(this, listener)
        )
    }

    override fun showAd(
        id: String,
        container: BannerContainer,
        options: AdOptions.Banner?,
        activity: Activity,
        listener: AdapterAdStateListener.Banner
    ) {
        // Checked on the caller's thread, so an unknown id throws to the caller instead of
        // reaching the listener.
        val adId = requestAdIds[id] ?: throw AdNotFoundException(AdNetwork.Name.Tapsell, type, id)
        uiExecutor {
            // remove makes the payload single-use. It is registered on the onboard holder before
            // the notifier is told to show the ad.
            showContext.adsHolder.adSizes.remove(adId)?.let { ad ->
                showContext.onboardAdsHolder.register(adId, ad, container)
                showContext.stateNotifier.showAd(adId)
                listenerNotifier.register(adId, listener)
                // The rest of the registration runs on the CPU executor, as does the not-found
                // report.
                cpuExecutor(BannerRegisterTask(this, adId, container))
            } ?: cpuExecutor(BannerNotFoundTask(listener))
        }
    }

    override fun destroyBanner(id: String) {
        // ErrorStage.DESTROY marks the failure as a destroy failure rather than a show failure.
        val adId = requestAdIds.remove(id) ?: throw AdNotFoundException(AdNetwork.Name.Tapsell, type, id, ErrorStage.DESTROY)
        uiExecutor(BannerAdRemoveTask(this, adId))
        // Clearing runs only if a container was stored for this ad.
        containers.remove(adId)?.let { uiExecutor(BannerClearTask(it)) }
    }
}
