/*
 * Shows a rewarded ad by its id through the mediator's show courier, and sends the ad's events
 * back to Unity through UnityAdStateListener.
 */
package ir.tapsell.mediation.internal

internal class ShowRewardedAdTask(val adId: String) : () -> Unit {
    override fun invoke() {
        MediatorComponentProvider.get("Unable to show rewarded ad.")
            ?.run {
                val courier = showCourier()
                // The callback gets the same courier and needs a current Unity activity. A null
                // activity throws before show is called.
                courier.show(
                    adId = adId, callback = RewardedAdShowCallback(
                        showCourier = courier,
                        adId = adId,
                        currentActivity = unityGateway().currentActivity()!!,
                        adStateListener = UnityAdStateListener(
                            component = this,
                            adId = adId
                        )
                    )
                )
            }
    }
}
