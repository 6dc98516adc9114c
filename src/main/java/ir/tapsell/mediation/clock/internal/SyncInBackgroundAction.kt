/*
 * A function object that runs performSync on its synchronizer when invoked.
 */
package ir.tapsell.mediation.clock.internal

internal class SyncInBackgroundAction(
        private val processor: ClockSynchronizer
) : () -> Unit {
    override fun invoke() {
        processor.performSync()
    }
}
