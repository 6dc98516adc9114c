/*
 * Callback types for delivering ad network configs, one waterfall, or waterfalls keyed by string.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig

typealias AdNetworkConfigCallback = (List<AdNetworkConfig>) -> Unit
typealias WaterfallCallback = (Waterfall) -> Unit
typealias WaterfallMapCallback = (Map<String, Waterfall>) -> Unit
