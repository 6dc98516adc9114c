/*
 * Unchecked cast that throws ClassCastException when the receiver is not a BillboardComponent.
 */
package ir.tapsell.mediation.billboard.internal

internal fun BillboardAdapterComponent.asBillboardComponent() = this as BillboardComponent
