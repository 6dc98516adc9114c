/*
 * Extends the adapter component with two kinds of members. Provide methods return shared billboard
 * services such as the event dispatcher, layout holder, timer host and element tracker. Inject
 * methods fill dependencies into a given web view, button, progress, icon, image or video element.
 * Trust the declared return types over the method names: provideClickTracker returns an
 * AdStateHolder, and provideTimingScheduler returns an ElementLayouter.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.ad.draw.timing.TimerHost;
import ir.tapsell.mediation.billboard.ad.element.ElementClickHandler;

/**
 * Billboard dependency graph: what BillboardDependencyProvider provides.
 */
public interface BillboardComponent extends BillboardAdapterComponent {
    void injectAdMutationNotifier(WebViewAdView element);
    AdStateHolder provideClickTracker();
    AdIdCleaner provideAdIdCleaner();
    BillboardUnityCommunicator provideUnityAdapter();
    ElementStateRegistry provideElementStateRegistry();
    ElementLayouter provideTimingScheduler();
    ParamsMap provideParamsMap();
    ElementClickHandler provideElementClickHandler();
    EventDispatcher provideEventDispatcher();
    LayoutHolder provideLayoutHolder();
    TimerHost provideTiming();
    ElementTracker provideElementTracker();
    void injectRelayRegistry(ButtonElement element);
    void injectRelayRegistry(ProgressElement progress);
    void injectMutationNotifier(IconElement element);
    void injectImageLoader(ImageElement element);
    void injectRelayRegistries(VideoElement element);
    AdStateNotifier provideAdStateNotifier();
}
