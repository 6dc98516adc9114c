/*
 * Builds one SessionLifecycleListener over the shared session provider on the first call, then
 * returns that same listener.
 */
package ir.tapsell.mediation.session.internal

internal object LifecycleListenerFactory {
    @JvmField
    var instance: SessionLifecycleListener? = null

    fun lifecycleListener(): SessionLifecycleListener =
        instance ?: SessionLifecycleListener(SessionFlowFactory.sessionProvider()).also { instance = it }
}
