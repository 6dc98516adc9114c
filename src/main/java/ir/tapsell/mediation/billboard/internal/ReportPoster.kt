/*
 * Keeps the callback reports that are still waiting to be posted, in a list backed by storage.
 * Each addition is announced on a relay. One instance is built on the first request and reused
 * after that.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay

/**
 * Callback reports still to be posted (stored, so they survive a restart); each new one is
 * announced on [reportRelay].
 */
internal class ReportPoster(
    val taskScheduler: TaskScheduler,
    val repository: BillboardRepository,
    val config: BillboardConfig,
    storage: TapsellStorage,
) {
    /**
     * Emits true once for each added report.
     */
    val reportRelay = PublishRelay<Boolean>()
    /**
     * The storage key names this persisted list, so reports stay across process restarts until
     * they are removed.
     */
    val pendingReports: MutableList<UrlCallbackReport> =
        storage.createStoredList("billboard_pending_callback_reports", UrlCallbackReport::class.java)

    fun add(report: UrlCallbackReport) {
        pendingReports.add(report)
        reportRelay.accept(true)
    }
}

internal object CallbackReportHolderProvider {
    private var instance: ReportPoster? = null

    /**
     * The first call pulls the scheduler, repository, config and storage from their providers;
     * later calls return the cached instance.
     */
    fun provide(): ReportPoster = instance ?: ReportPoster(
        CoreComponentHolder.coreComponent.taskScheduler(),
        BillboardRepositoryProvider.provideBillboardRepository(),
        BillboardConfigManagerProvider.provide().billboardConfig,
        CoreComponentHolder.coreComponent.tapsellStorage(),
    ).also { instance = it }
}
