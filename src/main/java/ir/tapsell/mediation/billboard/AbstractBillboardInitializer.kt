/*
 * Connects the Tapsell billboard ad network to the mediation layer in two phases. First,
 * buildComponent checks that the Sentry component exists, adds the billboard adapters to the
 * shared Moshi instance, fills global holders and returns the dependency provider. Then initialize
 * reads that provider back as `component`. It schedules config fetching and subscribes actions to
 * the ad state notifiers for state coordination, image loading, click and impression tracking,
 * event posting, onboard ad display and callback reports. Last, it reports success with the
 * registry that the subclass builds.
 */
package ir.tapsell.mediation.billboard

import android.content.Context
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity
import ir.tapsell.mediation.billboard.internal.AdCallbackDispatcherProvider
import ir.tapsell.mediation.billboard.internal.AdInitAction
import ir.tapsell.mediation.billboard.internal.AdRegistryHolder
import ir.tapsell.mediation.billboard.internal.DestroyAdAction
import ir.tapsell.mediation.billboard.internal.FullScreenAdController
import ir.tapsell.mediation.billboard.internal.ImpressionCallback
import ir.tapsell.mediation.billboard.internal.OnboardAdsController
import ir.tapsell.mediation.billboard.internal.PauseAdAction
import ir.tapsell.mediation.billboard.internal.ResumeAdFunction
import ir.tapsell.mediation.billboard.internal.ShowFailureHandler
import ir.tapsell.mediation.billboard.internal.AdEventProvider
import ir.tapsell.mediation.billboard.internal.AdIdRemover
import ir.tapsell.mediation.billboard.internal.BillboardAdapterComponent
import ir.tapsell.mediation.billboard.internal.BillboardConfigFetchOptions
import ir.tapsell.mediation.billboard.internal.BillboardConfigManagerProvider
import ir.tapsell.mediation.billboard.internal.BillboardDependencyProvider
import ir.tapsell.mediation.billboard.internal.BillboardHolder
import ir.tapsell.mediation.billboard.internal.BillboardTag
import ir.tapsell.mediation.billboard.internal.CallbackReportHolderProvider
import ir.tapsell.mediation.billboard.internal.CallbackReportPosterTaskOptions
import ir.tapsell.mediation.billboard.internal.CallbackReportScheduler
import ir.tapsell.mediation.billboard.internal.ClickSender
import ir.tapsell.mediation.billboard.internal.ClosureSender
import ir.tapsell.mediation.billboard.internal.ConfigFetchTaskOptions
import ir.tapsell.mediation.billboard.internal.CoordinatorAdClickedAction
import ir.tapsell.mediation.billboard.internal.CoordinatorAdLoadedAction
import ir.tapsell.mediation.billboard.internal.CoordinatorAdPausedAction
import ir.tapsell.mediation.billboard.internal.CoordinatorAdRemovedAction
import ir.tapsell.mediation.billboard.internal.CoordinatorAdRequestedAction
import ir.tapsell.mediation.billboard.internal.CoordinatorAdResumedAction
import ir.tapsell.mediation.billboard.internal.CoreComponentHolder
import ir.tapsell.mediation.billboard.internal.DefaultHolder
import ir.tapsell.mediation.billboard.internal.EventPosterOptions
import ir.tapsell.mediation.billboard.internal.EventRetryScheduler
import ir.tapsell.mediation.billboard.internal.FailureSender
import ir.tapsell.mediation.billboard.internal.ImageLoaderAdLoadedAction
import ir.tapsell.mediation.billboard.internal.ImageLoaderModule
import ir.tapsell.mediation.billboard.internal.ImageLoaderModuleHolder
import ir.tapsell.mediation.billboard.internal.ImageLoaderProvider
import ir.tapsell.mediation.billboard.internal.ImpressionSender
import ir.tapsell.mediation.billboard.internal.ImpressionTrackerAdRemovedAction
import ir.tapsell.mediation.billboard.internal.ImpressionTrackerHolder
import ir.tapsell.mediation.billboard.internal.MoshiAdapterInstaller
import ir.tapsell.mediation.billboard.internal.OptionsHolderProvider
import ir.tapsell.mediation.billboard.internal.ScheduleConfigCaptureFunction
import ir.tapsell.mediation.billboard.internal.ShowOnboardAdAction
import ir.tapsell.mediation.billboard.internal.StateHub
import ir.tapsell.mediation.billboard.internal.StateHubHolder
import ir.tapsell.mediation.billboard.internal.UserIdChangedAction
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.utils.common.days
import ir.tapsell.mediation.core.utils.common.millis
import ir.tapsell.mediation.core.utils.common.minutes
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.sentry.di.SentryComponent

