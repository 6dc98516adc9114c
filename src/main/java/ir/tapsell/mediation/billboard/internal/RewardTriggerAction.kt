/*
 * Checks whether an onboard ad has completed all of its reward pages and, if so, pushes the ad id
 * to the notifier's failedRelay.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

internal class RewardTriggerAction(
    private val components: AdComponents
) : (String) -> Unit {
    override fun invoke(adId: String) {
        val ad = components.onboardAdsHolder.get(adId)
        ad?.let {
            // Passes only when every reward page tag is among the completed page tags; an empty
            // rewardPages list always passes, and an unknown id does nothing.
            if (
                it.ad.pages
                    .filter { pages -> pages.completed }
                    .map { t -> t.tag }
                    .containsAll(it.ad.rewardPages)
            ) {
                components.adStateNotifier.let {
                    Tlog.trace(BillboardLog.TAG, LogTag.T_SHOW, "Triggering ad reward")
                    it.failedRelay.accept(adId)
                }
            }
        }
    }
}
