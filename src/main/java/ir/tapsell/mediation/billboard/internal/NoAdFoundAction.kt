/*
 * When invoked, tells the interstitial listener that it failed because no ad matched the given id.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class NoAdFoundAction(
    private val interstitial: AdapterAdStateListener.Interstitial
) : () -> Unit {
    override fun invoke() {
        interstitial.onAdFailed("Internal Error: No ad was found with the provided id.")
    }
}
