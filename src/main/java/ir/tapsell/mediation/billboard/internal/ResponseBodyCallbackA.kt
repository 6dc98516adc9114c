package ir.tapsell.mediation.billboard.internal

import okhttp3.ResponseBody

internal class ResponseBodyCallbackA(
    private val callback: ShowCallback
) : (ResponseBody) -> Unit {
    /**
     * The response body is never read; any successful body just fires the callback.
     */
    override fun invoke(response: ResponseBody) {
        callback.invoke()
    }
}
