/*
 * Holds one ad page's elements and uses the shared TimerHost to schedule its timed behaviour, all
 * keyed by the page's adId. Construction pulls four services from the billboard component and
 * fails if that component is absent. The schedule methods only register callbacks: completion sets
 * the completed flag, dismissal passes the adId to the notifier's readyRelay, and each pause or
 * resume time runs a companion helper. Pause moves ACTIVE elements to ONSCREEN_PAUSED and shows an
 * overlay; resume reverses that and hides the overlay. The overlay view is kept in the shared
 * LayoutHolder, so it is built on the first pause and reused on later ones.
 */
package ir.tapsell.mediation.billboard.internal

import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.billboard.ad.draw.timing.TimerHost
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog
import java.util.Objects
import kotlin.math.roundToInt
import ir.tapsell.mediation.core.LogTag as CoreLogTag

/**
 * Class containing the elements for one ad page
 * @property tag tag of the page
 * @property adId specify the ad
 * @property elements ArrayList<BillboardElement> list of elements
 * @property index index of page
 * @property dismissTime time at which the page is dismissed
 * @property pageLayout PauseLayout
 * @property completeTime time at which the page is marked completed
 * @property triggerScheduler TimerHost
 * @property pageController AdStateNotifier
 * @property pageEvents ElementLayouter
 * @property pauseLayoutHolder LayoutHolder
 * @property completed Boolean
 */
