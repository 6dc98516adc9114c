/*
 * Fetches the billboard configuration for BillboardTag.applicationId as a Result. A successful
 * response with no body yields an empty map, while a non-success status fails with
 * TapsellException.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.TapsellException

internal suspend fun fetchBillboardConfig(courier: BillboardRepository): Result<Map<String, Any?>> = runCatching {
    val response = courier.apiService.getConfig(BillboardTag.applicationId)
    if (response.isSuccessful) {
        response.body() ?: emptyMap()
    } else {
        throw TapsellException("Error fetching billboard config: ${response.code()} - ${response.message()}")
    }
}
