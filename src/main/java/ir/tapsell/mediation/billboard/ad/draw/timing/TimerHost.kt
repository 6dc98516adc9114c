/*
 * schedule picks one of three paths by trigger kind: a hub timer, an action on the ad's video
 * tracker, or a tag-filtered subscription to the registry's appear, disappear or click relays for
 * that ad. Only timers leave entries in hub.listeners and hub.pending. pause, unpause and cancel
 * find entries by the "adId:" key prefix, so tracker actions and element subscriptions are
 * untouched by them.
 */
package ir.tapsell.mediation.billboard.ad.draw.timing

import ir.tapsell.mediation.billboard.internal.AdStateNotifier
import ir.tapsell.mediation.billboard.internal.CancelTaskAction
import ir.tapsell.mediation.billboard.internal.Decoration
import ir.tapsell.mediation.billboard.internal.ElementStateRegistry
import ir.tapsell.mediation.billboard.internal.ElementTracker
import ir.tapsell.mediation.billboard.internal.PauseTaskAction
import ir.tapsell.mediation.billboard.internal.PostRemoveTaskAction
import ir.tapsell.mediation.billboard.internal.ResumeTaskAction
import ir.tapsell.mediation.billboard.internal.ScheduledTask
import ir.tapsell.mediation.billboard.internal.TagEqualsTimingAction
import ir.tapsell.mediation.billboard.internal.TimerHub
import ir.tapsell.mediation.billboard.internal.TriggerDispatchAction
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.now
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.utils.common.fetchOrCreate

/**
 * Runs the things of an ad's pages and elements at their trigger times: after a delay, at a point
 * of the ad's video, or on another element's event. Actions run on the UI thread. Delayed actions
 * are kept in the hub under "adId:n", so an ad's timers can be paused, resumed and cancelled.
 */
internal class TimerHost(
    val adStateNotifier: AdStateNotifier,
    val elementStateRegistry: ElementStateRegistry,
    val elementTracker: ElementTracker,
    val hub: TimerHub
) {
    /**
     * One counter for every ad, never reset. With ads a and b it gives a:1, then b:2, then a:3.
     */
    private var count = 0

    /**
     * Wraps the Runnable in a lambda and forwards it to the lambda overload.
     */
    fun schedule(time: TriggerTime, adId: String, key: Decoration, todo: Runnable) =
        schedule(time, adId, key) { todo.run() }

    fun schedule(time: TriggerTime, adId: String, key: Decoration, todo: () -> Unit) {
        // If the ad has no tracker yet, a VideoRelative trigger is dropped, not kept for later.
        when (time) {
            is TriggerTime.Exact -> later(adId, time.time, todo)
            is TriggerTime.VideoRelative ->
                elementTracker[adId]?.let { TriggerDispatchAction(time.position, it, todo).invoke() }
            is TriggerTime.ElementRelative -> {
                // The when covers every TimingEvent, so adding an event value stops this from
                // compiling until the new value is handled.
                val relays = when (time.event) {
                    TimingEvent.APPEAR -> elementStateRegistry.appearedCallbacks
                    TimingEvent.DISAPPEAR -> elementStateRegistry.disappearedCallbacks
                    TimingEvent.CLICK -> elementStateRegistry.clickedCallbacks
                }
                val delayed: () -> Unit = time.delay?.let { delay -> { uiExecutor { later(adId, delay, todo) } } }
                    ?: { uiExecutor(todo) }
                // fetchOrCreate makes the ad's relay if it is missing, so a subscription can come
                // before the element's first event.
                relays.fetchOrCreate(adId).justDo(todo = TagEqualsTimingAction(time.tag, delayed))
            }
        }
    }

    private fun later(adId: String, delay: Time, todo: () -> Unit) {
        // Pre-increment, so the first id ever made for ad a is "a:1".
        val id = "$adId:${++count}"
        // The entry goes in before the scheduler call, so it already exists when
        // PostRemoveTaskAction runs.
        hub.listeners[id] = ScheduledTask(Runnable(todo), now(), delay)
        hub.scheduler.schedule(delay, PostRemoveTaskAction(hub, id))
    }

    /**
     * The colon in the prefix keeps ad a from matching timer "ab:1".
     */
    private fun timers(map: Map<String, *>, adId: String) = map.keys.filter { it.startsWith("$adId:") }

    /**
     * pause scans hub.listeners, while unpause scans only hub.pending.
     */
    fun pause(adId: String) = timers(hub.listeners, adId).forEach { PauseTaskAction(this, it).invoke() }

    fun unpause(adId: String) = timers(hub.pending, adId).forEach { ResumeTaskAction(this, it).invoke() }

    /**
     * filter copies the keys into a new list, so removing from the map during the loop is safe.
     * Running timers go through CancelTaskAction, and pending ones are simply removed.
     */
    fun cancel(adId: String) {
        timers(hub.listeners, adId).forEach { CancelTaskAction(this, it).invoke() }
        timers(hub.pending, adId).forEach { hub.pending.remove(it) }
    }
}
