package ir.tapsell.mediation.core

/**
 * Log tags of the core part.
 */
object LogTag {
    const val T_CONFIG = "Config"
    const val T_TASK = "Task"
    const val T_UTILS = "Utils"

    /**
     * The one tag every line LogcatLogHandler writes to logcat uses.
     */
    @JvmStatic fun T_TAPSELL() = "Tapsell"
}
