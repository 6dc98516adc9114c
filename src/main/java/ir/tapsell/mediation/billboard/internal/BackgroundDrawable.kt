/*
 * Drawable that paints an optional solid background color and then a named icon loaded through
 * IconLoader. Its own bounds start from the icon's intrinsic size. Every bounds change is
 * forwarded to the icon, so the icon covers this drawable's area.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

internal class BackgroundDrawable(context: Context, name: String) : Drawable() {
    private var currentSize: Long
    private val originalSize: Long
    private val drawable: Drawable
    var backgroundColor: Int = Color.TRANSPARENT

    init {
        drawable = IconLoader.load(context, name)
        with(drawable) { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
        // The icon's intrinsic width and height are packed into one Long, which the setBounds call
        // below unpacks.
        originalSize = LongPacking.pack(drawable.intrinsicWidth, drawable.intrinsicHeight)
        currentSize = originalSize
        setBounds(0, 0, LongPacking.high(originalSize), LongPacking.low(currentSize))
    }

    override fun draw(canvas: Canvas) {
        // Transparent is the default and skips drawColor, so only the icon is drawn over whatever
        // lies beneath.
        if (backgroundColor != Color.TRANSPARENT) canvas.drawColor(backgroundColor)
        drawable.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    /**
     * Translucent, as the default fill is transparent; alpha changes are ignored.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(bounds: Rect) {
        drawable.bounds = bounds
    }
}
