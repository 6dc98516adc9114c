/*
 * Wraps a no-argument action as an array-taking function, ignoring arguments.
 */
package ir.tapsell.mediation.core.internal

class ArgIgnoringAction(private val action: () -> Any?) : (Array<Any?>) -> Any? {
    override fun invoke(args: Array<Any?>): Any? {
        return action.invoke()
    }
}
