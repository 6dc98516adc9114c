/*
 * Maps each Boolean to its opposite as a reusable function object.
 */
package ir.tapsell.mediation.session.internal

internal object BooleanNegator : (Boolean) -> Boolean {
    override fun invoke(value: Boolean): Boolean = !value
}
