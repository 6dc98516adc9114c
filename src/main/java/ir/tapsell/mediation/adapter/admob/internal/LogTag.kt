package ir.tapsell.mediation.adapter.admob.internal

/**
 * Log tag of the Admob adapter.
 */
internal object LogTag {
    /**
     * Tag for Tlog messages of the Admob adapter, such as setUserConsent.
     */
    const val SDK = "Admob"
}
