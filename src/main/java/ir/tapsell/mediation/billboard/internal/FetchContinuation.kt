/*
 * Delegates to the repository's fetchConfig and returns its result.
 */
package ir.tapsell.mediation.billboard.internal

internal suspend fun FetchContinuation(courier: BillboardRepository) = courier.fetchConfig()
