/*
 * Tears down an onboard ad by id: each element of its current page and of that page's layout is
 * destroyed, hidden and detached from its view, then the ad is marked terminated and dropped from
 * the registry.
 */
package ir.tapsell.mediation.billboard.internal

import android.view.View

internal class DestroyAdAction(
    private val context: OnboardAdsController
) : (String) -> Unit {
    override fun invoke(adId: String) {
        // An unknown id throws before any removal; an ad that is already terminated only logs a
        // warning but is still removed below.
        context.onboardAdsHolder.get(adId)?.let { ad ->
            if (ad.state == PlaybackState.TERMINATED) {
                ad.warnInvalidState("Destroy")
            } else {
                ad.currentPage()?.let { page ->
                    page.elements.forEach { element ->
                        if (element.lifecycleState == ElementLifecycleState.DESTROYED) {
                            // Elements already destroyed are logged and skipped, so onDestroy is
                            // not called on them twice.
                            element.logInvalidState("Destroy")
                        } else {
                            element.onDestroy()
                            element.updateLifecycle(ElementLifecycleState.DESTROYED)
                            element.view?.visibility = View.GONE
                            element.view = null
                        }
                    }
                    page.pauseLayoutHolder.let {
                        page.pageLayout?.elements?.forEach { element ->
                            if (element.lifecycleState == ElementLifecycleState.DESTROYED) {
                                element.logInvalidState("Destroy")
                            } else {
                                element.onDestroy()
                                element.updateLifecycle(ElementLifecycleState.DESTROYED)
                                element.view?.visibility = View.GONE
                                element.view = null
                            }
                        }
                        // The holder's layout is cleared after its elements are destroyed.
                        it.layout = null
                    }
                }
                ad.state = PlaybackState.TERMINATED
            }
        } ?: throw context.noOnboardAdFound("Destroy")

        // Also runs for terminated ads, so destroying the same id a second time throws.
        context.onboardAdsHolder.remove(adId)
    }
}
