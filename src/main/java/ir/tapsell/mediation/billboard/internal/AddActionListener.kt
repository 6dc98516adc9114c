/*
 * Adds the action to the player's completion listeners, and does nothing while the controller has
 * no player.
 */
package ir.tapsell.mediation.billboard.internal

internal class AddActionListener(
    private val controller: VideoElement,
    private val action: () -> Unit,
) :
    () -> Unit {
    override fun invoke() {
        controller.player?.let {
            it.listeners.completion.add(action)
        }
    }
}
