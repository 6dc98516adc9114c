/*
 * Maps each response in a list to an ad with the repository's adResolver and hands the resulting
 * list, in the same order, to the handler.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.billboard.network.model.AdResponseModel

internal class ToAdListFunction(
    private val handler: AdsLoadedHandler,
    private val courier: BillboardRepository,
    private val request: AdRequest,
) : (List<AdResponseModel>) -> Unit {

    override fun invoke(response: List<AdResponseModel>) {
        // The type is taken from the request once and is used for every item in the list.
        val type = when (request) {
            is AdRequest.Banner -> AdType.BANNER
            is AdRequest.Interstitial -> AdType.INTERSTITIAL
            is AdRequest.Native -> AdType.NATIVE
            is AdRequest.PreRoll -> AdType.PRE_ROLL
            is AdRequest.Rewarded -> AdType.REWARDED
        }
        // An empty response list still reaches the handler, as an empty list.
        val ads = response.map { courier.adResolver.map(it, type) }
        handler.invoke(ads)
    }
}
