package ir.tapsell.mediation.billboard.ad.draw.timing

import ir.tapsell.mediation.billboard.internal.AdStateNotifier
import ir.tapsell.mediation.billboard.internal.Decoration
import ir.tapsell.mediation.billboard.internal.ElementStateRegistry
import ir.tapsell.mediation.billboard.internal.ElementTracker
import ir.tapsell.mediation.billboard.internal.NotificationHub
import ir.tapsell.mediation.billboard.internal.TagEqualsTimingAction
import ir.tapsell.mediation.billboard.internal.TriggerDispatchAction
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.utils.common.fetchOrCreate

/**
 * Runs the things of an ad's pages and elements at their trigger times: after a delay, at a point
 * of the ad's video, or on another element's event. Actions run on the UI thread.
 */
internal class TimerHost(
    val adStateNotifier: AdStateNotifier,
    val elementStateRegistry: ElementStateRegistry,
    val elementTracker: ElementTracker,
    val hub: NotificationHub
) {
    fun schedule(time: TriggerTime, adId: String, key: Decoration, todo: Runnable) =
        schedule(time, adId, key) { todo.run() }

    fun schedule(time: TriggerTime, adId: String, key: Decoration, todo: () -> Unit) {
        when (time) {
            is TriggerTime.Exact -> hub.scheduler.schedule(time.time) { uiExecutor(todo) }
            is TriggerTime.VideoRelative ->
                elementTracker[adId]?.let { TriggerDispatchAction(time.position, it, todo).invoke() }
            is TriggerTime.ElementRelative -> {
                val relays = when (time.event) {
                    TimingEvent.APPEAR -> elementStateRegistry.appearedCallbacks
                    TimingEvent.DISAPPEAR -> elementStateRegistry.disappearedCallbacks
                    TimingEvent.CLICK -> elementStateRegistry.clickedCallbacks
                }
                val delayed: () -> Unit = time.delay?.let { delay -> { hub.scheduler.schedule(delay) { uiExecutor(todo) } } }
                    ?: { uiExecutor(todo) }
                relays.fetchOrCreate(adId).justDo(todo = TagEqualsTimingAction(time.tag, delayed))
            }
        }
    }
}
