/*
 * Sets up an ad network adapter's dependency component in two phases. preInitialize looks up the
 * core and mediator components, builds the adapter component from them, adds the network to
 * DescriptorRegistry, and registers the component under the network name and componentType.
 * postInitialize later hands an InitializationTask for this initializer to the mediator
 * lifecycle's primaryState. preInitialize must complete before postInitialize runs or component is
 * read, because both lateinit fields are set only there.
 */
package ir.tapsell.mediation.adnetwork.adapter.init

import android.content.Context
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.init.TapsellComponentInitializer
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.internal.DescriptorRegistry
import ir.tapsell.mediation.internal.InitializationTask

/**
 * Initializer for an ad network adapter's component.
 */
public abstract class AdapterInitializer<T : AdapterComponent>(
) : TapsellComponentInitializer() {

    abstract val adNetwork: AdNetwork.Name
    abstract val componentType: Class<T>
    private lateinit var mediatorComponent: MediatorComponent
    public lateinit var component: T

    @Throws(ComponentNotAvailableException::class)
    final override fun preInitialize(context: Context) {
        // A missing component throws ComponentNotAvailableException naming it, before anything is
        // built or registered; if Core is missing, mediatorComponent stays unset.
        val coreComponent = TapsellInternals.getComponent(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Core")
        mediatorComponent = TapsellInternals.getComponent(MediatorComponent::class.java)
            ?: throw ComponentNotAvailableException("Mediator")
        component = buildComponent(coreComponent, mediatorComponent)
        DescriptorRegistry.addAdNetwork(adNetwork)
        TapsellInternals.registerComponent(
            name = adNetwork.name,
            klass = componentType,
            component = component
        )
    }

    @Throws(ComponentNotAvailableException::class)
    abstract fun buildComponent(
        core: CoreComponent,
        mediator: MediatorComponent
    ): T

    abstract fun initialize(
        context: Context,
        config: AdNetworkConfig,
        listener: AdNetworkInitializationListener
    )

    final override fun postInitialize(context: Context) {
        mediatorComponent.mediatorLifecycle().primaryState.wait(InitializationTask(this, context))
    }
}
