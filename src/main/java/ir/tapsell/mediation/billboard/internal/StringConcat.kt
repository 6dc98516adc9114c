/*
 * The result always equals value; size only sets the builder's initial capacity and must not be
 * negative.
 */
package ir.tapsell.mediation.billboard.internal

internal fun concatString(size: Int, value: String): String = StringBuilder(size)
    .append(value)
    .toString()
