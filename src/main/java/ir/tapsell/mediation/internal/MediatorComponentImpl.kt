package ir.tapsell.mediation.internal

import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.unity.UnityGateway_Provider

/**
 * The registered MediatorComponent, kept in MediatorComponentHolder.
 */
internal class MediatorComponentImpl(private val lifecycle: LifecycleStates) : MediatorComponent {
    override fun mediatorLifecycle(): LifecycleStates = lifecycle
    override fun showCourier(): ShowCourier = ViewComponentHolder.component ?: ShowCourier(
        AdRequestProvider.get().requestState, NetworkComponentHolder.instance, ReporterProvider.get()
    ).also { ViewComponentHolder.component = it }
    override fun unityGateway() = UnityGateway_Provider.get()
    override fun unityCommunicator() = AdCacheHolder.component ?: UnityFailedShowCommunicator(
        unityGateway(), ComponentRegistry.coreComponent.tapsellMoshi()
    ).also { AdCacheHolder.component = it }
}
