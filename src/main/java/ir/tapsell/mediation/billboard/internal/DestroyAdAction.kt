package ir.tapsell.mediation.billboard.internal

import android.view.View

internal class DestroyAdAction(
    private val context: AdDestroyContext
) : (String) -> Unit {
    override fun invoke(adId: String) {
        // Calling this for an id with no registered ad throws, so destroy must come before
        // removal, and a second destroy of the same id fails.
        context.onboardAdsHolder.get(adId)?.let { ad ->
            if (ad.state == PlaybackState.TERMINATED) {
                ad.reportIllegalState("Destroy")
            } else {
                ad.currentPage()?.let { page ->
                    page.elements.forEach { element ->
                        if (element.lifecycleState == ElementLifecycleState.DESTROYED) {
                            element.reportIllegalState("Destroy")
                        } else {
                            // Each live element is detached before being marked destroyed, then
                            // its view is hidden and dropped so the page no longer holds it.
                            element.detach()
                            element.transitionTo(ElementLifecycleState.DESTROYED)
                            element.view?.visibility = View.GONE
                            element.view = null
                        }
                    }
                    // Pause-layout elements get the same teardown, and the holder's layout is
                    // cleared even when no pause layout is set.
                    page.pauseLayoutHolder.let {
                        page.pauseLayout?.elements?.forEach { element ->
                            if (element.lifecycleState == ElementLifecycleState.DESTROYED) {
                                element.reportIllegalState("Destroy")
                            } else {
                                element.detach()
                                element.transitionTo(ElementLifecycleState.DESTROYED)
                                element.view?.visibility = View.GONE
                                element.view = null
                            }
                        }
                        it.layout = null
                    }
                }
                ad.state = PlaybackState.TERMINATED
            }
        } ?: throw context.illegalState("Destroy")

        // Removal runs for both terminated and freshly torn-down ads.
        context.onboardAdsHolder.remove(adId)
    }
}
