/*
 * The failure report shared by all adapter listeners.
 */
package ir.tapsell.mediation.adnetwork.adapter

interface AdapterAdListener {
    fun onAdFailed(message: String)
}
