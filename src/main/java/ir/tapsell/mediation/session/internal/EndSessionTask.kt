/*
 * One-time options for SessionEndDetectorTask under the id "tapsell_end_session", with no network
 * needed.
 */
package ir.tapsell.mediation.session.internal

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.seconds
import ir.tapsell.mediation.session.tasks.SessionEndDetectorTask
import kotlin.reflect.KClass

/**
 * Runs the session-end detector once after the app left the foreground; a new schedule replaces a
 * pending one.
 */
internal object EndSessionTask : OneTimeTaskOptions() {
    override fun taskId(): String = "tapsell_end_session"

    override fun task(): KClass<SessionEndDetectorTask> = SessionEndDetectorTask::class

    override fun networkType(): NetworkType = NetworkType.NOT_REQUIRED

    /**
     * REPLACE drops pending work with the same id when the task is scheduled again, so only the
     * latest schedule runs the detector.
     */
    override fun existingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.REPLACE

    override fun backoffPolicy(): BackoffPolicy = BackoffPolicy.LINEAR

    override fun backoffDelay(): Time = seconds(10L)

    override fun maxAttemptsCount(): Int = 1
}
