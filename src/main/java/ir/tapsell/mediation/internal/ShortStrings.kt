/*
 * Short means under 30 characters. A map fails when it is empty or any entry has a null key, or a
 * null or long value.
 */
package ir.tapsell.mediation.internal

internal fun isShortString(s: String?) : Boolean {
    return s != null && s.length < 30
}

internal fun Map<*, *>.isEmptyOrHasLongValue() : Boolean {
    return isEmpty() or any {
        !(it.key != null && it.value != null && isShortString(it.value as String))
    }
}
