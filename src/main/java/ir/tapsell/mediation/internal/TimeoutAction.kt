/*
 * Runs on timeout and reports failure to the given callback with a fixed message.
 */
package ir.tapsell.mediation.internal

internal class TimeoutAction(val callback: AdRequestCallback) : () -> Unit {
    override fun invoke() {
        callback.onFailure("Tapsell timeout")
    }
}
