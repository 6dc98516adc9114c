/*
 * Turns a WebView console message into a Tlog.LogItem tagged CONSOLE and JAVASCRIPT, carrying the
 * message text, a mapped log level, the source id and the line number, and logs that item when
 * invoked.
 */
package ir.tapsell.mediation.billboard.internal

import android.webkit.ConsoleMessage
import ir.tapsell.mediation.core.internal.log.LogLevel
import ir.tapsell.mediation.core.internal.log.Tlog

internal class ConsoleMessageLogTask(
    private val message: ConsoleMessage
) : () -> Unit {

    override fun invoke() {
        message.log()
    }

    private fun ConsoleMessage.log() = Tlog.LogItem(
        message = message(),
        tags = mutableSetOf(LogTags.CONSOLE, LogTags.JAVASCRIPT),
        level = messageLevel().level,
        logData = mapOf(
            "SourceId" to sourceId(),
            "LineNumber" to lineNumber()
        )
    ).log()

    /**
     * A null or unlisted level falls back to WARN. For example, LOG maps to INFO and TIP maps to
     * TRACE.
     */
    private fun ConsoleMessage.MessageLevel?.toLogLevel() = when (this) {
        ConsoleMessage.MessageLevel.TIP -> LogLevel.TRACE
        ConsoleMessage.MessageLevel.LOG -> LogLevel.INFO
        ConsoleMessage.MessageLevel.WARNING -> LogLevel.WARN
        ConsoleMessage.MessageLevel.ERROR -> LogLevel.ERROR
        ConsoleMessage.MessageLevel.DEBUG -> LogLevel.DEBUG
        else -> LogLevel.WARN
    }

    private val ConsoleMessage.MessageLevel?.level
        get() = toLogLevel()
}
