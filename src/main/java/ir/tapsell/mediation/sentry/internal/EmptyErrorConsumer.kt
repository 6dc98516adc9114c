/*
 * Error callback that accepts any Throwable and ignores it.
 */
package ir.tapsell.mediation.sentry.internal

internal object EmptyErrorConsumer : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {}
}
