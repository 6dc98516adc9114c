/*
 * Player commands, each carrying a fixed integer ref from 1 to 31. The refs are all distinct, so
 * each ref identifies exactly one command.
 */
package ir.tapsell.mediation.billboard.internal;

public enum PlayerCommand {

    PLAY_PAUSE(1),

    PREPARE(2),

    STOP(3),

    SEEK_TO_DEFAULT_POSITION(4),

    SEEK_IN_CURRENT_MEDIA_ITEM(5),

    SEEK_TO_PREVIOUS_MEDIA_ITEM(6),

    SEEK_TO_PREVIOUS(7),

    SEEK_TO_NEXT_MEDIA_ITEM(8),

    SEEK_TO_NEXT(9),

    SEEK_TO_MEDIA_ITEM(10),

    SEEK_BACK(11),

    SEEK_FORWARD(12),

    SET_SPEED_AND_PITCH(13),

    SET_SHUFFLE_MODE(14),

    SET_REPEAT_MODE(15),

    GET_CURRENT_MEDIA_ITEM(16),

    GET_TIMELINE(17),

    GET_MEDIA_ITEMS_METADATA(18),

    SET_MEDIA_ITEMS_METADATA(19),

    /**
     * SET_MEDIA_ITEM has ref 31 but sits between refs 19 and 20, so from here on ordinal and ref
     * no longer line up; convert through getRef, never ordinal().
     */
    SET_MEDIA_ITEM(31),

    CHANGE_MEDIA_ITEMS(20),

    GET_AUDIO_ATTRIBUTES(21),

    GET_VOLUME(22),

    GET_DEVICE_VOLUME(23),

    SET_VOLUME(24),

    SET_DEVICE_VOLUME(25),

    ADJUST_DEVICE_VOLUME(26),

    SET_VIDEO_SURFACE(27),

    GET_TEXT(28),

    SET_TRACK_SELECTION_PARAMETERS(29),

    GET_TRACKS(30);

    private final int ref;

    PlayerCommand(int ref) {
        this.ref = ref;
    }

    public final int getRef() {
        return ref;
    }
}
