package ir.tapsell.mediation.billboard.internal

/**
 * Marker wrapping the moving bar drawable used as the horizontal loading background.
 */
internal data class HorizontalBackground(
    val background: AnimatedBarDrawable
) : Marker {
    override fun toString(): String = "Horizontal(background=$background)"
}
