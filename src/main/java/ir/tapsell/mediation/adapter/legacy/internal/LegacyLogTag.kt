/*
 * Holds the constant tag under which the legacy adapter logs.
 */
package ir.tapsell.mediation.adapter.legacy.internal

internal object LegacyLogTag {
    const val TAG = "Legacy"
}
