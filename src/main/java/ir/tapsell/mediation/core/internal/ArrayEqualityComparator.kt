package ir.tapsell.mediation.core.internal

import java.util.Arrays

/**
 * Compares arrays by element, not by reference.
 */
object ArrayEqualityComparator : (Any?, Any?) -> Boolean {
    override fun invoke(p1: Any?, p2: Any?): Boolean {
        @Suppress("UNCHECKED_CAST")
        p1 as Array<Any?>?

        @Suppress("UNCHECKED_CAST")
        p2 as Array<Any?>
        return Arrays.equals(p1, p2)
    }
}
