/*
 * Binds an app-open listener to ClosableStateAdapter, so closing the ad records a Closed
 * impression and relays the close to that listener.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.report.ReportManager

internal class AppOpenStateAdapter(
    adInfo: AdFillInfo,
    appOpenListener: AdStateListener.AppOpen?,
    reporter: ReportManager
) : ClosableStateAdapter(adInfo, appOpenListener, reporter), AdapterAdStateListener.AppOpen
