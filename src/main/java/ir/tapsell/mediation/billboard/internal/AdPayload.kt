/*
 * Immutable value holder that groups an ad's id and type with its page lists and callbacks, and
 * carries no behavior of its own.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.billboard.ad.callback.Callback

internal class AdPayload(
    val adId: String,
    val type: AdType,
    val pages: List<BillboardPage>,
    val rewardPages: List<String>,
    val callbacks: List<Callback>
)
