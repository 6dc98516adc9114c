/*
 * Pauses an onboard ad by id. It looks the ad up in the controller's holder and acts only when the
 * ad is ACTIVE. It first runs the current page's completed listeners, then moves every ACTIVE
 * element of the page and of its layout to PAUSED, and finally marks the ad PAUSED. Any other ad
 * state only produces a warning.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

internal class PauseAdAction(private val holder: OnboardAdsController) : (String) -> Unit {

    /**
     * An unknown id throws the exception built by noOnboardAdFound instead of returning quietly.
     */
    override fun invoke(adId: String) {
        (holder.onboardAdsHolder[adId] ?: throw holder.noOnboardAdFound("Pause"))
                .let { ad ->
                    if(ad.state==PlaybackState.ACTIVE){
                        // With no current page, the only change is the ad state becoming PAUSED.
                        ad.currentPage()?.let { page ->
                            page.pageController.let {
                                page.adId.let { pageAdId ->
                                    Tlog.trace(LogComponent.TAG, LogTag.T_SHOW, "Triggering page pause")
                                    // Listeners registered under this page's ad id run in order;
                                    // if there is no entry for that id, none run.
                                    it.completedListeners[pageAdId]?.forEach { listener ->
                                        listener.invoke()
                                    }
                                }
                            }
                            // ACTIVE elements are paused and moved to PAUSED, and ONSCREEN_PAUSED
                            // ones are left alone. Any other state is only logged, so an element
                            // that is already PAUSED is not paused again.
                            page.elements.forEach { element ->
                                element.lifecycleState.let { state ->
                                    when (state) {
                                        LifecycleState.ACTIVE -> {
                                            element.pause()
                                            element.lifecycleState=LifecycleState.PAUSED
                                        }
                                        LifecycleState.ONSCREEN_PAUSED -> {

                                        }
                                        else -> element.logInvalidState("Pause")
                                    }
                                }
                            }
                            // The same rule applies to the page layout's elements, and the layout
                            // may be absent.
                            page.pageLayout?.elements?.forEach { element ->
                                element.lifecycleState.let { state ->
                                    when (state) {
                                        LifecycleState.ACTIVE -> {
                                            element.pause()
                                            element.lifecycleState=LifecycleState.PAUSED
                                        }
                                        LifecycleState.ONSCREEN_PAUSED -> {

                                        }
                                        else -> element.logInvalidState("Pause")
                                    }
                                }
                            }
                        }
                        // This is set after the elements are handled, so the ad reads PAUSED even
                        // when some element was logged as being in an invalid state.
                        ad.state=PlaybackState.PAUSED
                    } else {
                        ad.warnInvalidState("Pause")
                    }
                }
    }
}
