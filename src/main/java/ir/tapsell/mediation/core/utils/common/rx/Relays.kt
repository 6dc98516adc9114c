package ir.tapsell.mediation.core.utils.common.rx

import ir.tapsell.mediation.core.internal.Debouncer
import ir.tapsell.mediation.core.internal.TapsellExecutors
import ir.tapsell.mediation.core.utils.common.Time
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Passes each accepted value to its subscribers.
 */
open class PublishRelay<T> {
    private val subscribers = CopyOnWriteArrayList<(T) -> Unit>()

    open fun accept(value: T) {
        // Subscribers run on the caller's thread, in subscription order.
        subscribers.forEach { it(value) }
    }

    open fun subscribe(todo: (T) -> Unit) {
        subscribers.add(todo)
    }

    fun filter(predicate: (T) -> Boolean): PublishRelay<T> =
        PublishRelay<T>().also { relay -> subscribe { if (predicate(it)) relay.accept(it) } }

    fun <R> map(transform: (T) -> R): PublishRelay<R> =
        PublishRelay<R>().also { relay -> subscribe { relay.accept(transform(it)) } }

    /**
     * Passes on only the last value of each burst, once no value came for the given time.
     */
    fun debounce(time: Time): PublishRelay<T> {
        val relay = PublishRelay<T>()
        // Shared by both lambdas. The callback sends whatever value was seen last.
        var last: T? = null
        val debouncer = Debouncer(TapsellExecutors.computationExecutor, time, null)
        @Suppress("UNCHECKED_CAST")
        debouncer.updateCallback { relay.accept(last as T) }
        subscribe {
            last = it
            debouncer.accept(it)
        }
        return relay
    }
}

/**
 * A relay that keeps its last value and gives it to each new subscriber.
 */
class BehaviorRelay<T>(initial: T? = null) : PublishRelay<T>() {
    @Volatile
    var value: T? = initial
        private set

    override fun accept(value: T) {
        this.value = value
        super.accept(value)
    }

    override fun subscribe(todo: (T) -> Unit) {
        super.subscribe(todo)
        // Replays after subscribing. A null current value is not replayed.
        value?.let(todo)
    }
}

fun <T> PublishRelay<T>.justDo(todo: (T) -> Unit) = subscribe(todo)
