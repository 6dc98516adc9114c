/*
 * Plain holder grouping a Context, state notifier, element click handler and default options.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import ir.tapsell.mediation.billboard.ad.element.ElementClickHandler

internal class NativeAdDependencies(
    val context: Context,
    val stateNotifier: AdStateNotifier,
    val onClickNotifier: ElementClickHandler,
    val onboardAdsHolder: DefaultOptions,
)
