package ir.tapsell.mediation.internal

import ir.tapsell.mediation.di.MediatorComponent

/**
 * The registered MediatorComponent, kept in MediatorComponent2Provider.
 */
internal class MediatorComponent2(private val lifecycle: LifecycleStates) : MediatorComponent {
    override fun mediatorLifecycle(): LifecycleStates = lifecycle
    override fun showCourier(): ShowCourier = ViewComponentHolder.component ?: ShowCourier(
        AdRequestProvider.get().requestState, NetworkComponentHolder.instance, ReporterProvider.get()
    ).also { ViewComponentHolder.component = it }
}
