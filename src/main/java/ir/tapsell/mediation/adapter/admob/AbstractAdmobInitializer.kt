/*
 * Base for the Admob initializer: it fixes the network name and component type, builds the
 * component and starts the Admob SDK. Subclasses only supply the adapter registry. buildComponent
 * fills CoreComponentHolder, which registry code reads afterwards.
 */
package ir.tapsell.mediation.adapter.admob

import android.content.Context
import com.google.android.gms.ads.MobileAds
import ir.tapsell.mediation.adapter.admob.internal.AdmobAdapterComponent
import ir.tapsell.mediation.adapter.admob.internal.AdmobAdapterComponentImpl
import ir.tapsell.mediation.adapter.admob.internal.AdmobInitializationAction
import ir.tapsell.mediation.adapter.admob.internal.CoreComponentHolder
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.di.MediatorComponent

abstract class AbstractAdmobInitializer : AdapterInitializer<AdmobAdapterComponent>() {

    final override val adNetwork = AdNetwork.Name.Admob
    final override val componentType: Class<AdmobAdapterComponent> = AdmobAdapterComponent::class.java

    final override fun buildComponent(core: CoreComponent, mediator: MediatorComponent): AdmobAdapterComponent {
        // Stored before returning, so anything reading CoreComponentHolder.coreComponent must run
        // after this call.
        CoreComponentHolder.coreComponent = core
        return AdmobAdapterComponentImpl()
    }

    abstract fun createAdapterRegistry(): AdapterRegistry

    /**
     * Admob reports its adapters' states once started; AdmobInitializationAction turns them into
     * one success or failure.
     */
    final override fun initialize(
        context: Context,
        config: AdNetworkConfig,
        listener: AdNetworkInitializationListener
    ) {
        // Admob calls back with its status; the work then moves to the cpu executor, and the
        // listener hears only through AdmobInitializationAction.
        MobileAds.initialize(context) { status ->
            cpuExecutor(AdmobInitializationAction(listener, this, status))
        }
    }
}
