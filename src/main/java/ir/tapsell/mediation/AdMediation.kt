/*
 * Gives the app one static entry point per ad type for requesting, showing and destroying ads. It
 * also has a consent setter and notify calls that a Unity game uses for native ads it draws
 * itself. Requests go through request, which files a pending entry in a shared tracker component
 * under a fresh key and runs it once the mediator's lifecycle lets it. Shows go through show,
 * which hands the show courier an ad-type-specific ShowCallback that builds the state adapter and
 * casts the network adapter before calling its showAd. Destroys look up the adapter by ad id on
 * the cpu executor. Without a mediator, requests and shows report failure on the UI executor,
 * while destroy and consent just return.
 */
package ir.tapsell.mediation

import android.app.Activity
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdListener
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adapter.admob.internal.AdmobNativeClickNotifier
import ir.tapsell.mediation.adapter.admob.internal.AdmobNativeImpressionFailureNotifier
import ir.tapsell.mediation.adapter.admob.internal.AdmobNativeImpressionNotifier
import ir.tapsell.mediation.adapter.admob.internal.AdmobNativePaidEventNotifier
import ir.tapsell.mediation.adapter.admob.internal.AdmobNativeRequestFailureNotifier
import ir.tapsell.mediation.adapter.admob.internal.AdmobNativeRequestSuccessNotifier
import ir.tapsell.mediation.adapter.legacy.internal.NativeClickAction
import ir.tapsell.mediation.adapter.legacy.internal.NativeImpressionAction
import ir.tapsell.mediation.adapter.legacy.internal.NativeImpressionFailureAction
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.Adapter
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdListener
import ir.tapsell.mediation.adnetwork.adapter.AppOpenAdapter
import ir.tapsell.mediation.adnetwork.adapter.AppOpenStateAdapter
import ir.tapsell.mediation.adnetwork.adapter.BannerAdapter
import ir.tapsell.mediation.adnetwork.adapter.BannerStateAdapter
import ir.tapsell.mediation.adnetwork.adapter.InterstitialAdapter
import ir.tapsell.mediation.adnetwork.adapter.InterstitialStateAdapter
import ir.tapsell.mediation.adnetwork.adapter.NativeAdapter
import ir.tapsell.mediation.adnetwork.adapter.NativeStateAdapter
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.core.utils.common.IdGenerator
import ir.tapsell.mediation.internal.AdFailedCallback
import ir.tapsell.mediation.internal.AdRequestProvider
import ir.tapsell.mediation.internal.AppOpenRequestCallback
import ir.tapsell.mediation.internal.BannerRequestCallback
import ir.tapsell.mediation.internal.ComponentRegistry
import ir.tapsell.mediation.internal.ConsentContextProvider
import ir.tapsell.mediation.internal.InactiveAppFailureAction
import ir.tapsell.mediation.internal.InterstitialRequestCallback
import ir.tapsell.mediation.internal.MediatorComponentProvider
import ir.tapsell.mediation.internal.NativeRequestCallback
import ir.tapsell.mediation.internal.PendingRequestRemover
import ir.tapsell.mediation.internal.PostStoreConsentTask
import ir.tapsell.mediation.internal.RewardedAdShowCallback
import ir.tapsell.mediation.internal.RewardedRequestCallback
import ir.tapsell.mediation.internal.ShowCallback
import ir.tapsell.mediation.internal.ShowCourier
import ir.tapsell.mediation.internal.ShowRewardedAdTask
import ir.tapsell.mediation.internal.TrackerComponent
import ir.tapsell.mediation.internal.TrackerComponentHolder
import ir.tapsell.mediation.report.ReportManager

/**
 * The app's calls: request an ad for a placement (the listener gets the ad id), show it by that id,
 * destroy a banner or native ad, and give the user's consent. Requests made before the SDK has
 * started wait for it.
 */
object AdMediation {

    /**
     * Each request method only picks which callback class to build; the lambda gets the tracker
     * component from request, and the size, activity and listener travel inside the callback.
     */
    @JvmStatic
    fun requestBannerAd(activity: Activity, placementId: String, bannerSize: BannerSize, listener: RequestResultListener) =
        request(listener) { BannerRequestCallback(it, placementId, bannerSize, activity, listener) }

    @JvmStatic
    fun requestInterstitialAd(activity: Activity, placementId: String, listener: RequestResultListener) =
        request(listener) { InterstitialRequestCallback(it, placementId, activity, listener) }

    @JvmStatic
    fun requestRewardedAd(activity: Activity, placementId: String, listener: RequestResultListener) =
        request(listener) { RewardedRequestCallback(it, placementId, activity, listener) }

    @JvmStatic
    @JvmOverloads
    fun requestNativeAd(activity: Activity, placementId: String, listener: RequestResultListener, adCount: Int = 1) =
        request(listener) { NativeRequestCallback(it, placementId, activity, listener, adCount) }

