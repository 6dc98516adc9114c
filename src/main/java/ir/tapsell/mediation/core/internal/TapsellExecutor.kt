/*
 * Wraps a scheduled thread pool for immediate and delayed work. Delayed tasks are tracked by the
 * task object, so remove can cancel one before it starts.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.utils.common.Time
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * A pool of named threads that runs tasks now or after a delay.
 */
class TapsellExecutor(name: String, threads: Int) {
    private val count = AtomicInteger()
    /**
     * Threads are daemons named "<name> <n>", with n counting from 1. removeOnCancelPolicy drops
     * cancelled tasks from the queue at once.
     */
    private val executor = ScheduledThreadPoolExecutor(threads) { runnable ->
        Thread(runnable, "$name ${count.incrementAndGet()}").apply { isDaemon = true }
    }.apply { removeOnCancelPolicy = true }
    private val scheduled = java.util.concurrent.ConcurrentHashMap<Any, java.util.concurrent.ScheduledFuture<*>>()

    fun execute(task: () -> Unit) {
        executor.execute(task)
    }

    fun schedule(delay: Time, task: () -> Unit) {
        // The key is the task itself. Scheduling the same lambda again overwrites its entry, so
        // remove cancels only the latest one. The entry is cleared when the run begins.
        scheduled[task] = executor.schedule({
            scheduled.remove(task)
            task()
        }, delay.toMillis(), TimeUnit.MILLISECONDS)
    }

    fun remove(task: Any) {
        // cancel(false) does not interrupt a run already in progress. An unknown task is ignored.
        scheduled.remove(task)?.cancel(false)
    }
}

/**
 * The executors the SDK runs its work on.
 */
class Schedulers {
    val cpu get() = TapsellExecutors.computationExecutor
    val io get() = TapsellExecutors.ioExecutor
}
