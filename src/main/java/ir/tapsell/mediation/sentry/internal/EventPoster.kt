/*
 * Builds the event as nested maps, writes each of the three envelope parts as one JSON line and
 * posts them through SentryApi. The returned Call has not run yet, so the caller chooses how to
 * execute it, as SentryReportTask does with callBy.
 */
package ir.tapsell.mediation.sentry.internal

import android.net.Uri
import ir.tapsell.mediation.core.internal.log.LogLevel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import java.util.UUID

/**
 * Posts one event to the error server as an envelope (envelope header, item header, event), with
 * the registered providers' data added to the event's own data.
 */
class EventPoster(
    private val courier: NetworkCourier,
    private val config: SentryConfig,
    private val reportDataCollector: ReportDataCollector
) {
    /**
     * Tags are joined into one comma-separated string, so ["a", "b"] becomes "a, b". Provider data
     * is merged first and the call's data second, so a key in data overrides a provider's. Each
     * value is turned into its string form, and a null provider value becomes "null".
     */
    fun postEvent(
        message: String?,
        level: LogLevel,
        data: Map<String, Any>,
        throwable: Throwable?,
        tags: Collection<String> = emptyList()
    ): Call<Unit> {
        // A random UUID with its dashes removed leaves 32 hex characters; the same id goes into
        // the envelope header and the event.
        val eventId = UUID.randomUUID().toString().replace("-", "")
        // The timestamp is in seconds with a fraction: 1500 ms becomes 1.5.
        val event = mapOf(
            "event_id" to eventId,
            "timestamp" to System.currentTimeMillis() / 1000.0,
            "platform" to "java",
            "level" to when (level) {
                // TRACE and DEBUG both map to "debug". This when is used as an expression, so
                // adding a LogLevel constant breaks compilation until it is mapped here.
                LogLevel.TRACE, LogLevel.DEBUG -> "debug"
                LogLevel.INFO -> "info"
                LogLevel.WARN -> "warning"
                LogLevel.ERROR -> "error"
                LogLevel.WTF -> "fatal"
            },
            "message" to mapOf("formatted" to message),
            "tags" to mapOf("tags" to tags.joinToString()),
            "extra" to (reportDataCollector.collect() + data).mapValues { it.value.toString() },
            "exception" to throwable?.let {
                // Frames are reversed from the JVM's order, so the outermost call comes first and
                // the throwing frame last; a null throwable leaves "exception" null.
                mapOf("values" to listOf(mapOf(
                    "type" to it.javaClass.name,
                    "value" to it.message,
                    "stacktrace" to mapOf("frames" to it.stackTrace.reversed().map { frame ->
                        mapOf("module" to frame.className, "function" to frame.methodName,
                            "filename" to frame.fileName, "lineno" to frame.lineNumber)
                    })
                )))
            }
        )
        // A raw Map adapter writes all three parts: the envelope header, the item header and the
        // event.
        val adapter = courier.tapsellMoshi.adapter(Map::class.java)
        val envelope = listOf(mapOf("event_id" to eventId, "dsn" to config.dsn), mapOf("type" to "event"), event)
            .joinToString("\n") { adapter.toJson(it) }
        // The auth key is the DSN's user info, or an empty key when the DSN has none; envelopeUrl
        // goes through @Url as a full URL.
        return courier.service.postEnvelope(
            config.envelopeUrl,
            "Sentry sentry_version=7, sentry_key=${Uri.parse(config.dsn).userInfo.orEmpty()}",
            envelope.toRequestBody("application/x-sentry-envelope".toMediaType())
        )
    }
}
