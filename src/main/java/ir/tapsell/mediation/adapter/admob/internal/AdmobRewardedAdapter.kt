/*
 * Loads and shows AdMob rewarded ads. requestNewAd starts one RewardedAd.load per mediation
 * request id inside uiExecutor, with an AdmobRewardedLoadCallback that carries the adapter, the id
 * and the listener. A loaded ad is later stored in loadedAds under that id. showAd removes it,
 * attaches the paid-event and full-screen callbacks, and shows it.
 */
package ir.tapsell.mediation.adapter.admob.internal

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.uiExecutor

internal class AdmobRewardedAdapter(
    val resultHandler: AdmobLoadResultHandler,
    val context: Context,
) : RewardedAdapter() {

    val loadedAds = LinkedHashMap<String, RewardedAd>()

    override fun requestNewAd(request: AdapterRequest.Rewarded, activity: Activity?, listener: AdNetworkRequestListener) {
        request.mediationRequestIds.forEach { mediationRequestId ->
            uiExecutor {
                // The activity is used when one is given, otherwise the adapter's context; each
                // load uses a fresh default AdRequest.
                RewardedAd.load(
                    activity ?: context,
                    request.zoneId,
                    AdRequest.Builder().build(),
                    AdmobRewardedLoadCallback(
                        this@AdmobRewardedAdapter,
                        mediationRequestId,
                        listener
                    )
                )
            }
        }
    }

    override fun showAd(id: String, rewarded: AdOptions.Rewarded?, activity: Activity, listener: AdapterAdStateListener.Rewarded) {
        // The ad leaves loadedAds before it is shown, so a repeated id throws AdNotFoundException;
        // the throw fires only when no ad was stored.
        loadedAds.remove(id)?.also { ad ->
            uiExecutor {
                ad.onPaidEventListener = PaidEventListener(listener)
                ad.fullScreenContentCallback = RewardedFullScreenCallback(listener)

                // The reward item itself is ignored; only onRewarded is sent, through cpuExecutor.
                ad.show(activity) { reward ->
                    cpuExecutor { listener.onRewarded() }
                }
            }
        } ?: throw AdNotFoundException(AdNetwork.Name.Admob, AdType.REWARDED, id)
    }
}
