/*
 * Keeps billboard elements by ad id so video elements can be looked up; entries are added on the
 * UI executor and dropped when the ad is destroyed.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.uiExecutor

internal class ElementTracker(
    adStateNotifier: AdStateNotifier,
) {

    private val elements = mutableMapOf<String, BillboardElement?>()

    init {
        adStateNotifier.onDestroy { elements.remove(it) }
    }

    operator fun get(adId: String) = elements[adId] as? VideoElement

    fun addElement(element: VideoElement) {
        uiExecutor {
            elements[element.adId] = element
        }
    }
}
