/*
 * Requests a URL through the repository's dataApiService and reports the outcome as a Result, so
 * failures are returned rather than thrown.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.TapsellException

internal suspend fun callCallbackUrl(courier: BillboardRepository, url: String): Result<Unit> = runCatching {
    val response = courier.dataApiService.fetchUrl(url)
    // A non-success HTTP status becomes a failed Result whose TapsellException carries the code
    // and message.
    if (!response.isSuccessful) {
        throw TapsellException("Error calling callback: ${response.code()} - ${response.message()}")
    }
}
