package ir.tapsell.mediation.billboard.internal

/**
 * Running this task destroys the ad through the state notifier.
 */
internal class BannerAdRemoveTask(private val manager: BannerAdManager, val adId: String) : () -> Unit {
    /**
     * Destroys by ad id, not by mediation request id.
     */
    override fun invoke() {
        manager.showContext.stateNotifier.destroyAd(adId)
    }
}
