package ir.tapsell.mediation.billboard.utils.media

/**
 * Errors of the billboard's video player.
 */
class Player {
    /**
     * Keeps the media3 error as the cause and reuses its message.
     */
    class PlaybackException(cause: androidx.media3.common.PlaybackException) :
        Exception(cause.message, cause)
}
