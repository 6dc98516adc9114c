/*
 * The injector fills the registry and notifier, and onCreate then reads them. onCreate detaches
 * the ad's container from any earlier parent and registers its listeners under the ad id. Only
 * after that does it push the id into the init relay. From then on, notifier events drive what
 * happens: page changes, the reward and dismiss signals, destroying the ad and finishing the
 * activity.
 */
package ir.tapsell.mediation.billboard.ad

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import ir.tapsell.mediation.billboard.internal.AdActivityInjector
import ir.tapsell.mediation.billboard.internal.AdComponents
import ir.tapsell.mediation.billboard.internal.AdRegistry
import ir.tapsell.mediation.billboard.internal.AdStateHolder
import ir.tapsell.mediation.billboard.internal.AdStateNotifier
import ir.tapsell.mediation.billboard.internal.BillboardAd
import ir.tapsell.mediation.billboard.internal.EventDispatcher
import ir.tapsell.mediation.billboard.internal.FullScreenAdController
import ir.tapsell.mediation.billboard.internal.InsetsUtils
import ir.tapsell.mediation.billboard.internal.MissingAdIdLogger
import ir.tapsell.mediation.billboard.internal.MissingOnboardAdLogger
import ir.tapsell.mediation.billboard.internal.PlaybackState
import ir.tapsell.mediation.billboard.internal.RewardTriggerAction
import ir.tapsell.mediation.core.internal.uiExecutor

/**
 * Shows a full-screen billboard ad: puts the registered ad's container on screen and signals show
 * init, which draws the first page. A dismissed page gives way to the next one; after the last
 * page the ad closes, is destroyed and the activity finishes. Pause and resume follow the activity.
 */
class FullScreenAdActivity : Activity() {
    /**
     * Set by AdActivityInjector.inject in onCreate. It is lateinit, so reading it before injection
     * throws.
     */
    internal lateinit var adRegistry: AdRegistry
    internal lateinit var notifier: AdStateNotifier
    /**
     * Its map holds a relay per ad id, and onBackPressed signals that relay. While this is null,
     * back does nothing.
     */
    internal var stateHolder: AdStateHolder? = null
    internal var eventDispatcher: EventDispatcher? = null
    /**
     * Set only once an ad is found and it is a FullScreenAdController. Otherwise it stays null,
     * and pause, resume, back and destroy all skip their ad work.
     */
    private var adId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before adRegistry is read just below.
        AdActivityInjector.inject(this)
        val id = intent.getStringExtra(AD_ID)
        val ad = id?.let { adRegistry[it] }
        // Logs why the show cannot go ahead. An ad that exists but is not a FullScreenAdController
        // gets no log here, yet the next step still finishes the activity.
        if (id == null) MissingAdIdLogger() else if (ad == null) MissingOnboardAdLogger(id)()
        if (id == null || ad !is FullScreenAdController) return finish()
        adId = id
        (ad.container.parent as? ViewGroup)?.removeView(ad.container)
        // The container had to leave its old parent first, because a View that already has a
        // parent cannot be added to another one.
        setContentView(FrameLayout(this).apply { addView(ad.container) })
        InsetsUtils.applyTo(ad.container)
        notifier.run {
            // An event on loadListeners for this id is handled as the current page being
            // dismissed.
            addListener(loadListeners, id) { onPageDismissed(id, ad) }
            // Destroyed after the close is handled, so the closure event still finds the ad.
            addCloseListener(id) { uiExecutor { destroyAd(id) } }
            addListener(impressionListeners, id) { finish() }
            // Sent last, once every listener is in place, so no event it sets off goes unheard.
            initRelay.accept(id)
        }
    }

    /**
     * The current page's triggers are cancelled first, so its timers do not fire after it leaves.
     * Example with three pages: dismissing page 1 or 2 draws the next page. Dismissing page 3 runs
     * the reward trigger and then the dismiss relay. With no pages, lastOrNull is null, so a null
     * current page also goes to the reward path.
     */
    private fun onPageDismissed(id: String, ad: BillboardAd) {
        ad.currentPage()?.triggerScheduler?.cancel(id)
        if (ad.currentPage() != ad.ad.pages.lastOrNull()) return ad.drawNextPage()
        RewardTriggerAction(AdComponents(notifier, adRegistry)).invoke(id)
        notifier.dismissRelay.accept(id)
    }

    @Deprecated("Back goes to the ad's device back button element")
    override fun onBackPressed() {
        // super is not called, so back never closes the activity by itself. It only signals the
        // ad's back relay, if one is registered.
        adId?.let { stateHolder?.map?.get(it)?.accept(Unit) }
    }

    override fun onPause() {
        super.onPause()
        // Only an ACTIVE ad is paused, and only a PAUSED one is resumed. This keeps repeated
        // lifecycle calls from sending duplicate signals.
        adId?.takeIf { adRegistry[it]?.state == PlaybackState.ACTIVE }?.let { notifier.pauseRelay.accept(it) }
    }

    override fun onResume() {
        super.onResume()
        adId?.takeIf { adRegistry[it]?.state == PlaybackState.PAUSED }?.let { notifier.resumeRelay.accept(it) }
    }

    override fun onDestroy() {
        // Destroys only while the ad is still registered, because the close listener may have
        // destroyed it already.
        adId?.takeIf { adRegistry[it] != null }?.let { notifier.destroyAd(it) }
        super.onDestroy()
    }

    internal companion object {
        const val AD_ID = "ad_id"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as
         * the application context.
         */
        fun start(context: Context, adId: String) = context.startActivity(
            Intent(context, FullScreenAdActivity::class.java).putExtra(AD_ID, adId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
