/*
 * Compresses the body of each request whose Retrofit service method carries Gzip. The interceptor
 * finds that method through the Invocation tag Retrofit puts on the request. It then sends a copy
 * of the request whose body is written through a gzip stream and that carries the Content-Encoding
 * header.
 */
package ir.tapsell.mediation.core.network

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.GzipSink
import okio.buffer
import retrofit2.Invocation

/**
 * On a service method: the request body is sent gzipped.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Gzip

/**
 * Gzips the bodies of requests whose service method is marked with Gzip.
 */
object GzipInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body
        // Requests that have no body, or whose method lacks Gzip, pass through unchanged.
        if (body == null || request.tag(Invocation::class.java)?.method()?.getAnnotation(Gzip::class.java) == null) {
            return chain.proceed(request)
        }
        val gzipped = object : RequestBody() {
            override fun contentType(): MediaType? = body.contentType()

            // The compressed size is not known ahead, so -1 marks the length as unknown.
            override fun contentLength() = -1L

            override fun writeTo(sink: BufferedSink) {
                GzipSink(sink).buffer().use { body.writeTo(it) }
            }
        }
        return chain.proceed(
            request.newBuilder().header("Content-Encoding", "gzip").method(request.method, gzipped).build()
        )
    }
}
