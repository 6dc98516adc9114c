/*
 * Turns playback progress into a whole percentage on a ProgressView.
 */
package ir.tapsell.mediation.billboard.internal

internal class ProgressUpdater(private val progressView: ProgressView) : (PlaybackProgress) -> Unit {
    override fun invoke(progress: PlaybackProgress) {
        // For example, position 30 of duration 120 gives 25, and a duration of zero gives 0.
        val percentage = if (progress.duration > 0)
            ((progress.position * 100) / progress.duration).toInt()
        else 0
        progressView.progress = percentage.toFloat()
    }
}
