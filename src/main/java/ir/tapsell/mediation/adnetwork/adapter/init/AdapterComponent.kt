package ir.tapsell.mediation.adnetwork.adapter.init

import ir.tapsell.mediation.core.internal.init.TapsellModuleComponent

/**
 * Marker for an ad network adapter's component, registered under the network's name.
 */
interface AdapterComponent : TapsellModuleComponent
