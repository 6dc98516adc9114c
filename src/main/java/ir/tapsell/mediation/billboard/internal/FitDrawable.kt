/*
 * Wraps another drawable and draws it at its own size. When it fits both ways it is translated to
 * the middle of these bounds; otherwise it is scaled down uniformly from the top-left corner. As
 * the backing drawable's callback, the wrapper forwards invalidations so that changes in the
 * backing drawable redraw it.
 */
package ir.tapsell.mediation.billboard.internal

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import kotlin.math.min

/**
 * Draws the backing drawable centered when it fits, otherwise scaled down to fit these bounds.
 */
internal class FitDrawable(private val backing: Drawable) : Drawable(), Drawable.Callback {
    init {
        backing.callback = this
    }

    override fun draw(canvas: Canvas) {
        val tx = (bounds.width() - backing.bounds.width()) / 2f
        val ty = (bounds.height() - backing.bounds.height()) / 2f
        val scaleX = bounds.width().toFloat() / backing.bounds.width()
        val scaleY = bounds.height().toFloat() / backing.bounds.height()
        // The scale is the smaller axis ratio, capped at 1: a 200x50 backing in 100x100 bounds
        // gives 0.5, while a 50x50 backing gives 1 and a 25,25 shift.
        val scale = min(
            min(scaleX, 1f),
            min(scaleY, 1f)
        )
        canvas.save()
        if (scale < 1) {
            canvas.scale(scale, scale)
        } else {
            canvas.translate(tx, ty)
        }
        backing.draw(canvas)
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun invalidateDrawable(who: Drawable) {
        invalidateSelf()
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {

    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {

    }
}
