/*
 * Names the four kinds of billboard ad that the network model can carry.
 */
package ir.tapsell.mediation.billboard.network.model;

public enum BillboardType {

    BILLBOARD,

    LEGACY_PLAY_BANNER,

    LEGACY_PLAY_DEFAULT_BANNER,

    PLAYABLE,
}
