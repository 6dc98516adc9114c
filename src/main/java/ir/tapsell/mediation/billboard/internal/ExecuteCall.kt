/*
 * Runs an OkHttp call synchronously inside a cancellable coroutine, then resumes with either the
 * response body or a failure.
 */
package ir.tapsell.mediation.billboard.internal

import java.io.IOException

import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume

import okhttp3.Call
import okhttp3.ResponseBody

// Failures are handed back inside the Result instead of being thrown.
internal suspend fun Call.executeCall(): Result<ResponseBody> = suspendCancellableCoroutine<Result<ResponseBody>> { continuation ->
    continuation.invokeOnCancellation(CallCancellationHandler(this))
    // execute() blocks the calling thread until the response arrives or the call fails.
    val response = try {
        execute()
    } catch (ex: Throwable) {
        continuation.resume(Result.failure(ex))
        // Returns early so the response handling below never runs on a failed call.
        return@suspendCancellableCoroutine
    }
    val body = response.body
    when {
        // A non-2xx response is closed here because no body is handed on.
        !response.isSuccessful -> {
            response.close()
            continuation.resume(Result.failure(IOException("unsuccessful response code: ${response.code}")))
        }
        body == null -> {
            continuation.resume(Result.failure(IOException("response body is null")))
        }
        else -> {
            // The body stays open for the caller. CallResponseHandler is given the response in
            // case the coroutine is cancelled before the body is delivered.
            continuation.resume(Result.success(body), CallResponseHandler(response))
        }
    }
}
