/*
 * Wraps a circular progress drawable so ProgressView can select and update it.
 */
package ir.tapsell.mediation.billboard.internal

internal data class CircularShape(
    val drawable: CircularProgressDrawable,
) : Observer {
    override fun toString(): String = "Circular(drawable=$drawable)"
}
