/*
 * Zero-position playback trigger passed to PlaybackPosition, with a shared INSTANCE built at class
 * initialization.
 */
package ir.tapsell.mediation.billboard.ad.draw.timing;

public final class PlaybackStartPosition extends TriggerTime.VideoRelative.PlaybackPosition {
    public final static PlaybackStartPosition INSTANCE;
    static {
        INSTANCE = new PlaybackStartPosition();
    }

    public PlaybackStartPosition() {
        super(0);
    }
}
