/*
 * Action that draws the placeholder into the given player view when invoked.
 */
package ir.tapsell.mediation.billboard.internal

internal class DispatchAction(private val view: BillboardPlayerView) : () -> Unit {
    override fun invoke() {
        PlaceholderDrawer.drawPlaceholder(view)
    }
}
