/*
 * The failure callback that every ad listener here shares.
 */
package ir.tapsell.mediation.ad

interface AdListener {
    fun onAdFailed(message: String)
}
