package ir.tapsell.mediation.adapter.admob.internal

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse

/**
 * Sub-network responses of a fill that Admob's own banner view reported: the view names none, so
 * the fill is Admob's alone.
 */
internal fun allocatedBy(type: AdType): List<AdNetworkFillResponse> = emptyList()
