/*
 * Schedules the callback report posting task through the report poster's task scheduler whenever
 * invoked.
 */
package ir.tapsell.mediation.billboard.internal

internal class CallbackReportScheduler(private val reportPoster: ReportPoster) : (Boolean) -> Unit {

   override fun invoke(keepWriting: Boolean) {
      reportPoster.taskScheduler.scheduleTask(CallbackReportPosterTaskOptions.INSTANCE)
   }
}
