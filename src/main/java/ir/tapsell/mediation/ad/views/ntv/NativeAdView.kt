package ir.tapsell.mediation.ad.views.ntv

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The app's view a native ad is shown in; networks draw the ad into its container.
 */
open class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Added as a child at construction, so every NativeAdView holds its container before any ad is
     * drawn.
     */
    val container = NativeAdViewContainer(context).also { addView(it) }
}
