package ir.tapsell.mediation.core.internal

internal class DebounceTask(
  private val debouncer: Debouncer,
  private val key: String
) : () -> Unit {
  // Runs the callback only if no newer key has replaced this one meanwhile
  override fun invoke() {
    if (debouncer.pendingKey == key) {
      // A null callback makes the task a no-op.
      debouncer.callback?.invoke()
    }
  }

}
