/*
 * Turns ad fill events into stored reports and signals a sender whenever a new one is kept. On
 * construction it subscribes mappers to the fill and refill relays; those mappers pass themselves
 * this manager. It also subscribes a send scheduler to its own added-report relay. Reports reach
 * the persisted list through addReport, which drops duplicates and caps the list size. Each report
 * that is stored is followed by one signal on that relay.
 */
package ir.tapsell.mediation.report

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.core.getConfigId
import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.PersistedList
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.log.LogLevel
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.internal.AdNetworkRepository
import ir.tapsell.mediation.internal.FillReportMapper
import ir.tapsell.mediation.internal.RefillReportMapper
import ir.tapsell.mediation.internal.ReportAdapterProvider
import ir.tapsell.mediation.internal.ReportListAdapterProvider
import ir.tapsell.mediation.internal.ReportSendScheduler
import ir.tapsell.mediation.internal.RequestRelays
import ir.tapsell.mediation.time.DeviceTimeProvider

/**
 * Exposes the scheduler, network repository, config and stored list publicly so the subscribed
 * mappers and scheduler can reach them.
 */
internal class ReportManager(
    val taskScheduler: TaskScheduler,
    val networkRepository: AdNetworkRepository,
    val config: CoreConfig,
    private val relays: RequestRelays,
    private val deviceTimeProvider: DeviceTimeProvider,
    moshi: TapsellMoshi,
    storage: TapsellStorage,
) {

  private val impressionAdapter by lazy(ReportListAdapterProvider(moshi))

  /**
   * Pending reports are held in a list created by the storage under the name "ad-reports".
   */
  val storedReports: PersistedList<Report> = storage.createStoredList("ad-reports", Report::class.java)

  private val addedRelay = PublishRelay<Boolean>()
  /**
   * Built lazily, so the serializer is only created the first time a report is logged.
   */
  private val reportAdapter by lazy(ReportAdapterProvider(moshi))

  /**
   * Subscriptions are made here, so any fill or refill emitted before construction produces no
   * report.
   */
  init {
    relays.getFillRelay().subscribe(FillReportMapper(this))
    relays.getRefillRelay().subscribe(RefillReportMapper(this))
    addedRelay.subscribe(ReportSendScheduler(this))
  }

  /**
   * The configuration id comes from the current config at call time, not from the fill info.
   */
  fun addImpression(fillInfo: AdFillInfo) {
    addReport(Report.Impression.Initial(requestId = fillInfo.requestId, waterfallId = fillInfo.waterfallId, zoneId = fillInfo.zoneId,
        adNetwork = fillInfo.adNetwork, configId = config.getConfigId(), connectionType = fillInfo.connectionType,
        subNetwork = fillInfo.subNetwork, requestResponseLatency = fillInfo.requestResponseLatency, time = fillInfo.time))
  }

  fun addReport(report: Report) {
    // Duplicates are found by the list's contains check, so what counts as a duplicate follows
    // Report equality.
    if (storedReports.contains(report)) {
      Tlog.warn(LogTag.T_MEDIATOR, LogTag.T_REPORT, "Duplicate ad report was provided",
          "report" to reportAdapter.toJson(report))
      return
    }

    // The cap comes from config key "maxStoredReportsCount", default 1500; when it is reached,
    // every pending report is discarded rather than only the oldest. With the cap at 1500 and 1500
    // stored, the list is cleared and ends with just this one report.
    if (storedReports.size >= config.getInteger("maxStoredReportsCount", 1500)) {
      Tlog.warn(LogTag.T_MEDIATOR, LogTag.T_REPORT,
          "Too many reports are already pending. The storage will be wiped out.")
      storedReports.clear()
    }

    Tlog.info
        .message("New report was provided")
        .withTags(LogTag.T_MEDIATOR, LogTag.T_REPORT)
        .withData("report", reportAdapter.toJson(report))
        .useLogCatLevel(LogLevel.TRACE)
        .log()

    // The report is stored before the signal, so the scheduler already sees it in the list when it
    // reacts.
    storedReports.add(report)
    addedRelay.accept(true)
  }

}
