package ir.tapsell.mediation.billboard.internal

/**
 * Background type wrapping the moving bar drawable used as the horizontal loading background.
 */
internal data class HorizontalBackground(
    val background: AnimatedBarDrawable
) : BackgroundType {
    override fun toString(): String = "Horizontal(background=$background)"
}
