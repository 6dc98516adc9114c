/*
 * Queues the callback on the player's half state, and skips this when the controller has no
 * player.
 */
package ir.tapsell.mediation.billboard.internal

internal class WaitForHalfEventAction(
    private val controller: VideoElement,
    private val callback: () -> Unit,
) :
    () -> Unit {
    override fun invoke() {
        controller.player?.let {
            it.halfState.wait(callback)
        }
    }
}
