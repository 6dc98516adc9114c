/*
 * The level properties start a fresh item for chaining, while the shorthand methods build an item
 * from tags, message, error and data and log it immediately. An item without an aggregate key is
 * passed synchronously to every handler on the calling thread. An item with a key joins a shared
 * group instead; after the delay, one summary item built by the group's block is logged. Handlers
 * sit in a copy-on-write set, so adding or removing one during dispatch is allowed.
 */
package ir.tapsell.mediation.core.internal.log

import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.utils.common.Time
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Hands each log item to the registered handlers (logcat, error reports).
 */
open class TapsellLogger {
    /**
     * Being a set, adding the same handler twice keeps one entry. Iteration sees a snapshot of the
     * set.
     */
    private val handlers = CopyOnWriteArraySet<LogHandler>()
    /**
     * Pending aggregate groups by key. Every access happens inside synchronized(aggregates).
     */
    private val aggregates = HashMap<String, MutableList<LogItem>>()

    fun addHandler(handler: LogHandler) {
        handlers.add(handler)
    }

    fun removeHandler(handler: LogHandler) {
        handlers.remove(handler)
    }

    /**
     * Each read builds a new item, so two chains never share state.
     */
    val trace get() = LogItem(level = LogLevel.TRACE)
    val debug get() = LogItem(level = LogLevel.DEBUG)
    val info get() = LogItem(level = LogLevel.INFO)
    val warn get() = LogItem(level = LogLevel.WARN)
    val error get() = LogItem(level = LogLevel.ERROR)
    val wtf get() = LogItem(level = LogLevel.WTF)

    fun trace(tag: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.TRACE, listOf(tag), message, null, data)
    fun trace(tag: String, tag2: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.TRACE, listOf(tag, tag2), message, null, data)
    fun debug(tag: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.DEBUG, listOf(tag), message, null, data)
    fun debug(tag: String, tag2: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.DEBUG, listOf(tag, tag2), message, null, data)
    fun info(tag: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.INFO, listOf(tag), message, null, data)
    fun info(tag: String, tag2: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.INFO, listOf(tag, tag2), message, null, data)
    fun warn(tag: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.WARN, listOf(tag), message, null, data)
    fun warn(tag: String, tag2: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.WARN, listOf(tag, tag2), message, null, data)
    fun warn(tag: String, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) = log(LogLevel.WARN, listOf(tag), message, throwable, data)
    fun error(tag: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.ERROR, listOf(tag), message, null, data)
    fun error(tag: String, tag2: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.ERROR, listOf(tag, tag2), message, null, data)
    fun error(tag: String, tag2: String, tag3: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.ERROR, listOf(tag, tag2, tag3), message, null, data)
    fun error(tag: String, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) = log(LogLevel.ERROR, listOf(tag), message, throwable, data)
    fun error(tag: String, tag2: String, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) = log(LogLevel.ERROR, listOf(tag, tag2), message, throwable, data)
    /**
     * The throwable's message, which may be null, becomes the item's message.
     */
    fun error(tag: String, throwable: Throwable) = log(LogLevel.ERROR, listOf(tag), throwable.message, throwable, emptyArray())

    /**
     * Duplicate tags collapse in the set. Data pairs with a repeated key keep the last value.
     */
    private fun log(level: LogLevel, tags: List<String>, message: String?, throwable: Throwable?, data: Array<out Pair<String, Any?>>) =
        LogItem(message, tags.toMutableSet(), level, data.toMap()).withError(throwable).log()

    /**
     * One log entry; also a builder: `Tlog.info.message(..).withTag(..).withData(..).log()`.
     */
    inner class LogItem(
        message: String? = null,
        val tags: MutableSet<String> = mutableSetOf(),
        var level: LogLevel = LogLevel.INFO,
        logData: Map<String, Any?> = emptyMap()
    ) {
        var message: String? = message
            private set
        // This copies the map, so withData never changes the caller's map.
        val logData: MutableMap<String, Any?> = logData.toMutableMap()
        var throwable: Throwable? = null
            private set
        var forceReport = false
            private set
        var forceNotReport = false
            private set

        /** The level logcat shows this item at; the item's own level when not set. */
        var logCatLevel: LogLevel? = null
            private set

        /** The items gathered by aggregate, read by its builder block. */
        var logs: List<LogItem> = emptyList()
            private set
        private var aggregateKey: String? = null
        private var aggregateTime: Time? = null
        private var aggregateBlock: (LogItem.() -> Unit)? = null

        fun message(message: String?) = apply { this.message = message }
        fun withTag(vararg tags: String) = apply { this.tags.addAll(tags) }
        fun withTags(vararg tags: String) = withTag(*tags)
        fun withData(key: String, value: Any?) = apply { logData[key] = value }
        fun withError(throwable: Throwable?) = apply { this.throwable = throwable }
        fun reportToSentry() = apply { forceReport = true }
        fun doNotReportToSentry() = apply { forceNotReport = true }
        fun useLogCatLevel(level: LogLevel) = apply { logCatLevel = level }

        /**
         * Items logged with the same key within the time are gathered and logged once, as the
         * item the block builds from them.
         */
        fun aggregate(key: String, time: Time, block: LogItem.() -> Unit) = apply {
            // This only marks the item. No grouping happens until log() is called.
            aggregateKey = key
            aggregateTime = time
            aggregateBlock = block
        }

        fun log() {
            val key = aggregateKey
            // Without a key, the item goes straight to the handlers on the caller's thread.
            if (key == null) {
                handlers.forEach { it.onLog(this) }
                return
            }
            // The first item for a key opens the group and starts its timer. Later items with that
            // key only join the group, and their own time and block are ignored.
            val first = synchronized(aggregates) {
                val items = aggregates[key]
                if (items != null) {
                    items.add(this)
                    false
                } else {
                    aggregates[key] = mutableListOf(this)
                    true
                }
            }
            if (first) {
                // This runs after aggregateTime, or right away on the computation executor when no
                // time is set. The group is removed from the map first, so items logged after that
                // start a new group.
                cpuExecutor(aggregateTime) {
                    val items = synchronized(aggregates) { aggregates.remove(key) }.orEmpty()
                    // The summary copies the first item's message, level and flags, shares its tag
                    // set, and leaves out its data. It has no aggregate key, so its log() goes
                    // straight to the handlers. For example, three items logged with key k within
                    // the delay give one summary whose logs holds all three.
                    LogItem(message, tags, level).also {
                        it.throwable = throwable
                        it.forceReport = forceReport
                        it.forceNotReport = forceNotReport
                        it.logCatLevel = logCatLevel
                        it.logs = items
                        aggregateBlock?.invoke(it)
                    }.log()
                }
            }
        }
    }
}

/**
 * The process-wide logger the SDK logs through.
 */
object Tlog : TapsellLogger()
