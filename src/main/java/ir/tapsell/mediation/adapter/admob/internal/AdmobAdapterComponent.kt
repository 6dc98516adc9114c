package ir.tapsell.mediation.adapter.admob.internal

import ir.tapsell.mediation.adnetwork.adapter.init.AdapterComponent

/**
 * The Admob adapter's component, registered with TapsellInternals under the network's name.
 */
interface AdmobAdapterComponent : AdapterComponent
