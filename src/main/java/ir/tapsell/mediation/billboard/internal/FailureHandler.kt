/*
 * Moves an IDLE controller to FAILED, hides its view through the UI executor and passes the error
 * on. Errors in any other state are ignored.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.uiExecutor

internal class FailureHandler(private val controller: WebviewController) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        if (controller.state != LoadStatus.IDLE) {
            return
        }
        controller.state = LoadStatus.FAILED
        uiExecutor(HideViewAction(controller))
        controller.errorCallback?.invoke(e)
    }
}
