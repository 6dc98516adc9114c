/*
 * Logcat output for the logger. For each item it reads a minimum level from the core config, drops
 * items below it, formats tags, message and data into one line, and writes that line under the SDK
 * tag at the matching logcat priority.
 */
package ir.tapsell.mediation.core.internal

import android.util.Log
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.log.LogHandler
import ir.tapsell.mediation.core.internal.log.LogLevel
import ir.tapsell.mediation.core.internal.log.TapsellLogger

/**
 * Writes log items at or above the config's "logcatLogLevel" (INFO by default) to logcat.
 */
class LogcatLogHandler(private val config: CoreConfig) : LogHandler {
    override fun onLog(logItem: TapsellLogger.LogItem) {
        val level = logItem.logCatLevel ?: logItem.level
        // Read on every item, so a config change applies at once. A name that is not a LogLevel
        // makes valueOf throw, and the runCatching falls back to INFO.
        val minLevel = runCatching { LogLevel.valueOf(config.getString("logcatLogLevel", "INFO")) }
            .getOrDefault(LogLevel.INFO)
        // The enum's declaration order sets the threshold. With a minimum of WARN, TRACE, DEBUG
        // and INFO items are dropped.
        if (level < minLevel) return
        val text = buildString {
            // Tags {A, B}, message "hi" and data {k=1} give "[A, B] hi {k=1}". With no tags the
            // line starts with "[] ".
            append(logItem.tags.joinToString(prefix = "[", postfix = "] ", separator = ", "))
            append(logItem.message.orEmpty())
            if (logItem.logData.isNotEmpty()) append(" ").append(logItem.logData)
        }
        val tag = LogTag.T_TAPSELL()
        when (level) {
            LogLevel.TRACE -> Log.v(tag, text, logItem.throwable)
            LogLevel.DEBUG -> Log.d(tag, text, logItem.throwable)
            LogLevel.INFO -> Log.i(tag, text, logItem.throwable)
            LogLevel.WARN -> Log.w(tag, text, logItem.throwable)
            LogLevel.ERROR -> Log.e(tag, text, logItem.throwable)
            LogLevel.WTF -> Log.wtf(tag, text, logItem.throwable)
        }
    }
}
