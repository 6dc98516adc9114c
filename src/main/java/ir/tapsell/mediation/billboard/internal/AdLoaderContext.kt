/*
 * Bundles the repository and ad holder that the ad loading handlers share.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.load.AdHolder

internal class AdLoaderContext(val networkCourier: BillboardRepository, val adHolder: AdHolder)
