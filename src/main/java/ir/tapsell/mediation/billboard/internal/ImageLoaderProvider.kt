package ir.tapsell.mediation.billboard.internal

/**
 * The image loader together with the notifier it follows ads on.
 */
internal class ImageLoaderContext(val adStateNotifier: AdStateNotifier, val imageLoader: ImageLoader)

internal object ImageLoaderProvider {
    /**
     * Builds a new context on each call from whatever the two holders return at that moment.
     */
    fun provide() = ImageLoaderContext(AdStateNotifierHolder.get(), ImageLoaderHolder.get())
}

/**
 * Nothing is fetched ahead when an ad loads: image elements load their images as they are drawn.
 */
internal class ImageLoaderAdLoadedAction(private val imageLoader: ImageLoaderContext) : (String) -> Unit {
    override fun invoke(adId: String) {}
}

internal class ImpressionTrackerAdRemovedAction(private val tracker: ImpressionTracker) : (String) -> Unit {
    override fun invoke(adId: String) {
        // Removing the id keeps the triggered set from holding ads that are gone.
        tracker.triggeredAdIds.remove(adId)
    }
}
