package ir.tapsell.mediation.billboard.internal

import okhttp3.Call
import okhttp3.Response

/**
 * Cancels the call when the coroutine waiting for it is cancelled.
 */
internal class CallCancellationHandler(private val call: Call) : (Throwable?) -> Unit {
    /**
     * Runs for any cause, including null.
     */
    override fun invoke(cause: Throwable?) = call.cancel()
}

/**
 * Closes a response whose body never reached the cancelled caller.
 */
internal class CallResponseHandler(private val response: Response) : (Throwable) -> Unit {
    /**
     * Closing releases the connection that the unread body holds.
     */
    override fun invoke(cause: Throwable) = response.close()
}
