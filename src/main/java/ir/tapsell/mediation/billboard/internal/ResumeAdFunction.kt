/*
 * Resumes a paused onboard ad by id. It looks the ad up in the controller's holder and runs the
 * current page's finished listeners. It then resumes paused elements of the page and its layout,
 * and marks the ad ACTIVE. An unknown id throws the controller's noOnboardAdFound error, and an ad
 * in any other state only gets a warning.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

internal class ResumeAdFunction(private val manager: OnboardAdsController) : (String) -> Unit {

    override fun invoke(adId: String) {
        val ad = manager.onboardAdsHolder[adId]
            ?: throw manager.noOnboardAdFound("Resume")

        if (ad.state == PlaybackState.PAUSED) {
            val page = ad.currentPage()
            if (page != null) {
                // Resume the current page and its elements
                val controller = page.pageController
                val pageAdId = page.adId
                Tlog.trace(TAG, LogTag.T_SHOW, "Triggering page resume")
                // Listeners stay in the map after this loop, so each resume of this page runs them
                // again.
                controller.finishedListeners[pageAdId]?.forEach { listener -> listener.invoke() }

                resumeElements(page.elements)
                page.pageLayout?.let { resumeElements(it.elements) }
            }
            // Set even when there is no current page, so a paused ad without pages still becomes
            // ACTIVE.
            ad.state = PlaybackState.ACTIVE
        } else {
            ad.warnInvalidState("Resume")
        }
    }

    private fun resumeElements(elements: Iterable<BillboardElement>?) {
        elements?.forEach { element ->
            when (element.lifecycleState) {
                ElementLifecycle.PAUSED -> {
                    element.resume()
                    element.updateLifecycle(ElementLifecycle.ACTIVE)
                }
                // Elements paused while on screen are left as they are, without a warning.
                ElementLifecycle.ONSCREEN_PAUSED -> Unit
                else -> element.logInvalidState("Resume")
            }
        }
    }
}
