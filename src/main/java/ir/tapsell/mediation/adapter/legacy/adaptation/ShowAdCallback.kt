package ir.tapsell.mediation.adapter.legacy.adaptation

import ir.tapsell.mediation.adapter.legacy.internal.AdClickedLambda
import ir.tapsell.mediation.adapter.legacy.internal.AdClosedLambda
import ir.tapsell.mediation.adapter.legacy.internal.AdFailedLambda
import ir.tapsell.mediation.adapter.legacy.internal.AdImpressionLambda
import ir.tapsell.mediation.adapter.legacy.internal.AdRequestState
import ir.tapsell.mediation.adapter.legacy.internal.InterstitialClosedLambda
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
    override fun onOpened() = cpuExecutor(AdImpressionLambda(listener))

    override fun onClicked() = cpuExecutor(AdClickedLambda(listener))

    override fun onClosed() = cpuExecutor(InterstitialClosedLambda(listener, state))

    override fun onRewarded(completed: Boolean) = cpuExecutor(AdClosedLambda(listener, completed, state))

    override fun onError(message: String?) = cpuExecutor(AdFailedLambda(listener, message.orEmpty()))
}
