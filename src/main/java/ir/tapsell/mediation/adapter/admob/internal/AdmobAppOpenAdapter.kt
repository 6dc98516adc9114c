/*
 * Loads and shows AdMob app-open ads for the mediation layer. A request fans out into one load per
 * mediation request id, each run through uiExecutor. The loaded action stores each ad in
 * appOpenAds under its id, and showAd takes it out again. The result handler and context are
 * internal so the load, loaded and failure actions can reach them.
 */
package ir.tapsell.mediation.adapter.admob.internal

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.appopen.AppOpenAd

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.AppOpenAdapter
import ir.tapsell.mediation.core.internal.uiExecutor

internal class AdmobAppOpenAdapter(
    internal val resultHandler: AdmobLoadResultHandler,
    internal val context: Context,
) : AppOpenAdapter() {

    /**
     * An entry is removed when it is shown, as an ad shows once.
     */
    internal val appOpenAds: LinkedHashMap<String, AppOpenAd> = LinkedHashMap()

    override fun requestNewAd(
        request: AdapterRequest.AppOpen,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        // Each id gets its own load, so a request carrying three ids starts three AppOpenAd loads
        // and gets three separate results.
        request.mediationRequestIds.forEach { requestId ->
            uiExecutor(
                AdmobAppOpenLoadAction(
                    activity,
                    this,
                    request,
                    requestId,
                    listener,
                )
            )
        }
    }

    override fun showAd(
        id: String,
        options: AdOptions.AppOpen?,
        activity: Activity,
        listener: AdapterAdStateListener.AppOpen
    ) {
        // The ad is removed before it is shown, so a second showAd for the same id throws
        // AdNotFoundException. An id whose load failed or has not finished throws in the same way.
        val ad = appOpenAds.remove(id) ?: throw AdNotFoundException(
            AdNetwork.Name.Admob,
            AdType.APP_OPEN,
            id,
        )
        uiExecutor(AdmobAppOpenShowAction(ad, listener, activity))
    }
}
