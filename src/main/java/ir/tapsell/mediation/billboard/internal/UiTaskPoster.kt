/*
 * When invoked, posts to the UI executor a lookup of this ad's task in the tracker, and runs the
 * task if one is present at that moment.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.uiExecutor

internal class UiTaskPoster(private val progressTracker: ProgressTracker, private val adId: String) : () -> Unit {
    override fun invoke() {
        uiExecutor { progressTracker.tasks[adId]?.let { it.todo?.run() } }
    }
}
