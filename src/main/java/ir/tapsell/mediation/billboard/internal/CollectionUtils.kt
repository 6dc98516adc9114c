/*
 * Helpers that append a value to a map of lists under a key, and sum a string's character codes.
 */
package ir.tapsell.mediation.billboard.internal

fun <T> MutableMap<String, MutableList<T>>.addToList(key: String, o: T) {
    if (this.get(key) != null) {
        this.get(key)?.add(o)
    } else {
        this[key] = mutableListOf(o)
    }
}

/**
 * Example: "ab" gives 97 + 98 = 195, and an empty string gives 0.
 */
val String.sumOfCharCodes get() = this.map { it.code }.sum()
