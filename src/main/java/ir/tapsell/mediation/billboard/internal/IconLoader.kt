/*
 * Maps icon names to bundled drawable resources and resolves fonts by family name; the name table
 * is built lazily on the first icon load.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import ir.tapsell.mediation.billboard.R

internal object IconLoader {
    private val icons: Map<String, Int> by lazy {
        mapOf(
            "ic_dismiss" to R.drawable._tpsl_ic_dismiss,
            "ic_speaker_on" to R.drawable._tpsl_ic_speaker_on,
            "ic_speaker_off" to R.drawable._tpsl_ic_speaker_off,
            "ic_star" to R.drawable._tpsl_ic_star,
            "ic_chevron_left" to R.drawable._tpsl_ic_chevron_left,
            "ic_circle" to R.drawable._tpsl_ic_circle,
            "ic_drag" to R.drawable._tpsl_ic_drag,
        )
    }

    fun load(context: Context, name: String): Drawable {
        // An unknown name falls back to the circle icon, so a missing key still yields a drawable;
        // the null theme means theme attributes are not applied.
        return context.resources.getDrawable(icons[name] ?: R.drawable._tpsl_ic_circle, null)
    }

    /**
     * Text fonts are looked up by family name; an unknown name gives the default font.
     */
    fun loadFont(context: Context, name: String): Typeface = Typeface.create(name, Typeface.NORMAL)
}
