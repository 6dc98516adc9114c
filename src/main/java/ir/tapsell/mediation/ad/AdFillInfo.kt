package ir.tapsell.mediation.ad

import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.now
import ir.tapsell.mediation.internal.ConnectionType

/**
 * An ad filled by one network of a request's waterfall; id is the ad id the app shows it by.
 */
data class AdFillInfo(
    val id: String,
    val type: AdType,
    val requestId: String,
    val waterfallId: String,
    val zoneId: String,
    val adNetwork: AdNetwork.Name,
    val subNetwork: String?,
    val connectionType: ConnectionType,
    val requestResponseLatency: Time,
    val time: Time = now()
)
