/*
 * Polls a media player on a single-thread executor and reports playback position and completion to
 * listeners. schedule stores one ScheduledTask per id, replacing any earlier entry, and queues a
 * UiTaskPoster for this tracker and id after the given frequency. The task's tick reads the player
 * and then calls schedule again, so each id keeps a rescheduling chain running whether or not the
 * player is playing.
 */
package ir.tapsell.mediation.billboard.internal

import androidx.media3.common.Player
import ir.tapsell.mediation.core.internal.TapsellExecutor
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.now

internal class ProgressTracker {

    val executor = TapsellExecutor("progress-scheduler", 1)
    val tasks = mutableMapOf<String, ScheduledTask>()
    val callbacks = mutableMapOf<Any, Any>()

    fun schedule(
        id: String,
        frequency: Time,
        player: Player,
        listeners: VideoListeners,
    ) {
        // Any earlier task stored under this id is taken out of the map and passed to
        // executor.remove before the new one is stored.
        tasks.remove(id)?.let {
            executor.remove(it.todo)
        }
        tasks[id] = ScheduledTask(
            todo = { tick(player, this, listeners, id, frequency) },
            triggerTime = now(),
            delay = frequency,
        )
        executor.schedule(frequency, UiTaskPoster(this, id))
    }

    private companion object {
        // Reports the playback position while playing, then schedules the next tick.
        fun tick(
            player: Player,
            tracker: ProgressTracker,
            listeners: VideoListeners,
            id: String,
            frequency: Time,
        ) {
            if (player.isPlaying) {
                val currentPosition = player.currentPosition
                val duration = player.duration
                // Media3 reports an unknown duration as a negative value, so progress is only sent
                // once the duration is known.
                if (duration > 0) {
                    val position = Position(currentPosition, duration)
                    listeners.progressChange.forEach { it(position) }
                }
                // Completion fires on every tick while playing at or past a known end, so
                // listeners may be called more than once.
                if (duration > 0 && currentPosition >= duration) {
                    listeners.completion.forEach { it() }
                }
            }
            tracker.schedule(id, frequency, player, listeners)
        }
    }
}
