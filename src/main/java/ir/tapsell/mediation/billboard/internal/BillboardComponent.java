package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.ad.draw.timing.TimerHost;
import ir.tapsell.mediation.billboard.ad.element.ElementClickHandler;

/**
 * Billboard dependency graph: what BillboardDependencyProvider provides.
 */
public interface BillboardComponent extends BillboardAdapterComponent {
    void injectAdMutationNotifier(WebViewAdView element);
    AdStateHolder provideClickTracker();
    AdIdCleaner provideViewabilityTracker();
    BillboardUnityCommunicator provideUnityAdapter();
    ElementStateRegistry provideElementStateRegistry();
    ElementLayouter provideTimingScheduler();
    ParamsMap provideResourceLoader();
    ElementClickHandler provideAdElementRenderer();
    EventDispatcher provideEventDispatcher();
    LayoutHolder provideViewStateController();
    TimerHost provideTiming();
    ElementTracker provideAnimationController();
    void injectRelayRegistry(ButtonElement element);
    void injectRelayRegistry(ProgressElement progress);
    void injectMutationNotifier(IconElement element);
    void injectImageLoader(ImageElement element);
    void injectRelayRegistries(VideoElement element);
    AdStateNotifier provideAdStateNotifier();
}
