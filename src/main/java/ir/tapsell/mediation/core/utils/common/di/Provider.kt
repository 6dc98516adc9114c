/*
 * A contract that hands out a value of type T on request.
 */
package ir.tapsell.mediation.core.utils.common.di

interface Provider<T> {
    fun get(): T
}
