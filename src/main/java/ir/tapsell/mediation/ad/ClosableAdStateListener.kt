/*
 * Adds a close callback reporting how the shown ad ended.
 */
package ir.tapsell.mediation.ad

import ir.tapsell.mediation.ad.show.AdShowCompletionState

interface ClosableAdStateListener : AdStateListener {
    fun onAdClosed(completionState: AdShowCompletionState)
}
