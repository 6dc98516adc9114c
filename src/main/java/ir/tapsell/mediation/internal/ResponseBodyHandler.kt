/*
 * Ignores the response body and only signals the callback that the reports were sent.
 */
package ir.tapsell.mediation.internal

import okhttp3.ResponseBody

class ResponseBodyHandler(private val callback: ReportsSentCallback) : (ResponseBody) -> Unit {
    override fun invoke(body: ResponseBody) {
        callback()
    }
}
