package ir.tapsell.mediation.core.utils

/**
 * Follows an action made of several steps; once each step has reported, onFinish gets whether
 * all of them succeeded.
 */
class MultiStepActionStateHolder(stepsCount: Int, private val onFinish: (Boolean) -> Unit) {
    private val results = arrayOfNulls<Boolean>(stepsCount)

    fun onSuccess(step: Int) = report(step, true)

    fun onFailure(step: Int) = report(step, false)

    private fun report(step: Int, success: Boolean) {
        // Steps are indexed from 0 to stepsCount - 1, and any other index throws.
        val finished = synchronized(results) {
            results[step] = success
            results.all { it != null }
        }
        // Runs outside the lock. With zero steps, onFinish is never called.
        if (finished) onFinish(results.all { it == true })
    }
}
