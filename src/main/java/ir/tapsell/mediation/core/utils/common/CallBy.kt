/*
 * Connects Retrofit's asynchronous enqueue to two lambdas, one for a body and one for any error.
 */
package ir.tapsell.mediation.core.utils.common

import ir.tapsell.mediation.core.internal.TapsellException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs the call; a successful response with a body goes to callSuccess, anything else to
 * callFailure.
 */
fun <T> Call<T>.callBy(callSuccess: (T) -> Unit, callFailure: (Throwable) -> Unit) {
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            // A successful response with a null body also counts as a failure, reported with its
            // HTTP code.
            if (response.isSuccessful && body != null) callSuccess(body)
            else callFailure(TapsellException("Request failed with code ${response.code()}"))
        }

        override fun onFailure(call: Call<T>, t: Throwable) = callFailure(t)
    })
}

/**
 * Does the same as the extension, under the JVM name callWith for Java callers.
 */
@JvmName("callWith")
fun <T> callBy(call: Call<T>, callSuccess: (T) -> Unit, callFailure: (Throwable) -> Unit) =
    call.callBy(callSuccess, callFailure)
