package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.internal.AdStateReportingListener
import ir.tapsell.mediation.report.ImpressionReporter

/**
 * Banners have no close event, so this extends AdStateReportingListener directly instead of
 * ClosableStateAdapter.
 */
internal class BannerStateAdapter(
    adInfo: AdFillInfo,
    bannerListener: AdStateListener.Banner?,
    reporter: ImpressionReporter
) : AdStateReportingListener(
    adInfo,
    bannerListener,
    reporter
), AdapterAdStateListener.Banner
