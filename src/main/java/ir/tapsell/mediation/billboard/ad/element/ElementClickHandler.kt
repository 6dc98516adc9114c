package ir.tapsell.mediation.billboard.ad.element

import android.content.Context
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.billboard.internal.AdStateNotifier
import ir.tapsell.mediation.billboard.internal.AdClickInfo
import ir.tapsell.mediation.billboard.internal.ElementStateRegistry
import ir.tapsell.mediation.billboard.internal.LinkUtils
import ir.tapsell.mediation.billboard.internal.LogComponent
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.utils.common.fetchOrCreate

/**
 * Handles clicks on elements by triggering the appropriate callbacks and performing specific actions
 * based on the type of click.
 *
 * @param elementStateNotifier The [ElementStateNotifier] instance used to notify element state changes.
 * @param adStateNotifier The [AdStateNotifier] instance used to notify ad state changes.
 */
internal class ElementClickHandler(
    private val elementStateNotifier: ElementStateRegistry,
    private val adStateNotifier: AdStateNotifier,
) {

    /**
     * Every click first reports the element tag for this ad, and then acts according to the
     * OnClick subtype.
     */
    fun handleClick(
        context: Context,
        adId: String,
        elementTag: String,
        onClick: OnClick,
    ) {
        // Notify the element state listener about the click event.
        Tlog.debug(LogComponent.TAG, LogComponent.DRAW, "Element clicked", "Tag" to elementTag, "OnClick" to onClick.source)
        // This runs before the type-specific branch, so element listeners hear about the click
        // even when the action matches no branch below.
        elementStateNotifier.clickedCallbacks.fetchOrCreate(adId).accept(elementTag)

        // Handle different types of click based on the OnClick object passed in as an argument.
        when (onClick) {
            is OnClick.External -> {
                Tlog.trace(LogComponent.TAG, LogTag.T_SHOW, "Triggering ad click")
                // The ad click is relayed before the link is opened, so it is reported even if
                // opening the link fails.
                adStateNotifier.loadRelay.accept(AdClickInfo(adId, elementTag))
                LinkUtils.openUrl(context, onClick.url)
            }
            is OnClick.Internal -> when (onClick.action) {
                ElementAction.DISMISS -> {
                    Tlog.trace(LogComponent.TAG, LogTag.T_SHOW, "Triggering page dismiss")
                    adStateNotifier.readyRelay.accept(adId)
                }
                ElementAction.MUTE -> {
                    Tlog.trace(LogComponent.TAG, LogTag.T_SHOW, "Triggering mute toggle")
                    adStateNotifier.completedRelay.accept(adId)
                }
                else -> Unit
            }
        }
    }
}
