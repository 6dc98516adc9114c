/*
 * Adapts a banner listener to AdapterAdStateListener.Banner through AdStateReportingListener
 * alone, so no Closed report or close callback comes from this class.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.internal.AdStateReportingListener
import ir.tapsell.mediation.report.ReportManager

internal class BannerStateAdapter(
    adInfo: AdFillInfo,
    bannerListener: AdStateListener.Banner?,
    reporter: ReportManager
) : AdStateReportingListener(
    adInfo,
    bannerListener,
    reporter
), AdapterAdStateListener.Banner
