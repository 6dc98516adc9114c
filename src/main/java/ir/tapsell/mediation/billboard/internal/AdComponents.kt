/*
 * Bundles the ad state notifier and the onboard ad registry for the actions that use them.
 */
package ir.tapsell.mediation.billboard.internal

internal class AdComponents(
    val adStateNotifier: AdStateNotifier,
    val onboardAdsHolder: AdRegistry
)
