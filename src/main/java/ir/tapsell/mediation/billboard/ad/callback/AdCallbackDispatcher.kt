/*
 * onShowInit hooks one task per callback onto the notifier's shown, clicked, failed and closed
 * events, each limited to the payload's ad id. Custom callbacks run at once. dispatch passes the
 * scheduled task nothing but its options. The URL reaches it only through pendingCalls.
 */
package ir.tapsell.mediation.billboard.ad.callback

import ir.tapsell.mediation.billboard.ad.draw.timing.TimerHost
import ir.tapsell.mediation.billboard.internal.AdPayload
import ir.tapsell.mediation.billboard.internal.AdRegistry
import ir.tapsell.mediation.billboard.internal.AdStateNotifier
import ir.tapsell.mediation.billboard.internal.CallbackCallerTaskOptions
import ir.tapsell.mediation.billboard.internal.CpuCallbackDispatchTask
import ir.tapsell.mediation.billboard.internal.ElementStateRegistry
import ir.tapsell.mediation.billboard.internal.TagEqualsLifecycleAction
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Calls an ad's server-defined callback URLs when their events happen; custom ones when the ad is
 * shown. The calls are made by the callback caller task.
 */
internal class AdCallbackDispatcher(
    val adStateNotifier: AdStateNotifier,
    val factory: ElementStateRegistry,
    val registry: AdRegistry,
    val timerHost: TimerHost,
    val taskScheduler: TaskScheduler,
) {
    /**
     * A ConcurrentLinkedQueue, so adds and removals on different threads need no lock.
     */
    val pendingCalls = ConcurrentLinkedQueue<String>()

    fun onShowInit(payload: AdPayload) {
        val adId = payload.adId
        // Impression and closure filter through TagEqualsLifecycleAction, while click and failure
        // compare it.adId inline. Calling this twice for one payload registers every hook twice.
        payload.callbacks.forEach { callback ->
            when (callback) {
                is Callback.Impression -> adStateNotifier.onAdShown(TagEqualsLifecycleAction(adId, CpuCallbackDispatchTask(this, payload, callback)))
                is Callback.Click -> adStateNotifier.onAdClicked { if (it.adId == adId) CpuCallbackDispatchTask(this, payload, callback)() }
                is Callback.Failure -> adStateNotifier.onAdFailed { if (it.adId == adId) CpuCallbackDispatchTask(this, payload, callback)() }
                is Callback.Closure -> adStateNotifier.onAdClosed(TagEqualsLifecycleAction(adId, CpuCallbackDispatchTask(this, payload, callback)))
                is Callback.Custom -> CpuCallbackDispatchTask(this, payload, callback)()
            }
        }
    }

    /**
     * The same URL can be queued more than once, and every add schedules another task.
     */
    fun dispatch(adId: String, callback: Callback) {
        pendingCalls.add(callback.url)
        taskScheduler.scheduleTask(CallbackCallerTaskOptions(2))
    }
}
