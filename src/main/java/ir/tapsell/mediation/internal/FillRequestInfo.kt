package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.utils.common.Time

/**
 * What is known of one ad's request when it starts; requestId is the ad's own (mediation) id.
 */
internal data class FillRequestInfo(
    val requestId: String,
    val zoneId: String,
    val waterfallId: String,
    val configId: String,
    val connectionType: ConnectionType,
    val requestTime: Time
)
