/*
 * When an ad fails to show, releases its onboard entry, and throws if no such ad is held.
 */
package ir.tapsell.mediation.billboard.internal

internal class ShowFailureHandler(private val adManager: OnboardAdsController) : (FailedAdInfo) -> Unit {
    override fun invoke(args: FailedAdInfo) {
        adManager.onboardAdsHolder.ads[args.adId]?.release() ?: throw adManager.noOnboardAdFound("ShowFailure")
    }
}
