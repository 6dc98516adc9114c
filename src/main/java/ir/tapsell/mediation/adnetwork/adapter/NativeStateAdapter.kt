/*
 * Binds a native-ad listener to ClosableStateAdapter, so a close is recorded as a Closed
 * impression and relayed to this listener.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.report.ReportManager

internal class NativeStateAdapter(
    adInfo: AdFillInfo,
    nativeListener: AdStateListener.Native?,
    reporter: ReportManager
) : ClosableStateAdapter(
    adInfo,
    nativeListener,
    reporter
), AdapterAdStateListener.Native
