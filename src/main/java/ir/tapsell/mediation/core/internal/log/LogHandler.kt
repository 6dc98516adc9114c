/*
 * Receives each log item the logger dispatches.
 */
package ir.tapsell.mediation.core.internal.log

interface LogHandler {
    fun onLog(logItem: TapsellLogger.LogItem)
}
