/*
 * A plain FrameLayout that NativeAdView adds as its child and exposes as container.
 */
package ir.tapsell.mediation.ad.views.ntv

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class NativeAdViewContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