    @JvmStatic
    fun requestAppOpenAd(activity: Activity, placementId: String, listener: RequestResultListener) =
        request(listener) { AppOpenRequestCallback(it, placementId, activity, listener) }

    @JvmStatic
    fun showBannerAd(activity: Activity, adId: String, container: BannerContainer, listener: AdStateListener.Banner) =
        show(adId, listener) {
            // The anonymous ShowCallback gives the courier two things: the state adapter that
            // wraps the listener with the fill info and reporter, and how to hand the ad to the
            // network adapter.
            object : ShowCallback<BannerStateAdapter>(listener) {
                override fun stateAdapter(info: AdFillInfo, reporter: ReportManager) = BannerStateAdapter(info, listener, reporter)
                /**
                 * The as? cast turns options of another kind into null, while the plain cast of
                 * the adapter throws if it is not a BannerAdapter.
                 */
                override fun show(adapter: Adapter, options: AdOptions?, stateAdapter: BannerStateAdapter) =
                    (adapter as BannerAdapter).showAd(adId, container, options as? AdOptions.Banner, activity, stateAdapter)
            }
        }

    @JvmStatic
    fun showInterstitialAd(activity: Activity, adId: String, listener: AdStateListener.Interstitial) =
        show(adId, listener) {
            object : ShowCallback<InterstitialStateAdapter>(listener) {
                override fun stateAdapter(info: AdFillInfo, reporter: ReportManager) = InterstitialStateAdapter(info, listener, reporter)
                override fun show(adapter: Adapter, options: AdOptions?, stateAdapter: InterstitialStateAdapter) =
                    (adapter as InterstitialAdapter).showAd(adId, options as? AdOptions.Interstitial, activity, stateAdapter)
            }
        }

    /**
     * Rewarded shows use RewardedAdShowCallback, which is built with the courier, instead of an
     * inline object.
     */
    @JvmStatic
    fun showRewardedAd(activity: Activity, adId: String, listener: AdStateListener.Rewarded) =
        show(adId, listener) { RewardedAdShowCallback(it, adId, activity, listener) }

    /**
     * A Unity game's rewarded show: the ad's events go to the game object as messages.
     */
    @JvmStatic
    fun showRewardedAd(adId: String) = cpuExecutor(ShowRewardedAdTask(adId))

    /**
     * A Unity game's reports on a legacy native ad that it draws, under the ad id that its content
     * came with (the mediation request id).
     */
    @JvmStatic
    fun notifyLegacyNativeAdImpression(adId: String) = cpuExecutor(NativeImpressionAction(adId))

    /**
     * Like the other notify calls, this only queues an action on the cpu executor and returns
     * without waiting for it.
     */
    @JvmStatic
    fun notifyLegacyNativeAdClick(adId: String) = cpuExecutor(NativeClickAction(adId))

    /**
     * A null message is passed on unchanged.
     */
    @JvmStatic
    fun notifyLegacyNativeAdImpressionFailure(adId: String, message: String?) =
        cpuExecutor(NativeImpressionFailureAction(adId, message))

    /**
     * A Unity game's reports on an Admob native ad that it loads and draws, under the ad id that
     * its load message came with (the mediation request id); the revenue is an AdRevenue as JSON.
     */
    @JvmStatic
    fun notifyAdmobNativeAdRequestSuccess(adId: String) = cpuExecutor(AdmobNativeRequestSuccessNotifier(adId))

    @JvmStatic
    fun notifyAdmobNativeAdRequestFailure(adId: String, message: String?) =
        cpuExecutor(AdmobNativeRequestFailureNotifier(adId, message))

    @JvmStatic
    fun notifyAdmobNativeAdImpression(adId: String) = cpuExecutor(AdmobNativeImpressionNotifier(adId))

    @JvmStatic
    fun notifyAdmobNativeAdImpressionFailure(adId: String, message: String?) =
        cpuExecutor(AdmobNativeImpressionFailureNotifier(adId, message))

    @JvmStatic
    fun notifyAdmobNativeAdClick(adId: String) = cpuExecutor(AdmobNativeClickNotifier(adId))

    /**
     * The revenue text is passed through unparsed; a null value is allowed here.
     */
    @JvmStatic
    fun notifyAdmobNativeAdPaidEvent(adId: String, revenueJson: String?) =
        cpuExecutor(AdmobNativePaidEventNotifier(adId, revenueJson))

    @JvmStatic
    fun showNativeAd(activity: Activity, adId: String, view: NativeAdView, listener: AdStateListener.Native) =
        show(adId, listener) {
            // The app's NativeAdView is what the native adapter draws into.
            object : ShowCallback<NativeStateAdapter>(listener) {
                override fun stateAdapter(info: AdFillInfo, reporter: ReportManager) = NativeStateAdapter(info, listener, reporter)
                override fun show(adapter: Adapter, options: AdOptions?, stateAdapter: NativeStateAdapter) =
                    (adapter as NativeAdapter).showAd(adId, view, options as? AdOptions.Native, activity, stateAdapter)
            }
        }

