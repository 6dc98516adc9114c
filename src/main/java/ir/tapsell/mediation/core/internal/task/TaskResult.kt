package ir.tapsell.mediation.core.internal.task

/**
 * How a callback-style task reports its outcome.
 */
class TaskResult(
    private val onSuccess: () -> Unit,
    private val onRetry: () -> Unit,
    private val onFailure: () -> Unit
) {
    /**
     * Calls go straight to the callbacks, and repeated calls run them again.
     */
    fun success() = onSuccess()

    fun retry() = onRetry()

    fun failure() = onFailure()
}
