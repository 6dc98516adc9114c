package ir.tapsell.mediation.billboard.internal

/**
 * Background type wrapping the spinner drawable used as the round loading background.
 */
internal data class CircularBackground(
    val background: LoadingSpinnerDrawable = LoadingSpinnerDrawable()
) : BackgroundType {
    override fun toString(): String = "Circular(background=$background)"
}
