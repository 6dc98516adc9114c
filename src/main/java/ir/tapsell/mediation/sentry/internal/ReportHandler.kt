package ir.tapsell.mediation.sentry.internal

import ir.tapsell.mediation.core.internal.task.TaskScheduler

/**
 * What the periodic report's scheduling reads: the config and the scheduler.
 */
class ReportHandler(
    val config: SentryConfig,
    val taskScheduler: TaskScheduler
)