/**
 * Subclasses supply only createAdapterRegistry, because every other inherited member here is
 * final, so the wiring order in initialize cannot be changed by overriding.
 */
abstract class AbstractBillboardInitializer : AdapterInitializer<BillboardAdapterComponent>() {

    final override val adNetwork   = AdNetwork.Name.Tapsell
    final override val componentType: Class<BillboardAdapterComponent> = BillboardAdapterComponent::class.java

    /**
     * If getComponent returns null for SentryComponent, the elvis throw stops the build with a
     * ComponentNotAvailableException naming "Sentry", before any holder below is touched.
     */
    @Throws(ComponentNotAvailableException::class)
    final override fun buildComponent(core: CoreComponent, mediator: MediatorComponent): BillboardAdapterComponent {
        // Billboard ads need the Sentry component to be available
        TapsellInternals.getComponent(SentryComponent::class.java)
            ?: throw ComponentNotAvailableException("Sentry")

        val moshi = core.tapsellMoshi()
        moshi.enhance(MoshiAdapterInstaller)

        // The three holder assignments below are global writes, so running buildComponent again
        // replaces the stored core component, billboard holder and image loader module rather than
        // adding to them.
        CoreComponentHolder.coreComponent = core

        DefaultHolder.instance = BillboardHolder(OptionsHolderProvider.get())

        ImageLoaderModuleHolder.instance = ImageLoaderModule()

        return BillboardDependencyProvider()
    }

    abstract fun createAdapterRegistry(): AdapterRegistry

