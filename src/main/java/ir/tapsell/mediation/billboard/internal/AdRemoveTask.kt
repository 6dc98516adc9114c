package ir.tapsell.mediation.billboard.internal

/**
 * A task that passes an ad id to the state notifier of the courier's environment.
 *
 * @property courier The NativeAdCourier whose state notifier is used.
 * @property adId The ID of the ad.
 */
internal class AdRemoveTask(private val courier: NativeAdCourier, private val adId: String) :
    () -> Unit {
    /**
     * Destroys the ad through the environment's state notifier.
     */
    override fun invoke() {
        courier
            .nativeAdShowCourier
            .stateNotifier
            .destroyAd(adId)
    }
}
