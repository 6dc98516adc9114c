/*
 * Finishes one step of a multi-step action. It first removes every stored report whose id is in
 * the given request ids, then reports success for its step index.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.utils.MultiStepActionStateHolder
import ir.tapsell.mediation.report.ReportManager

internal class RequestCompletionAction(
    private val reportManager: ReportManager,
    private val requestIds: List<String>,
    private val stateHolder: MultiStepActionStateHolder,
    private val stepIndex: Int
) : () -> Unit {

    override fun invoke() {
        // The filter builds a separate list of matches, so the stored list is not changed while it
        // is being scanned.
        reportManager.storedReports.removeAll(reportManager.storedReports.filter { it.id in requestIds })
        stateHolder.onSuccess(stepIndex)
    }
}
