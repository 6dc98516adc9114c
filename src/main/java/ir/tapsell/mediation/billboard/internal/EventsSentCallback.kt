/*
 * Adapts a SendSuccessLogger into a ResponseBody callback that ignores the body and invokes the
 * logger.
 */
package ir.tapsell.mediation.billboard.internal

import okhttp3.ResponseBody

internal class EventsSentCallback(
    private val callback: SendSuccessLogger
) : (ResponseBody) -> Unit {
    override fun invoke(response: ResponseBody) {
        callback.invoke()
    }
}
