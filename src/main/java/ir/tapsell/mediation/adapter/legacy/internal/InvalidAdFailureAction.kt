/*
 * A callable that, when invoked, reports a fixed "invalid ad" failure to a native ad's state
 * listener.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class InvalidAdFailureAction(private val listener: AdapterAdStateListener.Native) : () -> Unit {

    override fun invoke() = listener.onAdFailed("Invalid ad was received from adapter.")
}
