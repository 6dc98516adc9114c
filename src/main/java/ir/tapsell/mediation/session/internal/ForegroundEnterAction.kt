/*
 * Sets the app state's foreground flag to true when invoked; the activity name is ignored.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.session.lifecycle.AppState

internal class ForegroundEnterAction(
    private val appState: AppState
) : (String) -> Unit {

    override fun invoke(activityName: String) {
        appState.onForeground = true
    }
}
