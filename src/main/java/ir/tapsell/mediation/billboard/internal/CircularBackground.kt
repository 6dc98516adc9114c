package ir.tapsell.mediation.billboard.internal

/**
 * Marker wrapping the spinner drawable used as the round loading background.
 */
internal data class CircularBackground(
    val background: LoadingSpinnerDrawable = LoadingSpinnerDrawable()
) : Marker {
    override fun toString(): String = "Circular(background=$background)"
}
