/*
 * Either brings the aspect-ratio frame to the front, keeping the shutter, or makes the shutter
 * invisible.
 */
package ir.tapsell.mediation.billboard.internal

import android.view.View

internal class OverlayVisibilityAction(private val view: BillboardPlayerView) : Cb {

  override fun invoke() {
    if (view.keepShutterOnVideoRender) view.aspectRatioFrameLayout.bringToFront()
    else view.shutterView.visibility = View.INVISIBLE
  }
}
