/*
 * Cancels any scheduled EndSessionTask by its task id and ignores the foreground flag it receives.
 */
package ir.tapsell.mediation.session.internal

internal class EndSessionCanceller(private val sessionProvider: SessionProvider) : (Boolean) -> Unit {

    override fun invoke(foreground: Boolean) {
        sessionProvider.taskScheduler.cancelTask(EndSessionTask.taskId())
    }

}
