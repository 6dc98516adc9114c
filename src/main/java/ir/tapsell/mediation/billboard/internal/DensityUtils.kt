package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.util.DisplayMetrics
import kotlin.math.roundToInt

/**
 * Integer math truncates. For example, 10 dp at 480 dpi gives 4800 / 160 = 30 px.
 */
internal fun dpToPx(dp: Int, context: Context) =
    context.resources.displayMetrics.densityDpi.times(dp).div(DisplayMetrics.DENSITY_DEFAULT)

/**
 * Dp given as a Float (sizes, offsets) in pixels, rounded to the nearest pixel.
 */
internal fun Float.toPx(context: Context) = (this * context.resources.displayMetrics.density).roundToInt()
