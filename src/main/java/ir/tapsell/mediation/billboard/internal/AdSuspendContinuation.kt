/*
 * Calls fetchAds with a null argument and returns its result.
 */
package ir.tapsell.mediation.billboard.internal

internal suspend fun AdSuspendContinuation(courier: BillboardRepository) = courier.fetchAds(null)
