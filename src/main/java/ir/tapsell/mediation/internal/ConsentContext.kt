/*
 * Bundles the consent handler, core lifecycle and lifecycle states that the consent tasks use.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.internal.CoreLifecycle

internal class ConsentContext(
    val consentHandler: ConsentHandler, val coreLifecycle: CoreLifecycle, val lifecycle: LifecycleStates
)
