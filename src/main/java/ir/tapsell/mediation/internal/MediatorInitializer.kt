/*
 * The mediator starts in two phases. preInitialize fetches the core component and teaches its
 * Moshi instance to decode two sealed hierarchies by a "type" field. It also routes the
 * process-wide ProxySelector through a TapsellProxySelector, fills the lifecycle, manager and
 * component holders, and registers the mediator component. postInitialize then queues the config
 * and waterfall tasks. postInitialize reads ComponentRegistry.coreComponent, which only
 * preInitialize sets here, so preInitialize has to run first.
 */
package ir.tapsell.mediation.internal

import android.content.Context
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.init.TapsellComponentInitializer
import ir.tapsell.mediation.core.utils.common.RuntimeJsonAdapterFactory
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.network.model.RawAdNetworkAdConfig
import ir.tapsell.mediation.report.Report
import java.net.ProxySelector

/**
 * Starts the mediator: fills its slots, installs the proxy selector for the listed ad hosts,
 * registers the "Mediator" component that the adapters' initializers wait on, and fetches the ad
 * networks' configs and the default waterfalls.
 */
class MediatorInitializer : TapsellComponentInitializer() {

    /**
     * Throws ComponentNotAvailableException when no core component is registered, so the mediator
     * cannot start before the core module; everything after this reads the core stored on the next
     * line.
     */
    override fun preInitialize(context: Context) {
        val core = TapsellInternals.getComponent(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Core")
        ComponentRegistry.coreComponent = core
        // Each factory reads an object's "type" field and picks the subclass registered under that
        // label, so an ad config typed with AdType.REWARDED's name decodes as
        // RawAdNetworkAdConfig.Rewarded. Ad config labels are enum constant names, so renaming an
        // AdType constant changes the label expected in JSON.
        core.tapsellMoshi().enhance {
            it.add(
                RuntimeJsonAdapterFactory.of(RawAdNetworkAdConfig::class.java, "type")
                    .registerSubtype(RawAdNetworkAdConfig.Rewarded::class.java, AdType.REWARDED.name)
                    .registerSubtype(RawAdNetworkAdConfig.Interstitial::class.java, AdType.INTERSTITIAL.name)
                    .registerSubtype(RawAdNetworkAdConfig.AppOpen::class.java, AdType.APP_OPEN.name)
                    .registerSubtype(RawAdNetworkAdConfig.Native::class.java, AdType.NATIVE.name)
                    .registerSubtype(RawAdNetworkAdConfig.Banner::class.java, AdType.BANNER.name)
                    .registerSubtype(RawAdNetworkAdConfig.PreRoll::class.java, AdType.PRE_ROLL.name)
            )
            // Report labels are fixed strings rather than enum names, and impression subclasses
            // use their short names ("Initial", "Clicked" and so on), so the written type never
            // includes "Impression".
            it.add(
                RuntimeJsonAdapterFactory.of(Report::class.java, "type")
                    .registerSubtype(Report.Fill::class.java, "Fill")
                    .registerSubtype(Report.Refill::class.java, "Refill")
                    .registerSubtype(Report.Impression.Initial::class.java, "Initial")
                    .registerSubtype(Report.Impression.Verified::class.java, "Verified")
                    .registerSubtype(Report.Impression.Clicked::class.java, "Clicked")
                    .registerSubtype(Report.Impression.Rewarded::class.java, "Rewarded")
                    .registerSubtype(Report.Impression.Closed::class.java, "Closed")
                    .registerSubtype(Report.Impression.Failed::class.java, "Failed")
                    .registerSubtype(Report.Revenue::class.java, "Revenue")
            )
        }
        // The previous default selector is stored on the new one before it replaces the
        // process-wide default. The ProxyConfigInitializer registered for config updates is given
        // the same selector, so later config changes reach the installed instance.
        ProxySelectorHolder.component = TapsellProxySelector(core.tapsellConfig()).also {
            it.defaultSelector = ProxySelector.getDefault()
            ProxySelector.setDefault(it)
            core.tapsellConfig().onConfigUpdate(ProxyConfigInitializer(it))
        }
        // Lifecycle states and the manager are kept if already set, so a second run does not
        // replace them, while the mediator component is rebuilt every time over the current
        // lifecycle states.
        if (LifecycleStatesHolder.instance == null) LifecycleStatesHolder.instance = LifecycleStates()
        if (MediationManagerHolder.instance == null) MediationManagerHolder.instance = MediationManager()
        MediatorComponentHolder.instance = MediatorComponentImpl(LifecycleStatesHolder.instance)
        // The name "Mediator" together with MediatorComponent is what other modules pass to
        // TapsellInternals.getComponent to find this instance.
        TapsellInternals.registerComponent(
            name = "Mediator",
            klass = MediatorComponent::class.java,
            component = MediatorComponentHolder.instance
        )
    }

    /**
     * Both tasks go through the core scheduler stored in preInitialize; ReporterProvider.get() is
     * called only for its side effect, and its return value is not used.
     */
    override fun postInitialize(context: Context) {
        val taskScheduler = ComponentRegistry.coreComponent.taskScheduler()
        taskScheduler.scheduleTask(AdNetworksConfigOptions.instance)
        taskScheduler.scheduleTask(DefaultWaterfallsRequestOptions.instance)
        ReporterProvider.get()
    }
}
