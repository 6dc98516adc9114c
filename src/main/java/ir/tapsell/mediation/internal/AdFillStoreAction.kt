/*
 * Works as a callback that logs each newly provided ad and stores it in the shared request state,
 * keyed by the ad's id.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.core.internal.log.Tlog

internal class AdFillStoreAction(val requestState: RequestState) : (AdFillInfo) -> Unit {
    override fun invoke(info: AdFillInfo) {
        Tlog.info(
            LogTag.T_MEDIATOR,
            "New ad was provided",
            "Id" to info.id,
            "Type" to info.type,
            "AdNetwork" to info.adNetwork
        )
        // A second ad with the same id replaces the earlier entry.
        requestState.ads[info.id] = info
    }
}
