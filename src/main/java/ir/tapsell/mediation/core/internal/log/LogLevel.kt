/*
 * Log severities. Comparisons between levels follow this declaration order.
 */
package ir.tapsell.mediation.core.internal.log

enum class LogLevel { TRACE, DEBUG, INFO, WARN, ERROR, WTF }
