package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer

/**
 * A task to clear all views from a given NativeAdViewContainer.
 *
 * @property container The NativeAdViewContainer to be cleared.
 */
internal class ContainerClearTask(private val container: NativeAdViewContainer) :
    () -> Unit {
    override fun invoke() {
        // Removes every child view of the container, not only ad views.
        container.removeAllViews()
    }
}
