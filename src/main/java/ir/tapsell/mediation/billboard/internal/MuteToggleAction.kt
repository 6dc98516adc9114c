/*
 * Toggles the controller's player between muted and unmuted, using its stored volume field as the
 * mute state.
 */
package ir.tapsell.mediation.billboard.internal

internal class MuteToggleAction(private val controller: VideoElement) : ((Unit) -> Unit) {

    /**
     * A stored volume means the player is muted. It then restores the stored value.
     */
    override fun invoke(it: Unit) {
        // With no player, nothing changes.
        controller.player?.let { billboard ->
            var isUnmute = false
            billboard.volume?.let {
                isUnmute = true

                billboard.player.volume = it
                billboard.volume = null
            }
            if (!isUnmute) {
                // When muting, the current volume is saved, or 0.5 if the volume cannot be read,
                // so the next toggle restores it.
                billboard.volume =
                    if (billboard.isCommandAvailable(PlayerCommand.GET_VOLUME)) billboard.player.volume else 0.5f
                billboard.player.volume = 0F
            }
        }
    }
}