    @JvmStatic
    fun showAppOpenAd(activity: Activity, adId: String, listener: AdStateListener.AppOpen) =
        show(adId, listener) {
            // App open ads follow the same pattern as interstitials: no view, only the activity.
            object : ShowCallback<AppOpenStateAdapter>(listener) {
                override fun stateAdapter(info: AdFillInfo, reporter: ReportManager) = AppOpenStateAdapter(info, listener, reporter)
                override fun show(adapter: Adapter, options: AdOptions?, stateAdapter: AppOpenStateAdapter) =
                    (adapter as AppOpenAdapter).showAd(adId, options as? AdOptions.AppOpen, activity, stateAdapter)
            }
        }

    /**
     * The lambda runs only if the courier still has an adapter for this ad id; the cast then picks
     * the banner's destroy call.
     */
    @JvmStatic
    fun destroyBannerAd(adId: String) = destroy(adId) { (it as BannerAdapter).destroyBanner(adId) }

    /**
     * Same as destroyBannerAd, but for native ads and their destroyAd call.
     */
    @JvmStatic
    fun destroyNativeAd(adId: String) = destroy(adId) { (it as NativeAdapter).destroyAd(adId) }

    /**
     * Stores the user's consent choice, puts it in the reports' privacy settings and passes it to
     * the started networks' GDPR classes.
     */
    @JvmStatic
    fun setUserConsent(activity: Activity, consent: Boolean) {
        // With no mediator component, the consent is dropped and no error reaches the caller.
        MediatorComponentProvider.get("Unable to set user consent.") ?: return
        // The task is invoked at once on the caller's thread, unlike the notify calls, which go
        // through cpuExecutor.
        PostStoreConsentTask(ConsentContextProvider.get(), activity, consent)()
    }

    /**
     * callback turns the tracker component into a function of a Boolean; that function is what
     * gets stored and later invoked with true.
     */
    private fun request(listener: RequestResultListener, callback: (TrackerComponent) -> (Boolean) -> Unit) {
        // Without a mediator, the listener's failure is posted to the UI executor and nothing is
        // stored.
        val mediator = MediatorComponentProvider.get("Unable to request ad.")
            ?: return uiExecutor(InactiveAppFailureAction(listener))
        // The tracker component is built lazily on the first request and kept in the holder for
        // all later ones.
        val tracker = TrackerComponentHolder.component
            ?: TrackerComponent(AdRequestProvider.get(), ComponentRegistry.coreComponent.tapsellConfig())
                .also { TrackerComponentHolder.component = it }
        // A fresh generated key per call keeps each call's pending entry in its own slot, even for
        // the same placement.
        val key = IdGenerator.generateId()
        // The entry is stored before waiting, so it is there whenever the lifecycle later releases
        // the request.
        tracker.pendingRequests[key] = PendingRequestRemover(tracker, key, callback(tracker))
        val lifecycle = mediator.mediatorLifecycle()
        // Runs only after primaryState and then the lifecycle's own waitFor let it; the entry is
        // looked up by key at that moment, and ?. makes it a no-op if the entry was removed
        // meanwhile.
        lifecycle.primaryState.wait { lifecycle.waitFor { tracker.pendingRequests[key]?.invoke(true) } }
    }

    private fun <L : AdapterAdListener> show(adId: String, listener: AdListener, callback: (ShowCourier) -> ShowCallback<L>) {
        // showCourier is reached only when the mediator exists; otherwise the listener gets
        // onAdFailed on the UI executor.
        val courier = MediatorComponentProvider.get("Unable to show ad.")?.showCourier()
            ?: return uiExecutor(AdFailedCallback(listener, "Failed to show ad. The SDK is not initialized."))
        // The callback is built with the courier, so RewardedAdShowCallback can use it.
        courier.show(adId, callback(courier))
    }

    private fun destroy(adId: String, destroy: (Adapter) -> Unit) {
        // With no mediator, the call returns without logging or calling back.
        val courier = MediatorComponentProvider.get("Unable to destroy ad.")?.showCourier() ?: return
        // The lookup and destroy run on the cpu executor, so the caller returns before the ad is
        // destroyed.
        cpuExecutor {
            try {
                // destroy returns Unit, so the elvis branch runs only when no adapter was found
                // for the id.
                courier.adapter(adId)?.let(destroy)
                    ?: Tlog.warn(LogTag.T_MEDIATOR, LogTag.T_SHOW, "No ad was found to destroy", "Id" to adId)
            } catch (e: Exception) {
                // Any Exception from the cast or the network's destroy is logged, not thrown, so a
                // wrong ad type for the id only gives a warning.
                Tlog.warn(LogTag.T_MEDIATOR, "Ad could not be destroyed", e, "Id" to adId)
            }
        }
    }
}
