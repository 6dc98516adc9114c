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
     * The name says remove, yet the call made is showAd on the environment's state notifier with
     * this id.
     */
    override fun invoke() {
        courier
            .nativeAdShowCourier
            .stateNotifier
            .showAd(adId)
    }
}
