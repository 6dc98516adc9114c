/*
 * Reports failure of its fixed step number to the shared MultiStepActionStateHolder when invoked.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.MultiStepActionStateHolder

/**
 * @param stateHolder MultiStepActionStateHolder
 * @param step Int
 */
internal class StepFailureCallback(
    private val stateHolder: MultiStepActionStateHolder,
    private val step: Int,
) : () -> Unit {
    override fun invoke() {
        stateHolder.onFailure(step)
    }
}
