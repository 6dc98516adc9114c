/*
 * Reports each ad's impression at most once. trigger looks the ad up in the registry and asks it
 * to dispatchClick. On success it records the id and emits through the notifier unless the ad's
 * lifecycle state is already complete. On failure it polls again after a configured interval.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.LifecycleState
import ir.tapsell.mediation.core.utils.common.millis

internal class ImpressionTracker(
    private val context: Context,
    val adStateNotifier: AdStateNotifier,
    private val onboardAdsHolder: AdRegistry,
    private val billboardConfig: BillboardConfig
) {

    /**
     * Ids already handled, so repeat triggers return immediately.
     */
    val triggeredAdIds = ArrayList<String>()

    fun trigger(adId: String) {
        if (triggeredAdIds.contains(adId)) {
            return
        }

        // An id missing from the registry ends the attempt without a retry, which also stops
        // polling for ads that have been removed.
        val onboard = onboardAdsHolder.ads[adId] ?: return
        if (onboard.dispatchClick(context)) {
            triggeredAdIds.add(adId)
            val adStateListener = adStateNotifier.destroyListeners
                .getOrPut(adId) { LifecycleState() }
            if (!adStateListener.isCompleted()) {
                Tlog.trace(
                    LogTags.BILLBOARD,
                    LogTag.T_SHOW,
                    "Triggering ad impression"
                )
                adStateNotifier.impressions.accept(adId)
            }
            adStateListener.complete()
        } else {
            // Example: with the default 500 ms, a failed attempt reruns trigger on the UI executor
            // about 500 ms later, repeating until dispatchClick succeeds or the ad leaves the
            // registry.
            val interval = billboardConfig.getTime(
                key = "impressionRecheckInterval",
                default = millis(500)
            )
            // not ready yet, check again after the interval
            cpuExecutor(interval) {
                uiExecutor {
                    trigger(adId)
                }
            }
        }
    }
}
