/*
 * Compares two values with Kotlin ==, that is, null-safe equals.
 */
package ir.tapsell.mediation.core.internal

object EqualityComparator : (Any?, Any?) -> Boolean {
    override fun invoke(first: Any?, second: Any?): Boolean {
        return first == second
    }
}
