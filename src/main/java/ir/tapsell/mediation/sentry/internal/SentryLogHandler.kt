/*
 * Forwards Tapsell log items to EventPoster as Sentry events. applyConfig decides whether this
 * handler is attached to Tlog and which minimum level is reported, and onLog filters each item
 * against that level.
 */
package ir.tapsell.mediation.sentry.internal

import ir.tapsell.mediation.core.internal.log.LogHandler
import ir.tapsell.mediation.core.internal.log.LogLevel
import ir.tapsell.mediation.core.internal.log.TapsellLogger
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.callBy

class SentryLogHandler(
    val eventPoster: EventPoster,
    val config: SentryConfig
) : LogHandler {
    /**
     * Keeps repeated applyConfig calls from adding this handler to Tlog more than once.
     */
    private var registered = false

    /**
     * This threshold applies until config supplies a non-empty sentryLogLevel.
     */
    private var minLevel = LogLevel.WTF

    override fun onLog(logItem: TapsellLogger.LogItem) {
        // forceReport overrides every other rule, while forceNotReport blocks only the level-based
        // path. For example, an item with forceReport and forceNotReport both set is still posted.
        if (logItem.forceReport || (!logItem.forceNotReport && logItem.level >= minLevel)) {
            eventPoster.postEvent(
                logItem.message,
                logItem.level,
                logItem.logData.entries.mapNotNull {
                    // Entries with null values are dropped, so the posted data map holds only
                    // non-null values.
                    if (it.value != null)
                        it.key to it.value!!
                    else
                        null
                }.toMap(),
                logItem.throwable,
                logItem.tags
            ).callBy(
                EmptyConsumer,
                EmptyErrorConsumer
            )
        }
    }

    fun applyConfig() {
        val isEnabled =
            config.coreConfig.getBoolean("sentryLoggingEnabled", true)

        if (isEnabled) {
            if (!registered) {
                Tlog.addHandler(this)

                registered = true
            }

            val logLevel = config.coreConfig.getString("sentryLogLevel", "")

            // A non-empty value must exactly match a LogLevel constant name, because valueOf
            // throws otherwise.
            minLevel = if (logLevel.isNotEmpty()) LogLevel.valueOf(logLevel) else LogLevel.WTF
        } else {
            // Also clears registered, so re-enabling adds the handler again.
            Tlog.removeHandler(this)
            registered = false
        }
    }
}
