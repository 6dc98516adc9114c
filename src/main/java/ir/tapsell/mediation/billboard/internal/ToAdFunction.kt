/*
 * Converts one ad response into an ad, using the AdType that matches the originating request, and
 * passes the result to the callback.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.billboard.network.model.AdResponseModel

internal class ToAdFunction(
    private val callback: SingleAdListWrapper,
    private val courier: BillboardRepository,
    private val request: AdRequest,
) : (AdResponseModel) -> Unit {

    override fun invoke(response: AdResponseModel) {
        val mapper = courier.adResolver
        // This when has no else branch, so it must cover every AdRequest subtype, and a new
        // subtype will not compile until it gets a branch here.
        val type = when (request) {
            is AdRequest.Banner -> AdType.BANNER
            is AdRequest.Interstitial -> AdType.INTERSTITIAL
            is AdRequest.Native -> AdType.NATIVE
            is AdRequest.PreRoll -> AdType.PRE_ROLL
            is AdRequest.Rewarded -> AdType.REWARDED
        }
        val mappedAd = mapper.map(response, type)
        callback.invoke(mappedAd)
    }
}
