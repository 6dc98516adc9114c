/*
 * Relays each playback progress update, paired with the controller's ad id, through the progress
 * notifier's relay after writing a trace log.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

internal class ProgressUpdateAction(private val controller: VideoElement) : (PlaybackProgress) -> Unit {
    override fun invoke(progressPosition: PlaybackProgress) {
        with(controller.progressNotifier.notifier) {
            Tlog.trace(
                TAG,
                LogTag.T_SHOW,
                "Triggering ad progress update"
            )
            // Every update is emitted as it arrives, with none filtered or merged here.
            finishedRelay.accept(ProgressInfo(controller.adId, progressPosition))
        }
    }
}
