/*
 * Wraps a dot progress drawable, created by default, as ProgressView's horizontal shape.
 */
package ir.tapsell.mediation.billboard.internal

internal data class HorizontalShape(
    val drawable: DotProgressDrawable = DotProgressDrawable(),
) : Observer {
    override fun toString(): String = "Horizontal(drawable=$drawable)"
}
