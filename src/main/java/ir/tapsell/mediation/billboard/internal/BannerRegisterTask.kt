/*
 * Task that binds a banner container to an ad id in the manager, replacing any container already
 * bound to that id.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.views.banner.BannerContainer

internal class BannerRegisterTask(
    private val manager: BannerAdManager,
    val adId: String,
    val container: BannerContainer
) :
    () -> Unit {
    override fun invoke() {
        manager.containers[adId] = container
    }
}
