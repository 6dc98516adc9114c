/*
 * Pairs a playback progress value with the ad id it belongs to.
 */
package ir.tapsell.mediation.billboard.internal

internal data class ProgressInfo(val adId: String, val position: PlaybackProgress)