internal class BillboardPage(
    val tag: String,
    val adId: String,
    val elements: ArrayList<BillboardElement>,
    val index: Int,
    val dismissTime: TriggerTime?,
    val pageLayout: PauseLayout?,
    val completeTime: TriggerTime,
) {

    
    /**
     * Like the three fields below, this is assigned once in init from the billboard component, not
     * passed in by the caller.
     */
    val triggerScheduler: TimerHost
    
    val pageController: AdStateNotifier
    
    val pageEvents: ElementLayouter
    
    val pauseLayoutHolder: LayoutHolder
    /**
     * Becomes true only when the completion timer fires; ClosureSender reads it for each page to
     * build the closure event's pagesState.
     */
    var completed: Boolean = false
        private set

    init {
        // If the component is missing, construction throws TapsellException, so a page never
        // exists without its services.
        val component = TapsellInternals.getComponent(BillboardAdapterComponent::class.java)?.asBillboardComponent()
            ?: throw TapsellException("Unable to find billboard component in ad page")
        triggerScheduler = component.provideTiming()
        pageController = component.provideAdStateNotifier()
        pageEvents = component.provideTimingScheduler()
        pauseLayoutHolder = component.provideLayoutHolder()
    }

    /**
     * Equality uses only adId and tag, so two pages of one ad with the same tag but different
     * index or elements count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is BillboardPage) {
            if (this.adId == other.adId && this.tag == other.tag) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return Objects.hash(adId, tag)
    }

    /**
     * Specify the page is completed or not
     */
    fun scheduleComplete() {
        // Registers the completion callback under this ad's id; nothing is marked completed until
        // the timer fires.
        triggerScheduler.schedule(completeTime, adId, EndDecoration.INSTANCE) {
            markCompleted()
        }
    }

    /**
     * Marks the page as completed
     */
    private fun markCompleted() {
        Tlog.debug(
            TAG,
            DRAW,
            "Ad page was completed.",
            "Tag" to tag
        )
        completed = true
    }

    /**
     * visibility of page
     */
    fun scheduleDismiss() {
        // A null dismissTime schedules nothing, so the page is never dismissed by a timer.
        dismissTime?.let {
            triggerScheduler.schedule(it, adId, EndDecoration.INSTANCE) {
                triggerDismiss(this)
            }
        }
    }

    /**
     * container of pause Layout
     */
    fun schedulePauseLayout(
        container: ConstraintLayout,
    ) {
        // With no pageLayout nothing is scheduled. Otherwise every appear time schedules a pause
        // and every dismiss time a resume, and each pause runnable captures the given container
        // for adding the overlay.
        pageLayout?.let { pause ->
            for (time in pause.appearTime) {
                val runnable = Runnable {
                    triggerPause(this, pause, container)
                }
                triggerScheduler.schedule(time, adId, StartDecoration.INSTANCE, runnable)
            }

            for (time in pause.dismissTime) {
                val runnable = Runnable {
                    triggerResume(this, pause)
                }
                triggerScheduler.schedule(time, adId, StartDecoration.INSTANCE, runnable)
            }
        }
    }

    /**
     * These helpers are static and take the page explicitly, so the scheduled lambdas reach page
     * state only through that argument.
     */
    companion object {
        /**
         * @param page BillboardPage
         */
        private fun triggerDismiss(
            page: BillboardPage,
        ) {
            val controller = page.pageController
            val dismissAdId = page.adId
            Tlog.trace(TAG, LogTag.T_SHOW, "Triggering page dismiss")
            // Dismissal is only signalled by sending the adId to the notifier's readyRelay; no
            // view is touched here.
            controller.readyRelay.accept(dismissAdId)
        }

        /**
         * @param page BillboardPage
         * @param pauseLayout PauseLayout
         * @param container ConstraintLayout
         */
        private fun triggerPause(
            page: BillboardPage,
            pauseLayout: PauseLayout,
            container: ConstraintLayout,
        ) {
            val pageController = page.pageController
            val pauseAdId = page.adId
            Tlog.trace(TAG, LogTag.T_SHOW, "Triggering page pause")
            // Notify the pause listeners registered for this ad.
            pageController.completedListeners[pauseAdId].let {
                // A missing entry for this adId skips notification and the pause continues.
                if (it != null) {
                    for (looper in it) {
                        looper.invoke()
                    }
                }
            }
            // Pause the active elements of the page.
            for (element in page.elements) {
                // Only ACTIVE elements move to ONSCREEN_PAUSED, which is the state triggerResume
                // requires; any other state is just logged and left alone.
                if (element.lifecycleState == LifecycleState.ACTIVE) {
                    element.pause()
                    element.updateLifecycle(LifecycleState.ONSCREEN_PAUSED)
                } else {
                    element.logInvalidState("PauseOnscreen")
                }
            }
            val layoutHolder = page.pauseLayoutHolder
            // Later pauses reuse the overlay built earlier: it is made visible again and each
            // pause element appears again instead of being rendered anew.
            if (layoutHolder.layout != null) {
                val layout = layoutHolder.layout
                layout?.visibility = View.VISIBLE

                for (element in pauseLayout.elements) {
                    element.appear(layoutHolder.context)
                }
            } else {
                // First pause: build the overlay, add it to the container and render the pause
                // elements into it.
                val layout = ConstraintLayout(layoutHolder.context)
                layout.id = View.generateViewId()
                // backgroundColor
                /* Dim level of the pause overlay; 0.5 is used when the level is outside [0, 1]. */
                val dimmed = pauseLayout.windowDimLevel
                val bgColor: Int =
                    try {
                        // Example: level 0.6 gives 153, hex "99", color "#99000000"; level 0.02
                        // gives 5, padded to "05"; level 1.5 is out of range and becomes 0.5,
                        // giving 128, hex "80".
                        val alphaDecimal = if (dimmed in 0.0..1.0) dimmed else 0.5f
                        val alphaHex =
                            Integer.toHexString((alphaDecimal * 255).roundToInt()).let {
                                (if (it.length < 2) "0" else "") + it
                            }
                        Color.parseColor("#${alphaHex}000000")
                    } catch (iae: IllegalArgumentException) {
                        // On a parse error a fixed fallback color is used, so the overlay is still
                        // created.
                        Tlog.error(
                            CoreLogTag.T_UTILS,
                            "Error trying to parse dim background color",
                            iae
                        )
                        -0x777778
                    }
                layout.setBackgroundColor(bgColor)
                val elevation = 25f
                // Raised elevation draws the overlay above sibling views that have lower elevation
                // in the container.
                layout.elevation = elevation
                // The layout is stored before it is added and rendered, so the next pause takes
                // the reuse branch.
                layoutHolder.layout = layout
                // MATCH_PARENT on both axes makes the dimmed overlay cover the whole container.
                container.addView(
                    layout,
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT
                    )
                )

                val dialogLayout = page.pauseLayoutHolder
                val helper = dialogLayout.layoutDrawHelper
                helper.renderElements(
                    constraintLayout = layout,
                    elements = pauseLayout.elements,
                )
            }
        }

        /**
         * @param page BillboardPage
         * @param pauseLayout PauseLayout
         */
        private fun triggerResume(
            page: BillboardPage,
            pauseLayout: PauseLayout,
        ) {
            val controller = page.pageController
            val resumeAdId = page.adId
            Tlog.trace(TAG, LogTag.T_SHOW, "Triggering page resume")
            // Notify the resume listeners registered for this ad.
            controller.finishedListeners[resumeAdId].let {
                if (it != null) {
                    for (looper in it) {
                        looper.invoke()
                    }
                }
            }
            // Resume the onscreen-paused elements of the page.
            for (page2 in page.elements) {
                // Only ONSCREEN_PAUSED elements, meaning those paused by triggerPause, go back to
                // ACTIVE; others are logged.
                if (page2.lifecycleState == LifecycleState.ONSCREEN_PAUSED) {
                    page2.resume()
                    page2.updateLifecycle(LifecycleState.ACTIVE)
                } else {
                    page2.logInvalidState("ResumeOnscreen")
                }
            }
            val view = page.pauseLayoutHolder
            for (element in pauseLayout.elements) {
                // Pause elements that are ACTIVE and APPEARED are paused, marked DISAPPEARED and
                // made INVISIBLE; this lets the reuse branch of triggerPause make them appear
                // again.
                if (element.lifecycleState == LifecycleState.ACTIVE) {
                    if (element.appearanceState == AppearanceState.APPEARED) {
                        element.pause()
                        element.updateAppearance(AppearanceState.DISAPPEARED)
                        element.view?.visibility = View.INVISIBLE
                    }
                } else {
                    element.logInvalidState("Disappear")
                }
            }
            // The overlay is only hidden, not removed, so the holder keeps it for the next pause.
            view.layout?.visibility = View.INVISIBLE
        }
    }
}