    final override fun initialize(
        context: Context,
        config: AdNetworkConfig,
        listener: AdNetworkInitializationListener
    ) {
        // The application id comes from the network config key and is set first, ahead of any
        // scheduling or listener registration.
        BillboardTag.applicationId = config.key
        // This cast expects the object that buildComponent returned; any other component type
        // would fail here with a ClassCastException.
        val component = component as BillboardDependencyProvider

        val configManager = BillboardConfigManagerProvider.provide()
        // Periodic fetching runs only when "configUpdateEnabled" is true, at
        // "configUpdateInterval" with a one-day default; when the flag is false or missing, the
        // named periodic task is cancelled instead.
        if (configManager.billboardConfig.getBoolean("configUpdateEnabled", false)) {
            configManager.taskScheduler.schedulePeriodicTask(
                BillboardConfigFetchOptions(
                    configManager.billboardConfig.getTime("configUpdateInterval", days(1L))
                )
            )
        } else {
            configManager.taskScheduler.cancelTask("billboard_config_fetch_task")
        }
        // The UserIdChangedAction runs once a user id becomes available, and config updates then
        // trigger ScheduleConfigCaptureFunction.
        configManager.userIdProvider.waitForUserIdAvailability(UserIdChangedAction(configManager))
        configManager.billboardConfig.onConfigUpdate(ScheduleConfigCaptureFunction(configManager))
        // This one-off fetch is scheduled whether or not periodic fetching is enabled.
        configManager.taskScheduler.scheduleTask(ConfigFetchTaskOptions.INSTANCE)

        // The StateHub is created and stored only when the holder is empty; later calls reuse the
        // stored hub and its notifier.
        val adStateCoordinator = StateHubHolder.instance ?: StateHub(component.provideAdStateNotifier()).also { StateHubHolder.instance = it }
        // Each coordinator action is bound to one lifecycle event: loaded, requested, paused,
        // resumed, clicked and removed.
        adStateCoordinator.adStateNotifier.onAdLoaded(CoordinatorAdLoadedAction(adStateCoordinator))
        adStateCoordinator.adStateNotifier.onAdRequested(CoordinatorAdRequestedAction(adStateCoordinator))
        adStateCoordinator.adStateNotifier.onAdPaused(CoordinatorAdPausedAction(adStateCoordinator))
        adStateCoordinator.adStateNotifier.onAdResumed(CoordinatorAdResumedAction(adStateCoordinator))
        adStateCoordinator.adStateNotifier.onAdClicked(CoordinatorAdClickedAction(adStateCoordinator))
        adStateCoordinator.adStateNotifier.onAdRemoved(CoordinatorAdRemovedAction(adStateCoordinator))

        val imageLoader = ImageLoaderProvider.provide()
        imageLoader.adStateNotifier.onAdLoaded(ImageLoaderAdLoadedAction(imageLoader))

        val clickTracker = component.provideClickTracker()
        // Click tracking drops an ad's id when the ad is removed here, and again when it is closed
        // through the second registration below.
        clickTracker.adStateNotifier.onAdRemoved(AdIdRemover(clickTracker))

        val impressionTracker = ImpressionTrackerHolder.get()
        impressionTracker.adStateNotifier.onAdRemoved(ImpressionTrackerAdRemovedAction(impressionTracker))

        val adIdRemover = component.provideClickTracker()
        adIdRemover.adStateNotifier.onAdClosed(AdIdRemover(adIdRemover))

        val adEventComponent = AdEventProvider.get()
        // Debouncing collapses bursts: with the 300 ms default, three events 100 ms apart lead to
        // one EventRetryScheduler run, 300 ms after the last event.
        adEventComponent.eventRelay
            .debounce(adEventComponent.config.getTime("eventDebounceTime", millis(300L)))
            .justDo(todo = EventRetryScheduler(adEventComponent))
        // Shown, clicked, failed and closed events each get their own sender on the same event
        // component.
        adEventComponent.adStateNotifier.onAdShown(ImpressionSender(adEventComponent))
        adEventComponent.adStateNotifier.onAdClicked(ClickSender(adEventComponent))
        adEventComponent.adStateNotifier.onAdFailed(FailureSender(adEventComponent))
        adEventComponent.adStateNotifier.onAdClosed(ClosureSender(adEventComponent))
        // Events still pending from before startup are posted right away, with a retry count taken
        // from "eventRequestRetryCount" (default 2).
        if (adEventComponent.pendingEvents.isNotEmpty()) {
            adEventComponent.taskScheduler.scheduleTask(
                EventPosterOptions(
                    adEventComponent.config.getInteger("eventRequestRetryCount", 2)
                )
            )
        }

        val callbackHandler = AdCallbackDispatcherProvider.provide()
        // Once an ad finishes loading, ShowOnboardAdAction receives it through the callback
        // dispatcher.
        callbackHandler.adStateNotifier.onAdLoaded(ShowOnboardAdAction(callbackHandler))

        // Full-screen ads are shown in their activity, which signals show init; the ad then draws,
        // counts its impression, pauses, resumes, fails and is destroyed through these actions.
        // Banner and native ads are drawn in the app's own view, so their show request inits them.
        val onboardAds = OnboardAdsController(context, component.provideAdStateNotifier(), AdRegistryHolder.get())
        // The timing object pauses, unpauses and cancels in step with the ad's paused, resumed and
        // removed events, registered right after the matching onboard actions.
        val timerHost = component.provideTiming()
        onboardAds.stateNotifier.apply {
            // The ad id indexes onboardAdsHolder; when the holder has no controller for that id,
            // the `is` check is false, so the id goes straight to initRelay.
            onAdRequested { if (onboardAds.onboardAdsHolder[it] is FullScreenAdController) FullScreenAdActivity.start(context, it) else initRelay.accept(it) }
            // Both init handlers are registered on the same event, AdInitAction first and the
            // impression callback second.
            onInit(AdInitAction(onboardAds))
            onInit(ImpressionCallback(impressionTracker))
            onAdPaused(PauseAdAction(onboardAds))
            onAdPaused(timerHost::pause)
            onAdResumed(ResumeAdFunction(onboardAds))
            onAdResumed(timerHost::unpause)
            onAdFailed(ShowFailureHandler(onboardAds))
            onAdRemoved(DestroyAdAction(onboardAds))
            onAdRemoved(timerHost::cancel)
        }

        val callbackReportHolder = CallbackReportHolderProvider.provide()
        // Callback reports are debounced far longer than events: with the three-minute default,
        // CallbackReportScheduler runs only after three quiet minutes.
        callbackReportHolder.reportRelay
            .debounce(callbackReportHolder.config.getTime("callbackReportDebounceTime", minutes(3L)))
            .justDo(todo = CallbackReportScheduler(callbackReportHolder))
        // Reports left pending from before startup are scheduled for posting at once instead of
        // waiting for new ones.
        if (callbackReportHolder.pendingReports.isNotEmpty()) {
            callbackReportHolder.taskScheduler.scheduleTask(CallbackReportPosterTaskOptions.INSTANCE)
        }

        // Success is reported only after all wiring above is done; an exception thrown earlier
        // leaves the listener uncalled.
        listener.onSuccess(createAdapterRegistry())
    }
}
