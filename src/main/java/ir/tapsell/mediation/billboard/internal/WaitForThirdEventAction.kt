/*
 * Queues the callback on the player's three-quarter state, and skips this when the controller has
 * no player.
 */
package ir.tapsell.mediation.billboard.internal

internal class WaitForThirdEventAction(
    private val controller: VideoElement,
    private val callback: () -> Unit,
) :
    () -> Unit {
    override fun invoke() {
        controller.player?.let {
            it.threeQuarterState.wait(callback)
        }
    }
}
