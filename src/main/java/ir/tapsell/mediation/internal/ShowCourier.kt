package ir.tapsell.mediation.internal

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdListener
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.Adapter
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdListener
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.report.ReportManager

/**
 * Shows a filled ad: finds its fill and its network's adapter, builds the state adapter that
 * reports and forwards the ad's events, and has the callback call the adapter's showAd. An unknown
 * id fails the app's listener; a show that throws fails the state adapter.
 */
class ShowCourier internal constructor(
    private val requestState: RequestState,
    private val mediationManager: MediationManager,
    internal val reporter: ReportManager
) {
    /**
     * Runs on the CPU executor; a failure for the app listener is posted back to the UI executor.
     */
    internal fun <L : AdapterAdListener> show(adId: String, callback: ShowCallback<L>) = cpuExecutor {
        val info = requestState.ads[adId]
        // The lookup's error is discarded, so a missing adapter and an unknown id fail alike.
        val adapter = info?.let { mediationManager.adapter(it.adNetwork, it.type) {} }
        if (info == null || adapter == null) {
            Tlog.warn(LogTag.T_MEDIATOR, LogTag.T_SHOW, "No ad was found to show", "Id" to adId)
            callback.onFailure("No ad was found with the provided id: $adId")
            return@cpuExecutor
        }
        val stateAdapter = callback.stateAdapter(info, reporter)
        try {
            callback.show(adapter, requestState.configs[adId]?.options, stateAdapter)
        } catch (e: Exception) {
            stateAdapter.onAdFailed(e.message ?: e.toString())
        }
    }

    /**
     * Same lookup as show, without logging or failing anything.
     */
    internal fun adapter(adId: String): Adapter? =
        requestState.ads[adId]?.let { mediationManager.adapter(it.adNetwork, it.type) {} }
}

/**
 * One show call of one ad kind: its state adapter and the adapter call.
 */
internal abstract class ShowCallback<L : AdapterAdListener>(private val listener: AdListener?) {
    abstract fun stateAdapter(info: AdFillInfo, reporter: ReportManager): L
    abstract fun show(adapter: Adapter, options: AdOptions?, stateAdapter: L)

    fun onFailure(message: String) {
        // With no listener, the failure is dropped.
        listener?.let { uiExecutor(AdFailedCallback(it, message)) }
    }
}
