package ir.tapsell.mediation.di

import ir.tapsell.mediation.core.internal.init.TapsellModuleComponent
import ir.tapsell.mediation.internal.LifecycleStates
import ir.tapsell.mediation.internal.ShowCourier

/**
 * The mediator's component, registered by the mediator's initializer under "Mediator".
 */
interface MediatorComponent : TapsellModuleComponent {
    fun mediatorLifecycle(): LifecycleStates
    fun showCourier(): ShowCourier
}
