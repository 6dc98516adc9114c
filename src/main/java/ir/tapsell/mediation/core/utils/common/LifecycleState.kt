package ir.tapsell.mediation.core.utils.common

/**
 * A latch: callbacks given to wait run once complete() is called, or at once after it.
 */
class LifecycleState {
    private val waiting = ArrayList<() -> Unit>()

    @Volatile
    private var completed = false

    fun isCompleted() = completed

    fun wait(todo: () -> Unit) {
        // add always returns true, so now is true only when completed was already true.
        val now = synchronized(this) { completed || !waiting.add(todo) }
        if (now) todo()
    }

    fun complete() {
        val toRun = synchronized(this) {
            completed = true
            waiting.toList().also { waiting.clear() }
        }
        // Callbacks run outside the lock, on the thread that calls complete.
        toRun.forEach { it() }
    }
}
