/*
 * Loads and shows banner ads through the Google Mobile Ads SDK for the mediation layer.
 * requestNewAd builds one AdView per mediation request id on the UI executor and starts its load,
 * then records the view in bannerViews from the CPU executor. showAd later looks the view up by
 * that id, wires click, impression and paid-event reporting, attaches the view to the given
 * container and keeps the container in bannerContainers. destroyBanner removes both entries and
 * tears the view and container down on the UI executor. Load results go through AdmobAdListener
 * and the shared requestState.
 */
package ir.tapsell.mediation.adapter.admob.internal

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import ir.tapsell.mediation.ad.AdType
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
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.utils.common.fetchOrCreate

internal class AdmobBannerAdapter(
    resultHandler: AdmobLoadResultHandler,
    private val context: Context
) : BannerAdapter() {

    /**
     * Keyed by mediation request id. An entry appears only after the CPU-executor task in
     * requestNewAd has run, and it leaves on destroyBanner. A missing id makes showAd and
     * destroyBanner throw AdNotFoundException.
     */
    private val bannerViews = mutableMapOf<String, AdView>()
    private val bannerContainers = mutableMapOf<String, BannerContainer>()
    private val requestState = RequestStateManager(resultHandler)

    override fun requestNewAd(
        request: AdapterRequest.Banner,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        // Each id gets its own AdView and listener, so a request carrying three ids starts three
        // separate loads of the same zone.
        request.mediationRequestIds.forEach { mediationRequestId ->
            uiExecutor {
                val view = AdView(activity ?: context)
                view.adUnitId = request.zoneId
                // Fixed sizes map to standard or custom AdSize values. For the adaptive case, a
                // 1080-pixel-wide screen at density 2.625 gives 411 dp, because toInt drops the
                // fraction.
                val size = when (request.bannerSize) {
                    BannerSize.BANNER_320_50 -> AdSize.BANNER
                    BannerSize.BANNER_320_100 -> AdSize.LARGE_BANNER
                    BannerSize.BANNER_300_250 -> AdSize.MEDIUM_RECTANGLE
                    BannerSize.BANNER_468_60 -> AdSize.FULL_BANNER
                    BannerSize.BANNER_728_90 -> AdSize.LEADERBOARD
                    BannerSize.BANNER_160_600 -> AdSize.WIDE_SKYSCRAPER
                    BannerSize.BANNER_300_50 -> AdSize(300, 50)
                    BannerSize.BANNER_320_90 -> AdSize(320, 90)
                    BannerSize.BANNER_250_250 -> AdSize(250, 250)
                    // Adaptive size uses the full screen width in dp for the current orientation,
                    // measured from the stored context.
                    BannerSize.BANNER_ADAPTIVE -> AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                        context,
                        context.resources.displayMetrics.run { (widthPixels / density).toInt() }
                    )
                }
                view.setAdSize(size)
                view.adListener = AdmobAdListener(
                    AdType.BANNER,
                    listener,
                    requestState,
                    mediationRequestId,
                    AdmobAdResponseInfoSupplier(view)
                )
                view.loadAd(AdRequest.Builder().build())
                cpuExecutor {
                    bannerViews[mediationRequestId] = view
                }
            }

        }
    }

    override fun destroyBanner(id: String) {
        // A missing view throws before the container step, so the container entry for an unknown
        // id is left untouched.
        bannerViews.remove(id)?.let {
            uiExecutor(AdmobDestroyAdViewAction(it))
        }
            ?: throw AdNotFoundException(AdNetwork.Name.Admob, AdType.BANNER, id, ErrorStage.DESTROY)
        bannerContainers.remove(id)?.let {
            uiExecutor(AdmobClearBannerAction(it))
        }
    }

    override fun showAd(
        id: String,
        container: BannerContainer,
        ad: AdOptions.Banner?,
        activity: Activity,
        listener: AdapterAdStateListener.Banner
    ) {
        bannerViews[id]?.let { view ->
            requestState.run {
                clickedStates.fetchOrCreate(id)
                    .justDo(AdmobAdClickedCallback(listener))
                impressionStates.fetchOrCreate(id)
                    .justDo(AdmobAdImpressionCallback(listener))
            }
            bannerContainers[id] = container
            uiExecutor {
                view.onPaidEventListener = PaidEventListener(listener)
                // A view without layout params gets MATCH_PARENT width and WRAP_CONTENT height.
                // Existing width and height are kept, and every case is centered with
                // Gravity.CENTER.
                view.layoutParams =
                    FrameLayout.LayoutParams(
                        view.layoutParams?.width ?: FrameLayout.LayoutParams.MATCH_PARENT,
                        view.layoutParams?.height ?: FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER
                    )
                container.addView(view)
            }
        }
            ?: throw AdNotFoundException(AdNetwork.Name.Admob, AdType.BANNER, id)
    }
}
