/*
 * A callback that turns a JavaScript load error into a show failure on the ad view, keeping the
 * error as the cause.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.TapsellException

internal class JsLoadFailureHandler(private val adView: BillboardElement) : Function1<Throwable, Unit> {
    override fun invoke(th: Throwable) {
        adView.showFailed(TapsellException("Javascript load failure", th))
    }
}
