/*
 * Factory that returns a new anti-aliased dark-gray paint at alpha 128 on each call.
 */
package ir.tapsell.mediation.billboard.internal

import android.graphics.Color
import android.graphics.Paint

internal object DefaultPaint : () -> Paint {
    override fun invoke(): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        alpha = 128
    }
}
