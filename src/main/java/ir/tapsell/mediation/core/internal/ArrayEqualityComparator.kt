/*
 * Compares two values as object arrays using Arrays.equals, which matches elements pairwise,
 * unlike ==, which compares array identity.
 */
package ir.tapsell.mediation.core.internal

import java.util.Arrays

object ArrayEqualityComparator : (Any?, Any?) -> Boolean {
    override fun invoke(first: Any?, second: Any?): Boolean {
        @Suppress("UNCHECKED_CAST")
        first as Array<Any?>?

        @Suppress("UNCHECKED_CAST")
        second as Array<Any?>
        return Arrays.equals(first, second)
    }
}
