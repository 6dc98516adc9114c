package ir.tapsell.mediation.billboard.internal

class MuteToggleAction(private val controller: VideoElement) : ((Unit) -> Unit) {

    /**
     * A stored volume means the player is muted. It then restores the device volume if supported,
     * otherwise the stored value.
     */
    override fun invoke(it: Unit) {
        controller.player?.let { billboard ->
            var isUnmute = false
            billboard.volume?.let {
                isUnmute = true

                billboard.player.volume = if (billboard.supports(PlayerCommand.GET_DEVICE_VOLUME))
                    billboard.player.deviceVolume
                else
                    it.toFloat()
                billboard.volume = null
            }
            if (!isUnmute) {
                // When muting, the current volume is saved, falling back to 0.5 if it can't be
                // read.
                billboard.volume =
                    if (billboard.supports(PlayerCommand.GET_VOLUME)) billboard.player.volume else 0.5f
                billboard.player.volume = 0F
            }
        }
    }
}
