/*
 * Adapts a single loaded ad to the list-based loaded handler by wrapping it in a one-item list.
 */
package ir.tapsell.mediation.billboard.internal

internal class SingleAdListWrapper(onAds: AdsLoadedHandler) : Function1<AdPayload, Unit> {
    private val onAds: Function1<List<AdPayload>, Unit> = onAds

    override fun invoke(ad: AdPayload) {
        onAds(listOf(ad))
    }
}
