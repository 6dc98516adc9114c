/*
 * Builds the billboard's internal collaborators and hands them out as lazy singletons. Each
 * provide or inject method first uses the object already stored in a holder's instance field, and
 * only when that is null does it construct one, store it and use it. Most components are built on
 * the one AdStateNotifier from provideAdStateNotifier, so they share a single notifier whichever
 * accessor runs first. Inject methods set notifier fields on element objects instead of returning
 * a value. Calls can come in any order, because each accessor builds whatever it depends on when
 * that is first needed.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TimerHost
import ir.tapsell.mediation.billboard.ad.element.ElementClickHandler
import ir.tapsell.mediation.unity.UnityGatewayProvider

internal class BillboardDependencyProvider : BillboardComponent {

    /**
     * Shares one AdRelayRegistry with injectMutationNotifier and the video element, because all
     * three read and write AdRelayHolder.
     */
    override fun injectAdMutationNotifier(element: WebViewAdView) {
        element.adMutationNotifier =
            AdRelayHolder.instance ?: AdRelayRegistry(
                adStateNotifier = provideAdStateNotifier()
            ).also {
                AdRelayHolder.instance = it
            }
    }

    /**
     * Returns the shared AdStateHolder. The first call creates it with the shared AdStateNotifier
     * and stores it in AdStateHolderProvider.
     */
    override fun provideClickTracker(): AdStateHolder {
        return AdStateHolderProvider.instance ?: run {
            AdStateHolder(provideAdStateNotifier()).apply { AdStateHolderProvider.instance = this }
        }
    }

    override fun provideAdIdCleaner(): AdIdCleaner {
        return AdIdCleanerProvider.instance ?: run {
            AdIdCleaner(provideAdStateNotifier()).apply {
                AdIdCleanerProvider.instance = this
            }
        }
    }

    /**
     * The gateway and the core component's Moshi are read only when the communicator is first
     * created. Later calls return the stored instance without reading them again.
     */
    override fun provideUnityAdapter(): BillboardUnityCommunicator {
        return BillboardUnityCommunicatorProvider.instance ?: run {
            BillboardUnityCommunicator(
                unityGateway = UnityGatewayProvider.get(),
                moshi = CoreComponentHolder.coreComponent.tapsellMoshi()
            ).apply {
                BillboardUnityCommunicatorProvider.instance = this
            }
        }
    }

    override fun provideElementStateRegistry(): ElementStateRegistry {
        return ElementStateRegistryProvider.instance ?: run {
            ElementStateRegistry(provideAdStateNotifier()).apply {
                ElementStateRegistryProvider.instance = this
            }
        }
    }

    /**
     * Returns the ElementLayouter from ElementLayouterHolder, which provideLayoutHolder also
     * fills. Both paths therefore end up with the same layouter, whichever one runs first.
     */
    override fun provideTimingScheduler(): ElementLayouter {
        return ElementLayouterHolder.instance ?: run {
            ElementLayouter(
                context = CoreComponentHolder.coreComponent.context(),
                triggerResolver = provideTiming()
            ).apply { ElementLayouterHolder.instance = this }
        }
    }

    override fun provideParamsMap(): ParamsMap {
        return ParamsHolder.instance ?: run {
            ParamsMap().apply {
                ParamsHolder.instance = this
            }
        }
    }

    override fun provideElementClickHandler(): ElementClickHandler {
        return ElementClickHandlerHolder.instance ?: run {
            // provideElementStateRegistry may itself create and store the registry here, so the
            // click handler and other users of that registry share one instance.
            ElementClickHandler(
                elementStateNotifier = provideElementStateRegistry(),
                adStateNotifier = provideAdStateNotifier()
            ).apply { ElementClickHandlerHolder.instance = this }
        }
    }

    override fun provideEventDispatcher(): EventDispatcher {
        return EventDispatcherHolder.instance ?: run {
            EventDispatcher(provideAdStateNotifier()).apply {
                EventDispatcherHolder.instance = this
            }
        }
    }

    override fun provideLayoutHolder(): LayoutHolder {
        return LayoutHolderProvider.instance ?: run {
            LayoutHolder(
                context = CoreComponentHolder.coreComponent.context(),
                elementLayouter = ElementLayouterHolder.instance ?: run {
                    ElementLayouter(
                        context = CoreComponentHolder.coreComponent.context(),
                        triggerResolver = provideTiming()
                    ).apply { ElementLayouterHolder.instance = this }
                },
            ).apply { LayoutHolderProvider.instance = this }
        }
    }

    /**
     * Nothing is cached here. The layouter keeps whatever TimerHostProvider.get() returns when the
     * layouter is created.
     */
    override fun provideTiming(): TimerHost {
        return TimerHostProvider.get()
    }

    override fun provideElementTracker(): ElementTracker {
        return ElementTrackerHolder.instance ?: run {
            ElementTracker(
                adStateNotifier = provideAdStateNotifier()
            ).apply {
                ElementTrackerHolder.instance = this
            }
        }
    }

    override fun injectRelayRegistry(element: TextElement) {
        // Text, progress and video elements all read and write RelayRegistryHolder, so each of
        // them gets the same RelayRegistry as its progressNotifier.
        element.progressNotifier = RelayRegistryHolder.instance ?: RelayRegistry(provideAdStateNotifier()).also {
            RelayRegistryHolder.instance = it
        }
    }

    override fun injectRelayRegistry(progress: ProgressElement) {
        progress.progressNotifier = RelayRegistryHolder.instance ?: RelayRegistry(provideAdStateNotifier()).also {
            RelayRegistryHolder.instance = it
        }
    }

    override fun injectMutationNotifier(element: IconElement) {
        element.mutationNotifier =
            AdRelayHolder.instance ?: AdRelayRegistry(
                adStateNotifier = provideAdStateNotifier()
            ).also {
                AdRelayHolder.instance = it
            }
    }

    override fun injectImageLoader(element: ImageElement) {
        // The loader comes straight from ImageLoaderHolder.get() on every injection and is not
        // stored by this class.
        element.imageLoader = ImageLoaderHolder.get()
    }

    override fun injectRelayRegistries(element: VideoElement) {
        element.progressNotifier = RelayRegistryHolder.instance ?: RelayRegistry(provideAdStateNotifier()).also {
            RelayRegistryHolder.instance = it
        }
        element.mutationNotifier =
            AdRelayHolder.instance ?: AdRelayRegistry(
                adStateNotifier = provideAdStateNotifier()
            ).also {
                AdRelayHolder.instance = it
            }
    }

    /**
     * Root of the object graph. Nearly every other accessor calls this, so the first call from any
     * of them creates and stores the notifier that all later objects share.
     */
    override fun provideAdStateNotifier(): AdStateNotifier {
        return AdStateNotifierProvider.instance ?: run {
            AdStateNotifier().apply { AdStateNotifierProvider.instance = this }
        }
    }
}
