package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.utils.common.IdGenerator
import ir.tapsell.mediation.core.utils.common.Time

internal class Debouncer(
  val executor: TapsellExecutor,
  val debounceTime: Time,
  var callback: (() -> Unit)?
) {

  /**
   * Key of the latest scheduled run; a DebounceTask fires only while its own key matches this
   * value.
   */
  var pendingKey = ""

  /**
   * Replacing the callback affects tasks already scheduled, since they read it when they run.
   */
  fun updateCallback(callback: (() -> Unit)?) {
    this.callback = callback
  }

  /**
   * Schedules a run after the debounce time, replacing any run still pending.
   */
  fun accept(@Suppress("UNUSED_PARAMETER") value: Any?) {
    val key = IdGenerator.generateId()
    pendingKey = key
    executor.schedule(debounceTime, DebounceTask(this, key))
  }
}
