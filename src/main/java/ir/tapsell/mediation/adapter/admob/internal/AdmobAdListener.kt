/*
 * Bridges Google Mobile Ads banner lifecycle callbacks for a single request id into the mediation
 * layer. Every overridden callback hands its work to cpuExecutor instead of acting directly on the
 * calling thread. A load result first updates the request's state in RequestStateManager and then
 * notifies the AdNetworkRequestListener. Clicks and impressions only update state, and close, open
 * and swipe events are only traced.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.ResponseInfo

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.Tlog

internal class AdmobAdListener(
    private val adType: AdType,
    private val listener: AdNetworkRequestListener,
    private val requestStateManager: RequestStateManager,
    private val requestId: String,
    private val responseSupplier: () -> ResponseInfo?,
) : AdListener() {

    override fun onAdClicked() {
        cpuExecutor {
            requestStateManager.setClickedAdRequest(requestId)
        }
    }

    override fun onAdClosed() {
        cpuExecutor {
            Tlog.trace(LogTag.SDK, "Ad closed.")
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        cpuExecutor {
            val message = adError.message
            // The state is marked failed before the listener hears of it, so whatever mediation
            // does next already sees the failure; no extra details are sent, only an empty list.
            requestStateManager.setFailedAdRequest(requestId)
            listener.onFailure(requestId, message, emptyList())
        }
    }

    override fun onAdImpression() {
        cpuExecutor {
            requestStateManager.setShownAdRequest(requestId)
        }
    }

    override fun onAdLoaded() {
        cpuExecutor {
            // The supplier is read here rather than when the listener is built, so it gives the
            // response of the load that just finished; a null result is stored as it is.
            val responseInfo = responseSupplier()
            requestStateManager.setFilledAdRequest(requestId, responseInfo)
            listener.onSuccess(requestId, allocatedBy(adType))
        }
    }

    override fun onAdOpened() {
        cpuExecutor {
            Tlog.trace(LogTag.SDK, "Ad opened.")
        }
    }

    override fun onAdSwipeGestureClicked() {
        cpuExecutor {
            Tlog.trace(
                LogTag.SDK,
                "onAdSwipeGestureClicked",
            )
        }
    }
}
