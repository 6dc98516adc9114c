/*
 * Binds an interstitial listener to ClosableStateAdapter, so closing the ad records a Closed
 * impression and then calls this listener through uiExecutor.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.report.ReportManager

internal class InterstitialStateAdapter(
    adInfo: AdFillInfo,
    interstitialListener: AdStateListener.Interstitial?,
    reporter: ReportManager
) : ClosableStateAdapter(
    adInfo,
    interstitialListener,
    reporter
), AdapterAdStateListener.Interstitial
