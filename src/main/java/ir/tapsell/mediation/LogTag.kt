package ir.tapsell.mediation

/**
 * Log tags of the mediator.
 */
object LogTag {
    /**
     * Tags go to Tlog ahead of the message, and a line may carry several, for example T_MEDIATOR
     * with T_SHOW.
     */
    const val T_MEDIATOR = "Mediator"
    const val T_REPORT = "Report"
    const val T_REQUEST = "Request"
    const val T_PROXY = "Proxy"
    const val T_SHOW = "Show"
}
