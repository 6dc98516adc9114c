/*
 * Holds the context, state notifier and ad registry. It builds, without throwing, an error that
 * names a drawer id with no onboard ad.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import ir.tapsell.mediation.billboard.ad.state.IllegalAdStateException

internal class OnboardAdsController(
    val context: Context,
    val stateNotifier: AdStateNotifier,
    val onboardAdsHolder: AdRegistry
) {

    fun noOnboardAdFound(id: String) =
        IllegalAdStateException("No onboard ad was found with the provided id in drawer `$id` trigger.")
}
