/*
 * Base for billboard ads that shows an ad payload's pages one at a time in a ConstraintLayout the
 * subclass builds in prepareLayout. show starts display, usually by calling drawNextPage.
 * drawNextPage renders the next page's elements, schedules its pause, completion and dismiss, and
 * calls release once the pages run out. state gates drawing, and currentPage lets dispatchClick
 * inspect the page drawn last.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import ir.tapsell.mediation.billboard.ad.state.IllegalAdStateException
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog

internal abstract class BillboardAd(val ad: AdPayload, val container: FrameLayout) {
    /**
     * Construction throws TapsellException when no billboard component is registered, so no ad can
     * exist without one.
     */
    val component: BillboardAdapterComponent =
        TapsellInternals.getComponent(BillboardAdapterComponent::class.java)
            ?: throw TapsellException("Unable to find billboard component in onboard ad")
    val tracker: AdStateNotifier =
        (component as BillboardDependencyProvider).provideAdStateNotifier()
    var state: PlaybackState = PlaybackState.INITIATED
    /**
     * Counts pages drawn so far; with 3 pages it reaches 3 after the third draw and goes no
     * higher.
     */
    private var pageIndex = 0
    var layout: ConstraintLayout? = null

    /**
     * Returns the page drawn last, so pageIndex 2 gives pages[1], and null before the first draw.
     */
    fun currentPage() =
        if (pageIndex > 0) ad.pages[pageIndex - 1]
        else null

    fun drawNextPage() {
        // Only an INITIATED or ACTIVE ad may draw; a paused or terminated ad throws.
        if (state != PlaybackState.INITIATED && state != PlaybackState.ACTIVE) throw IllegalAdStateException("Received draw call for a $state ad")
        // The index is read and then incremented, so it advances only when a page exists; a fourth
        // draw on a 3-page ad finds none.
        val page = if (pageIndex < ad.pages.size) ad.pages[pageIndex++] else null
        if (page == null) {
            Tlog.error(
                TAG,
                DRAW,
                "Received draw call but no page was found"
            )
            // Running out of pages releases the ad and returns without changing state.
            release()
            return
        }
        layout?.setBackgroundColor(page.index)
        page.pageEvents.renderElements(
            layout,
            page.elements
        )
        layout?.apply {
            page.schedulePauseLayout(this)
        }
        page.scheduleComplete()
        page.scheduleDismiss()
        // State becomes ACTIVE only after a page has been drawn, so the first draw moves it out of
        // INITIATED.
        state = PlaybackState.ACTIVE
    }

    abstract fun prepareLayout(context: Context)

    abstract fun show(context: Context)

    abstract fun release()

    fun dispatchClick(context: Context): Boolean {
        // Returns false before any page is drawn or when no element is visible, and true as soon
        // as one element of the current page is visible.
        val page = currentPage() ?: return false
        page.elements.forEach { element ->
            if (element.isVisibleOnScreen(context))
                return true
        }
        return false
    }

    fun warnInvalidState(action: String) {
        Tlog.warn(
            TAG,
            DRAW,
            "Ad `$action` was called with an invalid state",
            "State" to state.name
        )
    }
}
