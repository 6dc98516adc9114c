/*
 * Prepares and then shows the onboard ad registered under the given id, and throws if no ad is
 * registered under it.
 */
package ir.tapsell.mediation.billboard.internal

internal class AdInitAction(
    private val initContext: OnboardAdsController
) : (String) -> Unit {
    override fun invoke(adId: String) {
        initContext.onboardAdsHolder.ads[adId]?.apply {
            prepareLayout(initContext.context)
            show(initContext.context)
        } ?: throw initContext.noOnboardAdFound("Init")
    }
}
