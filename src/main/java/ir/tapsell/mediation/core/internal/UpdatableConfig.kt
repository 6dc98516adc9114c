/*
 * Config replaced by new values, with listeners for updates.
 */
package ir.tapsell.mediation.core.internal

interface UpdatableConfig {
    fun updateConfig(newConfig: Map<String, Any?>)

    fun onConfigUpdate(listener: () -> Unit)
}
