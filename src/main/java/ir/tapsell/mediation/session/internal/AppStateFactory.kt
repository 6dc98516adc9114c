/*
 * Creates an AppState on the first call and reuses it afterwards; @JvmField makes instance a plain
 * static field that Java code can set directly.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.session.lifecycle.AppState

internal object AppStateFactory {
    @JvmField
    var instance: AppState? = null

    fun appState(): AppState = instance ?: AppState().also { instance = it }
}
