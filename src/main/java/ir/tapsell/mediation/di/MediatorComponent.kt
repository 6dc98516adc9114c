/*
 * Exposes the mediator's shared objects to other modules: its lifecycle states, its show courier
 * and its Unity bridge objects.
 */
package ir.tapsell.mediation.di

import ir.tapsell.mediation.core.internal.init.TapsellModuleComponent
import ir.tapsell.mediation.internal.LifecycleStates
import ir.tapsell.mediation.internal.ShowCourier
import ir.tapsell.mediation.internal.UnityFailedShowCommunicator
import ir.tapsell.mediation.unity.UnityGateway

/**
 * The mediator's component, registered by the mediator's initializer under "Mediator".
 */
interface MediatorComponent : TapsellModuleComponent {
    fun mediatorLifecycle(): LifecycleStates
    fun showCourier(): ShowCourier
    fun unityGateway(): UnityGateway
    fun unityCommunicator(): UnityFailedShowCommunicator
}
