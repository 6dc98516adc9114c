package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.event.AdEventHandler

/**
 * Schedules the event poster task with the configured retry count
 * @param handler AdEventHandler
 */
internal class EventRetryScheduler(private val handler: AdEventHandler) : (Boolean) -> Unit {
    /**
     * The shouldRetry flag is not read; every call schedules the poster task, with the retry limit
     * taken from config.
     */
    override fun invoke(shouldRetry: Boolean) {
        val scheduler = handler.scheduler
        val config = handler.config
        // Falls back to 2 retries when "eventRequestRetryCount" is absent from the config.
        val retryLimit = config.getInteger("eventRequestRetryCount", 2)
        scheduler.scheduleTask(EventPosterOptions(retryLimit))
    }
}
