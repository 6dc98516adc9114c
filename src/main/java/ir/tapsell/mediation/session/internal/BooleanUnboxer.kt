/*
 * Returns its Boolean argument unchanged as a reusable function object.
 */
package ir.tapsell.mediation.session.internal

internal object BooleanUnboxer : (Boolean) -> Boolean {
    override fun invoke(value: Boolean): Boolean = value
}
