package ir.tapsell.mediation.ad.views.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The app's view a banner is shown in.
 */
class BannerContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
