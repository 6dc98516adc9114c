package ir.tapsell.mediation.core.user

import ir.tapsell.mediation.core.internal.TapsellStorage
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The user id given by the server, kept in storage.
 */
class UserIdProvider(private val storage: TapsellStorage) {
    private val listeners = CopyOnWriteArrayList<() -> Unit>()

    val userId: String? get() = storage.getString("user_id", null)

    /** True when the last update replaced the id with a different one. */
    @Volatile
    var isUserIdChanged = false
        private set

    fun updateUserId(userId: String) {
        // Compared before storing. The first id stored counts as changed, because the previous id
        // is null.
        isUserIdChanged = userId != this.userId
        storage.put("user_id", userId)
        // Listeners run on the updating thread, even when the id did not change.
        listeners.forEach { it() }
    }

    /**
     * Runs the callback now when an id is known, and again after each update.
     */
    fun waitForUserIdAvailability(todo: () -> Unit) {
        listeners.add(todo)
        // The listener stays registered and runs again on every later update.
        if (userId != null) todo()
    }
}
