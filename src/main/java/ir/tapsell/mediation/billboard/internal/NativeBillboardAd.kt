/*
 * Native billboard ad that behaves differently by platform. On Android it draws pages into a
 * ConstraintLayout placed in the container. Elsewhere it takes stored show info for the ad, hands
 * it to the Unity communicator and forwards later impressions. In both cases release passes this
 * ad's id to the tracker's destroyAd.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import ir.tapsell.mediation.core.internal.Platform
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.platform

internal class NativeBillboardAd(ad: AdPayload, container: FrameLayout) : BillboardAd(ad, container) {
    private val renderer: BillboardUnityCommunicator =
        (component as BillboardDependencyProvider).provideUnityAdapter()
    private val nativeAdStore =
        (component as BillboardDependencyProvider).provideParamsMap()

    /**
     * Outside a Unity game the ad's page is drawn into the app's native view.
     */
    override fun prepareLayout(context: Context) {
        // On other platforms layout stays null, because display goes through the communicator
        // instead.
        if (platform() == Platform.Android) layout = ConstraintLayout(context).also {
            it.id = ConstraintLayout.generateViewId()
            container.removeAllViews()
            container.addView(it)
        }
    }

    override fun show(context: Context) {
        // On Android, showing just draws the next page, so prepareLayout must have built the
        // layout first.
        if (platform() == Platform.Android) return drawNextPage()
        val nativeAd =
            nativeAdStore.showInfos.remove(ad.adId)
        if (nativeAd != null) {
            renderer.notifyAdShow(nativeAd)
            // The listener registered under this ad's id reports each impression with both the
            // mediation id and the ad id.
            tracker.impressionListeners.addToList(ad.adId) {
                renderer.notifyImpression(nativeAd.mediationAdId, ad.adId)
            }
        } else {
            throw TapsellException("Show initiation was called for unity native ad but no ad was found with the provided id.")
        }
    }

    override fun release() {
        tracker.destroyAd(ad.adId)
    }
}
