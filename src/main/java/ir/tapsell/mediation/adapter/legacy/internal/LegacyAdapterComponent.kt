package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.adnetwork.adapter.init.AdapterComponent
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.di.MediatorComponent

/**
 * The Legacy adapter's component, registered with TapsellInternals under the network's name.
 */
interface LegacyAdapterComponent : AdapterComponent

/**
 * Set by the initializer when it builds the component, before any adapter is made.
 */
internal lateinit var coreComponent: CoreComponent
/**
 * Like coreComponent, reading this before the initializer sets it throws
 * UninitializedPropertyAccessException.
 */
internal lateinit var mediatorComponent: MediatorComponent
