/*
 * Holds what showing an ad needs: an Android context, the loaded-ad holder, the onboard ad
 * registry and the state notifier.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import ir.tapsell.mediation.billboard.ad.load.AdLoadHolder

internal class AdShowContext(
    val context: Context,
    val adsHolder: AdLoadHolder,
    val onboardAdsHolder: AdRegistry,
    val stateNotifier: AdStateNotifier
)
