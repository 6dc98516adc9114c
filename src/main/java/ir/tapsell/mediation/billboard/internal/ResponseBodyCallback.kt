/*
 * Adapts a ShowCallback into a ResponseBody callback that ignores the body and invokes it.
 */
package ir.tapsell.mediation.billboard.internal

import okhttp3.ResponseBody

internal class ResponseBodyCallback(
    private val callback: ShowCallback
) : (ResponseBody) -> Unit {
    override fun invoke(response: ResponseBody) {
        callback.invoke()
    }
}
