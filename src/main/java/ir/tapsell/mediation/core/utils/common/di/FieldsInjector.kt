/*
 * A contract for filling in the fields of an existing instance.
 */
package ir.tapsell.mediation.core.utils.common.di

interface FieldsInjector<T> {
    fun inject(instance: T)
}
