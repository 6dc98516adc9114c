/*
 * Supplies the mediator's objects. It builds the show courier and the Unity communicator on first
 * request and keeps them in their holders.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.unity.UnityGatewayProvider

/**
 * The registered MediatorComponent, kept in MediatorComponentHolder.
 */
internal class MediatorComponentImpl(private val lifecycle: LifecycleStates) : MediatorComponent {
    override fun mediatorLifecycle(): LifecycleStates = lifecycle
    /**
     * Reuses the held courier if there is one; otherwise it builds one from the request state,
     * MediationManager and reporter, then stores it.
     */
    override fun showCourier(): ShowCourier = ShowCourierHolder.component ?: ShowCourier(
        AdRequestProvider.get().requestState, MediationManagerHolder.instance, ReporterProvider.get()
    ).also { ShowCourierHolder.component = it }
    override fun unityGateway() = UnityGatewayProvider.get()
    override fun unityCommunicator() = UnityFailedShowCommunicatorHolder.component ?: UnityFailedShowCommunicator(
        unityGateway(), ComponentRegistry.coreComponent.tapsellMoshi()
    ).also { UnityFailedShowCommunicatorHolder.component = it }
}
