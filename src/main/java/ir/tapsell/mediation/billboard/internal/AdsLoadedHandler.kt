/*
 * Matches loaded ads to waiting requests in queue order. Each ad goes to the next correlation
 * taken, is stored in the ad holder and, for a banner request with a size, gets that size. The
 * shared outstanding counter drops once per ad.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.load.AdRequest
import kotlin.jvm.internal.Ref

internal class AdsLoadedHandler(
    private val outstanding: Ref.IntRef,
    private val queue: EventQueue,
    private val ctx: AdLoaderContext,
    private val request: AdRequest
) : Function1<List<AdPayload>, Unit> {
    override fun invoke(ads: List<AdPayload>) {
        ads.forEach {
            val id = it.adId
            val correlation = queue.take()
            if (correlation != null) {
                queue.publish(correlation, id)
            }
            ctx.adHolder.adSizes[id] = it
            if (request is AdRequest.Banner && request.size != null) {
                ctx.adHolder.setBannerSize(id, request.size)
            }
            outstanding.element--
        }
        // Fail the pending requests that got no ad
        for (leftover in 1..outstanding.element) {
            val correlation = queue.take()
            if (correlation != null) {
                queue.fail(correlation, "No ad available")
            }
        }
    }
}
