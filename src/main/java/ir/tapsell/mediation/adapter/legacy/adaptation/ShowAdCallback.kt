package ir.tapsell.mediation.adapter.legacy.adaptation

import ir.tapsell.mediation.adapter.legacy.internal.AdClickedAction
import ir.tapsell.mediation.adapter.legacy.internal.AdClosedAction
import ir.tapsell.mediation.adapter.legacy.internal.AdFailedAction
import ir.tapsell.mediation.adapter.legacy.internal.AdImpressionAction
import ir.tapsell.mediation.adapter.legacy.internal.AdRequestState
import ir.tapsell.mediation.adapter.legacy.internal.InterstitialClosedAction
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.sdk.AdShowEventListener

/**
 * Show events of one full-screen ad, handled on the CPU executor. An interstitial closes through
 * onClosed; a rewarded ad closes through onRewarded, which carries its completion.
 */
internal class ShowAdCallback(
    private val listener: AdapterAdStateListener.ClosableAdStateListener,
    private val state: AdRequestState,
) : AdShowEventListener {
    /**
     * The legacy SDK's open event counts as the impression.
     */
    override fun onOpened() = cpuExecutor(AdImpressionAction(listener))

    override fun onClicked() = cpuExecutor(AdClickedAction(listener))

    override fun onClosed() = cpuExecutor(InterstitialClosedAction(listener, state))

    /**
     * completed decides COMPLETED or SKIPPED and, for a rewarded state, whether onRewarded
     * follows.
     */
    override fun onRewarded(completed: Boolean) = cpuExecutor(AdClosedAction(listener, completed, state))

    /**
     * A null message becomes an empty string, since AdFailedAction takes a non-null one.
     */
    override fun onError(message: String?) = cpuExecutor(AdFailedAction(listener, message.orEmpty()))
}
