package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.user.UserIdProvider

/**
 * The user id as sent in request headers; empty until one is known.
 */
class UserInfoHolder(private val userIdProvider: UserIdProvider) {
    /**
     * Read on every call, so an id that becomes known later shows up without rebuilding this
     * holder.
     */
    val userId: String get() = userIdProvider.userId.orEmpty()
}
