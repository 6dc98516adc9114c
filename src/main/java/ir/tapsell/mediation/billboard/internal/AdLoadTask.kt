package ir.tapsell.mediation.billboard.internal

/**
 * Despite its name, running this task destroys the ad through the state notifier.
 */
internal class AdLoadTask(private val manager: BannerAdManager, val adId: String) : () -> Unit {
    override fun invoke() {
        manager.showContext.stateNotifier.destroyAd(adId)
    }
}
