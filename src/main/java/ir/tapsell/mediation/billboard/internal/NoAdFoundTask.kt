package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

/**
 * Task to notify the ad listener when no ad is found.
 *
 * @property listener The listener that will be notified when no ad is found.
 */
internal class NoAdFoundTask(private val listener: AdapterAdStateListener.Native) : () -> Unit {
    /**
     * Reports failure with a fixed message; the ad id is not included.
     */
    override fun invoke() {
        listener.onAdFailed("Internal Error: No ad was found with the provided id.")
    }
}
