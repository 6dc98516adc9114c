/*
 * Holds one pause layout: its appear and dismiss trigger times, window dim level and elements.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime

internal data class PauseLayout(
    val appearTime: List<TriggerTime>,
    val dismissTime: List<TriggerTime>,
    val windowDimLevel: Float,
    val elements: List<BillboardElement>
)
