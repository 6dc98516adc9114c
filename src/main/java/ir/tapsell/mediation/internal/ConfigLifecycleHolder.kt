/*
 * Declares a holder built from a CoreLifecycle and LifecycleStates. It keeps neither one as a
 * property.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.internal.CoreLifecycle

internal class ConfigLifecycleHolder(coreLifecycle: CoreLifecycle, lifecycle: LifecycleStates)
