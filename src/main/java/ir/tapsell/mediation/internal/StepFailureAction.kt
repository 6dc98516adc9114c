/*
 * When invoked, reports failure of its fixed step index to the multi-step action state holder.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.utils.MultiStepActionStateHolder

internal class StepFailureAction(
    private val stateHolder: MultiStepActionStateHolder,
    private val stepIndex: Int
) : () -> Unit {

    override fun invoke() {
        stateHolder.onFailure(stepIndex)
    }
}
