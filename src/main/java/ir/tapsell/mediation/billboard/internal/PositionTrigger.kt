/*
 * A callback to run when playback reaches a given position.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.Time

internal data class PositionTrigger(val position: Time, val callback: Cb)
