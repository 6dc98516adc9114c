/*
 * Each of the four task classes wraps one typed event and adds it through the manager when
 * invoked. add stores the event before signalling the relay, so a subscriber reacting to the
 * signal already finds it in the list. Most constructor values are kept as public fields for other
 * code to read.
 */
package ir.tapsell.mediation.billboard.ad.event

import ir.tapsell.mediation.billboard.internal.AdRegistry
import ir.tapsell.mediation.billboard.internal.AdStateNotifier
import ir.tapsell.mediation.billboard.internal.BillboardConfig
import ir.tapsell.mediation.billboard.internal.BillboardRepository
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay

/**
 * Keeps the ad events still to be posted (stored, so they survive a restart) and announces each
 * new one on [eventRelay], which the poster task is scheduled from.
 */
internal class AdEventManager(
    val taskScheduler: TaskScheduler,
    val repository: BillboardRepository,
    val config: BillboardConfig,
    val adStateNotifier: AdStateNotifier,
    val adRegistry: AdRegistry,
    moshi: TapsellMoshi,
    storage: TapsellStorage,
) {
    /**
     * The same object as taskScheduler, under a second name.
     */
    val scheduler: TaskScheduler = taskScheduler
    val eventRelay = PublishRelay<Boolean>()
    /**
     * The list holds the sealed Event base type, so restoring the stored entries relies on the
     * type label to pick each subclass.
     */
    val pendingEvents: MutableList<Event> = storage.createStoredList("billboard_pending_events", Event::class.java)

    /**
     * No duplicate check: adding the same event twice stores it and announces it twice. The relay
     * value is always true.
     */
    fun add(event: Event) {
        pendingEvents.add(event)
        eventRelay.accept(true)
    }
}

/**
 * Just another name for AdEventManager.
 */
internal typealias AdEventHandler = AdEventManager

/**
 * Each task is a () -> Unit, so it fits wherever a plain callback is taken. Invoking it twice adds
 * the event twice.
 */
internal class ImpressionTask(private val handler: AdEventHandler, private val event: Event.Impression) : () -> Unit {
    override fun invoke() = handler.add(event)
}

internal class ClickTask(private val handler: AdEventHandler, private val event: Event.Click) : () -> Unit {
    override fun invoke() = handler.add(event)
}

internal class FailureTask(private val handler: AdEventHandler, private val event: Event.Failure) : () -> Unit {
    override fun invoke() = handler.add(event)
}

internal class ClosureTask(private val handler: AdEventHandler, private val event: Event.Closure) : () -> Unit {
    override fun invoke() = handler.add(event)
}
