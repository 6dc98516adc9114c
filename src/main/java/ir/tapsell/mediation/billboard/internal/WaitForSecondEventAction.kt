/*
 * Queues the callback on the player's quarter state, and skips this when the controller has no
 * player.
 */
package ir.tapsell.mediation.billboard.internal

internal class WaitForSecondEventAction(
    private val controller: VideoElement,
    private val callback: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        controller.player?.let {
            it.quarterState.wait(callback)
        }
    }
}
