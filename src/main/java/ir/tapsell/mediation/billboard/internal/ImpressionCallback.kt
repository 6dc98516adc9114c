/*
 * Adapts an impression tracker to a function taking an ad id.
 */
package ir.tapsell.mediation.billboard.internal

internal class ImpressionCallback(private val tracker: ImpressionTracker) : (String) -> Unit {

    override fun invoke(adId: String) {
        tracker.trigger(adId)
    }
}
