package ir.tapsell.mediation.di

import ir.tapsell.mediation.core.internal.init.TapsellModuleComponent
import ir.tapsell.mediation.internal.LifecycleStates

/**
 * The mediator's component, registered by the mediator's initializer under "Mediator".
 */
interface MediatorComponent : TapsellModuleComponent {
    fun mediatorLifecycle(): LifecycleStates
}
