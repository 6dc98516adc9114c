package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

internal class PauseAdAction(private val holder: AdStateHolder) : (String) -> Unit {

    override fun invoke(adId: String) {
        (holder.onboardAdsHolder[adId] ?: throw holder.createInvalidActionError("Pause"))
                .let { ad ->
                    if(ad.state==PlaybackState.ACTIVE){
                        ad.currentPage()?.let { page ->
                            page.pageController.let {
                                page.adId.let { pageAdId ->
                                    Tlog.trace(LogComponent.TAG, LogTag.T_SHOW, "Triggering page pause")
                                    it.completedListeners[pageAdId]?.forEach { listener ->
                                        listener.invoke()
                                    }
                                }
                            }
                            page.elements.forEach { element ->
                                element.lifecycleState.let { state ->
                                    when (state) {
                                        LifecycleState.ACTIVE -> {
                                            element.resume()
                                            element.lifecycleState=LifecycleState.PAUSED
                                        }
                                        LifecycleState.ONSCREEN_PAUSED -> {

                                        }
                                        else -> element.reportInvalidAction("Pause")
                                    }
                                }
                            }
                            page.pageLayout?.elements?.forEach { element ->
                                element.lifecycleState.let { state ->
                                    when (state) {
                                        LifecycleState.ACTIVE -> {
                                            element.resume()
                                            element.lifecycleState=LifecycleState.PAUSED
                                        }
                                        LifecycleState.ONSCREEN_PAUSED -> {

                                        }
                                        else -> element.reportInvalidAction("Pause")
                                    }
                                }
                            }
                        }
                        ad.state=PlaybackState.PAUSED
                    } else {
                        ad.reportInvalidAction("Pause")
                    }
                }
    }
}
