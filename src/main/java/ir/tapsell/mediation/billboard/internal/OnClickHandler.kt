/*
 * A callback for an element's OnClick event. It ignores the event's contents and performs the ad
 * view's click with the stored context.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context

import ir.tapsell.mediation.billboard.ad.element.OnClick

internal class OnClickHandler(private val adView: WebViewAdView, private val context: Context) : Function1<OnClick, Unit> {
    override fun invoke(onClick: OnClick) {
        adView.performClick(context)
    }
}
