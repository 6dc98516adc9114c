/*
 * Result callback that accepts any value and ignores it.
 */
package ir.tapsell.mediation.sentry.internal

internal object EmptyConsumer : (Any) -> Unit {
    override fun invoke(result: Any) {}
}
