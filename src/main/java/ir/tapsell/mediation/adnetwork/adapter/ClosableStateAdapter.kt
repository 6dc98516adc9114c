/*
 * Reports when a closable ad is closed and forwards that event to the closable listener.
 * Subclasses choose which listener is used by overriding getClosableListener, and both generic
 * listener getters go through it.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdListener
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.ClosableAdStateListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.core.getConfigId
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.internal.AdClosedCallback
import ir.tapsell.mediation.internal.AdStateReportingListener
import ir.tapsell.mediation.report.ReportManager
import ir.tapsell.mediation.report.Report

internal abstract class ClosableStateAdapter(
    adInfo: AdFillInfo,
    val closableStateListener: ClosableAdStateListener?,
    reporter: ReportManager
) : AdStateReportingListener(adInfo, closableStateListener, reporter),
    AdapterAdStateListener.ClosableAdStateListener {
    final override fun onAdClosed(completionState: AdShowCompletionState) {
        // The Closed impression is recorded even when no listener is set. It copies the fill
        // info's identifiers and latency, plus the current config id and the given completion
        // state.
        reporter.addReport(
            Report.Impression.Closed(
                zoneId = fillInfo.zoneId,
                adNetwork = fillInfo.adNetwork,
                subNetwork = fillInfo.subNetwork,
                configId = reporter.config.getConfigId(),
                requestResponseLatency = fillInfo.requestResponseLatency,
                connectionType = fillInfo.connectionType,
                waterfallId = fillInfo.waterfallId,
                requestId = fillInfo.requestId,
                completionState = completionState
            )
        )
        // The callback is posted to uiExecutor rather than called here, so the listener runs
        // there; a null listener skips only this step, not the report.
        getClosableListener()?.run { uiExecutor(AdClosedCallback(this, completionState)) }
    }

    open fun getClosableListener(): ClosableAdStateListener? = closableStateListener
    override fun adListener(): AdListener? = getClosableListener()
    override fun adStateListener(): AdStateListener? = getClosableListener()
}
