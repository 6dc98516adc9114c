/*
 * Starts a load for one zone through the Tapsell SDK. It tags the request as coming from mediation
 * and with the current developer platform, then hands the result to a RequestAdCallback built from
 * the same state, listener, request id and zone.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.content.Context
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adapter.legacy.adaptation.RequestAdCallback
import ir.tapsell.mediation.core.internal.platform
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.TapsellAdRequestOptions
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.sdk.models.platform.PlatformHelper

class RequestAdAction(
    private val context: Context,
    private val zoneId: String,
    private val state: AdRequestState,
    private val listener: AdNetworkRequestListener,
    private val requestId: String
) : () -> Unit {
    override fun invoke() {

        val requestOptions = TapsellAdRequestOptions()
        requestOptions.setSdkPlatform(SdkPlatformEnum.MEDIATION)
        // The platform name is written into the PlatformHelper instance, and its platform value is
        // then read back for the options.
        requestOptions.setDevPlatform(platform().run {
            PlatformHelper.getInstance().also {
                it.setPlatform(name)
            }
        }.platform)

        Tapsell.requestAd(
            context,
            zoneId,
            requestOptions,
            RequestAdCallback(state, listener, requestId, zoneId)
        )
    }
}
