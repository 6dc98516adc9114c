package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.views.ntv.NativeAdView

/**
 * A task to register a container for a native ad.
 *
 * @property courier The NativeAdCourier managing the container.
 * @property adId The ID of the ad associated with the container.
 * @property view The NativeAdView containing the ad.
 */
internal class ContainerRegisterTask(
    private val courier: NativeAdCourier,
    private val adId: String,
    private val view: NativeAdView
) :
    () -> Unit {
    override fun invoke() {
        // Keyed by ad id, so registering the same id again replaces the earlier container.
        courier.containers[adId] = view.container
    }
}
